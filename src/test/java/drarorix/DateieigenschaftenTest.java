/*
 * Drives the file properties dialog, picking a font per side through JFontDlg and a keyboard
 * layout through JLocaleDlg. It then saves and reopens the list to see each choice restored. Other
 * tests check that OK on a grammar list leaves abfrUmk false and that a stored layout without a
 * country reads as a language-only Locale. The last one covers the "- nicht gesetzt -" font entry
 * and Cancel in both choosers.
 */
package drarorix;

import static org.junit.Assert.*;

import java.awt.Font;
import java.io.File;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/** Datei > Dateieigenschaften with the font and keyboard-locale choosers. */
public class DateieigenschaftenTest extends Gui {
    private static JFilePropDlg eigenschaften(VokMainFrame f) {
        // Opened with klick because the dialog is modal; fenster then waits until it is showing.
        klick(f, "jMDateiFilePropFontLang");
        return fenster(JFilePropDlg.class);
    }

    /** Chooses a font family and style in the font dialog that the button opens. */
    private static void schrift(JFilePropDlg d, String knopf, String familie, boolean fett, boolean kursiv) {
        klick(d, knopf);
        JFontDlg fd = fenster(JFontDlg.class);
        edt(() -> {
            fd.jListFont.setSelectedValue(familie, true);
            fd.jCBFett.setSelected(fett);
            fd.jCBKursiv.setSelected(kursiv);
        });
        klick(fd, "jBtnOK");
        warte(() -> !fd.isDisplayable(), "Schriftdialog geschlossen");
    }

    @Test
    public void schriftenUndTastaturLayoutWerdenGespeichert() throws Exception {
        File liste = datei(tmp.getRoot(), "liste.vok", HauptfensterTest.LISTE);
        VokMainFrame f = startBereit(liste.getPath());
        JFilePropDlg d = eigenschaften(f);
        schrift(d, "jBvokFont", "Serif", true, false);
        assertEquals("Serif", edt(() -> ((JTextField) feld(d, "jTextFontNameVok")).getText()));
        // The meaning tab must be shown before its font button is used.
        edt(() -> ((JTabbedPane) feld(d, "jTabPaneVokBed")).setSelectedComponent(feld(d, "jLayerBedeutung")));
        schrift(d, "jBbedFont", "Monospaced", false, true);
        assertEquals("Monospaced", edt(() -> ((JTextField) feld(d, "jTextFontNameBed")).getText()));

        Locale kanada = new Locale("fr", "CA");
        // Index 5 of the language list is chosen first and must still be selected after reopening.
        edt(() -> ((JList<?>) feld(d, "jListVokSpr")).setSelectedIndex(5));
        klick(d, "jbtnLocaleVok");
        JLocaleDlg ld = fenster(JLocaleDlg.class);
        // The layout chooser opens on DEF_LOCALE for a list that has none stored.
        assertEquals(VokDatei.DEF_LOCALE.getDisplayName(), edt(() -> ld.jListLocale.getSelectedValue()));
        edt(() -> ld.jListLocale.setSelectedValue(kanada.getDisplayName(), true));
        klick(ld, "jBtnOK");
        warte(() -> !ld.isDisplayable(), "Layout gewählt");
        // OK gives return code 1; Cancel gives 0.
        assertEquals(1, JLocaleDlg.returnCode);
        assertEquals(kanada.getDisplayName(), edt(() -> ((JLabel) feld(d, "jlblLocaleVok")).getText()));
        klick(d, "jBtnOK");
        warte(() -> !d.isDisplayable(), "Eigenschaften übernommen");
        assertEquals(kanada, VokDatei.vokLocale);

        klick(f, "jMDateiSaveCurrentFile");
        // Saving clears geaendert, which tells the test the file is written.
        warte(() -> !VokDatei.geaendert, "gespeichert");
        // The settings line must hold the chosen layout, both fonts with style and size, and the
        // style letters b and i.
        assertTrue(lies(liste).contains("\n0500\"fr_CA:" + VokDatei.DEF_LOCALE + "\",Serif.bold,12,000000,b,Monospaced.italic,12,000001,i,"));

        // A fresh start reads the file again, so the fonts and layout must come from it, not from
        // the static state.
        VokMainFrame g = startBereit(liste.getPath());
        assertEquals("Serif", VokDatei.vokFont.getFamily());
        assertEquals(Font.BOLD, VokDatei.vokFont.getStyle());
        assertEquals(Font.ITALIC, VokDatei.bedFont.getStyle());
        assertEquals(kanada, VokDatei.vokLocale);
        assertEquals("Monospaced", edt(() -> ((javax.swing.JTextArea) feld(g, "jTAdateiBeschreibung")).getFont().getFamily()));
        JFilePropDlg e = eigenschaften(g);
        // The dialog fills its fields after it appears, so this waits instead of reading at once.
        warte(() -> ((JTextField) feld(e, "jTextFontNameVok")).getText().startsWith("Serif"), "Schrift angezeigt");
        assertEquals(5, (int) edt(() -> ((JList<?>) feld(e, "jListVokSpr")).getSelectedIndex()));
        assertTrue(edt(() -> ((JLabel) feld(e, "jlblLocaleVok")).getText()).contains(kanada.getDisplayName()));
    }

    @Test
    public void grammatikRichtungBleibtBeiOK() throws Exception {
        JFilePropDlg d = eigenschaften(startBereit(datei(tmp.getRoot(), "konj.grm", AbfrageTest.GRM).getPath()));
        JTextArea beschreibung = feld(d, "jTAdbs");
        // Waiting for the stored description first makes sure the dialog has read the file before
        // it is edited.
        warte(() -> beschreibung.getText().equals("Konjugation"), "Eigenschaften angezeigt");
        edt(() -> beschreibung.setText("Konjugation von sein"));
        klick(d, "jBtnOK");
        warte(() -> !d.isDisplayable(), "Eigenschaften übernommen");
        // Pressing OK on a grammar list must keep abfrUmk false.
        assertFalse(VokDatei.abfrUmk);
    }

    @Test
    public void layoutOhneLandWirdGelesen() throws Exception {
        // "en" without a country must read as Locale("en"), while "it_IT" keeps its country.
        startBereit(datei(tmp.getRoot(), "it.vok", "cane\tHund\n0005\"en:it_IT\",,8,000000,,,8,000001,,x¸1\n").getPath());
        assertEquals(new Locale("en"), VokDatei.vokLocale);
        assertEquals(new Locale("it", "IT"), VokDatei.bedLocale);
    }

    @Test
    public void keineSchriftUndAbbrechen() throws Exception {
        VokMainFrame f = startBereit(datei(tmp.getRoot(), "liste.vok", HauptfensterTest.LISTE).getPath());
        JFilePropDlg d = eigenschaften(f);
        // The "- nicht gesetzt -" entry is chosen like a family name and is shown as is.
        schrift(d, "jBvokFont", "- nicht gesetzt -", true, false);
        assertEquals("- nicht gesetzt -", edt(() -> ((JTextField) feld(d, "jTextFontNameVok")).getText()));

        klick(d, "jBvokFont");
        JFontDlg fd = fenster(JFontDlg.class);
        klick(fd, "jBtnCancel");
        warte(() -> !fd.isDisplayable(), "abgebrochen");
        // Cancel in the font dialog gives return status 0.
        assertEquals(0, fd.getReturnStatus());

        klick(d, "jbtnLocaleVok");
        JLocaleDlg ld = fenster(JLocaleDlg.class);
        edt(() -> ld.jListLocale.setSelectedIndex(0));
        klick(ld, "jBtnCancel");
        warte(() -> !ld.isDisplayable(), "abgebrochen");
        assertEquals(0, JLocaleDlg.returnCode);
        // After Cancel the current layout stays DEF_LOCALE, though index 0 was selected.
        assertEquals(VokDatei.DEF_LOCALE, JLocaleDlg.currLc);
    }
}

/*
 * Drives the options dialog through the GUI helpers inherited from Gui and checks two things: what
 * changes in the running windows, and what is written to vok.ini. The first test sets every
 * control and confirms with OK. It then inspects the frame, menus, look and feel and file text.
 * Next it overwrites two static fields and starts a second frame, so the checks that follow show
 * which values came back from the file at start-up. The second test deletes vok.ini first, so a
 * confirmed change can only last for the running session.
 */
package drarorix;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** Extras > Optionen: the settings go into vok.ini and come back at start-up. */
public class OptionenTest extends Gui {
    @BeforeClass
    public static void lookAndFeels() {
        // Only these two names are offered, so selecting "Nimbus" below picks a listed item
        // whatever look and feels the platform installs.
        JOptDlg.lfNames = new String[] {"Metal", "Nimbus"};
    }

    /**
     * Each call opens a new dialog from the menu item field jMoptionen and returns the JOptDlg
     * window that appears.
     */
    private static JOptDlg optionen(VokMainFrame f) {
        klick(f, "jMoptionen");
        return fenster(JOptDlg.class);
    }

    @Test
    public void einstellungenInVokIniUndNachNeustart() throws Exception {
        // Five recent entries are seeded so that lowering maxRecent to 3 has something to cut; the
        // recent menu showing 3 items then proves the limit was applied.
        Files.write(SETTINGS.resolve("recent.ini"),
                    "[Dateien]\n1 = /a.vok\n2 = /b.vok\n3 = /c.vok\n4 = /d.vok\n5 = /e.vok\n".getBytes("UTF-8"));
        File liste = datei(tmp.getRoot(), "liste.vok", HauptfensterTest.LISTE);
        VokMainFrame f = startBereit(liste.getPath());
        JOptDlg d = optionen(f);
        // All control changes run together on the event dispatch thread, where Swing components
        // must be touched.
        edt(() -> {
            d.jCBListe.setSelected(false);
            d.jCBLookAndFeel.setSelectedItem("Nimbus");
            d.jSpMaxRecent.setValue(3);
            d.jSpVokFontSize.setValue(25);
            // The chosen colours travel as button backgrounds: 0x102030 must reappear as
            // "AbfrageFenster = 0x102030" and on the quiz content pane, 0xa0b0c0 as "HauptFenster"
            // and on jPanel3.
            d.jBtnFarbeAbfrage.setBackground(new Color(0x102030));
            d.jBtnFarbeHaupt.setBackground(new Color(0xa0b0c0));
            d.jCBSpeichernAbbruch.setSelected(false);
            d.jCBAllesFragen.setSelected(false);
            d.jSpAnzahl.setValue(4);
            d.jCBScores.setSelected(false);
            d.jTFOrdner.setText(tmp.getRoot().getPath());
        });
        klick(d, "jBtnOK");
        // Assertions wait until the dialog is disposed, so they see the state after OK has been
        // processed.
        warte(() -> !d.isDisplayable(), "Optionen übernommen");
        assertEquals(new Color(0xa0b0c0), f.jPanel3.getBackground());
        assertEquals(3, (int) edt(() -> ((JMenu) feld(f, "jMrecent")).getMenuComponentCount()));
        assertFalse(edt(() -> ((JMenuItem) feld(f, "jMshowScores")).isVisible()));
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        // Lines are checked with contains, so key order and any other entries in vok.ini do not
        // matter.
        String ini = lies(SETTINGS.resolve("vok.ini").toFile());
        for (String zeile : new String[] {"Liste = false", "LookAndFeel = Nimbus", "maxRecent = 3", "VokFontSize = 25",
                                          "AbfrageFenster = 0x102030", "HauptFenster = 0xa0b0c0",
                                          "SpeichernBeiAbbruch = false", "AllesFragen = false", "AnzahlFragen = 4",
                                          "Scores = false", "Ordner = " + tmp.getRoot().getPath()}) {
            assertTrue(zeile, ini.contains(zeile));
        }

        // Both statics now differ from the saved values before the second start; the second frame
        // still hides the list panel although zeigeListe was set to true.
        JOptDlg.zeigeListe = true;
        JOptDlg.vokFontSize = 19;
        VokMainFrame g = startBereit(liste.getPath());
        assertFalse(edt(() -> ((JPanel) feld(g, "jPanel2")).isVisible()));
        assertEquals(new Color(0xa0b0c0), g.jPanel3.getBackground());
        assertFalse(JOptDlg.showCancelOption);
        klick(g, "jMabfrage");
        JQuestDlg q = quiz();
        // Four of four questions reflects AnzahlFragen = 4 from the first run.
        assertEquals(" Es bleiben noch 4 von 4 Fragen", edt(() -> q.jTextField1.getText()));
        assertEquals(25, q.jtaAntwort.getFont().getSize());
        assertEquals(19, q.jtaFrage.getFont().getSize());
        assertEquals(new Color(0x102030), q.getContentPane().getBackground());
        // With the cancel option off, stopping must close the quiz without a confirmation; a
        // prompt would leave it displayable and the wait would fail.
        klick(q, "jBtnStop");
        warte(() -> !q.isDisplayable(), "Abfrage beendet ohne Rückfrage");

        klick(g, "jMDateiOpen");
        // The chooser sits inside a JDialog; canonical files are compared so different spellings
        // of the same folder still match the Ordner setting.
        JFileChooser fc = finde(fenster(javax.swing.JDialog.class, JFileChooser.class, x -> true), JFileChooser.class, x -> true);
        assertEquals(tmp.getRoot().getCanonicalFile(), fc.getCurrentDirectory().getCanonicalFile());
        waehleDatei(null);
    }

    @Test
    public void ohneVokIniNurFuerDieseSitzung() throws Exception {
        // Without vok.ini, start-up shows a message mentioning vok.ini, which the next step
        // confirms.
        Files.delete(SETTINGS.resolve("vok.ini"));
        VokMainFrame f = start();
        antworte("vok.ini", JOptionPane.OK_OPTION);
        JOptDlg d = optionen(f);
        edt(() -> d.jSpMaxRecent.setValue(5));
        klick(d, "jBtnCancel");
        warte(() -> !d.isDisplayable(), "abgebrochen");
        // Cancel discards the spinner change, so maxRecent keeps 10, the value it had after
        // starting without vok.ini.
        assertEquals(10, JOptDlg.maxRecent);

        JOptDlg e = optionen(f);
        edt(() -> e.jSpMaxRecent.setValue(5));
        klick(e, "jBtnOK");
        // OK without vok.ini warns that the setting is only for this session; the value 5 still
        // applies and no file is created.
        assertTrue(antworte("nicht in vok.ini gespeichert", JOptionPane.OK_OPTION).contains("diese Sitzung"));
        assertEquals(5, JOptDlg.maxRecent);
        assertFalse(Files.exists(SETTINGS.resolve("vok.ini")));
    }
}

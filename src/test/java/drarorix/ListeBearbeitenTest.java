/*
 * Opens the edit dialog by double-click or from the menu, steps through entries with its buttons,
 * and checks that edits, deletions and new entries reach the table, the count label and the saved
 * file. setze fills both text areas together. taste sends each key as a pressed and typed pair,
 * which is how the letter prefixes for accented characters are exercised.
 */
package drarorix;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

/** Vokabeln > Bearbeiten: the edit dialog, opened by a double-click on a row. */
public class ListeBearbeitenTest extends Gui {
    private static void setze(JEditListDlg d, String vok, String bed) {
        edt(() -> {
            d.jtaVokabel.setText(vok);
            d.jtaBedeutung.setText(bed);
        });
    }

    @Test
    public void doppelklickBearbeitenHinzufuegenLoeschen() throws Exception {
        File liste = datei(tmp.getRoot(), "liste.vok", HauptfensterTest.LISTE);
        VokMainFrame f = startBereit(liste.getPath());
        JTable tabelle = feld(f, "jTable1");
        // Sends a press with click count 2 at a height inside row index 2, which holds "tree"; it
        // goes through later, and the dialog is looked up afterwards.
        later(() -> {
            tabelle.setRowSelectionInterval(2, 2);
            tabelle.dispatchEvent(new MouseEvent(tabelle, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                                 10, 2 * tabelle.getRowHeight() + 5, 2, false, MouseEvent.BUTTON1));
        });
        JEditListDlg d = fenster(JEditListDlg.class);
        // The label counts from 1, so row index 2 shows as Eintrag 3.
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 3 von 5"), "Eintrag 3");
        assertEquals("tree", edt(() -> d.jtaVokabel.getText()));
        assertEquals("Baum {der}", edt(() -> d.jtaBedeutung.getText()));

        // Enter puts no line end into the entry.
        edt(() -> d.jtaVokabel.dispatchEvent(new KeyEvent(d.jtaVokabel, KeyEvent.KEY_PRESSED, 0, 0,
                                                          KeyEvent.VK_ENTER, '\n')));
        assertEquals("tree", edt(() -> d.jtaVokabel.getText()));
        setze(d, "tree", "Baum");
        // Moving back commits the edited text to row 2 before entry 2 is shown.
        klick(d, "jBtnZurueck");
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 2 von 5"), "Eintrag 2");
        assertEquals("Baum", edt(() -> tabelle.getValueAt(2, 1)));
        // Deleting entry 2, "sky ¤ heaven", leaves four entries, and position 2 now holds "tree".
        klick(d, "jBtnLoeschen");
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 2 von 4"), "gelöscht");
        assertEquals("tree", edt(() -> d.jtaVokabel.getText()));
        // New appends at the end, giving Eintrag 5 von 5 and then 6 von 6.
        klick(d, "jBtnNeu");
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 5 von 5"), "neuer Eintrag");
        setze(d, "bird", "Vogel");
        klick(d, "jBtnNeu");
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 6 von 6"), "zweiter neuer Eintrag");
        // The tab in the meaning turns into a space both in the table and in the saved file.
        setze(d, "fish", "Fisch\tFische");
        klick(d, "jBtnSchliessen");
        warte(() -> !d.isDisplayable(), "geschlossen");

        warte(() -> ((JLabel) feld(f, "jLCount")).getText().equals("6"), "Anzahl 6");
        assertEquals(6, (int) edt(() -> tabelle.getRowCount()));
        assertEquals("Fisch Fische", edt(() -> tabelle.getValueAt(5, 1)));
        assertTrue(f.jMDateiSaveCurrentFile.isEnabled());
        klick(f, "jMDateiSaveCurrentFile");
        warte(() -> !VokDatei.geaendert, "gespeichert");
        // The saved file has no deleted line and ends with the two new entries, placed before the
        // header.
        assertTrue(lies(liste).startsWith("house\tHaus\ntree\tBaum\ndog\tHund\ncat\tKatze\nbird\tVogel\n"
                                          + "fish\tFisch Fische\n0100"));
    }

    /** Types into the area as X11 does: the key press, then the typed character, Ctrl or not. */
    private static void taste(javax.swing.JTextArea a, int code, int modifiers, char zeichen) {
        edt(() -> {
            // Both events carry the same modifiers, so a Ctrl prefix is seen on the typed
            // character as well as on the press.
            a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, modifiers, code, zeichen));
            a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, modifiers, KeyEvent.VK_UNDEFINED, zeichen));
        });
    }

    @Test
    public void sonderzeichenPraefixGiltFuerEinenBuchstaben() throws Exception {
        VokMainFrame f = startBereit(datei(tmp.getRoot(), "fr.vok", "x\ty\n0204,,8,000000,,,8,000001,,Franz¸1\n").getPath());
        klick(f, "jMEdit");
        JEditListDlg d = fenster(JEditListDlg.class);
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 1 von 1"), "Eintrag 1");
        setze(d, "", "");
        // French: Ctrl+comma then c c; Ctrl+Shift+period then x, later e.
        taste(d.jtaVokabel, KeyEvent.VK_COMMA, KeyEvent.CTRL_DOWN_MASK, ',');
        // The prefix turns only the next c into ç; the second c stays plain.
        taste(d.jtaVokabel, KeyEvent.VK_C, 0, 'c');
        taste(d.jtaVokabel, KeyEvent.VK_C, 0, 'c');
        taste(d.jtaVokabel, KeyEvent.VK_PERIOD, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK, ':');
        // x uses up the second prefix without changing, so the e typed after it stays plain.
        taste(d.jtaVokabel, KeyEvent.VK_X, 0, 'x');
        taste(d.jtaVokabel, KeyEvent.VK_E, 0, 'e');
        assertEquals("çcxe", edt(() -> d.jtaVokabel.getText()));
        // Spanish: tilde then n n.
        for (char c : "~nn".toCharArray()) {
            // Only the typed character matters here: ~ then n gives ñ, and the second n stays n.
            taste(d.jtaBedeutung, KeyEvent.VK_UNDEFINED, 0, c);
        }
        assertEquals("ñn", edt(() -> d.jtaBedeutung.getText()));
    }

    @Test
    public void neueDateiBeginntMitLeeremEintrag() {
        VokMainFrame f = startBereit();
        klick(f, "jMDateiNew");
        antworte("neue Datei", JOptionPane.OK_OPTION);
        // On a new empty file the dialog starts with one blank entry; closing it unchanged adds
        // nothing and leaves geaendert false.
        klick(f, "jMEdit");
        JEditListDlg d = fenster(JEditListDlg.class);
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 1 von 1"), "leerer Eintrag");
        assertEquals("", edt(() -> d.jtaVokabel.getText()));
        assertEquals("Vokabel:", edt(() -> d.jLblVok.getText()));
        klick(d, "jBtnSchliessen");
        warte(() -> !d.isDisplayable(), "geschlossen");
        assertTrue(Vokabel.liste.isEmpty());
        assertFalse(VokDatei.geaendert);
    }
}

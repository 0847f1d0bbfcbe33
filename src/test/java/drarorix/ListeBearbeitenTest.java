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
        later(() -> {
            tabelle.setRowSelectionInterval(2, 2);
            tabelle.dispatchEvent(new MouseEvent(tabelle, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                                 10, 2 * tabelle.getRowHeight() + 5, 2, false, MouseEvent.BUTTON1));
        });
        JEditListDlg d = fenster(JEditListDlg.class);
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 3 von 5"), "Eintrag 3");
        assertEquals("tree", edt(() -> d.jtaVokabel.getText()));
        assertEquals("Baum {der}", edt(() -> d.jtaBedeutung.getText()));

        // Enter puts no line end into the entry.
        edt(() -> d.jtaVokabel.dispatchEvent(new KeyEvent(d.jtaVokabel, KeyEvent.KEY_PRESSED, 0, 0,
                                                          KeyEvent.VK_ENTER, '\n')));
        assertEquals("tree", edt(() -> d.jtaVokabel.getText()));
        setze(d, "tree", "Baum");
        klick(d, "jBtnZurueck");
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 2 von 5"), "Eintrag 2");
        assertEquals("Baum", edt(() -> tabelle.getValueAt(2, 1)));
        klick(d, "jBtnLoeschen");
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 2 von 4"), "gelöscht");
        assertEquals("tree", edt(() -> d.jtaVokabel.getText()));
        klick(d, "jBtnNeu");
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 5 von 5"), "neuer Eintrag");
        setze(d, "bird", "Vogel");
        klick(d, "jBtnNeu");
        warte(() -> d.jLblEintrag.getText().equals("Eintrag 6 von 6"), "zweiter neuer Eintrag");
        setze(d, "fish", "Fisch\tFische");
        klick(d, "jBtnSchliessen");
        warte(() -> !d.isDisplayable(), "geschlossen");

        warte(() -> ((JLabel) feld(f, "jLCount")).getText().equals("6"), "Anzahl 6");
        assertEquals(6, (int) edt(() -> tabelle.getRowCount()));
        assertEquals("Fisch Fische", edt(() -> tabelle.getValueAt(5, 1)));
        assertTrue(f.jMDateiSaveCurrentFile.isEnabled());
        klick(f, "jMDateiSaveCurrentFile");
        warte(() -> !VokDatei.geaendert, "gespeichert");
        assertTrue(lies(liste).startsWith("house\tHaus\ntree\tBaum\ndog\tHund\ncat\tKatze\nbird\tVogel\n"
                                          + "fish\tFisch Fische\n0100"));
    }

    @Test
    public void neueDateiBeginntMitLeeremEintrag() {
        VokMainFrame f = startBereit();
        klick(f, "jMDateiNew");
        antworte("neue Datei", JOptionPane.OK_OPTION);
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

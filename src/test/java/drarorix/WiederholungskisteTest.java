/*
 * Exercises the repetition box from creation to quiz. The tests create a box file from the menu
 * and store its path and active flag in vok.ini, change its options dialog, and watch the quiz
 * append revealed or repeatedly missed words to the file or remove quickly answered ones. A test
 * either creates the box through the file chooser, or writes a prepared box file and patches
 * vok.ini text by string replacement before starting the frame. Two tests set JOptDlg.useScores to
 * false before their quiz runs.
 */
package drarorix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

import org.junit.Test;

/** The repetition box: choosing it, its settings, and the quiz adding to and removing from it. */
public class WiederholungskisteTest extends Gui {
    /**
     * The box file ends with this line, as a newly created box shows. After the first test's quiz,
     * only its leading 0100 reads 0000.
     */
    static final String KOPF = "0100,,8,000000,,,8,000001,,Wiederholungskiste für Vokabeln¸5\n";

    /**
     * The file is read again on each call, so polling with warte sees later writes.
     */
    private static String ini() {
        return lies(SETTINGS.resolve("vok.ini").toFile());
    }

    @Test
    public void abfrageFuegtZurKisteHinzu() throws Exception {
        File liste = datei(tmp.getRoot(), "zahlen.txt", "eins\tone\nzwei\ttwo\ndrei\tthree\n");
        VokMainFrame f = startBereit(liste.getPath());
        JOptDlg.useScores = false;
        klick(f, "jMWdhVok");
        // The chooser gets "kiste" without an extension, yet the box is then found at kiste.vok.
        waehleDatei(new File(tmp.getRoot(), "kiste"));
        antworte("Wiederholungskiste", JOptionPane.OK_OPTION);
        File kiste = new File(tmp.getRoot(), "kiste.vok");
        warte(() -> ini().contains("WdhVokDatei = " + kiste.getPath()), "Kiste in vok.ini");
        assertTrue(lies(kiste).endsWith("Wiederholungskiste für Vokabeln¸5\n"));
        assertTrue(ini().contains("VokActive = true"));

        klick(f, "jMWdhOpt");
        JWdhOptDlg opt = fenster(JWdhOptDlg.class);
        edt(() -> {
            // Both add rules are switched on: words are added when the solution is shown, and when
            // the same word is missed a third time.
            opt.jCBHinzuBeiLsg.setSelected(true);
            opt.jCBHinzuBei3.setSelected(true);
        });
        klick(opt, "jBtnOK");
        warte(() -> !opt.isDisplayable(), "Einstellungen geschlossen");

        klick(f, "jMabfrage");
        JQuestDlg q = quiz();
        assertEquals("one", frage(q));
        // Showing the solution for "one" triggers the prompt; answering yes adds eins/one.
        klick(q, "jBtnLoesung");
        antworte("in die Wiederholungskiste aufgenommen", JOptionPane.YES_OPTION);
        antworte(q, "");
        assertEquals("two", frage(q));
        antworte(q, "zwo");
        antworte(q, "");
        antworte(q, "drei");
        antworte(q, "eins");
        assertEquals("two", frage(q));
        antworte(q, "zwo");
        antworte(q, "");
        antworte(q, "zwo");
        // This is the third wrong "zwo" for "two" in this quiz (after the ones answered before),
        // so the add prompt appears now.
        antworte("in die Wiederholungskiste aufgenommen", JOptionPane.YES_OPTION);
        antworte(q, "");
        antworte(q, "zwei");
        antworte("beendet", JOptionPane.OK_OPTION);
        // The two pairs are written in the order they were added, ahead of the closing line.
        assertEquals("eins\tone\nzwei\ttwo\n" + KOPF.replace("0100", "0000"), lies(kiste));

        klick(f, "jMWdhOpenVok");
        // Opening the box makes it the current list, with two entries and zwei second.
        warte(() -> ((JLabel) feld(f, "jLCount")).getText().equals("2"), "Kiste geöffnet");
        assertEquals("zwei", Vokabel.liste.get(1).getVokabel());
    }

    @Test
    public void schnelleAntwortEntferntAusDerKiste() throws Exception {
        File kiste = datei(tmp.getRoot(), "kiste.vok", "eins\tone\nzwei\ttwo\n" + KOPF);
        // Each replace assumes the default vok.ini holds exactly these strings, with WdhVokDatei
        // empty. DenkZeit 60000 gives a minute of thinking time, so any answer the test types
        // counts as quick.
        String ini = ini().replace("WdhVokDatei = ", "WdhVokDatei = " + kiste.getPath())
            .replace("VokActive = false", "VokActive = true").replace("EntfBeiSpeed = false", "EntfBeiSpeed = true")
            .replace("DenkZeit_ms = 1500", "DenkZeit_ms = 60000");
        Files.write(SETTINGS.resolve("vok.ini"), ini.getBytes("UTF-8"));
        VokMainFrame f = startBereit();
        JOptDlg.useScores = false;
        klick(f, "jMWdhOpenVok");
        warte(() -> Vokabel.liste.size() == 2, "Kiste geöffnet");
        klick(f, "jMabfrage");
        JQuestDlg q = quiz();
        assertTrue(JQuestDlg.istWdhKiste);
        String erste = frage(q);
        // The question order is not fixed, so the correct answer is chosen from the question
        // shown.
        antworte(q, erste.equals("one") ? "eins" : "zwei");
        antworte("aus der Wiederholungskiste entfernt", JOptionPane.YES_OPTION);
        String bleibt = erste.equals("one") ? "zwei\ttwo\n" : "eins\tone\n";
        // The word answered correctly leaves the file, the loaded list and the count label, while
        // the other word and the closing line stay.
        assertEquals(bleibt + KOPF, lies(kiste));
        assertEquals(1, Vokabel.liste.size());
        assertEquals("1", edt(() -> ((JLabel) feld(f, "jLCount")).getText()));
    }

    @Test
    public void einstellungenBleibenUndDeaktivieren() throws Exception {
        // A box holding only the closing line, so it has no words.
        File kiste = datei(tmp.getRoot(), "kiste.vok", KOPF);
        Files.write(SETTINGS.resolve("vok.ini"), ini().replace("WdhVokDatei = ", "WdhVokDatei = " + kiste.getPath())
            .replace("VokActive = false", "VokActive = true").getBytes("UTF-8"));
        VokMainFrame f = startBereit();
        klick(f, "jMWdhOpt");
        JWdhOptDlg opt = fenster(JWdhOptDlg.class);
        edt(() -> {
            opt.jCBEntf.setSelected(true);
            opt.jSpDenkZeit.setValue(2500);
            opt.jSpCharZeit.setValue(300);
        });
        klick(opt, "jBtnOK");
        // The ProCharZeit line appearing in vok.ini marks that the save has finished.
        warte(() -> ini().contains("ProCharZeit_ms = 300"), "gespeichert");
        // Clearing these two statics means the next start must read them back from vok.ini: true
        // and 2500.
        JWdhOptDlg.vorschlagEntf = false;
        JWdhOptDlg.autoEntfDenkZt = 0;

        VokMainFrame g = startBereit();
        assertTrue(JWdhOptDlg.vorschlagEntf);
        assertEquals(2500, JWdhOptDlg.autoEntfDenkZt);
        assertEquals(300, JWdhOptDlg.autoEntfCharZt);
        // The solution rule was never ticked here, so it stays off after the restart.
        assertFalse(JWdhOptDlg.vorschlagBeiLsg);
        assertTrue(edt(() -> ((JMenu) feld(g, "jMWdhOpen")).isVisible()));
        // Deactivating hides the jMWdhOpen menu and writes VokActive = false.
        klick(g, "jMvokWdhOff");
        warte(() -> !((JMenu) feld(g, "jMWdhOpen")).isVisible(), "Kiste deaktiviert");
        assertTrue(ini().contains("VokActive = false"));
    }
}

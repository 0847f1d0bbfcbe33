/*
 * Plays whole quizzes through the main window and checks where each result lands in the score
 * dialog, in score.dat and in Score.liste. It also checks the limit of ten entries and how points
 * react to their inputs. abfrage answers every question from a map built before the quiz starts.
 * markiert reads the highlighted row and closes the score dialog, so the two are called in that
 * order after each finished quiz.
 */
package drarorix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.Test;

/** High scores: entered after a finished quiz, ordered, kept in score.dat, at most 10. */
public class HighscoreTest extends Gui {
    /** A whole quiz over the list; the first `falsch` questions get one wrong answer first. */
    private static void abfrage(VokMainFrame f, int falsch) {
        // The map is keyed by meaning because frage(q) is looked up in it; the "sky ¤ " part is
        // stripped, so answering only "heaven" for that entry must be accepted.
        Map<String, String> loesung = new HashMap<>();
        for (Vokabel v : Vokabel.liste) {
            loesung.put(v.getBedeutung(), v.getVokabel().replace("sky ¤ ", ""));
        }
        klick(f, "jMabfrage");
        JQuestDlg q = quiz();
        for (int i = 0; i < Vokabel.liste.size(); i++) {
            if (i < falsch) {
                // A wrong answer "?" is followed by an empty one before the right answer is given.
                antworte(q, "?");
                antworte(q, "");
            }
            antworte(q, loesung.get(frage(q)));
        }
        antworte("beendet", JOptionPane.OK_OPTION);
    }

    private static int markiert() {
        // Returns the selected row, or -1 when nothing is highlighted, then closes the dialog and
        // waits until it is gone.
        JScoreDlg d = fenster(JScoreDlg.class);
        int zeile = edt(() -> d.jTable1.getSelectedRow());
        klick(d, "jBtnClose");
        warte(() -> !d.isDisplayable(), "Highscores geschlossen");
        return zeile;
    }

    @Test
    public void zweiAbfragenGebenZweiGeordneteZeilen() throws Exception {
        File liste = datei(tmp.getRoot(), "liste.vok", HauptfensterTest.LISTE);
        VokMainFrame f = startBereit(liste.getPath());
        // An error-free run takes row 0; the later run with four wrong answers scores lower and
        // lands in row 1.
        abfrage(f, 0);
        assertEquals(0, markiert());
        abfrage(f, 4);
        assertEquals(1, markiert());
        // The second stored line must end with the list's file name and the system user name,
        // separated by tabs.
        assertTrue(Files.readAllLines(SETTINGS.resolve("score.dat")).get(1).endsWith("\tliste.vok\t"
                                                                                      + System.getProperty("user.name")));

        // A fresh window reloads score.dat; opened from the menu, the dialog highlights no row.
        VokMainFrame g = startBereit();
        klick(g, "jMshowScores");
        JScoreDlg d = fenster(JScoreDlg.class);
        assertEquals(2, (int) edt(() -> d.jTable1.getRowCount()));
        assertTrue((Integer) edt(() -> d.jTable1.getValueAt(0, 1)) > (Integer) edt(() -> d.jTable1.getValueAt(1, 1)));
        assertEquals(-1, markiert());

        klick(g, "jMclearScores");
        antworte("Highscores löschen", JOptionPane.YES_OPTION);
        warte(() -> Score.liste.isEmpty(), "gelöscht");
        assertEquals(0, Files.size(SETTINGS.resolve("score.dat")));
    }

    @Test
    public void ohneScoresKeinEintrag() throws Exception {
        // Scores = false must hide the menu item and keep score.dat from being created.
        Files.write(SETTINGS.resolve("vok.ini"), lies(SETTINGS.resolve("vok.ini").toFile())
            .replace("Scores = true", "Scores = false").getBytes("UTF-8"));
        VokMainFrame f = startBereit(datei(tmp.getRoot(), "liste.vok", HauptfensterTest.LISTE).getPath());
        assertFalse(edt(() -> ((JMenuItem) feld(f, "jMshowScores")).isVisible()));
        abfrage(f, 0);
        warte(() -> JQuestDlg.abfrageListe.isEmpty(), "Abfrage beendet");
        assertFalse(Files.exists(SETTINGS.resolve("score.dat")));
    }

    @Test
    public void nurDieBestenZehn() throws Exception {
        Score.scorePath = tmp.getRoot().getPath() + File.separator;
        Score.resetScores();
        // Twelve entries from 10 to 120 points; only the ten best stay, from 120 down to 30.
        for (int p = 1; p <= 12; p++) {
            Score.eintragen(p * 10, "l" + p + ".vok");
        }
        assertEquals(10, Score.liste.size());
        assertEquals(120, Score.liste.get(0).punkte);
        assertEquals(30, Score.liste.get(9).punkte);
        // 25 is below the tenth place and returns -1; 115 goes to index 1 and pushes 30 out, so
        // the tenth place becomes 40.
        assertEquals(-1, Score.eintragen(25, "schwach.vok"));
        assertEquals(1, Score.eintragen(115, "gut.vok"));
        assertEquals(40, Score.liste.get(9).punkte);
        // The round trip through score.dat keeps both the size and the order.
        Score.saveScores();
        Score.openScores();
        assertEquals(10, Score.liste.size());
        assertEquals("gut.vok", Score.liste.get(1).datei);

        // More right characters per minute and fewer errors give more points.
        assertTrue(Score.berechnePunkte(10, 0, 60, 60) > Score.berechnePunkte(10, 0, 60, 120));
        assertTrue(Score.berechnePunkte(10, 0, 60, 60) > Score.berechnePunkte(10, 3, 60, 60));
        assertEquals(0, Score.berechnePunkte(10, 10, 60, 60));
    }
}

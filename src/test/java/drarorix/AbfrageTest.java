/*
 * Runs quizzes on small lists through the menu entries and checks the answer rules. These cover a
 * wrong answer's count and shown solution, the reverse direction, and grammar order with and
 * without ansEnde. Two further tests cover naming every solution of an entry and solutions that
 * carry a comment. The last two tests call JQuestDlg.loesungen and erstelleAbfrageListe directly,
 * with no window, to check how solutions are split and how the question list is built, reset and
 * capped.
 */
package drarorix;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.junit.Test;

/** The quiz: F9 and the reverse direction through abfrageInit, and the checking rules. */
public class AbfrageTest extends Gui {
    /**
     * Three conjugation forms in a .grm list; the order test expects them in exactly this file
     * order.
     */
    static final String GRM = "ich (sein)\tbin\ndu (sein)\tbist\ner (sein)\tist\n"
                              + "0000,,8,000000,,,8,000001,,Konjugation¸0\n";

    /**
     * Every quiz in this class is started with useScores off.
     */
    static VokMainFrame oeffne(File datei) {
        VokMainFrame f = startBereit(datei.getPath());
        JOptDlg.useScores = false;
        return f;
    }

    @Test
    public void abfrageMitF9() throws Exception {
        VokMainFrame f = oeffne(datei(tmp.getRoot(), "liste.vok", HauptfensterTest.LISTE));
        // Questions come in an unknown order, so each one is looked up here; Himmel maps to
        // "heaven" though its full meaning is "sky ¤ heaven".
        Map<String, String> loesung = new HashMap<>();
        loesung.put("Haus", "house");
        loesung.put("Himmel", "heaven");
        loesung.put("Baum {der}", "tree");
        loesung.put("Hund", "dog");
        loesung.put("Katze", "cat");
        klick(f, "jMabfrage");
        JQuestDlg q = quiz();
        assertEquals(" Es bleiben noch 5 von 5 Fragen", edt(() -> q.jTextField1.getText()));
        String erste = frage(q);
        antworte(q, "falsch");
        assertEquals("Falsch! Richtig ist:", edt(() -> q.jLblErgebnis.getText()));
        // The shown solution is the whole meaning, so Himmel shows both alternatives.
        assertEquals(loesung.get(erste).equals("heaven") ? "sky ¤ heaven" : loesung.get(erste),
                     edt(() -> q.jtaLoesung.getText()));
        assertEquals(1, JQuestDlg.fehlerZahl);
        antworte(q, "");
        // Still 5 left after the wrong answer: the wrongly answered question stays open and is
        // asked again later.
        for (int i = 5; i > 1; i--) {
            String fr = frage(q);
            assertEquals(" Es bleiben noch " + i + " von 5 Fragen", edt(() -> q.jTextField1.getText()));
            antworte(q, loesung.get(fr));
            assertEquals("Richtig!", edt(() -> q.jLblErgebnis.getText()));
        }
        antworte(q, loesung.get(frage(q)));
        String ende = antworte("Die Abfrage ist beendet", JOptionPane.OK_OPTION);
        // Only the start of the time is checked, since a quick run stays under a minute.
        assertTrue(ende.contains("Fragen: 5\nFragen mit Fehlern: 1\nZeit: 0:0"));
        warte(() -> !q.isDisplayable(), "Abfrage geschlossen");
        // The five right answers have 5 + 6 + 4 + 3 + 3 = 21 characters (house, heaven, tree, dog,
        // cat); the wrong "falsch" does not count.
        assertEquals(21, JQuestDlg.antwortZeichenAnzahl);
        assertTrue(JQuestDlg.abfrageListe.isEmpty());
    }

    @Test
    public void umgekehrteRichtungFragtDieAndereSeite() throws Exception {
        VokMainFrame f = oeffne(datei(tmp.getRoot(), "liste.vok", HauptfensterTest.LISTE));
        // The reverse entry asks the meaning side, so answers must be the vocabulary words.
        klick(f, "jMabfrageInv");
        JQuestDlg q = quiz();
        assertFalse(JQuestDlg.standardRichtung);
        List<String> vokabeln = Arrays.asList("house", "sky ¤ heaven", "tree", "dog", "cat");
        assertTrue(vokabeln.contains(frage(q)));
        // The comment of "Baum {der}" is not part of the solution.
        while (!frage(q).equals("tree")) {
            // "?" is wrong and the empty answer goes on, until "tree" comes up.
            antworte(q, "?");
            antworte(q, "");
        }
        antworte(q, "Baum");
        assertEquals("Richtig!", edt(() -> q.jLblErgebnis.getText()));
        klick(q, "jBtnStop");
        // NO closes the quiz without a file chooser.
        antworte("speichern", JOptionPane.NO_OPTION);
        warte(() -> !q.isDisplayable(), "Abfrage beendet");
    }

    @Test
    public void grammatikInReihenfolgeUndAnsEnde() throws Exception {
        VokMainFrame f = oeffne(datei(tmp.getRoot(), "konj.grm", GRM));
        klick(f, "jMabfrage");
        JQuestDlg q = quiz();
        assertEquals("ich (sein)", frage(q));
        // Right answers keep the file order.
        antworte(q, "bin");
        // A wrong answer goes behind the other open questions (ansEnde).
        assertEquals("du (sein)", frage(q));
        antworte(q, "bst");
        antworte(q, "");
        assertEquals("er (sein)", frage(q));
        antworte(q, "ist");
        // The wrong question comes back after "er (sein)", the last open one.
        assertEquals("du (sein)", frage(q));
        antworte(q, "bist");
        antworte("Fragen mit Fehlern: 1", JOptionPane.OK_OPTION);

        // Without ansEnde the wrong question is asked again at once.
        VokDatei.ansEnde = false;
        // Same file again with ansEnde off; "bist" is wrong for "ich (sein)".
        klick(f, "jMabfrage");
        JQuestDlg q2 = quiz();
        antworte(q2, "bist");
        antworte(q2, "");
        assertEquals("ich (sein)", frage(q2));
        klick(q2, "jBtnLoesung");
        // An empty EDT task lets the click queued by klick run before the solution text is read.
        edt(() -> { });
        assertEquals("bin", edt(() -> q2.jtaLoesung.getText()));
        antworte(q2, "");
        assertEquals("ich (sein)", frage(q2));
        // Still one error after the wrong try and the shown solution, and the first entry's
        // counter is expected at 2.
        assertEquals(1, JQuestDlg.fehlerZahl);
        assertEquals(2, JQuestDlg.abfrageListe.get(0).getZaehler());
    }

    @Test
    public void alleLoesungenNennen() throws Exception {
        // Changing the last field of the settings line from 1 to 5 is expected to clear nur1Abfr,
        // so an entry with several solutions must have each one named.
        VokMainFrame f = oeffne(datei(tmp.getRoot(), "liste.vok", HauptfensterTest.LISTE.replace("¸1", "¸5")));
        assertFalse(VokDatei.nur1Abfr);
        // Set on the EDT and without randomness, so Haus comes first and "sky ¤ heaven" second.
        edt(() -> VokDatei.zufAbfr = false);
        klick(f, "jMabfrageInv");
        JQuestDlg q = quiz();
        // In reverse direction one answer is enough for "sky ¤ heaven".
        antworte(q, "Haus");
        assertEquals("sky ¤ heaven", frage(q));
        antworte(q, "Himmel");
        assertEquals("Richtig!", edt(() -> q.jLblErgebnis.getText()));

        edt(() -> q.dispose());
        klick(f, "jMabfrage");
        JQuestDlg q2 = quiz();
        antworte(q2, "house");
        // In standard direction Himmel needs both "sky" and "heaven"; after one, the question
        // lists what was named and the count stays at 4 of 5.
        antworte(q2, "sky");
        assertEquals("Himmel\n(bisher genannt: sky)", frage(q2));
        assertEquals(" Es bleiben noch 4 von 5 Fragen", edt(() -> q2.jTextField1.getText()));
        antworte(q2, "sky");
        // A repeated solution is only noted, not counted; the error count stays 0 to the end.
        assertEquals("Diese Lösung wurde schon genannt.", edt(() -> q2.jLblErgebnis.getText()));
        antworte(q2, "heaven");
        assertEquals("Baum {der}", frage(q2));
        assertEquals(0, JQuestDlg.fehlerZahl);
    }

    @Test
    public void zweiteLoesungMitKommentar() throws Exception {
        // The second meaning carries a comment, so "Paradies" alone must match "Paradies {das}".
        VokMainFrame f = oeffne(datei(tmp.getRoot(), "himmel.vok", "sky\tHimmel {der} ¤ Paradies {das}\n"
                                      + "dog\tHund\ncat\tKatze\n0100,,8,000000,,,8,000001,,x¸1\n"));
        edt(() -> VokDatei.zufAbfr = false);
        klick(f, "jMabfrageInv");
        JQuestDlg q = quiz();
        assertEquals("sky", frage(q));
        antworte(q, "Paradies");
        assertEquals("Richtig!", edt(() -> q.jLblErgebnis.getText()));
    }

    @Test
    public void loesungenOhneUndMitKommentar() {
        // With noComments the brace parts are dropped, alternatives split on "¤" and trimmed;
        // without it "Baum {der}" stays whole.
        VokDatei.noComments = true;
        assertEquals(Arrays.asList("Baum"), JQuestDlg.loesungen("Baum {der}"));
        assertEquals(Arrays.asList("sky", "heaven"), JQuestDlg.loesungen(" sky ¤ heaven {pl. -s} "));
        assertEquals(Arrays.asList("freuen"), JQuestDlg.loesungen("{sich} freuen {über}"));
        VokDatei.noComments = false;
        assertEquals(Arrays.asList("Baum {der}"), JQuestDlg.loesungen("Baum {der}"));
    }

    @Test
    public void zerlegeFrageUndHoechstzahl() {
        // The list is filled directly, with no window, to test erstelleAbfrageListe alone.
        Vokabel.liste.clear();
        Vokabel.liste.add(new Vokabel("sky ¤ heaven", "Himmel"));
        Vokabel.liste.add(new Vokabel("dog", "Hund"));
        Vokabel.liste.add(new Vokabel("cat", "Katze"));
        VokDatei.zufAbfr = false;
        VokDatei.zerlegeFrage = true;
        JOptDlg.allesFragen = true;
        // A leftover error count of 3 must be reset to 0 by building the list.
        JQuestDlg.fehlerZahl = 3;
        JQuestDlg.standardRichtung = false;
        JQuestDlg.erstelleAbfrageListe();
        List<String> fragen = new ArrayList<>();
        for (Vokabel v : JQuestDlg.abfrageListe) {
            fragen.add(v.getVokabel() + "=" + v.getBedeutung());
        }
        // In reverse direction zerlegeFrage splits "sky ¤ heaven" into two questions with the same
        // meaning, so three entries give four questions and a highest index of 3.
        assertEquals(Arrays.asList("sky=Himmel", "heaven=Himmel", "dog=Hund", "cat=Katze"), fragen);
        assertEquals(3, JQuestDlg.abfrageMaxIndex);
        assertEquals(0, JQuestDlg.fehlerZahl);

        // The meaning is the question side now: nothing to split.
        JQuestDlg.standardRichtung = true;
        JOptDlg.allesFragen = false;
        // anzahlLimit caps the list at 2 questions, and fragenAnzahlMax follows it.
        JOptDlg.anzahlLimit = 2;
        JQuestDlg.erstelleAbfrageListe();
        assertEquals(2, JQuestDlg.abfrageListe.size());
        assertEquals("sky ¤ heaven", JQuestDlg.abfrageListe.get(0).getVokabel());
        assertEquals(2, JQuestDlg.fragenAnzahlMax);
    }
}

/*
 * Checks that a quiz stopped part-way can be saved as an .abfr file and resumed later, both
 * through Datei > Öffnen and from the command line. The resumed quiz must keep the remaining
 * questions, elapsed time, error count and direction. The first test answers two of six grammar
 * questions and saves. It then opens another list first and expects that list to return once the
 * resumed quiz ends. A second test resumes a file whose layout has no country, and the third
 * checks the stream format at its edges and a hand-built quiz saved through VokDatei.
 */
package drarorix;

import static org.junit.Assert.*;

import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.Test;

/** A stopped quiz is saved as .abfr and resumed by opening it. */
public class AbfrageSpeichernTest extends Gui {
    /**
     * A grammar list with umlauts in every question and a "¤" in the first meaning, so both the
     * UTF-8 path and a second solution come into play; the test names each question in file order.
     */
    static final String GRM = "Mädchen\tgirl ¤ maid\nGröße\tsize\nTür\tdoor\nFüße\tfeet\nÖl\toil\nÜbung\texercise\n"
                              + "0100,,8,000001,,,8,000001,,Umlaute¸0\n";

    @Test
    public void abgebrochenGespeichertUndFortgesetzt() throws Exception {
        File grm = datei(tmp.getRoot(), "umlaute.grm", GRM);
        File andere = datei(tmp.getRoot(), "andere.vok", HauptfensterTest.LISTE);
        VokMainFrame f = startBereit(grm.getPath());
        JOptDlg.useScores = false;
        klick(f, "jMabfrage");
        JQuestDlg q = quiz();
        assertEquals("Mädchen", frage(q));
        // "maid" is the second solution of Mädchen; Größe then gets one wrong try, an empty answer
        // to go on, and the right answer, so two questions are done with one error when Tür comes
        // up.
        antworte(q, "maid");
        antworte(q, "sice");
        antworte(q, "");
        antworte(q, "size");
        assertEquals("Tür", frage(q));
        // Stopping asks whether to save; after YES the chooser gets the bare name "x", and the
        // file is expected with ".abfr" added.
        klick(q, "jBtnStop");
        antworte("speichern", JOptionPane.YES_OPTION);
        waehleDatei(new File(tmp.getRoot(), "x"));
        warte(() -> !q.isDisplayable(), "Abfrage beendet");
        File abfr = new File(tmp.getRoot(), "x.abfr");
        assertTrue(abfr.exists());
        // Read only after the dialog has closed, so it holds the time of the stopped run that the
        // resumed quiz must start from.
        int gestoppt = JQuestDlg.stopTime;

        // Resumed from Datei > Öffnen while another list is open.
        klick(f, "jMDateiOpen");
        // A different five-entry list is loaded first, so resuming must replace it only for the
        // quiz and bring it back afterwards.
        waehleDatei(andere);
        warte(() -> Vokabel.liste.size() == 5, "andere Liste");
        klick(f, "jMDateiOpen");
        waehleDatei(abfr);
        JQuestDlg r = quiz();
        assertEquals(gestoppt, JQuestDlg.abfrageZeit);
        assertEquals(1, JQuestDlg.fehlerZahl);
        assertFalse(JQuestDlg.standardRichtung);
        // Six questions minus the two answered right leaves 4; the leading space is part of the
        // status text.
        assertEquals(" Es bleiben noch 4 von 6 Fragen", edt(() -> r.jTextField1.getText()));
        for (String[] fa : new String[][] {{"Tür", "door"}, {"Füße", "feet"}, {"Öl", "oil"}, {"Übung", "exercise"}}) {
            assertEquals(fa[0], frage(r));
            antworte(r, fa[1]);
        }
        // The final message counts all six questions and the one error made before saving.
        assertTrue(antworte("beendet", JOptionPane.OK_OPTION).contains("Fragen: 6\nFragen mit Fehlern: 1"));
        warte(() -> !r.isDisplayable(), "fortgesetzte Abfrage beendet");
        warte(() -> ((JLabel) feld(f, "jLCount")).getText().equals("5"), "frühere Liste zurück");
        assertEquals(andere.getPath(), VokDatei.dateiPfadName);
        assertEquals("Englisch - Deutsch", VokDatei.beschreibung);
        assertFalse(VokDatei.isGrammar);

        // Resumed from the command line.
        start(abfr.getPath());
        JQuestDlg c = quiz();
        assertEquals("Tür", frage(c));
        assertEquals(" Es bleiben noch 4 von 6 Fragen", edt(() -> c.jTextField1.getText()));
    }

    @Test
    public void gespeichertesLocaleOhneLand() throws Exception {
        // The settings line stores "en" with no country for one side; the quiz is stopped at once,
        // saved and resumed, and the title must name the .abfr file.
        VokMainFrame f = startBereit(datei(tmp.getRoot(), "it.vok", "cane\tHund\ngatto\tKatze\ncasa\tHaus\n"
                          + "0005\"en:it_IT\",,8,000000,,,8,000001,,x¸1\n").getPath());
        JOptDlg.useScores = false;
        klick(f, "jMabfrage");
        JQuestDlg q = quiz();
        klick(q, "jBtnStop");
        antworte("speichern", JOptionPane.YES_OPTION);
        waehleDatei(new File(tmp.getRoot(), "x"));
        warte(() -> !q.isDisplayable(), "Abfrage beendet");
        start(new File(tmp.getRoot(), "x.abfr").getPath());
        JQuestDlg c = quiz();
        assertEquals("Abfrage - x.abfr", edt(() -> c.getTitle()));
        assertEquals(new Locale("en"), VokDatei.vokLocale);
        assertEquals(" Es bleiben noch 3 von 3 Fragen", edt(() -> c.jTextField1.getText()));
    }

    @Test
    public void formatGrenzfaelle() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // false selects UTF-8, so the reader has to be switched with setUTF8(true) to decode the
        // same bytes.
        try (MeinDataOutputStream out = new MeinDataOutputStream(bytes, false)) {
            out.writeString(null);
            out.writeString("Grüße ¤ ‡");
            // -2 goes out as fe ff ff ff, low byte first; readInt_ joins 0xfffe with 0xffff
            // shifted left 16 to 0xfffffffe, which is -2 again.
            out.writeInt_(-2);
            out.writeUnsignedShort_(0xfffe);
        }
        try (MeinDataInputStream in = new MeinDataInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            in.setUTF8(true);
            assertEquals("", in.readString());
            assertEquals("Grüße ¤ ‡", in.readString());
            assertEquals(-2, in.readInt_());
            // The short comes back unsigned as 65534, not sign-extended.
            assertEquals(0xfffe, in.readUnsignedShort_());
            // -1 shows that nothing was written beyond the four values.
            assertEquals(-1, in.read());
        }
        bytes.reset();
        // true selects windows-1252: "Öl" is the length 2 as a little-endian int, then 0xd6 for Ö
        // and 'l'.
        try (MeinDataOutputStream out = new MeinDataOutputStream(bytes, true)) {
            out.writeString("Öl");
        }
        assertArrayEquals(new byte[] {2, 0, 0, 0, (byte) 0xd6, 'l'}, bytes.toByteArray());

        // Through VokDatei: a quiz with one font, a time of 2:05, and the trailing byte cut off.
        VokMainFrame f = startBereit();
        File abfr = new File(tmp.getRoot(), "grenz.abfr");
        edt(() -> {
            // A hand-built state: two entries with the second marked wrong, a stop time of 125
            // seconds, two original questions, the repetition flag set, no vocabulary font and an
            // italic meaning font.
            JQuestDlg.abfrageListe.add(new Vokabel("Bär", "bear"));
            JQuestDlg.abfrageListe.add(new Vokabel("Öl", "oil"));
            JQuestDlg.abfrageListe.get(1).setFehler(true);
            JQuestDlg.abfrageMaxIndex = 0;
            JQuestDlg.stopTime = 125;
            JQuestDlg.originalFragenAnzahl = 2;
            JQuestDlg.istWdhKiste = true;
            VokDatei.vokFont = null;
            VokDatei.bedFont = new Font("Dialog", Font.ITALIC, 12);
        });
        // Run later because saving opens a modal file chooser, which waehleDatei then answers from
        // this thread.
        later(() -> VokDatei.abfrageSpeichern(f));
        waehleDatei(abfr);
        warte(() -> abfr.length() > 0, "gespeichert");
        byte[] inhalt = Files.readAllBytes(abfr.toPath());
        // The saved file must end in byte 1; it is written back without that byte, and the read
        // must still succeed and leave istWdhKiste false.
        assertEquals(1, inhalt[inhalt.length - 1]);
        Files.write(abfr.toPath(), Arrays.copyOf(inhalt, inhalt.length - 1));
        edt(() -> JQuestDlg.abfrageListe.clear());
        // Only "Bär" is expected back, with one error and the 125 seconds; the absent vocabulary
        // font must stay null.
        assertEquals(VokDatei.FILE_DLG_OK, (int) edt(() -> VokDatei.dateiOpen(f, abfr.getPath())));
        assertEquals(1, JQuestDlg.abfrageListe.size());
        assertEquals("Bär", JQuestDlg.abfrageListe.get(0).getVokabel());
        assertEquals(1, JQuestDlg.fehlerZahl);
        assertEquals(125, JQuestDlg.abfrageZeit);
        assertNull(VokDatei.vokFont);
        assertTrue(VokDatei.bedFont.isItalic());
        assertFalse(JQuestDlg.istWdhKiste);
    }
}

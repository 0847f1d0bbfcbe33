/*
 * Drives the main window end to end by writing settings or list files into the temporary folders,
 * starting a window through the shared Gui helpers and clicking menu items by field name. Each
 * dialog or file chooser an action opens is then answered with antworte or waehleDatei. Results
 * that appear only after the window has finished working are awaited with warte instead of being
 * asserted at once. Checks read labels, table cells, written files and the static fields of
 * VokDatei and Vokabel. Because those fields are static, they hold one state that is shared by
 * every window a test starts.
 */
package drarorix;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Test;

/** Start-up, open, new, save, export, import, list view, direct edit and recent files. */
public class HauptfensterTest extends Gui {
    /**
     * Holds five tab-separated entries, one with two alternatives joined by ¤ and one with a
     * braced comment, followed by a header line whose description is asserted as "Englisch -
     * Deutsch". HighscoreTest and ListeBearbeitenTest reuse it, so changing the entries shifts
     * their expected counts, row positions and answers.
     */
    static final String LISTE = "house\tHaus\nsky ¤ heaven\tHimmel\ntree\tBaum {der}\ndog\tHund\ncat\tKatze\n"
                                + "0100,,8,000000,,,8,000001,,Englisch - Deutsch¸1\n";

    /**
     * Reads the entry count from the jLCount label text; parseInt throws if the label holds
     * anything but a number.
     */
    private static int anzahl(VokMainFrame f) {
        return Integer.parseInt(edt(() -> ((JLabel) feld(f, "jLCount")).getText()));
    }

    @Test
    public void startLiestEinstellungen() throws Exception {
        // Each replace changes the text only if the exact default wording is present; if the
        // settings file differs, it stays as it was and the assertions below fail.
        String ini = new String(Files.readAllBytes(SETTINGS.resolve("vok.ini")), "UTF-8")
            .replace("Liste = true", "Liste = false").replace("maxRecent = 10", "maxRecent = 2")
            .replace("HauptFenster = 0xd5d8f0", "HauptFenster = 0x112233")
            .replace("AbfrageFenster = 0xce8e21", "AbfrageFenster = 0x445566");
        Files.write(SETTINGS.resolve("vok.ini"), ini.getBytes("UTF-8"));
        // Three recent entries against maxRecent 2, so the menu must cut the list down to two
        // items.
        Files.write(SETTINGS.resolve("recent.ini"), "[Dateien]\n1 = /a.vok\n2 = /b.vok\n3 = /c.vok\n".getBytes("UTF-8"));
        VokMainFrame f = startBereit();
        assertFalse(edt(() -> ((JPanel) feld(f, "jPanel2")).isVisible()));
        assertEquals(new Color(0x112233), f.jPanel3.getBackground());
        assertEquals(new Color(0x445566), JQuestDlg.bgColor);
        assertEquals(2, edt(() -> ((JMenu) feld(f, "jMrecent")).getMenuComponentCount()).intValue());
        assertTrue(f.getTitle().startsWith("Drarorix - 2"));
    }

    @Test
    public void menuNenntWasListeVerbergenTut() throws Exception {
        String ini = new String(Files.readAllBytes(SETTINGS.resolve("vok.ini")), "UTF-8");
        // Starts with the list hidden, so the first menu text must offer to show it.
        Files.write(SETTINGS.resolve("vok.ini"), ini.replace("Liste = true", "Liste = false").getBytes("UTF-8"));
        VokMainFrame f = startBereit();
        JMenuItem menu = feld(f, "jMVokShow");
        JPanel liste = feld(f, "jPanel2");
        assertEquals("Liste anzeigen", edt(() -> menu.getText()));
        klick(f, "jMVokShow");
        warte(liste::isVisible, "Liste angezeigt");
        assertEquals("Liste verbergen", edt(() -> menu.getText()));
        // The button toggles the same panel, and the menu text has to follow that change too, not
        // only clicks on the menu item itself.
        klick(f, "jBtShow");
        warte(() -> !liste.isVisible(), "Liste verborgen");
        assertEquals("Liste anzeigen", edt(() -> menu.getText()));
    }

    @Test
    public void startOhneEinstellungenWarnt() throws Exception {
        Files.delete(SETTINGS.resolve("vok.ini"));
        // Uses plain start instead of startBereit because a warning naming vok.ini and saying it
        // was not found is expected and must be confirmed.
        start();
        assertTrue(antworte("vok.ini", JOptionPane.OK_OPTION).contains("nicht gefunden"));
    }

    @Test
    public void vok20IniVerweistAufEinstellungen() throws Exception {
        File ini = new File(tmp.getRoot(), "vok.ini");
        Files.write(ini.toPath(), "[Farben]\nHauptFenster = 0x123456\n".getBytes("UTF-8"));
        // setup/App is relative to the working directory; mkdir returning true proves it did not
        // exist before, and the finally block removes both the file and the folder so later tests
        // don't find them.
        File app = new File("setup/App");
        try {
            assertTrue(app.mkdir());
            Files.write(new File(app, "vok20.ini").toPath(), ("[Path]\noptpath = " + ini.getPath() + "\n").getBytes("UTF-8"));
            // With vok.ini gone from the settings folder, the colour can only come from the file
            // that vok20.ini points to.
            Files.delete(SETTINGS.resolve("vok.ini"));
            VokMainFrame f = startBereit();
            assertEquals(new Color(0x123456), f.jPanel3.getBackground());
            // The score path follows the folder of the referenced ini and ends with a separator.
            assertEquals(tmp.getRoot().getPath() + File.separator, Score.scorePath);
        } finally {
            new File(app, "vok20.ini").delete();
            app.delete();
        }
    }

    @Test
    public void oeffnetVokGrmUndTxt() throws Exception {
        File vok = datei(tmp.getRoot(), "liste.vok", LISTE);
        // Three tasks and a header ending in ¸0; opening this file must switch the window to
        // grammar mode, renaming the menu and the first column.
        File grm = datei(tmp.getRoot(), "gram.grm", "der Hund (Plural)\tdie Hunde\nich (sein)\tbin\n"
                                                      + "du (sein)\tbist\n0000,,8,000000,,,8,000001,,Ergänzen¸0\n");
        // Has no header line, so both lines are read as plain entries.
        File txt = datei(tmp.getRoot(), "text.txt", "eins\tone\nzwei\ttwo\n");
        VokMainFrame f = startBereit(vok.getPath());
        assertEquals(5, anzahl(f));
        assertEquals("Englisch - Deutsch", edt(() -> ((JTextArea) feld(f, "jTAdateiBeschreibung")).getText()));
        assertEquals("sky ¤ heaven", edt(() -> ((JTable) feld(f, "jTable1")).getValueAt(1, 0)));
        assertEquals("Drarorix - liste.vok", f.getTitle());

        // Each later open goes through the file chooser and takes effect only after the chooser
        // closes, hence the polls.
        klick(f, "jMDateiOpen");
        waehleDatei(grm);
        // Waits for both the grammar flag and the count, since either one alone could still belong
        // to the previous file.
        warte(() -> VokDatei.isGrammar && anzahl(f) == 3, "grm geöffnet");
        assertEquals("Aufgaben", edt(() -> ((JMenu) feld(f, "jMVokabeln")).getText()));
        assertEquals("Aufgabe", edt(() -> ((JTable) feld(f, "jTable1")).getColumnName(0)));
        assertFalse(VokDatei.zufAbfr);

        klick(f, "jMDateiOpen");
        waehleDatei(txt);
        warte(() -> anzahl(f) == 2, "txt geöffnet");
        assertEquals("two", Vokabel.liste.get(1).getBedeutung());
        // Opening a text file clears the grammar flag left by the previous file.
        assertFalse(VokDatei.isGrammar);

        // The old separator line "‡" before the header.
        klick(f, "jMDateiOpen");
        // Only the entry before "‡" may be counted, and the header after it must still set the
        // description and vokSpr.
        waehleDatei(datei(tmp.getRoot(), "alt.vok", "eins\tone\n‡\n0100,,8,000000,,,8,000001,,Alt¸1\n"));
        warte(() -> anzahl(f) == 1, "alte Datei geöffnet");
        assertEquals("Alt", VokDatei.beschreibung);
        assertEquals(1, VokDatei.vokSpr);
    }

    @Test
    public void fehlendeDateiGibtMeldung() {
        // A missing start file is reported in a message box mentioning "existiert nicht" and
        // "Datei".
        start(new File(tmp.getRoot(), "fehlt.vok").getPath());
        assertTrue(antworte("existiert nicht", JOptionPane.OK_OPTION).contains("Datei"));
    }

    @Test
    public void neueListeSpeichernUndWiederOeffnen() throws Exception {
        VokMainFrame f = startBereit();
        // The new file is confirmed first; then the list is filled directly inside edt, bypassing
        // the edit dialog.
        klick(f, "jMDateiNew");
        antworte("neue Datei", JOptionPane.OK_OPTION);
        edt(() -> {
            Vokabel.liste.add(new Vokabel("chien", "Hund"));
            Vokabel.liste.add(new Vokabel("chat ¤ matou", "Katze {die}"));
            Vokabel.liste.add(new Vokabel("été", "Sommer"));
            // The values JFilePropDlg's OK sets.
            VokDatei.vokSpr = 5;
            VokDatei.bedSpr = 0;
            VokDatei.vokLocale = new Locale("fr", "CA");
            VokDatei.vokFont = new Font("Dialog", Font.BOLD, 12);
            VokDatei.beschreibung = "Französisch\tDeutsch";
            VokDatei.nur1Abfr = false;
            VokDatei.ansEnde = false;
            VokDatei.zerlegeFrage = true;
            VokDatei.noComments = false;
            VokDatei.vokAbfr = false;
            // Marks the list as changed, refreshes the view and enables the save item, so the
            // following click has something to write and a save item to use.
            VokDatei.geaendert = true;
            f.updateView();
            f.setSaveEnabled(true);
        });
        klick(f, "jMDateiSaveCurrentFile");
        File ziel = new File(tmp.getRoot(), "franz");
        // The name is given without an extension; the saved path below shows that .vok is
        // appended.
        waehleDatei(ziel);
        warte(() -> !VokDatei.geaendert, "gespeichert");
        File gespeichert = new File(tmp.getRoot(), "franz.vok");
        assertEquals(gespeichert.getPath(), VokDatei.dateiPfadName);
        // The written file holds the "‡" separator line before a header that carries the locale,
        // font and option values set above.
        assertTrue(lies(gespeichert).contains("‡ \t‡\n0500\"fr_CA:de_DE\",Dialog.bold,12,000007,b"));

        // A second window reloads the file, and every option set before must come back; bedFont
        // stays null because it was never set.
        VokMainFrame g = startBereit(gespeichert.getPath());
        assertEquals(3, anzahl(g));
        assertEquals("chat ¤ matou", Vokabel.liste.get(1).getVokabel());
        assertEquals("Katze {die}", Vokabel.liste.get(1).getBedeutung());
        assertEquals(5, VokDatei.vokSpr);
        assertEquals(0, VokDatei.bedSpr);
        assertEquals(new Locale("fr", "CA"), VokDatei.vokLocale);
        assertTrue(VokDatei.vokFont.isBold());
        assertNull(VokDatei.bedFont);
        assertEquals("Französisch\tDeutsch", VokDatei.beschreibung);
        assertFalse(VokDatei.nur1Abfr);
        assertFalse(VokDatei.ansEnde);
        assertTrue(VokDatei.zerlegeFrage);
        assertFalse(VokDatei.noComments);
        assertFalse(VokDatei.vokAbfr);

        // Ctrl-S now writes the same file without asking; the second save keeps the options too.
        edt(() -> ((JTable) feld(g, "jTable1")).setValueAt("Hündin", 0, 1));
        // No waehleDatei follows: once the list has a current path, saving writes to it directly.
        klick(g, "jMDateiSaveCurrentFile");
        warte(() -> !VokDatei.geaendert, "Strg-S");
        startBereit(gespeichert.getPath());
        assertEquals("Hündin", Vokabel.liste.get(0).getBedeutung());
        assertFalse(VokDatei.nur1Abfr);
    }

    @Test
    public void eineLoesungGenuegtBleibtNachSpeichern() throws Exception {
        // The header ends in ¸1, which the assertion below shows turns on nur1Abfr.
        File vok = datei(tmp.getRoot(), "eins.vok", "a\tb\nc\td\ne\tf\n0100,,8,000000,,,8,000001,,x¸1\n");
        VokMainFrame f = startBereit(vok.getPath());
        assertTrue(VokDatei.nur1Abfr);
        // Saves without any change, so the poll watches the file's ending rather than geaendert.
        klick(f, "jMDateiSaveCurrentFile");
        warte(() -> lies(vok).endsWith("¸1\n"), "gespeichert");
        startBereit(vok.getPath());
        assertTrue(VokDatei.nur1Abfr);
        assertTrue(VokDatei.vokAbfr);
    }

    @Test
    public void rueckfrageVorSchliessenUndOeffnen() throws Exception {
        File vok = datei(tmp.getRoot(), "liste.vok", LISTE);
        File andere = datei(tmp.getRoot(), "andere.txt", "eins\tone\nzwei\ttwo\n");
        VokMainFrame f = startBereit(vok.getPath());
        // Changes the model directly and sets geaendert by hand, so both closing and opening must
        // ask first.
        edt(() -> {
            Vokabel.liste.get(0).setBedeutung("Häuschen");
            VokDatei.geaendert = true;
        });
        klick(f, "jMDateiEnd");
        // Cancel keeps the window open and the list unchanged.
        antworte("Änderungen vorher noch speichern", JOptionPane.CANCEL_OPTION);
        assertTrue(edt(() -> f.isDisplayable()));
        assertEquals(5, anzahl(f));

        klick(f, "jMDateiOpen");
        // Yes saves first; the chooser is then dismissed with null, and the file must still hold
        // the edited meaning.
        antworte("Änderungen vorher noch speichern", JOptionPane.YES_OPTION);
        waehleDatei(null);
        assertTrue(lies(vok).startsWith("house\tHäuschen\n"));

        edt(() -> VokDatei.geaendert = true);
        klick(f, "jMDateiOpen");
        // No discards the change and goes on to the chooser.
        antworte("Änderungen vorher noch speichern", JOptionPane.NO_OPTION);
        waehleDatei(andere);
        warte(() -> anzahl(f) == 2, "andere Datei geöffnet");
    }

    @Test
    public void exportUndHinzufuegenAusDatei() throws Exception {
        File vok = datei(tmp.getRoot(), "liste.vok", LISTE);
        File mehr = datei(tmp.getRoot(), "mehr.vok", "bird\tVogel\nfish\tFisch\n0100,,8,000000,,,8,000001,,Mehr¸1\n");
        VokMainFrame f = startBereit(vok.getPath());
        klick(f, "jMDateiExport");
        File export = new File(tmp.getRoot(), "export.txt");
        waehleDatei(export);
        warte(export::exists, "Export");
        // Export writes the entries without the header line, so the file must equal LISTE up to
        // where the header begins.
        assertEquals(LISTE.substring(0, LISTE.indexOf("0100")), lies(export));

        // Importing appends the two entries of mehr.vok after the five, marks the list changed and
        // keeps the current file's description instead of the imported one's.
        klick(f, "jMImport");
        waehleDatei(mehr);
        warte(() -> anzahl(f) == 7, "hinzugefügt");
        assertEquals("fish", Vokabel.liste.get(6).getVokabel());
        assertTrue(VokDatei.geaendert);
        assertEquals("Englisch - Deutsch", VokDatei.beschreibung);
    }

    @Test
    public void speichernNachHinzufuegenAusDatei() throws Exception {
        File vok = datei(tmp.getRoot(), "liste.vok", LISTE);
        VokMainFrame f = startBereit(vok.getPath());
        klick(f, "jMImport");
        waehleDatei(datei(tmp.getRoot(), "mehr.txt", "bird\tVogel\n"));
        warte(() -> anzahl(f) == 6, "hinzugefügt");
        // After an import the save item must be enabled, and the saved file keeps the imported
        // entry after the last original one.
        assertTrue(edt(() -> f.jMDateiSaveCurrentFile.isEnabled()));
        klick(f, "jMDateiSaveCurrentFile");
        warte(() -> lies(vok).contains("cat\tKatze\nbird\tVogel\n"), "gespeichert");
    }

    @Test
    public void listeVerbergenUndDirektbearbeitung() throws Exception {
        VokMainFrame f = startBereit(datei(tmp.getRoot(), "liste.vok", LISTE).getPath());
        JPanel liste = feld(f, "jPanel2");
        // The list starts visible here, so the menu hides it and the button shows it again.
        klick(f, "jMVokShow");
        warte(() -> !liste.isVisible(), "Liste verborgen");
        klick(f, "jBtShow");
        warte(liste::isVisible, "Liste angezeigt");

        JTable tabelle = feld(f, "jTable1");
        // Cells are read-only until direct editing is switched on; after that, setValueAt writes
        // through to Vokabel.liste and enables saving.
        assertFalse(edt(() -> tabelle.isCellEditable(0, 1)));
        klick(f, "jMOptionDirectEdit");
        warte(() -> tabelle.isCellEditable(0, 1), "Direktbearbeitung");
        edt(() -> tabelle.setValueAt("Häuschen", 0, 1));
        assertEquals("Häuschen", Vokabel.liste.get(0).getBedeutung());
        assertTrue(f.jMDateiSaveCurrentFile.isEnabled());
    }

    @Test
    public void zuletztVerwendeteDateien() throws Exception {
        File a = datei(tmp.getRoot(), "a.vok", LISTE);
        File b = datei(tmp.getRoot(), "b.txt", "eins\tone\nzwei\ttwo\n");
        VokMainFrame f = startBereit(a.getPath());
        klick(f, "jMDateiOpen");
        waehleDatei(b);
        warte(() -> anzahl(f) == 2, "b geöffnet");
        JMenu recent = feld(f, "jMrecent");
        // The recent menu lists the newest file first, numbered from 1, and recent.ini is written
        // at once.
        assertEquals("1: " + b.getPath(), edt(() -> recent.getItem(0).getText()));
        assertEquals("2: " + a.getPath(), edt(() -> recent.getItem(1).getText()));
        assertTrue(lies(SETTINGS.resolve("recent.ini").toFile()).contains("1 = " + b.getPath()));

        // A recent file opens again; a missing one is removed when clicked.
        later(() -> recent.getItem(1).doClick());
        warte(() -> anzahl(f) == 5, "a wieder geöffnet");
        assertEquals("1: " + a.getPath(), edt(() -> recent.getItem(0).getText()));
        // b is deleted before its entry is clicked, so the click must remove it from the menu and
        // from recent.ini instead of opening it.
        assertTrue(b.delete());
        JMenuItem fehlt = edt(() -> recent.getItem(1));
        later(fehlt::doClick);
        warte(() -> recent.getMenuComponentCount() == 1, "fehlende Datei entfernt");
        assertFalse(lies(SETTINGS.resolve("recent.ini").toFile()).contains("b.txt"));

        // Resetting needs a confirmation and then empties both the menu and recent.ini.
        klick(f, "jMresetRecentFiles");
        antworte("zuletzt verwendeten Dateien", JOptionPane.YES_OPTION);
        warte(() -> recent.getMenuComponentCount() == 0, "zurückgesetzt");
        assertFalse(lies(SETTINGS.resolve("recent.ini").toFile()).contains("a.vok"));
    }

    @Test
    public void relativeStartdateiMitVollemPfad() throws Exception {
        // The file is started with a relative path, and the recent menu must show the absolute
        // one; finally deletes the file because build lies outside the temporary folder.
        File start = datei(new File("build"), "start.vok", LISTE);
        try {
            VokMainFrame f = startBereit("build/start.vok");
            JMenu recent = feld(f, "jMrecent");
            assertEquals("1: " + start.getAbsolutePath(), edt(() -> recent.getItem(0).getText()));
        } finally {
            start.delete();
        }
    }
}

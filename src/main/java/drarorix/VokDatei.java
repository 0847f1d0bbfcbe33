/*
 * Reads and writes the program's vocabulary (.vok), grammar (.grm) and saved-quiz (.abfr) files, a
 * plain-text export and the repetition-box lists, keeping every file option in shared static
 * fields. Opening and saving go through two JFileChooser helpers that propose folders and names
 * from JOptDlg.vokabelPfad and dateiPfadName. Readers load the whole file and let utf8Test skip a
 * UTF-8 byte order mark, then decode as UTF-8 or windows-1252. Text files hold tab-separated
 * entries for Vokabel.liste followed by a header line that dateiOpen and extractFontAndOptions
 * parse back into the option fields. Writers pick windows-1252 only when noUTFChars allows it,
 * otherwise UTF-8 with a BOM, and setzeMerker/liesMerker snapshot and restore the options around
 * loading a quiz.
 */
package drarorix;

import java.awt.Component;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 *  .vok / .grm:
 * Zeile 1-n: Vokabel und Bedeutung, durch Tabulator getrennt.
 * Danach (ggf. nach der Trennzeile "‡ <TAB>‡") folgt der Kopfsatz:
 * Die ersten 4 Ziffern enthalten die Sprachauswahl: erste zwei Ziffern: Code
 * der Vokabelsprache, zweite zwei Ziffern: Code der Bedeutungssprache.
 * Weichen die Locales vom Standard ab, folgt in " " Vok-Locale:Bed-Locale.
 * Danach je für Vokabel und Bedeutung: ,Font-Name,Größe,Optionen,Stil (b/i)
 * Optionen der Vokabel:
 * Bit 0: gesetzt, wenn ansEnde false ist
 * Bit 1: Zerlege Frage
 * Bit 2: Kommentare werden berücksichtigt
 * Option der Bedeutung: 1 für dbsWieFrage, sonst 0
 * Danach ,Beschreibung, das Zeichen ¸ und die Abfrage-Flags.
 *
 *  .abfr:
 * Binärformat über MeinDataOutputStream, bei Multibyte-Zeichen mit BOM.
 */
public class VokDatei
{

    /**
     * File-type codes that getFiletype returns and dateiOpen switches on; the chosen one is kept
     * in typ.
     */
    public static final int VOK = 0;
    public static final int GRM = 1;
    public static final int ABFR = 2;
    /**
     * Set by dateiOpen from the extension before reading, so it changes even when the read then
     * fails; it also decides how the header's query flag is read.
     */
    public static int typ = VOK;
    public static final String UTF8STR = "UTF-8";
    public static final String WINSTR  = "windows-1252";
    /**
     * UTF-8 byte order mark, written first in every UTF-8 file so that utf8Test recognizes the
     * encoding on reading.
     */
    public static final byte[] BYTE_BOM = {(byte)0xef, (byte)0xbb, (byte)0xbf};
    /**
     * The same mark as ints, because FileInputStream.read returns 0 to 255, while (byte)0xef is
     * -17 and would never compare equal.
     */
    public static int[] INT_BOM = { 0xef, 0xbb, 0xbf };

    // Fehlerkonstanten
    public static final int FILE_NOT_FOUND = 1;
    public static final int FILE_READ_ERROR = 2;
    public static final int FILE_WRITE_ERROR = 3;

    // Rückgabewerte der Dateidialoge
    public static final int FILE_DLG_OK = 0;
    /**
     * Returned when the user cancels a dialog; 0 means success and the positive codes above are
     * errors.
     */
    public static final int FILE_DLG_CANCEL = -1;

    /**
     * Purpose codes for the save and open dialogs; the two repetition-box values are also passed
     * to dateiSpeichern as wdhtyp.
     */
    public static final int VOKABEL_FILE = 0;
    public static final int ABFRAGE_FILE = 1;
    public static final int EXPORT_FILE = 2;
    public static final int WDHVOK_FILE = 128;
    public static final int WDHGRM_FILE = 256;

    /**
     * Taken once at class load; a locale equal to it is not written into a file, and a file
     * without locale data resets both locales to it.
     */
    public static final Locale DEF_LOCALE = Locale.getDefault();
    /**
     * A value of "\\" is treated as Windows, for the default documents folder and for turning
     * stored paths into '/' form.
     */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    // Optionen des Kopfsatzes
    public static Font defaultFont;
    /**
     * Header option of the meaning side (value 1) and a plain boolean in .abfr files.
     */
    public static boolean dbsWieFrage;
    public static boolean noComments = true;
    public static boolean zerlegeFrage = false;
    public static boolean ansEnde = true;
    public static boolean nur1Abfr = false;
    public static boolean abfrUmk, zufAbfr, vokAbfr;
    public static boolean isGrammar = false;
    /**
     * Merker fields hold the snapshot that setzeMerker takes and liesMerker puts back.
     */
    public static boolean isGrammarMerker, vokAbfrMerker, zufAbfrMerker, abfrUmkMerker;
    public static boolean dbsWieFrageMerker, noCommentsMerker, nur1AbfrMerker;
    /**
     * Set once a saved quiz (.abfr) has been read by dateiOpen.
     */
    public static boolean istEingeleseneAbfrage = false;
    public static boolean geaendert = false;
    /**
     * Language codes, written as two digits each in the header; reading caps both at 5.
     */
    public static int vokSpr = 0;
    public static int bedSpr = 1;
    public static int vokSprMerker, bedSprMerker;
    public static Font vokFont = null;
    public static Font bedFont = null;
    public static Font vokFontMerker, bedFontMerker;
    public static Locale vokLocaleMerker, bedLocaleMerker;
    public static Locale vokLocale = DEF_LOCALE;
    public static Locale bedLocale = DEF_LOCALE;

    public static String beschreibung = "";
    /**
     * Path of the last file opened or saved through dateiSpeichernUnter, with '/' separators on
     * Windows, and emptied after a failed open; it also seeds the save dialog's proposal.
     */
    public static String dateiPfadName = "";
    public static String dateiPfadNameMerker, beschreibungMerker;
    /**
     * Repetition-box paths; isGrammar decides which one readWdhKiste and writeWdhKiste use.
     */
    public static String wdhVokPfadName = "";
    public static String wdhGrmPfadName = "";

    /**
     * Returns the part after the last '/', or the whole string when there is none, since
     * lastIndexOf gives -1 and -1+1 is 0; "x/y/a.vok" gives "a.vok". It matches dateiPfadName,
     * whose separators are turned into '/'.
     */
    public static String holeDateiNamen(String pfad)
    {
        return pfad.substring(pfad.lastIndexOf("/")+1);
    }

    /**
     * Shows an open dialog and returns the chosen path, or null when the user cancels or picks a
     * file that does not exist, after showing an error message in the second case.
     */
    private static String jfcOpenFilename(Component win, int openWhat)
    {
        JFileChooser jfch = new JFileChooser();
        File vorgabe;

        // Without a configured folder the dialog starts in the user's home, on Windows in its
        // documents subfolder.
        if (JOptDlg.vokabelPfad.equals(""))
        {
            vorgabe = new File(System.getProperty("user.home"));

            if (FILE_SEPARATOR.equals("\\"))
                vorgabe = new File(vorgabe.getAbsolutePath().concat(FILE_SEPARATOR+"documents"));
        }
        else
        {
            // For a relative configured path only its last name element is appended directly to
            // VokMainFrame.applicationPath, so "sub/voks" becomes applicationPath+"voks".
            vorgabe = new File(JOptDlg.vokabelPfad);
            if (!vorgabe.isAbsolute())
                vorgabe = new File(VokMainFrame.applicationPath+vorgabe.getName());
        }

        jfch.setCurrentDirectory(vorgabe);

        // A fresh chooser holds only the "all files" filter at index 0, so the filters added here
        // start at index 1.
        if (openWhat == VOKABEL_FILE)
            jfch.addChoosableFileFilter(new FileNameExtensionFilter("Drarorix- und Text-Dateien (*.vok; *.txt)", "vok", "txt"));
        else
            if (jfch.getChoosableFileFilters().length == 1)
            {
                jfch.addChoosableFileFilter(new FileNameExtensionFilter("Drarorix-Dateien (*.vok;*.grm;*.abfr)",
                                                                                            "vok", "grm", "abfr", "vokx", "abfx"));
                jfch.addChoosableFileFilter(new FileNameExtensionFilter("Vokabel-, Grammatik-Dateien (*.vok; *.grm)",
                                                                                            "vok", "grm"));
                jfch.addChoosableFileFilter(new FileNameExtensionFilter("Gespeicherte Abfragen (*.abfr)", "abfr"));
            }
        // Index 1 selects the first filter added above as the active one.
        jfch.setFileFilter(jfch.getChoosableFileFilters()[1]);
        jfch.setDialogType(JFileChooser.OPEN_DIALOG);
        
        if (jfch.showOpenDialog(win) != JFileChooser.APPROVE_OPTION)
            return null;
        else if (!jfch.getSelectedFile().exists())
        {
            JOptionPane.showMessageDialog(win,
                        "Die angegebene Datei existiert nicht.", "Fehler beim Öffnen", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        else
            return jfch.getSelectedFile().getPath();
    }

    /**
     * Returns the chosen save path or null when the user cancels or declines to overwrite; the
     * path is returned as typed, and callers that need an extension add it themselves.
     */
    public static String jfcSaveFilename(Component win, int saveWhat)
    {
        JFileChooser jfch = new JFileChooser();
        String vorschlag = dateiPfadName;
        String defaultExtension;
        String beschreib;

        // Repetition boxes propose their own stored path instead of the current file.
        if (saveWhat == WDHVOK_FILE)
            vorschlag = wdhVokPfadName;
        if (saveWhat == WDHGRM_FILE)
            vorschlag = wdhGrmPfadName;

        // Maps the purpose to the filter text and the extension used for both the filter and the
        // proposed name; an unknown purpose gets placeholder values.
        switch(saveWhat)
        {
            case VOKABEL_FILE:
                beschreib = isGrammar ? "Grammatik-Datei" : "Vokabel-Datei";
                defaultExtension = isGrammar ? "grm" : "vok";
                break;

            case ABFRAGE_FILE:
                beschreib = "Abfrage-Datei";
                defaultExtension = "abfr";
                break;

            case WDHVOK_FILE:
                beschreib = "Vokabeldatei";
                defaultExtension = "vok";
                break;
                
            case WDHGRM_FILE:
                beschreib = "Grammatikdatei";
                defaultExtension = "grm";
                break;
                
            case EXPORT_FILE:
                beschreib = "Export als Text";
                defaultExtension = "txt";
                break;
                
            default:
                beschreib = "Error";
                defaultExtension = "oops";
        }
        
        // With no proposal the dialog starts in the configured folder, in the user's home when
        // none is set, or in the application folder for ".".
        if (vorschlag.equals(""))
        {
            vorschlag = JOptDlg.vokabelPfad;
            if (vorschlag.equals(""))
                vorschlag = System.getProperty("user.home");
            else if (vorschlag.equals("."))
                vorschlag = VokMainFrame.applicationPath;
            jfch.setCurrentDirectory(new java.io.File(vorschlag));
        }
        else
        {
            // Swaps a known extension for the default one, so "lektion.grm" saved as a quiz
            // proposes "lektion.abfr"; for VOKABEL_FILE a ".vok" name keeps its ".vok" even in
            // grammar mode.
            if (!vorschlag.toLowerCase().endsWith("."+defaultExtension))
            {
                if (vorschlag.toLowerCase().endsWith(".vokx"))
                    vorschlag = vorschlag.substring(0, vorschlag.toLowerCase().lastIndexOf(".vokx")) + "."+defaultExtension;
                else if (vorschlag.toLowerCase().endsWith(".grm"))
                    vorschlag = vorschlag.substring(0, vorschlag.toLowerCase().lastIndexOf(".grm")) + "."+defaultExtension;
                else if (vorschlag.toLowerCase().endsWith(".abfr"))
                    vorschlag = vorschlag.substring(0, vorschlag.toLowerCase().lastIndexOf(".abfr")) + "."+defaultExtension;
                else if (saveWhat != VOKABEL_FILE && vorschlag.toLowerCase().endsWith(".vok"))
                    vorschlag = vorschlag.substring(0, vorschlag.toLowerCase().lastIndexOf(".vok")) + "."+defaultExtension;
            }
            // Repetition boxes get a title naming the box type, built from the purpose code.
            if ((saveWhat == WDHVOK_FILE) || (saveWhat == WDHGRM_FILE))
            {
                jfch.setDialogType(JFileChooser.CUSTOM_DIALOG);
                jfch.setDialogTitle("Wiederholungskiste für " + (saveWhat == WDHVOK_FILE?"Vokabeln": "Grammatikfragen")+" festlegen");
                if (vorschlag.equals(""))
                    vorschlag = JOptDlg.vokabelPfad.concat(FILE_SEPARATOR) + "Wiederholungskiste";
                jfch.setSelectedFile(new File(vorschlag));
            }
            else
                jfch.setSelectedFile(new File(vorschlag));
        }
        // As in the open dialog, a filter is added only to a chooser that has just the default
        // one, and index 1 then selects it.
        if (jfch.getChoosableFileFilters().length == 1)
            jfch.addChoosableFileFilter(new FileNameExtensionFilter(beschreib + " (*." + defaultExtension +")", defaultExtension));
        jfch.setFileFilter(jfch.getChoosableFileFilters()[1]);
        jfch.setDialogType(JFileChooser.SAVE_DIALOG);
        // Only a proposal without a folder of its own is put into the configured folder.
        if (new File(vorschlag).getParent() == null)
            jfch.setCurrentDirectory(new File(JOptDlg.vokabelPfad));
        // A repetition box is only chosen here, not yet written, hence the plain OK button.
        if ((saveWhat == WDHVOK_FILE) || (saveWhat == WDHGRM_FILE))
            jfch.setApproveButtonText("OK");

        Object[] opt = {"Ja","Nein"};

        // Overwriting needs an explicit "Ja"; "Nein" is the preselected button, and closing the
        // question also returns null. Repetition boxes skip the question.
        if (jfch.showSaveDialog(win) != JFileChooser.APPROVE_OPTION)
            return null;
        else if (jfch.getSelectedFile().exists() && (saveWhat != WDHVOK_FILE) && (saveWhat != WDHGRM_FILE) &&
                (JOptionPane.showOptionDialog(win,
                "Die Datei existiert bereits.\nMöchten Sie die vorhandene Datei überschreiben?",
                "Speichern", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, opt, opt[1]) != JOptionPane.YES_OPTION))
            return null;
        else
            return jfch.getSelectedFile().getPath();
    }

    /**
     * Picks the encoding as the other writers do: windows-1252 when possible, otherwise UTF-8 with
     * a BOM. The return value is always FILE_DLG_OK, and failing to open the file only shows a
     * message.
     */
    public static int writeWdhKiste(Component win, ArrayList<String> sl )
    {
        // Stays FILE_DLG_OK on every path through this method.
        int ret = FILE_DLG_OK;

        try
        {
            // noUTFChars returns false outside Windows, so there the list is always written as
            // UTF-8 with a BOM.
            boolean vok16compatible = noUTFChars(sl);         
            try (PrintStream prst = new PrintStream(isGrammar ? wdhGrmPfadName : wdhVokPfadName, vok16compatible ? WINSTR : UTF8STR))
            {
                if (!vok16compatible)
                    prst.write(BYTE_BOM, 0, BYTE_BOM.length);
                // One line per string, ended by the platform line separator through println.
                for (int i=0; i<sl.size(); i++)
                    prst.println(sl.get(i));
            }
        }
        catch (FileNotFoundException ex)
        {
            JOptionPane.showMessageDialog(win, "Fehler beim Schreiben.");
        } catch (UnsupportedEncodingException ex)
        {

        }

        return ret;
    }

    /**
     * Appends each line of the repetition box chosen by isGrammar to sl without clearing it first;
     * returns FILE_NOT_FOUND when the file cannot be opened and FILE_READ_ERROR on a failed read.
     */
    public static int readWdhKiste(ArrayList<String> sl)
    {
        int ret = FILE_DLG_OK;
        boolean weiter = true;

        try
        {  
            FileInputStream fis = new FileInputStream((isGrammar? wdhGrmPfadName : wdhVokPfadName));           
            byte[] buff = new byte[2048];
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
              
            try 
            {
                // utf8Test leaves the stream after a BOM or back at position 0, so the loop below
                // collects only the content.
                boolean utf8 = utf8Test(fis);
                int z;
                do
                {
                    // read returns -1 at the end of the file, which ends the loop.
                    z = fis.read(buff);
                    if (z > 0)
                        bs.write(buff, 0, z);
                } while (z > 0);             

                // The whole file is decoded at once, so a UTF-8 sequence split across two
                // 2048-byte chunks still decodes correctly.
                BufferedReader br = new BufferedReader(new StringReader(bs.toString(utf8?UTF8STR:WINSTR)));
                String ss = "";    
                while (weiter && (ss = br.readLine()) != null)
                    sl.add(ss);
                fis.close();
            }
            catch (IOException ex)
            {
                ret = FILE_READ_ERROR;
            }
        }
        catch (FileNotFoundException ex)
        {
            ret = FILE_NOT_FOUND;
        }
        
        return ret;
    }

   /**
    * Appends entries from a chosen .vok or .txt file to Vokabel.liste, keeping what is already in
    * the list; a header after the entries is not read. Returns FILE_DLG_CANCEL when no file was
    * chosen.
    */
   public static int importFromVokOrText(Component w)
    {
        String file = jfcOpenFilename(w, VOKABEL_FILE);
        int ret = FILE_DLG_CANCEL;
        boolean weiter = true;

        if (file != null)
        {
            try
            {
                ret   = FILE_DLG_OK;
                FileInputStream fis = new FileInputStream(file);
                byte[] buff_byte = new byte[4096];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try
                {
                    boolean utf8 = utf8Test(fis);
                    int z;
                    do
                    {
                        z = fis.read(buff_byte);
                        if (z > 0)
                            baos.write(buff_byte, 0, z);
                    }
                    while (z > 0);
                    BufferedReader br = new BufferedReader(new StringReader(baos.toString(utf8?UTF8STR:WINSTR)));
                   // The reader is closed when the block ends.
                   try (br)
                    {
                        String ss = "";
                        while (weiter && (ss = br.readLine()) != null)
                        {
                            // The "‡" test comes first because the separator line "‡ \t‡" contains
                            // a tab; an empty line or a header line has no tab and also ends the
                            // import.
                            if (ss.startsWith("‡")) 
                                weiter = false;
                            else if (ss.indexOf('\t') == -1) 
                                weiter = false;

                            // Once weiter is false the ending line is not added, and the loop
                            // condition stops before reading another line.
                            if (weiter)
                                Vokabel.liste.add(holeVokabelAusString(ss));
                        }
                    }       
                }
                catch (IOException ex) 
                {
                    ret = FILE_READ_ERROR;
                }
                try
                { 
                    fis.close();
                }
                catch (IOException ex)
                {
                    ret = FILE_READ_ERROR;
                }
            }
            catch (FileNotFoundException ex)
            {
                JOptionPane.showMessageDialog(w, "Die Datei wurde nicht gefunden.");
            }
        }
        return ret;
    }

   /*
    * Liest Abfrage-, Vokabel- und Grammatikdateien ein.
    * Wenn startFile null (= Dateiname nicht mitgegeben),
    * wird der Dateiname über eine Dialogbox vom Benutzer erfragt.
    */
    public static int dateiOpen(VokMainFrame w, String startFile)
    {
        // The unused variable de later collects the header text.
        String filename = (startFile == null) ? jfcOpenFilename(w, ABFRAGE_FILE) : startFile, de;
        int ret = FILE_DLG_OK;
        FileInputStream fis;
        boolean weiter = true;
        
        if (filename != null)
        {
            // Any extension other than .grm and .abfr is read as a vocabulary text file.
            typ = getFiletype(filename);
            
            switch (typ)
            {
                 case VOK:
                 case GRM:
                     try
                     {
                        fis = new FileInputStream(filename);
                        String ss="", s = "";
                        boolean utf8;
                        byte[] buff_byte = new byte[8192];
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int z;
                        // Resets the header options so that fields missing from the file take
                        // defaults; isGrammar then comes from the extension alone.
                        initOptions();
                        isGrammar = (typ == GRM);
                        
                        try
                        {
                            utf8 = utf8Test(fis);
                            do
                            {
                                z = fis.read(buff_byte);
                                if (z > 0)
                                    baos.write(buff_byte, 0, z);
                            }
                            while (z > 0);

                            s = baos.toString(utf8?UTF8STR:WINSTR);
                           fis.close();
                        }
                        catch (IOException ex)
                        {
                            // After a read error s stays empty, so the list below is cleared, no
                            // entries follow, and the header counts as missing.
                            ret = FILE_READ_ERROR;
                        }

                        BufferedReader br = new BufferedReader(new StringReader(s));
                       try (br)
                        {
                            ss="";
                            // Removing the list from itself empties it, so the entries of a
                            // previously opened file are discarded.
                            Vokabel.liste.removeAll(Vokabel.liste);
                            // The new separator "‡ \t‡" or the old line "‡" ends the entries and
                            // the next line becomes the header; otherwise the first line without a
                            // tab ends them and is itself the header, such as
                            // "0103,,8,000000,,,8,000001,,Lektion¸5".
                            while (weiter && (ss = br.readLine()) != null)
                            {
                                if (ss.startsWith("‡ \t‡"))   // Neues Escape ":TAB:‡"
                                {
                                    weiter = false;
                                    ss = br.readLine();
                                }
                                else if (ss.equals("‡"))      // Altes Escape "‡"
                                {
                                    weiter = false;
                                    ss = br.readLine();
                                }

                                if (ss == null || ss.indexOf('\t') == -1)  // offensichtlich fehlt ein Tab in der Vokabel-Zeile
                                    weiter = false;

                                if (weiter)
                                    Vokabel.liste.add(holeVokabelAusString(ss));
                            }


                             // Jetzt den Rest der Datei lesen: Kopfzahlen und Font

                            de = (ss == null ? "" : ss);
                            // Lines after the first header line are joined with "\n", so a
                            // description written across several lines comes back intact.
                            while ((ss = br.readLine()) != null)
                                de += ("\n" + ss);

                            // These two are set again after initOptions, so a header without a
                            // font part leaves ansEnde true and zerlegeFrage false.
                            ansEnde = true; zerlegeFrage = false;
                            // With fewer than four header characters no language codes are read;
                            // vokSpr, bedSpr and beschreibung keep the values initOptions gave
                            // them.
                            if (de.length() < 4)
                                vokFont = bedFont = null;
                            else
                            {
                                // The first four digits are two codes: "0103" gives vokSpr 1 and
                                // bedSpr 3.
                                vokSpr   = Integer.decode(de.substring(0,2));
                                if (vokSpr   > 5) vokSpr = 5;
                                bedSpr   = Integer.decode(de.substring(2,4));
                                if (bedSpr   > 5) bedSpr = 5;
                                // The rest starts either with a quoted locale block or with the
                                // comma before the font fields.
                                de       = de.substring(4);
                                
                                //Locales extrahieren
                                if(de.startsWith("\""))
                                {
                                    // The quoted block has the form "vok:bed", for example
                                    // "de_DE:en_US". The part after the '_' is taken as the
                                    // country; a side without one, such as "en", is language only.
                                    String lv = de.substring(1,1+de.substring(1).indexOf('"')), lb = lv.split(":")[1];
                                    // The left side of "vok:bed" belongs to the vocabulary, the
                                    // right side to the meaning.
                                    lv = lv.split(":")[0];
                                    vokLocale = holeLocale(lv);
                                    bedLocale = holeLocale(lb);
                                    // Skips past the closing quote: for "\"de_DE:en_US\",Arial,…"
                                    // the rest begins at ",Arial".
                                    de = de.substring(2+de.substring(1).indexOf('"'));
                                }
                                else  
                                {
                                    // A header without a locale block means both sides use the
                                    // default locale.
                                    if (!vokLocale.equals(DEF_LOCALE)) 
                                        vokLocale = DEF_LOCALE;
                                    if (!bedLocale.equals(DEF_LOCALE)) 
                                        bedLocale = DEF_LOCALE;
                                }
                                
                                if (de.length() > 0)
                                {
                                    // substring(1) drops the leading comma; the first call
                                    // consumes the vocabulary's name, size, options and style
                                    // fields, the second consumes the same fields for the meaning
                                    // and returns what follows, such as "Lektion¸5".
                                    de = extractFontAndOptions(de.substring(1), true);
                                    de = extractFontAndOptions(de, false);
                                }

                                // Query defaults for a header that has no '¸' and flag part.
                                nur1Abfr = true; vokAbfr = true; zufAbfr = true; abfrUmk = false;
                                if (de.indexOf('¸') > -1)
                                {
                                    beschreibung  = de.substring(0, de.indexOf('¸'));
                                    // Bit 2 clear means only one solution is asked; bit 0 is
                                    // vokAbfr for vocabulary files, while grammar files use bit 0
                                    // for zufAbfr and bit 1 for abfrUmk. Flag 5 in a .vok gives
                                    // nur1Abfr false and vokAbfr true.
                                    int flag = Integer.decode(de.substring(de.indexOf('¸')+1));
                                    nur1Abfr = (flag & 4) == 0;
                                    if (typ == VOK)
                                        vokAbfr = (flag & 1) == 1;
                                    else
                                    {
                                        zufAbfr = (flag & 1) == 1;
                                        abfrUmk = (flag & 2) == 2;
                                    }
                                }
                                else
                                    beschreibung = de;
                            }

                           br.close();
                        }               
                        catch (IOException ex) 
                        {
                            ret = FILE_READ_ERROR;
                        }         
                    }
                    catch (FileNotFoundException ex)
                    {
                        ret = FILE_NOT_FOUND;
                    }
                    break;

                // The fields are read in exactly the order abfrageSpeichern writes them, so any
                // change to one side must be made on the other too.
                case ABFR:
                    try (MeinDataInputStream mdis = new MeinDataInputStream(fis = new FileInputStream(new File(filename))))
                    {
                        // utf8Test works on the underlying stream before mdis reads anything and
                        // skips the BOM when there is one; its result goes to setUTF8.
                        mdis.setUTF8(utf8Test(fis));
                        // The first number is the highest index, so c+1 entries follow: 2 means
                        // three entries.
                        int c = mdis.readInt_();
                        JQuestDlg.abfrageMaxIndex = c;
                        for (int i=0;i<=JQuestDlg.abfrageMaxIndex; i++)
                        {
                            String s1 = mdis.readString();
                            String s2 = mdis.readString();
                            Vokabel v = new Vokabel(s1,s2);
                            v.setFehler(mdis.readBoolean());
                            JQuestDlg.abfrageListe.add(v);
                        }
                        // The third value fills the slot that abfrageSpeichern writes from
                        // JQuestDlg.stopTime.
                        JQuestDlg.fehlerZahl        = mdis.readInt_();
                        JQuestDlg.antwortZeichenAnzahl = mdis.readInt_();
                        JQuestDlg.abfrageZeit       = mdis.readUnsignedShort_();
                        // Called before the rest of this header is read, so the snapshot keeps the
                        // options and path that were active before this quiz was loaded.
                        setzeMerker();
                        dateiPfadName      = filename;
                        istEingeleseneAbfrage  = true;
                        // The writer adds 0x40 to a code when a locale string follows: stored 0x43
                        // gives vokSpr 3 and reads the locale next.
                        vokSpr = mdis.readUnsignedShort_();

                        // Bit 0x40 kennzeichnet ein mitgespeichertes Locale
                        if ((vokSpr & 0x40) == 0x40)    
                        {
                            vokSpr -= 0x40;
                            vokLocale = holeLocale(mdis.readString());
                        }
                        else if (!vokLocale.equals(DEF_LOCALE)) vokLocale = DEF_LOCALE;
                        bedSpr = mdis.readUnsignedShort_();
                        if ((bedSpr & 0x40) == 0x40)    // Bit 0x40 kennzeichnet ein mitgespeichertes Locale
                        {
                            bedSpr -= 0x40;
                            bedLocale = holeLocale(mdis.readString());
                        }
                        else if (!bedLocale.equals(DEF_LOCALE)) bedLocale = DEF_LOCALE;

                        // From here on the order is: question count, description, six booleans,
                        // then the two font blocks and the repetition-box byte.
                        JQuestDlg.originalFragenAnzahl   = mdis.readInt_();
                        beschreibung       = mdis.readString();
                        JQuestDlg.standardRichtung = mdis.readBoolean();
                        isGrammar        = mdis.readBoolean();
                        zufAbfr       = mdis.readBoolean();
                        dbsWieFrage    = mdis.readBoolean();
                        noComments      = mdis.readBoolean();
                        nur1Abfr        = mdis.readBoolean();

                        String fontName;
                        fontName = mdis.readString();
                        vokFontMerker = vokFont;

                        // The writer stores a style byte only after a non-empty font name; bit 0
                        // means bold and bit 1 italic, and the size is always set to 14 because
                        // the file does not store one.
                        if (fontName.isEmpty())
                            vokFont = null;
                        else
                        {
                            c = mdis.read();
                            int fontStyle = 0;
                            if ((c & 2) != 0) 	fontStyle += Font.ITALIC;
                            if ((c & 1) != 0) 	fontStyle += Font.BOLD;
                            vokFont = new Font(fontName, fontStyle, 14);
                        }

                        fontName = mdis.readString();
                        bedFontMerker = bedFont;
                        if (fontName.isEmpty())
                            bedFont = null;
                        else
                        {
                            c = mdis.read();
                            int fontStyle = 0;
                            if ((c & 2) != 0) 	fontStyle += Font.ITALIC;
                            if ((c & 1) != 0) 	fontStyle += Font.BOLD;
                            bedFont = new Font(fontName, fontStyle, 14);
                        }

                        // Fehlt das Flag am Dateiende, ist es keine Wiederholungskiste.
                        c=mdis.read();
                        // Only the value 1 marks a repetition box; every other byte means it is
                        // not one.
                        switch(c)
                        {
                            case -1:
                            case 0x00:
                                JQuestDlg.istWdhKiste = false;
                                break;
                            case 0x01:
                                JQuestDlg.istWdhKiste = true;
                                break;
                            default:
                                JQuestDlg.istWdhKiste = false;
                        }

                       // The query counters start again at 1 for the loaded quiz.
                       JQuestDlg.wieOftAbfragen = 1;
                       JQuestDlg.abfrageZaehler = 1;
                       mdis.close();
                    }
                    catch (IOException ex)
                    {
                        // Any read error in a quiz file is reported as FILE_NOT_FOUND.
                        ret = FILE_NOT_FOUND;
                    }
            } // switch (typ...
            
            // On success the path is kept in '/' form; the regex "\\\\" matches a single
            // backslash, so "C:\\v\\a.vok" becomes "C:/v/a.vok". On failure the path is emptied.
            if (ret == FILE_DLG_OK)
            {
	        dateiPfadName = filename;
                if (FILE_SEPARATOR.equals("\\"))
                    dateiPfadName = dateiPfadName.replaceAll("\\\\", "/");
            }
            else
                dateiPfadName = "";
        } // if (filename...
        else 
            ret = FILE_DLG_CANCEL;
        
        return ret;
    }

    /**
     * Splits only at the first tab, so "a\tb\tc" gives vocabulary "a" and meaning "b\tc". The line
     * must contain a tab, which every caller checks first.
     */
    private static Vokabel holeVokabelAusString(String zeile)
    {
        int tabpos = zeile.indexOf('\t');
        return new Vokabel(zeile.substring(0, tabpos), zeile.substring(tabpos + 1));
    }

    /** "de_DE" gives language and country; a value without a '_', such as "en", is language only. */
    private static Locale holeLocale(String s)
    {
        // Only the first two parts are used, so "ja_JP_JP" keeps language and country and drops
        // the variant.
        return new Locale(s.split("_")[0], s.contains("_") ? s.split("_")[1] : "");
    }

    /**
     * Copies the current options and path into the Merker fields; vokAbfr, abfrUmk, ansEnde and
     * zerlegeFrage are not part of the snapshot.
     */
    private static void setzeMerker()
    {
        vokSprMerker      = vokSpr;
        bedSprMerker      = bedSpr;
        vokLocaleMerker   = vokLocale;
        bedLocaleMerker   = bedLocale;
        beschreibungMerker   = beschreibung;
        isGrammarMerker      = isGrammar;
        zufAbfrMerker   = zufAbfr;
        dbsWieFrageMerker     = dbsWieFrage;
        noCommentsMerker       = noComments;
        nur1AbfrMerker    = nur1Abfr;
        vokFontMerker     = vokFont;
        bedFontMerker     = bedFont;
        dateiPfadNameMerker   = dateiPfadName;
    }

    /**
     * Puts back exactly the fields that setzeMerker saved, undoing what loading a quiz changed in
     * them.
     */
    public static void liesMerker()
    {
        vokSpr      = vokSprMerker;
        bedSpr      = bedSprMerker;
        vokLocale   = vokLocaleMerker;
        bedLocale   = bedLocaleMerker;
        beschreibung   = beschreibungMerker;
        isGrammar        = isGrammarMerker;
        zufAbfr   = zufAbfrMerker;
        dbsWieFrage     = dbsWieFrageMerker;
        noComments       = noCommentsMerker;
        nur1Abfr    = nur1AbfrMerker;
        vokFont     = vokFontMerker;
        bedFont     = bedFontMerker;
        dateiPfadName   = dateiPfadNameMerker;
    }
    
    private static int getFiletype(String f)
    {
        // Any unknown extension, such as .txt or .vokx, and a name without a '.' are read as a
        // vocabulary file.
        String ext = f.lastIndexOf('.') < 0 ? "" : f.substring(f.lastIndexOf('.'));
        
        // The comparison ignores case, so "A.VOK" is a vocabulary file.
        if (ext.equalsIgnoreCase(".vok"))  return VOK;
        else if (ext.equalsIgnoreCase(".grm")) return GRM;
        else if (ext.equalsIgnoreCase(".abfr")) return ABFR;
        else                               return VOK;
    }

    /**
     * Asks for a name, writes the file and, on success, records the name with the extension that
     * dateiSpeichern also appends, so "lektion" becomes "lektion.vok" both on disk and in
     * dateiPfadName.
     */
    public static int dateiSpeichernUnter(Component w)
    {
        String f = jfcSaveFilename(w, VOKABEL_FILE);
        if (f == null)
            return FILE_DLG_CANCEL;
        else
        {
            int retCode = dateiSpeichern(f, VOKABEL_FILE);
            if (retCode == FILE_DLG_OK)
            {
                dateiPfadName = f.toLowerCase().endsWith(isGrammar ? ".grm" : ".vok") ? f : f + (isGrammar ? ".grm" : ".vok");
                if (FILE_SEPARATOR.equals("\\"))
                    dateiPfadName = dateiPfadName.replaceAll("\\\\", "/");
            }
            return retCode;
        }
    }

    /**
     * Writes the text format: for VOKABEL_FILE the entries and, when needed, the separator, then
     * the header line in every case. Repetition-box types write only the header, with empty font
     * fields, all-solutions set, and a fixed description.
     */
    public static int dateiSpeichern(String filename, int wdhtyp)
    {
        int     ret = FILE_DLG_OK;
        String lv, lb;

        // Only normal files get the extension; "lektion" in grammar mode becomes "lektion.grm".
        if ((wdhtyp != WDHVOK_FILE) && (wdhtyp != WDHGRM_FILE))
        { 
            if (isGrammar)
            {
                if (!filename.toLowerCase().endsWith(".grm"))
                    filename = filename + ".grm";
            }
            else
            { 
                if (!filename.toLowerCase().endsWith(".vok"))
                    filename = filename + ".vok";
            }
        }
        
        try
        {
            // The description is checked as well, because it is written into the header.
            boolean ohneMBC = noUTFChars(true, Vokabel.liste);
            PrintStream prst = new PrintStream(filename, ohneMBC?WINSTR:UTF8STR);
            // The BOM comes first so that utf8Test finds it when the file is read again.
            if (!ohneMBC) prst.write(BYTE_BOM);
            if (wdhtyp == VOKABEL_FILE)
            { 
                // Each entry becomes one line "vocabulary<TAB>meaning", the format
                // holeVokabelAusString splits.
                Vokabel.liste.stream().map((vo) -> {
                    prst.print(vo.getVokabel()+"\t"); 
                    return vo; 
                }).forEachOrdered((vo) -> {
                    prst.println(vo.getBedeutung()); 
            });
            
            // Without a tab or newline in the description the header line has no tab, and
            // dateiOpen finds it as the first tab-free line; otherwise the separator marks it.
            if (beschreibung.indexOf('\t') >= 0 || beschreibung.indexOf('\n') >= 0)
                prst.println("‡ \t‡");
            }  
            
            // Two zero-padded digits each, so vokSpr 1 and bedSpr 3 give "0103".
            prst.print(String.format("%02d%02d", vokSpr, bedSpr));
            // Locales are written as their toString form, such as "de_DE", which holeLocale splits
            // again.
            if (!vokLocale.equals(Locale.getDefault()) || !bedLocale.equals(Locale.getDefault()))
            {
                lv = vokLocale.toString();
                lb = bedLocale.toString();
                prst.print("\""+lv+":"+lb+"\"");
            }
            
            // Bit 0 for ansEnde false, bit 1 for zerlegeFrage, bit 2 for comments; ansEnde false
            // with zerlegeFrage true gives "000003". Integer.decode reads the zero-padded digits
            // as octal, which gives the same value for flags up to 7.
            int flag = 0;
	    if (!ansEnde)	flag++;
            if (zerlegeFrage)	flag += 0x02;
            if (!noComments)	flag += 0x04;
            
            // Without a font the fields are an empty name and size 8; with one the size is always
            // written as 12, followed by "b" and/or "i" for the style.
            if (vokFont == null || wdhtyp == WDHVOK_FILE || wdhtyp == WDHGRM_FILE)
                 prst.print(String.format(",,8,%06d,",flag));
            else
            { 
                prst.print(","+vokFont.getFontName()+",12,"+String.format("%06d,",flag));
                if (vokFont.isBold())   prst.print("b");
                if (vokFont.isItalic()) prst.print("i");
            }
            
            // The meaning side stores only dbsWieFrage as its option, 1 or 0.
            if (bedFont == null || wdhtyp == WDHVOK_FILE || wdhtyp == WDHGRM_FILE)
                prst.print(String.format(",,8,%06d,", dbsWieFrage?1:0));
            else
            {
                    prst.print(","+bedFont.getFontName()+",12,"+String.format("%06d,",dbsWieFrage?1:0));
                    if (bedFont.isBold()) prst.print("b");
                    if (bedFont.isItalic()) prst.print("i");
            }
            
            // Vocabulary files and vocabulary boxes store vokAbfr in bit 0; grammar files and
            // grammar boxes store zufAbfr in bit 0 and abfrUmk in bit 1.
            flag = 0;
            if ((!isGrammar && wdhtyp != WDHGRM_FILE) || wdhtyp == WDHVOK_FILE)
            {
                if (vokAbfr)  flag++;
            }
            else
            { 
                if( zufAbfr) flag++;
                if (abfrUmk) flag += 2;
            }
            // Bit 2 set means all solutions are asked (dateiOpen reads nur1Abfr from a clear bit);
            // a repetition box always asks all of them.
            if (!nur1Abfr || wdhtyp == WDHVOK_FILE || wdhtyp == WDHGRM_FILE)    flag += 4;
            // The description is followed by '¸' and then the flag number, which dateiOpen splits
            // at the '¸': ",Lektion¸5".
            String wdhk =  "Wiederholungskiste für ";
            prst.print(","+((wdhtyp == WDHVOK_FILE) ? wdhk.concat("Vokabeln")
                            : (wdhtyp == WDHGRM_FILE) ? wdhk.concat("Grammatikfragen")
                            : beschreibung) + "¸");
            prst.println(""+flag);
            prst.close();
        }
        catch (IOException ex)
        {
            // Any write error is reported as FILE_NOT_FOUND.
            ret = FILE_NOT_FOUND;
        }
        return ret;
    }

    /**
     * Writes the current quiz in the binary order that dateiOpen reads back for .abfr files.
     */
    public static int abfrageSpeichern(Component w)
    {
        int result = FILE_DLG_OK;
        String filename = jfcSaveFilename(w, ABFRAGE_FILE);

        if (filename == null)
            return FILE_DLG_CANCEL;
        else
        {
            // A name not ending in "abfr" gets ".abfr", so "test" becomes "test.abfr".
            if (!filename.toLowerCase().endsWith("abfr"))
                filename += ".abfr";
            try
            {
                // The description is checked as well, because it is also written.
                boolean keinMultibyteZeichen = noUTFChars(true, JQuestDlg.abfrageListe);
                MeinDataOutputStream mdos = new MeinDataOutputStream(new FileOutputStream(filename), keinMultibyteZeichen);
                try {
                    if (!keinMultibyteZeichen)
                        mdos.write(BYTE_BOM);
                    // The highest index is written first, and entries 0 to that index follow.
                    mdos.writeInt_(JQuestDlg.abfrageMaxIndex);
                    for (int q=0;q<=JQuestDlg.abfrageMaxIndex;q++)
                    {
                        mdos.writeString(JQuestDlg.abfrageListe.get(q).getVokabel());
                        mdos.writeString(JQuestDlg.abfrageListe.get(q).getBedeutung());
                        mdos.writeBoolean(JQuestDlg.abfrageListe.get(q).getFehler());
                    }
                    // The error count is recounted over the whole list; dateiOpen reads it into
                    // JQuestDlg.fehlerZahl.
                    int faults = 0;
                    for (int q=0; q<JQuestDlg.abfrageListe.size(); q++)
                        if (JQuestDlg.abfrageListe.get(q).getFehler())
                            faults++;
                    mdos.writeInt_(faults);
                    mdos.writeInt_(JQuestDlg.antwortZeichenAnzahl);
                    // stopTime fills the slot that dateiOpen reads into JQuestDlg.abfrageZeit.
                    mdos.writeUnsignedShort_(JQuestDlg.stopTime);
                    // A locale other than the default is marked by adding 0x40 to the code, with
                    // its string right after.
                    if (vokLocale.equals(DEF_LOCALE)) mdos.writeUnsignedShort_(vokSpr);
                    else
                    {
                        mdos.writeUnsignedShort_(vokSpr | 0x40);
                        mdos.writeString(vokLocale.toString());
                    }
                    if (bedLocale.equals(DEF_LOCALE)) mdos.writeUnsignedShort_(bedSpr);
                    else
                    {
                        mdos.writeUnsignedShort_(bedSpr | 0x40);
                        mdos.writeString(bedLocale.toString());
                    }
                    mdos.writeInt_(JQuestDlg.originalFragenAnzahl);
                    mdos.writeString(beschreibung);
                    mdos.writeBoolean(JQuestDlg.standardRichtung);
                    mdos.writeBoolean(isGrammar);
                    mdos.writeBoolean(zufAbfr);
                    mdos.writeBoolean(dbsWieFrage);
                    mdos.writeBoolean(noComments);
                    mdos.writeBoolean(nur1Abfr);

                    // A missing font is written as a null name and no style byte; otherwise a
                    // style byte follows, with bit 0 for bold and bit 1 for italic.
                    if (vokFont == null)
                        mdos.writeString(null);
                    else
                    {
                        mdos.writeString(vokFont.getName());
                        int c  = vokFont.isBold()   ? 1 : 0;
                        if (vokFont.isItalic()) c += 2;
                        mdos.write(c);
                    }
                    if (bedFont == null)
                        mdos.writeString(null);
                    else
                    {
                        mdos.writeString(bedFont.getName());
                        int c  = bedFont.isBold()   ? 1 : 0;
                        if (bedFont.isItalic()) c += 2;
                        mdos.write(c);
                    }
                    // The trailing byte is 1 for a repetition box, 0 otherwise.
                    if (JQuestDlg.istWdhKiste)
                        mdos.writeByte(1);
                    else
                        mdos.writeByte(0);
                }
                catch (IOException ex)
                {
                    result = FILE_WRITE_ERROR;
                }
                // Closing is attempted even after a write error so that the file is released.
                try
                {
                    mdos.close();
                }
                catch (IOException ex)
                {
                    result = FILE_WRITE_ERROR;
                }
            }
            catch (FileNotFoundException ex)
            {
                result = FILE_NOT_FOUND;
            }
        }
        return result;
    }

    /**
     * Writes only "vocabulary<TAB>meaning" lines, with no header, under the chosen name exactly as
     * entered; the description is left out of the encoding check because it is not written.
     */
    public static void vokabelTextExport(Component w)
    {
        int i;
        String f = jfcSaveFilename(w, EXPORT_FILE);
        if (f != null)
        {
            try
            {
                boolean ohneMBC = noUTFChars(false, Vokabel.liste);
                try (PrintStream prst = new PrintStream(f, ohneMBC?WINSTR:UTF8STR))
                {
                    if (ohneMBC)
                    {
                        for (i=0;i<Vokabel.liste.size();i++)
                            prst.println(
                                Vokabel.liste.get(i).getVokabel().concat("\t").concat(
                                    Vokabel.liste.get(i).getBedeutung()
                                )
                            );
                    }
                    else
                    {
                        // The lines are the same as in the other branch; only the leading BOM
                        // differs.
                        prst.write(BYTE_BOM,0,BYTE_BOM.length);
                        for (i=0;i<Vokabel.liste.size();i++)
                            prst.println(
                                Vokabel.liste.get(i).getVokabel().concat("\t").concat(
                                    Vokabel.liste.get(i).getBedeutung()
                                )
                            );
                    }
                }
            }
            catch (FileNotFoundException ex)
            {
                JOptionPane.showMessageDialog(w, "Beim Festlegen des Dateinamens trat ein Fehler auf.");
            } catch (UnsupportedEncodingException ex) {
               
            }
        }
    }

    /**
     * Parses one "name,size,options,style," block for the vocabulary or meaning side into font and
     * options and returns the rest. From "Arial,12,000000,b,Arial,…" it makes a bold 12-point
     * Arial and returns "Arial,…".
     */
    private static String extractFontAndOptions(String fs, boolean istVok)
    {
        String fontname;
        String sstil;
        String optioncode;
        int    groesse;
        int    posi, stil, flag;

        posi = fs.indexOf( ',' );
        // Input without a comma is returned unchanged and sets nothing.
        if ( posi != -1 )
        {
            fontname = fs.substring(0, posi);
            fs = fs.substring(posi+1);
            posi = fs.indexOf( ',' );
            groesse = Integer.decode(fs.substring(0, posi));
            fs = fs.substring(posi+1);

            posi = fs.indexOf( ',' );
            optioncode = fs.substring(0, posi);
            fs = fs.substring(posi+1);

                        // The style field may be missing (no comma left, nothing consumed), empty
                        // (a lone comma is skipped) or contain the letters 'b' and 'i'.
                        posi = fs.indexOf( ',' );
                        if ( posi == -1 )  stil = 0;
                        else
                        if ( posi == 0 )
                        {
                                stil = 0;
                                fs = fs.substring(1);
                        }
                        else
                        {
                                stil = 0;
                                sstil = fs.substring(0, posi);
                                if (sstil.contains("i")) stil += Font.ITALIC;
                                if (sstil.contains("b"))  stil += Font.BOLD;
                                fs = fs.substring(posi+1);
                        }

            // The options are decoded only after the whole block is consumed; an empty font name
            // gives no font.
            flag = Integer.decode(optioncode);
            if (istVok)
            {
                vokFont = (fontname.equals("") ? null : new Font(fontname, stil, groesse));
                // Bit 0 clear means ansEnde, bit 1 zerlegeFrage, and bit 2 set turns comments on.
                ansEnde = ((flag & 0x01) == 0);
                zerlegeFrage = (flag & 0x02) == 0x02;
                noComments = (flag & 0x04) == 0;
            }
            else
            {
                bedFont = (fontname.equals("") ? null : new Font(fontname, stil, groesse));
                dbsWieFrage = ((flag & 0x01) == 1);
            }

        }
        return fs;
    }

    /**
     * Defaults before reading a text file; locales and isGrammar are not touched here, and
     * dateiOpen sets ansEnde and zerlegeFrage again afterwards.
     */
    public static void initOptions()
    {
        dbsWieFrage  = true;
        noComments      = true;
        zerlegeFrage      = true;
        ansEnde         = true;
        nur1Abfr        = true;
        abfrUmk         = false;
        zufAbfr    = false;
        vokAbfr         = true;
        vokSpr          = 0;
        bedSpr          = 0;
        vokFont         = null;
        bedFont         = null;
        beschreibung    = "";
    }
    
    // Prüft, ob sich alles in windows-1252 schreiben lässt (nur unter Windows)
    private static boolean noUTFChars(boolean inclBeschr, List<Vokabel> li)
    {
        // Outside Windows this always returns false, so files there are written as UTF-8 with a
        // BOM.
        if (!System.getProperty("os.name").toLowerCase().startsWith("win"))
            return false;
        
        boolean retval = true;
        CharsetEncoder ce = Charset.forName(WINSTR).newEncoder();
        
        int i=0;
        
        // Stops at the first string windows-1252 cannot encode; an empty list counts as encodable.
        while (retval && i < li.size())
        {
            if (!ce.canEncode(li.get(i).getBedeutung())) retval = false;
            if (retval && !ce.canEncode(li.get(i).getVokabel())) retval = false;
            i++;
        }
            
        if (retval && inclBeschr && !ce.canEncode(beschreibung)) retval = false;

        return retval;    
    }
    
    /**
     * The same check for plain strings, used by the repetition-box writer.
     */
    private static boolean noUTFChars(ArrayList<String> li)
    {
        if (!System.getProperty("os.name").toLowerCase().startsWith("win"))
            return false;
        
        boolean retVal = true;
        CharsetEncoder ce = Charset.forName(WINSTR).newEncoder();
        
        int i=0;
        
        while (retVal && i < li.size())
        {
            if (!ce.canEncode(li.get(i))) retVal = false;
            i++;
        }
            
        return retVal;    
    }
    
    /**
     * Reads at most three bytes and returns true only when they form the BOM, leaving the stream
     * after it. Otherwise, even on an empty file or after one differing byte, the channel moves
     * back to position 0 so no content is lost.
     */
    private static boolean utf8Test(FileInputStream filinp) throws IOException
    {
        boolean ret = false;
        
        if ((filinp.read()  == INT_BOM[0]) &&
             (filinp.read() == INT_BOM[1]) &&
             (filinp.read() == INT_BOM[2]))
           ret = true;
        else
           filinp.getChannel().position(0);
                
        return ret;
    }
}

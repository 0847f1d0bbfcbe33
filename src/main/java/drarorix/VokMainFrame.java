/*
 * Builds and runs the main window of a vocabulary and grammar quiz program. The constructor finds
 * the program directory, then locates and reads the settings file vok.ini, either under Settings
 * or through a path given in App/vok20.ini. It then applies the look and feel, fonts, colours and
 * repetition-box options and loads the recent-files list before the window is shown.
 * initComponents creates the toolbar, the menus, the table and the file-description panel; most
 * toolbar buttons forward to their menu item with doClick, so both share one handler. The handlers
 * read and write shared static state in VokDatei, Vokabel, JQuestDlg, JOptDlg, JWdhOptDlg and
 * Score, call updateView to redraw the table from Vokabel.liste, and pass actions that would drop
 * unsaved changes through speichernRueckfrage first.
 */
package drarorix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.JHelp;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

import org.ini4j.Ini;
import org.ini4j.Profile;

/**
 * Hauptfenster: Zeigt die Vokabelliste
 *                Bietet Menüs für Dateioperationen
 *                Zeigt die Dateibeschreibung an
 *                Sichtbarkeit der Liste ein/ausschaltbar
 * Öffnen : 1. VokMain-Konstruktor,
 *          2. Dateimenü -- mit oder ohne Zieldatei als Argument (Strg-O)
 * Dateieigenschaften: Im Dateimenü oder als Toolbar-Button
 * Speichern: 1. als "Speichern unter" ...
              2. per Button oder über Menüpunkt "Speichern", nur erlaubt, falls bei vok
                 oder grm als Endung. Sonst wird
                 das Menü "Speichern unter" aufgerufen.
 */

public class VokMainFrame extends JFrame {
    public boolean zeigeTabelle = true;
    /**
     * Holds the 16, 32 and 48 pixel icons loaded at the end of the constructor; setIconImages lets
     * the platform choose the size that fits each place the icon appears.
     */
    private final List<Image> iconliste;
    /**
     * Command-line arguments; when at least one is given, formWindowOpened opens the file named by
     * the first one.
     */
    private final String[] parameters;
    /**
     * Program directory, static and shared, ending in a separator once the constructor is done;
     * settings paths, relative recent-file entries and the missing-settings hint are all built by
     * appending to it.
     */
    public static String applicationPath;
    /**
     * Parsed App/vok20.ini, read only when Settings/vok.ini does not exist, to find its optpath
     * entry.
     */
    private Ini mainIni = null;
    /**
     * Full path of vok.ini; it stays null when the vok20.ini fallback cannot be read, which
     * formWindowOpened reports together with a null JOptDlg.optIni.
     */
    public String optPath = null;
    /**
     * Path of recent.ini next to vok.ini, set only when settings were loaded; otherwise it remains
     * null.
     */
    public String recentPathName = null;

    /**
     * Reads every setting before building components, because the look and feel must be installed
     * before initComponents creates widgets, while the loaded values then decide fonts, colours
     * and visibility. Order: program path, settings file, look and feel, components, settings that
     * touch components, recent files, window size and icons.
     */
    public VokMainFrame(String[] parameters) {
        this.parameters = parameters;
        // Den Pfad des laufenden Programmes ermitteln ...
        applicationPath = this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
        // The code source location is a URL path, so on Windows it starts with a slash before the
        // drive letter, e.g. "/C:/Prog/Vok/Drarorix.jar", and spaces stay encoded as %20 until the
        // decode below.
        if (applicationPath.endsWith(".jar")) {
            int offset = 0;
            // A path starting with two slashes is a network share and keeps its leading slashes;
            // only a local Windows path loses its first character.
            if (!applicationPath.startsWith("//") && VokDatei.FILE_SEPARATOR.equals("\\")) {
                offset = 1;
                // unter Windows den führenden Schrägstrich [/] vor dem Laufwerk entfernen
            }
            // The cut is made at the jar name, so applicationPath keeps its trailing separator.
            // Example: "C:/Prog/Vok/Drarorix.jar" becomes "C:/Prog/Vok/". Everything that is
            // concatenated to it later relies on that trailing separator.
            applicationPath = applicationPath.substring(offset, applicationPath.lastIndexOf("Drarorix.jar"));
        } else {
            // beim Start aus der Entwicklungsumgebung (build-Verzeichnis)
            applicationPath = applicationPath.substring(VokDatei.FILE_SEPARATOR.equals("\\") ? 1 : 0, applicationPath.lastIndexOf("build")).concat("setup/");
        }
        // Decoding turns URL escapes back into characters, e.g. "Mein%20Ordner" into "Mein
        // Ordner"; without it, file lookups under a directory with spaces would miss. From a build
        // directory the path was cut before "build" with "setup/" appended, e.g.
        // "/home/u/proj/build/classes/" becomes "/home/u/proj/setup/".
        try {
            applicationPath = URLDecoder.decode(applicationPath, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(VokMainFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        // On Windows every forward slash becomes a backslash, so later concatenation with
        // FILE_SEPARATOR yields uniform paths such as "C:\Prog\Vok\Settings\vok.ini".
        if (VokDatei.FILE_SEPARATOR.equals("\\")) {
            applicationPath = applicationPath.replaceAll("/", "\\\\");
        }
        // First choice for settings: Settings/vok.ini inside the program directory.
        optPath = applicationPath.concat("Settings").concat(VokDatei.FILE_SEPARATOR).concat("vok.ini");
        File optFile = new File(optPath);
        if (optFile.exists()) {
            try {
                // JOptDlg.optIni is the shared settings object that later reads and stores go
                // through; schreibRecht records whether the file can really be written, which
                // setOptionsVisibility and clearing scores depend on.
                JOptDlg.optIni = new Ini(optFile);
                JOptDlg.schreibRecht = canWrite(optFile);
            } catch (IOException ex) {
                // A file that exists but cannot be parsed leaves the program without settings;
                // optPath stays set here, so formWindowOpened shows no hint.
                JOptDlg.optIni = null;
            }
        } else {
            // Sucht Einstellungen im drarorix-Verzeichnis [vok20.ini]
            optPath = null;
            try {
                // Fallback: App/vok20.ini names the location of vok.ini under section Path, key
                // optpath, so settings can live outside the program directory.
                mainIni = new Ini(new File(applicationPath.concat("App").concat(VokDatei.FILE_SEPARATOR).concat("vok20.ini")));
                optPath = mainIni.fetch("Path", "optpath");
                // Only a value beginning with '%' is treated as a variable reference; percentEnd
                // is the index of the closing '%' within the text after the first character, so
                // the name spans index 1 to percentEnd inclusive.
                int percentStart = optPath.indexOf('%');
                int percentEnd = -1;
                if (percentStart == 0) {
                    percentEnd = optPath.substring(percentStart + 1).indexOf('%');
                }
                // Example: "%APPDATA%/Drarorix/vok.ini" gives percentStart 0 and percentEnd 7, so
                // 7 - 0 > 3 holds and key becomes "APPDATA". A name of three characters or fewer,
                // such as "%ABC%" with percentEnd 3, stays unexpanded; a value without a leading
                // '%' keeps percentEnd at -1 and is used as written.
                if (percentEnd - percentStart > 3) {
                    // Beim '%' am Anfang und der Name äquivalent zu einer Variablen des Systems
                    String key = optPath.substring(percentStart + 1, percentEnd + 1);
                    if (VokDatei.FILE_SEPARATOR.equals("\\")) {
                        // On Windows the name is resolved as an environment variable.
                        optPath = optPath.replace("%" + key + "%", System.getenv(key));
                        // Ersetzt Schrägstriche, wenn als Separatoren eingetragen durch Backslash
                        optPath = optPath.replaceAll("/", "\\\\");
                    } else {
                        // Elsewhere the name is read as a Java system property, so
                        // "%user.home%/.drarorix/vok.ini" expands to the user's home directory.
                        optPath = optPath.replace("%" + key + "%", System.getProperty(key)); // linux
                    }
                }
                // The referenced file is loaded only if it exists; otherwise no settings are read
                // here and the defaults of the JOptDlg fields remain.
                optFile = new File(optPath);
                if (optFile.exists()) {
                    JOptDlg.optIni = new Ini(optFile);
                    JOptDlg.schreibRecht = canWrite(optFile);
                }
            } catch (IOException ex) {
                JOptDlg.optIni = null;
            }
        }
        // Each key below has a default, so a file lacking a section or key still yields usable
        // values; Integer.decode also accepts hexadecimal text like "0x0A".
        if (JOptDlg.optIni != null) {
            Profile.Section ansicht = JOptDlg.optIni.get("Ansicht");
            Profile.Section fontsize = JOptDlg.optIni.get("Schriftgr");
            if (ansicht != null) {
                JOptDlg.zeigeListe = ansicht.get("Liste", "true").equals("true");
                JOptDlg.lfName = ansicht.get("LookAndFeel", "");
                JOptDlg.hideOptions = ansicht.get("OptionenEinschr", "false").equals("true");
                // maxRecent limits how many entries addRFitem keeps in the recent-files menu.
                JOptDlg.maxRecent = Integer.decode(ansicht.get("maxRecent", "10"));
            }
            if (fontsize != null) {
                JOptDlg.vokFontSize = Integer.decode(fontsize.get("VokFontSize", "19"));
                JOptDlg.bedFontSize = Integer.decode(fontsize.get("BedFontSize", "19"));
            }
        }
        // LookAndFeel muss NACH dem Lesen der Einstellungen eingerichtet werden.
        boolean fertig = false;
        // fertig becomes true when the requested look and feel is already active or could be
        // installed; an empty name skips the search and falls through to the system look and feel.
        if (!JOptDlg.lfName.isEmpty()) {
            fertig = JOptDlg.lfName.equals(UIManager.getLookAndFeel().getName());
            if (!fertig) {
                // sucht das gewünschte L&F, das auf diesem System evtl. nicht existiert
                for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                    // Matching is by display name, e.g. "Nimbus", against the installed list; a
                    // name not installed on this system leaves fertig false.
                    if (JOptDlg.lfName.equals(info.getName())) {
                        try {
                            UIManager.setLookAndFeel(info.getClassName());
                            fertig = true;
                            // updateComponentTreeUI re-applies the newly set look and feel to the
                            // root pane, which already exists from the JFrame constructor.
                            SwingUtilities.updateComponentTreeUI(this.rootPane);
                        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
                            Logger.getLogger(VokMainFrame.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        }

        if (!fertig) { // falscher Name für JOptDlg.lfName oder Ausnahme
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                SwingUtilities.updateComponentTreeUI(this.rootPane);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
                Logger.getLogger(Drarorix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Components are built only once the look and feel is final, so they take its defaults
        // directly.
        initComponents();

        // For Nimbus the table grid is drawn explicitly in grey.
        if (JOptDlg.lfName.equals("Nimbus")) {
            jTable1.setGridColor(Color.gray);
            jTable1.setShowGrid(true);
        }
        // defaultFont is the 14-point fallback used wherever a file defines no vocabulary or
        // meaning font, as in updateView and abfrageInit.
        VokDatei.defaultFont = jPanel2.getFont().deriveFont(14f);
        VokDatei.initOptions();
        // Header text is the table font in bold, with a fixed header colour.
        jTable1.getTableHeader().setFont(jTable1.getFont().deriveFont(Font.BOLD));
        jTable1.getTableHeader().setForeground(Color.decode("0x303f6d"));
        if (JOptDlg.optIni != null) {
            // Score data and recent.ini sit in the directory of vok.ini: ".../Settings/vok.ini"
            // yields scorePath ".../Settings/" and recentPathName ".../Settings/recent.ini".
            Score.scorePath = optPath.substring(0, optPath.lastIndexOf("vok.ini"));
            recentPathName = Score.scorePath.concat("recent.ini");
            Profile.Section farb = JOptDlg.optIni.get("Farben");
            if (farb != null) {
                // Missing colour keys fall back to fixed hex values; AbfrageFenster colours the
                // quiz dialog and HauptFenster the main background panel.
                JQuestDlg.bgColor = Color.decode(farb.fetch("AbfrageFenster", "0xce8e21"));
                jPanel3.setBackground(Color.decode(farb.fetch("HauptFenster", "0xd5d8f0")));
            }
            Profile.Section abfr = JOptDlg.optIni.get("Abfrage");
            if (abfr != null) {
                // fetch with a class converts the stored text, so "false" becomes boolean false,
                // while a missing key gives the default true.
                JOptDlg.showCancelOption = abfr.fetch("SpeichernBeiAbbruch", boolean.class, true);
                JOptDlg.allesFragen = abfr.fetch("AllesFragen", boolean.class, true);
                JOptDlg.anzahlLimit = Integer.decode(abfr.fetch("AnzahlFragen", "100"));
                JOptDlg.useScores = abfr.get("Scores", "true").equals("true");
            }
            Profile.Section speich = JOptDlg.optIni.get("Vokabeln");
            if (speich != null) {
                // A missing Ordner key becomes an empty string so later string checks never meet
                // null; on Windows stored slashes become backslashes.
                JOptDlg.vokabelPfad = speich.fetch("Ordner");
                if (JOptDlg.vokabelPfad == null) {
                    JOptDlg.vokabelPfad = "";
                }
                if (VokDatei.FILE_SEPARATOR.equals("\\") && JOptDlg.vokabelPfad.contains("/")) {
                    JOptDlg.vokabelPfad = JOptDlg.vokabelPfad.replaceAll("/", "\\\\");
                }
            }
            Profile.Section wdh = JOptDlg.optIni.get("WdhKiste");
            if (wdh != null) {
                // Repetition-box paths default to empty, which enableWdhMenuItems reads as not
                // configured.
                VokDatei.wdhVokPfadName = wdh.fetch("WdhVokDatei", "");
                VokDatei.wdhGrmPfadName = wdh.fetch("WdhGrmDatei", "");
                JWdhOptDlg.vorschlagBeiLsg = wdh.fetch("HinzuBeiLsg", boolean.class, false);
                JWdhOptDlg.vorschlagBei3 = wdh.fetch("HinzuBei3f", boolean.class, false);
                JWdhOptDlg.vorschlagEntf = wdh.fetch("EntfBeiSpeed", boolean.class, false);
                // DenkZeit_ms and ProCharZeit_ms are milliseconds, 1500 each by default.
                JWdhOptDlg.autoEntfDenkZt = wdh.fetch("DenkZeit_ms", int.class, 1500);
                JWdhOptDlg.autoEntfCharZt = wdh.fetch("ProCharZeit_ms", int.class, 1500);
                JWdhOptDlg.vokActive = wdh.fetch("VokActive", boolean.class, false);
                JWdhOptDlg.grmActive = wdh.fetch("GrmActive", boolean.class, false);
            }
            // Runs after the WdhKiste values are in place, so a configured box whose file has
            // vanished is switched off before the menus appear.
            enableWdhMenuItems();
            // recent.ini is optional; without it no recent list is loaded here.
            File recntFile = new File(recentPathName);
            if (recntFile.exists()) {
                try {
                    JOptDlg.recntIni = new Ini(recntFile);
                    Profile.Section recnt = JOptDlg.recntIni.get("Dateien");
                    if (recnt != null) {
                        String f;
                        // Entries are appended in key order with platz0 false, so nothing is
                        // written back while loading; numRFitem then replaces each "x" prefix with
                        // its position, e.g. the third entry reads "3: Listen/a.vok".
                        for (Iterator<String> keyIter = recnt.keySet().iterator(); keyIter.hasNext();) {
                            f = recnt.get(keyIter.next(), "");
                            if (!f.equals("")) {
                                addRFitem(f, false);
                            }
                        }
                        numRFitem();
                    }
                } catch (IOException ex) {
                    JOptDlg.recntIni = null;
                }
            }
            if (Score.scorePath != null) {
                // scoreFileExists lets jMclearScoresActionPerformed decide whether scores may be
                // reset without write rights.
                if (new File(Score.scorePath + "score.dat").exists()) {
                    Score.scoreFileExists = true;
                }
            }
        }
        // The list panel starts hidden when the Liste option is false. The toggle button and the
        // menu item are set to match.
        if (!JOptDlg.zeigeListe) {
            // The list panel, toggle button and menu text are set together so they start
            // consistent.
            jPanel2.setVisible(false);
            jBtShow.setSelected(false);
            jMVokShow.setText("Liste anzeigen");
        }
        super.setLocation(40, 20);
        Toolkit tk = super.getToolkit();
        int screenHeight = tk.getScreenSize().height;
        if (screenHeight < 770) { // am Notebook unter der Taskleiste platzieren
            // On a short screen the window is moved down to the top inset and its height becomes
            // screen height minus the bottom inset, e.g. 768 minus a 40-pixel taskbar gives 728.
            super.setBounds(super.getX(),
                            tk.getScreenInsets(super.getGraphicsConfiguration()).top,
                            super.getWidth(),
                            screenHeight - tk.getScreenInsets(super.getGraphicsConfiguration()).bottom);
        }
        // Icon für alle Fenster, die dieses Icon übernehmen sollen
        iconliste = new LinkedList<>();
        // Images are looked up on the classpath under /picture.
        iconliste.add(tk.getImage(getClass().getResource("/picture/icon16.gif")));
        iconliste.add(tk.getImage(getClass().getResource("/picture/icon32.gif")));
        iconliste.add(tk.getImage(getClass().getResource("/picture/icon48.gif")));
        super.setIconImages(iconliste);
        Score.resetScores(); // vorbereiten für neue Liste
    }

    /**
     * Creates every widget first, configures them group by group, lays out the panels with
     * GroupLayout and finally calls pack, so the window size comes from the preferred sizes set
     * here, bounded below by 750 by 570.
     */
    private void initComponents() {
        jToolBar1 = new JToolBar();
        jBtNew = new JButton();
        jBtOpen = new JButton();
        jBsave = new JButton();
        jBprop = new JButton();
        jBEdit = new JButton();
        jSeparator3 = new JToolBar.Separator();
        jBtShow = new JToggleButton();
        jBtnOpt = new JButton();
        jSeparator2 = new JToolBar.Separator();
        jBQuest = new JButton();
        jSeparator4 = new JToolBar.Separator();
        jBtHelp = new JButton();
        jBtEnd = new JButton();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLCount = new JLabel();
        jLabel3 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jTAdateiBeschreibung = new JTextArea();
        jLabel2 = new JLabel();
        jLDateiPfadName = new JLabel();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jMenuBar1 = new JMenuBar();
        jMDatei = new JMenu();
        jMDateiNew = new JMenuItem();
        jMDateiOpen = new JMenuItem();
        jMrecent = new JMenu();
        jMDateiSaveCurrentFile = new JMenuItem();
        jMDateiSave = new JMenuItem();
        jMDateiExport = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        jMDateiFilePropFontLang = new JMenuItem();
        jMDateiEnd = new JMenuItem();
        jMVokabeln = new JMenu();
        jMEdit = new JMenuItem();
        jMVokShow = new JMenuItem();
        jSeparator5 = new JPopupMenu.Separator();
        jMabfrage = new JMenuItem();
        jMabfrageInv = new JMenuItem();
        jSeparator6 = new JPopupMenu.Separator();
        jMImport = new JMenuItem();
        jMWdh = new JMenu();
        jMSelectWdhFile = new JMenu();
        jMWdhVok = new JMenuItem();
        jMWdhGrm = new JMenuItem();
        jMWdhOpen = new JMenu();
        jMWdhOpenVok = new JMenuItem();
        jMWdhOpenGrm = new JMenuItem();
        jMWdhDeacti = new JMenu();
        jMvokWdhOff = new JMenuItem();
        jMgrmWdhOff = new JMenuItem();
        jSeparator8 = new JPopupMenu.Separator();
        jMWdhOpt = new JMenuItem();
        jMextra = new JMenu();
        jMshowScores = new JMenuItem();
        jMclearScores = new JMenuItem();
        jSepScores = new JPopupMenu.Separator();
        jMresetRecentFiles = new JMenuItem();
        jSeparator7 = new JPopupMenu.Separator();
        jMOptionDirectEdit = new JCheckBoxMenuItem();
        jMoptionen = new JMenuItem();
        jMHelp = new JMenu();
        jMHelpInfo = new JMenuItem();
        jMHelpHilfe = new JMenuItem();

        // The close button does nothing by itself; formWindowClosing disposes only after the save
        // prompt, and without this setting the window would close even when the user cancels.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setTitle("Drarorix");
        setMinimumSize(new Dimension(750, 570));
        // windowClosed runs after dispose and ends the process; windowOpened runs once after the
        // first setVisible(true), which is when a startup file gets opened.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }

            @Override
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }

            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        jBtNew.setIcon(new ImageIcon(getClass().getResource("/picture/new.png")));
        jBtNew.setToolTipText("Datei neu anlegen");
        jBtNew.setFocusable(false);
        jBtNew.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtNew.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Toolbar buttons mostly call doClick on the matching menu item, so button and menu run
        // one handler with the same checks.
        jBtNew.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtNewActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtNew);

        jBtOpen.setIcon(new ImageIcon(getClass().getResource("/picture/open.png")));
        jBtOpen.setToolTipText("Datei öffnen");
        jBtOpen.setFocusable(false);
        jBtOpen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtOpen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtOpen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtOpenActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtOpen);

        jBsave.setIcon(new ImageIcon(getClass().getResource("/picture/save.png")));
        jBsave.setToolTipText("Speichern (Strg-s)");
        // Save starts disabled; setSaveEnabled switches it together with the menu item when the
        // list has unsaved changes.
        jBsave.setEnabled(false);
        jBsave.setFocusable(false);
        jBsave.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBsave.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBsave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBsaveActionPerformed(evt);
            }
        });
        jToolBar1.add(jBsave);

        jBprop.setIcon(new ImageIcon(getClass().getResource("/picture/prop.png")));
        jBprop.setToolTipText("Dateieigenschaften");
        jBprop.setFocusable(false);
        jBprop.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBprop.setOpaque(false);
        jBprop.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBprop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBpropActionPerformed(evt);
            }
        });
        jToolBar1.add(jBprop);

        jBEdit.setIcon(new ImageIcon(getClass().getResource("/picture/edit.png")));
        jBEdit.setToolTipText("Liste bearbeiten");
        jBEdit.setFocusable(false);
        jBEdit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBEdit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBEditActionPerformed(evt);
            }
        });
        jToolBar1.add(jBEdit);

        jSeparator3.setMaximumSize(new Dimension(20, Short.MAX_VALUE));
        jToolBar1.add(jSeparator3);

        jBtShow.setIcon(new ImageIcon(getClass().getResource("/picture/show.png")));
        // Selected matches the initially visible list; the constructor clears it when the Liste
        // option is false.
        jBtShow.setSelected(true);
        jBtShow.setToolTipText("Liste anzeigen / verbergen");
        jBtShow.setFocusable(false);
        jBtShow.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtShow.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtShow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtShowActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtShow);

        jBtnOpt.setIcon(new ImageIcon(getClass().getResource("/picture/option.png")));
        jBtnOpt.setToolTipText("Programm-Einstellungen");
        jBtnOpt.setFocusable(false);
        jBtnOpt.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtnOpt.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtnOpt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtnOptActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtnOpt);

        jSeparator2.setMaximumSize(new Dimension(20, Short.MAX_VALUE));
        jSeparator2.setMinimumSize(new Dimension(6, 0));
        jToolBar1.add(jSeparator2);

        jBQuest.setIcon(new ImageIcon(getClass().getResource("/picture/quest.png")));
        jBQuest.setToolTipText("Abfrage starten");
        jBQuest.setDisabledIcon(new ImageIcon(getClass().getResource("/picture/questdisabled.png")));
        // Quiz start stays disabled until updateView finds at least one entry.
        jBQuest.setEnabled(false);
        jBQuest.setFocusable(false);
        jBQuest.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBQuest.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBQuest.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBQuestActionPerformed(evt);
            }
        });
        jToolBar1.add(jBQuest);

        jSeparator4.setMaximumSize(new Dimension(20, Short.MAX_VALUE));
        jToolBar1.add(jSeparator4);

        jBtHelp.setIcon(new ImageIcon(getClass().getResource("/picture/help.png")));
        jBtHelp.setToolTipText("Hilfe");
        jBtHelp.setFocusable(false);
        jBtHelp.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtHelp.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtHelp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The help button calls the help handler directly, sharing it with jMHelpHilfe.
                jMHelpHilfeActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtHelp);

        jBtEnd.setIcon(new ImageIcon(getClass().getResource("/picture/exit.png")));
        jBtEnd.setToolTipText("Programm verlassen");
        jBtEnd.setFocusable(false);
        jBtEnd.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtEnd.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtEnd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtEndActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtEnd);

        jPanel3.setBackground(new Color(213, 216, 240));

        jPanel1.setBackground(new Color(213, 216, 240));
        jPanel1.setBorder(BorderFactory.createTitledBorder("Dateieigenschaften"));
        jPanel1.setFont(new Font("Tahoma", Font.BOLD, 12));
        jPanel1.setOpaque(false);

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jLabel1.setText("Anzahl der Einträge:");

        jLCount.setFont(new Font("Tahoma", Font.PLAIN, 12));
        jLCount.setText("0");
        jLCount.setToolTipText("");

        jLabel3.setFont(new Font("Arial", Font.BOLD, 12));
        jLabel3.setText("Dateibeschreibung / Aufgabe:");

        jScrollPane2.setFocusable(false);

        jTAdateiBeschreibung.setEditable(false);
        jTAdateiBeschreibung.setColumns(20);
        jTAdateiBeschreibung.setFont(new Font("Monospaced", Font.PLAIN, 12));
        jTAdateiBeschreibung.setRows(5);
        jScrollPane2.setViewportView(jTAdateiBeschreibung);

        jLabel2.setText("Datei:");

        // Shows the full path of the open file, "-" before any file and "unbenannt" for a new one.
        jLDateiPfadName.setForeground(new Color(0, 0, 204));
        jLDateiPfadName.setText("-");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLDateiPfadName))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 489, Short.MAX_VALUE)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLCount)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLDateiPfadName)
                    .addComponent(jLabel2))
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jLCount)
                        .addComponent(jLabel1)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel2.setBackground(new Color(0, 102, 102));
        jPanel2.setMinimumSize(new Dimension(0, 0));
        jPanel2.setOpaque(false);

        jScrollPane1.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        jScrollPane1.setFocusable(false);

        jTable1.setVisible(true);
        jTable1.setBackground(new Color(255, 255, 224));
        jTable1.setFont(jTable1.getFont().deriveFont(jTable1.getFont().getStyle() & ~Font.ITALIC, 14f));
        // This empty DefaultTableModel is a placeholder; updateView replaces it with a
        // VokTableModel over Vokabel.liste, and formWindowOpened checks the model class to see
        // whether that has happened yet.
        jTable1.setModel(new DefaultTableModel(
            new Object[][] {},
            new String[] {"Vokabel", "Bedeutung"}
        ));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        jTable1.setRowHeight(24);
        // Single selection makes getSelectedRow in jMEditActionPerformed return one start row, or
        // -1 with nothing selected.
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jTable1.getTableHeader().setReorderingAllowed(false);
        // A double press opens the edit dialog while direct editing is off.
        jTable1.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                jTable1MousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(jTable1);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1)
                .addContainerGap())
        );

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        // Both panels share one parallel group: jPanel1 sits at the bottom after a growable gap of
        // at least 470, while jPanel2 fills from the top and stops 186 pixels above the bottom,
        // leaving that strip for jPanel1.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap(470, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(186, 186, 186)))
        );

        jMDatei.setText("Datei");

        jMDateiNew.setIcon(new ImageIcon(getClass().getResource("/picture/new.png")));
        jMDateiNew.setText("Neu");
        jMDateiNew.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMDateiNewActionPerformed(evt);
            }
        });
        jMDatei.add(jMDateiNew);

        // Ctrl-O; when this item is the event source, the open handler passes no path to
        // VokDatei.dateiOpen.
        jMDateiOpen.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_MASK));
        jMDateiOpen.setIcon(new ImageIcon(getClass().getResource("/picture/open.png")));
        jMDateiOpen.setText("Öffnen");
        jMDateiOpen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMDateiOpenActionPerformed(evt);
            }
        });
        jMDatei.add(jMDateiOpen);

        // Holds one JMenuItem per recent file labelled "n: path", filled by addRFitem and
        // renumbered by numRFitem.
        jMrecent.setText("Zuletzt verwendet");
        jMrecent.setName("recentFiles");
        jMDatei.add(jMrecent);

        // Ctrl-S saves the current file in place when its name allows it.
        jMDateiSaveCurrentFile.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
        jMDateiSaveCurrentFile.setIcon(new ImageIcon(getClass().getResource("/picture/save.png")));
        jMDateiSaveCurrentFile.setText("Speichern");
        jMDateiSaveCurrentFile.setDisabledIcon(new ImageIcon(getClass().getResource("/picture/savedisabled.png")));
        jMDateiSaveCurrentFile.setEnabled(false);
        jMDateiSaveCurrentFile.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMDateiSaveCurrentFileActionPerformed(evt);
            }
        });
        jMDatei.add(jMDateiSaveCurrentFile);

        jMDateiSave.setIcon(new ImageIcon(getClass().getResource("/picture/savenew.png")));
        jMDateiSave.setText("Speichern unter...");
        jMDateiSave.setAutoscrolls(true);
        jMDateiSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMDateiSaveActionPerformed(evt);
            }
        });
        jMDatei.add(jMDateiSave);

        jMDateiExport.setText("Export als Textdatei...");
        jMDateiExport.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMDateiExportActionPerformed(evt);
            }
        });
        jMDatei.add(jMDateiExport);
        jMDatei.add(jSeparator1);

        jMDateiFilePropFontLang.setIcon(new ImageIcon(getClass().getResource("/picture/prop.png")));
        jMDateiFilePropFontLang.setText("Dateieigenschaften");
        jMDateiFilePropFontLang.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMDateiFilePropFontLangActionPerformed(evt);
            }
        });
        jMDatei.add(jMDateiFilePropFontLang);

        // Alt-F4 on this item goes through jMDateiEndActionPerformed, which raises the same
        // closing event as the window's close button.
        jMDateiEnd.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_MASK));
        jMDateiEnd.setIcon(new ImageIcon(getClass().getResource("/picture/exit.png")));
        jMDateiEnd.setText("Beenden");
        jMDateiEnd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMDateiEndActionPerformed(evt);
            }
        });
        jMDatei.add(jMDateiEnd);

        jMenuBar1.add(jMDatei);

        jMVokabeln.setText("Vokabeln");
        jMVokabeln.setToolTipText("");

        jMEdit.setIcon(new ImageIcon(getClass().getResource("/picture/edit.png")));
        jMEdit.setText("Bearbeiten");
        jMEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMEditActionPerformed(evt);
            }
        });
        jMVokabeln.add(jMEdit);

        jMVokShow.setIcon(new ImageIcon(getClass().getResource("/picture/show.png")));
        jMVokShow.setText("Liste verbergen");
        jMVokShow.setToolTipText("");
        jMVokShow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMVokShowActionPerformed(evt);
            }
        });
        jMVokabeln.add(jMVokShow);
        jMVokabeln.add(jSeparator5);

        // F9 starts a quiz in the direction set in the file properties.
        jMabfrage.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F9, 0));
        jMabfrage.setIcon(new ImageIcon(getClass().getResource("/picture/quest.png")));
        jMabfrage.setText("Abfragen");
        jMabfrage.setToolTipText("Richtung entspricht Dateieigenschaften");
        jMabfrage.setDisabledIcon(new ImageIcon(getClass().getResource("/picture/questdisabled.png")));
        jMabfrage.setEnabled(false);
        jMabfrage.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMabfrageActionPerformed(evt);
            }
        });
        jMVokabeln.add(jMabfrage);

        // Starts a quiz in the opposite direction; jBQuestActionPerformed flips the direction when
        // this item is the event source.
        jMabfrageInv.setText("Abfragen in umgekehrter Richtung");
        jMabfrageInv.setToolTipText("");
        jMabfrageInv.setEnabled(false);
        jMabfrageInv.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMabfrageInvActionPerformed(evt);
            }
        });
        jMVokabeln.add(jMabfrageInv);
        jMVokabeln.add(jSeparator6);

        jMImport.setText("Hinzufügen aus Datei...");
        jMImport.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMImportActionPerformed(evt);
            }
        });
        jMVokabeln.add(jMImport);

        jMenuBar1.add(jMVokabeln);

        jMWdh.setText("Wiederholungskiste");

        jMSelectWdhFile.setText("Datei festlegen für");

        jMWdhVok.setText("Vokabeln...");
        jMWdhVok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMWdhVokActionPerformed(evt);
            }
        });
        jMSelectWdhFile.add(jMWdhVok);

        jMWdhGrm.setText("Grammatikfragen...");
        jMWdhGrm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The vocabulary and grammar items share one handler, which tells them apart by
                // event source.
                jMWdhVokActionPerformed(evt);
            }
        });
        jMSelectWdhFile.add(jMWdhGrm);

        jMWdh.add(jMSelectWdhFile);

        jMWdhOpen.setText("Kiste öffnen");

        jMWdhOpenVok.setText("Datei für Vokabeln");
        jMWdhOpenVok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMWdhOpenVokActionPerformed(evt);
            }
        });
        jMWdhOpen.add(jMWdhOpenVok);

        jMWdhOpenGrm.setText("Datei für Grammatik");
        jMWdhOpenGrm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMWdhOpenGrmActionPerformed(evt);
            }
        });
        jMWdhOpen.add(jMWdhOpenGrm);

        jMWdh.add(jMWdhOpen);

        jMWdhDeacti.setText("Kiste deaktivieren für");

        jMvokWdhOff.setText("Vokabeln");
        jMvokWdhOff.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMvokWdhOffActionPerformed(evt);
            }
        });
        jMWdhDeacti.add(jMvokWdhOff);

        jMgrmWdhOff.setText("Grammatik");
        jMgrmWdhOff.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Both deactivate items share one handler, told apart by event source.
                jMvokWdhOffActionPerformed(evt);
            }
        });
        jMWdhDeacti.add(jMgrmWdhOff);

        jMWdh.add(jMWdhDeacti);
        jMWdh.add(jSeparator8);

        jMWdhOpt.setText("Einstellungen...");
        jMWdhOpt.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMWdhOptActionPerformed(evt);
            }
        });
        jMWdh.add(jMWdhOpt);

        jMenuBar1.add(jMWdh);

        jMextra.setText("Extras");

        jMshowScores.setText("Highscores anzeigen");
        jMshowScores.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMshowScoresActionPerformed(evt);
            }
        });
        jMextra.add(jMshowScores);

        jMclearScores.setText("Highscores löschen...");
        jMclearScores.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMclearScoresActionPerformed(evt);
            }
        });
        jMextra.add(jMclearScores);
        jMextra.add(jSepScores);

        jMresetRecentFiles.setText("Zuletzt verwendete Dateien zurücksetzen...");
        jMresetRecentFiles.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMresetRecentFilesActionPerformed(evt);
            }
        });
        jMextra.add(jMresetRecentFiles);
        jMextra.add(jSeparator7);

        // Its selected state becomes VokTableModel.canEditTable, switching between editing cells
        // in place and editing through the dialog.
        jMOptionDirectEdit.setText("Direktbearbeitung zulassen");
        jMOptionDirectEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMOptionDirectEditActionPerformed(evt);
            }
        });
        jMextra.add(jMOptionDirectEdit);

        jMoptionen.setIcon(new ImageIcon(getClass().getResource("/picture/option.png")));
        jMoptionen.setText("Optionen");
        jMoptionen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMoptionenActionPerformed(evt);
            }
        });
        jMextra.add(jMoptionen);

        jMenuBar1.add(jMextra);

        jMHelp.setText("?");

        jMHelpInfo.setIcon(new ImageIcon(getClass().getResource("/picture/info.png")));
        jMHelpInfo.setText("Info");
        jMHelpInfo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMHelpInfoActionPerformed(evt);
            }
        });
        jMHelp.add(jMHelpInfo);

        jMHelpHilfe.setIcon(new ImageIcon(getClass().getResource("/picture/help.png")));
        jMHelpHilfe.setText("Hilfe");
        jMHelpHilfe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMHelpHilfeActionPerformed(evt);
            }
        });
        jMHelp.add(jMHelpHilfe);

        jMenuBar1.add(jMHelp);

        setJMenuBar(jMenuBar1);
        jMenuBar1.getAccessibleContext().setAccessibleDescription("");
        jMenuBar1.getAccessibleContext().setAccessibleParent(this);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Checks write access twice: File.canWrite reports permissions, then the file is opened in
     * append mode and closed at once, which leaves its content unchanged; a file reported writable
     * that cannot be opened yields false.
     */
    private boolean canWrite(File f) {
        boolean ret = f.canWrite();
        if (ret) { // ein Versuch
            try {
                FileOutputStream out = new FileOutputStream(f, true);
                out.close();
            } catch (IOException ex) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Options stay usable when the settings file is writable or when OptionenEinschr does not ask
     * to hide them: writable gives enabled in any case; not writable with hideOptions true gives
     * disabled; not writable with hideOptions false gives enabled. Some items are hidden, others
     * only greyed out.
     */
    public void setOptionsVisibility() {
        boolean enabled = JOptDlg.schreibRecht
                || !JOptDlg.hideOptions;
        jBtnOpt.setVisible(enabled);
        jMSelectWdhFile.setEnabled(enabled);
        jMWdhDeacti.setEnabled(enabled);
        jMWdhOpt.setEnabled(enabled);
        jMclearScores.setEnabled(enabled);
        jMresetRecentFiles.setVisible(enabled);
        jSeparator7.setVisible(enabled);
        jMOptionDirectEdit.setVisible(enabled);
        jMoptionen.setEnabled(enabled);
    }

    /**
     * The toolbar button copies the menu item's state, so both switch in one call and stay
     * matched.
     */
    public void setSaveEnabled(boolean enabled) {
        jMDateiSaveCurrentFile.setEnabled(enabled);
        jBsave.setEnabled(jMDateiSaveCurrentFile.isEnabled());
    }

    /**
     * Derives the repetition-box menus from VokDatei paths and JWdhOptDlg active flags. A box
     * whose path is empty or whose file no longer exists is first set inactive, so an open item is
     * enabled only for an existing, active file; the Open and Deactivate submenus are hidden when
     * neither box qualifies.
     */
    private void enableWdhMenuItems() {
        boolean vokWdhexist = !VokDatei.wdhVokPfadName.equals("");
        if (vokWdhexist) {
            vokWdhexist = (new File(VokDatei.wdhVokPfadName)).exists();
        }
        if (!vokWdhexist) {
            JWdhOptDlg.vokActive = false;
        }
        boolean grmWdhexist = !VokDatei.wdhGrmPfadName.equals("");
        if (grmWdhexist) {
            grmWdhexist = (new File(VokDatei.wdhGrmPfadName)).exists();
        }
        if (!grmWdhexist) {
            JWdhOptDlg.grmActive = false;
        }
        jMWdhOpenVok.setEnabled(!VokDatei.wdhVokPfadName.equals("") && JWdhOptDlg.vokActive);
        jMWdhOpenGrm.setEnabled(!VokDatei.wdhGrmPfadName.equals("") && JWdhOptDlg.grmActive);
        jMWdhOpen.setVisible(jMWdhOpenVok.isEnabled() || jMWdhOpenGrm.isEnabled());
        if (jMWdhOpenVok.isEnabled()) {
            // The item text carries the file name taken from the stored path by
            // VokDatei.holeDateiNamen.
            jMWdhOpenVok.setText("für Vokabeln (" + VokDatei.holeDateiNamen(VokDatei.wdhVokPfadName) + ")");
        }
        if (jMWdhOpenGrm.isEnabled()) {
            jMWdhOpenGrm.setText("für Grammatik (" + VokDatei.holeDateiNamen(VokDatei.wdhGrmPfadName) + ")");
        }
        jMvokWdhOff.setEnabled(JWdhOptDlg.vokActive);
        jMgrmWdhOff.setEnabled(JWdhOptDlg.grmActive);
        jMWdhDeacti.setVisible(JWdhOptDlg.vokActive || JWdhOptDlg.grmActive);
    }

    /**
     * Redraws the main window from shared state. Table, entry count and quiz controls are rebuilt
     * from Vokabel.liste unless a stored quiz was just read, where the caller sets the count;
     * inside a repetition box they are rebuilt anyway. The description text is refreshed in every
     * case.
     */
    public void updateView() {
        if (!VokDatei.istEingeleseneAbfrage || JQuestDlg.istWdhKiste) {
            jLCount.setText("" + Vokabel.liste.size());
            jTable1.removeAll();
            jTable1.setModel(new VokTableModel(Vokabel.liste, this));
            VokCellRenderer.updateCellEditor(jTable1);
            // Quiz start, normal and inverted, is enabled exactly when the list has an entry;
            // jBQuestActionPerformed still refuses fewer than 3 outside a repetition box.
            jBQuest.setEnabled(Vokabel.liste.size() > 0);
            jMabfrage.setEnabled(jBQuest.isEnabled());
            jMabfrageInv.setEnabled(jMabfrage.isEnabled());
            // Renderers are set after setModel because a new model makes JTable create new
            // columns, dropping any renderer set before.
            jTable1.getColumnModel().getColumn(0).setCellRenderer(new VokCellRenderer(0));
            jTable1.getColumnModel().getColumn(1).setCellRenderer(new VokCellRenderer(1));
        }
        jTAdateiBeschreibung.setText(VokDatei.beschreibung);
        // dbsWieFrage true gives the description the meaning font bedFont, false the vocabulary
        // font vokFont, each at 14 points, with defaultFont when the chosen font is null.
        if (VokDatei.dbsWieFrage) {
            if (VokDatei.bedFont == null) {
                jTAdateiBeschreibung.setFont(VokDatei.defaultFont);
            } else {
                jTAdateiBeschreibung.setFont(VokDatei.bedFont.deriveFont(14f));
            }
        } else {
            if (VokDatei.vokFont == null) {
                jTAdateiBeschreibung.setFont(VokDatei.defaultFont);
            } else {
                jTAdateiBeschreibung.setFont(VokDatei.vokFont.deriveFont(14f));
            }
        }
    }

    /**
     * Raises WINDOW_CLOSING so the menu item, Alt-F4 and the close button all pass through
     * formWindowClosing and its save prompt.
     */
    private void jMDateiEndActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jMDateiEndActionPerformed
        this.processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }// GEN-LAST:event_jMDateiEndActionPerformed

    /**
     * Disposes only when speichernRueckfrage allows it; dispose fires windowClosed, which ends the
     * program, while a cancelled prompt keeps the window open.
     */
    private void formWindowClosing(WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
        if (speichernRueckfrage()) {
            if (!Vokabel.liste.isEmpty()) {
                Vokabel.liste.clear();
            } // Speicher freihalten
            this.dispose();
        }
    }// GEN-LAST:event_formWindowClosing

    private void jBtNewActionPerformed(ActionEvent evt) {
        jMDateiNew.doClick();
    }

    /**
     * Opens a file for three kinds of caller. A null evt means startup: the first argument becomes
     * an absolute path and the save prompt is skipped. An event from jMDateiOpen, including the
     * toolbar button via doClick, passes no path to VokDatei.dateiOpen. Any other source, a
     * recent-file or repetition-box item, carries the path in its action command.
     */
    private void jMDateiOpenActionPerformed(ActionEvent evt) {     // GEN-FIRST:event_jMDateiOpenActionPrformed
        String actionCommand = "";
        if ((evt != null) && (!evt.getSource().equals(jMDateiOpen))) {
            // Pfad aus dem ActionCommand des aufrufenden Menüeintrags
            actionCommand = ((JMenuItem) evt.getSource()).getActionCommand();
        }
        if ((evt == null) || speichernRueckfrage()) {
            // evt == null: Aufruf beim Programmstart, Dateiname aus den Programmparametern
            int dlgResult = VokDatei.dateiOpen(this, (evt == null ? new File(parameters[0]).getAbsolutePath() : (actionCommand.equals("") ? null : actionCommand)));
            // dateiOpen result: FILE_NOT_FOUND means nothing changes. FILE_READ_ERROR shows an
            // error, then falls through to FILE_DLG_OK and the view is refreshed. Any other value
            // leaves the window unchanged.
            switch (dlgResult) {
                case VokDatei.FILE_NOT_FOUND:
                    JOptionPane.showMessageDialog(rootPane, "Die angegebene Datei existiert nicht.", "Fehler", JOptionPane.ERROR_MESSAGE);
                    return;
                case VokDatei.FILE_READ_ERROR:
                    JOptionPane.showMessageDialog(rootPane, "Beim Öffnen ist ein Fehler aufgetreten.", "Fehler", JOptionPane.ERROR_MESSAGE);
                case VokDatei.FILE_DLG_OK:
                    break;
                default:
                    return;
            }
            // After a successful load the list is shown and counted as unchanged, so the save
            // controls turn off.
            updateView();
            VokDatei.geaendert = false;
            jLDateiPfadName.setText(VokDatei.dateiPfadName);
            if (!(VokDatei.dateiPfadName.equals(VokDatei.wdhVokPfadName) || VokDatei.dateiPfadName.equals(VokDatei.wdhGrmPfadName))) {
                // nicht in Recent-Liste bei Wiederholungs-Dateien
                addRFitem(VokDatei.dateiPfadName, true);
            }
            setSaveEnabled(VokDatei.geaendert);
            // The title shows the part after the last '/', e.g. "Drarorix - a.vok" for
            // ".../Listen/a.vok".
            setTitle("Drarorix - " + VokDatei.dateiPfadName.substring(1 + VokDatei.dateiPfadName.lastIndexOf("/")));
            // The menu is named Aufgaben for grammar files and Vokabeln otherwise.
            jMVokabeln.setText(VokDatei.isGrammar ? "Aufgaben" : "Vokabeln");
            // A stored quiz resumes at once: jLCount first shows its remaining questions,
            // abfrageInit(true) runs it, then path, title and menu text are set again, the flag is
            // reset and jLCount shows the list size.
            if (VokDatei.istEingeleseneAbfrage) {
                jLCount.setText("" + JQuestDlg.abfrageListe.size());
                abfrageInit(true);
                jLDateiPfadName.setText(VokDatei.dateiPfadName);
                setTitle("Drarorix - " + VokDatei.dateiPfadName.substring(1 + VokDatei.dateiPfadName.lastIndexOf("/")));
                jMVokabeln.setText(VokDatei.isGrammar ? "Aufgaben" : "Vokabeln");
                VokDatei.istEingeleseneAbfrage = false;
                jLCount.setText("" + Vokabel.liste.size());
            }
        }
    }// GEN-LAST:event_jMDateiOpenActionPrformed

    private void jBtOpenActionPerformed(ActionEvent evt) {
        jMDateiOpen.doClick();
    }

    /**
     * Starts an empty, untitled list after the save prompt; the empty dateiPfadName makes the next
     * save go through Speichern unter, and VokDatei.initOptions runs first as in the constructor.
     */
    private void jMDateiNewActionPerformed(ActionEvent evt) {      // GEN-FIRST:event_jMDateiNewActionPerformed
        if (speichernRueckfrage()) {
            VokDatei.initOptions();
            VokDatei.dateiPfadName = "";
            Vokabel.liste.clear(); // Speicher freihalten
            updateView();
            VokDatei.geaendert = false;
            setSaveEnabled(false);
            jLDateiPfadName.setText("unbenannt");
            setTitle("Drarorix");
            JOptionPane.showMessageDialog(rootPane,
                                          "Legen Sie die Eigenschaften für die neue Datei fest,\n"
                                          + "bearbeiten Sie die Vokabel-Liste,\n"
                                          + "speichern Sie Ihre Arbeit.",
                                          "Empfehlung",
                                          JOptionPane.INFORMATION_MESSAGE);
        }
    }// GEN-LAST:event_jMDateiNewActionPerformed

    private void jBtEndActionPerformed(ActionEvent evt) {
        jMDateiEnd.doClick();
    }

    /**
     * Toggles the list panel and keeps the menu text in step; the toggle button updates its own
     * selection when clicked, and jMVokShow calls doClick on it, so selection, menu text and
     * visibility stay matched.
     */
    private void jBtShowActionPerformed(ActionEvent evt) {
        if (jPanel2.isVisible()) {
            jMVokShow.setText("Liste anzeigen");
            jPanel2.setVisible(false);
        } else {
            jMVokShow.setText("Liste verbergen");
            jPanel2.setVisible(true);
        }
    }

    private void jMVokShowActionPerformed(ActionEvent evt) {
        jBtShow.doClick();
    }

    private void jMHelpInfoActionPerformed(ActionEvent evt) {
        JInfoDialog jInfoDialog = new JInfoDialog(this);
        jInfoDialog.setVisible(true);
    }

    /**
     * Keeps VokTableModel.canEditTable equal to the check box, which jMEditActionPerformed and
     * jTable1MousePressed read.
     */
    private void jMOptionDirectEditActionPerformed(ActionEvent evt) {
        VokTableModel.canEditTable = jMOptionDirectEdit.isSelected();
    }

    /**
     * On success the saved file becomes the current one, moves to the top of the recent list and
     * appears in the path label and title; a cancelled or failed dialog changes nothing here.
     */
    private void jMDateiSaveActionPerformed(ActionEvent evt) {     // GEN-FIRST:event_jMDateiSaveActionPerformed
        if (VokDatei.dateiSpeichernUnter(this) == VokDatei.FILE_DLG_OK) {
            VokDatei.geaendert = false;
            addRFitem(VokDatei.dateiPfadName, true);
            setSaveEnabled(VokDatei.geaendert);
            jLDateiPfadName.setText(VokDatei.dateiPfadName);
            setTitle("Drarorix - " + VokDatei.dateiPfadName.substring(1 + VokDatei.dateiPfadName.lastIndexOf("/")));
        }
    }// GEN-LAST:event_jMDateiSaveActionPerformed

    /**
     * Opens the edit dialog on the current list. Direct cell editing is switched off first through
     * doClick, which also runs its listener so canEditTable turns false. The list panel is hidden
     * while the dialog shows and made visible again only if it was visible before.
     */
    private void jMEditActionPerformed(ActionEvent evt) {          // GEN-FIRST:event_jMEditActionPerformed
        boolean hideMerker = jPanel2.isVisible();
        if (VokTableModel.canEditTable) {
            jMOptionDirectEdit.doClick();
        } // Ausschalten, bearbeiten mit Dialog
        JEditListDlg vldlg = new JEditListDlg(this, this.jTable1);
        if (hideMerker) {
            jPanel2.setVisible(false);
        }
        // startIndex is the selected row, -1 when nothing is selected.
        vldlg.startIndex = jTable1.getSelectedRow();
        vldlg.setVisible(true);
        // The table is rebuilt only when the list is marked as changed after the dialog.
        if (VokDatei.geaendert) {
            updateView();
        }
        if (hideMerker) {
            jPanel2.setVisible(true);
        }
        setSaveEnabled(VokDatei.geaendert);
    }// GEN-LAST:event_jMEditActionPerformed

    private void jBEditActionPerformed(ActionEvent evt) {
        jMEdit.doClick();
    }

    /**
     * Saves in place only for a non-empty path ending in .vok or .grm, compared
     * case-insensitively, so "A.VOK" saves directly while "liste.txt" or an untitled list goes to
     * Speichern unter. speichernRueckfrage calls it with a null event, which works since evt is
     * not read here.
     */
    private void jMDateiSaveCurrentFileActionPerformed(ActionEvent evt) { // GEN-FIRST:event_jMDateiSaveCurrentFileActionPerformed
        if (VokDatei.dateiPfadName.equals("")
            || !(VokDatei.dateiPfadName.toLowerCase().endsWith(".vok") || VokDatei.dateiPfadName.toLowerCase().endsWith(".grm"))) {
            // ohne gültigen Namen über "Speichern unter"
            jMDateiSave.doClick();
        } else {
            // geaendert is cleared only on FILE_DLG_OK, so a failed write keeps the save controls
            // enabled and speichernRueckfrage treats it as unsaved.
            if (VokDatei.dateiSpeichern(VokDatei.dateiPfadName, VokDatei.VOKABEL_FILE) == VokDatei.FILE_DLG_OK) {
                VokDatei.geaendert = false;
                setSaveEnabled(VokDatei.geaendert);
            }
        }
    }// GEN-LAST:event_jMDateiSaveCurrentFileActionPerformed

    /**
     * Shows the file-properties dialog; if it marked the file changed, description, description
     * font, menu title and table are updated to the new properties, with the font rule of
     * updateView.
     */
    private void jMDateiFilePropFontLangActionPerformed(ActionEvent evt) {
        JFilePropDlg jfd = new JFilePropDlg(this);
        jfd.setIconImage(super.getToolkit().getImage(getClass().getResource("/picture/prop.png")));
        jfd.setVisible(true);
        if (VokDatei.geaendert) {
            setSaveEnabled(true);
            jTAdateiBeschreibung.setText(VokDatei.beschreibung);
            if (VokDatei.dbsWieFrage) {
                jTAdateiBeschreibung.setFont(VokDatei.bedFont == null ? VokDatei.defaultFont :
                                             VokDatei.bedFont.deriveFont(14f));
            } else {
                jTAdateiBeschreibung.setFont(VokDatei.vokFont == null ? VokDatei.defaultFont :
                                             VokDatei.vokFont.deriveFont(14f));
            }
            jMVokabeln.setText(VokDatei.isGrammar ? "Aufgaben" : "Vokabeln");
            if (jTable1.isVisible()) {
                jTable1.repaint(); // Klärt das Problem mit falscher Schrift nach Umstellung der Sprachrichtung
            }
        }
    }

    /**
     * Starts a new quiz from the loaded list.
     */
    private void jBQuestActionPerformed(ActionEvent evt) {
        VokDatei.istEingeleseneAbfrage = false; // neue Liste angefordert
        JQuestDlg.antwortZeichenAnzahl = 0;
        // The current file counts as a repetition box when its path equals either stored box path
        // and is non-empty; the last test matters because an untitled list and an unset box both
        // have an empty path, which would otherwise match.
        JQuestDlg.istWdhKiste = (VokDatei.wdhVokPfadName.equals(VokDatei.dateiPfadName)
                                 || VokDatei.wdhGrmPfadName.equals(VokDatei.dateiPfadName)) && !VokDatei.dateiPfadName.equals("");
        // Fewer than 3 entries are refused, except in a repetition box, which can be quizzed from
        // one entry on.
        if (Vokabel.liste.size() < 3 && !JQuestDlg.istWdhKiste) {
            JOptionPane.showMessageDialog(rootPane, "Mit weniger als 3 " + (VokDatei.isGrammar ? "Aufgabe" : "Vokabel") + "n lohnt die Abfrage nicht!",
                                          "Zu wenig ...", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (VokDatei.isGrammar) {
            JQuestDlg.standardRichtung = VokDatei.abfrUmk;
        } else {
            JQuestDlg.standardRichtung = VokDatei.vokAbfr;
        }
        // XOR with the event source flips the direction only for jMabfrageInv: with vokAbfr true,
        // the normal item keeps true and the inverted item gives false. jMabfrage arrives via
        // jBQuest.doClick, so its source is jBQuest.
        JQuestDlg.standardRichtung ^= evt.getSource().equals(jMabfrageInv);
        // Counters are reset from the configured repeat count and maximum before the question list
        // is built; originalFragenAnzahl is the built list size used in the progress text.
        JQuestDlg.abfrageZaehler = JQuestDlg.wieOftAbfragen;
        JQuestDlg.fragenAnzahlMax = JQuestDlg.maxFragen;
        JQuestDlg.erstelleAbfrageListe();
        JQuestDlg.originalFragenAnzahl = JQuestDlg.abfrageListe.size();
        JQuestDlg.abfrageZeit = -1; // Markierung zum Neueinstellen für die Dauer der Abfrage
        abfrageInit(false);
    }

    /**
     * Prepares and shows the quiz dialog, then restores the main window; istAbfrageDatei is true
     * when resuming a stored quiz read by jMDateiOpenActionPerformed.
     */
    private void abfrageInit(boolean istAbfrageDatei) { // istAbfrageDatei - true bei einer eingelesenen Abfrage
        boolean listeVisible = jScrollPane1.isVisible();
        // Clears the VokCharChanger flags before each quiz so none is left set from a previous
        // one.
        VokCharChanger.tildeMerker = false;
        VokCharChanger.colonMerker = false;
        VokCharChanger.kommaMerker = false;
        JQuestDlg jAbfrage = new JQuestDlg(this, true);
        // Schrift-Einstellungen anpassen
        jScrollPane1.setVisible(false);
        // standardRichtung true asks in the meaning font and expects answers in the vocabulary
        // font; false swaps them. Sizes come from the BedFontSize and VokFontSize settings.
        if (JQuestDlg.standardRichtung) { // bed -> vok
            jAbfrage.jtaFrage.setFont(VokDatei.bedFont == null ? VokDatei.defaultFont.deriveFont((float) JOptDlg.bedFontSize) : VokDatei.bedFont.deriveFont((float) JOptDlg.bedFontSize));
            jAbfrage.jtaAntwort.setFont(VokDatei.vokFont == null ? VokDatei.defaultFont.deriveFont((float) JOptDlg.vokFontSize) : VokDatei.vokFont.deriveFont((float) JOptDlg.vokFontSize));
        } else {
            jAbfrage.jtaFrage.setFont(VokDatei.vokFont == null ? VokDatei.defaultFont.deriveFont((float) JOptDlg.vokFontSize) : VokDatei.vokFont.deriveFont((float) JOptDlg.vokFontSize));
            jAbfrage.jtaAntwort.setFont(VokDatei.bedFont == null ? VokDatei.defaultFont.deriveFont((float) JOptDlg.bedFontSize) : VokDatei.bedFont.deriveFont((float) JOptDlg.bedFontSize));
        }
        // The counter shows remaining and original questions. Resumed: e.g. 12 left of 30. New:
        // wieOftAbfragen times the list size, e.g. 2 rounds of 20 entries gives "40 von 40
        // Fragen".
        if (istAbfrageDatei) {
            jAbfrage.jTextField1.setText(" Es bleiben noch " + JQuestDlg.abfrageListe.size() + " von "
                                         + JQuestDlg.originalFragenAnzahl);
        } else {
            int fragenzahl = JQuestDlg.wieOftAbfragen * JQuestDlg.originalFragenAnzahl;
            jAbfrage.jTextField1.setText(" Es bleiben noch " + fragenzahl + " von " + fragenzahl + " Fragen");
        }
        // Once setVisible returns, the question list is emptied, marks of a stored quiz are read
        // back through VokDatei.liesMerker, and the table's scroll pane regains its earlier
        // visibility.
        jAbfrage.setVisible(true);
        JQuestDlg.abfrageListe.clear();
        if (VokDatei.istEingeleseneAbfrage) {
            VokDatei.liesMerker();
        }
        jScrollPane1.setVisible(listeVisible);
        rootPane.revalidate();
        this.repaint();
    }

    private void jMabfrageActionPerformed(ActionEvent evt) {       // GEN-FIRST:event_jMabfrageActionPerformed
        jBQuest.doClick();
    }// GEN-LAST:event_jMabfrageActionPerformed

    /**
     * Score items and their separator follow the Scores option, each copying the visibility of the
     * one before.
     */
    public void setScoreMenuVisible() {
        jMshowScores.setVisible(JOptDlg.useScores);
        jMclearScores.setVisible(jMshowScores.isVisible());
        jSepScores.setVisible(jMclearScores.isVisible());
    }

    /**
     * Runs once when the window first appears. The missing-settings hint shows only when neither
     * settings nor optPath were found, i.e. when vok20.ini itself could not be read. Then the
     * score and option menus are set, and either the startup file is opened or the title shows the
     * version from the drarorix/vok resource bundle.
     */
    private void formWindowOpened(WindowEvent evt) {               // GEN-FIRST:event_formWindowOpened
        if ((JOptDlg.optIni == null) && optPath == null) { // vok.ini und den eventuellen Verweis nicht gefunden
            JOptionPane.showMessageDialog(rootPane,
                                          "Die Datei vok.ini für das Speichern von Optionen wurde nicht gefunden.\n"
                                          + "Sie muss sich entweder im Pfad \n" + applicationPath + "Settings\n"
                                          + "befinden oder dort muss die Datei "
                                          + "vok20.ini in [Path] optpath= auf einen gültigen Pfad (incl. Dateiname) verweisen.",
                                          "Hinweis",
                                          JOptionPane.ERROR_MESSAGE);
        }
        setScoreMenuVisible();
        setOptionsVisibility();
        if (parameters.length > 0) {
            jMDateiOpenActionPerformed(null);
        } else {
            setTitle("Drarorix - " + ResourceBundle.getBundle("drarorix/vok").getString("Version"));
        }
        // If no file installed a VokTableModel yet, updateView sets one now so the table works on
        // the empty list.
        if (jTable1.getModel().getClass() != VokTableModel.class) {
            updateView();
        }
    }// GEN-LAST:event_formWindowOpened

    private void jBpropActionPerformed(ActionEvent evt) {
        jMDateiFilePropFontLangActionPerformed(evt);
    }

    private void jMabfrageInvActionPerformed(ActionEvent evt) {
        jBQuestActionPerformed(evt);
    }

    private void jMoptionenActionPerformed(ActionEvent evt) {
        new JOptDlg(this).setVisible(true);
    }

    private void jBtnOptActionPerformed(ActionEvent evt) {
        jMoptionen.doClick();
    }

    private void jBsaveActionPerformed(ActionEvent evt) {
        jMDateiSaveCurrentFile.doClick();
    }

    /**
     * An empty list gets a message instead of the export dialog.
     */
    private void jMDateiExportActionPerformed(ActionEvent evt) {
        if (Vokabel.liste.isEmpty()) {
            JOptionPane.showMessageDialog(rootPane, "Die Liste ist leer,\nes kann nichts exportiert werden.");
        } else {
            VokDatei.vokabelTextExport(this);
        }
    }

    /**
     * Import counts as a change only if it succeeded and the size changed, e.g. 20 before and 25
     * after; an import that added nothing leaves the save state alone.
     */
    private void jMImportActionPerformed(ActionEvent evt) {
        int anzahlVorher = Vokabel.liste.size();
        if ((VokDatei.importFromVokOrText(this) == VokDatei.FILE_DLG_OK) && (anzahlVorher != Vokabel.liste.size())) {
            updateView();
            VokDatei.geaendert = true;
            setSaveEnabled(true);
        }
    }

    /**
     * After confirmation the menu is emptied and saveRecent writes the empty list to recent.ini.
     */
    private void jMresetRecentFilesActionPerformed(ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(rootPane,
                                          "Möchten Sie die Liste der zuletzt verwendeten Dateien aus dem Datei-Menü löschen?",
                                          "Rückfrage", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            jMrecent.removeAll();
            saveRecent();
        }
    }

    private void jMshowScoresActionPerformed(ActionEvent evt) {
        // Score.openScores loads the stored scores before JScoreDlg shows them.
        Score.openScores();
        new JScoreDlg(this, -1).setVisible(true);
    }

    /**
     * Asks first. Without write rights a message appears, yet scores are still reset and saved
     * when score.dat did not exist at startup; with write rights they are reset and saved in any
     * case.
     */
    private void jMclearScoresActionPerformed(ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(rootPane, "Sind Sie sicher, dass Sie die Highscores löschen möchten?",
                                          "Erfolge löschen...", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            if (!JOptDlg.schreibRecht) {
                JOptionPane.showMessageDialog(rootPane, "Sie haben keine Berechtigung, die Scores zu löschen!");
            }
            if (JOptDlg.schreibRecht
                || !Score.scoreFileExists) {
                Score.resetScores();
                Score.saveScores();
            }
        }
    }

    /**
     * A double press opens the edit dialog only while direct editing is off; with it on, the press
     * goes to the cell editor.
     */
    private void jTable1MousePressed(MouseEvent evt) {             // GEN-FIRST:event_jTable1MousePressed
        if (!VokTableModel.canEditTable && evt.getClickCount() == 2) {
            jMEdit.doClick();
        }
    }// GEN-LAST:event_jTable1MousePressed

    /**
     * Ends the JVM once formWindowClosing has disposed the frame.
     */
    private void formWindowClosed(WindowEvent evt) {               // GEN-FIRST:event_formWindowClosed

        System.runFinalization();
        System.exit(0);
    }// GEN-LAST:event_formWindowClosed

    /**
     * Sets up the repetition box file. type is WDHVOK_FILE for the vocabulary item and WDHGRM_FILE
     * otherwise, and it is passed both to the file chooser and to dateiSpeichern. Nothing happens
     * when the chooser is cancelled or there is no settings file to record the path in.
     */
    private void jMWdhVokActionPerformed(ActionEvent evt) {
        int type = evt.getSource().equals(jMWdhVok) ? VokDatei.WDHVOK_FILE : VokDatei.WDHGRM_FILE;
        String path = VokDatei.jfcSaveFilename(this, type);
        // A missing extension is appended, compared case-insensitively, e.g. "kiste" becomes
        // "kiste.vok" while "Kiste.VOK" is kept.
        String ext = evt.getSource().equals(jMWdhVok) ? ".vok" : ".grm";
        if (path != null && JOptDlg.optIni != null) {
            if (!path.toLowerCase().endsWith(ext)) {
                path = path + ext;
            }
            // An existing file is reused after confirmation; otherwise an info text explains the
            // new box's properties and dateiSpeichern writes it with the box type, returning early
            // on failure.
            if ((new File(path)).exists()) {
                if (JOptionPane.showConfirmDialog(rootPane,
                                                  "Sie haben eine bestehende Datei für die Wiederholungskiste gewählt.\n"
                                                  + "Wenn Sie mit 'JA' fortfahren, können dieser Datei beim Abfragen\n"
                                                  + (evt.getSource().equals(jMWdhVok) ? "Vokablen" : "Grammatikfragen") + " hinzugefügt werden.\n"
                                                  + "Möchten Sie die gewählte Datei verwenden?",
                                                  "Wiederholungskiste einrichten", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
                    != JOptionPane.YES_OPTION) {
                    return;
                }
            } else {
                JOptionPane.showMessageDialog(rootPane,
                                              "Die 'Wiederholungskiste' wird mit den aktuellen Einstellungen\n"
                                              + "für Sprache und Abfrage-Optionen eingerichtet"
                                              + (VokDatei.nur1Abfr ? ",\njedoch wird bei Mehrdeutigkeiten die Abfrage aller Lösungen eingestellt.\n" : ".\n")
                                              + "Sie können Änderungen vornehmen, wenn Sie diese Datei öffnen.",
                                              "Dateieigenschaften der Wiederholungskiste",
                                              JOptionPane.INFORMATION_MESSAGE);
                if (VokDatei.dateiSpeichern(path, type) != VokDatei.FILE_DLG_OK) {
                    JOptionPane.showMessageDialog(rootPane, "Fehler beim Einrichten der Datei!");
                    return;
                }
            }
            // Paths are kept with forward slashes on Windows too, e.g. "C:\Kiste\kiste.vok"
            // becomes "C:/Kiste/kiste.vok", both in VokDatei and in the settings file.
            if (VokDatei.FILE_SEPARATOR.equals("\\")) {
                path = path.replaceAll("\\\\", "/");
            }
            if (evt.getSource().equals(jMWdhVok)) {
                VokDatei.wdhVokPfadName = path;
                jMWdhOpenVok.setEnabled(true);
                JWdhOptDlg.vokActive = true;
            } else {
                VokDatei.wdhGrmPfadName = path;
                jMWdhOpenGrm.setEnabled(true);
                JWdhOptDlg.grmActive = true;
            }
            jMWdhOpen.setVisible(true);
            // The WdhKiste section is created if missing, then the path and its active flag are
            // put in and the settings file is stored, so the choice survives a restart.
            Profile.Section vokpfade = JOptDlg.optIni.get("WdhKiste");
            if (vokpfade == null) {
                vokpfade = JOptDlg.optIni.add("WdhKiste");
            }
            vokpfade.put((evt.getSource().equals(jMWdhVok) ? "WdhVokDatei" : "WdhGrmDatei"), path);
            vokpfade.put((evt.getSource().equals(jMWdhVok) ? "VokActive" : "GrmActive"), true);
            try {
                JOptDlg.optIni.store();
            } catch (IOException ex) {
            }
            // Refreshes item texts and the Deactivate submenu from the new state.
            enableWdhMenuItems();
        }
    }

    /**
     * Puts the stored box path into the action command; jMDateiOpenActionPerformed sees a source
     * other than jMDateiOpen and opens that path directly after the save prompt.
     */
    private void jMWdhOpenVokActionPerformed(ActionEvent evt) {
        jMWdhOpenVok.setActionCommand(VokDatei.wdhVokPfadName);
        jMDateiOpenActionPerformed(evt);
    }

    private void jMWdhOpenGrmActionPerformed(ActionEvent evt) {
        jMWdhOpenGrm.setActionCommand(VokDatei.wdhGrmPfadName);
        jMDateiOpenActionPerformed(evt);
    }

    private void jMWdhOptActionPerformed(ActionEvent evt) {
        new JWdhOptDlg(this).setVisible(true);
    }

    /**
     * Switches off the vocabulary or grammar box, chosen by event source, and stores the flag in
     * section WdhKiste; the stored path is left in place. Without a settings file nothing happens.
     */
    private void jMvokWdhOffActionPerformed(ActionEvent evt) {
        if (JOptDlg.optIni != null) { // nur mit vorhandener Einstellungsdatei
            Profile.Section wdh = JOptDlg.optIni.get("WdhKiste");
            if (wdh == null) {
                wdh = JOptDlg.optIni.add("WdhKiste");
            }
            if (evt.getSource().equals(jMvokWdhOff)) {
                JWdhOptDlg.vokActive = false;
                wdh.put("VokActive", JWdhOptDlg.vokActive);
            } else {
                JWdhOptDlg.grmActive = false;
                wdh.put("GrmActive", JWdhOptDlg.grmActive);
            }
            try {
                JOptDlg.optIni.store();
            } catch (IOException ex) {
            }
            enableWdhMenuItems();
        }
    }

    /**
     * Loads jhelpset.hs through the class loader and shows it in a separate frame opened at page
     * anfang, disposed on close; a missing help set shows a message instead.
     */
    private void jMHelpHilfeActionPerformed(ActionEvent evt) {
        ClassLoader cl = getClass().getClassLoader();
        try {
            JHelp helpViewer = new JHelp(new HelpSet(cl, HelpSet.findHelpSet(cl, "jhelpset.hs")));
            helpViewer.setCurrentID("anfang"); // Startseite der Hilfe
            helpViewer.setFont(new Font(null, Font.PLAIN, 12));
            this.getContentPane().add(helpViewer);
            JFrame frame = new JFrame();
            frame.setTitle("Hilfe zum Drarorix");
            frame.setIconImage(super.getToolkit().getImage(getClass().getResource("/picture/help.png")));
            frame.setLocation(120, 70);
            frame.setSize(800, 630);
            // Adding the viewer to the new frame removes it from the main content pane it joined
            // above, since a Swing component has only one parent.
            frame.getContentPane().add(helpViewer);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setVisible(true);
        } catch (HelpSetException ex) {
            JOptionPane.showMessageDialog(rootPane, "Die Hilfedatei konnte nicht gefunden werden.");
        }
    }

    /**
     * Returns true when the pending action may proceed. Cell editing in progress blocks it. With
     * unsaved changes, Yes saves through the current-file handler and returns true only if that
     * cleared geaendert, so a cancelled Speichern unter stops the action; No discards; Cancel or
     * closing the dialog returns false.
     */
    private boolean speichernRueckfrage() {
        if (jTable1.isEditing()) {
            JOptionPane.showMessageDialog(rootPane, "Bitte beenden Sie zunächst die Bearbeitung der Tabelle.",
                                          "Die Aktion kann nicht durchgeführt werden", JOptionPane.PLAIN_MESSAGE);
            return false;
        }
        if (VokDatei.geaendert) {
            switch (JOptionPane.showConfirmDialog(rootPane, "Möchten Sie Änderungen vorher noch speichern?",
                                                  "Die Datei ist bearbeitet!", JOptionPane.YES_NO_CANCEL_OPTION)) {
                case JOptionPane.YES_OPTION:
                    jMDateiSaveCurrentFileActionPerformed(null);
                    return !VokDatei.geaendert;
                case JOptionPane.NO_OPTION:
                    return true;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Opens a recent file from its label. The number prefix is stripped, a relative entry is
     * resolved against applicationPath, e.g. "Listen/a.vok" to applicationPath + "Listen/a.vok",
     * and an existing file is opened by canonical path through the action command; a missing file
     * is removed from the menu and recent.ini.
     */
    public void jMDateiRecentActionPerformed(ActionEvent evt) {
        String fileName = getFileString(((JMenuItem) evt.getSource()).getText());
        // ohne Nummerierung
        File file = new File(fileName);
        if (!file.isAbsolute()) {
            // relative Pfade beziehen sich auf das Programmverzeichnis
            file = new File(applicationPath + fileName);
        }
        if (file.exists()) {
            try {
                ((JMenuItem) evt.getSource()).setActionCommand(file.getCanonicalPath());
                jMDateiOpenActionPerformed(evt);
            } catch (IOException ex) {
                Logger.getLogger(VokMainFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            removeRFitem((JMenuItem) evt.getSource());
        }
    }

    /**
     * Removes entries from the end until at most neueAnzahl remain, e.g. 10 entries and neueAnzahl
     * 6 removes the last 4; a value at or above the count changes nothing.
     */
    public void deleteLastItems(int neueAnzahl) {
        while (jMrecent.getMenuComponentCount() > neueAnzahl) {
            jMrecent.remove(jMrecent.getMenuComponentCount() - 1);
        }
    }

    private void numRFitem() { // Korrigiert die Nummerierung der Dateinamen im Datei-Menü
        for (int i = 0; i < jMrecent.getMenuComponentCount(); i++) {
            JMenuItem jmx = (JMenuItem) jMrecent.getMenuComponent(i);
            String alt = jmx.getText();
            // The text before the first ':' becomes the 1-based position, so "x: a.vok" at index 0
            // becomes "1: a.vok"; the first colon is the number separator even when a drive colon
            // follows in the path.
            jmx.setText(alt.replaceFirst(alt.substring(0, alt.indexOf(':')), Integer.toString(i + 1)));
        }
    }

    /**
     * saveRecent reads only the text after the prefix, so saving before renumbering stores the
     * same paths.
     */
    private void removeRFitem(JMenuItem mi) {
        jMrecent.remove(mi);
        saveRecent();
        numRFitem();
    }

    /**
     * Adds a path to the recent menu. platz0 true puts it first, renumbers and saves; false
     * appends without saving, as while loading recent.ini. Entries with the same path are removed
     * first, so a reopened file moves to the top instead of appearing twice.
     */
    private void addRFitem(String f, boolean platz0) {
        boolean recentFilesChanged = false;
        // Paths are compared with '/' separators, and a file under the program directory is kept
        // relative: with applicationPath "C:\Prog\Vok\", "C:\Prog\Vok\Listen\a.vok" becomes
        // "Listen/a.vok". Swapping one character for another keeps the length, so cutting at
        // applicationPath.length() is exact.
        f = f.replaceAll("\\\\", "/");
        if (f.startsWith(applicationPath.replaceAll("\\\\", "/"))) { // nicht, wenn die Datei auf einem anderen Laufwerk liegt
            f = f.substring(applicationPath.length());
        }
        // The index advances only when nothing was removed, because remove shifts later entries
        // down.
        for (int i = 0; i < jMrecent.getMenuComponentCount();) {
            String text = getFileString(((JMenuItem) jMrecent.getMenuComponent(i)).getText());
            if (f.equals(text)) {
                jMrecent.remove(i);
                recentFilesChanged = true;
            } else {
                i++;
            }
        }
        // When the menu holds maxRecent or more entries, the last one is dropped first, e.g. with
        // maxRecent 10 and 10 entries one goes and the new entry restores 10.
        if (jMrecent.getMenuComponentCount() > JOptDlg.maxRecent - 1) {
            jMrecent.remove(jMrecent.getItemCount() - 1);
        }
        // The "x" prefix is a placeholder that numRFitem replaces with the position.
        JMenuItem jmi = new JMenuItem("x: " + f);
        jmi.addActionListener((ActionEvent evt) -> {
            jMDateiRecentActionPerformed(evt);
        }
        );
        if (platz0) {
            jMrecent.add(jmi, 0);
            recentFilesChanged = true;
            numRFitem();
        } else {
            jMrecent.add(jmi);
        }
        if (recentFilesChanged) {
            saveRecent();
        }
    }

    /**
     * Returns the path part of a label, everything after the first ':' and the following space,
     * e.g. "2: C:/a.vok" gives "C:/a.vok".
     */
    private String getFileString(String text) {
        return text.substring(text.indexOf(':') + 2);
    }

    /**
     * Rewrites section Dateien of recent.ini from the menu with keys "1" to "n" in menu order,
     * then stores the file; with no recent.ini loaded nothing is written.
     */
    private void saveRecent() {
        if (JOptDlg.recntIni != null) {
            Profile.Section dat = JOptDlg.recntIni.get("Dateien");
            if (dat != null) {
                dat.clear();
            }
            if (jMrecent.getMenuComponentCount() > 0) {
                dat = JOptDlg.recntIni.add("Dateien");
                for (int i = 0; i < jMrecent.getMenuComponentCount(); i++) {
                    dat.put("" + (i + 1), getFileString(((JMenuItem) jMrecent.getMenuComponent(i)).getText()));
                }
            }
            try {
                JOptDlg.recntIni.store();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * the main method erstellt ein Fenster für das Programm und instanziiert den
     * Frame.
     *
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The frame is created on the event dispatch thread, where Swing components are meant to
        // be built.
        EventQueue.invokeLater(() -> {
            new VokMainFrame(args).setVisible(true);
        }
        );
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jBEdit;
    private javax.swing.JButton jBQuest;
    private javax.swing.JButton jBprop;
    private javax.swing.JButton jBsave;
    private javax.swing.JButton jBtEnd;
    private javax.swing.JButton jBtHelp;
    private javax.swing.JButton jBtNew;
    private javax.swing.JButton jBtOpen;
    private javax.swing.JToggleButton jBtShow;
    private javax.swing.JButton jBtnOpt;
    /**
     * Public entry-count label; jMDateiOpenActionPerformed shows the quiz size in it while a
     * stored quiz runs.
     */
    public javax.swing.JLabel jLCount;
    private javax.swing.JLabel jLDateiPfadName;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JMenu jMDatei;
    private javax.swing.JMenuItem jMDateiEnd;
    private javax.swing.JMenuItem jMDateiExport;
    private javax.swing.JMenuItem jMDateiFilePropFontLang;
    private javax.swing.JMenuItem jMDateiNew;
    private javax.swing.JMenuItem jMDateiOpen;
    private javax.swing.JMenuItem jMDateiSave;
    public javax.swing.JMenuItem jMDateiSaveCurrentFile;
    private javax.swing.JMenuItem jMEdit;
    private javax.swing.JMenu jMHelp;
    private javax.swing.JMenuItem jMHelpHilfe;
    private javax.swing.JMenuItem jMHelpInfo;
    private javax.swing.JMenuItem jMImport;
    private javax.swing.JCheckBoxMenuItem jMOptionDirectEdit;
    private javax.swing.JMenu jMSelectWdhFile;
    private javax.swing.JMenuItem jMVokShow;
    private javax.swing.JMenu jMVokabeln;
    private javax.swing.JMenu jMWdh;
    private javax.swing.JMenu jMWdhDeacti;
    private javax.swing.JMenuItem jMWdhGrm;
    private javax.swing.JMenu jMWdhOpen;
    private javax.swing.JMenuItem jMWdhOpenGrm;
    private javax.swing.JMenuItem jMWdhOpenVok;
    private javax.swing.JMenuItem jMWdhOpt;
    private javax.swing.JMenuItem jMWdhVok;
    private javax.swing.JMenuItem jMabfrage;
    private javax.swing.JMenuItem jMabfrageInv;
    private javax.swing.JMenuItem jMclearScores;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenu jMextra;
    private javax.swing.JMenuItem jMgrmWdhOff;
    private javax.swing.JMenuItem jMoptionen;
    private javax.swing.JMenu jMrecent;
    private javax.swing.JMenuItem jMresetRecentFiles;
    private javax.swing.JMenuItem jMshowScores;
    private javax.swing.JMenuItem jMvokWdhOff;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    /**
     * Background panel behind table and properties, coloured from the HauptFenster setting;
     * public, so code outside this class can reach it.
     */
    public javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPopupMenu.Separator jSepScores;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JToolBar.Separator jSeparator3;
    private javax.swing.JToolBar.Separator jSeparator4;
    private javax.swing.JPopupMenu.Separator jSeparator5;
    private javax.swing.JPopupMenu.Separator jSeparator6;
    private javax.swing.JPopupMenu.Separator jSeparator7;
    private javax.swing.JPopupMenu.Separator jSeparator8;
    private javax.swing.JTextArea jTAdateiBeschreibung;
    private javax.swing.JTable jTable1;
    private javax.swing.JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables

}

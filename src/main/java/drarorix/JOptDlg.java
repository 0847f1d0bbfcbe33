/*
 * Edits the program options held in public static fields. The constructor copies the statics into
 * the controls. OK copies the controls back, applies at once what the open main window shows
 * (panel colour, recent-file count, score menu, look and feel), and then writes every option into
 * optIni when it is loaded and writable. Abbrechen and the window button only dispose, so the
 * statics and the main window stay as they were. The two colour buttons keep their colours as
 * their own background, which OK reads back.
 */
package drarorix;

import java.awt.Color;
import java.io.IOException;

import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.ini4j.Ini;

/**
 * Program options. The static fields hold the settings that VokMainFrame reads from vok.ini at
 * start-up; the dialog edits them and writes them back into vok.ini when it may.
 */
public class JOptDlg extends javax.swing.JDialog {
    /**
     * Matched by name against UIManager's installed look and feels in jBtnOKActionPerformed; an
     * entry without a match changes nothing.
     */
    public static String[] lfNames = new String[0];
    /**
     * Empty stands for the current look and feel, which the constructor then preselects; it is
     * updated only when a switch succeeds.
     */
    public static String lfName = "";
    /**
     * Null means there is nothing to store into; the chosen values still apply for the session.
     */
    public static Ini optIni = null;
    public static Ini recntIni = null;
    /**
     * While false, vok.ini is left untouched and the user is told that the settings last only for
     * this session.
     */
    public static boolean schreibRecht = false;
    public static boolean zeigeListe = true;
    public static boolean hideOptions = false;
    /**
     * Range 1..30, as the spinner allows; OK passes it to deleteLastItems to cut the recent-file
     * list in the main window.
     */
    public static int maxRecent = 10;
    /**
     * Point sizes 8..72, as the spinners allow; the same holds for bedFontSize.
     */
    public static int vokFontSize = 19;
    public static int bedFontSize = 19;
    public static boolean showCancelOption = true;
    public static boolean allesFragen = true;
    /**
     * Used only when allesFragen is false; the spinner allows 1..100000.
     */
    public static int anzahlLimit = 100;
    public static boolean useScores = true;
    /**
     * OK stores it trimmed of surrounding blanks.
     */
    public static String vokabelPfad = "";

    private final VokMainFrame mainFrame;

    public JOptDlg(VokMainFrame parent) {
        super(parent, true);
        mainFrame = parent;
        initComponents();
        jCBListe.setSelected(zeigeListe);
        jCBLookAndFeel.setSelectedItem(lfName.isEmpty() ? UIManager.getLookAndFeel().getName() : lfName);
        jSpMaxRecent.setValue(maxRecent);
        jSpVokFontSize.setValue(vokFontSize);
        jSpBedFontSize.setValue(bedFontSize);
        // The query colour comes from JQuestDlg.bgColor and the main colour from the live panel,
        // so both buttons start with what is shown now.
        jBtnFarbeAbfrage.setBackground(JQuestDlg.bgColor);
        jBtnFarbeHaupt.setBackground(parent.jPanel3.getBackground());
        jCBSpeichernAbbruch.setSelected(showCancelOption);
        jCBAllesFragen.setSelected(allesFragen);
        jSpAnzahl.setValue(anzahlLimit);
        // The limit only matters when not all entries are asked, so its spinner follows the check
        // box, here and in the box's listener.
        jSpAnzahl.setEnabled(!allesFragen);
        jCBScores.setSelected(useScores);
        jTFOrdner.setText(vokabelPfad);
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jCBListe = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jCBLookAndFeel = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        jSpMaxRecent = new javax.swing.JSpinner();
        jLabel3 = new javax.swing.JLabel();
        jSpVokFontSize = new javax.swing.JSpinner();
        jLabel4 = new javax.swing.JLabel();
        jSpBedFontSize = new javax.swing.JSpinner();
        jLabel5 = new javax.swing.JLabel();
        jBtnFarbeAbfrage = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        jBtnFarbeHaupt = new javax.swing.JButton();
        jCBSpeichernAbbruch = new javax.swing.JCheckBox();
        jCBAllesFragen = new javax.swing.JCheckBox();
        jLabel7 = new javax.swing.JLabel();
        jSpAnzahl = new javax.swing.JSpinner();
        jCBScores = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        jTFOrdner = new javax.swing.JTextField();
        jBtnOrdner = new javax.swing.JButton();
        jBtnOK = new javax.swing.JButton();
        jBtnCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Optionen");

        jCBListe.setText("Liste beim Start anzeigen");
        jLabel1.setText("Erscheinungsbild:");
        // DefaultComboBoxModel copies the array, so lfNames must be filled before the dialog is
        // built, and later changes to it do not reach this dialog.
        jCBLookAndFeel.setModel(new javax.swing.DefaultComboBoxModel<>(lfNames));
        jLabel2.setText("Zuletzt verwendete Dateien:");
        // A SpinnerNumberModel built from int arguments yields Integer values, which the casts in
        // jBtnOKActionPerformed rely on; the initial 10 is replaced by the constructor.
        jSpMaxRecent.setModel(new javax.swing.SpinnerNumberModel(10, 1, 30, 1));
        jLabel3.setText("Schriftgröße Vokabel / Frage in der Abfrage:");
        jSpVokFontSize.setModel(new javax.swing.SpinnerNumberModel(19, 8, 72, 1));
        jLabel4.setText("Schriftgröße Bedeutung / Antwort in der Abfrage:");
        jSpBedFontSize.setModel(new javax.swing.SpinnerNumberModel(19, 8, 72, 1));
        jLabel5.setText("Farbe des Abfragefensters:");
        jBtnFarbeAbfrage.setText("ändern...");
        jBtnFarbeAbfrage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnFarbeActionPerformed(evt);
            }
        });
        jLabel6.setText("Farbe des Hauptfensters:");
        jBtnFarbeHaupt.setText("ändern...");
        jBtnFarbeHaupt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnFarbeActionPerformed(evt);
            }
        });
        jCBSpeichernAbbruch.setText("Beim Abbruch einer Abfrage das Speichern anbieten");
        jCBAllesFragen.setText("Alle Einträge abfragen");
        jCBAllesFragen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Runs on each click, so the spinner is enabled exactly while "Alle Einträge
                // abfragen" is unticked.
                jSpAnzahl.setEnabled(!jCBAllesFragen.isSelected());
            }
        });
        jLabel7.setText("sonst höchstens so viele Fragen:");
        jSpAnzahl.setModel(new javax.swing.SpinnerNumberModel(100, 1, 100000, 1));
        jCBScores.setText("Highscores führen");
        jLabel8.setText("Ordner für Vokabeldateien:");
        jBtnOrdner.setText("...");
        jBtnOrdner.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnOrdnerActionPerformed(evt);
            }
        });

        jBtnOK.setText("OK");
        jBtnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnOKActionPerformed(evt);
            }
        });
        jBtnCancel.setText("Abbrechen");
        jBtnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Abbrechen copies nothing back, so colours or a folder picked meanwhile are
                // dropped.
                dispose();
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        javax.swing.GroupLayout.Alignment L = javax.swing.GroupLayout.Alignment.LEADING;
        javax.swing.GroupLayout.Alignment B = javax.swing.GroupLayout.Alignment.BASELINE;
        layout.setHorizontalGroup(
            layout.createParallelGroup(L)
            .addComponent(jCBListe)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(L)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6)
                    .addComponent(jLabel7))
                .addGroup(layout.createParallelGroup(L)
                    .addComponent(jCBLookAndFeel, 0, 160, Short.MAX_VALUE)
                    .addComponent(jSpMaxRecent, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpVokFontSize, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpBedFontSize, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnFarbeAbfrage)
                    .addComponent(jBtnFarbeHaupt)
                    .addComponent(jSpAnzahl, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addComponent(jCBSpeichernAbbruch)
            .addComponent(jCBAllesFragen)
            .addComponent(jCBScores)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel8)
                .addComponent(jTFOrdner, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addComponent(jBtnOrdner))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jBtnOK)
                .addComponent(jBtnCancel))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jCBListe)
            .addGroup(layout.createParallelGroup(B).addComponent(jLabel1).addComponent(jCBLookAndFeel))
            .addGroup(layout.createParallelGroup(B).addComponent(jLabel2).addComponent(jSpMaxRecent))
            .addGroup(layout.createParallelGroup(B).addComponent(jLabel3).addComponent(jSpVokFontSize))
            .addGroup(layout.createParallelGroup(B).addComponent(jLabel4).addComponent(jSpBedFontSize))
            .addGroup(layout.createParallelGroup(B).addComponent(jLabel5).addComponent(jBtnFarbeAbfrage))
            .addGroup(layout.createParallelGroup(B).addComponent(jLabel6).addComponent(jBtnFarbeHaupt))
            .addComponent(jCBSpeichernAbbruch)
            .addComponent(jCBAllesFragen)
            .addGroup(layout.createParallelGroup(B).addComponent(jLabel7).addComponent(jSpAnzahl))
            .addComponent(jCBScores)
            .addGroup(layout.createParallelGroup(B).addComponent(jLabel8)
                .addComponent(jTFOrdner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jBtnOrdner))
            .addGap(12)
            .addGroup(layout.createParallelGroup(B).addComponent(jBtnOK).addComponent(jBtnCancel))
        );
        pack();
    }

    /**
     * Both colour buttons show their colour as background; the chooser starts with it.
     */
    private void jBtnFarbeActionPerformed(java.awt.event.ActionEvent evt) {
        // The event source decides which button's colour is edited, so one handler serves both.
        javax.swing.JButton btn = (javax.swing.JButton) evt.getSource();
        Color c = JColorChooser.showDialog(this, "Farbe wählen", btn.getBackground());
        // Null means the chooser was cancelled; the old colour stays.
        if (c != null) {
            btn.setBackground(c);
        }
    }

    private void jBtnOrdnerActionPerformed(java.awt.event.ActionEvent evt) {
        // Starts in the folder named in the text field.
        JFileChooser jfch = new JFileChooser(jTFOrdner.getText());
        jfch.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (jfch.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // Only the field changes here; vokabelPfad follows on OK.
            jTFOrdner.setText(jfch.getSelectedFile().getPath());
        }
    }

    private static String farbe(Color c) {
        // Alpha is masked off and six hex digits are padded: Color(255, 128, 0) gives 0xffff8000 &
        // 0xffffff = 0xff8000, written as "0xff8000"; Color(0, 0, 16) gives "0x000010".
        return String.format("0x%06x", c.getRGB() & 0xffffff);
    }

    private void jBtnOKActionPerformed(java.awt.event.ActionEvent evt) {
        // The statics are set before the main window is touched, so setScoreMenuVisible, which
        // takes no argument, runs after useScores already holds the new value.
        zeigeListe = jCBListe.isSelected();
        maxRecent = (Integer) jSpMaxRecent.getValue();
        vokFontSize = (Integer) jSpVokFontSize.getValue();
        bedFontSize = (Integer) jSpBedFontSize.getValue();
        // The query colour goes into JQuestDlg.bgColor; the main colour has no static and is read
        // again from its button further down.
        JQuestDlg.bgColor = jBtnFarbeAbfrage.getBackground();
        showCancelOption = jCBSpeichernAbbruch.isSelected();
        allesFragen = jCBAllesFragen.isSelected();
        anzahlLimit = (Integer) jSpAnzahl.getValue();
        useScores = jCBScores.isSelected();
        vokabelPfad = jTFOrdner.getText().trim();

        // What the open window shows follows at once.
        mainFrame.jPanel3.setBackground(jBtnFarbeHaupt.getBackground());
        mainFrame.deleteLastItems(maxRecent);
        mainFrame.setScoreMenuVisible();
        String lf = (String) jCBLookAndFeel.getSelectedItem();
        // Only a name that differs from the current look and feel triggers a switch; keeping the
        // current one leaves lfName as it was, possibly empty.
        if (lf != null && !lf.equals(UIManager.getLookAndFeel().getName())) {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if (lf.equals(info.getName())) {
                    try {
                        UIManager.setLookAndFeel(info.getClassName());
                        lfName = lf;
                        // Only the main frame's component tree is refreshed, and lfName changes
                        // only after setLookAndFeel has succeeded.
                        SwingUtilities.updateComponentTreeUI(mainFrame);
                    } catch (ReflectiveOperationException | javax.swing.UnsupportedLookAndFeelException ex) {
                        // On failure lfName keeps its old value, so the previous name is what gets
                        // written below.
                        JOptionPane.showMessageDialog(this, "Das Erscheinungsbild konnte nicht eingestellt werden.");
                    }
                }
            }
        }

        // Stays false when there is no Ini, no write right, or store fails; all three cases lead
        // to the same notice.
        boolean gespeichert = false;
        if (optIni != null && schreibRecht) {
            // Sections Ansicht, Schriftgr, Farben, Abfrage and Vokabeln. Each put replaces a key's
            // value in memory, and nothing reaches the file until store.
            optIni.put("Ansicht", "Liste", zeigeListe);
            optIni.put("Ansicht", "LookAndFeel", lfName);
            optIni.put("Ansicht", "maxRecent", maxRecent);
            optIni.put("Schriftgr", "VokFontSize", vokFontSize);
            optIni.put("Schriftgr", "BedFontSize", bedFontSize);
            // Colours are written through farbe as six-digit hex text.
            optIni.put("Farben", "AbfrageFenster", farbe(JQuestDlg.bgColor));
            optIni.put("Farben", "HauptFenster", farbe(jBtnFarbeHaupt.getBackground()));
            optIni.put("Abfrage", "SpeichernBeiAbbruch", showCancelOption);
            optIni.put("Abfrage", "AllesFragen", allesFragen);
            optIni.put("Abfrage", "AnzahlFragen", anzahlLimit);
            optIni.put("Abfrage", "Scores", useScores);
            optIni.put("Vokabeln", "Ordner", vokabelPfad);
            try {
                // An IOException here leaves the values in force for the session only.
                optIni.store();
                gespeichert = true;
            } catch (IOException ex) {
                gespeichert = false;
            }
        }
        if (!gespeichert) {
            JOptionPane.showMessageDialog(this, "Die Einstellungen gelten für diese Sitzung,\n"
                                          + "sie können aber nicht in vok.ini gespeichert werden.",
                                          "Optionen", JOptionPane.INFORMATION_MESSAGE);
        }
        // Disposed in every case, after the notice when one was needed.
        dispose();
    }

    javax.swing.JButton jBtnCancel;
    /**
     * Holds the chosen query-window colour as its background until OK reads it.
     */
    javax.swing.JButton jBtnFarbeAbfrage;
    /**
     * Holds the chosen main-window colour as its background; OK applies it to jPanel3 and writes
     * it to the Ini.
     */
    javax.swing.JButton jBtnFarbeHaupt;
    javax.swing.JButton jBtnOK;
    private javax.swing.JButton jBtnOrdner;
    javax.swing.JCheckBox jCBAllesFragen;
    javax.swing.JCheckBox jCBListe;
    javax.swing.JComboBox<String> jCBLookAndFeel;
    javax.swing.JCheckBox jCBScores;
    javax.swing.JCheckBox jCBSpeichernAbbruch;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    javax.swing.JSpinner jSpAnzahl;
    javax.swing.JSpinner jSpBedFontSize;
    javax.swing.JSpinner jSpMaxRecent;
    javax.swing.JSpinner jSpVokFontSize;
    javax.swing.JTextField jTFOrdner;
}

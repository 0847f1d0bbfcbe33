/*
 * Shows a modal dialog for the file-wide settings kept in static fields of VokDatei: file type,
 * the languages and fonts of the two fields, keyboard layouts, the file description and the query
 * options. When the window opens, formWindowOpened copies the VokDatei values into the controls.
 * Edits are then staged either in the control states or in dialog fields (myvokFont, mybedFont,
 * ansEndeMerker, tempVokLocale, tempBedLocale). Only jBtnOKActionPerformed writes them back to
 * VokDatei and sets geaendert; Cancel and closing the window just dispose. OK starts disabled and
 * most edit handlers enable it, so it lights up once something has been touched.
 */
package drarorix;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JFilePropDlg extends javax.swing.JDialog {

  /**
   * Point size for the fonts derived for the two font-name fields in formWindowOpened; the
   * description area uses its own fixed 14f instead.
   */
  float fntsz = 14.0f; // Textgröße innerhalb der Felder
  /**
   * Staged copy of VokDatei.ansEnde, taken when the dialog object is built; only
   * jRadioSerialActionPerformed changes it and only the OK handler writes it back.
   */
  boolean ansEndeMerker = VokDatei.ansEnde;
  /**
   * Cleared by the inner tab change listener while it replays a list selection, so that a replay
   * alone does not enable OK; it is true at every other time.
   */
  boolean sprachWahl = true; // Flag, ob Sprache vom Benutzer gewählt wurde
  /**
   * Staged keyboard layout for the vocabulary field, taken from VokDatei when the dialog is built;
   * jbtnLocaleVokActionPerformed replaces it, and OK keeps it only if the vocabulary language
   * index is 5.
   */
  private Locale tempVokLocale = VokDatei.vokLocale; // Tastatursprache für Anzeige
  /**
   * Staged keyboard layout for the meaning field; same rules as tempVokLocale, checked against the
   * meaning language index.
   */
  private Locale tempBedLocale = VokDatei.bedLocale; // Tastatursprache für Anzeige
  
  /**
   * One listener is added to both language lists and reads the index from the event source, so the
   * same code serves either tab. Each call sets the visibility of both layout panels, jPanel6 and
   * jPanel7, from the index of whichever list fired.
   */
  private final ListSelectionListener myListSelectionListener = new ListSelectionListener() {

    public void valueChanged(ListSelectionEvent e) {
      // getSelectedIndex returns -1 when the selection is cleared; -1 falls into the default
      // branch below, like index 5.
      int i = ((JList) e.getSource()).getSelectedIndex();
      // The layout panels appear only for index 5 ("sonstige"), the one entry for which the OK
      // handler keeps a chosen keyboard layout.
      jPanel6.setVisible(i == 5);
      jPanel7.setVisible(i == 5);

      // Example: index 2 ("Französisch") shows keyInfo[2]; index 5 or -1 shows keyInfo[5] and
      // refreshes both layout labels. This branch reads only indices 0 to 5 of keyInfo.
      switch (i) {// legt Info-Text zum Anzeigen von Sonderzeichen fest
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
          jTextArea1.setText(VokCharChanger.keyInfo[i]);
          break;
        default:
          jTextArea1.setText(VokCharChanger.keyInfo[5]);
          // Both labels are rewritten from the staged locales whichever list fired, so they match
          // tempVokLocale and tempBedLocale after each selection.
          jlblLocaleVok.setText("TASTATUR-LAYOUT: " + tempVokLocale.getDisplayName());
          jlblLocaleBed.setText("TASTATUR-LAYOUT: " + tempBedLocale.getDisplayName());
      }
      // The selection calls in formWindowOpened also reach this line with the flag true, which is
      // why that method disables OK again at its end.
      if (sprachWahl) {
        jBtnOK.setEnabled(true);
      }
    }
  };

  /** Erzeugt einen neuen Dialog */
  public JFilePropDlg(java.awt.Frame parent) {
    // true makes the dialog modal, so setVisible on it blocks its caller until dispose.
    super(parent, true);
    // The components exist only after initComponents, so the panel hiding and listener setup below
    // must come after it.
    initComponents();
    // Hidden until a list selects index 5; the shared selection listener shows them.
    jPanel6.setVisible(false);
    jPanel7.setVisible(false);

    // "Restaurieren", wenn unter der Taskleiste versteckt:
    Toolkit tk = super.getToolkit();
    // Uses the packed size from initComponents. Example: a screen 768 high with a bottom inset of
    // 40 gives y at the top inset and a height of 728; a screen 1080 high keeps the packed height
    // at top inset plus 40. In both cases x is the parent's x plus 20.
    int screenHeight = tk.getScreenSize().height;
    if (screenHeight < 770)
      super.setBounds(parent.getX() + 20,
          tk.getScreenInsets(super.getGraphicsConfiguration()).top,
          super.getWidth(),
          screenHeight - tk.getScreenInsets(super.getGraphicsConfiguration()).bottom);
    else
      super.setBounds(parent.getX() + 20,
          tk.getScreenInsets(super.getGraphicsConfiguration()).top + 40,
          super.getWidth(), super.getHeight());

    // Added after initComponents, so setting the list models there fires nothing; from here on
    // each selection change runs myListSelectionListener.
    jListVokSpr.addListSelectionListener(myListSelectionListener);
    jListBedSpr.addListSelectionListener(myListSelectionListener);
    // Any insertion or removal in the description enables OK; attribute changes (changedUpdate) do
    // not. The setText in formWindowOpened fires insertUpdate too, and that method disables OK
    // again afterwards.
    jTAdbs.getDocument().addDocumentListener(new DocumentListener() {

      public void insertUpdate(DocumentEvent e) {
        jBtnOK.setEnabled(true);
      }

      public void removeUpdate(DocumentEvent e) {
        jBtnOK.setEnabled(true);
      }

      public void changedUpdate(DocumentEvent e) {
      }
    });
    // On each inner tab switch the selection of the newly shown tab's list is replayed, so the
    // info text and layout panels follow that tab's language. The replay calls the first listener
    // of the list, which depends on myListSelectionListener being at index 0 of that list's
    // listener array.
    jTabPaneVokBed.addChangeListener(e -> {
      sprachWahl = false;
      // The lambda ignores its event and asks the tab pane which layer is showing, so any
      // ChangeEvent, including the one formWindowOpened builds, gives the same result.
      if (jTabPaneVokBed.getSelectedComponent().equals(jLayerVokabel)) {
        jListVokSpr.getListSelectionListeners()[0].valueChanged(new ListSelectionEvent(jListVokSpr, jListVokSpr.getSelectedIndex(),
            jListVokSpr.getSelectedIndex(), false));
      } else {
        jListBedSpr.getListSelectionListeners()[0].valueChanged(new ListSelectionEvent(jListBedSpr, jListBedSpr.getSelectedIndex(),
            jListBedSpr.getSelectedIndex(), false));
      }
      // Restored after the replay so that later list selections by the user enable OK again.
      sprachWahl = true;
    });
  }

  /**
   * Builds the outer tabs (languages and fonts, query options), the inner Vokabel/Bedeutung tabs,
   * the description area, the file type radios and the OK/Cancel row, then ends with pack(); the
   * constructor places the dialog using that packed size.
   */
  private void initComponents() {
    // Each group makes its radio buttons mutually exclusive; formWindowOpened depends on the
    // selections made in this method for settings it passes as false.
    btnGroupTyp = new javax.swing.ButtonGroup();
    btnGroupBeschreibung = new javax.swing.ButtonGroup();
    btnGroupComment = new javax.swing.ButtonGroup();
    btnGroupMultiVok = new javax.swing.ButtonGroup();
    btnGroupMultiBed = new javax.swing.ButtonGroup();
    btnGroupDirection = new javax.swing.ButtonGroup();
    btnGroupOrder = new javax.swing.ButtonGroup();
    // Declaration order does not matter here; every component is created before any is configured
    // or added.
    jBCancel = new javax.swing.JButton();
    jBtnOK = new javax.swing.JButton();
    jScrollPane4 = new javax.swing.JScrollPane();
    jTAdbs = new javax.swing.JTextArea();
    jLabel4 = new javax.swing.JLabel();
    jPanel1 = new javax.swing.JPanel();
    jRadioVOKfile = new javax.swing.JRadioButton();
    jRadioGRMfile = new javax.swing.JRadioButton();
    jTabPaneLangOpt = new javax.swing.JTabbedPane();
    jLayerSpracheSchrift = new javax.swing.JLayeredPane();
    jTabPaneVokBed = new javax.swing.JTabbedPane();
    jLayerVokabel = new javax.swing.JLayeredPane();
    jScrollPane1 = new javax.swing.JScrollPane();
    jListVokSpr = new javax.swing.JList<>();
    jTextFontNameVok = new javax.swing.JTextField();
    jLabel1 = new javax.swing.JLabel();
    jBvokFont = new javax.swing.JButton();
    jRadioDescr1 = new javax.swing.JRadioButton();
    jLabel10 = new javax.swing.JLabel();
    jBstandardVF = new javax.swing.JButton();
    jPanel6 = new javax.swing.JPanel();
    jlblLocaleVok = new javax.swing.JLabel();
    jbtnLocaleVok = new javax.swing.JButton();
    jLayerBedeutung = new javax.swing.JLayeredPane();
    jScrollPane2 = new javax.swing.JScrollPane();
    jListBedSpr = new javax.swing.JList<>();
    jBbedFont = new javax.swing.JButton();
    jTextFontNameBed = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    jRadioDescr2 = new javax.swing.JRadioButton();
    jLabel11 = new javax.swing.JLabel();
    jBstandardBF = new javax.swing.JButton();
    jPanel7 = new javax.swing.JPanel();
    jlblLocaleBed = new javax.swing.JLabel();
    jbtnLocaleBed = new javax.swing.JButton();
    jLabel3 = new javax.swing.JLabel();
    jScrollPane3 = new javax.swing.JScrollPane();
    jTextArea1 = new javax.swing.JTextArea();
    jLayerAbfrOpt = new javax.swing.JLayeredPane();
    jPanel2 = new javax.swing.JPanel();
    jRadioCommentNo = new javax.swing.JRadioButton();
    jRadioCommentYes = new javax.swing.JRadioButton();
    jLabel8 = new javax.swing.JLabel();
    jPanel3 = new javax.swing.JPanel();
    jLabel5 = new javax.swing.JLabel();
    jRadioMultiVokOne = new javax.swing.JRadioButton();
    jRadioMultiVokAll = new javax.swing.JRadioButton();
    jLabel6 = new javax.swing.JLabel();
    jPanel4 = new javax.swing.JPanel();
    jLabel7 = new javax.swing.JLabel();
    jRadioMultiBedOne = new javax.swing.JRadioButton();
    jRadioMultiBedAll = new javax.swing.JRadioButton();
    jPanel5 = new javax.swing.JPanel();
    jLabel9 = new javax.swing.JLabel();
    jRadioBedVok = new javax.swing.JRadioButton();
    jRadioVokBed = new javax.swing.JRadioButton();
    jLabelOrder = new javax.swing.JLabel();
    jRadioRandom = new javax.swing.JRadioButton();
    jRadioSerial = new javax.swing.JRadioButton();

    // Closing the window disposes it with nothing written back, the same as Cancel.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Dateieigenschaften: Sprache(n) und Schriftarten, Abfrage-Einstellungen");
    // The settings are loaded when the window is first opened, not in the constructor, so a
    // maintainer must not read control values before the dialog has been shown.
    addWindowListener(new java.awt.event.WindowAdapter() {

      public void windowOpened(java.awt.event.WindowEvent evt) {
        formWindowOpened(evt);
      }
    });

    jBCancel.setText("Abbrechen");
    jBCancel.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jBCancelActionPerformed(evt);
      }
    });

    jBtnOK.setText("Ok");
    // Disabled until an edit handler enables it; formWindowOpened disables it again after loading.
    jBtnOK.setEnabled(false);
    jBtnOK.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jBtnOKActionPerformed(evt);
      }
    });

    // The font set here is replaced in formWindowOpened by the description font derived at 14
    // points.
    jTAdbs.setColumns(20);
    jTAdbs.setFont(jTAdbs.getFont());
    jTAdbs.setLineWrap(true);
    jTAdbs.setRows(2);
    jTAdbs.setWrapStyleWord(true);
    // keyPressed handles Tab focus moves and the special-character test; keyTyped does the
    // character replacement. Both pass along the index of the language whose special characters
    // apply.
    jTAdbs.addKeyListener(new java.awt.event.KeyAdapter() {

      public void keyPressed(java.awt.event.KeyEvent evt) {
        jTAdbsKeyPressed(evt);
      }

      public void keyTyped(java.awt.event.KeyEvent evt) {
        jTAdbsKeyTyped(evt);
      }
    });
    // The description area scrolls inside jScrollPane4, which the content layout places below the
    // outer tabs.
    jScrollPane4.setViewportView(jTAdbs);

    jLabel4.setFont(new java.awt.Font("Tahoma", Font.ITALIC, 11)); // NOI18N
    jLabel4.setText("Datei- oder Aufgabenbeschreibung");

    jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Die Datei ist eine"));

    // Both file type radios use jRadioVOKfileActionPerformed, which reads the selection state
    // rather than the event source.
    btnGroupTyp.add(jRadioVOKfile);
    jRadioVOKfile.setText("Vokabeldatei");
    jRadioVOKfile.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioVOKfileActionPerformed(evt);
      }
    });

    btnGroupTyp.add(jRadioGRMfile);
    // Preselected as the default; formWindowOpened clicks the radio that matches
    // VokDatei.isGrammar.
    jRadioGRMfile.setSelected(true);
    jRadioGRMfile.setText("Grammatikdatei / Aufgabe-Antwort-Datei");
    jRadioGRMfile.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioVOKfileActionPerformed(evt);
      }
    });

    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jRadioVOKfile, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jRadioGRMfile, javax.swing.GroupLayout.PREFERRED_SIZE, 246, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jRadioVOKfile)
          .addComponent(jRadioGRMfile)))
    );

    jLayerSpracheSchrift.setBackground(new java.awt.Color(224, 228, 240));
    jLayerSpracheSchrift.setOpaque(true);

    jTabPaneVokBed.setBackground(new java.awt.Color(173, 179, 219));
    jTabPaneVokBed.setFont(new java.awt.Font("Arial", Font.PLAIN, 12)); // NOI18N

    jLayerVokabel.setBackground(new java.awt.Color(236, 229, 194));
    jLayerVokabel.setOpaque(true);

    // Six entries whose indices are what the dialog stores in VokDatei.vokSpr and bedSpr and
    // passes to VokCharChanger; index 5 ("sonstige") is the one that offers a keyboard layout.
    jListVokSpr.setModel(new javax.swing.AbstractListModel() {

      String[] strings = { "Deutsch", "Englisch", "Französisch", "Dänisch", "Spanisch", "sonstige" };

      public int getSize() {
        return strings.length;
      }

      public Object getElementAt(int i) {
        return strings[i];
      }
    });
    // Single selection, so getSelectedIndex describes the whole selection.
    jListVokSpr.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    jScrollPane1.setViewportView(jListVokSpr);

    // JLayeredPane has no layout manager, so each child gets explicit bounds right after being
    // added.
    jLayerVokabel.add(jScrollPane1);
    jScrollPane1.setBounds(10, 30, 120, 120);

    // Read-only; it shows the name of the staged font, drawn in that font, and changes only
    // through the font buttons.
    jTextFontNameVok.setEditable(false);
    jTextFontNameVok.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 14));
    jTextFontNameVok.setText("jTextField1");
    jLayerVokabel.add(jTextFontNameVok);
    jTextFontNameVok.setBounds(150, 30, 310, 23);

    // The placeholder texts on the labels below are replaced when the window opens.
    jLabel1.setLabelFor(jTextFontNameVok);
    jLabel1.setText("Sprache:");
    jLayerVokabel.add(jLabel1);
    jLabel1.setBounds(10, 10, 80, 14);

    jBvokFont.setText("Schrift ändern ...");
    jBvokFont.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jBvokFontActionPerformed(evt);
      }
    });
    jLayerVokabel.add(jBvokFont);
    jBvokFont.setBounds(150, 80, 150, 30);

    // jRadioDescr1 and jRadioDescr2 sit on different tabs but share one group, so exactly one of
    // them is on; jRadioDescr2 means the description follows the meaning font.
    btnGroupBeschreibung.add(jRadioDescr1);
    jRadioDescr1.setText("Einstellung für Dateibeschreibung verwenden");
    jRadioDescr1.setOpaque(false);
    // Shared with jRadioDescr2; the handler uses the event source to pick which field's font the
    // description takes.
    jRadioDescr1.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioDescr1ActionPerformed(evt);
      }
    });
    jLayerVokabel.add(jRadioDescr1);
    jRadioDescr1.setBounds(150, 130, 310, 23);

    jLabel10.setLabelFor(jTextFontNameVok);
    jLabel10.setText("Schriftart:");
    jLayerVokabel.add(jLabel10);
    jLabel10.setBounds(150, 10, 80, 14);

    jBstandardVF.setText("Zurücksetzen");
    // Visible only while a font is set for this field; formWindowOpened and the font handler keep
    // that rule.
    jBstandardVF.setToolTipText("<html>Zurücksetzen auf Standardschriftart <br> (Empfohlen, wenn sprachspezifische Zeichen nicht dargestellt werden)</html>");
    jBstandardVF.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jBstandardVFActionPerformed(evt);
      }
    });
    jLayerVokabel.add(jBstandardVF);
    jBstandardVF.setBounds(320, 80, 140, 30);

    // Transparent so the tab's background colour shows through behind the layout label and button.
    jPanel6.setOpaque(false);

    jlblLocaleVok.setForeground(new java.awt.Color(204, 0, 51));
    jlblLocaleVok.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jlblLocaleVok.setText("jLabel12");

    // Opens the keyboard layout chooser for the vocabulary field; its panel is shown only for
    // index 5.
    jbtnLocaleVok.setText("ändern...");
    jbtnLocaleVok.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jbtnLocaleVokActionPerformed(evt);
      }
    });

    // GroupLayout places the layout label and button side by side inside jPanel6.
    javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
    jPanel6.setLayout(jPanel6Layout);
    jPanel6Layout.setHorizontalGroup(
      jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel6Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jlblLocaleVok, javax.swing.GroupLayout.PREFERRED_SIZE, 370, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jbtnLocaleVok)
        .addContainerGap(51, Short.MAX_VALUE))
    );
    jPanel6Layout.setVerticalGroup(
      jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jlblLocaleVok)
          .addComponent(jbtnLocaleVok))
        .addContainerGap())
    );

    // Bounds are set because the layered pane does not lay out its children.
    jLayerVokabel.add(jPanel6);
    jPanel6.setBounds(0, 170, 520, 40);

    // Tab index 0, renamed "Aufgabentext" for grammar files in formWindowOpened.
    jTabPaneVokBed.addTab("Vokabel", jLayerVokabel);

    jLayerBedeutung.setBackground(new java.awt.Color(235, 203, 169));
    jLayerBedeutung.setOpaque(true);

    // The meaning list shares the vocabulary list's model object, so both offer the same six
    // entries while keeping separate selections.
    jListBedSpr.setModel(jListVokSpr.getModel());
    jListBedSpr.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    jScrollPane2.setViewportView(jListBedSpr);

    jLayerBedeutung.add(jScrollPane2);
    jScrollPane2.setBounds(10, 40, 120, 100);

    jBbedFont.setText("Schrift ändern ...");
    // Uses the same handler as the vocabulary font button; that handler decides from the selected
    // inner tab which font it stages.
    jBbedFont.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jBvokFontActionPerformed(evt);
      }
    });
    jLayerBedeutung.add(jBbedFont);
    jBbedFont.setBounds(150, 90, 120, 23);

    // Read-only like jTextFontNameVok; it shows the staged meaning font.
    jTextFontNameBed.setEditable(false);
    jTextFontNameBed.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 14));
    jTextFontNameBed.setText("jTextField1");
    jLayerBedeutung.add(jTextFontNameBed);
    jTextFontNameBed.setBounds(150, 60, 310, 23);

    jLabel2.setLabelFor(jTextFontNameVok);
    jLabel2.setText("Schriftart:");
    jLayerBedeutung.add(jLabel2);
    jLabel2.setBounds(150, 40, 80, 14);

    // Second member of the description font group; see jRadioDescr1.
    btnGroupBeschreibung.add(jRadioDescr2);
    jRadioDescr2.setText("Einstellung für Dateibeschreibung verwenden");
    jRadioDescr2.setOpaque(false);
    // Routed to jRadioDescr1ActionPerformed, which tells the two radios apart by event source.
    jRadioDescr2.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioDescr1ActionPerformed(evt);
      }
    });
    jLayerBedeutung.add(jRadioDescr2);
    jRadioDescr2.setBounds(150, 130, 310, 23);

    jLabel11.setLabelFor(jTextFontNameVok);
    jLabel11.setText("Sprache:");
    jLayerBedeutung.add(jLabel11);
    jLabel11.setBounds(10, 20, 80, 14);

    jBstandardBF.setText("Zurücksetzen");
    jBstandardBF.setToolTipText("<html>Zurücksetzen auf Standardschriftart <br> (Empfohlen, wenn sprachspezifische Zeichen nicht dargestellt werden)</html>");
    jBstandardBF.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jBstandardBFActionPerformed(evt);
      }
    });
    jLayerBedeutung.add(jBstandardBF);
    jBstandardBF.setBounds(280, 90, 110, 23);

    jPanel7.setOpaque(false);

    jlblLocaleBed.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jlblLocaleBed.setText("jLabel12");

    jbtnLocaleBed.setText("ändern");
    jbtnLocaleBed.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jbtnLocaleBedActionPerformed(evt);
      }
    });

    javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
    jPanel7.setLayout(jPanel7Layout);
    jPanel7Layout.setHorizontalGroup(
      jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jlblLocaleBed, javax.swing.GroupLayout.PREFERRED_SIZE, 370, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jbtnLocaleBed)
        .addContainerGap(63, Short.MAX_VALUE))
    );
    jPanel7Layout.setVerticalGroup(
      jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
        .addContainerGap(16, Short.MAX_VALUE)
        .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jlblLocaleBed)
          .addComponent(jbtnLocaleBed))
        .addContainerGap())
    );

    jLayerBedeutung.add(jPanel7);
    jPanel7.setBounds(0, 170, 520, 50);

    // Tab index 1, renamed "Lösungstext" for grammar files.
    jTabPaneVokBed.addTab("Bedeutung", jLayerBedeutung);
    jLayerBedeutung.getAccessibleContext().setAccessibleName("");

    // The inner tabs fill the upper part of the first outer tab; the info label and text area sit
    // below them.
    jLayerSpracheSchrift.add(jTabPaneVokBed);
    jTabPaneVokBed.setBounds(10, 20, 530, 240);
    jTabPaneVokBed.getAccessibleContext().setAccessibleName("");

    // Clears the bold and italic bits of the current style. Example: BOLD|ITALIC is 3; 3 & ~2
    // gives 1, then 1 & ~1 gives 0, which is PLAIN.
    jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD));

    jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    jLabel3.setText("<html><div style=\"text-align:right\">Info zur<br/>Sonderzeichen-<br/>eingabe:</div></html>");
    jLabel3.setToolTipText("");
    jLayerSpracheSchrift.add(jLabel3);
    jLabel3.setBounds(0, 280, 90, 90);

    // Read-only area that the shared selection listener fills with VokCharChanger.keyInfo text.
    jTextArea1.setEditable(false);
    jTextArea1.setColumns(20);
    jTextArea1.setLineWrap(true);
    jTextArea1.setRows(5);
    jTextArea1.setWrapStyleWord(true);
    jTextArea1.setOpaque(false);
    jScrollPane3.setViewportView(jTextArea1);

    jLayerSpracheSchrift.add(jScrollPane3);
    jScrollPane3.setBounds(100, 270, 440, 160);

    // Outer tab index 0; the description key handlers test this index to choose which list's
    // language applies.
    jTabPaneLangOpt.addTab("Sprache(n) und Schriftart(en)", jLayerSpracheSchrift);

    jLayerAbfrOpt.setBackground(new java.awt.Color(217, 235, 177));
    jLayerAbfrOpt.setOpaque(true);

    jPanel2.setBackground(new java.awt.Color(214, 214, 255));
    jPanel2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

    // The comment radios only enable OK; the OK handler reads jRadioCommentNo.
    btnGroupComment.add(jRadioCommentNo);
    jRadioCommentNo.setFont(jRadioCommentNo.getFont().deriveFont(jRadioCommentNo.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jRadioCommentNo.setText("nicht mit abfragen (Standard)");
    jRadioCommentNo.setOpaque(false);
    // Like most query option radios, this uses jRadioBedVokActionPerformed, which only enables OK.
    jRadioCommentNo.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioBedVokActionPerformed(evt);
      }
    });

    btnGroupComment.add(jRadioCommentYes);
    jRadioCommentYes.setFont(jRadioCommentYes.getFont().deriveFont(jRadioCommentYes.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    // Preselected; when VokDatei.noComments is false, formWindowOpened leaves this selection in
    // place.
    jRadioCommentYes.setSelected(true);
    jRadioCommentYes.setText("mit abfragen");
    jRadioCommentYes.setOpaque(false);
    jRadioCommentYes.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioBedVokActionPerformed(evt);
      }
    });

    jLabel8.setFont(new java.awt.Font("Tahoma", Font.ITALIC, 11)); // NOI18N
    jLabel8.setText("Kommentare:");

    javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
    jPanel2.setLayout(jPanel2Layout);
    jPanel2Layout.setHorizontalGroup(
      jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel2Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jLabel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(jPanel2Layout.createSequentialGroup()
            .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
              .addComponent(jRadioCommentYes, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(jRadioCommentNo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap(0, 0, Short.MAX_VALUE)))
        .addContainerGap())
    );
    jPanel2Layout.setVerticalGroup(
      jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel8)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jRadioCommentNo)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jRadioCommentYes)
        .addContainerGap(18, Short.MAX_VALUE))
    );

    jLayerAbfrOpt.add(jPanel2);
    jPanel2.setBounds(350, 10, 190, 100);

    jPanel3.setBackground(new java.awt.Color(214, 214, 255));
    jPanel3.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

    // Same style clearing as jLabel3, plus a fixed size of 11.
    jLabel5.setFont(jLabel5.getFont().deriveFont(jLabel5.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jLabel5.setText("<html>Beispiel: <b>Himmel</b> (deutsche Bedeutung) – <b>sky ¤ heaven</b> (2 englische Vokabeln)<br/><i>Wie möchten Sie beim hier genannten Beispiel die Vokabel(n) abfragen?</i></html>");

    btnGroupMultiVok.add(jRadioMultiVokOne);
    jRadioMultiVokOne.setFont(jRadioMultiVokOne.getFont().deriveFont(jRadioMultiVokOne.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    // Preselected default that stands whenever VokDatei.nur1Abfr is true.
    jRadioMultiVokOne.setSelected(true);
    jRadioMultiVokOne.setText("Eine Lösung genügt (sky oder heaven)");
    jRadioMultiVokOne.setOpaque(false);
    jRadioMultiVokOne.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioBedVokActionPerformed(evt);
      }
    });

    btnGroupMultiVok.add(jRadioMultiVokAll);
    jRadioMultiVokAll.setFont(jRadioMultiVokAll.getFont().deriveFont(jRadioMultiVokAll.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jRadioMultiVokAll.setText("Frage wiederholen, bis alle Vokabeln genannt sind");
    jRadioMultiVokAll.setOpaque(false);
    jRadioMultiVokAll.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioBedVokActionPerformed(evt);
      }
    });

    jLabel6.setFont(jLabel6.getFont().deriveFont(jLabel6.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jLabel6.setText("<html><i>Info zum Fall der Wiederholung:</i><br/>Die Reihenfolge der Lösungen ist beliebig. Erst nach Eingabe der letzten Lösung gilt die Frage als beantwortet. Bereits genannte Lösungen werden beim Fragen nach einer weiteren Lösung angezeigt.</html>");

    javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    jPanel3Layout.setHorizontalGroup(
      jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jRadioMultiVokOne, javax.swing.GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
          .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
          .addComponent(jRadioMultiVokAll, javax.swing.GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
          .addComponent(jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE))
        .addContainerGap())
    );
    jPanel3Layout.setVerticalGroup(
      jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jRadioMultiVokOne)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jRadioMultiVokAll)
        .addGap(5, 5, 5)
        .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(56, Short.MAX_VALUE))
    );

    jLayerAbfrOpt.add(jPanel3);
    jPanel3.setBounds(10, 120, 530, 180);

    jPanel4.setBackground(new java.awt.Color(214, 214, 255));
    jPanel4.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));

    jLabel7.setFont(jLabel7.getFont().deriveFont(jLabel7.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jLabel7.setText("<html>Beispiel: <b>gehen ¤ fahren</b> (2 deutsche Bedeutungen) – <b>to go</b> (englische Vokabel)<br/><i>Wie möchten Sie beim hier genannten Beispiel die Vokabel(n) abfragen?</i></html>");

    btnGroupMultiBed.add(jRadioMultiBedOne);
    jRadioMultiBedOne.setFont(jRadioMultiBedOne.getFont().deriveFont(jRadioMultiBedOne.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jRadioMultiBedOne.setSelected(true);
    jRadioMultiBedOne.setText("Beide Bedeutungen werden vorgegeben, es bleibt bei einer Frage");
    jRadioMultiBedOne.setOpaque(false);
    jRadioMultiBedOne.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioBedVokActionPerformed(evt);
      }
    });

    btnGroupMultiBed.add(jRadioMultiBedAll);
    jRadioMultiBedAll.setFont(jRadioMultiBedAll.getFont().deriveFont(jRadioMultiBedAll.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jRadioMultiBedAll.setText("Die Frage wird in 2 Fragen zerlegt, jeweils ist 'to go' die Lösung");
    jRadioMultiBedAll.setOpaque(false);
    jRadioMultiBedAll.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioBedVokActionPerformed(evt);
      }
    });

    javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
    jPanel4.setLayout(jPanel4Layout);
    jPanel4Layout.setHorizontalGroup(
      jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jRadioMultiBedOne, javax.swing.GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
          .addComponent(jLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE)
          .addComponent(jRadioMultiBedAll, javax.swing.GroupLayout.DEFAULT_SIZE, 506, Short.MAX_VALUE))
        .addContainerGap())
    );
    jPanel4Layout.setVerticalGroup(
      jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jRadioMultiBedOne)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jRadioMultiBedAll)
        .addContainerGap(24, Short.MAX_VALUE))
    );

    jLayerAbfrOpt.add(jPanel4);
    jPanel4.setBounds(10, 310, 530, 120);

    jPanel5.setBackground(new java.awt.Color(214, 214, 255));
    jPanel5.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    jPanel5.setFont(jPanel5.getFont().deriveFont(jPanel5.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD));

    jLabel9.setFont(new java.awt.Font("Tahoma", Font.ITALIC, 11)); // NOI18N
    jLabel9.setText("Abfragerichtung");

    btnGroupDirection.add(jRadioBedVok);
    jRadioBedVok.setFont(jRadioBedVok.getFont().deriveFont(jRadioBedVok.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jRadioBedVok.setSelected(true);
    jRadioBedVok.setText("Bedeutung vorgeben, Vokabel fragen");
    jRadioBedVok.setOpaque(false);
    jRadioBedVok.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioBedVokActionPerformed(evt);
      }
    });

    btnGroupDirection.add(jRadioVokBed);
    jRadioVokBed.setFont(jRadioVokBed.getFont().deriveFont(jRadioVokBed.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jRadioVokBed.setText("Vokabel vorgeben, Bedeutung fragen");
    jRadioVokBed.setOpaque(false);
    jRadioVokBed.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioBedVokActionPerformed(evt);
      }
    });

    jLabelOrder.setFont(new java.awt.Font("Tahoma", Font.ITALIC, 11)); // NOI18N
    jLabelOrder.setText("Reihenfolge");

    btnGroupOrder.add(jRadioRandom);
    jRadioRandom.setFont(jRadioRandom.getFont().deriveFont(jRadioRandom.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jRadioRandom.setSelected(true);
    jRadioRandom.setText("zufällig");
    jRadioRandom.setOpaque(false);
    jRadioRandom.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioBedVokActionPerformed(evt);
      }
    });

    btnGroupOrder.add(jRadioSerial);
    jRadioSerial.setFont(jRadioSerial.getFont().deriveFont(jRadioSerial.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD, 11));
    jRadioSerial.setText("fortlaufend");
    jRadioSerial.setOpaque(false);
    // Unlike the random radio, this one has its own handler, which asks how wrong answers are
    // repeated; setSelected calls do not fire it, only clicks do.
    jRadioSerial.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jRadioSerialActionPerformed(evt);
      }
    });

    javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
    jPanel5.setLayout(jPanel5Layout);
    jPanel5Layout.setHorizontalGroup(
      jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 98, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jRadioBedVok, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(jRadioVokBed, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE)
        .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
            .addComponent(jLabelOrder)
            .addGap(30, 30, 30))
          .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
            .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
              .addComponent(jRadioRandom, javax.swing.GroupLayout.PREFERRED_SIZE, 79, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(jRadioSerial))
            .addGap(10, 10, 10))))
    );
    jPanel5Layout.setVerticalGroup(
      jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel9)
          .addComponent(jLabelOrder))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jRadioBedVok)
          .addComponent(jRadioRandom))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jRadioSerial)
          .addComponent(jRadioVokBed))
        .addContainerGap(18, Short.MAX_VALUE))
    );

    jLayerAbfrOpt.add(jPanel5);
    // The direction and order panel occupies the top left of the query options tab.
    jPanel5.setBounds(10, 10, 330, 100);

    jTabPaneLangOpt.addTab("Abfrage-Optionen", jLayerAbfrOpt);

    // The content pane stacks file type, outer tabs, description label, description area and the
    // button row from top to bottom.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jTabPaneLangOpt, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
          .addGroup(layout.createSequentialGroup()
            .addGap(0, 0, Short.MAX_VALUE)
            .addComponent(jBtnOK, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jBCancel))
          .addComponent(jScrollPane4, javax.swing.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
          .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
              .addComponent(jLabel4, javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 364, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(0, 0, Short.MAX_VALUE)))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jTabPaneLangOpt, javax.swing.GroupLayout.DEFAULT_SIZE, 467, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jLabel4)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 98, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jBCancel)
          .addComponent(jBtnOK))
        .addContainerGap())
    );

    // Sizes the dialog to its preferred layout; the constructor then reuses this width and, on
    // large screens, this height.
    pack();
  }//GEN-END:initComponents

  /**
   * Copies the VokDatei settings into the controls. Several steps here fire listeners that enable
   * OK (list selection, setText, doClick), so the disable near the end must stay after all of
   * them.
   */
  private void formWindowOpened(java.awt.event.WindowEvent evt)// GEN-FIRST:event_formWindowOpened
  { // Das geöffnete Vokabelfenster benötigt alle Informationen
    // (Vokabel- und Bedeutungssprache, Datenbank, Schriftarten):
    jListVokSpr.setSelectedIndex(VokDatei.vokSpr);
    // The meaning list is selected second, so its index decides the layout panels until the replay
    // below.
    jListBedSpr.setSelectedIndex(VokDatei.bedSpr);
    // The ChangeEvent source is the dialog itself. The constructor's lambda ignores its argument
    // and reads the tab pane directly.
    // Löst Übernahme der Sprache bei Schriftwechsel aus.
    jTabPaneVokBed.getChangeListeners()[0].stateChanged(new ChangeEvent(this));

    // Titles use the saved file type; switching the type radios later does not rename the tabs.
    if (VokDatei.isGrammar) {// Titel der Reiter:
      jTabPaneVokBed.setTitleAt(0, "Aufgabentext");
      jTabPaneVokBed.setTitleAt(1, "Lösungstext");
    } else {
      jTabPaneVokBed.setTitleAt(0, "Vokabel");
      jTabPaneVokBed.setTitleAt(1, "Bedeutung");
    }

    // The font-name field shows the saved font at fntsz points, or the layered pane's font at that
    // size when none is set.
    if (VokDatei.vokFont != null) { // Vokabelfeld per Default in Vokabel-Schrift ausgeben:
      jTextFontNameVok.setText(VokDatei.vokFont.getFontName());
      jTextFontNameVok.setFont(VokDatei.vokFont.deriveFont(this.fntsz));
    } else { // Vokabelfeld sonst in Standard-Schrift (aus übergeordnetem Fenster):
      jTextFontNameVok.setText("- nicht gesetzt -");
      jTextFontNameVok.setFont(jLayerVokabel.getFont().deriveFont(this.fntsz));
    }
    // The reset button is shown only when there is a saved font to reset.
    jBstandardVF.setVisible(VokDatei.vokFont != null);

    if (VokDatei.bedFont != null) { // Bedeutungsfeld per Default in Bedeutungs-Schrift
                                          // ausgeben:
      jTextFontNameBed.setText(VokDatei.bedFont.getFontName());
      jTextFontNameBed.setFont(VokDatei.bedFont.deriveFont(this.fntsz));
    } else { // Bedeutungsfeld sonst in Standard-Schrift (aus übergeordnetem
                   // Fenster):
      jTextFontNameBed.setText("- nicht gesetzt -");
      jTextFontNameBed.setFont(jLayerBedeutung.getFont().deriveFont(this.fntsz));
    }
    jBstandardBF.setVisible(VokDatei.bedFont != null);

    // Example: dbsWieFrage true with no meaning font gives defaultFont at 14 points and selects
    // jRadioDescr2; false with a vocabulary font gives that font at 14 points and selects
    // jRadioDescr1.
    if (VokDatei.dbsWieFrage) {// Schrift der Dateibeschreibung festlegen:
      Font dbsFont = (VokDatei.bedFont == null) ? VokDatei.defaultFont : VokDatei.bedFont;
      jTAdbs.setFont(dbsFont.deriveFont(14f));
      jRadioDescr1.setSelected(false);
      jRadioDescr2.setSelected(true);
    } else {
      Font dbsFont = (VokDatei.vokFont == null) ? VokDatei.defaultFont : VokDatei.vokFont;
      jTAdbs.setFont(dbsFont.deriveFont(14f));
      jRadioDescr1.setSelected(true);
      jRadioDescr2.setSelected(false);
    }
    // Fires insertUpdate when the description is not empty, which enables OK until the reset
    // below.
    jTAdbs.setText(VokDatei.beschreibung);

    // Daten der empfangenen Datei nutzen:
    if (VokDatei.isGrammar) {
      // doClick runs jRadioVOKfileActionPerformed even when the radio is already selected, which
      // sets the visibility of the order options and the direction texts.
      jRadioGRMfile.doClick();
    } else {
      jRadioVOKfile.doClick();
    }
    // On a radio inside a ButtonGroup, setSelected(false) leaves the group as it is, so a false
    // value here keeps the default from initComponents. Example: noComments false keeps
    // jRadioCommentYes selected. setSelected fires no action events, so the serial prompt does not
    // appear.
    jRadioCommentNo.setSelected(VokDatei.noComments);
    jRadioMultiBedAll.setSelected(VokDatei.zerlegeFrage);
    jRadioMultiVokAll.setSelected(!VokDatei.nur1Abfr);
    // zufAbfr true passes false here and keeps the preselected jRadioRandom; false selects
    // jRadioSerial.
    jRadioSerial.setSelected(!VokDatei.zufAbfr);
    // Placed after every loading step that enabled OK, so OK becomes enabled only through an edit
    // by the user.
    jBtnOK.setEnabled(false); // gleich zu Beginn noch keine Übernahme von Änderungen
    // Grammar files map abfrUmk true to jRadioVokBed; vocabulary files map vokAbfr true to
    // jRadioBedVok. Example: a vocabulary file with vokAbfr false opens with "Vokabel vorgeben"
    // selected.
    if (VokDatei.isGrammar) {
      (VokDatei.abfrUmk ? jRadioVokBed : jRadioBedVok).setSelected(true);
    } else { // bei VOK-Datei:
      (VokDatei.vokAbfr ? jRadioBedVok : jRadioVokBed).setSelected(true);
    }
  }// GEN-LAST:event_formWindowOpened

  /**
   * Staged fonts; field initializers run at construction before the constructor body, so they
   * start as the VokDatei fonts of that moment. null means no font is set.
   */
  private Font myvokFont = VokDatei.vokFont, mybedFont = VokDatei.bedFont;

  // ---------------------------------------------------------------------------------
  private void jBvokFontActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jBvokFontActionPerformed
  { // Hinter der Auswahl der Sprache-Schrift steht die Auswahl "Schriftart und -Größe":

    // Aufruf des Fontwahldialoges
    JFontDlg jfd = new JFontDlg(this, evt.getSource().equals(jBvokFont) ? myvokFont
        : mybedFont);
    // Shared by jBvokFont and jBbedFont. The clicked button picks the font the chooser starts
    // with, but the selected inner tab decides which staged font receives the result. Nothing is
    // staged unless the chooser returns status 1.
    jfd.setVisible(true);

    // Status 1 means the chooser was accepted; any other status stages nothing and leaves OK as it
    // was.
    if (jfd.getReturnStatus() == 1) {
      // The inner tab that is showing decides which staged font receives the result, whichever
      // font button was pressed.
      if (jTabPaneVokBed.getSelectedComponent().equals(jLayerVokabel)) { // Vokabel/Frage-Eigenschaften geändert
        myvokFont = jfd.getReturnFont();
        // A null result means "no font": the field falls back to the dialog font and the reset
        // button is hidden.
        if (myvokFont != null) {
          jTextFontNameVok.setFont(myvokFont);
          jTextFontNameVok.setText(myvokFont.getFamily());
        } else {
          jTextFontNameVok.setFont(super.getFont());
          jTextFontNameVok.setText("- nicht gesetzt -");
          jBstandardVF.setVisible(false);
        }

        // The description follows the new vocabulary font only when the saved VokDatei.dbsWieFrage
        // is false, at 14 points.
        if (!VokDatei.dbsWieFrage)
          jTAdbs.setFont(jTextFontNameVok.getFont().deriveFont(14f));
      }

      else { // Bedeutung/Antwort-Eigenschaften geändert
        // Mirrors the vocabulary branch for the meaning font, its field and its reset button.
        mybedFont = jfd.getReturnFont();
        if (mybedFont != null) {
          jTextFontNameBed.setFont(mybedFont);
          jTextFontNameBed.setText(mybedFont.getFamily());
        } else {
          jTextFontNameBed.setFont(super.getFont());
          jTextFontNameBed.setText("- nicht gesetzt -");
          jBstandardBF.setVisible(false);
        }
        // Checks the saved VokDatei.dbsWieFrage, not the radio state, to decide whether the
        // description takes the meaning font.
        if (VokDatei.dbsWieFrage) { // überträgt die Änderungen auch auf
                                          // Dateibeschreibung:
          jTAdbs.setFont(jTextFontNameBed.getFont().deriveFont(14f));
        }
      }

      // Anmelden der Änderung(en)
      boolean fontchange = false;
      // A change counts when the two fonts differ in being set, or when a set font differs from
      // the saved one. Example: saved null and chosen Arial gives true. Choosing a font equal to
      // the saved one gives false and leaves OK unchanged rather than disabling it.
      if ((myvokFont == null) != (VokDatei.vokFont == null))
        fontchange = true; // Änderungsmeldung, wenn die Einstellung man (nicht)
                           // festgelegt wurde
      if (!fontchange && (mybedFont == null) != (VokDatei.bedFont == null))
        fontchange = true; // dito
      // Reached only when both null-ness checks agreed, so here a non-null staged font pairs with
      // a non-null saved font.
      if (!fontchange && myvokFont != null && !myvokFont.equals(VokDatei.vokFont))
        fontchange = true; // Änderungsmeldung, wenn eine neue Schriftart einer
                           // bestehenden Einstellung zugewiesen wurde
      if (!fontchange && mybedFont != null && !mybedFont.equals(VokDatei.bedFont))
        fontchange = true; // dito
      // OK is only ever enabled here, never disabled.
      if (fontchange) {
        jBtnOK.setEnabled(true);
      }
    }
  }// GEN-LAST:event_jBvokFontActionPerformed

  /**
   * Staged values live in this dialog only, so disposing discards them with nothing written to
   * VokDatei.
   */
  private void jBCancelActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jBCancelActionPerformed
  {// GEN-HEADEREND:event_jBCancelActionPerformed
    // Disposing ends the modal loop and returns control to the code that showed the dialog.
    dispose();
  }// GEN-LAST:event_jBCancelActionPerformed

  /**
   * Runs for both file type radios and for the doClick in formWindowOpened.
   */
  private void jRadioVOKfileActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jRadioVOKfileActionPerformed
  {// GEN-HEADEREND:event_jRadioVOKfileActionPerformed
    // Order options are shown only for grammar files; for vocabulary files the OK handler forces
    // random order.
    jLabelOrder.setVisible(jRadioGRMfile.isSelected());
    jRadioSerial.setVisible(jRadioGRMfile.isSelected());
    jRadioRandom.setVisible(jRadioGRMfile.isSelected());

    // Only the labels change; the radios keep their selection, and the OK handler interprets them
    // by file type.
    if (jRadioVOKfile.isSelected()) {
      jRadioBedVok.setText("Bedeutung vorgeben, Vokabel abfragen");
      jRadioVokBed.setText("Vokabel vorgeben, Bedeutung abfragen");
    } else {
      jRadioBedVok.setText("Frage --> Antwort");
      jRadioVokBed.setText("Richtung umkehren");
    }

    // Enables OK even on the doClick during loading; formWindowOpened disables it again
    // afterwards.
    jBtnOK.setEnabled(true);
  }// GEN-LAST:event_jRadioVOKfileActionPerformed

  // Logik, um evtl. die Wiederholung falsch beantworteter Fragen ans Ende
  // durchzusetzen:
  private void jRadioSerialActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jRadioSerialActionPerformed
  {// GEN-HEADEREND:event_jRadioSerialActionPerformed
    // The prompt states the saved VokDatei.ansEnde, not the staged ansEndeMerker, as the current
    // setting.
    int optionResult = JOptionPane.showConfirmDialog(rootPane, String.format(
        "<html><b>Soll bei falscher Antwort die Frage für eine Wiederholung ans Ende gestellt werden?</b><br/><i>(Andernfalls wird die Frage zur Beibehaltung der Reihenfolge sofort wiederholt.)</i><br/>Aktuelle Einstellung: <b>%s</b></html>",
        VokDatei.ansEnde ? "Ja" : "Nein"), "Abfrage in vorgegebener Reihenfolge", JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE);

    // Yes stages true and No stages false; closing the prompt returns neither, and the staged
    // value stays as it was.
    if (optionResult == JOptionPane.YES_OPTION) {// dann muss der Parameter in VokDatei geändert werden:
      ansEndeMerker = true;
    } else if (optionResult == JOptionPane.NO_OPTION) {// dann muss der Parameter in VokDatei geändert werden:
      ansEndeMerker = false;
    }
    // OK is enabled whatever the prompt answered, because the order radio itself changed.
    jBtnOK.setEnabled(true);
  }// GEN-LAST:event_jRadioSerialActionPerformed

  // ---------------------------------------------------------------------------------
  private void jBtnOKActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jBtnOKActionPerformed
  { // Die Daten für Schriftart & Sprache von Vokabel/Frage und Bedeutung/Antwort
    // ans Hauptfenster übertragen:
    VokDatei.vokFont = myvokFont;
    // null is written as is and means no font is set for the field.
    VokDatei.bedFont = mybedFont;
    // Receives the prompt's answer, or the value from construction if the prompt was never
    // answered.
    VokDatei.ansEnde = ansEndeMerker;
    // Stored as list indices 0 to 5 into the shared model; -1 would be stored if a list had no
    // selection.
    VokDatei.bedSpr = jListBedSpr.getSelectedIndex();
    VokDatei.vokSpr = jListVokSpr.getSelectedIndex();
    VokDatei.beschreibung = jTAdbs.getText();
    VokDatei.dbsWieFrage = jRadioDescr2.isSelected();
    VokDatei.isGrammar = jRadioGRMfile.isSelected();
    VokDatei.noComments = jRadioCommentNo.isSelected();
    VokDatei.nur1Abfr = jRadioMultiVokOne.isSelected();
    VokDatei.zerlegeFrage = jRadioMultiBedAll.isSelected();
    // Grammar files keep the direction in abfrUmk and take the order from the radios; vocabulary
    // files keep the direction in vokAbfr and always query in random order, matching the hidden
    // order options.
    if (VokDatei.isGrammar) {
      VokDatei.abfrUmk = jRadioVokBed.isSelected();
      // Grammar files store vokAbfr as true, so the direction depends on abfrUmk alone.
      VokDatei.vokAbfr = true;
      VokDatei.zufAbfr = jRadioRandom.isSelected();
    } else {
      // Vocabulary files store abfrUmk as false, so the direction depends on vokAbfr alone.
      VokDatei.vokAbfr = jRadioBedVok.isSelected();
      VokDatei.abfrUmk = false;
      VokDatei.zufAbfr = true;
    }
    // Index 5 = "sonstige"
    if (VokDatei.vokSpr == 5)
      VokDatei.vokLocale = tempVokLocale;
    else
      VokDatei.vokLocale = Locale.getDefault();
    // Same rule as for the vocabulary locale: a staged layout is kept only for index 5. Example:
    // bedSpr 1 ("Englisch") stores Locale.getDefault() even if another layout was chosen while
    // index 5 was selected.
    if (VokDatei.bedSpr == 5)
      VokDatei.bedLocale = tempBedLocale;
    else
      VokDatei.bedLocale = Locale.getDefault();
    // Marks the file as changed whenever OK is pressed, even if the values written equal the old
    // ones.
    VokDatei.geaendert = true;

    // The OK button is enabled only after an edit, so this path runs only after at least one
    // handler reported a change.
    dispose(); // Fenster "Eigenschaften für die gesamte Datei" schließen und Änderungen
               // ans Hauptfenster melden
  }// GEN-LAST:event_jBtnOKActionPerformed

  private void jRadioDescr1ActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jRadioDescr1ActionPerformed
  {// GEN-HEADEREND:event_jRadioDescr1ActionPerformed
    // The description takes the field's font exactly as shown, so its size can differ from the 14
    // points used elsewhere.
    jTAdbs.setFont((evt.getSource().equals(jRadioDescr1) ? jTextFontNameVok.getFont()
        : jTextFontNameBed.getFont()));
    // Enables OK even when the radio was already selected.
    jBtnOK.setEnabled(true);
  }// GEN-LAST:event_jRadioDescr1ActionPerformed

  /**
   * Shared by the direction, multi-answer and comment radios and by jRadioRandom; it only records
   * that something changed.
   */
  private void jRadioBedVokActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jRadioBedVokActionPerformed
  {// GEN-HEADEREND:event_jRadioBedVokActionPerformed
    jBtnOK.setEnabled(true);
  }// GEN-LAST:event_jRadioBedVokActionPerformed

  /**
   * The language index comes from the vocabulary list when outer tab 0 is showing, otherwise from
   * the meaning list, and VokCharChanger.replaceChar acts on the typed key for that language.
   */
  private void jTAdbsKeyTyped(java.awt.event.KeyEvent evt)// GEN-FIRST:event_jTAdbsKeyTyped
  {// GEN-HEADEREND:event_jTAdbsKeyTyped
   // ermöglicht die Eingabe von Sonderzeichen der gewählten Sprache
    VokCharChanger.replaceChar(evt, jTabPaneLangOpt.getSelectedIndex() == 0 ? jListVokSpr
        .getSelectedIndex() : jListBedSpr.getSelectedIndex());
  }// GEN-LAST:event_jTAdbsKeyTyped

  /**
   * Tab is taken over so that it moves focus instead of inserting a tab character into the
   * description.
   */
  private void jTAdbsKeyPressed(java.awt.event.KeyEvent evt)// GEN-FIRST:event_jTAdbsKeyPressed
  {// GEN-HEADEREND:event_jTAdbsKeyPressed
    // Shift+Tab goes to the inner tabs; Tab goes to OK when it is enabled, otherwise to Cancel.
    if (evt.getKeyCode() == KeyEvent.VK_TAB) {
      // Consuming the event stops the text area from inserting the tab character.
      evt.consume();
      // All other keys go to VokCharChanger.charTestOrReplace with the same language choice as
      // jTAdbsKeyTyped.
      if (evt.isShiftDown())
        jTabPaneVokBed.requestFocusInWindow();
      else if (jBtnOK.isEnabled())
        jBtnOK.requestFocusInWindow();
      else
        jBCancel.requestFocusInWindow();
    } else
      // ermöglicht die Eingabe von Sonderzeichen der gewählten Sprache
      VokCharChanger.charTestOrReplace(evt, jTabPaneLangOpt.getSelectedIndex() == 0 ? jListVokSpr
          .getSelectedIndex() : jListBedSpr.getSelectedIndex());
  }// GEN-LAST:event_jTAdbsKeyPressed

  /** Schriftart für Vokabelfeld wird auf Standardschriftart zurückgesetzt */
  private void jBstandardVFActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jBstandardVFActionPerformed
  {// GEN-HEADEREND:event_jBstandardVFActionPerformed
    // The field shows the dialog's own font once the staged font is cleared.
    jTextFontNameVok.setFont(super.getFont());
    jTextFontNameVok.setText("- nicht gesetzt -");
    // Staging null means the OK handler writes "no vocabulary font" to VokDatei.
    myvokFont = null;
    jBtnOK.setEnabled(true);
    jBstandardVF.setVisible(false);
    // The description falls back to defaultFont only when it follows the vocabulary font under the
    // saved setting.
    if (!VokDatei.dbsWieFrage)
      jTAdbs.setFont(VokDatei.defaultFont);

  }// GEN-LAST:event_jBstandardVFActionPerformed

  /** Standard-Schriftart für Bedeutungsfeld wird zurückgesetzt */
  private void jBstandardBFActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jBstandardBFActionPerformed
  {// GEN-HEADEREND:event_jBstandardBFActionPerformed
    // Mirrors jBstandardVFActionPerformed for the meaning field.
    jTextFontNameBed.setFont(super.getFont());
    jTextFontNameBed.setText("- nicht gesetzt -");
    // Staging null means the OK handler writes "no meaning font" to VokDatei.
    mybedFont = null;
    jBtnOK.setEnabled(true);
    jBstandardBF.setVisible(false);
    // Applies when the description follows the meaning font under the saved setting.
    if (VokDatei.dbsWieFrage) {
      jTAdbs.setFont(VokDatei.defaultFont);
    }
  }// GEN-LAST:event_jBstandardBFActionPerformed

  /**
   * The dialog passes data to and from JLocaleDlg through its static fields: currLc carries the
   * starting and the chosen locale, and returnCode 1 means accepted.
   */
  private void jbtnLocaleVokActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jbtnLocaleVokActionPerformed
  {// GEN-HEADEREND:event_jbtnLocaleVokActionPerformed
    // The chooser starts from the saved VokDatei.vokLocale, not from the staged tempVokLocale.
    JLocaleDlg.currLc = VokDatei.vokLocale;
    JLocaleDlg jld = new JLocaleDlg(this);
    jld.setTitle("Keyboard-Layout für Vokabel/Frage");
    jld.setVisible(true);

    // Any other return code leaves the staged locale and OK as they were.
    if (JLocaleDlg.returnCode == 1) {
      tempVokLocale = JLocaleDlg.currLc;
      // The label receives the display name alone; the next selection event adds its
      // "TASTATUR-LAYOUT: " prefix back.
      jlblLocaleVok.setText(tempVokLocale.getDisplayName());
      jBtnOK.setEnabled(true);
    }
  }// GEN-LAST:event_jbtnLocaleVokActionPerformed

  /**
   * Same flow as jbtnLocaleVokActionPerformed, for the meaning field's keyboard layout.
   */
  private void jbtnLocaleBedActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_jbtnLocaleBedActionPerformed
  {// GEN-HEADEREND:event_jbtnLocaleBedActionPerformed
    // Starts from the saved VokDatei.bedLocale.
    JLocaleDlg.currLc = VokDatei.bedLocale;
    JLocaleDlg jld = new JLocaleDlg(this);
    jld.setTitle("Keyboard-Layout für Bedeutung/Antwort");
    jld.setVisible(true);

    // Only code 1 stages the new meaning locale and enables OK.
    if (JLocaleDlg.returnCode == 1) {
      tempBedLocale = JLocaleDlg.currLc;
      jlblLocaleBed.setText(tempBedLocale.getDisplayName());
      jBtnOK.setEnabled(true);
    }
  }// GEN-LAST:event_jbtnLocaleBedActionPerformed

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.ButtonGroup btnGroupBeschreibung;
  private javax.swing.ButtonGroup btnGroupComment;
  private javax.swing.ButtonGroup btnGroupDirection;
  private javax.swing.ButtonGroup btnGroupMultiBed;
  private javax.swing.ButtonGroup btnGroupMultiVok;
  private javax.swing.ButtonGroup btnGroupOrder;
  private javax.swing.ButtonGroup btnGroupTyp;
  private javax.swing.JButton jBCancel;
  private javax.swing.JButton jBstandardBF;
  private javax.swing.JButton jBstandardVF;
  private javax.swing.JButton jBtnOK;
  private javax.swing.JButton jBbedFont;
  private javax.swing.JButton jBvokFont;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JLabel jLabel11;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JLabel jLabel9;
  private javax.swing.JLabel jLabelOrder;
  private javax.swing.JLayeredPane jLayerAbfrOpt;
  private javax.swing.JLayeredPane jLayerBedeutung;
  private javax.swing.JLayeredPane jLayerSpracheSchrift;
  private javax.swing.JLayeredPane jLayerVokabel;
  /**
   * Shares its model with jListVokSpr; its index is stored as VokDatei.bedSpr.
   */
  private javax.swing.JList<String> jListBedSpr;
  /**
   * Its index is stored as VokDatei.vokSpr.
   */
  private javax.swing.JList<String> jListVokSpr;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  /**
   * Keyboard layout row of the vocabulary tab, shown only for index 5; jPanel7 is the same row on
   * the meaning tab.
   */
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JRadioButton jRadioBedVok;
  private javax.swing.JRadioButton jRadioCommentNo;
  private javax.swing.JRadioButton jRadioCommentYes;
  private javax.swing.JRadioButton jRadioDescr1;
  private javax.swing.JRadioButton jRadioDescr2;
  private javax.swing.JRadioButton jRadioGRMfile;
  private javax.swing.JRadioButton jRadioMultiBedAll;
  private javax.swing.JRadioButton jRadioMultiBedOne;
  private javax.swing.JRadioButton jRadioMultiVokAll;
  private javax.swing.JRadioButton jRadioMultiVokOne;
  private javax.swing.JRadioButton jRadioRandom;
  private javax.swing.JRadioButton jRadioSerial;
  private javax.swing.JRadioButton jRadioVOKfile;
  private javax.swing.JRadioButton jRadioVokBed;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JScrollPane jScrollPane3;
  private javax.swing.JScrollPane jScrollPane4;
  /**
   * The file description area; its text is stored as VokDatei.beschreibung, and its font follows
   * the vocabulary or the meaning font.
   */
  private javax.swing.JTextArea jTAdbs;
  private javax.swing.JTabbedPane jTabPaneLangOpt;
  /**
   * Inner tabs: index 0 vocabulary or task, index 1 meaning or answer; several handlers test which
   * of its layers is showing.
   */
  private javax.swing.JTabbedPane jTabPaneVokBed;
  /**
   * Info text for the special characters of the selected language, taken from
   * VokCharChanger.keyInfo.
   */
  private javax.swing.JTextArea jTextArea1;
  private javax.swing.JTextField jTextFontNameBed;
  private javax.swing.JTextField jTextFontNameVok;
  private javax.swing.JButton jbtnLocaleBed;
  private javax.swing.JButton jbtnLocaleVok;
  private javax.swing.JLabel jlblLocaleBed;
  private javax.swing.JLabel jlblLocaleVok;
  // End of variables declaration//GEN-END:variables

}

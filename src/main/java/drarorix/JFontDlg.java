/*
 * Offers the installed font families behind a leading placeholder entry, with bold and italic
 * boxes and a live preview label. Every change of list selection or style box calls zeigeVorschau,
 * which builds the candidate through gewaehlterFont; OK stores that same result together with
 * status 1. The caller reads getReturnStatus and getReturnFont after the modal setVisible returns.
 * The returned font keeps the point size of the start font.
 */
package drarorix;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
 * Modal font chooser over the installed families, with bold, italic and a preview. The first
 * entry stands for "no font": OK then returns null. Status 1 = accepted, 0 = cancelled.
 */
public class JFontDlg extends javax.swing.JDialog {
    /**
     * Label of list index 0; gewaehlterFont tests the index, not this text.
     */
    private static final String KEIN_FONT = "- nicht gesetzt -";
    /**
     * Stays 0 for Abbrechen and for closing with the window button, in which case returnFont stays
     * null as well.
     */
    private int returnStatus = 0;
    private Font returnFont = null;
    /**
     * Point size of the returned font: the start font's size, or 14 when there was none. The
     * dialog never changes it.
     */
    private final int groesse;

    public JFontDlg(java.awt.Dialog parent, Font start) {
        super(parent, true);
        groesse = start == null ? 14 : start.getSize();
        initComponents();
        if (start != null) {
            // If the family is not in the list, no entry is selected and gewaehlterFont gives
            // null, as for the placeholder; otherwise the list scrolls to it.
            jListFont.setSelectedValue(start.getFamily(), true);
            jCBFett.setSelected(start.isBold());
            jCBKursiv.setSelected(start.isItalic());
        } else {
            jListFont.setSelectedIndex(0);
        }
        // Called explicitly because setSelected on the check boxes fires no ActionEvent, so the
        // style taken from the start font would otherwise be missing from the preview.
        zeigeVorschau();
        setLocationRelativeTo(parent);
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public Font getReturnFont() {
        return returnFont;
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        jListFont = new javax.swing.JList<>();
        jCBFett = new javax.swing.JCheckBox();
        jCBKursiv = new javax.swing.JCheckBox();
        jLblVorschau = new javax.swing.JLabel();
        jBtnOK = new javax.swing.JButton();
        jBtnCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Schriftart wählen");

        String[] familien = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        // One slot more than the families: index 0 holds the placeholder and family k moves to
        // index k+1.
        String[] eintraege = new String[familien.length + 1];
        eintraege[0] = KEIN_FONT;
        System.arraycopy(familien, 0, eintraege, 1, familien.length);
        jListFont.setListData(eintraege);
        jListFont.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jListFont.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                zeigeVorschau();
            }
        });
        jScrollPane1.setViewportView(jListFont);

        jCBFett.setText("Fett");
        jCBFett.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zeigeVorschau();
            }
        });
        jCBKursiv.setText("Kursiv");
        jCBKursiv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zeigeVorschau();
            }
        });

        // Sample with German umlauts and accented letters, so a family lacking these glyphs shows
        // it in the preview.
        jLblVorschau.setText("Äpfel, Öl und Übermut – àéîõü ñ ç");
        jLblVorschau.setBorder(javax.swing.BorderFactory.createTitledBorder("Vorschau"));

        jBtnOK.setText("OK");
        jBtnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnOKActionPerformed(evt);
            }
        });
        jBtnCancel.setText("Abbrechen");
        jBtnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnCancelActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jCBFett)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCBKursiv))
                    .addComponent(jLblVorschau, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jBtnOK)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBtnCancel)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCBFett)
                    .addComponent(jCBKursiv))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLblVorschau, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jBtnOK)
                    .addComponent(jBtnCancel))
                .addContainerGap())
        );
        pack();
    }

    /**
     * The chosen font, or null for the "nicht gesetzt" entry or no selection.
     */
    private Font gewaehlterFont() {
        // Index 0 is the placeholder and -1 means nothing is selected; both give null.
        if (jListFont.getSelectedIndex() <= 0) {
            return null;
        }
        // BOLD is 1 and ITALIC is 2, so adding them equals combining the bits: both boxes give 3,
        // the same as Font.BOLD | Font.ITALIC.
        int stil = (jCBFett.isSelected() ? Font.BOLD : 0) + (jCBKursiv.isSelected() ? Font.ITALIC : 0);
        return new Font(jListFont.getSelectedValue(), stil, groesse);
    }

    private void zeigeVorschau() {
        Font f = gewaehlterFont();
        // The preview is fixed at 14 pt whatever groesse is; for no font it falls back to the
        // dialog's own font.
        jLblVorschau.setFont(f == null ? getFont() : f.deriveFont(14f));
    }

    private void jBtnOKActionPerformed(java.awt.event.ActionEvent evt) {
        returnFont = gewaehlterFont();
        // returnFont may be null here together with status 1, meaning the font is to be unset.
        returnStatus = 1;
        dispose();
    }

    private void jBtnCancelActionPerformed(java.awt.event.ActionEvent evt) {
        returnStatus = 0;
        dispose();
    }

    javax.swing.JButton jBtnCancel;
    javax.swing.JButton jBtnOK;
    javax.swing.JCheckBox jCBFett;
    javax.swing.JCheckBox jCBKursiv;
    private javax.swing.JLabel jLblVorschau;
    javax.swing.JList<String> jListFont;
    private javax.swing.JScrollPane jScrollPane1;
}

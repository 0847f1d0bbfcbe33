/*
 * Edits the repetition box settings in a modal dialog. The constructor copies the static fields
 * into the controls. OK writes the controls back to the statics and, when JOptDlg.optIni is
 * loaded, into section WdhKiste, then stores the file; Cancel only closes. The quiz reads the
 * statics directly, so new values apply to the next check even if storing fails. vokActive and
 * grmActive are not edited here.
 */
package drarorix;

import java.io.IOException;

import javax.swing.JOptionPane;

import org.ini4j.Profile;

/**
 * Settings of the repetition box (section WdhKiste of vok.ini). The quiz offers to add an entry
 * whose solution was shown (vorschlagBeiLsg) or that got its third wrong answer (vorschlagBei3),
 * and, in a quiz on the box, to remove an entry answered fast (vorschlagEntf): within
 * autoEntfDenkZt + autoEntfCharZt per character of the answer, in milliseconds.
 */
public class JWdhOptDlg extends javax.swing.JDialog {
    /**
     * Whether the box is used for vocabulary files or for grammar files; the quiz picks one of the
     * two by VokDatei.isGrammar.
     */
    public static boolean vokActive = false;
    public static boolean grmActive = false;
    public static boolean vorschlagBeiLsg = false;
    public static boolean vorschlagBei3 = false;
    public static boolean vorschlagEntf = false;
    /**
     * Example with these defaults: a 4-character answer is fast within 1500 + 4 × 1500 = 7500 ms.
     */
    public static int autoEntfDenkZt = 1500;
    public static int autoEntfCharZt = 1500;

    public JWdhOptDlg(VokMainFrame parent) {
        super(parent, true);
        initComponents();
        jCBHinzuBeiLsg.setSelected(vorschlagBeiLsg);
        jCBHinzuBei3.setSelected(vorschlagBei3);
        jCBEntf.setSelected(vorschlagEntf);
        // The spinners are filled from the statics, so the dialog opens with the current values
        // and not the model's starting value.
        jSpDenkZeit.setValue(autoEntfDenkZt);
        jSpCharZeit.setValue(autoEntfCharZt);
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jCBHinzuBeiLsg = new javax.swing.JCheckBox();
        jCBHinzuBei3 = new javax.swing.JCheckBox();
        jCBEntf = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jSpDenkZeit = new javax.swing.JSpinner();
        jLabel2 = new javax.swing.JLabel();
        jSpCharZeit = new javax.swing.JSpinner();
        jBtnOK = new javax.swing.JButton();
        jBtnCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Einstellungen der Wiederholungskiste");

        jCBHinzuBeiLsg.setText("Hinzufügen vorschlagen, wenn die Lösung angezeigt wurde");
        jCBHinzuBei3.setText("Hinzufügen vorschlagen nach der dritten falschen Antwort");
        jCBEntf.setText("In der Kiste: Entfernen vorschlagen bei schneller richtiger Antwort");
        jLabel1.setText("Bedenkzeit (ms):");
        // Milliseconds from 0 to 60000 in steps of 100; the 1500 here is replaced by the
        // constructor.
        jSpDenkZeit.setModel(new javax.swing.SpinnerNumberModel(1500, 0, 60000, 100));
        jLabel2.setText("Zeit pro Zeichen (ms):");
        jSpCharZeit.setModel(new javax.swing.SpinnerNumberModel(1500, 0, 60000, 100));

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
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jCBHinzuBeiLsg)
            .addComponent(jCBHinzuBei3)
            .addComponent(jCBEntf)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSpDenkZeit, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpCharZeit, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jBtnOK)
                .addComponent(jBtnCancel))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jCBHinzuBeiLsg)
            .addComponent(jCBHinzuBei3)
            .addComponent(jCBEntf)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(jSpDenkZeit, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jSpCharZeit, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(12)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jBtnOK)
                .addComponent(jBtnCancel))
        );
        pack();
    }

    private void jBtnOKActionPerformed(java.awt.event.ActionEvent evt) {
        vorschlagBeiLsg = jCBHinzuBeiLsg.isSelected();
        vorschlagBei3 = jCBHinzuBei3.isSelected();
        vorschlagEntf = jCBEntf.isSelected();
        // The model is built from int values, so its value is an Integer.
        autoEntfDenkZt = (Integer) jSpDenkZeit.getValue();
        autoEntfCharZt = (Integer) jSpCharZeit.getValue();
        // Without a loaded ini file, the new values last only for the running session.
        if (JOptDlg.optIni != null) {
            Profile.Section wdh = JOptDlg.optIni.get("WdhKiste");
            // The section is created on first save, so the puts below always have a target.
            if (wdh == null) {
                wdh = JOptDlg.optIni.add("WdhKiste");
            }
            // The key names are the ones the ini file uses for these settings.
            wdh.put("HinzuBeiLsg", vorschlagBeiLsg);
            wdh.put("HinzuBei3f", vorschlagBei3);
            wdh.put("EntfBeiSpeed", vorschlagEntf);
            wdh.put("DenkZeit_ms", autoEntfDenkZt);
            wdh.put("ProCharZeit_ms", autoEntfCharZt);
            try {
                // Stores the whole ini file; on failure a message appears, the statics keep the
                // new values, and the dialog still closes.
                JOptDlg.optIni.store();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, "Die Einstellungen konnten nicht gespeichert werden.");
            }
        }
        dispose();
    }

    private void jBtnCancelActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel leaves every static untouched.
        dispose();
    }

    javax.swing.JButton jBtnCancel;
    javax.swing.JButton jBtnOK;
    javax.swing.JCheckBox jCBEntf;
    javax.swing.JCheckBox jCBHinzuBei3;
    javax.swing.JCheckBox jCBHinzuBeiLsg;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    javax.swing.JSpinner jSpCharZeit;
    javax.swing.JSpinner jSpDenkZeit;
}

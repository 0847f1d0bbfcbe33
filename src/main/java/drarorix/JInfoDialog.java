/*
 * Shows a fixed-size modal about box with the program icon, the name, a version read from a
 * resource bundle and a one-line description; OK or Enter closes it.
 */
package drarorix;

import java.util.ResourceBundle;

/**
 * Modal about box: name, version (drarorix/vok.properties) and icon.
 */
public class JInfoDialog extends javax.swing.JDialog {

    public JInfoDialog(java.awt.Frame parent) {
        super(parent, true);
        initComponents();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jLblIcon = new javax.swing.JLabel();
        jLblName = new javax.swing.JLabel();
        jLblVersion = new javax.swing.JLabel();
        jLblText = new javax.swing.JLabel();
        jBtnOK = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Info");
        setResizable(false);

        // The icon is looked up on the class path from its root, so /picture/icon48.gif must be
        // packed with the classes.
        jLblIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/picture/icon48.gif")));
        jLblName.setFont(jLblName.getFont().deriveFont(java.awt.Font.BOLD, 18f));
        jLblName.setText("Drarorix");
        // getBundle and getString throw MissingResourceException when the bundle drarorix/vok or
        // its key Version is absent, so the dialog cannot be built without them.
        jLblVersion.setText("Version " + ResourceBundle.getBundle("drarorix/vok").getString("Version"));
        jLblText.setText("Vokabel- und Grammatiktrainer");

        jBtnOK.setText("OK");
        jBtnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnOKActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Icon on the left, texts and button in one column to its right, followed by a trailing
        // gap of at least 30.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLblIcon)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLblName)
                    .addComponent(jLblVersion)
                    .addComponent(jLblText)
                    .addComponent(jBtnOK))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        // Icon and text column start at the same top edge; the button sits 18 below the
        // description.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLblIcon)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLblName)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLblVersion)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLblText)
                        .addGap(18, 18, 18)
                        .addComponent(jBtnOK)))
                .addContainerGap())
        );
        // Makes Enter press OK wherever the focus is in the dialog.
        getRootPane().setDefaultButton(jBtnOK);
        // Packed after the texts are set, so the fixed size fits the version string.
        pack();
    }

    private void jBtnOKActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private javax.swing.JButton jBtnOK;
    private javax.swing.JLabel jLblIcon;
    private javax.swing.JLabel jLblName;
    private javax.swing.JLabel jLblText;
    javax.swing.JLabel jLblVersion;
}

/*
 * Lists the country-specific locales of the Java runtime by display name and lets the user pick
 * one as keyboard locale. Input and result pass through the static fields currLc and returnCode:
 * the caller sets currLc, shows the dialog and reads both after it closes. A list index maps
 * straight back into the locales list, which is why that list is filled and sorted before
 * initComponents builds the names from it.
 */
package drarorix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Modal choice of a keyboard locale. currLc goes in as the current one and comes out as the
 * chosen one; returnCode 1 means accepted. Only locales written as language_COUNTRY are offered,
 * as the .vok header reader splits them there.
 */
public class JLocaleDlg extends javax.swing.JDialog {
    /**
     * Shared by every dialog instance: the preset before opening and the choice after OK. It
     * starts as the JVM default locale.
     */
    public static Locale currLc = Locale.getDefault();
    /**
     * Reset to 0 by each constructor, so a 1 left from an earlier run is not taken for this one.
     */
    public static int returnCode = 0;
    private final List<Locale> locales = new ArrayList<>();

    public JLocaleDlg(java.awt.Dialog parent) {
        super(parent, true);
        returnCode = 0;
        for (Locale lc : Locale.getAvailableLocales()) {
            // Keeps only plain language-country locales; the two-letter check also drops
            // three-digit numeric region codes.
            if (!lc.getCountry().isEmpty() && lc.getVariant().isEmpty() && lc.getScript().isEmpty()
                && !lc.hasExtensions() && lc.getCountry().length() == 2) {
                locales.add(lc);
            }
        }
        // Sorted by the display name in the default locale, which is also the text shown, so list
        // index i is locales.get(i).
        locales.sort(Comparator.comparing(Locale::getDisplayName));
        initComponents();
        // indexOf gives -1 when currLc is not offered, which leaves nothing selected.
        jListLocale.setSelectedIndex(locales.indexOf(currLc));
        // With no selection the list scrolls to the top.
        jListLocale.ensureIndexIsVisible(Math.max(jListLocale.getSelectedIndex(), 0));
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        jListLocale = new javax.swing.JList<>();
        jBtnOK = new javax.swing.JButton();
        jBtnCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Tastatur-Layout");

        String[] namen = new String[locales.size()];
        for (int i = 0; i < namen.length; i++) {
            namen[i] = locales.get(i).getDisplayName();
        }
        jListLocale.setListData(namen);
        jListLocale.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jListLocale);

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
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jBtnOK)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBtnCancel)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jBtnOK)
                    .addComponent(jBtnCancel))
                .addContainerGap())
        );
        pack();
    }

    private void jBtnOKActionPerformed(java.awt.event.ActionEvent evt) {
        // OK with nothing selected keeps currLc and leaves returnCode at 0, just like Abbrechen.
        if (jListLocale.getSelectedIndex() >= 0) {
            currLc = locales.get(jListLocale.getSelectedIndex());
            returnCode = 1;
        }
        dispose();
    }

    /**
     * Closing with the window button skips this and leaves the 0 set in the constructor.
     */
    private void jBtnCancelActionPerformed(java.awt.event.ActionEvent evt) {
        returnCode = 0;
        dispose();
    }

    javax.swing.JButton jBtnCancel;
    javax.swing.JButton jBtnOK;
    javax.swing.JList<String> jListLocale;
    private javax.swing.JScrollPane jScrollPane1;
}

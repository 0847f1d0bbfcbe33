/*
 * Shows Score.liste in a modal, read-only table with a 1-based place column, and selects the row
 * of a new entry when one is given.
 */
package drarorix;

import javax.swing.table.DefaultTableModel;

/**
 * Modal table of the high scores; the row given to the constructor is marked (-1: none).
 */
public class JScoreDlg extends javax.swing.JDialog {

    /**
     * rang is a 0-based index into Score.liste, so row i shows place i + 1.
     */
    public JScoreDlg(java.awt.Frame parent, int rang) {
        super(parent, true);
        initComponents();
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        for (int i = 0; i < Score.liste.size(); i++) {
            Score s = Score.liste.get(i);
            // Values go in the order of the column headers set in initComponents.
            model.addRow(new Object[] {i + 1, s.punkte, s.datum, s.datei, s.spieler});
        }
        // A rank outside the rows is ignored, so no selection error can occur.
        if (rang >= 0 && rang < model.getRowCount()) {
            jTable1.setRowSelectionInterval(rang, rang);
        }
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jBtnClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Highscores");

        jTable1.setModel(new DefaultTableModel(new Object[][] {},
                new String[] {"Platz", "Punkte", "Datum", "Datei", "Spieler"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTable1);

        jBtnClose.setText("Schließen");
        jBtnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnCloseActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                    .addComponent(jBtnClose))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnClose)
                .addContainerGap())
        );
        // Enter closes the dialog.
        getRootPane().setDefaultButton(jBtnClose);
        pack();
    }

    private void jBtnCloseActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    javax.swing.JButton jBtnClose;
    private javax.swing.JScrollPane jScrollPane1;
    javax.swing.JTable jTable1;
}

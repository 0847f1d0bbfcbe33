/*
 * Lets the user page through Vokabel.liste in a modal dialog and edit, add or delete entries. It
 * keeps the list and the rows of the given table in the same order, so list index and row index
 * name the same entry. Every navigation action first stores the shown texts through uebernehmen
 * and then calls zeige for the next position; only Löschen skips the store. The caller sets
 * startIndex before making the dialog visible, because it is read once when the window opens. Key
 * events of both text areas are filtered here and otherwise handed to VokCharChanger with the
 * language of that side.
 */
package drarorix;

import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * Modal editor of Vokabel.liste, one entry at a time. The index equal to the list size stands for
 * a new entry, which joins the list once it holds text. Every change is written into the list and
 * into the table row and sets VokDatei.geaendert.
 */
public class JEditListDlg extends javax.swing.JDialog {
    /**
     * Position to show first, read in formWindowOpened. Values below 0 or above the list size fall
     * back to 0, and the list size itself opens a blank new entry.
     */
    public int startIndex = -1;
    /**
     * Table whose row i mirrors Vokabel.liste.get(i); uebernehmen and jBtnLoeschenActionPerformed
     * rely on that pairing when they add and remove rows.
     */
    private final JTable tabelle;
    /**
     * Shown position, from 0 up to and including the list size; the top value is the unsaved new
     * entry.
     */
    private int index;

    public JEditListDlg(java.awt.Frame parent, JTable table) {
        super(parent, true);
        tabelle = table;
        initComponents();
        // In grammar mode the two sides are task and solution, so only the labels change; the rest
        // of the dialog works the same.
        boolean grm = VokDatei.isGrammar;
        jLblVok.setText(grm ? "Aufgabe:" : "Vokabel:");
        jLblBed.setText(grm ? "Lösung:" : "Bedeutung:");
        // A set font is enlarged to 16 pt; without one the program default is used unchanged.
        jtaVokabel.setFont(VokDatei.vokFont == null ? VokDatei.defaultFont : VokDatei.vokFont.deriveFont(16f));
        jtaBedeutung.setFont(VokDatei.bedFont == null ? VokDatei.defaultFont : VokDatei.bedFont.deriveFont(16f));
        // Packed again after the fonts change, since initComponents packed with the default fonts.
        pack();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jLblVok = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtaVokabel = new javax.swing.JTextArea();
        jLblBed = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtaBedeutung = new javax.swing.JTextArea();
        jLblEintrag = new javax.swing.JLabel();
        jBtnZurueck = new javax.swing.JButton();
        jBtnWeiter = new javax.swing.JButton();
        jBtnNeu = new javax.swing.JButton();
        jBtnLoeschen = new javax.swing.JButton();
        jBtnSchliessen = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Liste bearbeiten");
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                // Closing with the window button stores the shown entry first, the same as
                // Schließen; DISPOSE_ON_CLOSE then removes the dialog.
                uebernehmen();
            }
        });

        // Both areas get the same size, word wrap and key filters; 40 columns by 3 rows set their
        // preferred size.
        for (JTextArea ta : new JTextArea[] {jtaVokabel, jtaBedeutung}) {
            ta.setColumns(40);
            ta.setRows(3);
            ta.setLineWrap(true);
            ta.setWrapStyleWord(true);
            ta.addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    jtaKeyPressed(evt);
                }

                @Override
                public void keyTyped(java.awt.event.KeyEvent evt) {
                    jtaKeyTyped(evt);
                }
            });
        }
        jScrollPane1.setViewportView(jtaVokabel);
        jScrollPane2.setViewportView(jtaBedeutung);

        jBtnZurueck.setText("< Zurück");
        jBtnZurueck.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnZurueckActionPerformed(evt);
            }
        });
        jBtnWeiter.setText("Weiter >");
        jBtnWeiter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnWeiterActionPerformed(evt);
            }
        });
        jBtnNeu.setText("Neuer Eintrag");
        jBtnNeu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnNeuActionPerformed(evt);
            }
        });
        jBtnLoeschen.setText("Löschen");
        jBtnLoeschen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnLoeschenActionPerformed(evt);
            }
        });
        jBtnSchliessen.setText("Schließen");
        jBtnSchliessen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnSchliessenActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLblVok)
            .addComponent(jScrollPane1)
            .addComponent(jLblBed)
            .addComponent(jScrollPane2)
            .addComponent(jLblEintrag)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBtnZurueck)
                .addComponent(jBtnWeiter)
                .addGap(18)
                .addComponent(jBtnNeu)
                .addComponent(jBtnLoeschen)
                .addGap(18, 18, Short.MAX_VALUE)
                .addComponent(jBtnSchliessen))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jLblVok)
            .addComponent(jScrollPane1)
            .addComponent(jLblBed)
            .addComponent(jScrollPane2)
            .addComponent(jLblEintrag)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jBtnZurueck)
                .addComponent(jBtnWeiter)
                .addComponent(jBtnNeu)
                .addComponent(jBtnLoeschen)
                .addComponent(jBtnSchliessen))
        );
        pack();
    }

    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        // Clamps startIndex into 0..size. With an empty list and the default -1 this gives 0,
        // which equals the size and so opens a new entry.
        zeige(startIndex < 0 || startIndex > Vokabel.liste.size() ? 0 : startIndex);
    }

    /**
     * Shows entry i; i = list size shows an empty new entry.
     */
    private void zeige(int i) {
        index = i;
        boolean neu = index >= Vokabel.liste.size();
        jtaVokabel.setText(neu ? "" : Vokabel.liste.get(index).getVokabel());
        jtaBedeutung.setText(neu ? "" : Vokabel.liste.get(index).getBedeutung());
        // The new entry is counted as one more: with 2 stored entries it reads "Eintrag 3 von 3".
        jLblEintrag.setText("Eintrag " + (index + 1) + " von " + (Vokabel.liste.size() + (neu ? 1 : 0)));
        jBtnZurueck.setEnabled(index > 0);
        // Weiter is disabled on the last stored entry and on the new one, so a new entry is
        // reached through Neuer Eintrag; with 3 entries it is enabled for indexes 0 and 1 only.
        jBtnWeiter.setEnabled(index < Vokabel.liste.size() - 1);
        jtaVokabel.requestFocusInWindow();
    }

    /**
     * Writes the shown entry into the list and its table row. Tabs and line ends would split the
     * line in the .vok file, so they become spaces.
     */
    private void uebernehmen() {
        String vok = jtaVokabel.getText().replaceAll("[\t\r\n]", " ");
        String bed = jtaBedeutung.getText().replaceAll("[\t\r\n]", " ");
        // The cast requires the table to carry a DefaultTableModel or a subclass of it.
        DefaultTableModel model = (DefaultTableModel) tabelle.getModel();
        if (index >= Vokabel.liste.size()) {
            // A new entry with both sides empty is dropped without touching list, table or the
            // changed flag. The test runs after flattening, so a new entry holding only a line
            // break becomes one space and is added.
            if (vok.isEmpty() && bed.isEmpty()) {
                return;
            }
            Vokabel.liste.add(new Vokabel(vok, bed));
            // Appended at the end, as in the list, so row and list index stay equal.
            model.addRow(new Object[] {vok, bed});
            VokDatei.geaendert = true;
        } else {
            Vokabel v = Vokabel.liste.get(index);
            // Only a real difference marks the file as changed; paging over entries without
            // editing leaves geaendert alone.
            if (!v.getVokabel().equals(vok) || !v.getBedeutung().equals(bed)) {
                v.setVokabel(vok);
                v.setBedeutung(bed);
                VokDatei.geaendert = true;
                // The table row is refreshed from the list entry through
                // VokTableModel.setRowValues when the model is one.
                if (model instanceof VokTableModel) {
                    ((VokTableModel) model).setRowValues(index);
                }
            }
        }
    }

    private void jBtnZurueckActionPerformed(java.awt.event.ActionEvent evt) {
        // Storing first matters: a new entry with text at index size is appended, and stepping
        // back from index 2 then shows index 1 either way.
        uebernehmen();
        zeige(Math.max(index - 1, 0));
    }

    private void jBtnWeiterActionPerformed(java.awt.event.ActionEvent evt) {
        uebernehmen();
        // The upper bound is the list size as it stands after uebernehmen, so the step can reach a
        // new entry but never pass it.
        zeige(Math.min(index + 1, Vokabel.liste.size()));
    }

    private void jBtnNeuActionPerformed(java.awt.event.ActionEvent evt) {
        uebernehmen();
        // A filled new entry is stored first, which grows the list, so another blank entry follows
        // it; an empty one is simply shown again.
        zeige(Vokabel.liste.size());
    }

    private void jBtnLoeschenActionPerformed(java.awt.event.ActionEvent evt) {
        // On the new entry nothing is removed, and its texts are discarded because uebernehmen is
        // not called here.
        if (index < Vokabel.liste.size()) {
            Vokabel.liste.remove(index);
            ((DefaultTableModel) tabelle.getModel()).removeRow(index);
            VokDatei.geaendert = true;
        }
        // Shows the entry that moved into the freed place, or the last one. Example: with 3
        // entries, deleting index 2 leaves 2 and shows index 1; deleting the only entry gives
        // max(min(0, -1), 0) = 0, a blank new entry.
        zeige(Math.max(Math.min(index, Vokabel.liste.size() - 1), 0));
    }

    private void jBtnSchliessenActionPerformed(java.awt.event.ActionEvent evt) {
        uebernehmen();
        dispose();
    }

    /**
     * Enter and Tab put nothing into the entry: Tab moves the focus. Other keys go through
     * VokCharChanger with the language of the area's side.
     */
    private void jtaKeyPressed(KeyEvent evt) {
        // Enter is swallowed here and in jtaKeyTyped, so neither event adds a line break; text
        // that gets in another way, such as by pasting, is flattened in uebernehmen.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            evt.consume();
        } else if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            evt.consume();
            // A text area keeps Tab for itself instead of moving the focus, so the focus is moved
            // by hand; Shift+Tab goes back.
            if (evt.isShiftDown()) {
                evt.getComponent().transferFocusBackward();
            } else {
                evt.getComponent().transferFocus();
            }
        } else {
            VokCharChanger.charTestOrReplace(evt, sprache(evt));
        }
    }

    private void jtaKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar() == '\t' || evt.getKeyChar() == '\n') {
            evt.consume();
        } else {
            VokCharChanger.replaceChar(evt, sprache(evt));
        }
    }

    private int sprache(KeyEvent evt) {
        // Any component other than jtaVokabel gets bedSpr; only the two text areas register these
        // listeners.
        return evt.getComponent() == jtaVokabel ? VokDatei.vokSpr : VokDatei.bedSpr;
    }

    javax.swing.JButton jBtnLoeschen;
    javax.swing.JButton jBtnNeu;
    javax.swing.JButton jBtnSchliessen;
    javax.swing.JButton jBtnWeiter;
    javax.swing.JButton jBtnZurueck;
    javax.swing.JLabel jLblBed;
    javax.swing.JLabel jLblEintrag;
    javax.swing.JLabel jLblVok;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    javax.swing.JTextArea jtaBedeutung;
    javax.swing.JTextArea jtaVokabel;
}

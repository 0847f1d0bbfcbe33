/*
 * Table model that mirrors Vokabel.liste as two columns, term and meaning, or task and solution
 * when VokDatei.isGrammar is set. A listener writes each cell update back to the matching Vokabel,
 * marks VokDatei as changed and enables saving in the owning frame. Editing is allowed for every
 * cell or for none, according to the static canEditTable.
 */
package drarorix;

import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;



public class VokTableModel extends DefaultTableModel {
    public static boolean   canEditTable = false;
    private final VokMainFrame vokMF;
    public VokTableModel(List<Vokabel> liste, VokMainFrame vmf) {
        super(liste.size(), 2);
        vokMF=vmf;
        if (VokDatei.isGrammar) {
            super.setColumnIdentifiers(new String[] {"Aufgabe", "Lösung"});
        } else {
            super.setColumnIdentifiers(new String[] {"Vokabel", "Bedeutung"});
        }
        for (int i = 0; i < Vokabel.liste.size(); i++) {
            Vokabel v = Vokabel.liste.get(i);
            super.setValueAt(v.getVokabel(), i, 0);
            super.setValueAt(v.getBedeutung(), i, 1);
        }
        // Added after the rows are filled, so those initial setValueAt calls do not mark the file
        // as changed.
        super.addTableModelListener(e -> {
            if(e.getType() == TableModelEvent.UPDATE) {
                // Only the event's first row and column are read, so the event must name a row
                // that exists in Vokabel.liste.
                Vokabel vo=Vokabel.liste.get(e.getFirstRow());
                String text = ((TableModel) e.getSource()).getValueAt(e.getFirstRow(), e.getColumn())
                                     .toString();
                if(e.getColumn() == 0) {
                    if(!vo.getVokabel().equals(text)) {
                        vo.setVokabel(text);
                        VokDatei.geaendert = true;
                    }
                }
                else {
                    if(!vo.getBedeutung().equals(text)) {
                        vo.setBedeutung(text);
                        VokDatei.geaendert = true;
                    }
                }
                // Tests the global flag, so saving is enabled again even if this edit changed
                // nothing but an earlier one did.
                if(VokDatei.geaendert) {
                    ((VokTableModel) e.getSource()).vokMF.setSaveEnabled(true);
                }
            }
        });
    }
    /**
     * Reloads row i from Vokabel.liste; these setValueAt calls also reach the listener, which
     * finds equal text and changes nothing.
     */
    public void setRowValues(int i) {
        Vokabel v = Vokabel.liste.get(i);
        setValueAt(v.getVokabel(), i, 0);
        setValueAt(v.getBedeutung(), i, 1);
    }
    @Override
    public boolean isCellEditable(int row, int column) {
        return canEditTable;
    }
}

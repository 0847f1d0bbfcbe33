/*
 * Renders both columns of a vocabulary JTable as opaque labels, using VokDatei.vokFont for column
 * 0 and VokDatei.bedFont otherwise, or the table's font when that one is null, always at 14
 * points. updateCellEditor makes editing match: it gives a column a text-field editor in the same
 * font, or clears that column's editor when no font is set. The two editor fields are static, so
 * every table that calls updateCellEditor shares them.
 */
package drarorix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;


public class VokCellRenderer implements TableCellRenderer {
    private final int spalte;

    public static JTextField meinVokEditor=new JTextField();
    public static JTextField meinBedEditor=new JTextField();

    public VokCellRenderer(int sp) {
        spalte=sp;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel lbl=new JLabel((String)value);
        lbl.setOpaque(true);
        Font fo;
        // The column given at construction, not the column argument, picks the font; any value
        // other than 0 uses bedFont.
        if (spalte==0) {
            if (VokDatei.vokFont==null) {
                fo=table.getFont();
            }
            else {
                fo=VokDatei.vokFont;
            }
        }
        else {
            if (VokDatei.bedFont==null) {
                fo=table.getFont();
            }
            else {
                fo=VokDatei.bedFont;
            }
        }

        lbl.setForeground(table.getForeground());
        // A focused cell gets selection colours and a dashed border only while
        // VokTableModel.canEditTable is set; otherwise focus draws it like any other cell.
        if (hasFocus && VokTableModel.canEditTable) {
            lbl.setBackground(table.getSelectionBackground());
            lbl.setForeground(table.getSelectionForeground());
            lbl.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createDashedBorder(Color.black, 3,2),
                BorderFactory.createEmptyBorder(0, 4, 0, 0)));
        }
        else {
            lbl.setBorder(BorderFactory.createEmptyBorder(1,5,1,1));
            if (isSelected) {
                lbl.setBackground(table.getSelectionBackground());
                lbl.setForeground(table.getSelectionForeground());
            }
            else {
                lbl.setBackground(table.getBackground());
            }
        }

        lbl.setFont(fo.deriveFont(14.0f));
        return lbl;
    }

    public static void updateCellEditor(JTable tb) {

        if (VokDatei.vokFont==null) {
            // With a null column editor the JTable falls back to its default editor for the
            // column's class.
            tb.getColumnModel().getColumn(0).setCellEditor(null);
        }
        else {
            meinVokEditor.setCaretColor(Color.red);
            meinVokEditor.setFont(VokDatei.vokFont.deriveFont(14.0f));
            tb.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(meinVokEditor));
        }

        if (VokDatei.bedFont==null) {
            tb.getColumnModel().getColumn(1).setCellEditor(null);
        }
        else {
            meinBedEditor.setCaretColor(Color.red);
            meinBedEditor.setFont(VokDatei.bedFont.deriveFont(14.0f));
            tb.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(meinBedEditor));
        }
    }

}

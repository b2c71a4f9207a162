/*
 * Highlights in light blue each unselected table row whose index is in the Integer vector given at
 * construction; other unselected rows get the table's own background.
 */
package br.com.fenrania.powerview.testecomm.novo;

import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RowHighlightRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 8310598227805336160L;
    private final Vector linhas;

    public RowHighlightRenderer(Vector aLinhas) {
        super();
        this.linhas = aLinhas;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (!isSelected) {

            // For example, with rows [2,5] and row 5, index 2 misses and sets the table colour,
            // then 5 matches and breaks. With an empty vector, the colour from the previous cell
            // stays.
            for (Iterator iter = linhas.iterator(); iter.hasNext();) {
                Color co = table.getBackground();
                if (row == ((Integer) iter.next()).intValue()) {
                    super.setBackground(new Color(140, 223, 253));
                    break;
                } else {
                    super.setBackground(co);
                }
            }
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}

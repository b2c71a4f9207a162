package br.com.fenrania.powerview.testecomm.novo;

import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that paints the rows listed in linhas light blue when they are not selected; every
 * other cell keeps the table background.
 */
public class MyTableRenderer extends DefaultTableCellRenderer {

  private static final long serialVersionUID = 8310598227805336160L;
  /**
   * Holds Integer row indexes; any other element type throws ClassCastException while rendering.
   * The vector is shared, not copied, so later changes to it show on the next repaint.
   */
  private final Vector linhas;

  public MyTableRenderer( Vector linhas ) {
    this.linhas = linhas;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table,
      Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The background starts at the table colour and the loop stops at the first matching element,
    // so a highlight is kept and unlisted rows never carry over the previous cell's background.
    if (!isSelected) {
      setBackground(table.getBackground());
      Iterator it = linhas.iterator();
      while (it.hasNext()) {
        Color c = table.getBackground();
        Integer i = (Integer) it.next();
        if (row == ( i.intValue() ) ) {
          setBackground(new Color(140, 223, 253));
          break;
        } else {
          setBackground(c);
        }
      }
    }
    // DefaultTableCellRenderer restores the selection colours itself when isSelected, so the
    // highlight applies to unselected rows only.
    return super.getTableCellRendererComponent(table,
        value, isSelected, hasFocus, row, column);
  }
}

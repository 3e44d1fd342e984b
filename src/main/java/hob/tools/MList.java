package hob.tools;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.Vector;

/**
 * Multi-column list: a row of column headings above a List that shows each row as one line, the
 * cells padded to the column widths in a monospaced font.
 */
public class MList extends Panel implements ItemSelectable {
    private static final int DEFAULT_COL_WIDTH = 150;

    private final int cols;
    private final HeadLabel[] headings;
    private final List list;
    /** One String[cols] per row, holding the original cell texts. */
    private final Vector rows = new Vector();
    private final int[] colWidths;
    private ItemListener itemListener;
    private ActionListener actionListener;

    /**
     * multi selects the List's multiple selection mode.
     */
    public MList(int cols, boolean multi) {
        this.cols = cols;
        setLayout(new BorderLayout());
        Panel header = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        headings = new HeadLabel[cols];
        colWidths = new int[cols];
        for (int i = 0; i < cols; i++) {
            headings[i] = new HeadLabel();
            header.add(headings[i]);
            colWidths[i] = DEFAULT_COL_WIDTH;
        }
        list = new List(6, multi);
        list.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        add(header, BorderLayout.NORTH);
        add(list, BorderLayout.CENTER);
        applyColumnWidths();
        Relay relay = new Relay();
        list.addItemListener(relay);
        list.addActionListener(relay);
    }

    public void setHeadings(String[] texts) {
        for (int i = 0; i < cols && i < texts.length; i++) {
            headings[i].setText(texts[i]);
        }
    }

    /**
     * The list is never sorted, so there is nothing to allow.
     */
    public void setAllowSorting(boolean allow) {
    }

    /**
     * Sets the column widths in pixels.
     */
    public void setColumnSizes(int[] sizes) throws PropertyVetoException {
        for (int i = 0; i < cols && i < sizes.length; i++) {
            colWidths[i] = sizes[i];
        }
        applyColumnWidths();
        int[] sel = list.getSelectedIndexes();
        list.removeAll();
        for (int i = 0; i < rows.size(); i++) {
            list.add(formatRow(i));
        }
        for (int i = 0; i < sel.length; i++) {
            list.select(sel[i]);
        }
        invalidate();
    }

    public void clear() {
        rows.removeAllElements();
        list.removeAll();
    }

    /**
     * Sets a cell. A row index equal to the row count appends a new row of empty cells.
     */
    public void addCell(int row, int col, String text) {
        while (row >= rows.size()) {
            String[] cells = new String[cols];
            Arrays.fill(cells, "");
            rows.addElement(cells);
            list.add(formatRow(rows.size() - 1));
        }
        ((String[]) rows.elementAt(row))[col] = text == null ? "" : text;
        boolean selected = list.isIndexSelected(row);
        list.replaceItem(formatRow(row), row);
        if (selected) {
            list.select(row);
        }
    }

    public String getCellText(int row, int col) {
        return ((String[]) rows.elementAt(row))[col];
    }

    public int getNumberOfRows() {
        return rows.size();
    }

    /**
     * Returns the first selected row, or -1.
     */
    public int getSelectedRow() {
        int[] sel = getSelectedRows();
        return sel.length > 0 ? sel[0] : -1;
    }

    /**
     * Returns the selected rows in ascending order.
     */
    public int[] getSelectedRows() {
        int[] sel = list.getSelectedIndexes();
        Arrays.sort(sel);
        return sel;
    }

    /**
     * Selects a row; in single selection mode it replaces the selection.
     */
    public void setSelectedRow(int row) {
        list.select(row);
        list.makeVisible(row);
    }

    public void deselectAll() {
        int[] sel = list.getSelectedIndexes();
        for (int i = 0; i < sel.length; i++) {
            list.deselect(sel[i]);
        }
    }

    /**
     * Returns the selected row indexes as Integers, or null when none is selected.
     */
    public Object[] getSelectedObjects() {
        int[] sel = getSelectedRows();
        if (sel.length == 0) {
            return null;
        }
        Object[] objs = new Object[sel.length];
        for (int i = 0; i < sel.length; i++) {
            objs[i] = Integer.valueOf(sel[i]);
        }
        return objs;
    }

    public synchronized void addItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public synchronized void removeItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        list.setEnabled(b);
    }

    private int charWidth() {
        return Math.max(1, getFontMetrics(list.getFont()).charWidth('W'));
    }

    private int colChars(int col) {
        return Math.max(1, colWidths[col] / charWidth());
    }

    private void applyColumnWidths() {
        for (int i = 0; i < cols; i++) {
            headings[i].width = colChars(i) * charWidth();
            headings[i].invalidate();
        }
    }

    /**
     * Builds a row's List line: every cell but the last is cut or padded to its column width and
     * keeps at least one blank before the next column.
     */
    private String formatRow(int row) {
        String[] cells = (String[]) rows.elementAt(row);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cols; i++) {
            String text = cells[i];
            if (i == cols - 1) {
                sb.append(text);
                break;
            }
            int chars = colChars(i);
            if (text.length() >= chars) {
                sb.append(text, 0, chars - 1).append(' ');
            } else {
                sb.append(text);
                for (int n = text.length(); n < chars; n++) {
                    sb.append(' ');
                }
            }
        }
        return sb.toString();
    }

    /**
     * Column heading whose preferred width is the column width.
     */
    private static final class HeadLabel extends Label {
        int width;

        public Dimension getPreferredSize() {
            return new Dimension(width, super.getPreferredSize().height);
        }
    }

    /**
     * Passes the inner List's user events on with this MList as their source.
     */
    private final class Relay implements ItemListener, ActionListener {
        public void itemStateChanged(ItemEvent e) {
            ItemListener l = itemListener;
            if (l != null) {
                l.itemStateChanged(new ItemEvent(MList.this, ItemEvent.ITEM_STATE_CHANGED, e.getItem(),
                        e.getStateChange()));
            }
        }

        public void actionPerformed(ActionEvent e) {
            ActionListener l = actionListener;
            if (l != null) {
                l.actionPerformed(new ActionEvent(MList.this, ActionEvent.ACTION_PERFORMED,
                        e.getActionCommand()));
            }
        }
    }
}

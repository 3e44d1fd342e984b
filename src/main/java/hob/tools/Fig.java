/*
 * Each paint, size query and click rebuilds the visible rows from the root: a depth-first walk
 * that lists every node and descends only into expanded ones. The row index is the y position
 * divided by ROW, and the indent is the node's depth, counted up the parent chain, times INDENT.
 * Nodes call refresh after they change their text, font or expansion, so the enclosing layout and
 * the picture follow. The expanded, font and img fields of each node are read directly.
 */
package hob.tools;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

/**
 * Tree component. Clicking a node selects it, clicking its box or double clicking it expands or
 * collapses it. A selection change is first offered to the vetoable change listeners (property
 * "selected", new value the node); a veto keeps the old selection.
 */
public class Fig extends Canvas {
    /**
     * Every row is 20 pixels high, and each level of depth indents it by 18 pixels; the mouse
     * handler, paint and getPreferredSize all rely on these same numbers.
     */
    private static final int ROW = 20, INDENT = 18;
    private FigNode root, selected;
    private final Vector listeners = new Vector();

    public Fig(final FigNode root) {
        this.root = root;
        if (root != null) root.expanded = true;
        setBackground(Color.white);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent e) {
                final Vector rows = rows();
                // A press at y = 45 gives 45 / 20 = 2, the third visible row; presses below the
                // last row are ignored.
                final int i = e.getY() / ROW;
                if (i < 0 || i >= rows.size()) return;
                final FigNode node = (FigNode) rows.elementAt(i);
                final int x = depth(node) * INDENT;
                // The box hit zone runs from the indent to 14 pixels past it, covering the 8-pixel
                // box drawn at x + 2. At depth 2 that is x from 36 to 49.
                if (e.getClickCount() == 2 || (e.getX() >= x && e.getX() < x + 14)) {
                    node.setExpanded(Fig.this, !node.expanded);
                    return;
                }
                try {
                    setSelected(node);
                } catch (PropertyVetoException pve) {
                }
                requestFocus();
            }
        });
    }

    public FigNode getRoot() {
        return root;
    }

    public void setRoot(final FigNode root) {
        // The selection is dropped only for a different root, because the old node may not belong
        // to the new tree.
        if (root != this.root) selected = null;
        this.root = root;
        refresh();
    }

    public FigNode getSelected() {
        return selected;
    }

    public void setSelected(final FigNode node) throws PropertyVetoException {
        if (node == selected) return;
        final PropertyChangeEvent ev = new PropertyChangeEvent(this, "selected", selected, node);
        // A listener vetoes by throwing PropertyVetoException, which leaves this method before the
        // assignment and skips the remaining listeners.
        for (int i = 0; i < listeners.size(); i++) ((VetoableChangeListener) listeners.elementAt(i)).vetoableChange(ev);
        selected = node;
        // The ancestors are opened so that the newly selected node appears among the visible rows.
        for (FigNode p = node.getParent(); p != null; p = p.getParent()) p.expanded = true;
        refresh();
    }

    public void addVetoableChangeListener(final VetoableChangeListener l) {
        listeners.addElement(l);
    }

    /**
     * Lays out and repaints after the tree changed.
     */
    void refresh() {
        invalidate();
        final Container p = getParent();
        if (p != null) p.validate();
        repaint();
    }

    public Dimension getPreferredSize() {
        final Vector rows = rows();
        final FontMetrics fm = getFontMetrics(getFont());
        int w = 100;
        for (int i = 0; i < rows.size(); i++) {
            final FigNode n = (FigNode) rows.elementAt(i);
            // The text starts 34 pixels past the indent, and 40 leaves a margin after it; the
            // width never drops below 100.
            w = Math.max(w, depth(n) * INDENT + 40 + fm.stringWidth(n.getText()));
        }
        return new Dimension(w, rows.size() * ROW + 4);
    }

    public void paint(final Graphics g) {
        final Vector rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            final FigNode n = (FigNode) rows.elementAt(i);
            final int x = depth(n) * INDENT, y = i * ROW;
            if (n.getChildCount() > 0) {
                g.setColor(Color.gray);
                g.drawRect(x + 2, y + 5, 8, 8);
                g.setColor(Color.black);
                g.drawLine(x + 4, y + 9, x + 8, y + 9);
                if (!n.expanded) g.drawLine(x + 6, y + 7, x + 6, y + 11);
            }
            if (n.img != null) g.drawImage(n.img, x + 14, y + 2, 16, 16, this);
            g.setFont(n.font != null ? n.font : getFont());
            final FontMetrics fm = g.getFontMetrics();
            // This centres the text vertically: with ascent 12 and descent 3, ty = y + (20 + 12 -
            // 3) / 2 = y + 14.
            final int tx = x + 34, ty = y + (ROW + fm.getAscent() - fm.getDescent()) / 2;
            if (n == selected) {
                g.setColor(new Color(0, 0, 128));
                g.fillRect(tx - 2, y + 1, fm.stringWidth(n.getText()) + 4, ROW - 2);
                g.setColor(Color.white);
            } else g.setColor(Color.black);
            g.drawString(n.getText(), tx, ty);
        }
    }

    private Vector rows() {
        final Vector rows = new Vector();
        if (root != null) addRows(root, rows);
        return rows;
    }

    /**
     * Pre-order walk: a node comes before its children, and the children of a collapsed node are
     * skipped.
     */
    private static void addRows(final FigNode node, final Vector rows) {
        rows.addElement(node);
        if (node.expanded)
            for (int i = 0; i < node.getChildCount(); i++) addRows(node.getChildAt(i), rows);
    }

    private int depth(FigNode node) {
        int d = 0;
        // Counts the steps up to the root, or up to the topmost ancestor for a node outside the
        // root's subtree.
        for (; node != root && node.getParent() != null; node = node.getParent()) d++;
        return d;
    }
}

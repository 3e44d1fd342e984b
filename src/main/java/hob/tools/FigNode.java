package hob.tools;

import java.awt.Font;
import java.awt.Image;
import java.beans.PropertyVetoException;
import java.util.Vector;

/**
 * A node of a Fig tree: text, optional font and icon, data, children.
 */
public class FigNode {
    private String text;
    private FigNode parent;
    private final Vector children = new Vector();
    private Object data;
    boolean expanded;
    Font font;
    Image img;

    public FigNode(final String text) {
        this.text = text;
    }

    public void addChild(final FigNode node) {
        node.parent = this;
        children.addElement(node);
    }

    public int getChildCount() {
        return children.size();
    }

    public FigNode getChildAt(final int i) {
        return (FigNode) children.elementAt(i);
    }

    public FigNode getParent() {
        return parent;
    }

    /**
     * Another child of the same parent: the next one, else the previous one, else null.
     */
    public FigNode getASibling() {
        if (parent == null) return null;
        final int i = parent.children.indexOf(this);
        if (i + 1 < parent.children.size()) return parent.getChildAt(i + 1);
        return i > 0 ? parent.getChildAt(i - 1) : null;
    }

    /**
     * The child named "&lt;default&gt;", or null.
     */
    public FigNode getDefSibling() {
        for (int i = 0; i < children.size(); i++)
            if (getChildAt(i).text.equals("<default>")) return getChildAt(i);
        return null;
    }

    public Object getData() {
        return data;
    }

    public void setData(final Object data) {
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public void setText(final Fig fig, final String text) {
        this.text = text;
        if (fig != null) fig.refresh();
    }

    public void setExpanded(final Fig fig, final boolean expanded) {
        this.expanded = expanded;
        if (fig != null) fig.refresh();
    }

    public void setFont(final Fig fig, final Font font) {
        this.font = font;
        if (fig != null) fig.refresh();
    }

    /**
     * Moves the selection off this node (to a sibling, else the parent), then removes the node.
     */
    public void delete(final Fig fig) throws PropertyVetoException {
        for (FigNode n = fig.getSelected(); n != null; n = n.parent)
            if (n == this) {
                final FigNode sibling = getASibling();
                fig.setSelected(sibling != null ? sibling : parent);
                break;
            }
        if (parent != null) parent.children.removeElement(this);
        parent = null;
        fig.refresh();
    }
}

package hob.tools;

import java.awt.Toolkit;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyVetoException;
import java.net.URL;

/**
 * What a node of a DlgEditFig tree stands for: its name, icon, sheet and the actions the dialog
 * offers on it. Each action is enabled by its isX method; the defaults offer nothing.
 */
public abstract class Tie {
    public int type;
    protected DlgEditFig dlg;
    private FigNode figNode;
    private Image icon;
    private boolean dirty;
    /**
     * Whether the node starts expanded.
     */
    boolean expand;

    public Tie(final DlgEditFig dlg, final int type) {
        this.dlg = dlg;
        this.type = type;
    }

    public DlgEditFig getDlg() {
        return dlg;
    }

    /**
     * key names an image file in the dialog's resources; the image is read from "image.dir".
     */
    public void setIconRes(final String key) {
        icon = image(dlg.getRes().getString(key));
        if (figNode != null) figNode.img = icon;
    }

    /**
     * The image file of that name under "image.dir", or null.
     */
    static Image image(final String file) {
        final URL url = Tie.class.getResource(HobContext.getFeature("image.dir") + file);
        return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    }

    public abstract String getName();

    /**
     * Renames; the node text follows and the parent is notified (0).
     */
    public void setName(final String name) {
        if (!onSetName(name)) return;
        if (figNode != null) figNode.setText(dlg.getFig(), name);
        final Tie parent = getParent();
        if (parent != null) parent.onChildNotify(0, this);
    }

    public boolean onSetName(final String name) {
        return false;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
        onSetDirty(dirty);
    }

    public void onSetDirty(final boolean dirty) {
    }

    public void onSave() {
    }

    public abstract Sheet createSheet();

    public boolean isDel() {
        return false;
    }

    /**
     * Tells the parent that this tie is being deleted (1).
     */
    public void onDel() {
        final Tie parent = getParent();
        if (parent != null) parent.onChildNotify(1, this);
    }

    public boolean isDefault() {
        return false;
    }

    public void onDefault() {
    }

    public void onUndo() {
    }

    public boolean isLocked() {
        return false;
    }

    public boolean isCut() {
        return false;
    }

    public void onCut() {
    }

    public boolean isCopy() {
        return false;
    }

    public void onCopy() {
    }

    public boolean isCopyAppend() {
        return false;
    }

    public void onCopyAppend() {
    }

    public boolean isPaste() {
        return false;
    }

    public void onPaste() {
    }

    public void onCopyAll() {
    }

    public boolean isNew() {
        return false;
    }

    public void onNew() {
    }

    /**
     * Adds the new tie as a child and selects it.
     */
    protected void onNew(final Tie tieNew) {
        addChild(tieNew);
        figNode.setExpanded(dlg.getFig(), true);
        try {
            dlg.getFig().setSelected(tieNew.getFigNode());
        } catch (PropertyVetoException e) {
        }
    }

    /**
     * A child was renamed (0) or is being deleted (1).
     */
    protected void onChildNotify(final int type, final Tie tieChild) {
    }

    /**
     * The tie whose sheet is shown when this one is selected.
     */
    public Tie getActive() {
        return this;
    }

    public boolean isSet(final Tie tieChild) {
        return false;
    }

    public void onSet(final Tie tieChild) {
    }

    public void addChild(final Tie child) {
        final FigNode node = new FigNode("");
        node.expanded = child.expand;
        child.setFigNode(node);
        figNode.addChild(node);
        if (dlg.getFig() != null) dlg.getFig().refresh();
    }

    public FigNode getFigNode() {
        return figNode;
    }

    /**
     * Makes the node stand for this tie, showing its name and icon.
     */
    public void setFigNode(final FigNode node) {
        figNode = node;
        node.setData(this);
        node.img = icon;
        node.setText(dlg.getFig(), getName());
    }

    public Tie getParent() {
        final FigNode parent = figNode == null ? null : figNode.getParent();
        return parent == null ? null : (Tie) parent.getData();
    }

    /**
     * The clipboard text without its "HOBEMU" prefix; null when the clipboard holds no such text.
     */
    protected String getClipboardStr() {
        try {
            final String s = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            return s != null && s.startsWith("HOBEMU") ? s.substring(6) : null;
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Editor dialog whose subclass fills a tree of ties (fillTree) and reacts to the tree's selection
 * through vetoableChange, which shows the selected tie's sheet. Before any other tie or a close
 * takes over, leaveActive proves the shown sheet, carries it into the active tie and saves that
 * tie; a failed proof vetoes the change. The buttons act on the tie of the selected node, and
 * updateButtons enables each from that tie's own predicates. props holds any keyed values a
 * subclass needs, such as the edited bundle.
 */
package hob.tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * Tree-and-pages editor: the tree of ties on the left, the active tie's sheet on the right, the
 * actions below. Leaving a tie, and closing, proves its pages (a failure keeps it), carries them
 * back and saves the tie when it is dirty.
 */
public abstract class DlgEditFig extends Dialog implements ActionListener, VetoableChangeListener {
    protected Fig fig;
    /**
     * Selected at the end of init, so it must be set before init or inside fillTree.
     */
    protected FigNode connectionFigNode;
    private ResourceBundle res;
    private final HashMap props = new HashMap();
    private final Panel sheetPane = new Panel(new BorderLayout());
    private Sheet sheet;
    private Tie active;
    /**
     * selNode's tie gets the button actions, while active is the tie that tie's getActive returns,
     * whose sheet is shown; the two may differ.
     */
    private FigNode selNode;
    private Button btnNew, btnDel, btnCut, btnCopy, btnCopyAppend, btnPaste, btnCopyAll, btnDefault, btnUndo,
            btnSet, btnHelp, btnClose;

    public DlgEditFig(final Frame parent) {
        this(parent, true);
    }

    public DlgEditFig(final Frame parent, final boolean modal) {
        super(parent, modal);
    }

    /**
     * Builds the dialog and its tree (fillTree) and selects connectionFigNode.
     */
    public void init(final ResourceBundle res) {
        this.res = res;
        final ResourceBundle rt = CHM.getResourceBundle("hob.tools.res.ResTools");
        // Set before the tree is built, since the tree width below is derived from the dialog
        // width.
        setSize(CHM.getResourceDim(res, "\u020c"));
        setLayout(new BorderLayout(5, 5));
        fig = new Fig(null);
        // Registered before fillTree so that even the first selection goes through vetoableChange
        // and shows a sheet.
        fig.addVetoableChangeListener(this);
        final ScrollPane scroll = new ScrollPane();
        scroll.add(fig);
        // A third of the dialog width; the height is left to BorderLayout, which stretches WEST
        // components vertically.
        scroll.setPreferredSize(new Dimension(getWidth() / 3, 0));
        add(scroll, BorderLayout.WEST);
        add(sheetPane, BorderLayout.CENTER);
        final Panel btns = new Panel(new FlowLayout(FlowLayout.CENTER, 4, 4) {
            // as tall as the rows the buttons wrap into at the dialog's width, not one row
            public Dimension preferredLayoutSize(final Container target) {
                // FlowLayout has no getInsets or getWidth, so these are the dialog's; the panel is
                // laid out at the dialog's inner width and measured from the last button's bottom,
                // e.g. twelve buttons wrapping into two rows give two rows' height plus the gaps.
                final Insets in = getInsets();
                target.setSize(getWidth() - in.left - in.right, target.getHeight());
                layoutContainer(target);
                final Component last = target.getComponent(target.getComponentCount() - 1);
                return new Dimension(target.getWidth(), last.getY() + last.getHeight() + getVgap());
            }
        });
        btnNew = button(btns, rt, "\u0110");
        btnDel = button(btns, rt, "\u0111");
        btnCut = button(btns, rt, "\u0112");
        btnCopy = button(btns, rt, "\u0113");
        btnCopyAppend = button(btns, rt, "\u0114");
        btnPaste = button(btns, rt, "\u0115");
        btnCopyAll = button(btns, rt, "\u0116");
        btnDefault = button(btns, rt, "\u0117");
        btnUndo = button(btns, rt, "\u0118");
        // Without hasSet the Set button goes into a panel never added, so it is hidden but btnSet
        // is still not null for updateButtons and actionPerformed.
        btnSet = button(hasSet() ? btns : new Panel(), rt, "\u0119");
        btnHelp = button(btns, rt, "\u011a");
        btnClose = button(btns, rt, "\u011c");
        add(btns, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                close();
            }

            public void windowActivated(final WindowEvent e) {
                // the clipboard may have changed meanwhile
                if (fig.getSelected() != null) updateButtons();
            }
        });
        fillTree();
        // The veto cannot occur here in practice, since no tie is active yet and leaveActive
        // returns true.
        if (connectionFigNode != null)
            try {
                fig.setSelected(connectionFigNode);
            } catch (PropertyVetoException e) {
            }
        // Centered after the size is set, as centering uses the current size.
        AHM.centerComponent(this);
    }

    private Button button(final Panel pnl, final ResourceBundle rt, final String key) {
        final Button btn = new Button(rt.getString(key));
        btn.addActionListener(this);
        pnl.add(btn);
        return btn;
    }

    public abstract void fillTree();

    protected abstract boolean hasSet();

    public ResourceBundle getRes() {
        return res;
    }

    public void setProp(final String key, final Object value) {
        props.put(key, value);
    }

    public Object getProp(final String key) {
        return props.get(key);
    }

    public void setRootTie(final Tie tie) {
        // The root's label is empty and it starts expanded, so its children show at once.
        final FigNode root = new FigNode("");
        root.expanded = true;
        tie.setFigNode(root);
        fig.setRoot(root);
    }

    public Fig getFig() {
        return fig;
    }

    /**
     * The sheet shown.
     */
    public Sheet getSheet() {
        return sheet;
    }

    /**
     * The tie whose sheet is shown.
     */
    public Tie getActive() {
        return active;
    }

    /**
     * Leaves the active tie and shows the sheet of the given one.
     */
    public void switchTie(final Tie tie) {
        // When leaving fails, the active tie and its sheet stay shown.
        if (leaveActive()) showTie(tie);
    }

    /**
     * A selection change in the tree: leave the active tie or veto.
     */
    public void vetoableChange(final PropertyChangeEvent e) throws PropertyVetoException {
        // The veto keeps the tree's selection where it was; otherwise the new node becomes the one
        // the buttons act on.
        if (!leaveActive()) throw new PropertyVetoException("", e);
        selNode = (FigNode) e.getNewValue();
        showTie(((Tie) selNode.getData()).getActive());
    }

    private boolean leaveActive() {
        // Nothing needs saving when no sheet is shown or neither the sheet nor the tie is dirty.
        if (active == null || sheet == null || !(sheet.isDirty() || active.isDirty())) return true;
        try {
            sheet.onProve();
        } catch (ProveException e) {
            // The active tie and its sheet remain, so the user can correct the refused input.
            ProveAid.refuse(this, e);
            return false;
        }
        // Carry first so the sheet's values are in the tie before onSave; the dirty flags are
        // cleared only after saving, so leaving again does not save twice.
        sheet.onCarry(false);
        active.setDirty(true);
        active.onSave();
        sheet.setDirty(false);
        active.setDirty(false);
        return true;
    }

    private void showTie(final Tie tie) {
        active = tie;
        sheetPane.removeAll();
        // createSheet may give null, leaving the pane empty and Help disabled.
        sheet = tie.createSheet();
        if (sheet != null) {
            sheet.onAddPages(null);
            sheetPane.add(sheet, BorderLayout.CENTER);
        }
        // Lays out the new sheet, which was added after the dialog was shown.
        validate();
        updateButtons();
    }

    /**
     * The tie of the selected node, which the actions apply to.
     */
    private Tie selTie() {
        return selNode == null ? null : (Tie) selNode.getData();
    }

    private void updateButtons() {
        final Tie t = selTie();
        final boolean sel = t != null;
        btnNew.setEnabled(sel && t.isNew());
        btnDel.setEnabled(sel && t.isDel());
        btnCut.setEnabled(sel && t.isCut());
        btnCopy.setEnabled(sel && t.isCopy());
        btnCopyAppend.setEnabled(sel && t.isCopyAppend());
        btnPaste.setEnabled(sel && t.isPaste());
        // Copy All is enabled when the tie itself or any of its direct children allows copying.
        boolean copyAll = sel && t.isCopy();
        for (int i = 0; !copyAll && sel && i < t.getFigNode().getChildCount(); i++)
            copyAll = ((Tie) t.getFigNode().getChildAt(i).getData()).isCopy();
        btnCopyAll.setEnabled(copyAll);
        btnDefault.setEnabled(sel && t.isDefault());
        // Undo shares the Default predicate.
        btnUndo.setEnabled(sel && t.isDefault());
        // The root tie has no parent, so Set stays disabled for it.
        btnSet.setEnabled(sel && t.getParent() != null && t.getParent().isSet(t));
        btnHelp.setEnabled(sheet != null && sheet.getCurrentPage() != null
                && sheet.getCurrentPage().getHelpURL() != null);
    }

    public void actionPerformed(final ActionEvent e) {
        final Object src = e.getSource();
        final Tie t = selTie();
        // Close and Help work without a selected tie; the other actions return early without one.
        // New, Delete, Default, Undo, Set and Paste act at once, while Cut, Copy, Copy Append and
        // Copy All first leave the active tie, so the copied data includes the sheet's edits, and
        // a failed proof cancels the action.
        if (src == btnClose) close();
        else if (src == btnHelp) {
            final Pg pg = sheet.getCurrentPage();
            // Shared help pages take their base from SHRHELPBASE, the others from HELPBASE.
            CHM.showHelp(res.getString(pg.isHelpShared() ? "SHRHELPBASE" : "HELPBASE") + pg.getHelpURL());
        } else if (t == null) return;
        else if (src == btnNew) t.onNew();
        else if (src == btnDel) t.onDel();
        else if (src == btnDefault) t.onDefault();
        else if (src == btnUndo) t.onUndo();
        else if (src == btnSet) t.getParent().onSet(t);
        else if (src == btnPaste) t.onPaste();
        else if (!leaveActive()) return;
        else if (src == btnCut) t.onCut();
        else if (src == btnCopy) t.onCopy();
        else if (src == btnCopyAppend) t.onCopyAppend();
        else if (src == btnCopyAll) t.onCopyAll();
        // An action may change what the tie allows, so the buttons are reevaluated; an early
        // return skips this.
        updateButtons();
    }

    private void close() {
        // A failed proof keeps the dialog open.
        if (leaveActive()) onClosed();
    }

    /**
     * Called when the dialog closes, after the active tie was saved.
     */
    protected void onClosed() {
        // An override that does not call this leaves the dialog undisposed.
        dispose();
    }
}

package hob.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

/**
 * A page of a sheet. Key and item events from its components mark it dirty; its name is the tab's
 * text.
 */
public class Pg extends Panel implements KeyListener, ItemListener, Proveable {
    protected Sheet sheet;
    private boolean dirty;

    public Sheet getSheet() {
        return sheet;
    }

    public ResourceBundle getRes() {
        return sheet.getTie().getDlg().getRes();
    }

    public String getResString(final String key) {
        return CHM.getResourceString(getRes(), key);
    }

    /**
     * Called when the page is added, before its components are built.
     */
    protected void init() {
    }

    public void onAddComps() {
    }

    public void onCarry(final boolean load) {
    }

    public void onProve() throws ProveException {
    }

    public void greyComp(final Component comp, final boolean lock) {
        comp.setEnabled(!lock);
    }

    /**
     * Greys each component, locked when the tie is.
     */
    public void onGreyComps() {
        greyComps(this, sheet.getTie().isLocked());
    }

    private void greyComps(final Container cont, final boolean lock) {
        final Component[] comps = cont.getComponents();
        for (int i = 0; i < comps.length; i++) {
            greyComp(comps[i], lock);
            if (comps[i] instanceof Container) greyComps((Container) comps[i], lock);
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }

    public String getHelpURL() {
        return null;
    }

    public boolean isHelpShared() {
        return false;
    }

    public void keyTyped(final KeyEvent e) {
    }

    public void keyPressed(final KeyEvent e) {
    }

    public void keyReleased(final KeyEvent e) {
        setDirty(true);
    }

    public void itemStateChanged(final ItemEvent e) {
        setDirty(true);
    }
}

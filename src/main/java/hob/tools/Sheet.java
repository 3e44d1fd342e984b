/*
 * Keeps an ordered list of pages, shows one at a time in a CardLayout and rebuilds a row of tab
 * buttons whenever the shown page changes. Adding a page runs its set-up steps in a fixed order.
 * Dirty, prove, carry and grey calls fan out to every page, and a prove failure switches to the
 * failing page before the exception reaches the caller. Subclasses supply the pages through
 * onAddPages.
 */
package hob.tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

/**
 * The pages a tie shows, one at a time, chosen by a row of tab buttons. A page is built, loaded
 * and greyed when it is added.
 */
public abstract class Sheet extends Panel implements ActionListener {
    private final Tie tie;
    private final Vector pages = new Vector();
    private final Panel tabs = new Panel(new FlowLayout(FlowLayout.LEFT, 2, 2));
    private final CardLayout cardLayout = new CardLayout();
    private final Panel cards = new Panel(cardLayout);
    /**
     * The shown page; null only while the sheet has no pages.
     */
    private Pg current;

    public Sheet(final Tie tie) {
        this.tie = tie;
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.NORTH);
        add(cards, BorderLayout.CENTER);
    }

    /**
     * Adds the pages; tieOld is the tie whose pages are still there, null for a new sheet.
     */
    public abstract void onAddPages(Tie tieOld);

    public Tie getTie() {
        return tie;
    }

    public void addPage(final Pg pg) {
        addPage(pg, pages.size());
    }

    public void addPage(final Pg pg, final int index) {
        // The sheet is set first because getRes reaches the dialog through it, and init runs
        // before onAddComps so a page can prepare data its components need; dirty is cleared after
        // loading so a new page starts clean.
        pg.sheet = this;
        pg.init();
        pg.onAddComps();
        pg.onCarry(true);
        pg.onGreyComps();
        pg.setDirty(false);
        // index may range from 0 to the page count; a larger index makes Vector throw.
        pages.insertElementAt(pg, index);
        cards.add(pg, key(pg));
        if (current == null) current = pg;
        showCurrent();
    }

    public void removePage(final int index) {
        final Pg pg = (Pg) pages.elementAt(index);
        pages.removeElementAt(index);
        cards.remove(pg);
        // Removing the shown page selects the page before it, or the new first page; for example,
        // with pages A, B and C and B shown, removing index 1 shows A.
        if (pg == current) current = pages.isEmpty() ? null : (Pg) pages.elementAt(Math.max(0, index - 1));
        showCurrent();
    }

    public void removePages() {
        while (!pages.isEmpty()) removePage(0);
    }

    public int countTabs() {
        return pages.size();
    }

    public void setCurrentPanelNdx(final int index) throws PropertyVetoException {
        current = (Pg) pages.elementAt(index);
        showCurrent();
    }

    /**
     * The page shown.
     */
    public Pg getCurrentPage() {
        return current;
    }

    public boolean isDirty() {
        for (int i = 0; i < pages.size(); i++)
            if (((Pg) pages.elementAt(i)).isDirty()) return true;
        return false;
    }

    public void setDirty(final boolean dirty) {
        for (int i = 0; i < pages.size(); i++) ((Pg) pages.elementAt(i)).setDirty(dirty);
    }

    /**
     * Proves every page; a failing page is shown.
     */
    public void onProve() throws ProveException {
        // Stops at the first failing page, shows it and rethrows, so later pages are not proved.
        for (int i = 0; i < pages.size(); i++) {
            final Pg pg = (Pg) pages.elementAt(i);
            try {
                pg.onProve();
            } catch (ProveException e) {
                current = pg;
                showCurrent();
                throw e;
            }
        }
    }

    public void onCarry(final boolean load) {
        for (int i = 0; i < pages.size(); i++) ((Pg) pages.elementAt(i)).onCarry(load);
    }

    public void onGreyComps() {
        for (int i = 0; i < pages.size(); i++) ((Pg) pages.elementAt(i)).onGreyComps();
    }

    public void actionPerformed(final ActionEvent e) {
        // Each tab's action command is its page index, set in showCurrent.
        current = (Pg) pages.elementAt(Integer.parseInt(e.getActionCommand()));
        showCurrent();
    }

    private void showCurrent() {
        // All tabs are rebuilt each time so their indexes and bold marking match the current list.
        tabs.removeAll();
        for (int i = 0; i < pages.size(); i++) {
            final Pg pg = (Pg) pages.elementAt(i);
            final Button tab = new Button(pg.getName());
            tab.setFont(new Font("Dialog", pg == current ? Font.BOLD : Font.PLAIN, 12));
            tab.setActionCommand(Integer.toString(i));
            tab.addActionListener(this);
            tabs.add(tab);
        }
        if (current != null) cardLayout.show(cards, key(current));
        validate();
    }

    private static String key(final Pg pg) {
        // Each page's card name comes from its identity hash, so cards.show finds the page
        // regardless of its name or position.
        return Integer.toString(System.identityHashCode(pg));
    }
}

/*
 * Tests the session editor dialog on a session named "Daily" of member "alice". Each test first
 * calls store, which saves that session and the named macro schemes through a bundle and commits
 * them. It then opens the editor through Ui and drives it on the event thread. The helpers label
 * and bold read the text of the tree's first top node and whether a node's font is bold. After
 * Close, a newly opened bundle reads back what the editor wrote.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.SchSessFTP;
import hob.lau.Scheme;
import hob.tools.DlgEditFig;

import org.junit.Test;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SessionEditorTest extends EditorCase {
    /**
     * IDs of the macros saved by the last store call, where ids[i] belongs to macros[i]; read
     * after saveScheme so each scheme already has its ID.
     */
    int[] ids;

    /**
     * A session "Daily" and macros of the given names.
     */
    void store(final String... macros) throws Exception {
        final BundleFTP b = Ui.bundle(conf, "alice");
        final Scheme sess = (Scheme) b.createSession(3);
        sess.setName("Daily");
        b.saveScheme(sess);
        ids = new int[macros.length];
        for (int i = 0; i < macros.length; i++) {
            final Scheme m = b.createScheme(1, null, null);
            m.setName(macros[i]);
            b.saveScheme(m);
            ids[i] = m.getID();
        }
        // The editor later opens a new bundle on the configuration file, so only committed schemes
        // are there for it to show.
        b.commit();
    }

    static String label(final DlgEditFig dlg) throws Exception {
        // The root's first child is the macro node, whose text carries the chosen macro's name,
        // for example "Macro Scheme - Beta".
        return Ui.edt(() -> dlg.getFig().getRoot().getChildAt(0).getText());
    }

    static boolean bold(final DlgEditFig dlg, final String... path) throws Exception {
        return Ui.edt(() -> {
            // Ui.node walks the path by node texts and fails with an AssertionError if one is
            // missing; a node without a font counts as not bold.
            final Font f = hob.tools.Peek.font(Ui.node(dlg, path));
            return f != null && f.isBold();
        });
    }

    @Test
    public void everyActionButtonFitsInGerman() throws Exception {
        store("Alpha");
        final Locale old = Locale.getDefault();
        // Set before the dialog opens so its labels come out in German; restored in the finally
        // block so later tests keep the old locale.
        Locale.setDefault(Locale.GERMAN);
        try {
            final DlgEditFig dlg = Ui.openSession(conf, "alice", "Daily");
            // Lets layout and pending events finish before any bounds are read.
            Ui.settle();
            Ui.run(() -> {
                final Insets in = dlg.getInsets();
                // The dialog's usable area in its own coordinates, that is its size less the
                // insets on every side.
                final Rectangle inner = new Rectangle(in.left, in.top, dlg.getWidth() - in.left - in.right,
                        dlg.getHeight() - in.top - in.bottom);
                // The button row is found through the German Close button, so the test does not
                // depend on the row's position among the dialog's children.
                final Container row = Ui.button(dlg, "Schließen").getParent();
                assertEquals(12, row.getComponentCount());
                for (Component b : row.getComponents()) {
                    final Rectangle r = b.getBounds();
                    // Button bounds are relative to the row, so shifting them by the row's
                    // position lets them be compared with inner.
                    r.translate(row.getX(), row.getY());
                    // The button's label is the failure message, so a failing run names the button
                    // that does not fit.
                    assertTrue(((Button) b).getLabel(), inner.contains(r));
                }
            });
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void setMacroIsSavedWithTheSession() throws Exception {
        store("Alpha", "Beta");
        final DlgEditSess dlg = Ui.openSession(conf, "alice", "Daily");
        assertEquals("FTP Session Editor - alice", dlg.getTitle());
        // With no macro chosen the node shows "<Default>".
        assertEquals("Macro Scheme - <Default>", label(dlg));
        Ui.select(dlg, "Macro Scheme - <Default>", "Beta");
        Ui.action(dlg, "Set");
        assertEquals("Macro Scheme - Beta", label(dlg));
        // Once set, the chosen macro's node is shown bold and the session is marked dirty.
        assertTrue(bold(dlg, "Macro Scheme - Beta", "Beta"));
        assertTrue(dlg.getSess().isDirty());
        final PgFTPBMcr pg = Ui.edt(() -> (PgFTPBMcr) dlg.getSheet().getCurrentPage());
        // Renaming on the macro page updates the top node's text at once, before anything is
        // saved.
        Ui.type(pg.tfName, "Beta 2");
        assertEquals("Macro Scheme - Beta 2", label(dlg));
        Ui.action(dlg, "Close");

        // Close is expected to save: scheme tag 1 of the session read back holds Beta's ID
        // (ids[1]) and the owning member.
        final SchSessFTP sess = (SchSessFTP) Ui.bundle(conf, "alice").getSchemes(-16384, 0, true)[0].scheme;
        assertEquals(ids[1], sess.getSchemeTag(1).schemeID);
        assertEquals("alice", sess.getSchemeTag(1).member);

        final DlgEditSess again = Ui.openSession(conf, "alice", "Daily");
        assertEquals("Macro Scheme - Beta 2", label(again));
        // On reopening, the renamed macro is both shown and selected.
        assertEquals("Macro Scheme - Beta 2", Ui.edt(() -> again.getFig().getSelected().getText()));
    }

    @Test
    public void deletingTheChosenMacroFallsBack() throws Exception {
        // A macro literally named "<default>" is stored first. The editor is expected to show it
        // and mark it bold as the chosen macro, though store set none.
        store("<default>", "A", "B", "C");
        // BundleFTP.confDelSch is switched off for the deletes below; Ui.reset sets it back to
        // true.
        BundleFTP.confDelSch = false;
        final DlgEditSess dlg = Ui.openSession(conf, "alice", "Daily");
        assertEquals("Macro Scheme - <default>", label(dlg));
        assertTrue(bold(dlg, "Macro Scheme - <default>", "<default>"));

        Ui.select(dlg, "Macro Scheme - <default>", "A");
        Ui.action(dlg, "Set");
        // Deleting the chosen macro A falls back to "<default>", whose ID (ids[0]) goes into tag
        // 1.
        Ui.action(dlg, "Delete");
        assertEquals("Macro Scheme - <default>", label(dlg));
        assertEquals(ids[0], dlg.getSess().getSchemeTag(1).schemeID);

        Ui.select(dlg, "Macro Scheme - <default>", "<default>");
        Ui.action(dlg, "Delete");
        // With A and "<default>" gone the label moves to B, the first remaining macro.
        assertEquals("Macro Scheme - B", label(dlg));

        Ui.select(dlg, "Macro Scheme - B", "B");
        Ui.action(dlg, "Delete");
        assertEquals("Macro Scheme - C", label(dlg));
        // After B is deleted C is shown, but its node is not bold.
        assertFalse(bold(dlg, "Macro Scheme - C") );

        Ui.select(dlg, "Macro Scheme - C", "C");
        Ui.action(dlg, "Delete");
        assertEquals("Macro Scheme - <Default>", label(dlg));
        // Deleting the last macro leaves ID 0 in tag 1, the "<Default>" label and no macro child
        // nodes.
        assertEquals(0, dlg.getSess().getSchemeTag(1).schemeID);
        assertEquals(0, Ui.node(dlg, "Macro Scheme - <Default>").getChildCount());
    }
}

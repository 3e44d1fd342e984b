/*
 * Tests the member pages of the editor: the session manager page with its priority field, folder
 * tree and lists of available and chosen sessions, and the rights page with inherited rights.
 * setUp stores two sessions, S1 and S2, for alice and keeps S1's id; the tests save through Close
 * and read the stored groups nodes back.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.Scheme;
import hob.tools.DlgEditFig;
import hob.tools.PNode;

import org.junit.Before;
import org.junit.Test;

import java.awt.Dialog;
import java.awt.Label;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MemberPagesTest extends EditorCase {
    /**
     * Id of S1, compared with the id stored in a folder.
     */
    int s1;

    @Before
    public void setUp() throws Exception {
        final BundleFTP b = Ui.bundle(conf, "alice");
        for (String name : new String[]{"S1", "S2"}) {
            final Scheme s = (Scheme) b.createSession(3);
            s.setName(name);
            b.saveScheme(s);
            if (name.equals("S1")) s1 = s.getID();
        }
        b.commit();
    }

    PgSessMgr sessMgr(final DlgEditFig dlg) throws Exception {
        // After Ui.select(dlg) the sheet's tab 1 holds the session manager page.
        Ui.select(dlg);
        return MemberEditorTest.page(dlg, 1, PgSessMgr.class);
    }

    static void newGroup(final PgSessMgr pg, final String name) throws Exception {
        Ui.click(pg, "New", false);
        final Dialog d = Ui.waitDialog("New Folder");
        // The name is set straight into the dialog's field.
        Ui.run(() -> ((DlgNewGroup) d).fldVal.setText(name));
        Ui.click(d, "OK");
    }

    static void refused(final String msg) throws Exception {
        final Dialog d = Ui.waitDialog("Information");
        // The message must match exactly.
        assertNotNull(Ui.find(d, Label.class, l -> l.getText().equals(msg)));
        Ui.click(d, "OK");
    }

    @Test
    public void groupsAndPriorityAreSaved() throws Exception {
        final DlgEditFig dlg = Ui.openMember(conf, "alice");
        final PgSessMgr pg = sessMgr(dlg);
        assertEquals(2, pg.listSel.getItemCount());
        assertFalse(pg.btnRename.isEnabled());
        // The priority is stored as the member's iWeight.
        Ui.type(pg.txtWeight, "42");
        newGroup(pg, "Reports");
        newGroup(pg, "Daily");
        // The new folder becomes selected, so Daily is created inside Reports.
        assertEquals("Daily", pg.tree.getSelected().getText());
        assertEquals(2, pg.listAvail.getItemCount());
        Ui.run(() -> {
            pg.listAvail.select(0);
            // List.select fires no item event, so the handler is called to bring the page up to
            // date with the selection.
            pg.itemStateChanged(null);
        });
        Ui.click(pg, ">>");
        // S1 moves from the available list to Daily's chosen list.
        assertEquals("S1", pg.listSel.getItem(0));
        assertEquals(1, pg.listAvail.getItemCount());
        Ui.action(dlg, "Close");

        final PNode groups = Ui.bundle(conf, "alice").getMember(null).groups;
        assertEquals(42, Ui.bundle(conf, "alice").getMember(null).iWeight);
        // Stored layout: groups/0 is Reports, its node 0 is Daily, which counts one session with
        // ID_0 holding S1's id; next reads 1.
        assertEquals(1, groups.readInt("next", 0));
        final PNode reports = groups.getNode("0");
        assertEquals("Reports", reports.readString("GrpName", ""));
        final PNode daily = reports.getNode("0");
        assertEquals("Daily", daily.readString("GrpName", ""));
        assertEquals(1, daily.readInt("CountSess", 0));
        assertEquals(s1, daily.readInt("ID_0", 0));
    }

    @Test
    public void groupNamesAreRefused() throws Exception {
        final DlgEditFig dlg = Ui.openMember(conf, "alice");
        final PgSessMgr pg = sessMgr(dlg);
        newGroup(pg, "Reports");
        Ui.edt(() -> {
            // Selecting the root makes the next folder top level.
            pg.tree.setSelected(pg.tree.getRoot());
            return null;
        });
        Ui.click(pg, "New", false);
        Ui.click(Ui.waitDialog("New Folder"), "OK", false);
        refused("The name entry cannot be left empty");
        Ui.click(pg, "New", false);
        final Dialog d = Ui.waitDialog("New Folder");
        Ui.run(() -> ((DlgNewGroup) d).fldVal.setText("REPORTS"));
        Ui.click(d, "OK", false);
        // REPORTS clashes with Reports, as names are compared regardless of case, and the tree
        // keeps one folder.
        refused("Folder already exists");
        assertEquals(1, pg.tree.getRoot().getChildCount());
    }

    @Test
    public void inheritedRightsAreLockedAndNamed() throws Exception {
        final String text = new String(Files.readAllBytes(conf.toPath()), "US-ASCII");
        // boss gets Right2 and a display name, and carol inherits from boss; alice does not.
        Files.write(conf.toPath(), text.replace("\"members\" {", "\"members\" {\n \"boss\" { \"Name\" = \"Big Boss\" \"Right2\" = \"1\" }\n"
                + " \"carol\" { \"Inherits\" = \"boss\" }").getBytes("US-ASCII"));
        DlgEditFig dlg = Ui.openMember(conf, "alice");
        Ui.select(dlg, "Sessions");
        Ui.action(dlg, "New");
        // Alice lacks the right, so New adds nothing to the two sessions from setUp.
        assertEquals(2, Ui.node(dlg, "Sessions").getChildCount());
        Ui.action(dlg, "Close");

        // The Ui state is reset before another member's editor is opened.
        Ui.reset();
        dlg = Ui.openMember(conf, "carol");
        Ui.select(dlg);
        final PgMemberRights pg = MemberEditorTest.page(dlg, 0, PgMemberRights.class);
        assertTrue(pg.chkCreateFTP.getState());
        assertFalse(pg.chkCreateFTP.isEnabled());
        // The inherited right shows checked, disabled and labelled with the name of the member it
        // comes from.
        assertEquals("Can create FTP Sessions (Big Boss)", pg.chkCreateFTP.getLabel());
        assertFalse(pg.canCreate[0].getState());
        assertTrue(pg.canCreate[0].isEnabled());
        Ui.select(dlg, "Sessions");
        Ui.action(dlg, "New");
        // Carol creates a session through the inherited right.
        assertEquals(1, Ui.node(dlg, "Sessions").getChildCount());
    }
}

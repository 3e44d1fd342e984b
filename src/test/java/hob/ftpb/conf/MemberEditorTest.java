/*
 * Tests the member editor DlgEditFig on sessions: creating and saving one, refusing to leave a
 * page with a bad value, deleting with and without confirmation, Undo and Default, how the
 * security choice changes the page set, and which sessions may be deleted or are locked. setUp
 * grants alice the session right first; newSession and page are helpers that other test classes
 * reuse.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.SchSessFTP;
import hob.lau.SchemeTag;
import hob.tools.DlgEditFig;
import hob.tools.HobContext;

import org.junit.Before;
import org.junit.Test;

import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Label;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MemberEditorTest extends EditorCase {
    @Before
    public void setUp() throws Exception {
        allowSessions();
    }

    static PgFTPBFront newSession(final DlgEditFig dlg) throws Exception {
        // Selecting the Sessions folder and choosing New makes the new session's first page
        // current.
        Ui.select(dlg, "Sessions");
        Ui.action(dlg, "New");
        return Ui.edt(() -> (PgFTPBFront) dlg.getSheet().getCurrentPage());
    }

    @Test
    public void newSessionIsFilledAndSaved() throws Exception {
        final DlgEditFig dlg = Ui.openMember(conf, "alice");
        final PgFTPBFront pg = newSession(dlg);
        Ui.type(pg.srvName, "ftp.test");
        Ui.type(pg.port, "2121");
        Ui.type(pg.loginAs, "bob");
        // List entry 4 is stored as host system value 7, so the stored value is not the list
        // index.
        Ui.run(() -> pg.hostSys.select(4));
        Ui.action(dlg, "Close");
        // Close also saves; the assertions below read the store.
        assertFalse(dlg.isDisplayable());

        final SchemeTag[] tags = Ui.bundle(conf, "alice").getSchemes(-16384, 0, true);
        assertEquals(1, tags.length);
        final SchSessFTP sess = (SchSessFTP) tags[0].scheme;
        assertEquals("ftp.test", sess.srvName);
        assertEquals(2121, sess.iFTPport);
        assertEquals("bob", sess.loginAs);
        assertEquals(7, sess.iHostSys);
    }

    @Test
    public void refusedProveKeepsTheNode() throws Exception {
        final DlgEditFig dlg = Ui.openMember(conf, "alice");
        newSession(dlg);
        final PgFTPBFront pg = newSession(dlg);
        // The port is above the allowed range, so leaving the node must be vetoed with a message
        // naming 65534.
        Ui.type(pg.port, "70000");
        // Posted so the test thread can answer the error dialog.
        Ui.later(() -> Ui.selectIgnoringVeto(dlg, "Schemes"));
        Dialog msg = Ui.waitDialog("Error");
        assertNotNull(Ui.find(msg, Label.class, l -> l.getText().contains("65534")));
        Ui.click(msg, "OK");
        // The refused move leaves the same session node selected.
        assertEquals("FTP Session 2", Ui.edt(() -> dlg.getFig().getSelected().getText()));

        Ui.type(pg.port, "21");
        final PgSesSet set = page(dlg, 0, PgSesSet.class);
        Ui.type(set.tfName, "ftp session 1");
        // The tree node's text follows the name field as it is typed.
        assertEquals("ftp session 1", Ui.edt(() -> dlg.getFig().getSelected().getText()));
        // The name matches FTP Session 1 but for case, so leaving is refused again; Other is then
        // accepted.
        Ui.later(() -> Ui.selectIgnoringVeto(dlg, "Schemes"));
        msg = Ui.waitDialog("Error");
        Ui.click(msg, "OK");
        Ui.type(set.tfName, "Other");
        Ui.select(dlg, "Schemes");
        assertEquals("Schemes", Ui.edt(() -> dlg.getFig().getSelected().getText()));
    }

    @Test
    public void deleteAsksUntilTheCheckBoxIsCleared() throws Exception {
        final DlgEditFig dlg = Ui.openMember(conf, "alice");
        newSession(dlg);
        newSession(dlg);
        // Not waiting, because Delete first asks in a dialog.
        Ui.action(dlg, "Delete", false);
        final Dialog ask = Ui.waitDialog("Delete");
        // Clearing the box turns the question off, so the second Delete goes through without a
        // dialog and BundleFTP.confDelSch reads false.
        Ui.run(() -> Ui.find(ask, Checkbox.class, c -> true).setState(false));
        Ui.click(ask, "Yes");
        Ui.action(dlg, "Delete");
        assertFalse(BundleFTP.confDelSch);
        assertEquals(0, Ui.node(dlg, "Sessions").getChildCount());
        assertEquals(0, ((BundleFTP) dlg.getProp("ftp.bundle")).getSchemes(-16384, 0, false).length);
    }

    @Test
    public void undoReloadsAndDefaultTakesTheDefaultSession() throws Exception {
        final DlgEditFig dlg = Ui.openMember(conf, "alice");
        PgFTPBFront pg = newSession(dlg);
        // The first session is renamed <default>, the session Default later copies from.
        Ui.type(pg.srvName, "template.host");
        Ui.type(page(dlg, 0, PgSesSet.class).tfName, "<default>");
        pg = newSession(dlg);
        Ui.type(pg.srvName, "changed.host");
        Ui.action(dlg, "Undo");
        // Undo reloads the new session's starting value, localhost, dropping the typed host.
        assertEquals("localhost", pg.srvName.getText());
        Ui.action(dlg, "Default");
        assertEquals("template.host", pg.srvName.getText());
        // Default copies the settings but not the name, which stays FTP Session 1.
        assertEquals("FTP Session 1", Ui.edt(() -> dlg.getFig().getSelected().getText()));
    }

    static <T> T page(final DlgEditFig dlg, final int index, final Class<T> cls) throws Exception {
        // Switching the sheet to the tab makes its page current, which is then cast to the page
        // type asked for.
        return Ui.edt(() -> {
            dlg.getSheet().setCurrentPanelNdx(index);
            return cls.cast(dlg.getSheet().getCurrentPage());
        });
    }

    @Test
    public void sshChoiceRemovesAndRestoresTheTemplatesPage() throws Exception {
        final DlgEditFig dlg = Ui.openMember(conf, "alice");
        final PgFTPBFront pg = newSession(dlg);
        Ui.run(() -> {
            // Choice.select fires no item event, so the handler gets one by hand.
            pg.chSecurity.select(2);
            pg.itemStateChanged(new java.awt.event.ItemEvent(pg.chSecurity, 0, null, java.awt.event.ItemEvent.SELECTED));
        });
        // Security entry 2 drops one of the four pages and disables the port.
        assertEquals(3, (int) Ui.edt(() -> dlg.getSheet().countTabs()));
        assertFalse(pg.port.isEnabled());
        Ui.run(() -> {
            pg.chSecurity.select(0);
            pg.itemStateChanged(new java.awt.event.ItemEvent(pg.chSecurity, 0, null, java.awt.event.ItemEvent.SELECTED));
            pg.prompt.setState(true);
            pg.itemStateChanged(new java.awt.event.ItemEvent(pg.prompt, 0, null, java.awt.event.ItemEvent.SELECTED));
        });
        // Entry 0 brings the page back while the current page stays the front page; the prompt box
        // disables the login name.
        assertEquals(4, (int) Ui.edt(() -> dlg.getSheet().countTabs()));
        assertTrue(Ui.edt(() -> dlg.getSheet().getCurrentPage() == pg));
        assertTrue(pg.port.isEnabled());
        assertFalse(pg.loginAs.isEnabled());
    }

    @Test
    public void deleteAndLockRulesInBothModes() throws Exception {
        // The store is written by hand: alice inherits boss and owns sessions Own and Copy, where
        // Copy carries Replica = 1; boss owns Boss, and alice has a macro scheme Mine.
        Files.write(conf.toPath(), ("\"\" {\n \"members\" {\n"
                + "  \"alice\" { \"Inherits\" = \"boss\" }\n  \"boss\" { }\n }\n \"schemes\" {\n  \"-16384\" {\n"
                + "   \"alice\" { \"1\" { \"Name\" = \"Own\" } \"2\" { \"Name\" = \"Copy\" \"Replica\" = \"1\" } }\n"
                + "   \"boss\" { \"3\" { \"Name\" = \"Boss\" } }\n  }\n"
                + "  \"1\" { \"alice\" { \"4\" { \"Name\" = \"Mine\" } } }\n }\n}\n").getBytes("US-ASCII"));
        final DlgEditFig dlg = Ui.openMember(conf, "alice");
        final BundleFTP b = (BundleFTP) dlg.getProp("ftp.bundle");
        final SchemeTag[] s = b.getSchemes(-16384, 2, false);
        // Sorted, the three sessions come as Boss, Copy, Own.
        SchemeTag.sort(s, false);
        final SchemeTag boss = s[0], copy = s[1], own = s[2];
        final SchemeTag mine = b.getSchemes(1, 0, false)[0];
        // All checks run in one event-thread call, with the mode and the right changed between
        // them in order.
        final boolean[] r = Ui.edt(() -> {
            final boolean[] v = new boolean[12];
            v[0] = new TieSch(dlg, own).isDel();
            v[1] = new TieSch(dlg, boss).isDel();
            v[2] = new TieSess(dlg, own).isLocked();
            v[3] = new TieSess(dlg, boss).isLocked();
            HobContext.setFeature("SatMode", "1");
            v[4] = new TieSch(dlg, own).isDel();
            v[5] = new TieSch(dlg, copy).isDel();
            v[6] = new TieSch(dlg, mine).isDel();
            v[7] = new TieSess(dlg, copy).isLocked();
            v[8] = new TieSess(dlg, own).isLocked();
            b.setRight(2, true);
            v[9] = new TieSch(dlg, own).isDel();
            v[10] = new TieSch(dlg, mine).isLocked();
            return v;
        });
        // Normal mode: alice may delete her own session but not the inherited one, which is locked
        // for her.
        assertTrue(r[0]);
        assertFalse(r[1]);
        assertFalse(r[2]);
        assertTrue(r[3]);
        // SatMode: her own session may not be deleted but the replica may; the macro may not, and
        // neither session is locked.
        assertFalse(r[4]);
        assertTrue(r[5]);
        assertFalse(r[6]);
        assertFalse(r[7]);
        assertFalse(r[8]);
        // After setRight(2, true) her own session becomes deletable and the macro is locked.
        assertTrue(r[9]);
        assertTrue(r[10]);
    }
}

/*
 * Tests the file transfer template page of the member editor. setUp opens the editor for "alice",
 * creates a new session and takes its page at index 2. Template, wildcard and options dialogs are
 * modal, so each is opened with a click that does not wait, then found by title with
 * Ui.waitDialog. The helpers fill those dialogs the way a user would. The tests check what is
 * saved after Close, which names and mappings are refused, and that the Binary template cannot be
 * deleted.
 */
package hob.ftpb.conf;

import hob.lau.SchSessFTP;
import hob.tools.DlgEditFig;

import org.junit.Before;
import org.junit.Test;

import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.FocusEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class TemplateTest extends EditorCase {
    /**
     * Set afresh by setUp before each test.
     */
    DlgEditFig dlg;
    PgFTPBTmplts pg;

    @Before
    public void setUp() throws Exception {
        allowSessions();
        dlg = Ui.openMember(conf, "alice");
        MemberEditorTest.newSession(dlg);
        pg = MemberEditorTest.page(dlg, 2, PgFTPBTmplts.class);
    }

    static TextField field(final Dialog d, final int n) {
        return MacroTest.field(d, n);
    }

    static void refused(final Dialog d, final String msgPart) throws Exception {
        MacroTest.refused(d, msgPart);
    }

    Dialog newTemplate(final String name) throws Exception {
        // The click is queued and returns at once, as the modal dialog would otherwise block;
        // waitDialog polls for up to 200 times 50 ms.
        Ui.click(pg, "New", false);
        final Dialog t = Ui.waitDialog("File Transfer Template");
        Ui.type(field(t, 0), name);
        return t;
    }

    static void addWildcard(final Dialog t, final String local, final String remote) throws Exception {
        Ui.click(t, "Add", false);
        final Dialog w = Ui.waitDialog("Map Wildcard");
        Ui.type(field(w, 0), local);
        // With remote null the second field is left to the dialog. For example, local
        // "C:\DIR\tex-bit.txt" is expected to give remote "TEX-BIT.TXT".
        if (remote != null) Ui.type(field(w, 1), remote);
        // No real focus change happens in the test, so the dialog's focus-lost handler is called
        // directly on the local field.
        Ui.run(() -> ((DlgFTWildcardMap) w).focusLost(new FocusEvent(field(w, 0), FocusEvent.FOCUS_LOST)));
        Ui.click(w, "OK");
    }

    /**
     * Ticks ASCII in the options dialog of one side (0 send, 1 receive); returns the shown options.
     */
    static String ascii(final Dialog t, final int side) throws Exception {
        // An array so the predicate can count. Because of the short-circuit, only "..." buttons
        // are counted: side 0 matches the first in search order and side 1 the second.
        final int[] i = {0};
        Ui.press(Ui.find(t, java.awt.Button.class, b -> b.getLabel().equals("...") && i[0]++ == side), false);
        final Dialog o = Ui.waitDialog("FTP Options");
        Ui.run(() -> {
            final Checkbox cb = Ui.find(o, Checkbox.class, c -> c.getLabel().equals("ASCII"));
            cb.setState(true);
            ((DlgFTFTPOpt) o).itemStateChanged(new java.awt.event.ItemEvent(cb, 0, null, java.awt.event.ItemEvent.SELECTED));
        });
        // The label that starts with "TYPE" shows the current options, for example "TYPE A" once
        // ASCII is ticked.
        final String shown = Ui.edt(() -> Ui.find(o, Label.class, l -> l.getText().startsWith("TYPE")).getText());
        Ui.click(o, "OK");
        return shown;
    }

    @Test
    public void twoTemplatesAreSavedWithTheSession() throws Exception {
        Dialog t = newTemplate("Texts");
        addWildcard(t, "C:\\DIR\\tex-bit.txt", null);
        // Column 1 of the first row holds the remote name.
        assertEquals("TEX-BIT.TXT", ((DlgFTTemplate) t).wcList.getCellText(0, 1));
        addWildcard(t, "*.log", "*.LOG");
        assertEquals("TYPE A", ascii(t, 0));
        Ui.click(t, "OK");
        t = newTemplate("Inbox");
        addWildcard(t, "*.csv", "IN.CSV");
        assertEquals("TYPE A", ascii(t, 1));
        Ui.click(t, "OK");
        assertEquals("Texts", pg.list.getCellText(0, 0));
        assertEquals("Inbox", pg.list.getCellText(1, 0));
        Ui.action(dlg, "Close");

        final SchSessFTP sess = (SchSessFTP) Ui.bundle(conf, "alice").getSchemes(-16384, 0, true)[0].scheme;
        // Three templates are expected: the two added ones and a third, which has iID 0.
        assertEquals(3, sess.g_vecTmplts.size());
        final SchSessFTP texts = (SchSessFTP) sess.g_vecTmplts.elementAt(0);
        final SchSessFTP inbox = (SchSessFTP) sess.g_vecTmplts.elementAt(1);
        assertEquals("Texts", texts.name);
        assertEquals(2, texts.vecWCmaps.size());
        assertEquals("TEX-BIT.TXT", ((String[]) texts.vecWCmaps.elementAt(0))[1]);
        assertEquals("*.LOG", ((String[]) texts.vecWCmaps.elementAt(1))[1]);
        assertTrue(texts.s_bASCII);
        assertEquals("TYPE A", texts.sendOpts);
        // Only the send side was ticked for Texts, so its receive options stay "TYPE I".
        assertEquals("TYPE I", texts.recvOpts);
        assertEquals("Inbox", inbox.name);
        assertTrue(inbox.r_bASCII && !inbox.s_bASCII);
        assertEquals("TYPE A", inbox.recvOpts);
        // Templates get positive IDs, rising in the order they were created.
        assertTrue(texts.iID > 0 && inbox.iID > texts.iID);
        assertEquals(0, ((SchSessFTP) sess.g_vecTmplts.elementAt(2)).iID);
    }

    @Test
    public void namesAndWildcardsAreRefused() throws Exception {
        final Dialog t = newTemplate("BINARY");
        // "BINARY" is refused as already used, because it clashes with the built-in Binary
        // template, which differs only in case.
        refused(t, "already used");
        Ui.type(field(t, 0), "Docs");
        addWildcard(t, "*.doc", "*.DOC");
        Ui.click(t, "Add", false);
        final Dialog w = Ui.waitDialog("Map Wildcard");
        // Pressing Add with the local field empty brings up a message with the allowed length
        // range.
        refused(w, "1 to 260");
        Ui.type(field(w, 0), "*.DOC");
        Ui.type(field(w, 1), "*.doc");
        // The same mapping with the case of each side swapped is refused as already available.
        refused(w, "already available");
        Ui.click(w, "Cancel");
        Ui.click(t, "OK");
        // Cancel drops the refused mapping, leaving only "*.doc".
        assertEquals(1, ((DlgFTTemplate) t).tmplt.vecWCmaps.size());
    }

    @Test
    public void binaryTemplateCannotBeDeleted() throws Exception {
        assertEquals("Binary", pg.list.getCellText(0, 0));
        Ui.run(() -> {
            pg.list.setSelectedRow(0);
            // setSelectedRow sends no event, so the page's handler is called to update its
            // buttons.
            pg.itemStateChanged(new java.awt.event.ItemEvent(pg.list, 0, null, java.awt.event.ItemEvent.SELECTED));
        });
        assertFalse(Ui.button(pg, "Delete").isEnabled());
        assertNotNull(Ui.button(pg, "Edit..."));
        // Calling onDelete directly, around the disabled button, still leaves the Binary row.
        Ui.run(() -> pg.onDelete());
        assertEquals(1, pg.list.getNumberOfRows());
    }
}

/*
 * Tests the macro scheme page PgFTPBMcr and its five command dialogs, opened from the Add menu in
 * kind order 0 to 4: send, receive, wait, synchronize and quote. Each dialog's fields build a
 * command line shown in a preview label ending in a bracket; OK adds or replaces that line in the
 * page's cmds list, which Close saves into the scheme. Dialogs are opened with Ui.later and then
 * found by title, so the test thread can work them; refused checks the error dialog that a bad
 * entry brings up.
 */
package hob.ftpb.conf;

import hob.ftpb.SchFTPBMcr;
import hob.tools.DlgEditFig;

import org.junit.Before;
import org.junit.Test;

import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MacroTest extends EditorCase {
    DlgEditFig dlg;
    PgFTPBMcr pg;

    /**
     * Expected line per dialog kind; each backslash and quote inside an argument gets a backslash
     * in front.
     */
    static final String[] LINES = {
            "SendFile (\"/tmp/a.txt\", \"a.txt\", \"Binary\")",
            "ReceiveFile (\"C:\\\\in\\\\b \\\"q\\\".txt\", \"/pub/b.txt\", \"Auto\")",
            "Wait (250 Milliseconds)",
            "Synchronize (\"/tmp/x\", \"/pub\", \"From remote\")",
            "QuoteCmd (\"SITE CHMOD 644 \\\"a\\\"\")"};

    @Before
    public void setUp() throws Exception {
        dlg = Ui.openMember(conf, "alice");
        Ui.select(dlg, "Schemes", "Macro Scheme");
        Ui.action(dlg, "New");
        pg = Ui.edt(() -> (PgFTPBMcr) dlg.getSheet().getCurrentPage());
    }

    /**
     * Chooses the kind from the Add menu; returns its dialog.
     */
    Dialog add(final int kind) throws Exception {
        // The menu item gets an action event whose command is the kind's number, as a real menu
        // choice would send.
        Ui.later(() -> pg.cmdsMItems[kind].dispatchEvent(
                new ActionEvent(pg.cmdsMItems[kind], ActionEvent.ACTION_PERFORMED, Integer.toString(kind))));
        return Ui.waitDialog("FTP Browser");
    }

    Dialog edit(final int row) throws Exception {
        // The row is selected first, since Edit... opens the dialog for the selected line.
        Ui.run(() -> pg.cmds.select(row));
        Ui.click(pg, "Edit...", false);
        return Ui.waitDialog("FTP Browser");
    }

    static TextField field(final Dialog d, final int n) {
        final int[] i = {0};
        // Counts TextFields in search order and picks the nth; the counter is an array so the
        // lambda can change it.
        return Ui.find(d, TextField.class, t -> i[0]++ == n);
    }

    static String preview(final Dialog d) throws Exception {
        return Ui.edt(() -> Ui.find(d, Label.class, l -> l.getText().endsWith(")")).getText());
    }

    /**
     * OK, expecting the dialog to refuse with the given message part.
     */
    static void refused(final Dialog d, final String msgPart) throws Exception {
        // OK is clicked without waiting for the dialog to close, since a refused entry keeps it
        // open.
        Ui.click(d, "OK", false);
        final Dialog err = Ui.waitDialog("Error");
        assertTrue(Ui.find(err, Label.class, l -> l.getText().contains(msgPart)) != null);
        Ui.click(err, "OK");
        assertTrue(d.isShowing());
    }

    @Test
    public void fiveLinesAreAddedAndSaved() throws Exception {
        Dialog d = add(0);
        Ui.type(field(d, 0), "/tmp/a.txt");
        // The focus-lost handler is called by hand, since no real focus change happens.
        Ui.run(() -> ((DlgMcrFT) d).focusLost(new FocusEvent(field(d, 0), FocusEvent.FOCUS_LOST)));
        Ui.run(() -> Ui.find(d, Choice.class, c -> true).select("Binary"));
        // Choice.select fires no item event, so the handler is called by hand to bring the preview
        // up to date.
        Ui.run(() -> ((DlgMcrFT) d).itemStateChanged(null));
        assertEquals(LINES[0], preview(d));
        Ui.click(d, "OK");

        final Dialog r = add(1);
        // Raw text with backslashes and quotes; the saved line shows them escaped, as in LINES[1].
        Ui.type(field(r, 0), "C:\\in\\b \"q\".txt");
        Ui.type(field(r, 1), "/pub/b.txt");
        Ui.click(r, "OK");

        final Dialog w = add(2);
        Ui.type(field(w, 0), "250");
        // Checkbox.setState fires no item event either; the handler call that follows applies
        // Milliseconds.
        Ui.run(() -> Ui.find(w, java.awt.Checkbox.class, c -> c.getLabel().equals("Milliseconds")).setState(true));
        Ui.run(() -> ((DlgMcrWait) w).itemStateChanged(null));
        Ui.click(w, "OK");

        final Dialog s = add(3);
        Ui.type(field(s, 0), "/tmp/x");
        Ui.type(field(s, 1), "/pub");
        Ui.run(() -> Ui.find(s, Choice.class, c -> true).select(1));
        Ui.run(() -> ((DlgMcrSync) s).itemStateChanged(null));
        Ui.click(s, "OK");

        final Dialog q = add(4);
        Ui.type(field(q, 0), "SITE CHMOD 644 \"a\"");
        Ui.click(q, "OK");

        // Moving the last line up and then down again must leave the order as added.
        Ui.run(() -> pg.cmds.select(4));
        Ui.click(pg, "^");
        Ui.click(pg, "V");
        Ui.action(dlg, "Close");
        final SchFTPBMcr mcr = (SchFTPBMcr) Ui.bundle(conf, "alice").getSchemes(1, 0, true)[0].scheme;
        assertEquals(5, mcr.getNumCmds());
        for (int i = 0; i < 5; i++) assertEquals(LINES[i], mcr.getCmd(i));
    }

    @Test
    public void editReadsEachLineBack() throws Exception {
        Ui.run(() -> {
            // Lines go straight into the list, so each edit dialog must parse its line back into
            // fields.
            for (String line : LINES) pg.cmds.add(line);
        });
        // Fields each dialog should show; Wait shows only its number, the unit being set by
        // checkboxes.
        final String[][] fields = {{"/tmp/a.txt", "a.txt"}, {"C:\\in\\b \"q\".txt", "/pub/b.txt"}, {"250"},
                {"/tmp/x", "/pub"}, {"SITE CHMOD 644 \"a\""}};
        for (int i = 0; i < LINES.length; i++) {
            final Dialog d = edit(i);
            for (int f = 0; f < fields[i].length; f++) assertEquals(fields[i][f], field(d, f).getText());
            assertEquals(LINES[i], preview(d));
            Ui.click(d, "OK");
            // OK without a change writes the same line back in place.
            assertEquals(LINES[i], pg.cmds.getItem(i));
        }
        assertEquals(LINES.length, pg.cmds.getItemCount());
    }

    @Test
    public void firstCommandIsSelectedForEdit() throws Exception {
        final Dialog q = add(4);
        Ui.type(field(q, 0), "NOOP");
        Ui.click(q, "OK");
        // After the first add the new line is the selected one, so Edit... works without a click
        // on the list.
        assertEquals(0, (int) Ui.edt(() -> pg.cmds.getSelectedIndex()));
        Ui.click(pg, "Edit...", false);
        final Dialog d = Ui.waitDialog("FTP Browser");
        assertEquals("NOOP", field(d, 0).getText());
        // Text pasted with the mouse comes with no key press; OK still stores it.
        Ui.run(() -> field(d, 0).setText("STAT"));
        Ui.click(d, "OK");
        // The quote command wraps its text in quotes.
        assertEquals("QuoteCmd (\"STAT\")", pg.cmds.getItem(0));
    }

    @Test
    public void dialogsRefuseWhatTheyCannotRun() throws Exception {
        final Dialog d = add(0);
        // Empty fields are refused first with the 1 to 260 length range.
        refused(d, "1 to 260");
        Ui.type(field(d, 0), "/tmp/a|b.txt");
        Ui.type(field(d, 1), "/pub/");
        refused(d, "not a valid filename");
        Ui.type(field(d, 0), "/tmp/a.txt");
        // With the local path accepted, the remote path ending in a slash is refused.
        refused(d, "not a valid host filename");
        Ui.click(d, "Cancel");
        final Dialog w = add(2);
        refused(w, "1 to 999999999");
        Ui.click(w, "Cancel");
        final Dialog s = add(3);
        Ui.type(field(s, 0), "/tmp");
        refused(s, "1 to 260");
        Ui.click(s, "Cancel");
        final Dialog q = add(4);
        refused(q, "1 to 260");
        Ui.click(q, "Cancel");
        // Every dialog was cancelled, so nothing was added.
        assertEquals(0, pg.cmds.getItemCount());
    }
}

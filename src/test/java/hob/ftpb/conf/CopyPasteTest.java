/*
 * Drives the member editor's Copy, Copy Append, Copy All, Cut and Paste on macro schemes through
 * the Ui helpers, reading the result from the bundle the dialog holds or from the store after
 * Close. Each test starts from two macro schemes, Daily and Weekly, each holding one Wait command,
 * with the editor opened on alice. Pasted schemes are named from the Copy{0} of {1} text, so
 * repeated copies of one name get a number. The last test checks that Paste is not offered for
 * clipboard text that is not a macro scheme entry.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.Scheme;
import hob.lau.SchemeTag;
import hob.tools.DlgEditFig;
import hob.tools.PNode;

import org.junit.Before;
import org.junit.Test;

import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CopyPasteTest extends EditorCase {
    DlgEditFig dlg;

    @Before
    public void setUp() throws Exception {
        // Schemes are made and committed through a bundle on the store before the dialog opens, so
        // the editor loads them as existing entries.
        final BundleFTP b = Ui.bundle(conf, "alice");
        for (String name : new String[]{"Daily", "Weekly"}) {
            final Scheme m = b.createScheme(1, null, null);
            m.setName(name);
            ((hob.ftpb.SchFTPBMcr) m).addCmd("Wait (1 Seconds)");
            b.saveScheme(m);
        }
        b.createSession(3);
        b.commit();
        dlg = Ui.openMember(conf, "alice");
    }

    /**
     * Names of the macro schemes as the open dialog's bundle holds them now, before any save;
     * sorted so the checks do not depend on list order.
     */
    String[] names() throws Exception {
        final SchemeTag[] tags = ((BundleFTP) dlg.getProp("ftp.bundle")).getSchemes(1, 0, false);
        final String[] n = new String[tags.length];
        for (int i = 0; i < n.length; i++) n[i] = tags[i].name;
        Arrays.sort(n);
        return n;
    }

    boolean pasteOffered() throws Exception {
        // Paste's state is read after selecting Schemes and then the Macro Scheme folder, from the
        // third component of the dialog.
        Ui.select(dlg, "Schemes");
        Ui.select(dlg, "Schemes", "Macro Scheme");
        return Ui.button((Container) dlg.getComponent(2), "Paste").isEnabled();
    }

    @Test
    public void copyPastedTwiceIsNumbered() throws Exception {
        // The first Paste happens with Daily itself selected and the second with its folder
        // selected; both land in the folder, and the second finds the first copy's name taken,
        // giving Copy(1) of Daily.
        Ui.select(dlg, "Schemes", "Macro Scheme", "Daily");
        Ui.action(dlg, "Copy");
        assertTrue(pasteOffered());
        Ui.action(dlg, "Paste");
        Ui.select(dlg, "Schemes", "Macro Scheme");
        Ui.action(dlg, "Paste");
        Ui.action(dlg, "Close");
        // Read from the store after Close, so the copies must have been saved, each with Daily's
        // Wait command.
        final SchemeTag[] tags = Ui.bundle(conf, "alice").getSchemes(1, 0, true);
        final String[] n = new String[tags.length];
        for (int i = 0; i < n.length; i++) {
            n[i] = tags[i].name;
            assertEquals("Wait (1 Seconds)", ((hob.ftpb.SchFTPBMcr) tags[i].scheme).getCmd(0));
        }
        Arrays.sort(n);
        assertArrayEquals(new String[]{"Copy of Daily", "Copy(1) of Daily", "Daily", "Weekly"}, n);
    }

    @Test
    public void copyOfANameWithBracketsIsNumbered() throws Exception {
        Ui.action(dlg, "Close");
        final BundleFTP b = Ui.bundle(conf, "alice");
        final Scheme m = b.createScheme(1, null, null);
        m.setName("1) Daily (old)");
        b.saveScheme(m);
        b.commit();
        dlg = Ui.openMember(conf, "alice");
        Ui.select(dlg, "Schemes", "Macro Scheme", "1) Daily (old)");
        Ui.action(dlg, "Copy");
        for (int i = 0; i < 2; i++) {
            Ui.select(dlg, "Schemes", "Macro Scheme");
            Ui.action(dlg, "Paste");
        }
        // Sorted, 1) Daily (old) comes first, then Copy of 1) Daily (old) since a space sorts
        // before a bracket, so index 2 is the second copy.
        assertEquals("Copy(1) of 1) Daily (old)", names()[2]);
    }

    @Test
    public void copyAppendPastesAllAndCutDeletes() throws Exception {
        Ui.select(dlg, "Schemes", "Macro Scheme", "Daily");
        Ui.action(dlg, "Copy");
        Ui.select(dlg, "Schemes", "Macro Scheme", "Weekly");
        // Copy Append adds Weekly to the clipboard that Copy filled with Daily, so one Paste makes
        // copies of both.
        Ui.action(dlg, "Copy Append");
        Ui.select(dlg, "Schemes", "Macro Scheme");
        Ui.action(dlg, "Paste");
        assertArrayEquals(new String[]{"Copy of Daily", "Copy of Weekly", "Daily", "Weekly"}, names());

        Ui.select(dlg, "Schemes", "Macro Scheme", "Copy of Daily");
        // Cut removes the selected scheme from the folder at once.
        Ui.action(dlg, "Cut");
        assertArrayEquals(new String[]{"Copy of Weekly", "Daily", "Weekly"}, names());
        Ui.select(dlg, "Schemes", "Macro Scheme");
        Ui.action(dlg, "Copy All");
        // Copy All on the folder takes its three schemes, and Paste adds a copy of each, giving
        // six.
        Ui.action(dlg, "Paste");
        assertEquals(6, names().length);
    }

    @Test
    public void pasteIsRefusedForForeignText() throws Exception {
        // Plain text without the editor's prefix must not enable Paste.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("just text"), null);
        assertFalse(pasteOffered());
        final PNode clip = new PNode(), entry = new PNode();
        entry.setName("0");
        entry.writeString("SchTyp", "SchSessFTP", "");
        clip.addNode(entry);
        // Text with the prefix but an entry whose SchTyp is SchSessFTP is still refused in the
        // macro folder.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("HOBEMU" + clip.encode()), null);
        assertFalse(pasteOffered());
    }
}

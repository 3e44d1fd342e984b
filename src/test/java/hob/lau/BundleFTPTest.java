/*
 * Tests BundleFTP directly on a file in a temporary folder. Each bundle is opened through a
 * connect node that holds the file path and a member's MID. Schemes are saved and committed, and a
 * second bundle opened on the same file checks what was written. One test round-trips a session
 * and a macro, then deletes the macro. The other edits the written file to add a member inheriting
 * from another, then checks which schemes and rights that member sees.
 */
package hob.lau;

import hob.ftpb.SchFTPBMcr;
import hob.tools.PNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BundleFTPTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static BundleFTP open(final File conf, final String mid) throws Exception {
        final PNode connect = new PNode();
        connect.writeString("File", conf.getPath(), "");
        connect.writeString("MID", mid, "");
        return new BundleFTP(connect, null, "test", 'm');
    }

    @Test
    public void schemesSurviveCommitAndRead() throws Exception {
        final File conf = new File(tmp.getRoot(), "ftp.conf");
        BundleFTP b = open(conf, "alice");
        final SchSessFTP sess = (SchSessFTP) b.createSession(3);
        sess.srvName = "ftp.example.org";
        sess.iFTPport = 2121;
        sess.bFTPSSLsecure = true;
        sess.setName("Daily");
        b.saveScheme(sess);
        final SchFTPBMcr mcr = (SchFTPBMcr) b.createScheme(1, null, null);
        mcr.addCmd("Wait (5 Seconds)");
        b.saveScheme(mcr);
        b.commit();

        // Opening as "ALICE" still finds alice's session.
        b = open(conf, "ALICE");
        final SchemeTag[] sessions = b.getSchemes(-16384, 0, true);
        assertEquals(1, sessions.length);
        assertEquals("Daily", sessions[0].name);
        final SchSessFTP back = (SchSessFTP) sessions[0].scheme;
        assertEquals("ftp.example.org", back.srvName);
        assertEquals(2121, back.iFTPport);
        assertTrue(back.bFTPSSLsecure);
        // A saved session comes back with a "Binary" template first, though none was added.
        assertEquals("Binary", ((SchSessFTP) back.g_vecTmplts.elementAt(0)).name);
        final SchFTPBMcr mcrBack = (SchFTPBMcr) b.getSchemes(1, 0, true)[0].scheme;
        assertEquals("Wait (5 Seconds)", mcrBack.getCmd(0));

        b.delScheme(mcrBack);
        b.commit();
        assertEquals(0, open(conf, "alice").getSchemes(1, 0, false).length);
    }

    @Test
    public void inheritedSchemesAndRights() throws Exception {
        final File conf = new File(tmp.getRoot(), "ftp.conf");
        final BundleFTP boss = open(conf, "boss");
        boss.setRight(2, true);
        boss.saveScheme(boss.createScheme(1, null, null));
        boss.commit();
        final String text = new String(Files.readAllBytes(conf.toPath()), "US-ASCII");
        // Inserts a member "clerk" inheriting from "boss" just after the text that opens the
        // members section. This relies on that exact text being in the committed file.
        Files.write(conf.toPath(), text.replace("\"members\" {", "\"members\" {\n \"clerk\" { \"Inherits\" = \"boss\" }").getBytes("US-ASCII"));

        final BundleFTP clerk = open(conf, "clerk");
        assertEquals(0, clerk.getSchemes(1, 0, false).length);
        // With second argument 0 the clerk has no macro; with 2 it sees the boss's macro, tagged
        // with member "boss".
        final SchemeTag[] all = clerk.getSchemes(1, 2, false);
        assertEquals(1, all.length);
        assertEquals("boss", all[0].member);
        assertTrue(clerk.hasRight(2));
        assertTrue(clerk.hasRightInherited(2));
        // Right 2 reaches the clerk only through inheritance: its own member entry lacks it, and
        // boss is reported as its owner.
        assertFalse(clerk.getMember(null).hasRightAsIs(2));
        assertEquals("boss", clerk.getRightsOwner(2));
        assertFalse(clerk.hasRight(1));
        assertNull(clerk.getRightsOwner(1));
    }
}

/*
 * Tests the remote file browser behind the macro send dialog against real servers on the loopback
 * address: an Apache FtpServer with or without explicit TLS and an Apache SSHD server with SFTP,
 * both serving a temporary home holding a/b/file.txt. open stores a session with a macro and opens
 * its editor; browse posts DlgMcrFT.onRemBrowse and counts down a latch when it returns, so the
 * test thread can drive the DlgHostBrws window meanwhile. finished waits for that latch and checks
 * the editor is enabled again, after which the field shows what the browser chose.
 */
package hob.ftpb.conf;

import hob.hlc.HlSet;
import hob.lau.BundleFTP;
import hob.lau.JLaunch;
import hob.lau.SchSessFTP;
import hob.lau.Scheme;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.awt.Dialog;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RemoteBrowseTest extends EditorCase {
    Path home;
    FtpServer ftp;
    SshServer sshd;
    DlgEditSess dlg;
    TextField field;
    /**
     * Counted down when onRemBrowse returns.
     */
    CountDownLatch done;
    /**
     * Read by the ftplet; when true, PWD is refused.
     */
    boolean refusePwd;

    @Before
    public void setUp() throws Exception {
        home = tmp.newFolder("home").toPath();
        Files.createDirectories(home.resolve("a/b"));
        Files.writeString(home.resolve("a/b/file.txt"), "x");
    }

    @After
    public void tearDown() throws Exception {
        // Servers stop and the static host settings are cleared, so no test sees another's SSH
        // port.
        if (ftp != null) ftp.stop();
        if (sshd != null) sshd.stop(true);
        JLaunch.m_hlSet = null;
    }

    int startFtp(final boolean tls) throws Exception {
        final FtpServerFactory sf = new FtpServerFactory();
        final ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port; the real one is returned at the end.
        lf.setPort(0);
        if (tls) {
            final File ks = new File(tmp.getRoot(), "ks.jks");
            // keytool from the running JDK makes a keystore with a fresh RSA key; a nonzero exit
            // fails the test.
            final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", ks.getPath(), "-storepass", "secret", "-keypass", "secret", "-alias", "ftps",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                    "-storetype", "JKS").inheritIO().start();
            assertEquals(0, p.waitFor());
            final SslConfigurationFactory ssl = new SslConfigurationFactory();
            ssl.setKeystoreFile(ks);
            ssl.setKeystorePassword("secret");
            lf.setSslConfiguration(ssl.createSslConfiguration());
            // Explicit TLS: the client connects in plain and then asks to secure the session.
            lf.setImplicitSsl(false);
        }
        // With TLS, USER is refused before the session is secured; refusePwd refuses PWD.
        sf.setFtplets(new java.util.HashMap<>(java.util.Map.of("refuse", new DefaultFtplet() {
            public FtpletResult beforeCommand(final FtpSession s, final FtpRequest r) throws FtpException {
                // Worked case: USER on a plain connection with tls gets 530 TLS first and SKIP, so
                // the client must secure the session first; once s.isSecure() is true USER passes
                // with DEFAULT, as does every other command unless refusePwd catches PWD with 550.
                final boolean user = tls && r.getCommand().equals("USER") && !s.isSecure();
                if (!user && !(refusePwd && r.getCommand().equals("PWD"))) return FtpletResult.DEFAULT;
                s.write(user ? new DefaultFtpReply(FtpReply.REPLY_530_NOT_LOGGED_IN, "TLS first") : new DefaultFtpReply(FtpReply.REPLY_550_REQUESTED_ACTION_NOT_TAKEN, "No folder"));
                return FtpletResult.SKIP;
            }
        })));
        sf.addListener("default", lf.createListener());
        // One user u with password pw, home at the temporary folder and write permission.
        final UserManager um = new PropertiesUserManagerFactory().createUserManager();
        final BaseUser u = new BaseUser();
        u.setName("u");
        u.setPassword("pw");
        u.setHomeDirectory(home.toString());
        u.setAuthorities(java.util.List.of(new WritePermission()));
        um.save(u);
        sf.setUserManager(um);
        ftp = sf.createServer();
        ftp.start();
        return ((DefaultFtpServer) ftp).getListener("default").getPort();
    }

    /**
     * A session "Daily" on the loopback server with a macro "M"; its editor opened on the macro's page.
     */
    PgFTPBMcr open(final int port, final String pw, final boolean ssl, final boolean ssh) throws Exception {
        final BundleFTP b = Ui.bundle(conf, "alice");
        final SchSessFTP sess = (SchSessFTP) b.createSession(3);
        sess.setName("Daily");
        sess.srvName = "127.0.0.1";
        sess.iFTPport = port;
        sess.loginAs = "u";
        sess.password = pw;
        sess.bFTPSSLsecure = ssl;
        sess.bFTPSSHsecure = ssh;
        b.saveScheme(sess);
        final Scheme m = b.createScheme(1, null, null);
        m.setName("M");
        b.saveScheme(m);
        b.commit();
        dlg = Ui.openSession(conf, "alice", "Daily");
        Ui.select(dlg, "Macro Scheme - <Default>", "M");
        return Ui.edt(() -> (PgFTPBMcr) dlg.getSheet().getCurrentPage());
    }

    void browse(final PgFTPBMcr pg, final String text) {
        // A new field and latch per call; the field's text is the start value and receives the
        // chosen path.
        field = new TextField(text);
        done = new CountDownLatch(1);
        // Posted on the event thread so this thread can work the browser while the call runs.
        Ui.later(() -> {
            DlgMcrFT.onRemBrowse(pg, dlg, field, false);
            done.countDown();
        });
    }

    void finished() throws Exception {
        // Fails if the browse does not return within 20 seconds; the editor must be enabled after
        // it.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertTrue(Ui.edt(dlg::isEnabled));
    }

    static int row(final DlgHostBrws hb, final String name) {
        // Linear search of column 0 for the name, with an AssertionError if it is absent.
        for (int i = 0; i < hb.remPnl.mlRemFiles.getNumberOfRows(); i++)
            if (hb.remPnl.mlRemFiles.getCellText(i, 0).equals(name)) return i;
        throw new AssertionError("no row " + name);
    }

    static void enter(final DlgHostBrws hb, final String name, final String folder) throws Exception {
        Ui.run(() -> {
            hb.remPnl.mlRemFiles.setSelectedRow(row(hb, name));
            final List l = Ui.find(hb.remPnl.mlRemFiles, List.class, x -> true);
            // An action event on the inner list, as a double click gives, opens the selected
            // folder.
            l.dispatchEvent(new ActionEvent(l, ActionEvent.ACTION_PERFORMED, l.getSelectedItem()));
        });
        assertEquals(folder, Ui.edt(() -> hb.remPnl.tfRemFolder.getText()));
    }

    void browseTwoDown(final int port, final boolean ssl, final boolean ssh, final String login) throws Exception {
        browse(open(port, "pw", ssl, ssh), "");
        final DlgHostBrws hb = Ui.waitWindow(DlgHostBrws.class, d -> true);
        // Start folder as the server reports it: / for FTP, // for SFTP.
        assertEquals(login, Ui.edt(() -> hb.remPnl.tfRemFolder.getText()));
        // The editor is disabled while the browser is open.
        assertFalse(Ui.edt(dlg::isEnabled));
        enter(hb, "a", "/a");
        enter(hb, "b", "/a/b");
        enter(hb, "..", "/a");
        enter(hb, "b", "/a/b");
        // Inside a/b there are two rows, .. and file.txt.
        assertEquals(2, Ui.edt(hb.remPnl.mlRemFiles::getNumberOfRows).intValue());
        Ui.run(() -> hb.remPnl.mlRemFiles.setSelectedRow(row(hb, "file.txt")));
        Ui.click(hb, "OK");
        finished();
        // OK puts the chosen file's full path into the field.
        assertEquals("/a/b/file.txt", field.getText());
    }

    @Test
    public void plainFtp() throws Exception {
        browseTwoDown(startFtp(false), false, false, "/");
    }

    @Test
    public void ftpOverTls() throws Exception {
        browseTwoDown(startFtp(true), true, false, "/");
    }

    @Test
    public void sftp() throws Exception {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        // The host key is generated into the temporary folder.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(tmp.getRoot().toPath().resolve("hostkey.ser")));
        sshd.setPasswordAuthenticator((user, pw, s) -> "u".equals(user) && "pw".equals(pw));
        sshd.setSubsystemFactories(java.util.List.of(new SftpSubsystemFactory()));
        // SFTP paths are rooted at the same home as the FTP server's.
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(home));
        sshd.start();
        JLaunch.m_hlSet = new HlSet();
        // The server's port goes in ssh.port, while the session itself keeps port 21.
        JLaunch.m_hlSet.setProperty("ssh.port", String.valueOf(sshd.getPort()));
        // The host system an earlier FTP browse to a mainframe leaves behind.
        DlgMcrFT.iHostSys = 7;
        browseTwoDown(21, false, true, "//");
    }

    @Test
    public void browserThatCannotShowTheFolderStillCloses() throws Exception {
        // With PWD refused the browser cannot show a start folder; closing its window must still
        // end the browse and leave the field empty.
        refusePwd = true;
        browse(open(startFtp(false), "pw", false, false), "");
        final DlgHostBrws hb = Ui.waitWindow(DlgHostBrws.class, d -> true);
        Ui.run(() -> hb.dispatchEvent(new WindowEvent(hb, WindowEvent.WINDOW_CLOSING)));
        finished();
        assertEquals("", field.getText());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndLeavesTheField() throws Exception {
        // The bad password fails the login; the error shows in a dialog titled FTP Session and the
        // field keeps its start text.
        browse(open(startFtp(false), "bad", false, false), "/keep.txt");
        final Dialog err = Ui.waitDialog("FTP Session");
        assertNotNull(Ui.find(err, Label.class, l -> l.getText().equals("Error in connecting to remote server")));
        Ui.click(err, "OK");
        finished();
        assertEquals("/keep.txt", field.getText());
    }
}

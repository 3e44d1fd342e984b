package hob.ftpb.conf;

import hob.lau.BundleFTP;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.awt.Window;
import java.io.File;

/**
 * A test of the editor on a store in a temporary folder; closes every window afterwards.
 */
abstract class EditorCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File conf;

    @Before
    public void newStore() {
        Ui.reset();
        conf = new File(tmp.getRoot(), "ftp.conf");
    }

    @After
    public void closeWindows() throws Exception {
        Ui.run(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    /**
     * Lets alice create FTP sessions.
     */
    void allowSessions() throws Exception {
        final BundleFTP b = Ui.bundle(conf, "alice");
        b.setRight(2, true);
        b.commit();
    }
}

// Stand-in for the host program (the launcher), which is not part of this project: main does the
// host's part of starting the FTP configuration plug-in and nothing more.
package hob.lau;

import hob.ftpb.conf.FTPSat;
import hob.hlc.HlSet;
import hob.tools.PNode;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

public final class JLaunch {
    /**
     * The host's settings, filled from the system properties.
     */
    public static HlSet m_hlSet;

    private JLaunch() {
    }

    /**
     * Arguments: the configuration file, then optionally the member's MID, then optionally a
     * session's name to open the session editor instead of the member editor.
     */
    public static void main(final String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: JLaunch <configuration file> [member MID [session name]]");
            System.exit(2);
        }
        // the host's language, also when the properties are set after the JVM started (mvn exec:java)
        Locale.setDefault(new Locale(System.getProperty("user.language"), System.getProperty("user.country", "")));
        m_hlSet = new HlSet();
        for (Iterator it = System.getProperties().stringPropertyNames().iterator(); it.hasNext(); ) {
            final String key = (String) it.next();
            m_hlSet.setProperty(key, System.getProperty(key));
        }
        final PNode nodeConnect = new PNode();
        nodeConnect.writeString("File", args[0], "");
        if (args.length > 1) nodeConnect.writeString("MID", args[1], "");
        final Character smType = Character.valueOf('m');
        Hashtable params = null;
        if (args.length > 2) {
            final BundleFTP bundle = new BundleFTP(nodeConnect, m_hlSet, "JLaunch", smType);
            final SchemeTag[] tags = bundle.getSchemes(-16384, 2, false);
            for (int i = 0; i < tags.length && params == null; i++)
                if (tags[i].name.equals(args[2])) {
                    params = new Hashtable();
                    params.put("Bundle", bundle);
                    params.put("SessTag", tags[i]);
                }
            if (params == null) {
                System.err.println("No session named \"" + args[2] + "\"");
                System.exit(1);
            }
        }
        final Frame frame = new Frame();
        new FTPSat().cfg(frame, "JLaunch", smType, m_hlSet, nodeConnect, params);
        // the editor may be modeless: wait until it is closed (help windows do not count)
        for (boolean open = true; open; ) {
            Thread.sleep(200);
            open = false;
            final Window[] wins = Window.getWindows();
            for (int i = 0; i < wins.length; i++) open |= wins[i] instanceof Dialog && wins[i].isShowing();
        }
        frame.dispose();
        System.exit(0);
    }
}

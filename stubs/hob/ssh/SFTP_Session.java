// Stand-in for the separate SSH component: a small SFTP client that hands on to JSch.
package hob.ssh;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Vector;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

/**
 * An SFTP session with password authentication, used to browse the remote host's folders.
 */
public class SFTP_Session {
    /** The current folder; list() lists it. */
    public String strPath = "";

    private final Session session;
    private final ChannelSftp channel;

    /**
     * Connects and opens the SFTP channel.
     * @param host       server name or address
     * @param user       user name
     * @param pwd        password
     * @param port       SSH port as decimal text
     * @param knownHosts known hosts file; empty accepts any host key
     * @param timeoutMs  connect and socket timeout in milliseconds
     * @throws Exception when the connection, the authentication or the channel fails
     */
    public SFTP_Session(String host, String user, String pwd, String port, String knownHosts, Integer timeoutMs) throws Exception {
        JSch jsch = new JSch();
        boolean strict = knownHosts != null && knownHosts.length() > 0;
        if (strict)
            jsch.setKnownHosts(knownHosts);
        session = jsch.getSession(user, host, Integer.parseInt(port.trim()));
        session.setConfig("StrictHostKeyChecking", strict ? "yes" : "no");
        session.setPassword(pwd.getBytes(StandardCharsets.UTF_8));
        int timeout = timeoutMs.intValue();
        session.setTimeout(timeout);
        session.connect(timeout);
        try {
            channel = (ChannelSftp) session.openChannel("sftp");
            channel.connect(timeout);
        } catch (Exception e) {
            session.disconnect();
            throw e;
        }
    }

    /**
     * Returns the absolute, canonical form of path on the server.
     * @throws Exception when the server cannot resolve it
     */
    public String resolvePath(String path) throws Exception {
        return channel.realpath(path);
    }

    /**
     * Changes the working folder and sets strPath to it.
     * @param folder folder to change into, absolute or relative to the working folder
     * @return the new working folder
     * @throws Exception when the folder cannot be entered
     */
    public String cd(String folder) throws Exception {
        channel.cd(folder);
        strPath = channel.pwd();
        return strPath;
    }

    /**
     * Lists strPath without "." and "..". Each entry is {name, size as decimal text, "d" for a
     * folder or "" for a file}.
     * @throws Exception when the listing fails
     */
    public String[][] list() throws Exception {
        Vector<ChannelSftp.LsEntry> entries = channel.ls(strPath.length() == 0 ? "." : strPath);
        ArrayList<String[]> rows = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            ChannelSftp.LsEntry e = entries.get(i);
            String name = e.getFilename();
            if (name.equals(".") || name.equals(".."))
                continue;
            rows.add(new String[] {name, String.valueOf(e.getAttrs().getSize()), e.getAttrs().isDir() ? "d" : ""});
        }
        return rows.toArray(new String[0][]);
    }
}

package hob.tools;

import java.awt.Frame;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

/**
 * An FTP session, or an FTP session over explicit SSL/TLS (AUTH TLS), used to browse the remote
 * host's folders. The constructor only keeps the connection values; {@link #login()} connects.
 */
public class FTPSession {
    private final String host;
    private final int port;
    private final String user;
    private final String pw;
    private final int timeoutMs;
    private final boolean ssl;
    private final boolean passive;

    /** The Commons Net client, created by login. */
    private FTPClient client;

    /**
     * Keeps the connection values.
     * @param host      server name or address
     * @param port      control port
     * @param user      user name
     * @param pw        password
     * @param unused1   not used
     * @param timeoutMs connect, socket and data timeout in milliseconds
     * @param ssl       true for FTP over explicit SSL/TLS
     * @param passive   true for passive data connections, false for active ones
     * @param owner     not used
     * @param unused2   not used
     */
    public FTPSession(String host, int port, String user, String pw, Object unused1, int timeoutMs,
                      boolean ssl, boolean passive, Frame owner, Object unused2) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.pw = pw;
        this.timeoutMs = timeoutMs;
        this.ssl = ssl;
        this.passive = passive;
    }

    /**
     * Connects and logs in. For SSL the data channel is protected too (PBSZ 0, PROT P). Chooses
     * passive or active mode and binary file type.
     * @throws IOException when the server cannot be reached or refuses the connection or login
     */
    public void login() throws IOException {
        client = ssl ? new FTPSClient() : new FTPClient();
        client.setConnectTimeout(timeoutMs);
        client.setDefaultTimeout(timeoutMs);
        client.setDataTimeout(Duration.ofMillis(timeoutMs));

        client.connect(host, port);
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            String reply = reply();
            close();
            throw new IOException(reply);
        }
        client.setSoTimeout(timeoutMs);

        if (!client.login(user, pw))
            throw new IOException(reply());

        if (ssl) {
            FTPSClient sc = (FTPSClient) client;
            sc.execPBSZ(0);
            sc.execPROT("P");
        }

        if (passive)
            client.enterLocalPassiveMode();
        else
            client.enterLocalActiveMode();

        if (!client.setFileType(FTP.BINARY_FILE_TYPE))
            throw new IOException(reply());
    }

    /**
     * Returns the server's system type, the reply to SYST.
     * @throws IOException when the server refuses SYST or the connection fails
     */
    public String getHostOS() throws IOException {
        return client.getSystemType();
    }

    /**
     * Returns the working folder.
     * @throws IOException when the server refuses PWD or the connection fails
     */
    public String pwd() throws IOException {
        String folder = client.printWorkingDirectory();
        if (folder == null)
            throw new IOException(reply());
        return folder;
    }

    /**
     * Changes the working folder.
     * @param folder folder to change into, absolute or relative to the working folder
     * @return the new working folder
     * @throws IOException when the server refuses the change or the connection fails
     */
    public String cd(String folder) throws IOException {
        if (!client.changeWorkingDirectory(folder))
            throw new IOException(reply());
        return pwd();
    }

    /**
     * Lists the working folder without "." and "..". Each entry is {name, size as decimal text,
     * "d" for a folder or "" for a file}.
     * @throws IOException when the listing fails
     */
    public String[][] list() throws IOException {
        FTPFile[] files = client.listFiles();
        if (!FTPReply.isPositiveCompletion(client.getReplyCode()))
            throw new IOException(reply());

        ArrayList<String[]> rows = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            FTPFile f = files[i];
            if (f == null)
                continue;
            String name = f.getName();
            if (name == null || name.equals(".") || name.equals(".."))
                continue;
            rows.add(new String[] {name, String.valueOf(f.getSize()), f.isDirectory() ? "d" : ""});
        }
        return rows.toArray(new String[0][]);
    }

    /**
     * Logs out when connected.
     * @throws IOException when the connection fails
     */
    public void logout() throws IOException {
        if (client != null && client.isConnected())
            client.logout();
    }

    /**
     * Disconnects when connected.
     * @throws IOException when closing the connection fails
     */
    public void close() throws IOException {
        if (client != null && client.isConnected())
            client.disconnect();
    }

    /** The server's last reply without the line end. */
    private String reply() {
        String r = client.getReplyString();
        return r == null ? "" : r.trim();
    }
}

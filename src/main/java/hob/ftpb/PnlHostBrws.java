package hob.ftpb;

import hob.ssh.SFTP_Session;
import hob.tools.CHM;
import hob.tools.FTPSession;
import hob.tools.MList;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.ResourceBundle;

/**
 * Remote file browser: shows the current folder of an FTP or SFTP session and its entries, and
 * enters a folder on a double click. Everything runs on the calling thread.
 */
public class PnlHostBrws extends Panel implements ActionListener {
    /** The current remote folder; not editable. */
    public TextField tfRemFolder;
    /** The entries of the current folder: name, size, type. */
    public MList mlRemFiles;

    /** Orders rows by name, ignoring case. */
    private static final Comparator<String[]> BY_NAME = new Comparator<String[]>() {
        public int compare(String[] a, String[] b) {
            return String.CASE_INSENSITIVE_ORDER.compare(a[0], b[0]);
        }
    };

    private final boolean[] abort;
    private final boolean[] pendAbort;
    private final Object pendAbortLock;
    private final List status;
    private final ResourceBundle res;
    /** Type column text of a folder row. */
    private final String folderType;

    private FTPSession ftps;
    private SFTP_Session sftp;
    private boolean ssh;

    /**
     * Builds the panel.
     * @param parent        not used
     * @param abort         abort[0] is set by the Abort button
     * @param abortBtn      not used
     * @param pendAbort     pendAbort[0] is set by the Abort button, under pendAbortLock
     * @param pendAbortLock lock for pendAbort
     * @param status        list that receives the status lines
     * @param unused        not used
     */
    public PnlHostBrws(Container parent, boolean[] abort, Button abortBtn, boolean[] pendAbort,
                       Object pendAbortLock, List status, Object unused) {
        this.abort = abort;
        this.pendAbort = pendAbort;
        this.pendAbortLock = pendAbortLock;
        this.status = status;

        res = CHM.getResourceBundle("hob.ftpb.res.ResFTPB");
        folderType = CHM.getResourceString(res, "\u0124");

        setLayout(new BorderLayout(0, 5));

        Panel top = new Panel(new BorderLayout(5, 0));
        top.add(new Label(CHM.getResourceString(res, "\u0120")), BorderLayout.WEST);
        tfRemFolder = new TextField();
        tfRemFolder.setEditable(false);
        top.add(tfRemFolder, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);

        mlRemFiles = new MList(3, false);
        mlRemFiles.setHeadings(new String[] {
            CHM.getResourceString(res, "\u0121"),
            CHM.getResourceString(res, "\u0122"),
            CHM.getResourceString(res, "\u0123")});
        mlRemFiles.setAllowSorting(false);
        try {
            mlRemFiles.setColumnSizes(new int[] {260, 90, 90});
        } catch (PropertyVetoException e) {
            // the list keeps its own column sizes
        }
        mlRemFiles.addActionListener(this);
        add(mlRemFiles, BorderLayout.CENTER);
    }

    /**
     * Sets the session to browse (sftp when ssh, else ftps), enters startPath when it is not
     * empty and shows the current folder.
     * @param ftps      FTP session, used when ssh is false
     * @param sftp      SFTP session, used when ssh is true
     * @param ssh       true to use sftp
     * @param ssl       not used
     * @param unused    not used
     * @param stopOnErr not used
     * @param delay     not used
     * @param startPath folder to start in; empty for the login folder
     * @param pktSize   not used
     * @param hostSys   not used
     * @param srvName   not used
     * @throws Exception when the current folder cannot be determined
     */
    public void setRemConnInfo(FTPSession ftps, SFTP_Session sftp, boolean ssh, boolean ssl,
                               boolean unused, boolean stopOnErr, int delay, String startPath,
                               int pktSize, int hostSys, String srvName) throws Exception {
        this.ftps = ftps;
        this.sftp = sftp;
        this.ssh = ssh;

        String folder = null;
        if (startPath != null && startPath.length() > 0) {
            try {
                folder = remCd(startPath);
            } catch (Exception e) {
                cannotOpen(startPath, e);
            }
        }
        if (folder == null)
            folder = remFolder();

        tfRemFolder.setText(folder);
        try {
            showRows(folder, remList());
        } catch (Exception e) {
            cannotOpen(folder, e);
        }
    }

    /**
     * Handles the Abort button (action command "131") and double clicks in mlRemFiles, which
     * enter the clicked folder.
     */
    public void actionPerformed(ActionEvent e) {
        // mlRemFiles passes its row text on as the command, so the source is tested first.
        if (e.getSource() == mlRemFiles) {
            int row = mlRemFiles.getSelectedRow();
            if (row < 0 || !folderType.equals(mlRemFiles.getCellText(row, 2)))
                return;
            enter(mlRemFiles.getCellText(row, 0));
        } else if ("131".equals(e.getActionCommand())) {
            abort[0] = true;
            synchronized (pendAbortLock) {
                pendAbort[0] = true;
            }
        }
    }

    /**
     * Changes into name (".." goes up) and shows it. On failure the previous folder and rows stay
     * and the session returns to the previous folder.
     */
    private void enter(String name) {
        String prev = tfRemFolder.getText();
        String folder;
        try {
            folder = remCd(name);
        } catch (Exception e) {
            cannotOpen(name, e);
            return;
        }
        try {
            showRows(folder, remList());
        } catch (Exception e) {
            cannotOpen(folder, e);
            try {
                remCd(prev);
            } catch (Exception e2) {
                // the session stays where it is
            }
            return;
        }
        tfRemFolder.setText(folder);
    }

    /**
     * Fills mlRemFiles: "..", unless folder is the root, then the folders, then the files, each
     * sorted by name. Adds a status line with the number of entries.
     */
    private void showRows(String folder, String[][] entries) {
        ArrayList<String[]> dirs = new ArrayList<>();
        ArrayList<String[]> files = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            String[] en = entries[i];
            if ("d".equals(en[2]))
                dirs.add(new String[] {en[0], "", folderType});
            else
                files.add(new String[] {en[0], en[1], ""});
        }
        dirs.sort(BY_NAME);
        files.sort(BY_NAME);

        mlRemFiles.clear();
        int row = 0;
        if (!isRoot(folder))
            addRow(row++, new String[] {"..", "", folderType});
        for (String[] r : dirs)
            addRow(row++, r);
        for (String[] r : files)
            addRow(row++, r);

        addStatus(CHM.msgFormat(CHM.getResourceString(res, "\u0126"),
                                new Object[] {folder, String.valueOf(entries.length)}));
    }

    private void addRow(int row, String[] cells) {
        for (int c = 0; c < cells.length; c++)
            mlRemFiles.addCell(row, c, cells[c]);
    }

    /** True for "/" (also written "//" when a trailing "/" was added to it). */
    private static boolean isRoot(String folder) {
        if (folder.length() == 0)
            return false;
        for (int i = 0; i < folder.length(); i++)
            if (folder.charAt(i) != '/')
                return false;
        return true;
    }

    private void cannotOpen(String folder, Exception e) {
        addStatus(CHM.msgFormat(CHM.getResourceString(res, "\u0125"),
                                new Object[] {folder, String.valueOf(e.getMessage())}));
    }

    private void addStatus(String line) {
        status.add(line);
        status.makeVisible(status.getItemCount() - 1);
    }

    /** The session's current folder; an empty SFTP strPath is resolved from ".". */
    private String remFolder() throws Exception {
        if (!ssh)
            return ftps.pwd();
        if (sftp.strPath == null || sftp.strPath.length() == 0)
            sftp.strPath = sftp.resolvePath(".");
        return sftp.strPath;
    }

    private String remCd(String folder) throws Exception {
        return ssh ? sftp.cd(folder) : ftps.cd(folder);
    }

    private String[][] remList() throws Exception {
        return ssh ? sftp.list() : ftps.list();
    }
}

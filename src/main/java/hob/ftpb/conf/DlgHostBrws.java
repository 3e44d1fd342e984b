package hob.ftpb.conf;

import hob.ftpb.PnlHostBrws;
import hob.ssh.SFTP_Session;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.FTPSession;
import hob.tools.MessageDialog;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

/** Dialog class with Host Browser functionality added.
* <p>Here user can select the host file to be sent or received. Only one file can be selected; the directory path is returned in <code>path</code>
* <p> If the <code>Cancel</code> button is pressed, <code>bAccepted</code> is set to false and both <code>path</code> and <code>fName</code> will be null.
* <p> Otherwise <code>bAccepted</code> will be <code>true</code> and you can get remote path in <code>path</code> variable and selected remote file name in <code>fName</code> variable (empty if a directory or nothing was selected).
*/

public final class DlgHostBrws extends Dialog implements ActionListener, WindowListener
{
    /** True if the dialog was closed with <code>OK</code>, false otherwise*/
    public boolean bAccepted = false;
    /** Contains remote host directory path*/
    public String path = null;
    /** Contains remote host selected file name*/
    public String fName = null;

    /** Resource Bundle of Ftp Session Object */
    public ResourceBundle resSess;
    /** Resource Bundle of Configuration Panel */
    public ResourceBundle resConf;

    /**
     * Host system code. With 7, a folder path containing no "/" gets no trailing "/" when OK is
     * pressed.
     */
    public int iHostSys;

    /**
     * One-element arrays are handed to remPnl, so a flag set by the panel or by this dialog is
     * seen by both.
     */
    public boolean[] g_bAbort;
    public boolean[] g_bPendAbort;
    public Object g_ObjPendAbortLock;

    public PnlHostBrws remPnl;

    /** OK button */
    public Button btnOK;
    /** Cancel button */
    public Button btnCancel;
    /**Help button */
    public Button btnHelp;
    public List listStatusInfo;
    public Button btnAbort;

    /** Constructor.
    * @param  parent                Frame which owns the dialog
    * @param  ftps                  Object of FTPSession
    * @param  objSFTP                Object of SFTP_Sesion
    * @param  bSSH                True if SSH connection
    * @param  bSSL                  True if SSL connection
    * @param  bStopOnErr            True if we stop transfer on error
    * @param  iDelayBetFiles        Initial delay between transferring each file
    * @param  startPath             Initial path which browser should open
    * @param  iPktSize              Packet size during file transfer
    * @param  iHostSys              Type of host OS
    * @param  srvName               Server name
    */
    public DlgHostBrws(Frame parent, FTPSession ftps, SFTP_Session objSFTP, boolean bSSH, boolean bSSL, boolean bStopOnErr, int iDelayBetFiles, String startPath, int iPktSize, int iHostSys, String srvName)
    {
        // Modal. setVisible(true) blocks the caller until dispose(), so callers can read
        // bAccepted, path and fName right after it returns.
        super(parent, true);

        resSess = CHM.getResourceBundle("hob.ftpb.res.ResFTPB");
        resConf = CHM.getResourceBundle("hob.ftpb.conf.res.RcFTPSat");

        this.iHostSys = iHostSys;

        g_bAbort = new boolean[1];
        g_bAbort[0] = false;
        btnAbort = new Button(CHM.getResourceString(resSess, "\u0139"));

        g_bPendAbort = new boolean[1];
        g_bPendAbort[0] = false;
        g_ObjPendAbortLock = new Object();

        listStatusInfo = new List();

        setSize(CHM.getResourceDim(resConf, "\u0711"));
        AHM.centerComponent(this);

        setBackground(SystemColor.control);
        setLayout(new GridBagLayout());
        setTitle(CHM.getResourceString(resSess, "\u011f"));

        GridBagConstraints gbc = new GridBagConstraints();

        Panel parentCont = new Panel(new GridBagLayout());
        gbc.weightx = 1.0; gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 5, 5, 5);
        add(parentCont, gbc);

        // The window listener comes first, so the dialog can always be closed.
        addWindowListener(this);

        // If the panel cannot be built or given its connection, construction stops here. No
        // buttons are added, and bAccepted stays false.
        try {
        remPnl = new PnlHostBrws(parentCont, g_bAbort, btnAbort, g_bPendAbort, g_ObjPendAbortLock, listStatusInfo, null);

            remPnl.setRemConnInfo(ftps, objSFTP, bSSH, bSSL, true, bStopOnErr, iDelayBetFiles, startPath, iPktSize, iHostSys, srvName);
        }
        catch(Exception e) {
            System.out.println(e);
            return;
        }

        gbc.weightx = 1.0; gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridheight = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        parentCont.add(remPnl, gbc);

        // GridLayout gives every row the same height, so 13 rows keep the buttons short and
        // stacked at the top.
        Panel btnPnl = new Panel(new GridLayout(13, 1, 0, 8));
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.insets = new Insets(14, 3, 0, 2);
        parentCont.add(btnPnl, gbc);

        btnOK = new Button(CHM.getResourceString(resConf, "\u0514"));
        btnPnl.add(btnOK);
        btnCancel = new Button(CHM.getResourceString(resConf, "\u0515"));
        btnPnl.add(btnCancel);
        btnHelp = new Button(CHM.getResourceString(resConf, "\u051b"));
        btnPnl.add(btnHelp);

        Panel statusPnl = new Panel(new GridBagLayout());
        gbc.weightx = 1.0; gbc.weighty = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0,12,5,70);
        add(statusPnl, gbc);

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0,0,0,10);
        statusPnl.add(listStatusInfo, gbc);

        // An AWT component has only one parent, so adding btnAbort to statusPnl below moves it out
        // of btnPnl.
        btnPnl.add(btnAbort);
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0,0,0,0);
        statusPnl.add(btnAbort, gbc);
        btnAbort.setEnabled(false);

        btnOK.addActionListener(this);
        // remPnl, not this dialog, handles Abort and receives this action command.
        btnAbort.setActionCommand("131");
        btnAbort.addActionListener(remPnl);
        btnCancel.addActionListener(this);
        btnHelp.addActionListener(this);
    }

    public void windowActivated(WindowEvent e) {};
    public void windowClosed(WindowEvent e) {};
    public void windowDeactivated(WindowEvent e) {};
    public void windowDeiconified(WindowEvent e) {};
    public void windowIconified(WindowEvent e) {};
    public void windowOpened(WindowEvent e) {};
    /**
     * Closing the window leaves the fields at their initial values, the same result as Cancel.
     */
    public void windowClosing(WindowEvent e) {dispose();};

     /**Handles button events*/
     public void actionPerformed(ActionEvent e)
     {
         Object obj = e.getSource();

        if (obj == btnOK) {
            // Several selected rows are rejected. No selection is allowed and yields an empty
            // fName.
            int[] nIndexes = remPnl.mlRemFiles.getSelectedRows();
            if (nIndexes.length > 1) {
                MessageDialog.messageBox(AHM.getNearestFrame(this), CHM.getResourceString(resSess, "\u011f"), "Please select only one file.", 196609);
                return;
            }
            bAccepted = true;
            path = remPnl.tfRemFolder.getText();

            // This reduces to "host is not 7, or the path contains /". A trailing "/" is then
            // ensured so callers can append fName, e.g. "/home/u" becomes "/home/u/". A host 7
            // path without "/" is returned unchanged.
            if (iHostSys != 7 || (iHostSys == 7 && path.indexOf("/") != -1))
                if (!path.endsWith("/"))
                    path += "/";

            fName = "";
            if (nIndexes.length > 0) {

                String typ = remPnl.mlRemFiles.getCellText(nIndexes[0], 2);

                // Column 2 holds the type text. Only a row whose type equals that resource string
                // leaves fName empty; an empty or other type takes the name from column 0.
                if (typ.length() == 0 || !typ.equals(resSess.getString("\u0124"))) {
                    fName = remPnl.mlRemFiles.getCellText(nIndexes[0], 0);
                }
            }
            dispose();
        }

        else if (obj == btnCancel) {
            // A cancelled dialog always reports null path and fName.
            bAccepted = false;
            path = null;
            fName = null;
            dispose();
        }

        else if (obj == btnHelp) {
	    CHM.showDoc(resConf, "DlgHostBrws.html");
         }
    }
}

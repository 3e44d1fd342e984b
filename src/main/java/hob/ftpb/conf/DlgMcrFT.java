package hob.ftpb.conf;

import hob.ftpb.FtpbPanel;
import hob.lau.JLaunch;
import hob.lau.SchSessFTP;
import hob.lau.Svc;
import hob.ssh.Init;
import hob.ssh.SFTP_Session;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.FTPSession;
import hob.tools.MessageDialog;
import hob.tools.ProveAid;
import hob.tools.ProveException;
import hob.tools.Proveable;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;

/**
 * This dialog allows the user to specify the information for a
 * send or receive file macro command.
 */

public class DlgMcrFT
    extends Dialog
    implements Proveable, ActionListener, FocusListener, ItemListener, KeyListener {

  /**
   * Static state is shared by onRemBrowse, connect and disconnect. connect overwrites it, so only
   * one browse session can be active at a time.
   */
  public static FTPSession ftps;
  public static SFTP_Session objSFTP;

  /**
   * Only the plain FTP branch of connect sets this. After an SSH connect it keeps its previous
   * value.
   */
  public static int iHostSys ;

  private ProveAid proveAid;
  /**
   * Set when the dialog has changes not yet carried to the property tab.
   */
  private boolean dirty;
  /**
   * The parent property tab to this dialog.
   */
  private PgFTPBMcr pgMcr;
  /**
   * True if an existing command is edited, false if a new one is added.
   */
  private boolean edit;
  /**
   * Contains the FTP browser's localized strings.
   */
  private ResourceBundle resFTPB;
  /**
   * Contains all the property dialog's localized strings.
   */
  private ResourceBundle resFTPBconf;
  /**
   * The help button.
   */
  private Button btnHelp;
  /**
   * View the current command as it will appear in the macro list.
   */
  private Label viewCmd;
  /**
   * True if send file command. False if receive file command.
   */
  private boolean bSend;
  /**
   * Border panel holding the file fields.
   */
  private BorderPanel borderInfo;
  /**
   * Edit field for entering the local host file name.
   */
  private TextField tfLclName;
  /**
   * Button for displaying the standard file open dialog.
   */
  private Button btnLclBrws;
  /**
   * Edit field for entering the remote host file name.
   */
  private TextField tfRemName;
  /**
   * Button for displaying Host Browser dialog.
   */
  private Button btnRemBrws;
  /**
   * Choice box for file transfer mode (auto, ascii, binary).
   */
  private Choice chMode;


  /**
   * Disables parentDlg while the remote host is browsed. Derives the start folder from tfRemFName,
   * shows DlgHostBrws, writes the result back and disconnects. With bSetPathOnly, only the chosen
   * folder is written.
   */
  public static void onRemBrowse(PgFTPBMcr pgFtpbMcr, Dialog parentDlg, TextField tfRemFName, boolean bSetPathOnly)
  {
      parentDlg.setEnabled(false);

      SchSessFTP sch = (SchSessFTP)pgFtpbMcr.getSheet().getTie().getDlg().getProp("ftp.sess");

      if (connect(sch,pgFtpbMcr)) {
          String startPath = tfRemFName.getText();
          // For host 1 an empty field starts in the session's library.
          if (startPath.length() == 0 && iHostSys == 1)
              startPath = sch.library;

          else {

              if (iHostSys == 7 && startPath.indexOf("/") == -1) {
                  if (startPath.endsWith("\'")) {   // quoted dataset name: strip the last qualifier to get the parent path
                      // Example: "'A.B.C'" loses the quote and the last qualifier, becoming
                      // "'A.B'". "'A.B.'" also becomes "'A.B'". An unquoted name starts at "", the
                      // server's default.
                      startPath = startPath.substring(0, startPath.length()-1);
                      if (!startPath.endsWith(".")) {
                          int ind = startPath.lastIndexOf(".");
                          if (ind != -1)
                              startPath = startPath.substring(0, ind);
                      }
                      else
                          startPath = startPath.substring(0, startPath.length()-1);
                      startPath += "'";
                  }
                  else
                      startPath="";
              }
              else {

                  // Keeps the folder part, e.g. "/home/u/f.txt" gives "/home/u/". A name without
                  // "/" gives "".
                  if (!startPath.endsWith("/")) {
                      int ind = startPath.lastIndexOf("/");
                      if (ind != -1)
                          startPath = startPath.substring(0, ind+1);
                      else
                          startPath="";
                  }

                  // Host 1 over plain FTP gets the start path without its trailing "/", e.g.
                  // "/a/b/" becomes "/a/b".
                  if ((startPath.endsWith("/")) && (!sch.bFTPSSHsecure) && (iHostSys == 1))
                      startPath = startPath.substring(0, startPath.length() - 1);
              }
          }

          // Modal. This call returns only after the browser closes.
          DlgHostBrws dlg = new DlgHostBrws(AHM.getNearestFrame(pgFtpbMcr), ftps, objSFTP, sch.bFTPSSHsecure, sch.bFTPSSLsecure, sch.bStopOnErr, sch.iDelayBetFiles, startPath, sch.iPktSize, iHostSys, sch.srvName);
          dlg.setVisible(true);

          if (dlg.bAccepted) {
              // This reduces to "host 7 and startPath without /". It tests the start path, not the
              // path the user ended in.
              if (iHostSys == 7 && (iHostSys == 7 && startPath.indexOf("/") == -1)) {
                  if (bSetPathOnly)
                      tfRemFName.setText(dlg.path);
                  else {
                      // Drops the last character and ensures a trailing ".". For example, path
                      // "'A.B'" with fName "C" gives "'A.B.C'".
                      String path = dlg.path.substring(0, dlg.path.length() - 1);
                      if (!path.endsWith("."))
                          path += ".";

                      // With no file chosen this yields "'A.B.'", which onProve rejects.
                      tfRemFName.setText(path + dlg.fName + "'");
                  }
              }
              else {
                  if (bSetPathOnly)
                      tfRemFName.setText(dlg.path);
                  else
                      tfRemFName.setText(dlg.path + dlg.fName);
              }
          }

          // Reached only after a successful connect, so the session fields are set.
          disconnect(sch);
      }
      else
          MessageDialog.messageBox(AHM.getNearestFrame(pgFtpbMcr), "FTP Session", "Error in connecting to remote server", 196609);

      // Runs on both the success and the failure path, so the parent is always re-enabled.
      parentDlg.setEnabled(true);
      parentDlg.requestFocus();
  };

  /**
   * Opens an SFTP or FTP session into the static fields. Returns false on any failure, including
   * when no credentials are obtained.
   */
  public static boolean connect(SchSessFTP sData, PgFTPBMcr pgFtpbMcr)
  {
      String[]    strUnPw = null;

      try {
          strUnPw = Svc.getFTPUnPw(AHM.getNearestFrame(pgFtpbMcr), sData.loginAs,
                                   sData.password, sData.srvName, sData.bPrompt, sData.getID(), sData.bFTPSSHsecure, FtpbPanel.getUserName(), FtpbPanel.getUserPwd());
      }
      catch(Exception e) {
          return false;
      }


      if (strUnPw == null)
          return false;

      // Set for both kinds, so no host system of an earlier browse is left.
      iHostSys = sData.iHostSys;
      if (sData.bFTPSSHsecure) {
          try {
              String[] sSSHinfo = Init.getSSHInfo(JLaunch.m_hlSet);
              // iTimeOut is multiplied by 1000, e.g. 30 becomes 30000.
              objSFTP = new SFTP_Session(sData.srvName, strUnPw[0], strUnPw[1], sSSHinfo[0], sSSHinfo[1], new Integer(sData.iTimeOut * 1000));

              String remPath = objSFTP.resolvePath(".");
              // The resolved start folder always ends in "/", e.g. "/home/u" becomes "/home/u/".
              remPath = remPath.trim() + "/";
              objSFTP.strPath = remPath;
          }
          catch(Exception exc) {
              return false;
          }
      }

      else {

          try {
              ftps = new FTPSession(sData.srvName, sData.iFTPport, strUnPw[0], strUnPw[1],
                                    null, sData.iTimeOut * 1000, sData.bFTPSSLsecure, sData.bUsePasvMode, AHM.getNearestFrame(pgFtpbMcr), null);
              ftps.login();

              // 0 means detect from the server. MVS is tested first. "WINDOWS_NT" gives 6 before
              // the generic WINDOWS test can give 5. An unmatched string or a failed query leaves
              // 0.
              if (iHostSys == 0) {
                  // detect the host system from the server's OS string
                  try {
                      String hostOS = ftps.getHostOS().toUpperCase(Locale.ENGLISH);
                      if (hostOS.lastIndexOf("MVS") != -1)
                          iHostSys = 7;
                      else if (hostOS.lastIndexOf("UNIX") != -1 || hostOS.endsWith("WINDOWS_NT"))
                          iHostSys = 6;
                      else if (hostOS.lastIndexOf("WINDOWS") != -1)
                          iHostSys = 5;
                      else if (hostOS.lastIndexOf("OS/400") != -1)
                          iHostSys = 1;
                  }
                  catch (Throwable t) {}
              }
          }
          catch (Throwable t) {
              // A partly opened session is logged out, closed and cleared. Errors during cleanup
              // are ignored so false is still returned.
              try {
                  if (ftps != null) {
                      ftps.logout();
                      ftps.close();
                      ftps = null;
                  }
              }
              catch (Throwable ex) {}
              return false;
          }
      }

      return true;
  }

  public static void disconnect(SchSessFTP sData)
  {
    // The SFTP session is only dereferenced. For FTP each step is guarded on its own, so close
    // runs even if logout throws.
    if (sData.bFTPSSHsecure)
        objSFTP = null;
    else {
        try { ftps.logout(); } catch(Exception e){}
        try { ftps.close();} catch(Exception e){}
        ftps = null;
    }
  }
  /**
   * Construct the dialog for the user interface to enter a
   * send or receive file macro.
   * @param edit says whether we are editing an existing command or
   *             adding a new command.
   * @param bSend whether it is to send file or receive file
   */
  public DlgMcrFT(PgFTPBMcr pgMcr, boolean edit, boolean bSend)
      throws Exception {
    // Only stores state. The widgets are created in onAddComps and stay null until then.
    super(AHM.getNearestFrame(pgMcr), true);
    this.pgMcr = pgMcr;
    this.edit = edit;
    this.bSend = bSend;
    this.resFTPB = CHM.getResourceBundle("hob.ftpb.res.ResFTPB");
    this.resFTPBconf = pgMcr.getRes();
  }

  /**
   * This method adds the java beans with proveable style functionality.
   */
  public final void addNotify() {
    proveAid = new ProveAid(this, false, this);
    proveAid.carry();
    super.addNotify();
  }

  /**
   * Determines if any changes have been made in dialog that haven't been
   *   carried over to the property tab. If dirty is set (true), then there
   *   were changes.
   * @return  boolean dirty value
   */
  public final boolean isDirty() {
    return (dirty);
  }

  /**
   * Specifies whether or not there have been changes in the dialog that
   *   haven't been carried back to the property tab.
   * @param  dirty  specifies if dialog is 'dirty'
   */
  public final void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  /**
   * Constructs the components and adds them to this container.
   */
  public final void onAddComps() {
    // construct the container
    setSize(CHM.getResourceDim(resFTPBconf, "\u0701"));
    AHM.centerComponent(this);
    setBackground(SystemColor.control);
    setLayout(new GridBagLayout());
    setTitle(CHM.getResourceString(resFTPB, "\u011f"));
    // system info
    if (bSend) {
      borderInfo = new BorderPanel(CHM.getResourceString(resFTPB,
          "\u0133"));
    }
    else {
      borderInfo = new BorderPanel(CHM.getResourceString(resFTPB,
          "\u0134"));
    }
    borderInfo.setLayout(new GridBagLayout());
    try {
      borderInfo.setBevelStyle(0);
      borderInfo.setAlignStyle(0);
      borderInfo.setIPadSides(5);
    }
    catch (java.beans.PropertyVetoException e) {
    }
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 1; gbc.weighty = 1;
    gbc.gridheight = 1; gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets.bottom = 5;
    add(borderInfo, gbc);

    // buttons
    Panel panelBtns = new Panel();
    panelBtns.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
    gbc.weightx = 1; gbc.weighty = 0;
    gbc.gridheight = GridBagConstraints.RELATIVE;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets.bottom = 0;
    add(panelBtns, gbc);
    // ok
    panelBtns.add(proveAid.makeOkButton(CHM.getResourceString(resFTPBconf,
            "\u0514")));
    // cancel
    panelBtns.add(proveAid.makeCancelButton(CHM.getResourceString(resFTPBconf,
            "\u0515")));
    // help
    btnHelp = new Button(CHM.getResourceString(resFTPBconf, "\u051b"));
    panelBtns.add(btnHelp);

    // view command
    BorderPanel view = new BorderPanel();
    view.setLayout (new GridLayout(1, 1));
    try {
      view.setBevelStyle(0);
      view.setIPadTop(5);
      view.setIPadBottom(5);
      view.setIPadSides(5);
    }
    catch (java.beans.PropertyVetoException e) {}
    viewCmd = new Label();
    view.add(viewCmd);
    gbc.gridheight = GridBagConstraints.REMAINDER;
    add(view, gbc);

    // local name
    gbc.weightx = 0; gbc.weighty = 1;
    gbc.gridwidth = 1; gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    borderInfo.add(new Label(CHM.getResourceString(resFTPBconf, "\u0702")), gbc);
    tfLclName = new TextField();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets.right = 5;
    borderInfo.add(tfLclName, gbc);
    btnLclBrws = new Button("...");
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets.right = 0;
    borderInfo.add(btnLclBrws, gbc);

    // remote name
    gbc.gridwidth = 1; gbc.gridheight = GridBagConstraints.RELATIVE;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    borderInfo.add(new Label(CHM.getResourceString(resFTPBconf, "\u0703")), gbc);
    tfRemName = new TextField();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets.right = 5;
    borderInfo.add(tfRemName, gbc);
    btnRemBrws = new Button("...");
    gbc.weightx = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets.right = 0;
    borderInfo.add(btnRemBrws, gbc);

    // mode
    gbc.gridwidth = 1; gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    borderInfo.add(new Label(CHM.getResourceString(resFTPBconf, "\u0710")), gbc);
    chMode = new Choice();
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets.right = 300;
    borderInfo.add(chMode, gbc);
    // populate choice with items
    chMode.addItem("Auto"); chMode.addItem("Ascii"); chMode.addItem("Binary");
    chMode.select(0);

    // add listeners
    tfLclName.addKeyListener(this); tfLclName.addFocusListener(this);
    btnLclBrws.addActionListener(this);
    tfRemName.addKeyListener(this); tfRemName.addFocusListener(this);
    btnRemBrws. addActionListener(this);
    chMode.addItemListener(this);
    btnHelp.addActionListener(this);
  }

  /**
   * Checks validity of the widgets.
   * @exception hob.tools.ProveException
   */
  public final void onProve()
      throws ProveException {
    // Both names are required, 1 to 260 characters.
    ProveAid.proveStrFld(tfLclName, 1, 260);
    ProveAid.proveStrFld(tfRemName, 1, 260);

    if (bSend) { // if sending file, the Local name should not have any wildcards
        if (!Svc.isFNValid(tfLclName.getText(), bSend)) {
          String msg = CHM.getResourceString(resFTPBconf, "\u0704");
          Object[] args = { tfLclName.getText() };
          msg = CHM.msgFormat(msg,args);
          throw new ProveException(msg, tfLclName);
        }
    }
    // The remote name must name a file. A trailing "/" or ".'" is what onRemBrowse writes when no
    // file was selected, e.g. "/tmp/" or "'A.B.'".
    if (tfRemName.getText().endsWith("/") || tfRemName.getText().endsWith(".\'")) {
      String msg = CHM.getResourceString(resFTPBconf, "\u0713");
      Object[] args = { tfRemName.getText() };
      msg = CHM.msgFormat(msg,args);
      throw new ProveException(msg, tfRemName);
    }
  }

  /**
   * This method loads data into the widgets (<code>load</code> is true)
   * or store data from the widgets (<code>load</code> is false).
   * @param load  data to be loaded into widgets.
   */
  public final void onCarry(boolean load) {
    int index;
    if (load) {// from PgFTPBmcr to dialog
      setDirty(true);
      if (edit) { // editing an existing command
        // get the command selected
        String cmd = pgMcr.cmds.getSelectedItem();
        viewCmd.setText(cmd);
        String[] val = FtpbPanel.getCmdArgs(FtpbPanel.getCmdType(cmd), cmd);
        // Any other argument count leaves the fields empty. updateViewCmd below then rebuilds
        // viewCmd from those fields.
        if ((val != null) && (val.length == 3)){
          // convert from MCR file format to display format by stripping away start and end quotes
          // and converting "\\" characters to "\" characters
          val[0] = val[0].substring(1, val[0].length() - 1);
          // Each value must be at least two characters long, its surrounding quotes.
          val[1] = val[1].substring(1, val[1].length() - 1);
          val[2] = val[2].substring(1, val[2].length() - 1);
          tfLclName.setText(FtpbPanel.convertString(val[0], load));
          tfRemName.setText(FtpbPanel.convertString(val[1], load));
          chMode.select(FtpbPanel.convertString(val[2], load));
        }
      }
      // update view command properly
      updateViewCmd();
    }
    else {// from dialog to PgFTPBmcr
      // getSelectedIndex gives -1 with no selection. When adding, ++index then inserts at the top;
      // otherwise the new command goes right after the selected one. The preview is rebuilt
      // first, since the fields can change without a key press.
      updateViewCmd();
      index = pgMcr.cmds.getSelectedIndex();
      if (edit) {
        pgMcr.cmds.replaceItem(viewCmd.getText(), index);
      }
      else { // add a new macro command
        pgMcr.cmds.add(viewCmd.getText(), ++index);
      }
      // select it
      pgMcr.cmds.select(index);
      pgMcr.setDirty(true);
    }
  }

  /**
   * This method specifies which of the widgets are <i>grey-able</i> and
   * enables/disables them accordingly.
   */
  public final void onGreyComps() {
  }

  /**
   * This method uses the text in the fields of the dialog to create
   * and display the the command.
   */
  protected final void updateViewCmd() {
    String str;

    // Produces text of the form ReceiveFile ("a.txt", "/tmp/a.txt", "Binary").
    String cmdName = ((bSend)? "SendFile":"ReceiveFile");
    String pcName = FtpbPanel.convertString(tfLclName.getText(), false);
    String hostName = FtpbPanel.convertString(tfRemName.getText(), false);
    String mode = FtpbPanel.convertString(chMode.getSelectedItem(), false);

    Object[] args = { cmdName, pcName, hostName, mode };
    str = "{0} (\"{1}\", \"{2}\", \"{3}\")";
    str = CHM.msgFormat(str, args);
    viewCmd.setText(str);
  }

  /**
   * updateViewCmd runs after every button, since either browse may have changed a field.
   */
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == btnLclBrws) {
      FileDialog fileDlg = new FileDialog(AHM.getNearestFrame(pgMcr));
      String currentPath = tfLclName.getText();
      if ((currentPath != null) && (currentPath.length() > 0)) {
        // The local platform's separator is used. A name without one leaves the file dialog's
        // default folder.
        int endIndex = currentPath.lastIndexOf(File.separatorChar);
        if (endIndex != -1) {
          fileDlg.setDirectory(currentPath.substring(0, endIndex));
        }
      }
      fileDlg.setVisible(true);
      currentPath = fileDlg.getDirectory();
      String fname = fileDlg.getFile();
      // getFile() returns null when the dialog is cancelled, so the field is kept.
      if ((currentPath != null) && (fname != null)) {
        tfLclName.setText(currentPath + fname);
      }
    }
    else if (event.getSource() == btnRemBrws) {
      onRemBrowse(pgMcr, this, tfRemName, false);
    }
    else if (event.getSource().equals(btnHelp)) {
	CHM.showDoc(resFTPBconf, "FtpbDlgMcrFT.html");
    }
    updateViewCmd();
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
  }

  /**
   * On key release the text field already holds the new character.
   */
  public void keyReleased(KeyEvent e) {
    updateViewCmd();
  }

  public void itemStateChanged(ItemEvent e) {
    updateViewCmd();
  }

  /**
   * The remote name is filled in when focus enters it or leaves the local field, and only while it
   * is empty.
   */
  public void focusGained(FocusEvent event) {
    if (event.getSource() == tfRemName) {
      fillHostName();
    }
  }

  public void focusLost(FocusEvent event) {
    if (event.getSource() == tfLclName) {
      fillHostName();
    }
  }

  /**
   * This method takes PC file name entered in the respective text field
   * and extracts the file name from it and assigns it to
   * Host file name text field.
   */
  public void fillHostName() {
    String hostName;
    // if host name already present, nothing to do
    hostName = tfRemName.getText();
    if ((hostName != null) && (hostName.length() > 0)) {
      return;
    }
    // extract from pc name
    hostName = tfLclName.getText();
    if ((hostName != null) && (hostName.length() > 0)) {
      // find last path separator
      int index = hostName.lastIndexOf(File.separatorChar);
      if (index != -1) {
        try {
          hostName = hostName.substring(index + 1);
        }
        catch (StringIndexOutOfBoundsException e) {
          hostName = "";
        }
      }
      // update host name and view command
      if (hostName != null) {
        tfRemName.setText(hostName);
      }
      updateViewCmd();
    }
  }
}

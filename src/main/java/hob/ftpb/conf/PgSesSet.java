/*
 * Edits one FTP session scheme: auto-run, new-window, auto-connect, replicable and logging flags,
 * an autostart scheme picked from a list, and an icon. onAddComps builds the widgets, adding a
 * name row only when editName is set. onCarry(true) copies values from the scheme of the sheet's
 * TieSch into the widgets, and onCarry(false) writes them back. Saving indexes vMacros, which only
 * loading fills, so a load must come before a save. In the autostart choice, index 0 is the "none"
 * entry and index i maps to vMacros[i-1]. The default icon is stored in the session as an empty
 * name.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.DlgIconSel;
import hob.lau.SchSessFTP;
import hob.lau.SchemeTag;
import hob.lau.Svc;
import hob.tools.AHM;
import hob.tools.HobContext;
import hob.tools.ImgButton;
import hob.tools.Proveable;
import hob.tools.Tie;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import symantec.itools.awt.BorderPanel;

public class PgSesSet extends PgFront 
                      implements Proveable, ActionListener {

  Checkbox chkAutoRun;
  Checkbox chkNewWindow;
  Checkbox chkAutoConn;
  Checkbox chkReplicable;
  Checkbox chkEnableLogging; 
  
  Label lblAutoStart; 
  Choice cmbAutoStart;
  ImgButton iconbtn;
  SchemeTag[] vMacros;
  protected boolean editName;
  String imgName;

  String defImg = "";
  String none;

  public PgSesSet(boolean editName) {
    this.editName = editName;
  }

  protected void init() {
    setName(getResString("\u0300"));
    none = getResString("\u0301");
  }

  private SchSessFTP getSess() {
    // The cast assumes the sheet's tie is a TieSch; any other tie throws ClassCastException.
    return (SchSessFTP) ((TieSch)getSheet().getTie()).getScheme();
  }

  public void onAddComps() {
    setLayout(new BorderLayout());
    BorderPanel mainPane = new BorderPanel(0);
    mainPane.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor =  gbc.WEST;
    gbc.insets.left = 6;
    gbc.insets.top = 6;
    gbc.fill = gbc.HORIZONTAL;

    if (editName) {
      mainPane.add(createNameLbl(getResString("\u0302")), gbc);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.weightx = 1.0;
      gbc.insets.bottom = 6;
      mainPane.add(createNameFld(), gbc);
      // Reset so that only the name row gets the extra bottom gap.
      gbc.insets.bottom = 0;
    }
    chkAutoRun = new Checkbox(getResString("\u0303"));
    chkAutoRun.addItemListener(this);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 0.0;
    mainPane.add(chkAutoRun, gbc);
    
    chkNewWindow = new Checkbox(getResString("\u0304"));
    chkNewWindow.addItemListener(this);
    mainPane.add(chkNewWindow, gbc);

    chkAutoConn = new Checkbox(getResString("\u0306"));
    chkAutoConn.addItemListener(this);
    mainPane.add(chkAutoConn, gbc);

    gbc.insets.top = 2;
    lblAutoStart = new Label(getResString("\u0307"));
    // The label takes one cell and the choice takes the rest of the row, so both sit on one line.
    gbc.gridwidth = 1;
    mainPane.add(lblAutoStart, gbc);
    cmbAutoStart = new Choice();
    cmbAutoStart.addItemListener(this);
    cmbAutoStart.addItem(none);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    mainPane.add(cmbAutoStart, gbc);

    chkReplicable = new Checkbox(getResString("\u0308"));
    char smType = ((BundleFTP)getSheet().getTie().getDlg().getProp("ftp.bundle")).getSMType();
    // the replicable option is not offered for the 'u' and 'b' storage types
    if (smType != 'u' && smType != 'b') {
      // The checkbox is always created, even when it is not added, so onCarry can read and write
      // it without a null check; for the excluded types its unchanged state is still saved to
      // m_bReplicable.
      chkReplicable.addItemListener(this);
      mainPane.add(chkReplicable, gbc);
    }

    chkEnableLogging = new Checkbox(getResString("\u030b"));
    chkEnableLogging.addItemListener(this);
    mainPane.add(chkEnableLogging, gbc);
    
    Panel icnPanel = new Panel();
    icnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    Label lbIcon = new Label(getResString("\u0309"));
    icnPanel.add(lbIcon);
    iconbtn = new ImgButton();
    iconbtn.addActionListener(this);
    icnPanel.add(iconbtn);
    mainPane.add(icnPanel, gbc);

    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = gbc.SOUTHEAST;
    gbc.insets.right = 6;
    // An empty label with all the spare weight takes up the leftover space, which keeps the real
    // rows packed at the top.
    mainPane.add(new Label(""), gbc);
    add(mainPane, BorderLayout.CENTER);
  }

  public void refreshImg() {
    // The image for imgName, with defImg also passed, is loaded; the button is then revalidated so
    // it takes the new image's size.
    Image img = Svc.getImg(imgName, defImg, true, getClass(), false);
    iconbtn.setImage(img);
    iconbtn.invalidate();
    iconbtn.validate();
  }

  public void greyComp (Component comp, boolean grey) {
    if (comp.equals(tfName)) {
      Tie tie = getSheet().getTie();
      if (tie instanceof TieSch) {
        SchemeTag tag = ((TieSch) tie).getTag(); 
        BundleFTP bundle = (BundleFTP) tie.getDlg().getProp("ftp.bundle");
        // On a replicated session, the name becomes read-only unless the SatMode feature is "0";
        // the usual greying still follows.
        if (bundle.isSessReplica(tag.schemeID, tag.member)
          && !HobContext.getFeature("SatMode").equals("0") ) 
        {
          tfName.setEditable(false);
        }
      }
    }
    super.greyComp(comp, grey);
  }

  public void onCarry(boolean load) {
    super.onCarry(load);
    SchSessFTP sess = getSess();
    if (load) {
      chkAutoRun.setState(sess.isAutoRun());
      chkNewWindow.setState(sess.isNewWindow());
      chkAutoConn.setState(sess.m_bAutoconn);

      chkReplicable.setState(sess.m_bReplicable);

      BundleFTP bundle = (BundleFTP)getSheet().getTie().getDlg().getProp("ftp.bundle");
      // The candidate schemes are sorted before the choice is filled, and the choice shows them
      // after "none" in that same order.
      vMacros = bundle.getSchemes(1, 2, false);
      SchemeTag.sort(vMacros, true);
      // -32765: tag of the autostart scheme
      SchemeTag autostart = sess.getSchemeTag(-32765);
      cmbAutoStart.removeAll();
      cmbAutoStart.addItem(none);
      // Stays at 0 ("none") when there is no autostart tag or its ID is not in the list; a match
      // at vMacros[2] selects index 3.
      int aStartPos = 0;
      for (int i = 0; i<vMacros.length; i++) {
        cmbAutoStart.addItem(vMacros[i].name);
        if (autostart != null && vMacros[i].schemeID == autostart.schemeID) {
          aStartPos = i + 1; 
        }
      }
      cmbAutoStart.select(aStartPos);

      chkEnableLogging.setState(sess.m_bEnableLogging); 

      defImg = getResString("\u030a");
      imgName = sess.imageName;
      // An empty stored name stands for the default icon.
      if ("".equals(imgName)) 
        imgName = defImg;

      refreshImg();

    }
    else {
      sess.m_bAutorun = chkAutoRun.getState();
      sess.m_bNewWindow = chkNewWindow.getState();
      sess.m_bAutoconn = chkAutoConn.getState();
      sess.m_bReplicable = chkReplicable.getState();

      int index = cmbAutoStart.getSelectedIndex();
      if (index == 0) {
        // "None" clears the autostart tag to ID 0 with an empty member.
        sess.setSchemeTag(-32765, 0, ""); 
      }
      else {
        // The offset is undone here: index 3 saves vMacros[2].
        sess.setSchemeTag(-32765, vMacros[index-1].schemeID, vMacros[index-1].member);       
      }

      sess.m_bEnableLogging = chkEnableLogging.getState();      

      // Reverses the load mapping, so picking the default icon saves an empty name.
      if (imgName.equals(getResString("\u030a"))) {
        sess.imageName = "";
      }
      else {
        sess.imageName = imgName;
      }
    }
  }

  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource().equals(iconbtn)) {
      DlgIconSel iconDlg = new DlgIconSel(AHM.getNearestFrame(this), imgName, defImg, false);
      iconDlg.setVisible(true);
      String sName = iconDlg.getImgName();
      // Only a changed name marks the page dirty and redraws the button; cancelling or picking the
      // same icon does neither.
      if (!imgName.equals(sName)) {
        imgName = sName;
        setDirty(true);
        refreshImg();
      }
    }
  }

  public String getHelpURL() {
    return "PgFTPBSessSet.html";
  }

}

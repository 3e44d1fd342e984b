/*
 * Main page of an FTP session: host system, server, port, login, password, library, connection
 * retries, security mode and a prompt checkbox. onCarry either loads these controls from the
 * session scheme or writes them back. It maps the host-system Choice to numeric codes by comparing
 * item texts, and maps the security Choice to two scheme flags. greyComp locks the login fields
 * while prompt is checked and locks host and port while the third security entry is chosen.
 * itemStateChanged reruns that locking and adds or removes the templates page when the security
 * choice changes.
 */
package hob.ftpb.conf;

import hob.lau.SchSessFTP;
import hob.tools.CHM;
import hob.tools.Pg;
import hob.tools.ProveAid;
import hob.tools.ProveException;
import hob.tools.Sheet;
import hob.tools.TFHandler;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;

/**
 * Configuration Page that enables the user to configure the
 * config options of the FTP scheme.
 */
public class PgFTPBFront extends Pg implements ItemListener
 {
  /**
   * This font is shared by every instance. It is set on the first addNotify that finds a page
   * font, as that font in bold and 5 points larger (a 12-point base gives 17), and later pages
   * reuse it.
   */
  protected static Font fnt= null;
  protected Label lblSch, lblHostSys, lblSrvName,
   lblPort, lblLoginAs, lblPW, lblLib;
  protected Choice hostSys;
  protected TextField srvName, port, loginAs, password, library,
   connRetries;
  protected Checkbox prompt;
  protected Choice chSecurity;

  protected void init()
   {
    // The label is created here so that addNotify can style it; addNotify checks it for null, and
    // onAddComps later adds this same label to the panel.
    lblSch= new Label(getResString("\u0400") );
    setName(getResString("\u0401") );
   }

  public void addNotify()
   {
    super.addNotify();

    if (fnt == null)
     {
      fnt= getFont();
      if (fnt != null) fnt= new Font
       (fnt.getName(), Font.BOLD, fnt.getSize() + 5);
     }

    if (lblSch != null)
     {
      if (fnt != null) lblSch.setFont(fnt);
      // The blue colour is applied even when no base font was found.
      lblSch.setForeground(Color.blue);
     }
   }

  public void onCarry(boolean load)
   {
    super.onCarry(load);
    SchSessFTP schSessFTP=
     (SchSessFTP) ( (TieSch) getSheet().getTie() ).getScheme();

    if (load)
     {
      // Codes 0, 1, 5, 6 and 7 map to the five entries. Any other code leaves the current
      // selection as it is, which on a fresh Choice is the first entry added.
      if (schSessFTP.iHostSys == 0)
       hostSys.select(getResString("\u040f") );
      else if (schSessFTP.iHostSys == 1)
       hostSys.select(getResString("\u0402") );
      else if (schSessFTP.iHostSys == 5)
       hostSys.select(getResString("\u0410") );
      else if (schSessFTP.iHostSys == 6)
       hostSys.select(getResString("\u0411") );
      else if (schSessFTP.iHostSys == 7)
       hostSys.select(getResString("\u0412") );

      srvName.setText(schSessFTP.srvName);
      port.setText(Integer.toString(schSessFTP.iFTPport) );
      loginAs.setText(schSessFTP.loginAs);
      password.setText(schSessFTP.password);
      library.setText(schSessFTP.library);
      connRetries.setText(Integer.toString(schSessFTP.iConnRetries) );
      prompt.setState(schSessFTP.bPrompt);

      // SSL takes precedence if both flags are set; if neither is set, index 0 is selected.
      if (schSessFTP.bFTPSSLsecure) chSecurity.select(1);
      else if (schSessFTP.bFTPSSHsecure) chSecurity.select(2);
      else chSecurity.select(0);
     }
    else
     {
      // This reverses the load mapping by comparing item texts, so each of the five entries yields
      // its code, and iHostSys is left unchanged only if no text matches.
      if(hostSys.getSelectedItem().equals(getResString("\u040f")))
       schSessFTP.iHostSys= 0;
      else if(hostSys.getSelectedItem().equals(getResString("\u0402")) )
       schSessFTP.iHostSys= 1;
      else if(hostSys.getSelectedItem().equals(getResString("\u0410")) )
       schSessFTP.iHostSys= 5;
      else if(hostSys.getSelectedItem().equals(getResString("\u0411")) )
       schSessFTP.iHostSys= 6;
      else if(hostSys.getSelectedItem().equals(getResString("\u0412")) )
       schSessFTP.iHostSys= 7;

      schSessFTP.srvName= srvName.getText();
      // parseInt throws NumberFormatException on text that is not a plain integer, so the port and
      // retries fields must hold valid numbers when saving.
      schSessFTP.iFTPport= Integer.parseInt(port.getText() );
      schSessFTP.loginAs= loginAs.getText();
      schSessFTP.password= password.getText();
      schSessFTP.library= library.getText();
      schSessFTP.iConnRetries= Integer.parseInt(connRetries.getText() );
      schSessFTP.bPrompt= prompt.getState();
      // Both flags are cleared first so that at most one ends up true: index 1 sets SSL, index 2
      // sets SSH, and index 0 sets neither.
      schSessFTP.bFTPSSLsecure= false;
      schSessFTP.bFTPSSHsecure= false;

      if (chSecurity.getSelectedIndex() == 1)
       schSessFTP.bFTPSSLsecure= true;
      else if (chSecurity.getSelectedIndex() == 2)
       schSessFTP.bFTPSSHsecure= true;
     }
   }

  public void onAddComps()
   {
    super.onAddComps();

    setLayout(new GridBagLayout() );
    GridBagConstraints gbc= new GridBagConstraints();

    BorderPanel ftpSettings=
     new BorderPanel(getResString("\u0300") );
    ftpSettings.setLayout(new GridBagLayout() );
    try { ftpSettings.setBevelStyle(0);
     ftpSettings.setAlignStyle(0); }
    catch(PropertyVetoException pve) { }
    gbc.weightx= 1.0;
    gbc.weighty= 1.0;
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    gbc.gridheight= GridBagConstraints.REMAINDER;
    gbc.fill= GridBagConstraints.BOTH;
    // The top inset of 10 applies only to the bordered panel within the page; the per-row insets
    // are set next.
    gbc.insets= new Insets(10, 0, 0, 0);
    add(ftpSettings, gbc);

    gbc.insets= new Insets(0, 5, 0, 0);
    gbc.fill= GridBagConstraints.HORIZONTAL;
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    gbc.gridheight= 1;
    ftpSettings.add(lblSch, gbc);

    lblHostSys=
     new Label(getResString("\u0405") );
    gbc.weightx= 0.0;
    // Each row is a label (RELATIVE) followed by a control (REMAINDER). A right inset of 175 keeps
    // the Choices and number fields narrow, while the text fields use an inset of 5 and stretch.
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    ftpSettings.add(lblHostSys, gbc);

    hostSys= new Choice();
    gbc.weightx= 1.0;
    gbc.insets= new Insets(0, 0, 0, 175);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    ftpSettings.add(hostSys, gbc);
    hostSys.addItem(getResString("\u040f") );
    hostSys.addItem(getResString("\u0402") );
    hostSys.addItem(getResString("\u0410") );
    hostSys.addItem(getResString("\u0411") );
    hostSys.addItem(getResString("\u0412") );

    lblSrvName= new Label(getResString("\u0406") );
    gbc.weightx= 0.0;
    gbc.insets= new Insets(0, 5, 0, 0);
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    ftpSettings.add(lblSrvName, gbc);

    // This is only the initial text; onCarry with load replaces it with the scheme's server name.
    srvName= new TextField("localhost");
    gbc.weightx= 1.0;
    gbc.insets= new Insets(0, 0, 0, 5);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    ftpSettings.add(srvName, gbc);

    lblPort= new Label(getResString("\u0407") );
    gbc.weightx= 0.0;
    gbc.insets= new Insets(0, 5, 0, 0);
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    ftpSettings.add(lblPort, gbc);

    port= new TextField();
    gbc.weightx= 1.0;
    gbc.insets= new Insets(0, 0, 0, 175);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    ftpSettings.add(port, gbc);

    lblLoginAs= new Label(getResString("\u0408") );
    gbc.weightx= 0.0;
    gbc.insets= new Insets(0, 5, 0, 0);
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    ftpSettings.add(lblLoginAs, gbc);

    loginAs= new TextField();
    gbc.weightx= 1.0;
    gbc.insets= new Insets(0, 0, 0, 5);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    ftpSettings.add(loginAs, gbc);

    lblPW= new Label(getResString("\u0409") );
    gbc.weightx= 0.0;
    gbc.insets= new Insets(0, 5, 0, 0);
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    ftpSettings.add(lblPW, gbc);

    password= new TextField();
    gbc.weightx= 1.0;
    gbc.insets= new Insets(0, 0, 0, 5);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    ftpSettings.add(password, gbc);
    // The echo character masks the password on screen, while getText still returns the plain text
    // that onCarry stores in the scheme.
    password.setEchoChar('*');

    lblLib= new Label(getResString("\u040a") );
    gbc.weightx= 0.0;
    gbc.insets= new Insets(0, 5, 0, 0);
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    ftpSettings.add(lblLib, gbc);
    library= new TextField();
    gbc.weightx= 1.0;
    gbc.insets= new Insets(0, 0, 0, 5);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    ftpSettings.add(library, gbc);

    Label lbl=
     new Label(getResString("\u040b") );
    gbc.weightx= 0.0;
    gbc.insets= new Insets(0, 5, 0, 0);
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    ftpSettings.add(lbl, gbc);
    connRetries= new TextField();
    gbc.weightx= 1.0;
    gbc.insets= new Insets(0, 0, 0, 175);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    ftpSettings.add(connRetries, gbc);

    Label lblSec=
     new Label(getResString("\u040c") );
    gbc.weightx= 0.0;
    gbc.insets= new Insets(0, 5, 0, 0);
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    // A RELATIVE height makes the security row the next-to-last row, and the prompt checkbox, with
    // REMAINDER height, closes the panel.
    gbc.gridheight= GridBagConstraints.RELATIVE;
    ftpSettings.add(lblSec, gbc);
    chSecurity= new Choice();
    chSecurity.add(getResString("\u040d") );
    chSecurity.add("SSL/TLS");
    // The third entry exists only when CHM.isCompAvail(512) is true, and the index-2 checks in
    // onCarry, greyComp and itemStateChanged depend on that entry.
    if (CHM.isCompAvail(512) ) chSecurity.add("HOBLink SSH");
    chSecurity.select(0);
    gbc.weightx= 1.0;
    gbc.insets= new Insets(0, 0, 0, 175);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    ftpSettings.add(chSecurity, gbc);

    prompt= new Checkbox(getResString("\u040e") );
    gbc.insets= new Insets(0, 5, 0, 0);
    gbc.gridheight= GridBagConstraints.REMAINDER;
    ftpSettings.add(prompt, gbc);

    TFHandler.register(port, 1, 5);
    TFHandler.register(connRetries, 1, 3);
    // Every control reports to this page. Changes to host system, prompt and security also reach
    // the local itemStateChanged, and the key events go to Pg's handlers.
    hostSys.addItemListener(this);
    srvName.addKeyListener(this);
    port.addKeyListener(this);
    loginAs.addKeyListener(this);
    password.addKeyListener(this);
    library.addKeyListener(this);
    connRetries.addKeyListener(this);
    prompt.addItemListener(this);
    chSecurity.addItemListener(this);
   }

  public void greyComp(Component comp, boolean lock)
   {
    // For example, with prompt checked and an unlock request, the server name, login and password
    // stay locked; with prompt unchecked they unlock. In the same way, host system and port stay
    // locked while security index 2 is selected. A lock request is never undone.
    if ( ( (comp.equals(lblSrvName)) || (comp.equals(srvName)) ||
     (comp.equals(lblLoginAs)) || (comp.equals(loginAs)) ||
     (comp.equals(lblPW)) || (comp.equals(password)) ) && !lock ) lock= prompt.getState();
    // library fields keep the given lock
    else if ( (comp.equals(lblLib)) || (comp.equals(library)) );
    else if ( ( (comp.equals(lblHostSys)) || (comp.equals(hostSys)) ||
     (comp.equals(lblPort)) || (comp.equals(port)) ) && !lock )
      lock= (chSecurity.getSelectedIndex() == 2);

    // Every component, whichever branch matched, reaches Pg's greyComp with the resolved lock.
    super.greyComp(comp, lock);
   }

  public void onProve() throws ProveException
   {
    super.onProve();

    // The bounds passed are: server name 1 and 260, port 1 to 65534, login, password and library 0
    // and 260, and retries 0 to 999. A failed check ends onProve with a ProveException.
    ProveAid.proveStrFld(srvName, 1, 260);
    ProveAid.proveIntFld(port, 1, 65534);
    ProveAid.proveStrFld(loginAs, 0, 260);
    ProveAid.proveStrFld(password, 0, 260);
    ProveAid.proveStrFld(library, 0, 260);
    ProveAid.proveIntFld(connRetries, 0, 999);
   }

  public String getHelpURL()
   { return "PgFTPBFront.html"; }

  public void itemStateChanged(ItemEvent e)
   {
    // Pg's handler runs first for every item event; only the three controls checked below cause
    // changes to the page.
    super.itemStateChanged(e);
    Object o= e.getSource();

    if ( (o == hostSys) || (o == prompt) || (o == chSecurity) )
     {
      if (o == chSecurity)
       {
        Sheet sheet= getSheet();
        // SSH removes the templates page at index 2 when four tabs exist; the other choices insert
        // a new templates page at index 2 when fewer than four exist. The tab-count checks keep
        // repeated events from removing or adding twice.
        if (chSecurity.getSelectedIndex() == 2)
         { if (sheet.countTabs() == 4) sheet.removePage(2); }
        else
         { if (sheet.countTabs() < 4)
          sheet.addPage(new PgFTPBTmplts(), 2); }
       }

      // Running the greying again applies greyComp's prompt and security rules to the new state of
      // the controls.
      onGreyComps();
     }
   }
 }

/*
 * Expert-settings page of an FTP session. onAddComps builds its controls inside one bordered
 * panel, and onCarry moves their values between those controls and the session scheme reached
 * through the sheet's tie. greyComp decides which controls are locked, and onProve range-checks
 * the three numeric fields. Every control reports its edits to the page itself through key and
 * item listeners. onAddComps must run before onCarry, greyComp or onProve, because those methods
 * dereference the control fields it creates.
 */
package hob.ftpb.conf;

import hob.lau.SchSessFTP;
import hob.tools.Pg;
import hob.tools.ProveAid;
import hob.tools.ProveException;
import hob.tools.Spacer;
import hob.tools.TFHandler;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.TextField;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;

/**
 * Configuration Page that enables the user to set
 * expert settings for a FTP session.
 */
public class PgFTPBAdv extends Pg
 {
  /**
   * This label and pktSize are disabled as soon as they are created, and onProve checks the packet
   * size only while that field is enabled.
   */
  protected Label lblPktSize;
  protected TextField pktSize, timeOut, fileDelay;
  protected Checkbox confirm, stopOnErr, showErrMsg;
  protected Checkbox autoReplace, usePasvMode;
  /**
   * The selected index of this Choice (0 to 2, in the order the entries are added) is stored in
   * the scheme's line-end value exactly as it is.
   */
  protected Choice chLineEnding;

  protected void init()
  {
    setName(getResString("\u0600") );
  }

  /**
   * With load true the scheme values are loaded into the controls; with false the controls are
   * written back to the scheme.
   */
  public void onCarry(boolean load)
   {
    super.onCarry(load);
    // The cast chain needs the sheet's tie to be a TieSch whose scheme is a SchSessFTP; otherwise
    // a ClassCastException ends the carry before any value moves.
    SchSessFTP schSessFTP=
     (SchSessFTP) ( (TieSch) getSheet().getTie() ).getScheme();

    if (load)
     {
      pktSize.setText(Integer.toString(schSessFTP.iPktSize) );
      timeOut.setText(Integer.toString(schSessFTP.iTimeOut) );
      fileDelay.setText(Integer.toString(schSessFTP.iDelayBetFiles) );
      confirm.setState(schSessFTP.bConfirm);
      stopOnErr.setState(schSessFTP.bStopOnErr);
      showErrMsg.setState(schSessFTP.bShowErrMsg);
      autoReplace.setState(schSessFTP.bAutoReplace);
      usePasvMode.setState(schSessFTP.bUsePasvMode);
      // The Choice is selected by index, and it holds three entries, so a stored iLineEnd outside
      // 0 to 2 makes select throw IllegalArgumentException.
      chLineEnding.select(schSessFTP.iLineEnd);
     }
    else
     {
      // parseInt throws NumberFormatException on text that is not a plain integer, so each numeric
      // field must hold a valid number when saving. The disabled packet-size field is parsed as
      // well.
      schSessFTP.iPktSize= Integer.parseInt(pktSize.getText() );
      schSessFTP.iTimeOut= Integer.parseInt(timeOut.getText() );
      schSessFTP.iDelayBetFiles= Integer.parseInt(fileDelay.getText() );
      schSessFTP.bConfirm= confirm.getState();
      schSessFTP.bStopOnErr= stopOnErr.getState();
      schSessFTP.bShowErrMsg= showErrMsg.getState();
      schSessFTP.bAutoReplace= autoReplace.getState();
      schSessFTP.bUsePasvMode= usePasvMode.getState();
      schSessFTP.iLineEnd= chLineEnding.getSelectedIndex();
     }
   }

  public void onAddComps()
   {
    super.onAddComps();

    setLayout(new GridBagLayout() );
    GridBagConstraints gbc= new GridBagConstraints();

    // This single bordered panel spans the whole page, with REMAINDER set both ways, and every
    // control below goes into it. A veto from the style setters is ignored, which leaves the
    // panel's default style.
    BorderPanel pnl= new BorderPanel();
    pnl.setLayout(new GridBagLayout() );
    try { pnl.setBevelStyle(0);
     pnl.setIPadSides(15); }
    catch(PropertyVetoException pve) { }
    gbc.weightx= 1.0;
    gbc.weighty= 2.0;
    gbc.fill= GridBagConstraints.BOTH;
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    gbc.gridheight= GridBagConstraints.REMAINDER;
    add(pnl, gbc);

    lblPktSize= new Label(getResString("\u0601") );
    gbc.weightx= 0.0;
    gbc.weighty= 1.0;
    gbc.fill= GridBagConstraints.HORIZONTAL;
    gbc.gridwidth= 1;
    gbc.gridheight= 1;
    pnl.add(lblPktSize, gbc); lblPktSize.setEnabled(false);
    pktSize= new TextField();
    gbc.weightx= 1.0;
    // Each numeric row has three cells: a label (width 1), a field (RELATIVE, so it is next to
    // last) and a Spacer (REMAINDER) that closes the row.
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    pnl.add(pktSize, gbc); pktSize.setEnabled(false);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    pnl.add(new Spacer(), gbc);

    Label lbl= new Label(getResString("\u0602") );
    gbc.weightx= 0.0;
    gbc.gridwidth= 1;
    pnl.add(lbl, gbc);
    timeOut= new TextField();
    gbc.weightx= 1.0;
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    pnl.add(timeOut, gbc);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    pnl.add(new Spacer(), gbc);

    lbl= new Label(getResString("\u0607") );
    gbc.weightx= 0.0;
    gbc.gridwidth= 1;
    pnl.add(lbl, gbc);
    fileDelay= new TextField();
    gbc.weightx= 1.0;
    gbc.gridwidth= GridBagConstraints.RELATIVE;
    pnl.add(fileDelay, gbc);
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    pnl.add(new Spacer(), gbc);

    confirm= new Checkbox(getResString("\u0608") );
    pnl.add(confirm, gbc);
    stopOnErr= new Checkbox(getResString("\u0609") );
    pnl.add(stopOnErr, gbc);
    showErrMsg= new Checkbox(getResString("\u060c") );
    pnl.add(showErrMsg, gbc);
    autoReplace= new Checkbox(getResString("\u060a") );
    pnl.add(autoReplace, gbc);
    usePasvMode= new Checkbox(getResString("\u060b") );
    // A RELATIVE height makes this checkbox the next-to-last row, so the line-ending row, added
    // with REMAINDER height, becomes the last row.
    gbc.gridheight= GridBagConstraints.RELATIVE;
    pnl.add(usePasvMode, gbc);

    Label lblLineEnding= new Label(getResString("\u060d") );
    gbc.weightx= 0.0;
    gbc.gridwidth= 1;
    gbc.gridheight= GridBagConstraints.REMAINDER;
    pnl.add(lblLineEnding, gbc);
    chLineEnding= new Choice();
    gbc.weightx= 1.0;
    gbc.fill= GridBagConstraints.HORIZONTAL;
    gbc.gridwidth= GridBagConstraints.REMAINDER;
    chLineEnding.add(getResString("\u060e") );
    chLineEnding.add(getResString("\u060f") );
    chLineEnding.add(getResString("\u0610") );
    pnl.add(chLineEnding, gbc);

    TFHandler.register(pktSize, 1, 5);
    TFHandler.register(timeOut, 1, 5);
    TFHandler.register(fileDelay, 1, 3);
    pktSize.addKeyListener(this);
    timeOut.addKeyListener(this);
    fileDelay.addKeyListener(this);
    confirm.addItemListener(this);
    stopOnErr.addItemListener(this);
    showErrMsg.addItemListener(this);
    autoReplace.addItemListener(this);
    usePasvMode.addItemListener(this);
    chLineEnding.addItemListener(this);
   }

  public void greyComp(Component comp, boolean lock)
   {
    // passive mode is not available over SSH
    if (comp == usePasvMode && !lock)
     {
      // Only an unlock request is re-examined here: the checkbox unlocks only if the scheme's SSH
      // flag is false. A lock request passes through unchanged.
      SchSessFTP schSessFTP=
       (SchSessFTP) ( (TieSch) getSheet().getTie() ).getScheme();
      lock= schSessFTP.bFTPSSHsecure;
     }

    super.greyComp(comp, lock);
   }

  public void onProve() throws ProveException
   {
    super.onProve();

    // For example, with the field disabled the text 100 is not checked; with it enabled, 100 would
    // fail the 256 to 32000 bound. timeOut and fileDelay are checked in every case.
    if (pktSize.isEnabled() )
    ProveAid.proveIntFld(pktSize, 256, 32000);
    ProveAid.proveIntFld(timeOut, 1, 32767);
    ProveAid.proveIntFld(fileDelay, 0, 999);
   }

  public String getHelpURL()
   { return "PgFTPBAdv.html"; }
 }

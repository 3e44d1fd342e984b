/*
 * Shows and edits one member's rights in the FTP bundle: one checkbox for right 2 and one for each
 * scheme type from BundleFTP.getSchemeTypes(-1). onAddComps must build the checkboxes before
 * onCarry uses them; onCarry(true) fills them from the member, and onCarry(false) writes them back
 * to the bundle. A right inherited from elsewhere is shown as set and is never written. greyComp
 * reads the bundle that onCarry stored, and it locks such checkboxes and adds the owner's name to
 * the label.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.MemberFTP;
import hob.tools.Pg;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

import symantec.itools.awt.BorderPanel;

public class PgMemberRights extends Pg {

  Checkbox chkCreateFTP;
  Checkbox canCreate[];
  /**
   * Computed once per page; canCreate[i] is the checkbox for types[i], and every loop over either
   * array relies on that pairing.
   */
  int types[] = BundleFTP.getSchemeTypes( -1 );
  BundleFTP bundle;

  protected void init() {
    setName(getResString("\u0812"));
  }

///////////////////////////////////////////////////////////////////////////
  public void onCarry (boolean load) {
    // Fetched again on every carry, so greyComp and the helpers below always see the dialog's
    // current bundle.
    bundle = (BundleFTP)getSheet().getTie().getDlg().getProp("ftp.bundle");
    if (load) {
      // Rights are read from this member, but saving goes through bundle.setRight, not through the
      // member.
      MemberFTP mem = bundle.getMember(null);
      // right 2: create FTP sessions
      chkCreateFTP.setState(hasRightShown(mem, 2));
      for (int i = 0; i < types.length; i++)
         canCreate[i].setState(hasRightShown(mem, types[i]));
    }
    else {
      setRight(2, chkCreateFTP.getState());
      for (int i = 0; i < types.length; i++) 
        setRight(types[i], canCreate[i].getState());
    }
  }

///////////////////////////////////////////////////////////////////////////
  public void onAddComps() {
    setLayout(new BorderLayout());
    BorderPanel mainPane = new BorderPanel(0);
    mainPane.setLayout(new GridBagLayout());
    add(mainPane);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor =  gbc.NORTHWEST;
    gbc.weighty = 0.0;
    gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets.left = 6;
    chkCreateFTP = new Checkbox(getResString("\u0814"));
    chkCreateFTP.addItemListener(this);
    mainPane.add(chkCreateFTP, gbc);
    mainPane.add(new Label(getResString("\u0813")), gbc);

    Panel schemesPane = new Panel();
    schemesPane.setLayout(new GridLayout(0, 1));
    canCreate = new Checkbox[types.length];
    for (int i = 0; i < types.length; i++) {
      canCreate[i] = new Checkbox(BundleFTP.getSchemeLabel(types[i], true));
      canCreate[i].addItemListener(this);
      schemesPane.add(canCreate[i]);
    }
    schemesPane.setSize(schemesPane.getPreferredSize());
    gbc.fill = gbc.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.weightx = 4.0;
    gbc.weighty = 10.0;
    mainPane.add(schemesPane, gbc);
  }

  public void greyComp (Component comp, boolean lock) {
    // 28 marks a component that is not tied to a right
    int right = 28;
    if (comp == chkCreateFTP) right = 2;
    // Finds the scheme-type checkbox that matches comp and takes its right from the parallel types
    // array.
    for (int n = 0; n<canCreate.length; n++) {
      if (comp == canCreate[n]) {
        right = types[n];
        break;  
      }
    }
    if (right != 28 && bundle.hasRightInherited(right)) {
      String inheritStr = bundle.getRightsOwner(right);
      String label = ((Checkbox)comp).getLabel();
      // Removes the owner suffix added by an earlier call, so repeated greying does not pile up
      // suffixes: with "Upload (A)", "(" is at 7, substring(0, 6) gives "Upload", and the new
      // label becomes "Upload (B)".
      if (label.indexOf("(") != -1)
        label = label.substring(0, label.indexOf("(")-1);
      ((Checkbox)comp).setLabel(label + " (" + inheritStr + ")");
      // Forced on so an inherited right can never be edited here, whatever the caller asked.
      lock = true; 
    }
    super.greyComp(comp, lock);
  }

  public String getHelpURL() {
    return "PgFTPBMemRights.html";
  }

  private final boolean hasRightShown(MemberFTP mem, int right) {
    // An inherited right counts as granted regardless of the member's own value.
    return bundle.hasRightInherited(right) ? true : mem.hasRightAsIs(right);
  }

  private final void setRight(int right, boolean val) {
    // Inherited rights are left untouched, so the checkbox state is discarded for them.
    if (!bundle.hasRightInherited(right))
      bundle.setRight(right, val);
  }

}

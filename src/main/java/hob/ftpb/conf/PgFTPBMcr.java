/*
 * Edits the ordered list of macro commands held by a SchFTPBMcr scheme on a configuration page.
 * onCarry copies the scheme's command strings into the AWT list on load and writes the list back,
 * in display order, on store. The up, down, edit and delete buttons act on the selected row. The
 * add button opens a popup menu whose items pick a command type from FtpbPanel.cmdsInfo and open
 * the matching dialog. enableComp and greyComp keep the buttons in line with the list size and
 * selection after each change.
 */
package hob.ftpb.conf;

import hob.ftpb.FtpbPanel;
import hob.ftpb.SchFTPBMcr;
import hob.tools.Spacer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;

public class PgFTPBMcr extends PgFront 
                       implements ActionListener, ItemListener {

  /**
   * Bordered area holding the list, the up/down column and the button row; its bounds are also
   * used to place the add popup.
   */
  protected BorderPanel cmdsAttrs;

  protected List cmds;
  protected Button cmdUp;
  protected Button cmdDown;
 
  protected Panel btns;
  protected Button cmdAdd;
  protected Button cmdEdit;
  protected Button cmdDel;
    
  protected PopupMenu cmdsMenu;
  /**
   * One item per cmdsInfo row offered in the popup; each carries its row index as action command,
   * which actionPerformed parses back into addMacro's argument.
   */
  protected MenuItem[] cmdsMItems;


  protected void init() {
    setName(getResString("\u0700"));
  }

  public void onCarry(boolean load) {

    super.onCarry(load);

    // The tie is cast to TieSch and its scheme to SchFTPBMcr, so any other tie or scheme type here
    // throws ClassCastException.
    SchFTPBMcr schFtpbMcr = 
        (SchFTPBMcr)((TieSch)getSheet().getTie()).getScheme();

    if(load){  // set the properties in the dialog

        // Cleared first so that a repeated load does not append the commands a second time.
        cmds.removeAll();

        int cnt = schFtpbMcr.getNumCmds();

        for (int i = 0; i < cnt; i++) {
          cmds.add(schFtpbMcr.getCmd(i));
        }

        // Starts with the first command selected, if there is one, so that edit and delete have a target.
        if (cnt > 0)
          cmds.select(0);

    }else{ // get the properties from the dialog

        // Store replaces the scheme's commands wholesale, so the list order becomes the stored
        // order and deleted rows are dropped.
        schFtpbMcr.remAllCmds();
        int cnt = cmds.getItemCount();

        for (int i = 0; i < cnt; i++) {
          schFtpbMcr.addCmd(cmds.getItem(i));
        }


    }
  }
  
  public void onAddComps() {
    super.onAddComps();
    
    setLayout(new GridBagLayout());
    // The single constraints object is reused for every add below, so each field stays in force
    // until changed; that is why weights, fill and insets are reset before later components.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(10,5,0,5);

    gbc.fill = GridBagConstraints.HORIZONTAL;

    // name related components
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.gridheight = GridBagConstraints.RELATIVE;
    // RELATIVE width makes the label the next-to-last cell of its row, and the field added with
    // REMAINDER ends that row.
    add(createNameLbl(getResString("\u0209")), gbc);
    gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    add(createNameFld(), gbc);


    cmdsAttrs = new BorderPanel();
    cmdsAttrs.setLayout(new GridBagLayout());

    // A vetoed property change is ignored, leaving the panel with its default bevel and padding.
    try{
      cmdsAttrs.setBevelStyle(0);
      cmdsAttrs.setIPadTop(5);
      cmdsAttrs.setIPadSides(10);
    }catch(PropertyVetoException e) {
    }
    
    gbc.weighty = 1.0;

    gbc.insets = new Insets(0,0,0,0);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    add(cmdsAttrs, gbc);

    cmds = new List();

    gbc.insets = new Insets(5,0,5,5);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.gridheight = GridBagConstraints.RELATIVE;
    // RELATIVE width keeps the list next-to-last in the row, so the up/down column added with
    // REMAINDER sits to its right.
    cmdsAttrs.add(cmds, gbc);

    Panel updown = new Panel(new GridBagLayout());

    gbc.weightx = 0.0;
    gbc.weighty = 1.0;

    gbc.insets = new Insets(5,0,0,0);

    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    cmdsAttrs.add(updown, gbc);

    cmdUp = new Button("^");

    gbc.weighty = 0.0;
    gbc.weightx = 1.0;

    gbc.insets = new Insets(0,0,0,0);

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridheight = 1;

    updown.add(cmdUp, gbc);

    cmdDown = new Button("V");

    gbc.gridheight = GridBagConstraints.RELATIVE;
    updown.add(cmdDown, gbc);

    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    // With weighty 1 this spacer takes the spare height, which keeps the two arrow buttons at the
    // top of the column.
    updown.add(new Spacer(), gbc);

    btns = new Panel(new FlowLayout(FlowLayout.CENTER,30,5));

    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    cmdsAttrs.add(btns, gbc);

    cmdAdd  = new Button(getResString("\u050d")+" >");
    btns.add(cmdAdd);
    cmdEdit = new Button(getResString("\u050c"));
    btns.add(cmdEdit);
    cmdDel  = new Button(getResString("\u050e"));
    btns.add(cmdDel);

    gbc.weightx = 0.0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    cmdsAttrs.add(new Spacer(), gbc);


    cmdsMenu = new PopupMenu();

    cmdsMItems = new MenuItem[5];

    // Reads rows 0 to 4 of cmdsInfo, taking column 2 as the item label, so cmdsInfo needs at least
    // five rows.
    for (int i = 0; i < 5; i++) {
      cmdsMItems[i] = new MenuItem((String)FtpbPanel.cmdsInfo[i][2]);
      cmdsMItems[i].setActionCommand(Integer.toString(i));
      cmdsMItems[i].addActionListener(this);
      cmdsMenu.add(cmdsMItems[i]);
    }

    // AWT can only show a popup that has been added to a component, so it is attached to this
    // page.
    add(cmdsMenu);


    // An action event from the list is routed to editMacro; item events re-run enableComp.
    cmds.addActionListener(this);
    cmds.addItemListener(this);

    cmdUp.addActionListener(this);
    cmdDown.addActionListener(this);

    cmdAdd.addActionListener(this);
    cmdEdit.addActionListener(this);
    cmdDel.addActionListener(this);
  }

  public void greyComp(Component comp,boolean lock) {

    // The empty-list case is tested first: with no rows, up, down, edit and delete are locked
    // whatever lock was passed in. Otherwise up is locked on row 0 and down on the last row; for
    // example, with 4 rows and row 3 selected only down is locked. The method never unlocks.
    if((comp.equals(cmdUp) || comp.equals(cmdDown) || 
        comp.equals(cmdEdit) || comp.equals(cmdDel)) && cmds.getItemCount() <= 0) { 
      lock = true;
    } else if(comp.equals(cmdUp) && cmds.getSelectedIndex() == 0) {  
      lock = true;
    } else if(comp.equals(cmdDown) && cmds.getItemCount() - 1 == cmds.getSelectedIndex()) {  
      lock = true;
    }

    super.greyComp(comp,lock);

  }

  public void actionPerformed(ActionEvent e) {
    Object obj = e.getSource();

    if(obj.equals(cmdUp)) {

      upMacro();

    } else if(obj.equals(cmdDown)) {

        downMacro();

    } else if(obj.equals(cmdAdd)) {

        Rectangle thisBounds = getBounds();
        Rectangle attrBounds = cmdsAttrs.getBounds();
        Rectangle btnsBounds = btns.getBounds();
        Rectangle addBounds  = cmdAdd.getBounds();

        // The nested bounds are summed so the menu opens 3 pixels past the right edge of the add
        // button, level with the top of the button row.
        cmdsMenu.show(this,thisBounds.x+attrBounds.x+btnsBounds.x+addBounds.x+addBounds.width+3,
                           thisBounds.y+attrBounds.y+btnsBounds.y);

    } else if(obj.equals(cmdEdit) || obj.equals(cmds)) {

        editMacro();

    } else if(obj.equals(cmdDel)) {
       
        delMacro();

    } else {

        // popup menu item: action command holds the index into cmdsInfo
        addMacro(Integer.parseInt(e.getActionCommand()));

      }
  }

  public String getHelpURL() {
    return "PgFTPBMacro.html";
  }

  public void itemStateChanged(ItemEvent e){
     // Any selection change recomputes the button states.
     enableComp();
  }

  /**
   * Enables the four row buttons only when the list has rows, then narrows them. With no selection
   * it selects row 0. Up is disabled on the first row and down on the last. For example, a single
   * row leaves up and down disabled but edit and delete enabled.
   */
  protected final void enableComp() {
    boolean enable=true;

    if ( cmds.getItemCount()<=0 )
      enable=false; 

    cmdUp.setEnabled(enable);
    cmdDown.setEnabled(enable);
    cmdEdit.setEnabled(enable);
    cmdDel.setEnabled(enable);

    if(enable){
      if(cmds.getSelectedIndex()==-1)
        cmds.select(0);

      if(cmds.getSelectedIndex()==0)
        cmdUp.setEnabled(false);

      if(cmds.getSelectedIndex()==cmds.getItemCount()-1)
        cmdDown.setEnabled(false);
    }
  }

  protected final void upMacro() {

    setDirty(true);
    // Relies on a selection at index 1 or above, which enableComp provides by disabling up on row
    // 0. For example, in [a,b,c] with c selected, c is removed and re-added at 1, giving [a,c,b],
    // and row 1 is reselected.
    int index = cmds.getSelectedIndex();
    String tmp=cmds.getSelectedItem();
    cmds.remove(index);
    cmds.add(tmp,index-1);
    cmds.select(index-1);
    enableComp();

  }

  protected final void downMacro() {

    setDirty(true);
    // Re-adding at index+1 after the removal moves the item past its old neighbour. For example,
    // [a,b,c] with a selected becomes [b,c] and then [b,a,c].
    int index = cmds.getSelectedIndex();
    String tmp=cmds.getSelectedItem();
    cmds.remove(index);
    cmds.add(tmp,index+1);
    cmds.select(index+1);
    enableComp();

  }

  protected final void editMacro() {

    Dialog dlg = null;
    String cmdText = cmds.getSelectedItem();
    // The type is derived from the stored command text. Cases 1 to 5 pick the dialog; any other
    // value is reported on standard output and no dialog opens.
    int cmdType = FtpbPanel.getCmdType(cmdText);

    switch(cmdType){
        case 1:

          try{
            // The second argument is true here and false in addMacro. Cases 1 and 2 share DlgMcrFT
            // and differ only in the third argument. If construction throws, the method returns
            // without a dialog.
            dlg = new DlgMcrFT(this, true, true);
          }catch(Exception e){
            return;
          }
  
          break;

        case 2:

          try{
            dlg = new DlgMcrFT(this, true, false);
          }catch(Exception e){
            return;
          }
  
          break;

        case 3:  // wait

          dlg = new DlgMcrWait(this, true);

          break;

        case 4:  // sync

          try{
            dlg = new DlgMcrSync(this, true);
          }catch(Exception e){
            return;
          }

          break;

        case 5:  // ftp command

           dlg = new DlgMcrQuote(this, true);

           break;

        default:
            System.out.println("Invalid macro command in \"editMacro\"");
            return;
    }

    // Once setVisible returns, requestFocus puts keyboard focus back on this page.
    dlg.setVisible(true);
    requestFocus();

  }

  protected final void delMacro() {

    setDirty(true);
    // After the removal the same index holds the next command. If the removed row was the last one
    // (index equals the new count), the previous row is selected instead. For example, deleting
    // row 2 of 3 leaves a count of 2 and selects row 1. Deleting the only row leaves an empty
    // list, which enableComp then handles.
    int index = cmds.getSelectedIndex();
    cmds.remove(index);

    int cnt = cmds.getItemCount();

    if (cnt > 0) {

        if (index == cnt) {

          cmds.select(index - 1);

        } else {

          cmds.select(index);

        }
    }

    enableComp();

  }

  protected final void addMacro(int pos) {

    Dialog dlg = null;
    // pos is a popup item index. Column 1 of that cmdsInfo row holds the command type as an
    // Integer, which picks the dialog as in editMacro.
    int cmdType = ( (Integer)FtpbPanel.cmdsInfo[pos][1]).intValue();

    switch(cmdType){
        case 1:

          try{
            dlg = new DlgMcrFT(this, false, true);
          }catch(Exception e){
            return;
          }
  
          break;

        case 2:

          try{
            dlg = new DlgMcrFT(this, false, false);
          }catch(Exception e){
            return;
          }
  
          break;

        case 3:  // wait

          dlg = new DlgMcrWait(this, false);

          break;

        case 4:  // sync

          try{
            dlg = new DlgMcrSync(this, false);
          }catch(Exception e){
            return;
          }

          break;

        case 5:  // ftp command

           dlg = new DlgMcrQuote(this, false);

           break;

        default:
            System.out.println("Invalid macro command in \"addMacro\"");
            return;
    }

    dlg.setVisible(true);
    // Button states are recomputed after the dialog so they match whatever the list holds at that
    // point.
    enableComp();
    requestFocus();

  }

}

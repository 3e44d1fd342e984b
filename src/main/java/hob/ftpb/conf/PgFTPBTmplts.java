/*
 * Maintains the list of FTP session templates for a SchSessFTP scheme. vecTmplts holds SchSessFTP
 * objects whose index matches the row of the MList. Every change edits the vector first and then
 * rebuilds the list through fillList, which also refreshes the buttons through enableComp. onCarry
 * loads the vector from the scheme's cloneTemplateData and, on store, hands that same vector back
 * as g_vecTmplts. New templates take their iID from g_iNextID, and templates with iID 0 cannot be
 * deleted.
 */
package hob.ftpb.conf;

import hob.lau.SchSessFTP;
import hob.tools.MList;
import hob.tools.Pg;
import hob.tools.Spacer;

import java.awt.Button;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;

/**
 * Page to define session templates
 */
public class PgFTPBTmplts 
  extends Pg
  implements ActionListener,
             ItemListener {
  
  //----------------------------------------------------------------- Data Areas
  
  /**
   *    list of templates
   */
  protected MList list;

  /**
   *    move item up
   */
  protected Button up;
  /**
   *    move item down
   */
  protected Button down;
  /**
   *    add new item
   */
  protected Button nju;
  /**
   *    edit item
   */
  protected Button edit;
  /**
   *    delete selected item
   */
  protected Button delete;
  
  /**
   *    stored vector of templates
   */
  protected Vector vecTmplts = new Vector();
  
  //----------------------------------------------------------------- Methods
  /**
   *    init panel, set title
   */   
  protected void init() {
    setName(getResString("\u0500"));
  }

  public void onCarry(boolean load){

    super.onCarry(load);

    SchSessFTP schSessFTP  = 
      (SchSessFTP)((TieSch)getSheet().getTie()).getScheme();
    
    // On store the page's own vector object is assigned to the scheme, so later edits on this page
    // act on the vector the scheme then holds.
    if(load){
        // set the properties in dialog
        try{
           // If cloneTemplateData throws, the trace is printed, fillList is skipped and the
           // previous vector stays in place.
           vecTmplts = schSessFTP.cloneTemplateData();
           fillList(-1);  
        }catch(Exception e){
          e.printStackTrace();  
        }
    }else{
        // get the properties from dialog
        schSessFTP.g_vecTmplts = vecTmplts;
    }
  } 
  
  public void onAddComps() {
    super.onAddComps();
         
    // create UI components and place them
    setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    
    // main panel
    BorderPanel mainPnl = new BorderPanel();
      mainPnl.setLayout(new GridBagLayout());    
      try{
        mainPnl.setBevelStyle(0);      
        mainPnl.setIPadTop(15);
        mainPnl.setIPadSides(15);      
        mainPnl.setIPadBottom(50);    
      }catch(PropertyVetoException e){
      }    
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;        
    gbc.fill = GridBagConstraints.BOTH;                    
    gbc.gridwidth = GridBagConstraints.REMAINDER;    
    gbc.gridheight = GridBagConstraints.REMAINDER;    
    add(mainPnl,gbc);         
            
    // list of templates
    list = new MList(1,true);
      // MList(1,true) builds one column headed by the page-title resource. Sorting is switched off
      // so that rows keep vector order, which every index lookup below depends on. The column is
      // 300 wide.
      try{
        String[] headings = new String[1];
        headings[0] = getResString("\u0500");        
        list.setHeadings(headings);
        list.setAllowSorting(false);
        int[] sizes = new int[1];
        sizes[0] = 300;
        list.setColumnSizes(sizes);
      }catch(PropertyVetoException e){
      }          
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.gridheight = GridBagConstraints.REMAINDER;        
    mainPnl.add(list,gbc);

    Panel pnl;
    pnl = new Panel();
     // Eight equal grid cells: up, down, three spacers, then new, edit and delete, with 15 pixels
     // between them vertically.
     pnl.setLayout(new GridLayout(8,1,0,15));
    gbc.weightx = 0.0;
      gbc.insets = new Insets(0,10,0,0); 
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    mainPnl.add(pnl,gbc);

    up = new Button(getResString("\u050a"));
     pnl.add(up);
    down = new Button(getResString("\u050b"));
     pnl.add(down);
    pnl.add(new Spacer());
    pnl.add(new Spacer());
    pnl.add(new Spacer());
    nju = new Button(getResString("\u050f"));
     pnl.add(nju);
    edit = new Button(getResString("\u050c"));
     pnl.add(edit);
    delete = new Button(getResString("\u050e"));
     pnl.add(delete);

    // register listeners
    list.addItemListener(this);
    
    list.addActionListener(this);
    up.addActionListener(this);
    down.addActionListener(this);
    nju.addActionListener(this);
    edit.addActionListener(this);
    delete.addActionListener(this);
  }

  /**
  * supply grey capability
  */
  public void greyComp(Component comp,boolean lock){

    // Only tightens the lock, since each branch runs only when lock is false, so a lock already
    // asked for by the caller stays. Edit needs exactly one selected row. Delete needs exactly one
    // selected row, and that row must not hold a template with iID 0.
    int[] iSelIndexes = list.getSelectedRows();
    int iSize = list.getNumberOfRows();
    int iSel = list.getSelectedRow();
    boolean bEnable = (iSelIndexes.length == 1);

    // resolve enabling of buttons
    if(comp.equals(up) && !lock){
      lock = (!bEnable || iSel == 0 || iSel == (iSize-1));
    } 
    else if(comp.equals(down) && !lock){
      lock = (!bEnable || iSel == -1 || iSel >= (iSize-2));
    }
    else if(comp.equals(edit) && !lock){
      lock = !bEnable;
    }
    else if(comp.equals(delete) && !lock){
      // templates with id 0 must not be deleted
      boolean binaryTemplatePresent = false;
      for(int i = 0; i < iSelIndexes.length;i++){
        // Looks up the template by row index, which relies on rows matching vector positions.
        SchSessFTP tmplt = (SchSessFTP)vecTmplts.elementAt(iSelIndexes[i]);                               
        if(tmplt.iID == 0){
          binaryTemplatePresent = true;        
        }      
      }
      lock = (!bEnable || binaryTemplatePresent);          
    }      
      
    super.greyComp(comp,lock);
  }

  /**
  * help key
  */
  public String getHelpURL(){
    return "PgFTPBTmplts.html"; }
  
  /**
  *   item state changed
  */
  public void itemStateChanged(ItemEvent e){
    Object obj = e.getSource();    
    if(obj == list){
      // Runs under the page monitor, the same one moveItem holds, so button states are not
      // computed while a move is rebuilding the vector and the list.
      synchronized(this){
         enableComp();
      }
    }
  }  

  /**
  *   action performed
  */
  public void actionPerformed(ActionEvent e){
    Object obj = e.getSource();

    // An action event from the list itself is handled the same way as the edit button.
    if(obj == list){
       onEdit();
    }
    else if(obj == up){
       onUp();
    }
    else if(obj == down){
       onDown();
    }
    else if(obj == nju){
       onNew();
    }
    else if(obj == edit){
       onEdit();
    }
    else if(obj == delete){
       onDelete();
    }
  }

  //-------------------------------------------------------------
  // change logic
  //-------------------------------------------------------------
  
  /**
   *   fill list of templates
   */
  protected final void fillList(int selRow){
    // Rows are rebuilt from scratch, row i from element i, so list and vector indexes agree after
    // this call. A negative selRow leaves no row selected.
    list.clear();
    for(int i = 0; i< vecTmplts.size();i++){
      SchSessFTP tmplt = (SchSessFTP)vecTmplts.elementAt(i);                       
      list.addCell(i,0,tmplt.name);      
    }
    if(selRow >= 0){
        list.setSelectedRow(selRow);
    }else{
        list.deselectAll();     
    }
    enableComp();
  }
  
  /**
  *    move up
  */   
  protected final void onUp(){
    // get row
    int iSel = list.getSelectedRow();    
    // The guard covers both no selection (-1) and the top row.
    if(iSel <= 0){
      return;
    }
    // move item
    moveItem(iSel,iSel-1);

    // set focus
    if(!up.isEnabled()){
      // If the move left up disabled, focus moves to down, or to new when down is disabled too.
      if(down.isEnabled()) 
        down.requestFocus();      
      else
        nju.requestFocus(); 
    }
    // mark as dirty
    setDirty(true);      
  }
  
  /**
  *   move down
  */  
  protected final void onDown(){
    // get row
    int iSel = list.getSelectedRow();    
    // Returns when nothing is selected or the last row is selected, since there is no row below to
    // swap with.
    if((iSel == -1) || (iSel == list.getNumberOfRows() - 1)){
      return;
    }
    // move item
    moveItem(iSel,iSel+1);

    // set focus
    if(!down.isEnabled()){
      if(up.isEnabled()) 
        up.requestFocus();      
      else
        nju.requestFocus(); 
    }
    // mark as dirty
    setDirty(true);
  }

  /**
  *   new template
  */  
  protected final void onNew(){
    // cast to FTP-scheme
    SchSessFTP schSessFTP  = 
      (SchSessFTP)((TieSch)getSheet().getTie()).getScheme();

    // The new template starts as a clone of the scheme, reset by resetTemplate, and gets the next
    // ID. g_iNextID is advanced only when the dialog is accepted, so a cancelled dialog uses up no
    // ID.
    SchSessFTP tmplt = (SchSessFTP)schSessFTP.clone();
    tmplt.resetTemplate();
    tmplt.iID = schSessFTP.g_iNextID;

    // call dialog
    DlgFTTemplate dlg = new DlgFTTemplate(this, tmplt, list, -1);
    dlg.setVisible(true);

    // set global template if successful
    if(dlg.accepted){
      tmplt = dlg.tmplt;
      schSessFTP.g_iNextID++;

      // evaluate new index
      int iSel = list.getSelectedRow();
      // The template is placed after the selected row. For example, with 4 rows and row 1 selected
      // it goes to index 2, and row 2 is selected. With an empty list iSel becomes -1, so the
      // template goes to index 0 and fillList(-1) leaves nothing selected.
      if((iSel == -1) || (iSel == list.getNumberOfRows() - 1)){
        iSel = list.getNumberOfRows()-1;                    
      }else{
        iSel = iSel+1;
      }

      // add entry
      vecTmplts.insertElementAt(tmplt, (iSel >= 0)? iSel : 0);
      // fill list
      fillList(iSel);
      
      // mark as dirty
      setDirty(true);
    }       
  }


  /**
  *   edit template
  */  
  protected final void onEdit(){
    // get selected rows
    int[] iSelIndexes = list.getSelectedRows();
    int iSel = list.getSelectedRow();
    // Editing works only on a single selected row.
    if((iSel == -1) || iSelIndexes.length != 1){
        return;
    }
    
    // clone template
    SchSessFTP tmplt = (SchSessFTP)vecTmplts.elementAt(iSel);

    // call dialog
    DlgFTTemplate dlg = new DlgFTTemplate(this, (SchSessFTP)tmplt.clone(), list, iSel);
    // The dialog receives tmplt.clone() rather than the stored entry object. The vector slot is
    // replaced by dlg.tmplt only when the dialog is accepted.
    dlg.setVisible(true);
    // set global template if successful
    if(dlg.accepted){
      tmplt = dlg.tmplt; 
      vecTmplts.setElementAt(tmplt,iSel);
      // fill list
      fillList(iSel);                
      // mark as dirty
      setDirty(true);
    }
  }
  
  
  /**
  *   delete template
  */  
  protected final void onDelete(){
    // get selected rows
    int[] iSelIndexes = list.getSelectedRows();

    // avoid deletion of binary templates
    for(int i = 0; i < iSelIndexes.length;i++){
      // Only entries whose iID is not 0 are removed; entries with iID 0 stay in the vector.
      SchSessFTP tmplt = (SchSessFTP)vecTmplts.elementAt(iSelIndexes[i] - i);          
      if(tmplt.iID != 0){
        vecTmplts.removeElementAt(iSelIndexes[i] - i);                      
      }
    }
    
    // fill list
    fillList(-1);          

    // mark as dirty
    setDirty(true);    

    // set focus
    if(!delete.isEnabled()){
      // Because the list is rebuilt without a selection, focus moves to new if delete ended up
      // disabled.
      nju.requestFocus();
    }         
  }
    
  /**
   *    enable/disable components
   */
  protected final void enableComp(){
    // get selected rows
    int[] iSelIndexes = list.getSelectedRows();
    // Edit needs exactly one selected row. Delete accepts several rows, but none of them may hold
    // a template with iID 0.
    int iSize = list.getNumberOfRows();
    int iSel = list.getSelectedRow();
    boolean bEnable = (iSelIndexes.length == 1);
    
    // resolve enabling of buttons
    up.setEnabled(bEnable && (iSel != 0) && (iSel != iSize-1));
    down.setEnabled(bEnable && (iSel != -1) && (iSel < iSize-2));
    edit.setEnabled(bEnable);

    // templates with id 0 must not be deleted
    boolean binaryTemplatePresent = false;
    for(int i = 0; i < iSelIndexes.length;i++){
      SchSessFTP tmplt = (SchSessFTP)vecTmplts.elementAt(iSelIndexes[i]);
      if(tmplt.iID == 0){
          binaryTemplatePresent = true;        
      }      
    }    
    delete.setEnabled((iSelIndexes.length > 0) && !binaryTemplatePresent);
  }
  
  
  /**
  *   move item 
  */            
  protected final void moveItem(int iFrom,int iTo){
    // The entry is removed first, so iTo counts positions in the shortened vector; when iTo lies
    // past its end, the entry is appended. For example, with 3 templates, moving 1 to 2 leaves a
    // size of 2 after the removal, so the entry is appended as row 2.
    if(iFrom == iTo) 
      return;
    
    // lock complete move
    synchronized(this){
      // remove 
      SchSessFTP tmplt = (SchSessFTP)vecTmplts.elementAt(iFrom);            
      vecTmplts.removeElementAt(iFrom);        
      // insert/add                  
      if(iTo > (vecTmplts.size()-1)){
        vecTmplts.addElement(tmplt);
      }else{
        vecTmplts.insertElementAt(tmplt,iTo);
      }
      // fill list
      fillList(iTo);
    }
  }
}

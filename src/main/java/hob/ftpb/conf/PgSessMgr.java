/*
 * Provides a property page that edits a member's weight and a tree of named session groups, each
 * holding a list of sessions. onCarry(true) turns mem.groups into FigNodes whose data are the
 * stored PNodes, and onCarry(false) writes the tree into a freshly built node and stores the
 * weight in mem. Button actions change the selected group's PNode attributes (GrpName, GrpID,
 * next, CountSess and ID_n/LO_n pairs) and then refresh the two lists. Tree selection changes
 * arrive through vetoableChange and list selection changes through itemStateChanged, and both
 * regrey the controls. A session counts as available only while no group at any depth holds it,
 * and this is recomputed from the tree on every refresh.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.MemberFTP;
import hob.lau.SchemeSess;
import hob.lau.SchemeTag;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.Fig;
import hob.tools.FigNode;
import hob.tools.MessageDialog;
import hob.tools.PNode;
import hob.tools.Pg;
import hob.tools.TFHandler;

import java.awt.Button;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;

public class PgSessMgr extends Pg
	implements ActionListener, ItemListener, VetoableChangeListener
	{
	protected Label 		lblWeight;
	protected TextField 	txtWeight;
	/**
	 * Group tree: the root's data is a PNode holding only the top-level next counter, and each
	 * other node's data is that group's PNode.
	 */
	protected Fig tree;
	/**
	 * Root of the group tree, built anew on each load; updateGroups installs it in the tree, and
	 * writeTree starts from it on save.
	 */
	protected FigNode sessGroupsNode;
	protected Button 	btnNew;
	protected Button 	btnDelete;
	protected Button 	btnRename;
	protected Label 	lblSel;
	protected Label 	lblAvail;
	protected List 		listSel;
	protected List 		listAvail;
	protected Button 	btnAdd;
	protected Button 	btnRemove;
	private ScrollPane scrollTree;

	/**
	 * Set by onCarry from the dialog property ftp.bundle and used for every scheme lookup, so
	 * onCarry must run before any button or list action.
	 */
	private BundleFTP bundle;
	private MemberFTP mem;
	/**
	 * Text of the node last reported to vetoableChange; greyComp and greyLists compare it with the
	 * root label to tell whether the root is selected.
	 */
	private String lastNodeSel;
	private FigNode lastFigSel;
	/**
	 * Sessions shown in listSel, in the same sorted order, so listSel indexes can index this
	 * array; only getSessOfGrp assigns it, and toDelete reads it.
	 */
	private SchemeTag[] tags;
	//--------------------------------------------
	// init
	//--------------------------------------------
	protected void init()
		{
		setName(getResString("\u0809"));
		}

	//--------------------------------------------
	// onAddComps
	//--------------------------------------------
	public void onAddComps()
		{
		this.setLayout(new GridBagLayout());

		Panel pnlInherit = new Panel();
		BorderPanel pnlMain = new BorderPanel("", 0, 0);

		pnlInherit.setLayout(new GridBagLayout());
		pnlMain.setLayout(new GridBagLayout());
		

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill       = GridBagConstraints.BOTH;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weighty    = 1.0;
		gbc.weightx    = 1.0;
		this.add(pnlInherit, gbc);
		gbc.gridheight = 1;
		// The main panel gets ten times the vertical weight of the weight row, so nearly all extra
		// height goes to the group tree and session lists.
		gbc.weighty    = 10.0;
		this.add(pnlMain, gbc);

		gbc.weighty    = 0.0;
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.gridwidth  = 1;
		gbc.weightx    = 0.0;
		gbc.fill       = GridBagConstraints.NONE;
		// Weight
		lblWeight        = new Label(getResString("\u080a"));
		pnlInherit.add(lblWeight,        gbc);
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		gbc.weightx    = 1.0;
		gbc.insets = new Insets(0, 5, 0, 5);
		gbc.fill       = GridBagConstraints.HORIZONTAL;
        txtWeight = new TextField();
        txtWeight.addKeyListener(this);
		TFHandler.register(txtWeight, 1, 2);
        pnlInherit.add(txtWeight, gbc);

		
		// Construct session selection panel
		BorderPanel pnlGroups = new BorderPanel("", 0, 3);
		BorderPanel pnlSessions = new BorderPanel("", 0, 3);

		pnlGroups.setLayout(new GridBagLayout());
		pnlSessions.setLayout(new GridBagLayout());
		gbc.fill       = GridBagConstraints.BOTH;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.weighty    = 1.0;
		gbc.weightx    = 1.0;
		pnlMain.add(pnlGroups, gbc);
		pnlMain.add(pnlSessions, gbc);

		// Session Groups
		this.tree = new Fig(new FigNode(getResString("\u080d")));
		scrollTree = new ScrollPane();
		scrollTree.setBackground(tree.getBackground());
		// Selection changes in the tree reach vetoableChange, which keeps lastNodeSel, the button
		// states and both lists in step.
		tree.addVetoableChangeListener(this);
		scrollTree.add(tree);

		gbc.fill       = GridBagConstraints.BOTH;
		gbc.gridwidth  = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.insets     = new Insets(0, 5, 0, 0);
		gbc.weighty    = 1.0;
		gbc.weightx    = 4.0;
		pnlGroups.add(scrollTree, gbc);
		
		// Panel containing the group buttons
		Panel pnlBtns = new Panel();
		pnlBtns.setLayout(new GridBagLayout());
		// btnNew
		this.btnNew = new Button(getResString("\u050f"));
		gbc.insets = new Insets(10, 5, 0, 0);
		gbc.fill       = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
        gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.weighty    = 0.0;
		gbc.weightx    = 1.0;
		this.btnNew.addActionListener(this);
		pnlBtns.add(btnNew, gbc);


		// btnDelete
		this.btnDelete = new Button(getResString("\u050e"));
		gbc.fill       = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.weighty    = 0.0;
		gbc.weightx    = 1.0;
		this.btnDelete.addActionListener(this);
		pnlBtns.add(btnDelete, gbc);

		// btnRename
		this.btnRename = new Button(getResString("\u0900"));
		gbc.fill       = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weighty    = 0.0;
		gbc.weightx    = 1.0;
		this.btnRename.addActionListener(this);
		pnlBtns.add(btnRename, gbc);


		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.fill       = GridBagConstraints.BOTH;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weighty    = 1.0;
		gbc.weightx    = 1.0;
		pnlGroups.add(pnlBtns, gbc);


		// Labels
		this.lblAvail = new Label(getResString("\u080c"));
		gbc.fill       = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth  = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		gbc.weighty    = 0.0;
		gbc.weightx    = 1.0;
		pnlSessions.add(lblAvail, gbc);

		this.lblSel = new Label(getResString("\u080b"));
		gbc.fill       = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.weighty    = 0.0;
		gbc.weightx    = 1.0;
		pnlSessions.add(lblSel, gbc);

		// listAvail
		this.listAvail = new List();
		gbc.fill       = GridBagConstraints.BOTH;
		gbc.gridwidth  = 1;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weighty    = 1.0;
		gbc.weightx    = 1.0;
		this.listAvail.addItemListener(this);
		// Multiple mode lets several sessions be moved at once; action_Add reads every selected
		// name.
		this.listAvail.setMultipleMode(true);
		pnlSessions.add(listAvail, gbc);

		// Construct add/remove btn panel
		Panel pnlAddRemove = new Panel();
		pnlAddRemove.setLayout(new GridBagLayout());
		// btnAdd
		this.btnAdd = new Button(">>");
		gbc.fill       = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.weighty    = 0.0;
		this.btnAdd.addActionListener(this);
		pnlAddRemove.add(btnAdd, gbc);

		// btnRemove
		this.btnRemove = new Button("<<");
		gbc.fill       = GridBagConstraints.HORIZONTAL;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		this.btnRemove.addActionListener(this);
		pnlAddRemove.add(btnRemove, gbc);

		// Add button panel to selection panel
		gbc.fill       = GridBagConstraints.VERTICAL;
		gbc.gridwidth  = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weightx    = 0.0;
		gbc.weighty    = 1.0;
		pnlSessions.add(pnlAddRemove, gbc);

		// listSel
		this.listSel = new List();
		gbc.fill       = GridBagConstraints.BOTH;
		gbc.gridwidth  = GridBagConstraints.REMAINDER;
		this.listSel.setMultipleMode(true);
		this.listSel.addItemListener(this);
		pnlSessions.add(listSel, gbc);
		}

	//--------------------------------------------
	// onCarry
	//--------------------------------------------
	public void onCarry(boolean load)
		{
		// Bundle and member are fetched again on every carry, in either direction, so later
		// actions work on the member currently shown.
		bundle = (BundleFTP)getSheet().getTie().getDlg().getProp("ftp.bundle");
		TieMember tm = (TieMember)getSheet().getTie();
		mem = tm.mem;
		if(load)
			{
			sessGroupsNode = new FigNode("");

			// Weight
		    txtWeight.setText(Integer.toString(mem.iWeight));


            readTree(sessGroupsNode, mem.groups);
            
			// The root's next counter lives on a separate PNode set as the root's data, so
			// action_New draws top-level GrpIDs from it; e.g. next 5 gives the next top-level
			// group GrpID 5.
			int nextid = mem.groups.readInt("next", 0);
			PNode root = new PNode();
			root.writeInt("next", nextid, 0);
			sessGroupsNode.setData(root);

			updateGroups();
			try
			{
				// Starting with the root selected locks the group controls and makes the lists
				// show only ungrouped sessions.
				tree.setSelected(tree.getRoot());
			}
			catch (PropertyVetoException pve) {}

			// Matches greyLists for the root: listAvail empty and listSel filled with the sessions
			// that no group holds.
			listAvail.removeAll();
            updateAvailList(listSel);

			}
		else
			{
			// Weight
			if(txtWeight.getText().equals(""))
				mem.iWeight = 0;
			else
				mem.iWeight = Integer.parseInt(txtWeight.getText());
			// Write the "groups" fig tree to the mem.groups node.
			// The old node is removed and replaced by a completely new one.
			PNode node = mem.groups;
			// The groups node is deleted and re-created under the same name instead of being
			// edited, so groups removed in the tree leave no nodes behind.
			String name = node.getName();
			mem.getNode().delNode(name);
			PNode newNode = new PNode();
			mem.getNode().addNode(newNode);	
 			newNode.setName(name);
			node = newNode;
			
			writeTree(sessGroupsNode, node);
			// Copying the root's next counter into the new node keeps top-level IDs handed out
			// later from repeating earlier ones.
			PNode root = (PNode)sessGroupsNode.getData();
			int next = root.readInt("next", 0);
			node.writeInt("next", next, 0);
			mem.groups = node;
			}
		}

	//--------------------------------------------
	// updateGroups
	//--------------------------------------------
    public void updateGroups()
		{
		// Resets the root label and reinstalls the root so the tree shows nodes added since; it is
		// called after load and after each new group.
		sessGroupsNode.setText(tree, getResString("\u080d"));
        tree.setRoot(sessGroupsNode);
	 	   tree.getRoot().setExpanded(tree, true);
		}

	//--------------------------------------------
	// greyComp
	//--------------------------------------------
    public void greyComp(Component comp, boolean lock)
		{
		// Add needs a selection in listAvail, and Remove needs one in listSel; when those exist,
		// both still fall into the last branch, where every group and list control locks while the
		// root is selected.
		if(comp.equals(btnAdd) && listAvail.getSelectedIndexes().length == 0)
			lock = true;
		else if (comp.equals(btnRemove) && listSel.getSelectedIndexes().length == 0)
			lock = true;
		else if
			(
			(	comp.equals(btnDelete) ||
				comp.equals(btnAdd) ||
				comp.equals(btnRemove) ||
				comp.equals(lblSel) ||
				comp.equals(lblAvail) ||
				comp.equals(btnRename) ||
				comp.equals(listAvail) ||
				comp.equals(listSel))
			)
		{
			if(lastNodeSel != null && lastNodeSel.equals(getResString("\u080d")))
				lock = true;
		}
		super.greyComp(comp, lock);
		}

	//------------------------
	// getHelpURL
	//------------------------
    public String getHelpURL()
		{
		return "PgFTPBSessMgr.html";
		}

	//------------------------
	// isHelpShared
	//------------------------
	public boolean isHelpShared()
		{
		return true;
		}

	//------------------------
	// actionPerformed
	//------------------------
	public void actionPerformed(ActionEvent e)
		{
		// Every button marks the page dirty, even one whose action then changes nothing.
		setDirty(true);
		if(e.getSource().equals(btnNew))
			action_New();
		else if(e.getSource().equals(btnDelete))
			action_Delete();
		else if(e.getSource().equals(btnRename))
			action_Rename();
		else if(e.getSource().equals(btnAdd))
			action_Add();
		else if(e.getSource().equals(btnRemove))
			action_Remove();
		}

	//------------------------
	// action_New
	//------------------------
	private void action_New()
		{
		// A null val ends without a message, an empty val shows one message, and a name already
		// used by a direct child of the selected node shows another.
		DlgNewGroup dlg = new DlgNewGroup(AHM.getNearestFrame(this));
		dlg.setVisible(true);

		if(dlg.val == null)
			return;
		if(!dlg.val.equals(""))
			{
			FigNode insPoint = tree.getSelected();
			if(!isGroupAvail(insPoint, dlg.val))
				{
				FigNode newNode = new FigNode(dlg.val);

				// The new group goes under whichever node is selected, so groups can nest to any
				// depth.
				insPoint.addChild(newNode);
				try
					{
					tree.setSelected(newNode);
					}
				catch (PropertyVetoException pve) {}
				updateGroups();
				// A new group holds no sessions, so listSel is just cleared.
				getSessOfGrp(null);

				setDirty(true);

				// The parent's next counter supplies the GrpID and is then raised, so siblings get
				// distinct IDs; e.g. next 2 gives GrpID 2 and leaves next at 3.
				PNode nodeIns = (PNode)insPoint.getData();			// tree node to add under
				int nextID = nodeIns.readInt("next", 0);
				nodeIns.writeInt("next", nextID+1, 0);

				PNode nodeGrp = new PNode();						// tree node to be created
				newNode.setData(nodeGrp);
				nodeGrp.writeString("GrpName", dlg.val, "");
				// The new group starts its own next counter at 0 for subgroups and has no
				// CountSess, which reads as zero sessions.
				nodeGrp.writeInt("next", 0, 0);
				nodeGrp.writeInt("GrpID", nextID, 0);
				}
			else
				MessageDialog.messageBox(this, getResString("\u080e"), 65537);
			}
		else
			MessageDialog.messageBox(this, getResString("\u0811"), 65537);
		}

	//------------------------
	// isGroupAvail
	//------------------------
	private boolean isGroupAvail(FigNode node, String name)
		{
		// Returns true when a direct child of node already bears name, ignoring case, so Sales and
		// sales clash; deeper levels are not checked.
		for(int n=0;n<node.getChildCount();n++)
			{
			FigNode fnode = node.getChildAt(n);
			String groupName = fnode.getText();
			if(groupName.equalsIgnoreCase(name))
				return true;
			}
		return false;
		}

	//------------------------
	// action_Delete
	//------------------------
	private void action_Delete()
		{
		FigNode delPoint = tree.getSelected();
		// The root cannot be deleted, so pressing Delete with it selected does nothing.
		if(!delPoint.equals(tree.getRoot()))
			{
			try
				{
				// Removing the FigNode drops its subgroups as well, and because availability is
				// derived from the tree, their sessions return to the available list.
				delPoint.delete(tree);
				FigNode newPoint = tree.getSelected();
				// The tree chooses the new selection; if that is the root, its PNode has no
				// CountSess, so listSel comes out empty before greyLists fills it again.
				PNode nodeGrp = (PNode)newPoint.getData();		      // group node now selected
				getSessOfGrp(nodeGrp);
            updateAvailList(listAvail);
            greyLists();
				setDirty(true);
				}
			catch (PropertyVetoException pve) {}
			}
		}

	//------------------------
	// action_Rename
	//------------------------
	private void action_Rename()
		{
		FigNode renamePoint = tree.getSelected();

		DlgNewGroup dlg = new DlgNewGroup(AHM.getNearestFrame(this));
		dlg.setTitle(getResString("\u0900"));
		// The dialog opens with the current name filled in.
		dlg.fldVal.setText(renamePoint.getText());
		dlg.setVisible(true);

		if(dlg.val == null)
			return;
		if(!dlg.val.equals(""))
			{
			renamePoint = tree.getSelected();
			// Only the node's siblings are checked, and the node itself is among them, so keeping
			// the same name, even with changed case, shows the duplicate message.
			if(!isGroupAvail(renamePoint.getParent(), dlg.val))
				{
				PNode group = (PNode)renamePoint.getData();
				// The name goes into the PNode, which writeTree saves, and into the FigNode, which
				// the tree displays.
				group.writeString("GrpName", dlg.val, "");

				renamePoint.setText(tree, dlg.val);
				}
			else
				MessageDialog.messageBox(this, getResString("\u080e"), 65537);
			}
		else
			MessageDialog.messageBox(this, getResString("\u0811"), 65537);

		}

	//------------------------
	// action_Add
	//------------------------
	private void action_Add()
		{
		FigNode sel = tree.getSelected();
		PNode nodeGrp = (PNode)sel.getData();			// tree node supposed to get new sessions

		// listAvail is sorted by display name rather than in tag order, so each chosen name is
		// matched back to its tag through getSessTag.
		String[] sessions = listAvail.getSelectedItems();
		SchemeTag[] tags = getAvailSess();
		// New entries are appended after the existing ones; e.g. CountSess 2 and three chosen
		// sessions write ID_2 to ID_4 and LO_2 to LO_4, then CountSess 5.
		int nextSess = nodeGrp.readInt("CountSess", 0)-1;
		for(int i=0; i< sessions.length; i++)
			{
			SchemeTag sess = getSessTag(tags, sessions[i]);
			nextSess++;
			nodeGrp.writeInt("ID_"+Integer.toString(nextSess), sess.schemeID, 0);
			nodeGrp.writeString("LO_"+Integer.toString(nextSess), sess.member, mem.getMID());
			}
		nodeGrp.writeInt("CountSess",nextSess+1,0);
		
		// Refreshing listAvail drops the sessions just added, because isSessInGrp now finds them
		// in this group.
		updateAvailList(listAvail);
		getSessOfGrp(nodeGrp);
		}

	//------------------------
	// toDelete
	//------------------------
	private boolean toDelete(int[] selIndex, int sessID, String owner)
		{
		// selIndex holds listSel indexes, which map to tags because getSessOfGrp filled listSel
		// from tags in the same order; an entry matches on scheme ID and on exactly equal owner
		// text.
		for(int i=0; i<selIndex.length; i++)
			{
			if(tags[selIndex[i]].schemeID == sessID && tags[selIndex[i]].member.equals(owner))
				return true;
			}
		return false;
		}


	//------------------------
	// action_Remove
	//------------------------
	private void action_Remove()
		{

		FigNode sel = tree.getSelected();
		PNode nodeGrp = (PNode)sel.getData();			// tree node to remove sessions from
		int[] indexOfSel = listSel.getSelectedIndexes();
		int sessID;
		String owner;

		// Copy all attributes to a new temporary node and remove attributes from old node.
		// After this copy back all attributes except the currently selected sessions for deletion.
		int countsess = nodeGrp.readInt("CountSess", 0);
		// Entries are read back from copyGroup after nodeGrp's ID_n and LO_n attributes have been
		// deleted.
		PNode copyGroup = (PNode)nodeGrp.clone();
		// Delete attr of old node
		for(int n=0; n<countsess; n++)
			{
			nodeGrp.delAttr("ID_"+Integer.toString(n));
			nodeGrp.delAttr("LO_"+Integer.toString(n));
			}
		// Copy back attr
		int nCount = 0;
		// Kept entries are renumbered from 0 with no gaps; e.g. four entries with entries 1 and 3
		// selected keep 0 and 2 as ID_0 and ID_1, and CountSess becomes 2.
		for(int n=0; n<countsess; n++)
			{
			sessID = copyGroup.readInt("ID_"+Integer.toString(n), 0);
			owner = copyGroup.readString("LO_"+Integer.toString(n), mem.getMID());
			if(!toDelete(indexOfSel, sessID,owner))
				{
				nodeGrp.writeInt("ID_"+Integer.toString(nCount), sessID, 0);
				nodeGrp.writeString("LO_"+Integer.toString(nCount), owner, mem.getMID());
				nCount++;
				}
			}
		// Finally write count
		nodeGrp.writeInt("CountSess", nCount, 0);

		updateAvailList(listAvail);
		getSessOfGrp(nodeGrp);
		}

	//------------------------
	// itemStateChanged
	//------------------------
    public void itemStateChanged(ItemEvent e)
		{
		// List selections decide whether greyComp allows Add and Remove, so the page regreys on
		// each change.
		onGreyComps();
		}

	//------------------------
	// vetoableChange
	//------------------------
     public void vetoableChange(PropertyChangeEvent e) throws java.beans.PropertyVetoException
		{
		// Records the new selection and refreshes the page; no exception is thrown, so no
		// selection change is ever vetoed.
		FigNode sel = (FigNode)e.getNewValue();
		lastNodeSel = sel.getText();
		lastFigSel = sel;
		onGreyComps();
		// The selected session group changed
		greyLists();
		}

	//------------------------
	// greyLists
	//------------------------
	 private void greyLists()
		{
		// With the root selected, listAvail is emptied and listSel lists every ungrouped session;
		// with a group selected, listSel shows that group's sessions and listAvail the ungrouped
		// ones. The root is recognised by its label text.
		if(lastNodeSel != null && lastNodeSel.equals(getResString("\u080d")))
			{
			listAvail.removeAll();
            updateAvailList(listSel);
			}
		else
			{
			getSessOfGrp((PNode)lastFigSel.getData());
			updateAvailList(listAvail);
			}		
		}

	//------------------------
	// getSessOfGrp
	//------------------------
	private void getSessOfGrp(PNode node)
		{
		// listSel is cleared first, so a null node leaves it empty; in that case tags keeps its
		// previous value.
		listSel.removeAll();

		if(node == null)
			return;
		int countsess = node.readInt("CountSess", 0);
		int sessID;
		String owner;
		Vector tmp = new Vector();

		for(int n=0; n<countsess; n++)
			{
			sessID = node.readInt("ID_"+Integer.toString(n), 0);
			owner = node.readString("LO_"+Integer.toString(n), mem.getMID());
			// Entries whose scheme the bundle no longer returns are skipped, so they stay stored
			// in the node but are neither shown nor put in tags.
			SchemeSess sess = (SchemeSess)bundle.getSchemeAsIs(-0x4000,sessID, owner);
			if(sess != null)
				tmp.addElement(new SchemeTag(sess));
			}
		tags = new SchemeTag[tmp.size()];
		
		for(int n=0; n<tmp.size(); n++)
			tags[n] = (SchemeTag)tmp.elementAt(n);

		// tags is sorted before listSel is filled from it, which keeps list indexes and tags
		// aligned for toDelete.
		SchemeTag.sort(tags, false);
		
		for(int i=0; i<tags.length; i++)
			listSel.add(tags[i].name);
		}

	//------------------------
	// getAvailSess
	// Sessions which are not in any session group. Sessions for which
	// isSessRep() is true are not included.
	//------------------------
	private SchemeTag[] getAvailSess()
		{
		Vector sessTags = new Vector();

		// Builds a new array on each call from the schemes the bundle returns, leaving out any
		// held by a group at any depth and any whose isSessRep is true; this local tags hides the
		// field.
		SchemeTag[] tags = bundle.getSchemes(-0x4000, 2, false);
		for(int n=0; n<tags.length; n++)
			{
			SchemeSess schemeSess = (SchemeSess)bundle.getSchemeAsIs(-0x4000,tags[n].schemeID,tags[n].member);
			if(!isSessInGrp(sessGroupsNode, tags[n].schemeID, tags[n].member) && !schemeSess.isSessRep())
				sessTags.addElement(tags[n]);
			}
		SchemeTag[] tagsAvail = new SchemeTag[sessTags.size()];
		for(int n=0 ;n<sessTags.size(); n++)
			tagsAvail[n] = (SchemeTag)sessTags.elementAt(n);
		return tagsAvail;
		}

	//------------------------
	// updateAvailList
	//------------------------
	private void updateAvailList(List list)
		{
		list.removeAll();
		
		SchemeTag[] tags = getAvailSess();
		String[] sessNames = new String[tags.length];
		// Get session names to display
		for(int n=0; n<tags.length; n++)
			{
			// Display names come from getLaunchSess; once sorted they lose their link to the tags,
			// so callers match names back through getSessTag.
			SchemeSess sess = bundle.getLaunchSess(tags[n].schemeID, tags[n].member);
			sessNames[n] = sess.getSessName();
			}
		// Sort and add to the given list
		CHM.sort(sessNames, null);
		for(int i=0; i<sessNames.length; i++)
		    list.add(sessNames[i]);
		}

	//------------------------
	// isSessInGrp
	// Check if a certain session is already contained in a group
	//------------------------
	private boolean isSessInGrp(FigNode groups, int sessID, String owner)
		{
		// Walks every group below groups depth first, reading each PNode's ID_n and LO_n entries;
		// the owner match ignores case, unlike toDelete. Only children are examined, so the root's
		// own PNode is never read.
		for(int n=0; n<groups.getChildCount(); n++)
			{
			// node contains the groups
			FigNode fnode = groups.getChildAt(n);
			PNode node = (PNode)fnode.getData();
			// groups may contain sessions, check if session exists
			if(node != null)
				{
				int countsess = node.readInt("CountSess", 0);
				for(int s=0; s<countsess; s++)
					{
				    int schemeID = node.readInt("ID_"+Integer.toString(s), 0);
					String member = node.readString("LO_"+Integer.toString(s), mem.getMID());
					if(schemeID == sessID && owner.equalsIgnoreCase(member))
						return true;	
					}
				}			
			
			if(fnode.getChildCount() > 0)
				{
				if(isSessInGrp(fnode, sessID, owner))
					return true;
				}
			}
		return false;
		}

	//------------------------
	// getSessTag
	//------------------------
	public SchemeTag getSessTag(SchemeTag[] tags, String name)
		{
		// Linear search by display name that returns the first tag whose launch session name
		// matches exactly, or null when none does.
		for(int i=0; i<tags.length; i++)
			{
			SchemeSess sess = bundle.getLaunchSess(tags[i].schemeID, tags[i].member);
			String sessName = sess.getSessName();
			if(sessName.equals(name))
				return tags[i];
			}
		return null;
		}

	//------------------------
	// readTree
	//------------------------
	private void readTree(FigNode groups, PNode node)
		{
		// Each child PNode of node becomes a group whose name is parsed into GrpID and written
		// back, so a non-numeric name throws NumberFormatException; the stored PNode itself
		// becomes the FigNode's data, so later edits write into it.
		Enumeration e = node.enumNodes();
		while(e.hasMoreElements())
			{
		    String nStr = (String)e.nextElement();
		    PNode data = node.getNode(nStr);
		    data.writeInt("GrpID", new Integer(nStr), 0);
			FigNode newNode = new FigNode(data.readString("GrpName",""));
		    newNode.setData(data);
			groups.addChild(newNode);
			// Recursing into the group's own PNode rebuilds nested groups; a group without child
			// nodes adds nothing.
			Enumeration e2 = node.enumNodes();
			if (e2.hasMoreElements())
			       readTree(newNode, data);
			}
		}

	//------------------------
	// writeTree
	//------------------------
	private void writeTree(FigNode groups, PNode node)
		{
		// Each group becomes a new PNode named by its GrpID in decimal, holding only CountSess,
		// next, GrpName and the ID_n and LO_n pairs, so no other attributes of a group node are
		// saved.
		for(int n=0; n<groups.getChildCount(); n++)
			{
			FigNode fnode = groups.getChildAt(n);
			PNode nodeGrp = (PNode)fnode.getData();
			String groupName = nodeGrp.readString("GrpName","");
			PNode tmp = new PNode();
			tmp.setName(new Integer(nodeGrp.readInt("GrpID", 0)).toString());
			int countsess = nodeGrp.readInt("CountSess", 0);
			tmp.writeInt("CountSess", countsess, 0);
			int nextid = nodeGrp.readInt("next", 0);
			tmp.writeInt("next", nextid, 0);
			tmp.writeString("GrpName", groupName, "");
			for(int s=0; s<countsess; s++)
				{
				int sessID = nodeGrp.readInt("ID_"+Integer.toString(s), 0);
				String owner = nodeGrp.readString("LO_"+Integer.toString(s), mem.getMID());
				tmp.writeInt("ID_"+Integer.toString(s), sessID, 0);
				tmp.writeString("LO_"+Integer.toString(s), owner, mem.getMID());
				}
			node.addNode(tmp);
			// Subgroups are written into the node just added, found again by that GrpID name; the
			// next counters keep sibling IDs distinct.
			if(fnode.getChildCount() > 0)
				writeTree(fnode, node.getNode(new Integer(nodeGrp.readInt("GrpID", 0)).toString()));
			}
		}  
	}

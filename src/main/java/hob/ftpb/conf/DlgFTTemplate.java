/*
 * Modal dialog that edits one FTP template: its name, a list of local/remote wildcard mappings and
 * the send and receive option strings. After addNotify builds the ProveAid, onCarry(true) copies
 * the template into the controls. onProve rejects a name already used by another row of the
 * template list. onCarry(false) writes the controls back into tmplt, truncating long text, and
 * sets accepted. Wildcard rows are added and edited through DlgFTWildcardMap over the same wcList,
 * and the options through DlgFTFTPOpt on a clone that replaces tmplt only when accepted, while
 * enableComp keeps the wildcard controls in step with tmplt.iID and the list selection.
 */
package hob.ftpb.conf;

import hob.lau.SchSessFTP;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.MList;
import hob.tools.ProveAid;
import hob.tools.ProveException;
import hob.tools.Proveable;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;

public final class DlgFTTemplate extends Dialog
		implements Proveable, ActionListener, ItemListener {
	/**
	 * Created in addNotify; onAddComps asks it for the OK and Cancel buttons, so it must exist
	 * before the components are built.
	 */
	protected ProveAid proveAid;
	/**
	 * Backs isDirty and setDirty; set to true at the end of each load in onCarry(true).
	 */
	protected boolean dirty;

	/**
	 * Set true only by onCarry(false) after the controls are written back, so the caller can tell
	 * an accepted dialog from one closed without it.
	 */
	public boolean accepted = false;

	/**
	 * May be replaced by the accepted copy from DlgFTFTPOpt, after which the object passed to the
	 * constructor no longer receives the edits, so callers read this field once the dialog closes.
	 */
	public SchSessFTP tmplt;

	/**
	 * List of all templates with names in column 0; only read here, for the duplicate-name check.
	 */
	protected MList tmpltList;

	/**
	 * Row of tmpltList holding the template being edited; validateTemplateName skips it so a
	 * template may keep its own name.
	 */
	protected int iSel;

	/**
	 * DlgFTWildcardMap takes this same bundle from its parent.
	 */
	public ResourceBundle resSet;

	protected TextField name;

	/**
	 * One row per mapping, local wildcard in column 0 and remote in column 1; the child wildcard
	 * dialogs read rows from this same list.
	 */
	protected MList wcList;
	protected Button wcAdd, wcEdit, wcDel;

	/**
	 * Show tmplt's send and receive option text; refreshed when DlgFTFTPOpt is accepted and
	 * written back, truncated, by onCarry(false).
	 */
	protected Label sendOpts;
	protected Button sendBrws;
	protected Label recvOpts;
	protected Button recvBrws;
	protected Button help;

	/*
	 * construtor
	 */
	public DlgFTTemplate(PgFTPBTmplts pg, SchSessFTP t, MList ml, int sel) {
		// Modal, owned by the nearest frame of the template page.
		super(AHM.getNearestFrame(pg), true);
		tmplt = t;
		tmpltList = ml;
		iSel = sel;
		resSet = pg.getRes();
	}

	/*
	 * cria o ProveAid e carrega os dados nos componentes
	 */
	public final void addNotify() {
		super.addNotify();
		proveAid = new ProveAid(this, false, this);
		proveAid.carry();
	}

	/*
	 * implementa prove
	 */
	public final boolean isDirty() {
		return dirty;
	}
	public final void setDirty(boolean b) {
		dirty = b;
	}
	/*
	 * onAddComps
	 */
	public final void onAddComps() {
		// o proprio
		setSize(CHM.getResourceDim(resSet, "\u0501"));

		AHM.centerComponent(this);

		setBackground(SystemColor.control);

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		Panel mainPnl = new Panel(new GridBagLayout());

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(20, 10, 10, 10);
		gbc.fill = GridBagConstraints.BOTH;
		// RELATIVE width leaves the last column free for the button panel added at the end, and
		// REMAINDER height lets the main panel span every row.
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		add(mainPnl, gbc);

		Label lbl = new Label(CHM.getResourceString(resSet, "\u0510") + ":");
		// The same gbc is reused for every component, so each block resets only the constraints it
		// changes and inherits the rest from the block above; reordering blocks changes the
		// layout.
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		mainPnl.add(lbl, gbc);

		name = new TextField();
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 5);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		mainPnl.add(name, gbc);

		BorderPanel wcPnl = new BorderPanel(CHM.getResourceString(resSet, "\u0503"));
		wcPnl.setLayout(new GridBagLayout());
		// A vetoed property is skipped and the layout continues with the remaining settings.
		try {
			wcPnl.setBevelStyle(0);
			wcPnl.setAlignStyle(0);
			wcPnl.setPaddingTop(25);
			wcPnl.setIPadSides(10);
		}
		catch(PropertyVetoException e) {
		}

		// A weighty of 2.0 gives the wildcard box twice the spare height of the options box below
		// it, which uses 1.0.
		gbc.weighty = 2.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		mainPnl.add(wcPnl, gbc);

		wcList = new MList(2, true);
		try {
			String[] headings =
				new String[] {	CHM.getResourceString(resSet, "\u0504"),
									CHM.getResourceString(resSet, "\u0505")};

			wcList.setHeadings(headings);
			// With sorting off, the row order is the insertion order, which is the order
			// onCarry(false) writes back to vecWCmaps.
			wcList.setAllowSorting(false);

			int[] sizes = new int[] {235, 235};
			wcList.setColumnSizes(sizes);
		}
		catch(PropertyVetoException e) {
		}

		gbc.weighty = 1.0;
		gbc.insets = new Insets(0, 0, 10, 0);
		gbc.gridheight = GridBagConstraints.RELATIVE;
		wcPnl.add(wcList, gbc);

		Panel wcBtnPanel = new Panel(new FlowLayout(FlowLayout.CENTER, 60, 0));

		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		wcPnl.add(wcBtnPanel, gbc);

		wcAdd = new Button(CHM.getResourceString(resSet, "\u050d"));
		wcBtnPanel.add(wcAdd);
		wcEdit = new Button(CHM.getResourceString(resSet, "\u050c"));
		wcBtnPanel.add(wcEdit);
		wcDel = new Button(CHM.getResourceString(resSet, "\u050e"));
		wcBtnPanel.add(wcDel);

		BorderPanel opts = new BorderPanel(CHM.getResourceString(resSet, "\u0511"));
		opts.setLayout(new GridBagLayout());
		try {
			opts.setBevelStyle(0);
			opts.setAlignStyle(0);
			opts.setIPadSides(10);
		}
		catch(PropertyVetoException e) {
		}

		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		mainPnl.add(opts, gbc);

		lbl = new Label(CHM.getResourceString(resSet, "\u0512") + ":");
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 1;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		opts.add(lbl, gbc);

		BorderPanel sendOptsPnl = new BorderPanel();
		sendOptsPnl.setLayout(new GridLayout());
		try {
			sendOptsPnl.setBevelStyle(0);
		}
		catch(PropertyVetoException e) {
		}
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 10);
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		opts.add(sendOptsPnl, gbc);

		sendOpts = new Label();
		sendOptsPnl.add(sendOpts);

		sendBrws = new Button("...");
		gbc.weightx = 0.0;
		gbc.insets = new Insets(5, 0, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		opts.add(sendBrws, gbc);

		lbl = new Label(CHM.getResourceString(resSet, "\u0513") + ":");
		gbc.gridwidth = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridheight = GridBagConstraints.REMAINDER;
		opts.add(lbl, gbc);

		BorderPanel recvOptsPnl = new BorderPanel();
		recvOptsPnl.setLayout(new GridLayout());
		try {
			recvOptsPnl.setBevelStyle(0);
		}
		catch(PropertyVetoException e) {
		}
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 10);
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		opts.add(recvOptsPnl, gbc);

		recvOpts = new Label();
		recvOptsPnl.add(recvOpts);

		recvBrws = new Button("...");
		gbc.weightx = 0.0;
		gbc.insets = new Insets(5, 0, 0, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		opts.add(recvBrws, gbc);

		// os botoes
		Panel btnPnl = new Panel(new GridLayout(9, 1, 0, 25));
		// Nine grid rows for three buttons keep each button to a ninth of the column height,
		// stacked from the top.
		gbc.insets = new Insets(20, 0, 0, 10);
		gbc.fill = GridBagConstraints.VERTICAL;
		// REMAINDER puts the button column to the right of the main panel.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(btnPnl, gbc);

		btnPnl.add(proveAid.makeOkButton(CHM.getResourceString(resSet, "\u0514")));
		btnPnl.add(proveAid.makeCancelButton(CHM.getResourceString(resSet, "\u0515")));
		help = new Button(CHM.getResourceString(resSet, "\u051b"));
		btnPnl.add(help);

		setTitle(CHM.getResourceString(resSet, "\u0502"));

		wcList.addItemListener(this);
		wcList.addActionListener(this);
		wcAdd.addActionListener(this);
		wcEdit.addActionListener(this);
		wcDel.addActionListener(this);
		sendBrws.addActionListener(this);
		recvBrws.addActionListener(this);
		help.addActionListener(this);
	}

	/*
	 * onProve
	 */
	public final void onProve() throws ProveException {
		// name
		ProveAid.proveStrFld(name, 0, 50);
		// Names compare ignoring case against every other row: with rows Daily and Backup and iSel
		// 1, daily is rejected because of row 0, while backup passes because row 1 is skipped.
		if (! validateTemplateName(name.getText()))
			throw new ProveException(CHM.getResourceString(resSet, "\u0506"), name);
	}

	/*
	 * onCarry
	 */
	public final void onCarry(boolean b) {
		// true loads tmplt into the controls; false stores the controls back into tmplt.
		if(b) {
			name.setText(tmplt.name);
			// Cleared first so a reload does not append to rows already shown.
			wcList.clear();
			for(int i = 0; i < tmplt.vecWCmaps.size(); i++) {
				// Each element of vecWCmaps is a two-element String array, local at 0 and remote
				// at 1.
				String[] wc = (String[])tmplt.vecWCmaps.elementAt(i);
				wcList.addCell(i, 0, wc[0]);
				wcList.addCell(i, 1, wc[1]);
			}
			sendOpts.setText(tmplt.sendOpts);
			recvOpts.setText(tmplt.recvOpts);

			setDirty(true);
		}
		else {
			String val;

			val = name.getText();
			// Text of 50 or more characters is cut to its first 50; a 60-character name keeps
			// characters 0 to 49.
			val = (val.length() < 50) ? val: val.substring(0, 50);
			tmplt.name = val;

			// The vector is rebuilt from the list rows in display order, so list edits and
			// deletions replace the old contents.
			tmplt.vecWCmaps.removeAllElements();
			for(int i = 0; i < wcList.getNumberOfRows(); i++) {
				String local  = wcList.getCellText(i, 0);
				String remote = wcList.getCellText(i, 1);
				String[] wcMaps = new String[2];
				wcMaps[0] = local;
				wcMaps[1] = remote;
				tmplt.vecWCmaps.addElement(wcMaps);
			}
			val = sendOpts.getText();
			// Option strings are capped the same way at 128 characters.
			val = (val.length() < 128) ? val: val.substring(0, 128);
			tmplt.sendOpts = val;

			val = recvOpts.getText();
			val = (val.length() < 128) ? val: val.substring(0, 128);
			tmplt.recvOpts = val;

			accepted = true;
		}
	}

	/*
	 * onGreyComps
	 */
	public final void onGreyComps() {
		// grey os componentes
		enableComp();
	}

	/*
	 * realiza a acao
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();

		// The new row goes at the index equal to the current row count, so with 3 rows it becomes
		// row 3, and it is made the only selection so enableComp sees exactly one selected row.
		if(obj == wcAdd) {
			// -1 makes DlgFTWildcardMap start with empty fields and compare against every existing
			// row.
			DlgFTWildcardMap dlg = new DlgFTWildcardMap(this, wcList, -1);
			dlg.setVisible(true);
			if(dlg.getAccepted()) {
				int index = wcList.getNumberOfRows();
				wcList.addCell(index, 0, dlg.getLocalWC());
				wcList.addCell(index, 1, dlg.getRemoteWC());

				wcList.deselectAll();
				wcList.setSelectedRow(index);

				enableComp();
			}
		}
		else if(obj == wcEdit || obj == wcList) {
			// An action event from the list itself is handled like the Edit button; the selected
			// index lets the child preload that row and skip it in its duplicate check.
			int index = wcList.getSelectedRow();
			DlgFTWildcardMap dlg = new DlgFTWildcardMap(this, wcList, index);
			dlg.setVisible(true);
			if(dlg.getAccepted()) {
				wcList.addCell(index, 0, dlg.getLocalWC());
				wcList.addCell(index, 1, dlg.getRemoteWC());

				wcList.setSelectedRow(index);

				enableComp();
			}
		}
		else if(obj == wcDel) {
			onDel();
		}
		else if(obj == sendBrws) {
			// The option dialog works on a clone, so closing it without acceptance leaves tmplt as
			// it was; on acceptance the whole edited copy replaces tmplt, not only its option
			// fields.
			DlgFTFTPOpt dlg = new DlgFTFTPOpt(this, (SchSessFTP)tmplt.clone(), true);
			dlg.setVisible(true);
			if (dlg.accepted) {
				tmplt = dlg.tmplt;
				sendOpts.setText(tmplt.sendOpts);
			}
		}
		else if(obj == recvBrws) {
			DlgFTFTPOpt dlg = new DlgFTFTPOpt(this, (SchSessFTP)tmplt.clone(), false);
			dlg.setVisible(true);
			if (dlg.accepted) {
				tmplt = dlg.tmplt;
				recvOpts.setText(tmplt.recvOpts);
			}
		}
		else if (obj.equals(help)) {
			CHM.showDoc(resSet, "DlgFTTmplt.html");
		}
	}
	/*
	 * itemState Changed
	 */
	public void itemStateChanged(ItemEvent e) {
		Object obj = e.getSource();
		// Selection changes in the wildcard list re-evaluate which buttons are enabled.
		if(obj == wcList)
			enableComp();
	}
	/*
	 * onDel
	 */
	protected void onDel() {
		// Rows are copied out, the selected ones removed, and the list rebuilt from what is left.
		Vector tmp = new Vector();
		for(int i = 0; i < wcList.getNumberOfRows(); i++) {
			String[] wcMap = new String[2];
			wcMap[0] = wcList.getCellText(i, 0);
			wcMap[1] = wcList.getCellText(i, 1);
			tmp.addElement(wcMap);
		}

		final int[] iSelIndexes = wcList.getSelectedRows();
		for(int i = 0; i < iSelIndexes.length; i++) {
			// Each earlier removal shifts later elements down by one, so the i-th index is reduced
			// by i: with indexes 1 and 3, element 1 goes first and original row 3 then sits at 2.
			// This holds when the indexes come in ascending order.
			tmp.removeElementAt(iSelIndexes[i] - i);
		}

		// Rebuilt from row 0 so the remaining rows get contiguous indexes.
		wcList.clear();
		for(int i = 0; i < tmp.size(); i++) {
			String[] wcMap = (String[])tmp.elementAt(i);
			wcList.addCell(i, 0, wcMap[0]);
			wcList.addCell(i, 1, wcMap[1]);
		}

		enableComp();
	}
	/*
	 * validateTemplateName()
	 */
	protected boolean validateTemplateName(String newTmpltName) {
		// Returns false at the first other row whose name matches ignoring case; an empty list
		// gives true.
		for(int i = 0; i < tmpltList.getNumberOfRows(); i++) {
			String tmpltName = tmpltList.getCellText(i, 0);
			if(i != iSel && tmpltName.equalsIgnoreCase(newTmpltName)) {
				return false;
			}
		}
		return true;
	}
	/*
	 * enableComp
	 */
	protected void enableComp() {
		// Everything is disabled first, so nothing in the wildcard area is enabled unless
		// tmplt.iID is above zero.
		wcList.setEnabled(false);

		wcAdd.setEnabled(false);
		wcEdit.setEnabled(false);
		wcDel.setEnabled(false);

		if(tmplt.iID > 0) {
			wcList.setEnabled(true);

			wcAdd.setEnabled(true);

			// Edit needs exactly one selected row and Delete at least one; with two rows selected
			// only Delete is enabled.
			final int[] indexes = wcList.getSelectedRows();
			if(indexes.length == 1) {
				wcEdit.setEnabled(true);
			}

			if(indexes.length >= 1) {
				wcDel.setEnabled(true);
			}
		}
	}
}

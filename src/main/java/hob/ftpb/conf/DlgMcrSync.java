/*
 * Builds a Synchronize line from a local folder, a remote folder and a direction, and puts it into
 * the macro list of the owning PgFTPBMcr page. ProveAid, created in addNotify, is given this class
 * as its Proveable; onAddComps builds the widgets, onProve checks both folder fields, and onCarry
 * either parses the selected line into the fields or writes the preview label's text into the
 * list. updateViewCmd rebuilds that preview after key releases, button presses and direction
 * changes. The local folder can be picked with a DirChooser, and the remote one with a DlgMcrFT
 * routine that is handed the field to fill.
 */
package hob.ftpb.conf;

import hob.ftpb.FtpbPanel;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.DirChooser;
import hob.tools.ProveAid;
import hob.tools.ProveException;
import hob.tools.Proveable;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;

/**
 * Macro list box sync command dialog class.
 */
public class DlgMcrSync extends Dialog implements Proveable, ActionListener, ItemListener, KeyListener {

	private ProveAid proveAid;
	private boolean dirty;
	/**
	 * Owning macro page; its cmds list supplies the line to edit and receives the saved one.
	 */
	private PgFTPBMcr pgMcr;
	/**
	 * True to overwrite the selected line, false to insert a new one below it.
	 */
	private boolean edit;

	private ResourceBundle resFTPB, resFTPBconf;

	// Components:
	private Button btnHelp;

	// "View" panel:
	private Label viewCmd;

	// "Info" panel:
	private BorderPanel borderInfo;
	private TextField tfLclFolder;
	private Button btnLclBrws;
	private TextField tfRemFolder;
	private Button btnRemBrws;
	private Choice chDirection;

	public DlgMcrSync(PgFTPBMcr pgMcr, boolean edit) throws Exception {
		super(AHM.getNearestFrame(pgMcr), true);
		this.pgMcr = pgMcr;
		this.edit = edit;
		resFTPB = CHM.getResourceBundle("hob.ftpb.res.ResFTPB");
		resFTPBconf = pgMcr.getRes();
	}

	@Override
	public final void addNotify() {
		// Created before onAddComps can run, since the OK and Cancel buttons come from proveAid,
		// and before super.addNotify makes the peer.
		proveAid = new ProveAid(this, false, this);
		proveAid.carry();
		super.addNotify();
	}

	public final boolean isDirty() {
		return dirty;
	}

	public final void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public final void onAddComps() {

		setSize(CHM.getResourceDim(resFTPBconf, "\u070b"));
		AHM.centerComponent(this);
  		setBackground(SystemColor.control);

  		setLayout(new GridBagLayout());

  		setTitle(CHM.getResourceString(resFTPB, "\u011f"));

  		// "Info" panel:
  		borderInfo = new BorderPanel(CHM.getResourceString(resFTPBconf, "\u070f"));
  		borderInfo.setLayout(new GridBagLayout());
  		try {
	  		borderInfo.setBevelStyle(0);
			borderInfo.setAlignStyle(0);
	  		borderInfo.setIPadSides(5);
		} catch (PropertyVetoException pve) {}

		// Each add copies the constraints, so this object is reused and adjusted field by field
		// for every component.
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets.bottom = 5;
		add(borderInfo, gbc);

	  	// "OK", "Cancel" and "Help" panels:
	  	Panel panelBtns = new Panel();
	  	panelBtns.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));

	  	gbc.weightx = 1.0;
	  	gbc.weighty = 0.0;
	  	gbc.gridheight = GridBagConstraints.RELATIVE;
	  	gbc.fill = GridBagConstraints.HORIZONTAL;
	  	gbc.insets.bottom = 0;
	  	add(panelBtns, gbc);

	  	panelBtns.add(proveAid.makeOkButton(CHM.getResourceString(resFTPBconf, "\u0514")));
	  	panelBtns.add(proveAid.makeCancelButton(CHM.getResourceString(resFTPBconf, "\u0515")));

		btnHelp = new Button(CHM.getResourceString(resFTPBconf, "\u051b"));
		panelBtns.add(btnHelp);

	  	// Create the "View" panel:
	  	BorderPanel view = new BorderPanel();
	  	view.setLayout(new GridLayout(1, 1));
	  	try {
	  		view.setBevelStyle(0);
	  		view.setIPadTop(5); view.setIPadBottom(5); view.setIPadSides(5);
	  	} catch (PropertyVetoException pve) {}

	  	viewCmd = new Label();
	  	view.add(viewCmd);

	  	gbc.gridheight = GridBagConstraints.REMAINDER;
	  	add(view, gbc);

	  	// Fill the "Info" panel:
		gbc.weightx = 0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		borderInfo.add(new Label(CHM.getResourceString(resFTPBconf, "\u070c")), gbc);

		tfLclFolder = new TextField();
		gbc.weightx = 1.0;
		// The text field takes a RELATIVE width with a 5-pixel right gap, and the browse button's
		// REMAINDER width then closes the row.
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.right = 5;

		borderInfo.add(tfLclFolder, gbc);
		btnLclBrws = new Button("...");
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.right = 0;
		borderInfo.add(btnLclBrws, gbc);

		// Note: gbc.insets.right is not reset for the next label;
		//		 it keeps its last value (0).

		gbc.gridwidth = 1;
		// RELATIVE height here and REMAINDER height for the direction row stack the local, remote
		// and direction rows in that order.
		gbc.gridheight = GridBagConstraints.RELATIVE;
	  	borderInfo.add(new Label(CHM.getResourceString(resFTPBconf, "\u070d")), gbc);

	  	tfRemFolder = new TextField();
	  	gbc.weightx = 1.0;
	  	gbc.gridwidth = GridBagConstraints.RELATIVE;
	  	gbc.fill = GridBagConstraints.HORIZONTAL;
	  	gbc.insets.right = 5;

	  	borderInfo.add(tfRemFolder, gbc);
		btnRemBrws = new Button("...");
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.right = 0;
		borderInfo.add(btnRemBrws, gbc);

		// Note: gbc.insets.right is not reset for the next label;
		//		 it keeps its last value (0).

	  	gbc.gridwidth = 1;
	  	gbc.gridheight = GridBagConstraints.REMAINDER;
	  	borderInfo.add(new Label(CHM.getResourceString(resFTPBconf, "\u0712")), gbc);

		chDirection = new Choice();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// The right inset of 250 keeps the direction choice narrow instead of letting it fill the
		// row.
		gbc.insets.right = 250;

		borderInfo.add(chDirection, gbc);
		// Item order matters: updateViewCmd writes index 0 as "To remote" and index 1 as "From
		// remote", and loading maps back the same way.
		chDirection.addItem(CHM.getResourceString(resFTPBconf, "\u0714"));
		chDirection.addItem(CHM.getResourceString(resFTPBconf, "\u0715"));
		chDirection.select(0);

		// Add listeners to components:
	  	tfLclFolder.addKeyListener(this);
	  	btnLclBrws.addActionListener(this);
	  	tfRemFolder.addKeyListener(this);
	  	btnRemBrws.addActionListener(this);
		chDirection.addItemListener(this);
	  	btnHelp.addActionListener(this);
	}

	// From interface Proveable:
	public final void onProve() throws ProveException {
		// At least one character in length:
		ProveAid.proveStrFld(tfLclFolder, 1, 260);
		ProveAid.proveStrFld(tfRemFolder, 1, 260);
	}

	// From interface Proveable:
	public final void onCarry(boolean load) {
		if (load) {
			// Set to be dirty since this may be a new command.
			setDirty(true);
			if (edit) {
				String cmd = pgMcr.cmds.getSelectedItem();
				viewCmd.setText(cmd);
				String args[] = FtpbPanel.getCmdArgs(FtpbPanel.getCmdType(cmd), cmd);
				// Only a line that splits into exactly three arguments is loaded. Each argument
				// loses its first and last character, which are the quotes updateViewCmd writes
				// around it.
				if (args != null && args.length == 3) {
					args[0] = args[0].substring(1, args[0].length() - 1);
					args[1] = args[1].substring(1, args[1].length() - 1);
					args[2] = args[2].substring(1, args[2].length() - 1);
					tfLclFolder.setText(FtpbPanel.convertString(args[0], load));
					tfRemFolder.setText(FtpbPanel.convertString(args[1], load));
					// Any converted direction text other than "From remote" selects index 0.
					chDirection.select(FtpbPanel.convertString(args[2], load).equals("From remote") ? 1 : 0);
				}
			}
			updateViewCmd();
		}
		else {
			// On save, editing overwrites the selected line and adding inserts below it. An index
			// of -1 puts the new line at 0. The preview is rebuilt first, since the fields can
			// change without a key press.
			updateViewCmd();
			int idx = pgMcr.cmds.getSelectedIndex();
			if (edit)
				pgMcr.cmds.replaceItem(viewCmd.getText(), idx);
			else
				pgMcr.cmds.add(viewCmd.getText(), ++idx);
			pgMcr.cmds.select(idx);
			pgMcr.setDirty(true);
		}
	}

	// From interface Proveable:
	public final void onGreyComps() { }

	// Auxillary methods & members:

	protected final void updateViewCmd() {
		String cmdName = "", lclDir = "", remDir = "", direc = "";

		cmdName = "Synchronize";

		lclDir = FtpbPanel.convertString(tfLclFolder.getText(), false);
		remDir = FtpbPanel.convertString(tfRemFolder.getText(), false);
		// An index of -1, from a choice with no selection, leaves the direction empty.
		switch(chDirection.getSelectedIndex()) {
			case 0:
				direc = FtpbPanel.convertString("To remote", false);
				break;
			case 1:
				direc = FtpbPanel.convertString("From remote", false);
				break;
			default:
				break;
		}

		Object args[] = new Object[] {cmdName, lclDir, remDir, direc};
		// For example, local C:\a, remote /b and index 1 give Synchronize ("C:\a", "/b", "From
		// remote") when convertString leaves the texts unchanged.
		String str = "{0} (\"{1}\", \"{2}\", \"{3}\")";
		str = CHM.msgFormat(str, args);
		viewCmd.setText(str);
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == btnLclBrws) {
			// The chooser starts at the current field text; only a non-null selection replaces
			// that text.
			DirChooser dlg = new DirChooser(AHM.getNearestFrame(pgMcr), CHM.getResourceString(resFTPB, "\u011f"), tfLclFolder.getText(), false);
			AHM.centerComponent(dlg);
			dlg.setVisible(true);
			if (dlg.getSelDir() != null) tfLclFolder.setText(dlg.getSelDir());
		}
		else if (evt.getSource() == btnRemBrws) {

			// Remote browsing is delegated, passing the field that should receive the chosen
			// folder.
			DlgMcrFT.onRemBrowse(pgMcr, this, tfRemFolder, true);
		}
		else if (evt.getSource().equals(btnHelp))
	    	CHM.showDoc(resFTPBconf, "FtpbDlgMcrSync.html");

		// Runs after every button, because browsing changes field text without any key event that
		// would refresh the preview.
		updateViewCmd();
	}

    @Override
    public void keyTyped(KeyEvent evt) { }
    @Override
    public void keyPressed(KeyEvent evt) { }
    @Override
    public void keyReleased(KeyEvent evt) { updateViewCmd(); }
	@Override
	public void itemStateChanged(ItemEvent evt) { updateViewCmd(); }
	
}

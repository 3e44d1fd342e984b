/*
 * Edits a Wait line such as Wait (5 Seconds), a delay in seconds or milliseconds, in the macro
 * list of the owning PgFTPBMcr page. As in the other macro dialogs, ProveAid is created in
 * addNotify with this class as its Proveable. onAddComps lays out a time field, two radio
 * checkboxes, a button column and a preview label; onProve checks the number, and onCarry loads or
 * saves the line. The preview is rebuilt on key releases and on a change of unit, and on save its
 * text becomes the list line. The value is written as typed, with no convertString call and no
 * quotes.
 */
package hob.ftpb.conf;

import hob.ftpb.FtpbPanel;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveAid;
import hob.tools.ProveException;
import hob.tools.Proveable;
import hob.tools.TFHandler;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dialog;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;

/**
 * Macro list box wait command dialog class.
 */
public class DlgMcrWait extends Dialog implements Proveable, ActionListener, ItemListener, KeyListener {

	private ProveAid proveAid;
	private boolean dirty;
	private PgFTPBMcr pgMcr;
	private boolean edit;

	private ResourceBundle resFTPB, resFTPBconf;

	// Components:
	private Button btnHelp;

	// "View" panel:
  	private Label viewCmd;

  	// "Info" panel:
	private TextField tfTime;
	/**
	 * Both belong to one CheckboxGroup, so selecting one deselects the other; cbSeconds starts
	 * selected.
	 */
	private Checkbox cbSeconds, cbMillis;

	public DlgMcrWait(PgFTPBMcr pgMcr, boolean edit) {
		super(AHM.getNearestFrame(pgMcr), true);
		this.pgMcr = pgMcr;
		this.edit = edit;
		resFTPB = CHM.getResourceBundle("hob.ftpb.res.ResFTPB");
		resFTPBconf = pgMcr.getRes();
	}

	@Override
	public final void addNotify() {
		// Must run before onAddComps uses proveAid for the OK and Cancel buttons, and before the
		// peer is created.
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

		setSize(CHM.getResourceDim(resFTPBconf, "\u0705"));
		AHM.centerComponent(this);
  		setBackground(SystemColor.control);

		setLayout(new GridBagLayout());

		setTitle(CHM.getResourceString(resFTPB, "\u011f"));

		GridBagConstraints gbc = new GridBagConstraints();

		BorderPanel timePnl = new BorderPanel(0);
		timePnl.setLayout(new GridBagLayout());
		try {
			timePnl.setIPadTop(5); timePnl.setIPadBottom(5); timePnl.setIPadSides(5);
		} catch (PropertyVetoException pve) {}

		gbc.weightx = 0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 1;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 0, 0);
		timePnl.add(new Label(pgMcr.getResString("\u0708")), gbc);

		// Starts at 0 so the field is never blank before the user types.
		tfTime = new TextField("0");
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.insets = new Insets(0, 10, 0, 30);
		timePnl.add(tfTime, gbc);

		gbc.insets = new Insets(0, 0, 0, 0);
		CheckboxGroup cbg = new CheckboxGroup();
		cbSeconds = new Checkbox(pgMcr.getResString("\u0706"), cbg, true);
		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		timePnl.add(cbSeconds, gbc);

		cbMillis = new Checkbox(pgMcr.getResString("\u0707"), cbg, false);
		// gridx 2 places the milliseconds box in the third column, under the seconds box; gridx is
		// then reset so later adds flow normally again.
		gbc.gridx = 2;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		timePnl.add(cbMillis, gbc);
		gbc.gridx = GridBagConstraints.RELATIVE; // Restore the original value.

		// "OK", "Cancel" and "?" panels:
		Panel btnPnl = new Panel(new GridLayout(3, 1, 0, 9));
		btnPnl.add(proveAid.makeOkButton(CHM.getResourceString(resFTPBconf, "\u0514")));
		btnPnl.add(proveAid.makeCancelButton(CHM.getResourceString(resFTPBconf, "\u0515")));
		btnHelp = new Button(CHM.getResourceString(resFTPBconf, "\u051b"));
		btnPnl.add(btnHelp);

		// Create the "View" panel:
		BorderPanel view = new BorderPanel(0);
		view.setLayout(new GridLayout(1, 1));
		try {
			view.setIPadTop(5); view.setIPadBottom(5); view.setIPadSides(5);
		} catch (PropertyVetoException pve) {}

		viewCmd = new Label();
		view.add(viewCmd);

		// Pnl is used as just a container for timePnl:
		Panel pnl = new Panel(new GridBagLayout());

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		// pnl and btnPnl share the first row, pnl with RELATIVE width and btnPnl with REMAINDER;
		// the view, with REMAINDER height, then takes the full-width last row.
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 5, 5, 10);
		add(pnl, gbc);

		gbc.weightx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 0, 10, 10);
		add(btnPnl, gbc);

		gbc.weightx = 1.0;
		gbc.gridheight = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		// timePnl keeps the width, height and fill left from btnPnl's settings, so it fills pnl.
		pnl.add(timePnl, gbc);

		gbc.weightx = 1.0;
		gbc.weighty = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 5, 5);
		add(view, gbc);

		// Restrict the time field input to at most 9 characters.
		TFHandler.register(tfTime, 1, 9);

		// Add listeners to components:
		tfTime.addKeyListener(this);
		cbSeconds.addItemListener(this);
		cbMillis.addItemListener(this);
		btnHelp.addActionListener(this);
	}

	public final void onCarry(boolean load) {

		if (load) {
			// Set to be dirty since this may be a new command.
			setDirty(true);
			if (edit) {
				String cmd = pgMcr.cmds.getSelectedItem();
				viewCmd.setText(cmd);
				// The command type is fixed at 3 here rather than taken from getCmdType. A line
				// yielding two arguments sets the time and the unit; any unit other than Seconds,
				// in any letter case, selects milliseconds.
				String args[] = FtpbPanel.getCmdArgs(3, cmd);
				if (args != null && args.length == 2) {
					tfTime.setText(args[0]);
					if (args[1].equalsIgnoreCase("Seconds"))
						cbSeconds.setState(true);
					else
						cbMillis.setState(true);
				}
			}
			updateViewCmd();
		}
		else {
			// On save, editing overwrites the selected line and adding inserts below it. An index
			// of -1 puts the new line at 0. The preview is rebuilt first, since the field can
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

	public final void onGreyComps() { }

	public final void onProve() throws ProveException {
		// Between 1 and 999999999:
		ProveAid.proveIntFld(tfTime, 1, 999999999);
	}

	@Override
	public void actionPerformed(ActionEvent evt) {

	    // Only help is handled, and the preview needs no refresh because help changes no field.
	    if (evt.getSource().equals(btnHelp))
	    	CHM.showDoc(resFTPBconf, "FtpbDlgMcrWait.html");
	}

    @Override
    public void keyTyped(KeyEvent evt) { }
    @Override
    public void keyPressed(KeyEvent evt) { }
    @Override
    public void keyReleased(KeyEvent evt) { updateViewCmd(); }
	@Override
	public void itemStateChanged(ItemEvent evt) { updateViewCmd(); }

	// Auxillary methods & members:
	protected final void updateViewCmd() {
		String cmd = "";

		String str = "{0} ({1})";

		cmd = tfTime.getText();
		// An empty field is previewed as 0, so clearing it gives Wait (0 Seconds) while the
		// seconds box is selected, even though onProve's lower bound is 1.
		if (cmd.length() == 0) cmd = "0";
		cmd += cbSeconds.getState() ? " Seconds" : " Milliseconds";

		Object args[] = new Object[] { "Wait", cmd };

		str = CHM.msgFormat(str, args);
		viewCmd.setText(str);
	}
	
}

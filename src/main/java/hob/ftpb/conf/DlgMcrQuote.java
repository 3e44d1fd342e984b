/*
 * Collects the text of one raw FTP command and writes it into the macro list of the owning
 * PgFTPBMcr page as a line of the form QuoteCmd ("text"). The ProveAid built in addNotify is given
 * this class as its Proveable: onAddComps builds the widgets, onProve checks the field, and
 * onCarry moves data between the dialog and the list. A label at the bottom previews the line, and
 * updateViewCmd rebuilds it after key releases and button presses. On save, the preview text
 * itself is what is stored.
 */
package hob.ftpb.conf;

import hob.ftpb.FtpbPanel;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveAid;
import hob.tools.ProveException;
import hob.tools.Proveable;

import java.awt.Button;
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
 * Macro list box quote command dialog class, used to send a literal FTP command.
 */
public class DlgMcrQuote extends Dialog implements Proveable, ActionListener, ItemListener, KeyListener {

	private ProveAid proveAid;
	private boolean dirty;
	/**
	 * Owning macro page; its cmds list is read on load and written on save.
	 */
	private PgFTPBMcr pgMcr;
	/**
	 * True when the selected list line is overwritten, false when a new line is added below the
	 * selection.
	 */
	private boolean edit;

	private ResourceBundle resFTPB, resFTPBconf;

	// Components:
	private Button btnHelp;

	// "View" panel:
	private Label viewCmd;

	// "Info" panel:
	private BorderPanel borderInfo;
	private TextField tfQuoteCmd;

	/**
	 * The dialog is modal to the frame nearest the page, and the configuration bundle comes from
	 * the page rather than being loaded by name.
	 */
	public DlgMcrQuote(PgFTPBMcr pgMcr, boolean edit) {
		super(AHM.getNearestFrame(pgMcr), true);
		this.pgMcr = pgMcr;
		this.edit = edit;
		resFTPB = CHM.getResourceBundle("hob.ftpb.res.ResFTPB");
		resFTPBconf = pgMcr.getRes();
	}

	@Override
	public final void addNotify() {
		// proveAid must exist before onAddComps runs, because that method makes the OK and Cancel
		// buttons with it; it is created and run before super.addNotify makes the native peer.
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

		setSize(CHM.getResourceDim(resFTPBconf, "\u0716"));
		AHM.centerComponent(this);
  		setBackground(SystemColor.control);

  		setLayout(new GridBagLayout());

  		setTitle(CHM.getResourceString(resFTPB, "\u011f"));

  		// "Info" panel:
  		borderInfo = new BorderPanel(CHM.getResourceString(resFTPBconf, "\u0717"));
  		borderInfo.setLayout(new GridBagLayout());
  		try {
	  		borderInfo.setBevelStyle(0);
			borderInfo.setAlignStyle(0);
	  		borderInfo.setIPadSides(5);
		} catch (PropertyVetoException pve) {}

		// GridBagLayout copies the constraints on each add, so this one object is reused and only
		// the fields that differ are changed between adds.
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
	  	// RELATIVE height puts the buttons in the next-to-last row; the view panel, added later
	  	// with REMAINDER height, takes the last row.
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
		borderInfo.add(new Label(CHM.getResourceString(resFTPBconf, "\u0718")), gbc);

		tfQuoteCmd = new TextField();
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.right = 5;

		borderInfo.add(tfQuoteCmd, gbc);

		// Add listeners to components:
	  	tfQuoteCmd.addKeyListener(this);
	  	btnHelp.addActionListener(this);
	}

 	// From interface Proveable:
	public final void onProve() throws ProveException {
		// The field is checked against the bounds 1 and 260, and a failure is signalled with
		// ProveException.
		ProveAid.proveStrFld(tfQuoteCmd, 1, 260);
	}

	// From interface Proveable:
	public final void onCarry(boolean load) {
		if (load) {
			// Set to be dirty since this may be a new command.
			setDirty(true);
			if (edit) {
				String cmd = pgMcr.cmds.getSelectedItem();
				viewCmd.setText(cmd);
				// Only a line that splits into exactly one argument is loaded; otherwise the field
				// stays empty and the preview is rebuilt from that.
				String args[] = FtpbPanel.getCmdArgs(FtpbPanel.getCmdType(cmd), cmd);
				if (args != null && args.length == 1) {
					// Drops the first and last character, which are the quotes that updateViewCmd
					// writes around the text. Here convertString is passed true, while
					// updateViewCmd passes false.
					args[0] = args[0].substring(1, args[0].length() - 1);
					tfQuoteCmd.setText(FtpbPanel.convertString(args[0], load));
				}
			}
			updateViewCmd();
		}
		else {
			// On save, editing overwrites the selected line and adding inserts just below it. If
			// the index is -1, ++idx places the new line at 0. The preview is rebuilt first, since
			// the field can change without a key press.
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
		// Fills the pattern with the converted field text, so a field holding NOOP gives QuoteCmd
		// ("NOOP") when convertString leaves it unchanged.
		String cmdName = "QuoteCmd", quoteText = "";

		quoteText = FtpbPanel.convertString(tfQuoteCmd.getText(), false);

		Object args[] = new Object[] {cmdName, quoteText};
		String str = "{0} (\"{1}\")";
		str = CHM.msgFormat(str, args);
		viewCmd.setText(str);
	}

	@Override
	public void actionPerformed(ActionEvent evt) {

	    // Only the help button is registered here, and the preview is refreshed after any action.
	    if (evt.getSource().equals(btnHelp))
	    	CHM.showDoc(resFTPBconf, "FtpbDlgMcrQuote.html");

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

/*
 * Modal dialog for one local/remote wildcard pair, opened by DlgFTTemplate over that dialog's
 * wildcard list. With iSel of -1 the fields start empty; otherwise onCarry(true) preloads row
 * iSel. onProve checks both fields and rejects a pair already present in another row, ignoring
 * case. On success onCarry(false) only sets accepted: the dialog never writes to the list, so the
 * caller reads getLocalWC and getRemoteWC and updates the row itself, and leaving the local field
 * while the remote one is empty fills the remote field from the local file name.
 */
package hob.ftpb.conf;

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
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Locale;
import java.util.ResourceBundle;

public final class DlgFTWildcardMap extends Dialog
		implements Proveable, ActionListener, FocusListener {
	protected ProveAid proveAid;
	protected boolean dirty;

	/**
	 * Read by the parent through getAccepted; becomes true only in onCarry(false).
	 */
	protected boolean accepted = false;

	/**
	 * The parent's list, only read here, for preloading and the duplicate check.
	 */
	protected MList wcList;
	/**
	 * Row being edited, or -1 for a new pair.
	 */
	protected int iSel;

	protected ResourceBundle resSet;

	/*
	 * componentes
	 */
	protected TextField tfLocal,
								tfRemote;
	protected Button help;
	/*
	 * construtor
	 */
	public DlgFTWildcardMap(DlgFTTemplate parent, MList mlist, int sel) {
		// Modal, owned by the nearest frame of the parent dialog.
		super(AHM.getNearestFrame(parent), true);
		wcList = mlist;
		iSel = sel;

		// Reuses the parent's resource bundle, so both dialogs resolve the same keys from it.
		resSet = parent.resSet;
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
		setSize(CHM.getResourceDim(resSet, "\u0509"));

		AHM.centerComponent(this);

		setBackground(SystemColor.control);

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		Label lbl = new Label(CHM.getResourceString(resSet, "\u0504") + ":");
		gbc.weightx = 0.0;
		// gbc is shared: both field rows keep weighty 1.0 and the button panel drops to 0, so
		// spare height goes to the field rows.
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0, 10, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = 1;
		add(lbl, gbc);

		tfLocal = new TextField();
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 10);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(tfLocal, gbc);

		lbl = new Label(CHM.getResourceString(resSet, "\u0505") + ":");
		gbc.weightx = 0.0;
		gbc.insets = new Insets(0, 10, 0, 0);
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.gridheight = GridBagConstraints.RELATIVE;
		add(lbl, gbc);

		tfRemote = new TextField();
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 10);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(tfRemote, gbc);

		Panel pnl = new Panel(new FlowLayout(FlowLayout.CENTER, 60, 0));
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 10, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		add(pnl, gbc);

		pnl.add(proveAid.makeOkButton(CHM.getResourceString(resSet, "\u0514")));
		pnl.add(proveAid.makeCancelButton(CHM.getResourceString(resSet, "\u0515")));
		help = new Button(CHM.getResourceString(resSet, "\u051b"));
		pnl.add(help);

		setTitle(CHM.getResourceString(resSet, "\u0508"));

		// Only the local field gets a focus listener, since it alone drives the auto-fill of the
		// remote field.
		tfLocal.addFocusListener(this);
		help.addActionListener(this);
	}

	/*
	 * onProve
	 */
	public final void onProve() throws ProveException {
		// local
		ProveAid.proveStrFld(tfLocal, 1, 260);
		// remote
		ProveAid.proveStrFld(tfRemote, 1, 260);

		// Both fields must pass proveStrFld with bounds 1 and 260 before the pair is compared; the
		// duplicate error is tied to the remote field.
		if(! validateWCMap(tfLocal.getText(), tfRemote.getText())) {
			throw new ProveException(CHM.getResourceString(resSet, "\u0507"), tfRemote);
		}
	}

	/*
	 * onCarry
	 */
	public final void onCarry(boolean b) {
		if(b) {
			// -1 leaves both fields empty for a new pair.
			if(iSel >= 0) {
				String local  = wcList.getCellText(iSel, 0);
				String remote = wcList.getCellText(iSel, 1);

				tfLocal.setText(local);
				tfRemote.setText(remote);
			}
			setDirty(true);
		}
		else {
			// The typed texts stay in the fields; accepted only tells the parent to read them.
			accepted = true;
		}
	}

	/*
	 * onGreyComps
	 */
	public final void onGreyComps() {
	}

	/*
	 * realiza a acao
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();

		if (obj.equals(help)) {
			CHM.showDoc(resSet, "DlgFTWildcardMap.html");
		}
	}

	/*
	 * implementa o focus Listener (DlgFTWildcardMap)
	 */
	public void focusGained(FocusEvent e) {}
	/**
	 * focusGained does nothing; only losing focus on the local field triggers work.
	 */
	public void focusLost(FocusEvent e) {
		Object obj = e.getSource();

		if(obj == tfLocal) {
			killFocusFTLocalWildcard();
		}
	}
	/*
	 * killFocusFTLocalWildcard() implementa o automatismo, quando sai do campo
	 * tfLocal quando a parte remota esta vazia...
	 *
	 * ex: local C:\DIRECTORY\TEX-BIT.TXT deve gerar TEX-BIT.TXT (so o nome do arquivo)
	 */
	protected void killFocusFTLocalWildcard() {
		String lcl;

		// Fills the remote field only when it is empty and the local field is not, so a remote
		// value typed by hand is never overwritten.
		if(tfRemote.getText().length() == 0 &&
			(lcl = tfLocal.getText()).length() > 0) {
			String fname = "", fext = "";

			int extStart = lcl.lastIndexOf('.');
			// The last dot counts as the extension start only if it lies after the last backslash:
			// C:\DIR\file.txt gives file and .txt, shown as FILE.TXT, while C:\DIR.X\file gives
			// FILE. With no backslash fnStart is -1 and the name starts at index 0.
			int fnStart  = lcl.lastIndexOf('\\');

			// a extensao so conta se estiver depois do ultimo separador
			if (extStart != -1 && extStart > fnStart) {
				fname = lcl.substring(fnStart+1, extStart);
				fext  = lcl.substring(extStart, lcl.length());
			}
			else {
				fname = lcl.substring(fnStart+1, lcl.length());
			}
			// Upper-casing with the English locale keeps the result independent of the default
			// locale's case rules.
			tfRemote.setText((fname.toUpperCase(Locale.ENGLISH)
					+ fext.toUpperCase(Locale.ENGLISH)));
		}
	}

	/*
	 * validateWCMap()
	 */
	protected boolean validateWCMap(String lcl, String rem) {
		// A duplicate needs both halves equal ignoring case: *.txt with *.TXT matches an existing
		// *.TXT with *.txt, while the same local wildcard with a different remote one is allowed.
		// Row iSel is skipped so an unchanged edit passes.
		for(int i = 0; i < wcList.getNumberOfRows(); i++) {
			if(i != iSel) {
				String local  = wcList.getCellText(i, 0);
				String remote = wcList.getCellText(i, 1);
				if(lcl.equalsIgnoreCase(local) &&
			   	rem.equalsIgnoreCase(remote)) {
					return false;
				}
			}
		}
		return true;
	}

	/*
	 * acessores
	 */
	public boolean getAccepted() {return accepted;}
	/**
	 * Read live from the text fields, so the parent takes them after setVisible returns.
	 */
	public String getLocalWC() {return tfLocal.getText();}
	public String getRemoteWC() {return tfRemote.getText();}

}

/*
 * Modal dialog for the ASCII option of either the send side or the receive side of a session
 * template; bSend chooses which pair of template fields is used. addNotify creates a ProveAid
 * bound to this dialog and calls carry(). onAddComps builds the layout, and onCarry(true) loads
 * the checkbox. Every toggle writes straight into tmplt, then re-encodes the option string into
 * sendOpts or recvOpts and shows it. onCarry(false) only sets accepted.
 */
package hob.ftpb.conf;

import hob.lau.SchSessFTP;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.ProveAid;
import hob.tools.ProveException;
import hob.tools.Proveable;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;

public final class DlgFTFTPOpt extends Dialog implements Proveable, ActionListener, ItemListener {
    /**
     * Created in addNotify, so it is null before that; onAddComps uses it to make the OK and
     * Cancel buttons.
     */
    protected ProveAid proveAid;

    /**
     * Set to true only by onCarry(false); it is the only record kept of that outcome.
     */
    public boolean accepted = false;
    public SchSessFTP tmplt;
    /**
     * bSend selects the s_ or r_ fields of tmplt; dirty is only read and written through isDirty
     * and setDirty.
     */
    protected boolean bSend, dirty;
    protected ResourceBundle resSet;

    protected Checkbox cbAscii;
    protected Label optsView;
    protected Button help;

    public DlgFTFTPOpt(final DlgFTTemplate ftTmpltDlg, final SchSessFTP tmplt, final boolean bSend) {
        super(AHM.getNearestFrame(ftTmpltDlg), true);
        this.tmplt = tmplt;
        this.bSend = bSend;
        // Shares the template dialog's resource bundle for sizes, labels and the help page.
        resSet = ftTmpltDlg.resSet;
    }

    public final void addNotify() {
        super.addNotify();
        proveAid = new ProveAid(this, false, this);
        proveAid.carry();
    }

    public final boolean isDirty() {
        return dirty;
    }

    public final void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }

    public final void onAddComps() {
        setSize(CHM.getResourceDim(resSet, "\u0516"));
        AHM.centerComponent(this);
        setBackground(SystemColor.control);
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // RELATIVE width makes this options panel the next-to-last cell in its row, leaving the
        // last cell for the button column. REMAINDER height lets it span every row.
        Panel pnl = new Panel(new GridBagLayout());
        gbc.weightx = gbc.weighty = 1.0;
        gbc.insets = new Insets(5, 10, 5, 10);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        add(pnl, gbc);

        BorderPanel bPnl = new BorderPanel(CHM.getResourceString(resSet, "\u0517"));
        bPnl.setLayout(new GridLayout());
        try {
            bPnl.setBevelStyle(0);
            bPnl.setAlignStyle(0);
            bPnl.setIPadSides(10);
        } catch (PropertyVetoException ex) {
        }
        // Insets are cleared so the bordered panels sit flush inside pnl, and REMAINDER width puts
        // each of them on its own row.
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = GridBagConstraints.RELATIVE;
        pnl.add(bPnl, gbc);
        {
            cbAscii = new Checkbox("ASCII");
            bPnl.add(cbAscii);
        }

        bPnl = new BorderPanel(CHM.getResourceString(resSet, "\u0518"));
        bPnl.setLayout(new GridBagLayout());
        try {
            bPnl.setBevelStyle(0);
            bPnl.setAlignStyle(0);
            bPnl.setIPadSides(5);
            bPnl.setIPadBottom(10);
        } catch (PropertyVetoException ex) {
        }
        // The second bordered panel takes the remaining rows beneath the ASCII panel.
        gbc.gridheight = GridBagConstraints.REMAINDER;
        pnl.add(bPnl, gbc);
        BorderPanel optsViewPnl = new BorderPanel();
        optsViewPnl.setLayout(new GridLayout());
        try {
            optsViewPnl.setBevelStyle(0);
            optsViewPnl.setIPadSides(10);
            optsViewPnl.setIPadBottom(0);
            optsViewPnl.setPaddingTop(0);
            optsViewPnl.setPaddingBottom(0);
        } catch (PropertyVetoException ex) {
        }
        bPnl.add(optsViewPnl, gbc);
        optsView = new Label();
        optsViewPnl.add(optsView);

        // Three rows with a 20-pixel vertical gap hold OK, Cancel and Help in that order.
        Panel btnPnl = new Panel(new GridLayout(3, 1, 0, 20));
        // A zero x weight stops the button column from growing, so extra width goes to the options
        // panel.
        gbc.weightx = 0.0;
        gbc.insets = new Insets(15, 0, 20, 10);
        gbc.fill = GridBagConstraints.VERTICAL;
        add(btnPnl, gbc);
        btnPnl.add(proveAid.makeOkButton(CHM.getResourceString(resSet, "\u0514")));
        btnPnl.add(proveAid.makeCancelButton(CHM.getResourceString(resSet, "\u0515")));
        help = new Button(CHM.getResourceString(resSet, "\u051b"));
        btnPnl.add(help);
        // The title is a format resource filled with one further resource string.
        final String msg = CHM.msgFormat(CHM.getResourceString(resSet, "\u0519"),
                new String[]{CHM.getResourceString(resSet, "\u051a")});
        setTitle(msg);

        //register interested listeners here
        cbAscii.addItemListener(this);
        help.addActionListener(this);
    }

    public final void onProve() throws ProveException {
    }

    public final void onCarry(final boolean load) {
        if (load) {
            //load the ASCII option of the send or receive side
            if (bSend) cbAscii.setState(tmplt.s_bASCII);
            else cbAscii.setState(tmplt.r_bASCII);
            upDateOptionsPreview();
            // Marks the dialog dirty after every load, whether or not any value changed.
            setDirty(true);
        } else {
            accepted = true;
        }
    }

    public final void onGreyComps() {
    }

    public void actionPerformed(final ActionEvent ev) {
        final Object obj = ev.getSource();
        //track here registered actions
        if (obj == help)
            CHM.showDoc(resSet, "DlgFTPOpts.html");
    }

    public void itemStateChanged(final ItemEvent ev) {
        final Object obj = ev.getSource();
        //track here registered item
        if (obj == cbAscii) {
            // Writes into the template at once, so tmplt already holds the new value before OK or
            // Cancel is pressed.
            if (bSend) tmplt.s_bASCII = cbAscii.getState();
            else tmplt.r_bASCII = cbAscii.getState();
            upDateOptionsPreview();
        }
    }

    public void upDateOptionsPreview() {
        // The option string is derived from the template's current flags for the chosen side. It
        // is stored in the matching field so that the template and the label always show the same
        // text.
        String opts = tmplt.encodeOptions_FTP(bSend);
        if (bSend) tmplt.sendOpts = opts;
        else tmplt.recvOpts = opts;
        optsView.setText(opts);
    }
}

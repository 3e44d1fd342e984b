/*
 * Ties a modal dialog's buttons to the Proveable callbacks. carry builds, loads and greys the
 * components. OK proves, stores dirty data back on success and disposes the dialog, while a failed
 * prove shows an error box and leaves the dialog open. Cancel and the close box dispose without
 * proving or storing. The static helpers check text fields and throw a ProveException that names
 * the field.
 */
package hob.tools;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * Runs a modal dialog's Proveable life cycle: carry builds and loads it, OK proves, carries back
 * when dirty and closes, Cancel and the window's close box just close.
 */
public class ProveAid implements ActionListener {
    private final Dialog dlg;
    private final Proveable prv;
    private Button btnOk, btnCancel;

    public ProveAid(final Dialog dlg, final boolean unused, final Proveable prv) {
        this.dlg = dlg;
        this.prv = prv;
        dlg.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                dlg.dispose();
            }
        });
    }

    /**
     * Components are built before onCarry(true) fills them, and greying runs after loading.
     */
    public void carry() {
        prv.onAddComps();
        prv.onCarry(true);
        prv.onGreyComps();
    }

    public Component makeOkButton(final String label) {
        btnOk = new Button(label);
        btnOk.addActionListener(this);
        return btnOk;
    }

    public Component makeCancelButton(final String label) {
        btnCancel = new Button(label);
        btnCancel.addActionListener(this);
        return btnCancel;
    }

    public void actionPerformed(final ActionEvent e) {
        if (e.getSource() == btnOk) {
            try {
                prv.onProve();
            } catch (ProveException pe) {
                refuse(dlg, pe);
                // Returning here skips dispose, so the user can correct the field.
                return;
            }
            // Data is stored back only when something changed.
            if (prv.isDirty()) prv.onCarry(false);
        }
        dlg.dispose();
    }

    /**
     * Shows why a prove failed and focuses the component it names.
     */
    static void refuse(final Component owner, final ProveException pe) {
        // 0x30001 asks MessageDialog for the error title and an OK button only.
        MessageDialog.messageBox(owner, pe.getMessage(), 0x30001);
        if (pe.getComponent() != null) pe.getComponent().requestFocus();
    }

    public static void proveStrFld(final TextField tf, final int minLen, final int maxLen) throws ProveException {
        final int len = tf.getText().length();
        if (len < minLen || len > maxLen)
            throw new ProveException(CHM.msgFormat(res(), "\u0120",
                    new Object[]{Integer.toString(minLen), Integer.toString(maxLen)}), tf);
    }

    public static void proveIntFld(final TextField tf, final int min, final int max) throws ProveException {
        long val;
        try {
            val = Long.parseLong(tf.getText().trim());
        } catch (NumberFormatException e) {
            // Input that is not a number is set one below min so the range test rejects it;
            // casting before subtracting keeps min = Integer.MIN_VALUE from wrapping.
            val = (long) min - 1;
        }
        // Parsing as long lets a value beyond int, such as 99999999999, fail the range test
        // instead of overflowing; with min 1 and max 65535, 70000 is rejected.
        if (val < min || val > max)
            throw new ProveException(CHM.msgFormat(res(), "\u0121",
                    new Object[]{Integer.toString(min), Integer.toString(max)}), tf);
    }

    private static ResourceBundle res() {
        return CHM.getResourceBundle("hob.tools.res.ResTools");
    }
}

/*
 * Builds and shows a modal AWT dialog with message lines, an optional check box and the buttons
 * the flags choose, then returns the button that closed it. The short overloads pass no check box.
 * The full method finds an owner window and takes the title from the resource bundle. It wires
 * each button to record its code and dispose the dialog, and reads the result after setVisible
 * returns, because an application-modal dialog blocks there until it is disposed.
 */
package hob.tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Modal message box. The low bits of the flags choose the buttons (1 OK, 2 Cancel, 4 Yes, 8 No),
 * 0x10000 marks a notice and 0x30000 an error. The result holds the pressed button in its low 16
 * bits and 0x80000 when the check box is ticked.
 */
public final class MessageDialog {
    /**
     * Button codes in display order; each index also picks the text key at the same index of keys,
     * so OK, Yes, No and Cancel appear left to right.
     */
    private static final int[] BUTTONS = {1, 4, 8, 2};

    private MessageDialog() {
    }

    public static int messageBox(final Component parent, final String msg, final int flags) {
        return messageBox(parent, null, msg, flags, null, false);
    }

    public static int messageBox(final Frame parent, final String title, final String msg, final int flags) {
        return messageBox(parent, title, msg, flags, null, false);
    }

    public static int messageBox(final Component parent, String title, final String msg, final int flags,
                                 final String checkLabel, final boolean checkInit) {
        final ResourceBundle res = CHM.getResourceBundle("hob.tools.res.ResTools");
        // Both flag bits set gives the error title, either bit alone gives the notice title, and
        // neither gives an empty title; for example 0x30001 takes the error text.
        if (title == null)
            title = (flags & 0x30000) == 0x30000 ? res.getString("\u0105")
                    : (flags & 0x30000) != 0 ? res.getString("\u0104") : "";
        // Walks up the parents to the first Window so the dialog is owned by it; a null parent
        // skips the loop.
        Component c = parent;
        while (c != null && !(c instanceof Window)) c = c.getParent();
        final Window owner = c != null ? (Window) c : AHM.getNearestFrame(null);
        final Dialog dlg = new Dialog(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
        // Closing with the window box keeps this value: Cancel (2) when it is offered, otherwise
        // OK (1).
        final int[] result = {(flags & 2) != 0 ? 2 : 1};

        final Panel text = new Panel(new GridLayout(0, 1));
        // StringTokenizer drops empty tokens, so blank lines in the message vanish; a null message
        // shows no labels.
        for (StringTokenizer st = new StringTokenizer(msg == null ? "" : msg, "\n"); st.hasMoreTokens(); )
            text.add(new Label(st.nextToken()));
        final Checkbox check = checkLabel == null ? null : new Checkbox(checkLabel, checkInit);
        if (check != null) text.add(check);
        final Panel btns = new Panel(new FlowLayout(FlowLayout.CENTER, 10, 5));
        final String[] keys = {"\u0100", "\u0102", "\u0103", "\u0101"};
        for (int i = 0; i < BUTTONS.length; i++) {
            if ((flags & BUTTONS[i]) == 0) continue;
            final int btn = BUTTONS[i];
            final Button b = new Button(res.getString(keys[i]));
            b.addActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent e) {
                    result[0] = btn;
                    dlg.dispose();
                }
            });
            btns.add(b);
        }
        dlg.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                dlg.dispose();
            }
        });
        dlg.setLayout(new BorderLayout(10, 10));
        dlg.add(text, BorderLayout.CENTER);
        dlg.add(btns, BorderLayout.SOUTH);
        dlg.pack();
        AHM.centerComponent(dlg);
        dlg.setVisible(true);
        // Example: with the check box ticked and Yes pressed, the result is 4 | 0x80000 = 0x80004.
        return result[0] | (check != null && check.getState() ? 0x80000 : 0);
    }
}

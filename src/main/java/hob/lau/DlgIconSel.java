/*
 * A modal dialog lists the default icon first, then the other names in ICONS, with a 48x48 preview
 * of the selected one. The constructor preselects the current name, and choosing an item reloads
 * the preview. OK stores the selection, and either button or closing the window disposes the
 * dialog. The caller reads getImgName afterwards, which still holds the current name after Cancel
 * or when nothing is selected.
 */
package hob.lau;

import hob.tools.AHM;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * Modal choice of a session icon among the big icons the program has; the selected one is shown.
 */
public class DlgIconSel extends Dialog implements ActionListener, ItemListener {
    private static final String[] ICONS = {"BIG_FTPBICON.png", "BIG_MACRO.png", "BIG_SCHEME.png"};
    private final List list = new List(6);
    private final Button ok, cancel;
    private String imgName;
    private Image img;
    private final Canvas preview = new Canvas() {
        public Dimension getPreferredSize() {
            return new Dimension(48, 48);
        }

        public void paint(final Graphics g) {
            // Draws the image at 32x32 with an 8 pixel margin, which centres it in the 48x48
            // canvas.
            if (img != null) g.drawImage(img, 8, 8, 32, 32, this);
        }
    };

    public DlgIconSel(final Frame owner, final String cur, final String def, final boolean unused) {
        super(owner, true);
        final ResourceBundle res = Svc.getResourceBundle((byte) 0);
        setTitle(res.getString("\u0107"));
        imgName = cur;
        list.add(def);
        // Skips the default's entry in ICONS so it is listed once; if def is not in ICONS, all
        // three follow it.
        for (int i = 0; i < ICONS.length; i++) if (!ICONS[i].equals(def)) list.add(ICONS[i]);
        // When cur matches no item, nothing is selected and the preview stays empty.
        for (int i = 0; i < list.getItemCount(); i++) if (list.getItem(i).equals(cur)) list.select(i);
        list.addItemListener(this);
        ok = new Button(res.getString("\u0100"));
        cancel = new Button(res.getString("\u0101"));
        ok.addActionListener(this);
        cancel.addActionListener(this);
        final Panel btns = new Panel(new FlowLayout());
        btns.add(ok);
        btns.add(cancel);
        add(list, BorderLayout.CENTER);
        add(preview, BorderLayout.EAST);
        add(btns, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                dispose();
            }
        });
        // Loads the preview for the preselected item so it matches the initial selection; the null
        // event is never read.
        itemStateChanged(null);
        setSize(320, 220);
        AHM.centerComponent(this);
    }

    /**
     * The chosen icon's name; the current one when cancelled.
     */
    public String getImgName() {
        return imgName;
    }

    public void itemStateChanged(final ItemEvent e) {
        final String sel = list.getSelectedItem();
        img = sel == null ? null : Svc.getImg(sel, null, true, getClass(), false);
        preview.repaint();
    }

    public void actionPerformed(final ActionEvent e) {
        if (e.getSource() == ok && list.getSelectedItem() != null) imgName = list.getSelectedItem();
        dispose();
    }
}

package hob.lau;

import hob.ftpb.FtpbPanel;
import hob.tools.AHM;
import hob.tools.CHM;
import hob.tools.HobContext;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ResourceBundle;

/**
 * Services of the launcher side: its resource bundles, images, the FTP login and file name checks.
 */
public final class Svc {
    private Svc() {
    }

    /**
     * 0: the common texts, 1: the session administration texts.
     */
    public static ResourceBundle getResourceBundle(final byte which) {
        return CHM.getResourceBundle(which == 0 ? "hob.lau.res.ResComm" : "hob.lau.res.ResTeSat");
    }

    /**
     * The image of that name from "usrimage.dir" or "image.dir", else the default image.
     */
    public static Image getImg(final String name, final String def, final boolean unused1, final Class cls,
                               final boolean unused2) {
        URL url = imageURL(cls, name);
        if (url == null) url = imageURL(cls, def);
        return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    }

    private static URL imageURL(final Class cls, final String name) {
        if (name == null || name.length() == 0) return null;
        final URL url = cls.getResource(HobContext.getFeature("usrimage.dir") + name);
        return url != null ? url : cls.getResource(HobContext.getFeature("image.dir") + name);
    }

    /**
     * The user and password to log in with: the session's own, or when it prompts those the user
     * enters (filled with user and pwd, kept for the next prompt); null when the prompt is
     * cancelled.
     */
    public static String[] getFTPUnPw(final Frame owner, final String loginAs, final String password,
                                      final String srvName, final boolean prompt, final int id, final boolean ssh,
                                      final String user, final String pwd) {
        if (!prompt) return new String[]{loginAs, password};
        final ResourceBundle res = getResourceBundle((byte) 0);
        final Dialog dlg = new Dialog(owner, CHM.msgFormat(res, "\u0104", new Object[]{srvName}), true);
        final TextField tfUser = new TextField(user, 20), tfPwd = new TextField(pwd, 20);
        tfPwd.setEchoChar('*');
        final String[][] result = {null};
        final Button ok = new Button(res.getString("\u0100")), cancel = new Button(res.getString("\u0101"));
        final ActionListener al = new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                if (e.getSource() != cancel) result[0] = new String[]{tfUser.getText(), tfPwd.getText()};
                dlg.dispose();
            }
        };
        ok.addActionListener(al);
        cancel.addActionListener(al);
        tfPwd.addActionListener(al);
        dlg.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                dlg.dispose();
            }
        });
        final Panel fields = new Panel(new GridLayout(2, 2, 5, 5));
        fields.add(new Label(res.getString("\u0102")));
        fields.add(tfUser);
        fields.add(new Label(res.getString("\u0103")));
        fields.add(tfPwd);
        final Panel btns = new Panel(new FlowLayout());
        btns.add(ok);
        btns.add(cancel);
        dlg.add(fields, BorderLayout.CENTER);
        dlg.add(btns, BorderLayout.SOUTH);
        dlg.pack();
        AHM.centerComponent(dlg);
        dlg.setVisible(true);
        if (result[0] != null) FtpbPanel.setUserPwd(result[0][0], result[0][1]);
        return result[0];
    }

    /**
     * Whether the name can name local files: a non-empty file name, no control characters nor any
     * of " &lt; &gt; |, and the wildcards * and ? only in the file name, not in its folder.
     */
    public static boolean isFNValid(final String name, final boolean send) {
        final int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        if (sep == name.length() - 1) return false;
        for (int i = 0; i < name.length(); i++) {
            final char c = name.charAt(i);
            if (c < ' ' || "\"<>|".indexOf(c) >= 0 || (i < sep && (c == '*' || c == '?'))) return false;
        }
        return true;
    }
}

package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.SchemeTag;
import hob.tools.DlgEditFig;
import hob.tools.FigNode;
import hob.tools.HobContext;
import hob.tools.PNode;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/**
 * Drives the editor as a user would: on the event thread, through its components.
 */
final class Ui {
    private Ui() {
    }

    static <T> T edt(final Callable<T> c) throws Exception {
        final Object[] res = new Object[1];
        final Exception[] err = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try {
                res[0] = c.call();
            } catch (Exception e) {
                err[0] = e;
            }
        });
        if (err[0] != null) throw err[0];
        return (T) res[0];
    }

    static void run(final Runnable r) throws Exception {
        edt(() -> {
            r.run();
            return null;
        });
    }

    /**
     * Runs an action that may open a modal dialog; returns at once.
     */
    static void later(final Runnable r) {
        EventQueue.invokeLater(r);
    }

    static <T extends Window> T waitWindow(final Class<T> cls, final Predicate<T> p) throws Exception {
        for (int i = 0; i < 200; i++) {
            final T w = edt(() -> {
                for (Window win : Window.getWindows())
                    if (cls.isInstance(win) && win.isShowing() && p.test(cls.cast(win))) return cls.cast(win);
                return null;
            });
            if (w != null) return w;
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + cls.getSimpleName());
    }

    static Dialog waitDialog(final String title) throws Exception {
        return waitWindow(Dialog.class, d -> title.equals(d.getTitle()));
    }

    static <T extends Component> T find(final Container c, final Class<T> cls, final Predicate<T> p) {
        for (Component comp : c.getComponents()) {
            if (cls.isInstance(comp) && p.test(cls.cast(comp))) return cls.cast(comp);
            if (comp instanceof Container) {
                final T t = find((Container) comp, cls, p);
                if (t != null) return t;
            }
        }
        return null;
    }

    static Button button(final Container c, final String label) {
        return find(c, Button.class, b -> b.getLabel().equals(label));
    }

    /**
     * Presses the button on the event thread and waits for it unless it opens a modal dialog.
     */
    static void click(final Container c, final String label, final boolean wait) throws Exception {
        final Button b = button(c, label);
        if (b == null) throw new AssertionError("no button " + label);
        press(b, wait);
    }

    static void press(final Button b, final boolean wait) throws Exception {
        final Runnable r = () -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
        if (wait) {
            run(r);
            settle();
        } else later(r);
    }

    /**
     * Lets the event thread finish what a closed modal dialog had held up.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 2; i++) {
            Thread.sleep(30);
            run(() -> {
            });
        }
    }

    static void click(final Container c, final String label) throws Exception {
        click(c, label, true);
    }

    /**
     * Presses one of the editor's own action buttons (the row below tree and sheet).
     */
    static void action(final DlgEditFig dlg, final String label, final boolean wait) throws Exception {
        click((Container) dlg.getComponent(dlg.getComponentCount() - 1), label, wait);
    }

    static void action(final DlgEditFig dlg, final String label) throws Exception {
        action(dlg, label, true);
    }

    /**
     * Types the text into the field: sets it and sends the key release the page listens for.
     */
    static void type(final TextField tf, final String text) throws Exception {
        run(() -> {
            tf.setText(text);
            tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
        });
    }

    /**
     * Opens the member editor as the host does, without blocking, on that configuration file.
     */
    static DlgEditFig openMember(final File conf, final String mid) throws Exception {
        final Hashtable params = new Hashtable();
        params.put("nomodal", "1");
        later(() -> new FTPSat().cfg(new Frame(), "test", 'm', null, connect(conf, mid), params));
        return waitWindow(DlgEditMember.class, d -> true);
    }

    /**
     * Opens the session editor as the host does, without blocking, on a session of the member.
     */
    static DlgEditSess openSession(final File conf, final String mid, final String sess) throws Exception {
        final BundleFTP b = bundle(conf, mid);
        final Hashtable params = new Hashtable();
        params.put("nomodal", "1");
        params.put("Bundle", b);
        for (SchemeTag tag : b.getSchemes(-16384, 2, false))
            if (tag.name.equals(sess)) params.put("SessTag", tag);
        later(() -> new FTPSat().cfg(new Frame(), "test", 'm', null, null, params));
        return waitWindow(DlgEditSess.class, d -> true);
    }

    static PNode connect(final File conf, final String mid) {
        final PNode node = new PNode();
        node.writeString("File", conf.getPath(), "");
        node.writeString("MID", mid, "");
        return node;
    }

    static BundleFTP bundle(final File conf, final String mid) throws Exception {
        return new BundleFTP(connect(conf, mid), null, "test", 'm');
    }

    /**
     * Selects the node reached by the texts from the root's children.
     */
    static void select(final DlgEditFig dlg, final String... path) throws Exception {
        run(() -> {
            try {
                dlg.getFig().setSelected(node(dlg, path));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Selects on the calling (event) thread; a veto is ignored.
     */
    static void selectIgnoringVeto(final DlgEditFig dlg, final String... path) {
        try {
            dlg.getFig().setSelected(node(dlg, path));
        } catch (Exception e) {
        }
    }

    static FigNode node(final DlgEditFig dlg, final String... path) {
        FigNode n = dlg.getFig().getRoot();
        for (String text : path) {
            FigNode next = null;
            for (int i = 0; i < n.getChildCount(); i++)
                if (n.getChildAt(i).getText().equals(text)) next = n.getChildAt(i);
            if (next == null) throw new AssertionError("no node " + text);
            n = next;
        }
        return n;
    }

    /**
     * Forgets the bundle and mode an earlier editor registered.
     */
    static void reset() {
        HobContext.setFeature("bundleFTP", null);
        HobContext.setFeature("SatMode", null);
        BundleFTP.confDelSch = true;
    }
}

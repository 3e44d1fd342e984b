/*
 * Static helpers shared by the dialogs: bundle lookup with an English fallback, MessageFormat
 * wrappers, a plain-text help window built from an HTML page on the class path, and a check for
 * whether the SSH classes are present.
 */
package hob.tools;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Common helper methods: resources, message formatting, help pages and component checks.
 */
public final class CHM {
    private CHM() {
    }

    /**
     * Returns the bundle for the default locale; bundles that exist only per language fall back to
     * English.
     */
    public static ResourceBundle getResourceBundle(final String name) {
        // With an Italian default locale and only _de, _en, _es and _fr files, the first lookup
        // finds nothing and throws, and the retry returns the _en bundle.
        try {
            return ResourceBundle.getBundle(name);
        } catch (MissingResourceException e) {
            return ResourceBundle.getBundle(name, Locale.ENGLISH);
        }
    }

    public static String getResourceString(final ResourceBundle res, final String key) {
        return res.getString(key);
    }

    public static Dimension getResourceDim(final ResourceBundle res, final String key) {
        // Returns a copy, so a caller can change the size without altering the object stored in
        // the bundle.
        return new Dimension((Dimension) res.getObject(key));
    }

    public static String msgFormat(final String pattern, final Object[] args) {
        // Each {n} takes args[n]; single quotes in the pattern act as quoting characters.
        return MessageFormat.format(pattern, args);
    }

    public static String msgFormat(final ResourceBundle res, final String key, final Object[] args) {
        return msgFormat(res.getString(key), args);
    }

    /**
     * Shows the help page under the bundle's HELPBASE.
     */
    public static void showDoc(final ResourceBundle res, final String page) {
        showHelp(res.getString("HELPBASE") + page);
    }

    /**
     * Shows a help page of the class path in a help window that modal dialogs do not block.
     */
    static void showHelp(final String path) {
        // A missing page (null stream) or a read error leaves html empty, so the window shows the
        // path as title and no text.
        String html = "";
        try (InputStream in = CHM.class.getResourceAsStream("/" + path)) {
            if (in != null) html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
        }
        final int t = html.indexOf("<title>");
        // The title starts after the seven characters of the opening title tag.
        final String title = t < 0 ? path : html.substring(t + 7, html.indexOf("</title>"));
        // The head goes first so the title is not repeated in the text; closing h1, p and li tags
        // become blank lines, other tags vanish, and runs of three or more line breaks shrink to
        // one blank line; &amp; is decoded last, so the source text "&amp;lt;" ends up as "&lt;"
        // and not "<".
        final String text = html.replaceAll("(?s)<head>.*</head>", "")
                .replaceAll("</(h1|p|li)>", "\n\n").replaceAll("<[^>]*>", "").replaceAll("[ \t]*\n[ \t]*", "\n")
                .replaceAll("\n{3,}", "\n\n").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
        final Frame frame = new Frame(title);
        // Excluded from modality, so the help window still takes input while a modal editor dialog
        // is open.
        frame.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        final TextArea area = new TextArea(text, 20, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
        area.setEditable(false);
        frame.add(area);
        frame.setSize(520, 420);
        // A Frame does nothing on its close button by default; disposing here frees it.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(final WindowEvent e) {
                frame.dispose();
            }
        });
        AHM.centerComponent(frame);
        frame.setVisible(true);
    }

    /**
     * Component 512 is the SSH component: present when its classes are.
     */
    public static boolean isCompAvail(final int comp) {
        // 512 is the only known component; any other number yields false.
        if (comp != 512) return false;
        try {
            Class.forName("hob.ssh.SFTP_Session");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A null comparator sorts in the strings' natural order.
     */
    public static void sort(final String[] strs, final Comparator cmp) {
        Arrays.sort(strs, cmp);
    }
}

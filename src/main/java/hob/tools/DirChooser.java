/*
 * Modal folder chooser built on an AWT List: each row is a subfolder of the current folder, with a
 * ".." row first unless the current folder is a root. Double-clicking a row (the List's action
 * event) moves down into it or up to the parent, rebuilding the rows through showDir. OK selects
 * the chosen row's folder, or the current one when nothing or ".." is selected; Cancel and the
 * window close selects null. The caller reads getSelDir after setVisible returns.
 */
package hob.tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Modal dialog for choosing a folder of the local file system.
 */
public class DirChooser extends Dialog {
    private static final String UP = "..";

    private final Label lblPath = new Label();
    private final List list = new List(10, false);
    private final Button btnOk;
    private final Button btnCancel;
    /**
     * hasParent says whether row 0 is "..", which shifts every folder row down by one; selDir
     * stays null until OK is pressed.
     */
    private File current;
    private boolean hasParent;
    private String selDir;

    /**
     * Starts in startDir when that is an existing folder, else in the user's home. The last
     * argument is not used.
     */
    public DirChooser(Frame owner, String title, String startDir, boolean unused) {
        // Modal, so setVisible blocks the caller until close disposes the dialog.
        super(owner, title, true);
        ResourceBundle res = CHM.getResourceBundle("hob.tools.res.ResTools");
        btnOk = new Button(CHM.getResourceString(res, "\u0100"));
        btnCancel = new Button(CHM.getResourceString(res, "\u0101"));

        setLayout(new BorderLayout(5, 5));
        Panel top = new Panel(new BorderLayout(5, 0));
        top.add(new Label(CHM.getResourceString(res, "\u0122")), BorderLayout.WEST);
        top.add(lblPath, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        add(list, BorderLayout.CENTER);
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnOk);
        buttons.add(btnCancel);
        add(buttons, BorderLayout.SOUTH);

        Handler h = new Handler();
        btnOk.addActionListener(h);
        btnCancel.addActionListener(h);
        // A List fires its action event on a double click or Enter on an item.
        list.addActionListener(h);
        addWindowListener(h);

        File start = startDir == null ? null : new File(startDir);
        // A null or empty start path, or one that is not an existing folder, starts in user.home
        // instead.
        if (start == null || startDir.length() == 0 || !start.isDirectory()) {
            start = new File(System.getProperty("user.home"));
        }
        // Made absolute and normalized so parents are real folders: the relative start "." has no
        // parent file and would get no ".." row, and "a/../b" becomes just "b".
        showDir(start.getAbsoluteFile().toPath().normalize().toFile());
        setSize(400, 350);
    }

    /**
     * Returns the chosen folder's absolute path, or null when the dialog was cancelled.
     */
    public String getSelDir() {
        return selDir;
    }

    private void showDir(File dir) {
        current = dir;
        lblPath.setText(dir.getAbsolutePath());
        list.removeAll();
        // A file-system root has no parent, so it gets no ".." row.
        hasParent = dir.getParentFile() != null;
        if (hasParent) {
            list.add(UP);
        }
        Vector names = new Vector();
        // listFiles gives null when the folder cannot be read; the list then holds at most "..".
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    names.addElement(files[i].getName());
                }
            }
        }
        String[] sorted = new String[names.size()];
        names.copyInto(sorted);
        // Case-insensitive, so "alpha" comes before "Beta".
        Arrays.sort(sorted, String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < sorted.length; i++) {
            list.add(sorted[i]);
        }
    }

    /**
     * Returns the folder of a List row, or null for the ".." row.
     */
    private File folderAt(int index) {
        // getSelectedIndex gives -1 with no selection.
        if (index < 0 || (hasParent && index == 0)) {
            return null;
        }
        // Row names are plain names, resolved against the current folder.
        return new File(current, list.getItem(index));
    }

    private void close(String dir) {
        // Set before dispose, so the caller finds it once the modal dialog returns.
        selDir = dir;
        dispose();
    }

    /**
     * Handles the buttons, double clicks in the list and closing the window.
     */
    private final class Handler extends WindowAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();
            if (src == btnOk) {
                // In /home/u with "docs" selected this closes with /home/u/docs; with nothing or
                // ".." selected it closes with /home/u.
                File sel = folderAt(list.getSelectedIndex());
                close((sel != null ? sel : current).getAbsolutePath());
            } else if (src == btnCancel) {
                close(null);
            } else if (src == list) {
                int index = list.getSelectedIndex();
                // hasParent guarantees getParentFile is not null here.
                if (hasParent && index == 0) {
                    showDir(current.getParentFile());
                } else if (index >= 0) {
                    showDir(folderAt(index));
                }
            }
        }

        /**
         * Closing the window counts as Cancel.
         */
        public void windowClosing(WindowEvent e) {
            close(null);
        }
    }
}

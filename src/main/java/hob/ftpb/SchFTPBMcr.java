/*
 * Holds a macro scheme's command lines in order as a type 1 scheme. save writes their count as
 * CountCmd and each line as Cmd0, Cmd1 and so on, and load reads them back.
 */
package hob.ftpb;

import hob.lau.Scheme;
import hob.tools.PNode;

import java.util.Vector;

/**
 * A macro scheme: an ordered list of macro command lines.
 */
public class SchFTPBMcr extends Scheme {
    private final Vector cmds = new Vector();

    public SchFTPBMcr() {
        // Type 1 is the macro scheme type that BundleFTP creates this class for.
        super(1);
    }

    public int getNumCmds() {
        return cmds.size();
    }

    public String getCmd(final int i) {
        return (String) cmds.elementAt(i);
    }

    public void remAllCmds() {
        cmds.removeAllElements();
    }

    public void addCmd(final String cmd) {
        cmds.addElement(cmd);
    }

    public void onDefault() {
        remAllCmds();
        setDirty(true);
    }

    public void save(final PNode node) {
        super.save(node);
        node.writeInt("CountCmd", cmds.size(), 0);
        for (int i = 0; i < cmds.size(); i++) node.writeString("Cmd" + i, getCmd(i), null);
    }

    public void load(final PNode node) {
        super.load(node);
        // Clears first so that loading replaces the lines instead of appending to them.
        remAllCmds();
        final int count = node.readInt("CountCmd", 0);
        for (int i = 0; i < count; i++) addCmd(node.readString("Cmd" + i, ""));
    }
}

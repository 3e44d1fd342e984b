package hob.lau;

import hob.ftpb.SchFTPBMcr;
import hob.hlc.HlSet;
import hob.tools.Bundle;
import hob.tools.MessageDialog;
import hob.tools.PNode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The configuration of one member, kept in a file of PNode text: the members ("members", one node
 * per MID) and the schemes ("schemes", by type, then owner MID, then scheme ID). The connect node
 * names the file ("File") and the member ("MID"); "LUMID" names the logged-on user's member when
 * it is another one. commit writes the file back.
 */
public class BundleFTP extends Bundle {
    /**
     * Whether deleting a scheme asks first.
     */
    public static boolean confDelSch = true;

    private final File file;
    private final PNode root, schemes;
    private final MemberFTP member;
    private final String luMID;
    private final char smType;
    private final Hashtable cache = new Hashtable();
    private final Hashtable members = new Hashtable();
    private boolean dirty;

    public BundleFTP(final PNode nodeConnect, final HlSet hlset, final String smMID, final Character smType)
            throws IOException {
        file = new File(nodeConnect.readString("File", "ftpsat.conf"));
        root = file.exists() ? new PNode(Files.readAllBytes(file.toPath())) : new PNode();
        final PNode memNodes = child(root, "members");
        schemes = child(root, "schemes");
        for (Enumeration e = memNodes.enumNodes(); e.hasMoreElements(); ) {
            final MemberFTP mem = new MemberFTP(memNodes.getNode((String) e.nextElement()));
            members.put(mem.getMID().toUpperCase(), mem);
        }
        final String mid = nodeConnect.readString("MID", System.getProperty("user.name"));
        if (getMember(mid) == null) members.put(mid.toUpperCase(), new MemberFTP(child(memNodes, mid)));
        member = getMember(mid);
        luMID = nodeConnect.readString("LUMID", member.getMID());
        this.smType = smType == null ? ' ' : smType.charValue();
    }

    private static PNode child(final PNode node, final String name) {
        PNode c = node.getNode(name);
        if (c == null) {
            c = new PNode();
            c.setName(name);
            node.addNode(c);
        }
        return c;
    }

    /**
     * The scheme types other than sessions: 1, the macro schemes.
     */
    public static int[] getSchemeTypes(final int unused) {
        return new int[]{1};
    }

    /**
     * The type's display text, or its stable name when display is false.
     */
    public static String getSchemeLabel(final int typ, final boolean display) {
        if (!display) return typ == 1 ? "SchFTPBMcr" : "SchSessFTP";
        return Svc.getResourceBundle((byte) 0).getString(typ == 1 ? "\u0106" : "\u0105");
    }

    /**
     * The member of the given MID (ignoring case), or for null the configured member.
     */
    public MemberFTP getMember(final String mid) {
        return mid == null ? member : (MemberFTP) members.get(mid.toUpperCase());
    }

    public String getLUMID() {
        return luMID;
    }

    public char getSMType() {
        return smType;
    }

    /**
     * The members the configured one inherits from, nearest first.
     */
    private Vector ancestors() {
        final Vector v = new Vector();
        for (MemberFTP m = getMember(member.getInherits()); m != null && m != member && !v.contains(m);
             m = getMember(m.getInherits()))
            v.addElement(m);
        return v;
    }

    public boolean hasRight(final int right) {
        return member.hasRightAsIs(right) || hasRightInherited(right);
    }

    public boolean hasRightInherited(final int right) {
        return getRightsOwner(right) != null;
    }

    /**
     * The name of the nearest member the right is inherited from, or null.
     */
    public String getRightsOwner(final int right) {
        final Vector anc = ancestors();
        for (int i = 0; i < anc.size(); i++)
            if (((MemberFTP) anc.elementAt(i)).hasRightAsIs(right)) return ((MemberFTP) anc.elementAt(i)).getName();
        return null;
    }

    public void setRight(final int right, final boolean val) {
        member.getNode().writeInt("Right" + right, val ? 1 : 0, 0);
        dirty = true;
    }

    /**
     * Tags of the schemes of a type: flag 0 the member's own, flag 2 also those of the members it
     * inherits from. With load, each tag holds its scheme.
     */
    public SchemeTag[] getSchemes(final int typ, final int flag, final boolean load) {
        final Vector owners = flag == 2 ? ancestors() : new Vector();
        owners.insertElementAt(member, 0);
        final Vector tags = new Vector();
        for (int i = 0; i < owners.size(); i++) {
            final String mid = ((MemberFTP) owners.elementAt(i)).getMID();
            final PNode own = ownerNode(typ, mid, false);
            if (own == null) continue;
            for (Enumeration e = own.enumNodes(); e.hasMoreElements(); ) {
                final PNode n = own.getNode((String) e.nextElement());
                final SchemeTag tag = new SchemeTag(typ, Integer.parseInt(n.getName()), mid, n.readString("Name", ""));
                if (load) tag.scheme = getScheme(typ, tag.schemeID, mid, null);
                tags.addElement(tag);
            }
        }
        final SchemeTag[] arr = new SchemeTag[tags.size()];
        tags.copyInto(arr);
        return arr;
    }

    private PNode ownerNode(final int typ, final String mid, final boolean create) {
        final PNode typeNode = create ? child(schemes, Integer.toString(typ)) : schemes.getNode(Integer.toString(typ));
        if (typeNode == null) return null;
        for (Enumeration e = typeNode.enumNodes(); e.hasMoreElements(); ) {
            final String name = (String) e.nextElement();
            if (name.equalsIgnoreCase(mid)) return typeNode.getNode(name);
        }
        return create ? child(typeNode, mid) : null;
    }

    /**
     * The one instance of a scheme, loaded on first use; null when there is none.
     */
    public Scheme getScheme(final int typ, final int id, final String mid, final Object unused) {
        return getSchemeAsIs(typ, id, mid);
    }

    public Scheme getSchemeAsIs(final int typ, final int id, final String mid) {
        Scheme sch = (Scheme) cache.get(typ + "/" + id);
        if (sch != null) return sch;
        final PNode own = ownerNode(typ, mid, false);
        final PNode n = own == null ? null : own.getNode(Integer.toString(id));
        if (n == null) return null;
        sch = newInstance(typ);
        sch.load(n);
        sch.setID(id);
        sch.member = own.getName();
        sch.setDirty(false);
        cache.put(typ + "/" + id, sch);
        return sch;
    }

    public SchemeSess getLaunchSess(final int id, final String mid) {
        return (SchemeSess) getSchemeAsIs(-16384, id, mid);
    }

    public boolean isSessReplica(final int id, final String mid) {
        final SchemeSess sess = getLaunchSess(id, mid);
        return sess != null && sess.isSessRep();
    }

    private static Scheme newInstance(final int typ) {
        return typ == 1 ? new SchFTPBMcr() : new SchSessFTP();
    }

    /**
     * A new FTP session of the member, with the built-in defaults; it is saved at once.
     */
    public Object createSession(final int unused) {
        final Scheme sch = createScheme(-16384, null, null);
        saveScheme(sch);
        return sch;
    }

    /**
     * A new scheme of the member with a free ID and name, from the node's data or the defaults.
     */
    public Scheme createScheme(final int typ, final Object unused, final PNode data) {
        final Scheme sch = newScheme(typ, 0, member, data);
        if (data == null) sch.onDefault();
        final SchemeTag[] own = getSchemes(typ, 0, false);
        final String label = getSchemeLabel(typ, true);
        for (int n = 1; ; n++) {
            boolean used = false;
            for (int i = 0; i < own.length && !used; i++) used = own[i].name.equalsIgnoreCase(label + " " + n);
            if (!used) {
                sch.setName(label + " " + n);
                return sch;
            }
        }
    }

    /**
     * A scheme of the member built from the node's data, under the given ID or a free one.
     */
    public Scheme newScheme(final int typ, final int id, final MemberFTP mem, final PNode data) {
        final Scheme sch = newInstance(typ);
        if (data != null) sch.load(data);
        final int newId = id != 0 ? id : freeId(typ);
        sch.setID(newId);
        sch.member = mem.getMID();
        sch.setDirty(true);
        cache.put(typ + "/" + newId, sch);
        return sch;
    }

    /**
     * One more than the highest ID of the type, saved or not.
     */
    private int freeId(final int typ) {
        int max = 0;
        final PNode typeNode = schemes.getNode(Integer.toString(typ));
        for (Enumeration o = typeNode == null ? new Vector().elements() : typeNode.enumNodes(); o.hasMoreElements(); )
            for (Enumeration e = typeNode.getNode((String) o.nextElement()).enumNodes(); e.hasMoreElements(); )
                max = Math.max(max, Integer.parseInt((String) e.nextElement()));
        for (Enumeration e = cache.elements(); e.hasMoreElements(); ) {
            final Scheme s = (Scheme) e.nextElement();
            if (s.type == typ) max = Math.max(max, s.getID());
        }
        return max + 1;
    }

    /**
     * Writes the scheme into the configuration.
     */
    public void saveScheme(final Scheme sch) {
        final PNode own = ownerNode(sch.type, sch.member, true);
        own.delNode(Integer.toString(sch.getID()));
        final PNode n = new PNode();
        n.setName(Integer.toString(sch.getID()));
        sch.save(n);
        own.addNode(n);
        sch.setDirty(false);
        cache.put(sch.type + "/" + sch.getID(), sch);
        dirty = true;
    }

    public void delScheme(final Scheme sch) {
        final PNode own = ownerNode(sch.type, sch.member, false);
        if (own != null) own.delNode(Integer.toString(sch.getID()));
        cache.remove(sch.type + "/" + sch.getID());
        dirty = true;
    }

    /**
     * Reads the saved state of a scheme back into its instance.
     */
    public Scheme reloadScheme(final int typ, final int id) {
        final Scheme sch = (Scheme) cache.get(typ + "/" + id);
        final PNode own = ownerNode(typ, sch.member, false);
        final PNode n = own == null ? null : own.getNode(Integer.toString(id));
        if (n != null) sch.load(n);
        sch.setDirty(false);
        return sch;
    }

    /**
     * Writes the configuration to its file.
     */
    public void commit() {
        for (Enumeration e = members.elements(); e.hasMoreElements(); ) {
            final MemberFTP m = (MemberFTP) e.nextElement();
            m.getNode().writeInt("Weight", m.iWeight, 0);
        }
        try {
            Files.write(file.toPath(), root.encode().getBytes(StandardCharsets.US_ASCII));
            dirty = false;
        } catch (IOException e) {
            MessageDialog.messageBox(null, e.toString(), 0x30001);
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }
}

/*
 * Holds one FTP session scheme, with its settings, connection and advanced options, the scheme
 * chosen per slot and its transfer templates, and moves them to and from a PNode. onDefault sets
 * the built-in values and one binary template. save and load use the same key and default for each
 * value, with the slot tags under SchemeTags and the templates under Templates. clone copies the
 * slot tags, pairs and templates so the copy can be changed apart from the original.
 */
package hob.lau;

import hob.tools.PNode;
import org.apache.commons.net.ftp.FTP;

import java.util.Vector;

/**
 * An FTP session: its settings, its connection, its advanced options, the schemes it uses and its
 * file transfer templates. A template is a SchSessFTP too, of which only the template fields count;
 * template 0 is the built-in binary one.
 */
public class SchSessFTP extends SchemeSess implements Cloneable {
    // settings
    public boolean m_bAutorun, m_bNewWindow, m_bAutoconn, m_bReplicable, m_bEnableLogging;
    public String imageName;
    // connection
    public int iHostSys, iFTPport, iConnRetries;
    public String srvName, loginAs, password, library;
    public boolean bPrompt, bFTPSSLsecure, bFTPSSHsecure;
    // advanced
    public int iPktSize, iTimeOut, iDelayBetFiles, iLineEnd;
    public boolean bConfirm, bStopOnErr, bShowErrMsg, bAutoReplace, bUsePasvMode;
    // templates of the session
    public Vector g_vecTmplts;
    /**
     * Set to 1 by onDefault, alongside the binary template whose iID is 0, and saved as NextID.
     */
    public int g_iNextID;
    // fields of one template
    public int iID;
    public String name;
    /**
     * Each element is a String[2] of a local and a remote text, saved as Local<i> and Remote<i>.
     */
    public Vector vecWCmaps;
    /**
     * resetTemplate sets these from s_bASCII and r_bASCII, but load reads them as stored, apart
     * from the flags.
     */
    public String sendOpts, recvOpts;
    public boolean s_bASCII, r_bASCII;
    /**
     * The chosen scheme per slot (a scheme type, or -32765 for the autostart macro): attributes
     * ID&lt;slot&gt; and Member&lt;slot&gt;.
     */
    private PNode schTags = new PNode();

    public SchSessFTP() {
        super(-16384);
        onDefault();
        // onDefault marks the scheme dirty; clearing the flag here lets a newly built session
        // count as unchanged.
        setDirty(false);
    }

    public boolean isAutoRun() {
        return m_bAutorun;
    }

    public boolean isNewWindow() {
        return m_bNewWindow;
    }

    public void onDefault() {
        m_bAutorun = m_bNewWindow = m_bAutoconn = m_bReplicable = m_bEnableLogging = false;
        imageName = "";
        iHostSys = 6;
        srvName = "localhost";
        iFTPport = FTP.DEFAULT_PORT;
        loginAs = password = library = "";
        iConnRetries = 0;
        bPrompt = bFTPSSLsecure = bFTPSSHsecure = false;
        iPktSize = 4096;
        iTimeOut = 30;
        iDelayBetFiles = 0;
        bConfirm = bStopOnErr = bAutoReplace = false;
        bShowErrMsg = bUsePasvMode = true;
        iLineEnd = 0;
        // A new PNode drops every slot choice, so each slot reads back ID 0.
        schTags = new PNode();
        g_vecTmplts = new Vector();
        // Uses the private constructor, which skips onDefault; the public one would build another
        // template inside this one without end.
        final SchSessFTP binary = new SchSessFTP(0);
        binary.resetTemplate();
        binary.name = "Binary";
        binary.vecWCmaps.addElement(new String[]{"*", "*"});
        g_vecTmplts.addElement(binary);
        g_iNextID = 1;
        setDirty(true);
    }

    /**
     * Leaves every field at its Java default, including a null g_vecTmplts; callers run
     * resetTemplate before using the template fields.
     */
    private SchSessFTP(final int unused) {
        super(-16384);
    }

    /**
     * The scheme chosen for the slot: for -32765 the autostart macro or null, for a scheme type the
     * chosen scheme (ID 0 when the session takes the default).
     */
    public SchemeTag getSchemeTag(final int slot) {
        final int id = schTags.readInt("ID" + slot, 0);
        // Example: with nothing stored for slot -32765, the ID reads 0 and null is returned; for
        // any other slot the tag then has ID 0 and an empty member.
        if (slot == -32765 && id == 0) return null;
        // The autostart slot's tag is given scheme type 1, the macro type.
        return new SchemeTag(slot == -32765 ? 1 : slot, id, schTags.readString("Member" + slot, ""), "");
    }

    public void setSchemeTag(final int slot, final int id, final String member) {
        schTags.writeInt("ID" + slot, id, 0);
        schTags.writeString("Member" + slot, member, "");
    }

    public void setDefaultScheme(final int type) {
        // ID 0 with no member is what getSchemeTag treats as the default; for slot -32765 it makes
        // getSchemeTag return null.
        setSchemeTag(type, 0, "");
    }

    // templates

    public Vector cloneTemplateData() {
        final Vector v = new Vector();
        // Clones each template through clone, so changes to the returned templates leave this
        // session's own templates unchanged.
        for (int i = 0; i < g_vecTmplts.size(); i++) v.addElement(((SchSessFTP) g_vecTmplts.elementAt(i)).clone());
        return v;
    }

    /**
     * Clears the template fields for a new template.
     */
    public void resetTemplate() {
        iID = 0;
        name = "";
        vecWCmaps = new Vector();
        s_bASCII = r_bASCII = false;
        // Computed after the flags are cleared, so both start as TYPE I.
        sendOpts = encodeOptions_FTP(true);
        recvOpts = encodeOptions_FTP(false);
    }

    /**
     * The FTP transfer type of one side: "TYPE A" for ASCII, "TYPE I" for binary (image).
     */
    public String encodeOptions_FTP(final boolean send) {
        return (send ? s_bASCII : r_bASCII) ? "TYPE A" : "TYPE I";
    }

    public Object clone() {
        try {
            final SchSessFTP copy = (SchSessFTP) super.clone();
            // schTags, vecWCmaps and g_vecTmplts are replaced with copies so that changes to the
            // copy do not reach this object.
            copy.schTags = (PNode) schTags.clone();
            copy.vecWCmaps = new Vector();
            // Each pair is cloned too, and a null vecWCmaps becomes an empty vector in the copy.
            for (int i = 0; vecWCmaps != null && i < vecWCmaps.size(); i++)
                copy.vecWCmaps.addElement(((String[]) vecWCmaps.elementAt(i)).clone());
            // Templates have a null g_vecTmplts, so copying stops after one level.
            if (g_vecTmplts != null) copy.g_vecTmplts = cloneTemplateData();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    // storage

    public void save(final PNode node) {
        super.save(node);
        bool(node, "AutoRun", m_bAutorun);
        bool(node, "NewWindow", m_bNewWindow);
        bool(node, "AutoConnect", m_bAutoconn);
        bool(node, "Replicable", m_bReplicable);
        bool(node, "Logging", m_bEnableLogging);
        node.writeString("Image", imageName, "");
        // Each value uses the same key and default as load, e.g. HostSys 6, Port FTP.DEFAULT_PORT
        // (21) and PktSize 4096.
        node.writeInt("HostSys", iHostSys, 6);
        node.writeString("Server", srvName, "localhost");
        node.writeInt("Port", iFTPport, FTP.DEFAULT_PORT);
        node.writeString("LoginAs", loginAs, "");
        node.writeString("Password", password, "");
        node.writeString("Library", library, "");
        node.writeInt("ConnRetries", iConnRetries, 0);
        bool(node, "Prompt", bPrompt);
        bool(node, "SSL", bFTPSSLsecure);
        bool(node, "SSH", bFTPSSHsecure);
        node.writeInt("PktSize", iPktSize, 4096);
        node.writeInt("TimeOut", iTimeOut, 30);
        node.writeInt("DelayBetFiles", iDelayBetFiles, 0);
        bool(node, "Confirm", bConfirm);
        bool(node, "StopOnErr", bStopOnErr);
        // ShowErrMsg and PasvMode default to true, so they are written with default 1 rather than
        // through bool, whose default is 0.
        node.writeInt("ShowErrMsg", bShowErrMsg ? 1 : 0, 1);
        bool(node, "AutoReplace", bAutoReplace);
        node.writeInt("PasvMode", bUsePasvMode ? 1 : 0, 1);
        node.writeInt("LineEnd", iLineEnd, 0);
        // A renamed clone is attached so that schTags itself keeps its name and belongs to no
        // node.
        final PNode tags = (PNode) schTags.clone();
        tags.setName("SchemeTags");
        node.addNode(tags);
        final PNode tmplts = new PNode();
        tmplts.setName("Templates");
        tmplts.writeInt("NextID", g_iNextID, 1);
        for (int i = 0; i < g_vecTmplts.size(); i++) {
            final SchSessFTP t = (SchSessFTP) g_vecTmplts.elementAt(i);
            final PNode tn = new PNode();
            // Template nodes are named by position 0, 1 and so on, while the template's own iID
            // goes into ID.
            tn.setName(Integer.toString(i));
            tn.writeInt("ID", t.iID, 0);
            tn.writeString("Name", t.name, "");
            bool(tn, "SendASCII", t.s_bASCII);
            bool(tn, "RecvASCII", t.r_bASCII);
            tn.writeString("SendOpts", t.sendOpts, "");
            tn.writeString("RecvOpts", t.recvOpts, "");
            // Example: two pairs are written as Local0/Remote0 and Local1/Remote1.
            for (int w = 0; w < t.vecWCmaps.size(); w++) {
                final String[] wc = (String[]) t.vecWCmaps.elementAt(w);
                tn.writeString("Local" + w, wc[0], null);
                tn.writeString("Remote" + w, wc[1], null);
            }
            tmplts.addNode(tn);
        }
        node.addNode(tmplts);
    }

    public void load(final PNode node) {
        super.load(node);
        m_bAutorun = node.readInt("AutoRun", 0) != 0;
        m_bNewWindow = node.readInt("NewWindow", 0) != 0;
        m_bAutoconn = node.readInt("AutoConnect", 0) != 0;
        m_bReplicable = node.readInt("Replicable", 0) != 0;
        m_bEnableLogging = node.readInt("Logging", 0) != 0;
        imageName = node.readString("Image", "");
        iHostSys = node.readInt("HostSys", 6);
        srvName = node.readString("Server", "localhost");
        iFTPport = node.readInt("Port", FTP.DEFAULT_PORT);
        loginAs = node.readString("LoginAs", "");
        password = node.readString("Password", "");
        library = node.readString("Library", "");
        iConnRetries = node.readInt("ConnRetries", 0);
        bPrompt = node.readInt("Prompt", 0) != 0;
        bFTPSSLsecure = node.readInt("SSL", 0) != 0;
        bFTPSSHsecure = node.readInt("SSH", 0) != 0;
        iPktSize = node.readInt("PktSize", 4096);
        iTimeOut = node.readInt("TimeOut", 30);
        iDelayBetFiles = node.readInt("DelayBetFiles", 0);
        bConfirm = node.readInt("Confirm", 0) != 0;
        bStopOnErr = node.readInt("StopOnErr", 0) != 0;
        bShowErrMsg = node.readInt("ShowErrMsg", 1) != 0;
        bAutoReplace = node.readInt("AutoReplace", 0) != 0;
        bUsePasvMode = node.readInt("PasvMode", 1) != 0;
        iLineEnd = node.readInt("LineEnd", 0);
        final PNode tags = node.getNode("SchemeTags");
        schTags = tags == null ? new PNode() : (PNode) tags.clone();
        final PNode tmplts = node.getNode("Templates");
        // Without a Templates node, the object keeps the templates and g_iNextID it already has.
        if (tmplts == null) return;
        g_iNextID = tmplts.readInt("NextID", 1);
        g_vecTmplts = new Vector();
        for (java.util.Enumeration e = tmplts.enumNodes(); e.hasMoreElements(); ) {
            final PNode tn = tmplts.getNode((String) e.nextElement());
            final SchSessFTP t = new SchSessFTP(0);
            // resetTemplate provides an empty vecWCmaps to fill before the stored fields are read.
            t.resetTemplate();
            t.iID = tn.readInt("ID", 0);
            t.name = tn.readString("Name", "");
            t.s_bASCII = tn.readInt("SendASCII", 0) != 0;
            t.r_bASCII = tn.readInt("RecvASCII", 0) != 0;
            t.sendOpts = tn.readString("SendOpts", "");
            t.recvOpts = tn.readString("RecvOpts", "");
            // Reads pairs while Local<w> exists, so a gap ends the list: Local0 and Local2 without
            // Local1 load only one pair.
            for (int w = 0; tn.readString("Local" + w, null) != null; w++)
                t.vecWCmaps.addElement(new String[]{tn.readString("Local" + w, ""), tn.readString("Remote" + w, "")});
            g_vecTmplts.addElement(t);
        }
    }

    private static void bool(final PNode node, final String key, final boolean val) {
        node.writeInt(key, val ? 1 : 0, 0);
    }
}

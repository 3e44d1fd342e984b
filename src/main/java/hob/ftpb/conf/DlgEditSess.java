/*
 * Edits which scheme of each type one session refers to. The constructor loads the session for the
 * given tag and stores it and the bundle as properties. fillTree lists every scheme under a label
 * per type and pre-selects the session's current choice, or "<default>" when none matches.
 * onClosed stores the active scheme type in HobContext under keyLastSel, saves the session and
 * commits. The next fillTree for the same session reads that value to pick the starting node.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.SchSessFTP;
import hob.lau.SchemeTag;
import hob.tools.CHM;
import hob.tools.DlgEditFig;
import hob.tools.FigNode;
import hob.tools.HobContext;
import hob.tools.Tie;

import java.awt.Frame;
import java.beans.PropertyVetoException;

public final class DlgEditSess extends DlgEditFig {
    SchemeTag tag;
    SchSessFTP sess;
    String keyLastSel;

    public DlgEditSess(final BundleFTP bndl, final Frame parent, final SchemeTag tag) {
        super(parent, false);
        setProp("ftp.bundle", bndl);
        this.tag = tag;
        sess = (SchSessFTP) bndl.getScheme(-16384, this.tag.schemeID, this.tag.member, null);
        setProp("ftp.sess", sess);
        // Per-session key for the remembered scheme type, built by string concatenation: for
        // example type 3, member "M1" and ID 12 give "3M112".
        keyLastSel = tag.typ + tag.member + tag.schemeID;
    }

    public void fillTree() {
        final BundleFTP frb = (BundleFTP) getProp("ftp.bundle");
        setTitle(CHM.msgFormat(getRes(), "\u020b", new Object[]{frb.getMember(null).getName()}));
        final TieSess tieRoot = new TieSess(this, tag);
        setRootTie(tieRoot);
        final int[] schTypes = BundleFTP.getSchemeTypes(-1);
        SchemeTag tag;
        SchemeTag[] tags;
        int nType, nScheme;
        boolean bFound;

        TieSch tieSch;
        TieLblSchSel tieSchTypeLbl;
        TieSch defTieSch = null;
        FigNode figNodeSel = null;
        // Null until onClosed has stored a value under this key, so the first opening keeps the
        // root as the start node.
        Integer lastSchTypeSel = (Integer) HobContext.getFeature(keyLastSel);
        for (nType = 0; nType < schTypes.length; ++nType) {
            tieSchTypeLbl = new TieLblSchSel(this, schTypes[nType]);
            tieRoot.addChild(tieSchTypeLbl);
            if (lastSchTypeSel != null && lastSchTypeSel.intValue() == schTypes[nType])
                figNodeSel = tieSchTypeLbl.getFigNode();
            // The scheme the session currently uses for this type; it is matched against each
            // listed tag below.
            final SchemeTag tagSel = sess.getSchemeTag(schTypes[nType]);
            tags = frb.getSchemes(schTypes[nType], 2, false);
            SchemeTag.sort(tags, false);
            bFound = false;
            boolean bdef = false;
            for (nScheme = 0; nScheme < tags.length; ++nScheme) {
                tag = tags[nScheme];
                tieSch = new TieSch(this, tag);
                tieSchTypeLbl.addChild(tieSch);
                // the default scheme is selected when no other one matches
                if (tag.name.equals("<default>")) {
                    defTieSch = tieSch;
                    bdef = true;
                }
                // A tag matches only when the scheme ID is equal and the member matches ignoring
                // case.
                if (tagSel.schemeID == tag.schemeID &&
                        tagSel.member.equalsIgnoreCase(tag.member)) {
                    tieSchTypeLbl.setSel(tieSch, false);
                    bFound = true;
                }
            }

            // bdef is reset for every type, so a "<default>" found only under an earlier type
            // never gets selected here, even though defTieSch still points at it.
            if (!bFound && bdef) {
                tieSchTypeLbl.setSel(defTieSch, false);
                bdef = false;
            }
        }
        this.connectionFigNode = tieRoot.getFigNode();
        // A vetoed selection is ignored, so the tree stays usable with whatever selection it
        // already has.
        try {
            fig.setSelected(this.connectionFigNode.getChildAt(0));
            fig.setSelected(this.connectionFigNode);
        } catch (PropertyVetoException ex) {
        }
        // Opens on the scheme type that was active when this session's editor last closed.
        if (figNodeSel != null) this.connectionFigNode = figNodeSel;
    }

    protected final boolean hasSet() {
        return true;
    }

    protected final boolean hasLookup() {
        return false;
    }

    protected final void onLookup() {
    }

    protected void onClosed() {
        final Tie actTie = getActive();
        // Stays 0 when the active node is neither a type label nor a scheme, and 0 is stored
        // anyway. On reopening, it only matches a scheme type whose value is 0.
        int lastSchTypeSel = 0;
        if (actTie instanceof TieLblSchSel)
            lastSchTypeSel = ((TieLblSchSel) actTie).schType;
        else if (actTie instanceof TieSch)
            lastSchTypeSel = ((TieSch) actTie).getTag().typ;
        HobContext.setFeature(keyLastSel, new Integer(lastSchTypeSel));

        final BundleFTP frb = (BundleFTP) getProp("ftp.bundle");
        // The session is written back into the bundle first, so that the commit includes the
        // selections made in this dialog.
        frb.saveScheme(sess);
        frb.commit();
        super.onClosed();
    }

    public final SchSessFTP getSess() {
        return sess;
    }
}

/*
 * Builds the member editor tree from the bundle stored as the "ftp.bundle" property: one branch
 * lists type -16384 schemes and another holds one sub-branch per type from getSchemeTypes(-1).
 * Schemes owned by the current member become TieSch nodes. Other members' schemes become
 * TieLblUnOwn nodes, except that in the first branch only those whose session is not replicable
 * appear. Closing the dialog commits the same bundle.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.SchSessFTP;
import hob.lau.SchemeTag;
import hob.tools.CHM;
import hob.tools.DlgEditFig;
import hob.tools.FigNode;
import hob.tools.TieLbl;

import java.awt.Frame;
import java.awt.event.ActionEvent;

public final class DlgEditMember extends DlgEditFig {
    public DlgEditMember(final BundleFTP frb, final Frame parent) {
        super(parent);
        setProp("ftp.bundle", frb);
    }

    public void fillTree() {
        setTitle(CHM.getResourceString(getRes(), "\u0200"));
        final BundleFTP frb = (BundleFTP) getProp("ftp.bundle");
        final TieMember tieRoot = new TieMember(this, frb.getMember(null));
        setRootTie(tieRoot);

        TieLbl tieLbl = new TieLblSessions(this);
        tieRoot.addChild(tieLbl);
        {
            int nSess;
            SchemeTag[] tags = frb.getSchemes(-16384, 2, false);
            SchemeTag.sort(tags, false);
            //add all own sessions and the other members' non-replicable ones
            for (nSess = 0; nSess < tags.length; ++nSess) {
                // Ownership is a case-insensitive match on the member ID, so "abc" and "ABC" count
                // as the same member.
                if (tags[nSess].member.equalsIgnoreCase(frb.getMember(null).getMID())) {
                    tieLbl.addChild(new TieSch(this, tags[nSess]));
                } else if (!((SchSessFTP) frb.getScheme(tags[nSess].typ, tags[nSess].schemeID, tags[nSess].member, null)).m_bReplicable) {
                    TieLblUnOwn tLbl = new TieLblUnOwn(this, tags[nSess].typ, tags[nSess]);

                    tieLbl.addChild(tLbl);
                }
            }
        }

        // The second child of the root; the index 1 lookup at the end of fillTree depends on this
        // order.
        tieLbl = new TieLbl(this, 3, getRes().getString("\u020d"),
                "\u0a05", true);
        tieLbl.setIconRes("\u0a06");
        tieRoot.addChild(tieLbl);
        //foreach scheme type
        {
            int[] schTypes = BundleFTP.getSchemeTypes(-1);
            int nType;
            for (nType = 0; nType < schTypes.length; nType++) {
                TieLblSch tieSubLbl = new TieLblSch(this, schTypes[nType]);
                tieLbl.addChild(tieSubLbl);
                SchemeTag[] tags = frb.getSchemes(schTypes[nType], 2, false);
                SchemeTag.sort(tags, false);

                int nScheme;
                for (nScheme = 0; nScheme < tags.length; ++nScheme) {
                    TieLbl tieSubSubLbl;

                    if (tags[nScheme].member.equalsIgnoreCase(frb.getMember(null).getMID())) {
                        //add to member
                        tieSubLbl.addChild(new TieSch(this, tags[nScheme]));
                    } //else add to others
                    else {
                        tieSubSubLbl = new TieLblUnOwn(this, tags[nScheme].typ, tags[nScheme]);
                        tieSubLbl.addChild(tieSubSubLbl);
                    }
                }
            }
        }
        // Walks root, then child 1 (this scheme-type branch), then its child 0, the first type's
        // sub-branch. This needs getSchemeTypes(-1) to yield at least one type.
        FigNode fg = tieRoot.getFigNode();
        fg = fg.getChildAt(1);
        this.connectionFigNode = fg.getChildAt(0);
    }

    protected final boolean hasSet() {
        return false;
    }

    protected final boolean hasLookup() {
        return false;
    }

    protected final void onLookup() {
    }

    protected void onClosed() {
        ((BundleFTP) getProp("ftp.bundle")).commit();
        super.onClosed();
    }

    public void actionPerformed(ActionEvent ev) {
        super.actionPerformed(ev);
    }

    /**
     * Maps a scheme type to a pair of resource keys. Types -16384 and 1 have their own pairs; any
     * other type falls back to the pair used for the scheme-types branch label and icon in
     * fillTree.
     */
    public static String[] getResParams(final int schTyp) {
        final String[] params = new String[2];

        switch (schTyp) {
            case -16384:
                params[0] = "\u0206";
                params[1] = "\u0203";
                break;
            case 1:
                params[0] = "\u0a07";
                params[1] = "\u0a08";
                break;
            default:
                params[0] = "\u0a05";
                params[1] = "\u0a06";
                break;
        }
        return params;
    }
}

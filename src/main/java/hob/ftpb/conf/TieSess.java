package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.SchemeTag;
import hob.tools.DlgEditFig;
import hob.tools.HobContext;
import hob.tools.Sheet;

/**
 * Session node. It uses the fixed node type 1 instead of the 0x10000 offset.
 */
public class TieSess extends TieSch
{
    public TieSess( DlgEditFig dlg, SchemeTag tag )
    {
        super( dlg, 0x00001, tag );
    }

    // Die Sitzung darf nicht geloescht werden
    public boolean isDel()
    {
        return false;
    }

    // man kann immer die Defaulteinstellungen laden
    public boolean isDefault()
    {
        return true;
    }

    // Sitzungen sind locked, sobald nicht mehr in der aktiven Library vorhanden,
    // werden sie nur im Modus Satellite ueberprueft
    public boolean isLocked()
    {
        // Sessions of another member are always locked. When SatMode is "0", none are. Otherwise
        // replicas and sessions of the member from getLUMID stay open, and other sessions need
        // right 2.
        BundleFTP bundle = (BundleFTP)dlg.getProp( "ftp.bundle" );
        if( !bundle.getMember(null).getMID().equalsIgnoreCase(tag.member) )
            return true;

        if( HobContext.getFeature("SatMode").equals("0") )
        {
            return false;
        }
        else
        {
            if( bundle.isSessReplica(getTag().schemeID,getTag().member) )
                return false;
            if( getTag().member.equalsIgnoreCase(
                bundle.getLUMID() ) )
            {
                return false;
            }
            else
            {
                // andere Sitzung
                return !bundle.hasRight(2);
            }
        }
    }

    public Sheet createSheet()
    {
        // A fixed sheet class is used, so the name derivation in TieSch does not apply.
        return new ShSessFTP(this);
    }
}

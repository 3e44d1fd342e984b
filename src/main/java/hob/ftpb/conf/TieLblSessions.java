/*
 * Labels the sessions group, with tie type 2 and a name and icon taken from resources. isNew
 * allows creation in SatMode "0" or with right 2. onNew creates a session only when the bundle
 * grants right 2, and wraps it in a TieSch tagged with the session's member id.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.Scheme;
import hob.lau.SchemeSess;
import hob.lau.SchemeTag;
import hob.tools.CHM;
import hob.tools.DlgEditFig;
import hob.tools.HobContext;
import hob.tools.TieLbl;

/**
 * Tie for sessions label.
 *
 * <p>
 */
public final class TieLblSessions extends TieLbl
{
  public TieLblSessions( DlgEditFig dlg )
  {
    super( dlg, 2, CHM.getResourceString( dlg.getRes(), "\u0205" ), "\u0206", true );
    setIconRes( "\u0203" );
  }

  public final boolean isNew()
  {
    BundleFTP bundle = (BundleFTP)dlg.getProp( "ftp.bundle" );
    return HobContext.getFeature( "SatMode").equals( "0" )
        || bundle.hasRight( 2 );
  }

  public final void onNew()
  {
    BundleFTP bundle = (BundleFTP)dlg.getProp( "ftp.bundle" );
    if( bundle.hasRight( 2 ) )
    {
      Scheme sch = (Scheme)bundle.createSession( 3 );
      onNew( new TieSch( getDlg(), new SchemeTag( sch,
        ((SchemeSess)sch).getMemberId() ) ) );
    }
  }
}

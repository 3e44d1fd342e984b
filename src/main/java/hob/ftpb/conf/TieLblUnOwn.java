/*
 * Labels a scheme owned by another member; the label is named after the scheme's tag and has type
 * 131072 plus the scheme type.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.SchemeTag;
import hob.tools.CHM;
import hob.tools.DlgEditFig;
import hob.tools.TieLbl;

/**
 * Tie for unowned label.
 *
 * <p>
 */
public class TieLblUnOwn extends TieLbl
{
  protected int schType;

  public TieLblUnOwn( DlgEditFig dlg, int schType, SchemeTag schTag )
  {
    super( dlg, 131072+schType, schTag.name, null, false );
    String[] parArr = DlgEditMember.getResParams( schType );
    params = parArr[ 0 ];
    // Types with no bits above the low 14, such as 5 but not 0x4000, get the first icon and
    // message; all others get the second.
    if( ( schType & ~0x3fff ) == 0 )
      setIconRes( "\u0208" );
    else
      setIconRes( "\u0A00" );

    BundleFTP bundle = (BundleFTP)dlg.getProp( "ftp.bundle" );
    // params starts as a resource key and is resolved to its text. It then gets a blank line and a
    // message formatted with the owning member's name.
    params = CHM.getResourceString( getDlg().getRes(), params );
    String[] args = { bundle.getMember( schTag.member ).getName() };
    if( ( schType & ~0x3fff ) == 0 )
    {
      params += "\n\n" + CHM.msgFormat( CHM.getResourceString( getDlg().getRes(), "\u0A01" ), args );
    }
    else
    {
      params += "\n\n" + CHM.msgFormat( CHM.getResourceString( getDlg().getRes(), "\u0A02" ), args );
    }
    this.schType = schType;
  }
}

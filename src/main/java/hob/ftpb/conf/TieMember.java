package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.MemberFTP;
import hob.tools.DlgEditFig;
import hob.tools.Sheet;
import hob.tools.Tie;

/**
 * Tie representing member.
 *
 * <p>
 */
public final class TieMember extends Tie
{
  MemberFTP mem;

  public TieMember( DlgEditFig dlg, MemberFTP mem )
  {
    super( dlg, 0 );
    this.mem = mem;
    setIconRes( "\u0201" );
  }

  public String getName()
  {
    return mem.getName();
  }

  /**
   * Dirty state of the bundle.
   */
  public boolean isDirty()
  {
    // Reports the whole bundle, not just this member.
    return ((BundleFTP)getDlg().getProp( "ftp.bundle" )).isDirty();
  }

  /**
   * Passes only a dirty state on to the bundle.
   */
  public void onSetDirty( boolean dirty )
  {
    // Only setting dirty is forwarded; clearing is ignored, so the bundle stays dirty until it is
    // cleared elsewhere.
    if( dirty )
    {
      BundleFTP bundle = (BundleFTP)getDlg().getProp( "ftp.bundle" );
      bundle.setDirty( dirty );
    }
  }

  public void onSave()
  {}

  public Sheet createSheet()
  {
    return new ShMember( this );
  }
}

/*
 * Labels a group of schemes of one type in the edit tree, and handles creating, copying and
 * pasting those schemes. The constructor takes the display name, params and icon from the scheme
 * type. Every action fetches the BundleFTP from the dialog's "ftp.bundle" property. onCopyAll
 * writes all schemes of the type as one PNode tree to the system clipboard, and isPaste checks the
 * first entry of the clipboard text against this type. onPaste rebuilds each entry as a scheme,
 * renames it until its name is unique, saves it and selects its new tree node.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.MemberFTP;
import hob.lau.Scheme;
import hob.lau.SchemeTag;
import hob.tools.CHM;
import hob.tools.DlgEditFig;
import hob.tools.Fig;
import hob.tools.HobContext;
import hob.tools.PNode;
import hob.tools.TieLbl;

import java.util.ResourceBundle;

/**
 * Tie for scheme labels.
 *
 * <p>
 */
public class TieLblSch extends TieLbl
{
  /**
   * Scheme type passed to the constructor; the tie's own type is 131072 plus this value, so 5
   * gives 131077.
   */
  protected int schType;

  public TieLblSch( DlgEditFig dlg, int schType )
  {
    super( dlg, 131072+schType, BundleFTP.getSchemeLabel( schType, true ),
           null, true );
    // The first entry of the returned pair becomes params and the second is the icon resource id.
    String[] parArr = DlgEditMember.getResParams( schType );
    params = parArr[ 0 ];
    String iconResID = parArr[ 1 ];
    setIconRes( iconResID );
    this.schType = schType;
  }

/*------------------------------ subs ----------------------------- */

  public boolean isNew()
  {
    BundleFTP bundle = (BundleFTP)dlg.getProp( "ftp.bundle" );
    // With SatMode "0" creation is allowed whatever the rights; otherwise the bundle's right for
    // this scheme type decides.
    if( HobContext.getFeature( "SatMode" ).equals( "0" ) )
      return true;
    return bundle.hasRight( schType );
  }

  public void onNew()
  {
    BundleFTP bundle = (BundleFTP)dlg.getProp( "ftp.bundle" );
    // The new scheme is saved at once and tagged with the member id from getMember(null), then
    // handed to onNew(Tie), which adds its tree tie.
    Scheme scheme = bundle.createScheme( schType, null, null );
    bundle.saveScheme( scheme );
    SchemeTag tag = new SchemeTag( scheme,
      bundle.getMember( null ).getMID() );
    onNew( new TieSch( dlg, tag ) );
  }

  public boolean isPaste()
  {
    BundleFTP bundle = (BundleFTP)dlg.getProp( "ftp.bundle" );

    // no paste without privilege, unless in SatMode "0"
      if( !bundle.hasRight( schType ) )
      {
        if( !HobContext.getFeature( "SatMode" ).equals( "0" ) )
          return false;
      }

    // Rejects an empty clipboard; otherwise parses it and checks only entry "0", whose SchTyp must
    // equal this type's label as onCopyAll writes it.
    String clipStr = super.getClipboardStr();
    if( null == clipStr ) return false;

    PNode pnode = new PNode( clipStr.getBytes() );
    pnode.getNode( "0" ).readInt( "EmuTyp", 0 );
    String typ = pnode.getNode( "0" ).readString( "SchTyp", "" );
    if( !typ.equals( BundleFTP.getSchemeLabel( schType, false ) ) )
      return false;

    // Re-encoding the parsed tree must give text of the same length as the clipboard string, or
    // the text is not accepted as a whole PNode export.
    if( pnode.encode().length() != clipStr.length() )
      return false;

    return true;
  }

  public void onCopyAll()
  {
    java.awt.datatransfer.Clipboard defCBoard =
    java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
    PNode pnode = new PNode();
    BundleFTP bundle = (BundleFTP)getDlg().getProp( "ftp.bundle" );
    SchemeTag[] tags = bundle.getSchemes( schType, 2, true );
    // Children are named "0", "1" and so on by index under a Count value; each carries EmuTyp 1,
    // the SchTyp label that isPaste checks, and a Data node holding the saved scheme.
    pnode.writeInt( "Count", tags.length, 0 );
    for( int i=0; i<tags.length; i++ )
    {
      PNode schNode = new PNode();
      schNode.setName( Integer.toString( i ) );
      schNode.writeInt( "EmuTyp", 1, 0 );
      schNode.writeString( "SchTyp", BundleFTP.getSchemeLabel( schType, false ), "" );

      PNode datNode = new PNode();
      tags[ i ].scheme.save( datNode );
      datNode.setName( "Data" );
      schNode.addNode( datNode );
      pnode.addNode( schNode );
    }

    // The encoded tree is prefixed with "HOBEMU" before it goes to the system clipboard.
    java.awt.datatransfer.StringSelection ss =
      new java.awt.datatransfer.StringSelection( "HOBEMU" + pnode.encode() );
    defCBoard.setContents( ss, null );
  }

  public void onPaste()
  {
    BundleFTP bundle = (BundleFTP)super.dlg.getProp( "ftp.bundle" );
    MemberFTP member = bundle.getMember( null );

    String clipStr = super.getClipboardStr();
    if( null == clipStr ) return;

    PNode pnode = new PNode( clipStr.getBytes() );

    // paste all nodes
    for( java.util.Enumeration e = pnode.enumNodes(); e.hasMoreElements(); )
    {
      String nStr = (String)e.nextElement();
      PNode node = pnode.getNode( nStr );
      PNode data = node.getNode( "Data" );

      // Each pasted entry becomes a new scheme of this type owned by the current member, built
      // from its Data node.
      Scheme sch = bundle.newScheme( schType, 0, member, data );
        ResourceBundle rcTools = CHM.getResourceBundle( "hob.tools.res.ResTools" );
      String schName = sch.getName();
      // Existing names are fetched anew for each entry, so the duplicate check runs against the
      // schemes present at that point.
      SchemeTag[] schemes = bundle.getSchemes( schType, 0, false );
      boolean dupfound = false;
      for( int i=0; i<schemes.length; i++ )
        if( schemes[ i ].name.equals( sch.getName() ) )
        {
          dupfound = true;
          break;
        }
      // if dup found, cycle over new names, until an unused name is found
      if( dupfound )
      {
        // 1st rename try
        schName = CHM.msgFormat( CHM.getResourceString( rcTools, "\u011B" ), new Object[] { "", sch.getName() } );

        // further rename tries
        do // until unique scheme name found ...
        {
          // The loop ends only when the candidate name matches no name in schemes.
          dupfound = false;
          for( int i=0; i<schemes.length; i++ )
            if( schemes[ i ].name.equals( schName ) )
            {
              dupfound = true;
              break;
            }

          if( dupfound )
          {
            boolean invalid = true;
            // On a clash, the number between the first "(" and the next ")" is raised by one, so
            // "3" becomes "4", and the name is rebuilt from it and the original name; the ")" must
            // not be the last character.
            int idxOpen = schName.indexOf( "(" );

            // change from pattern '.....(x)' to '.....(x+1)'
              if( idxOpen != -1 )
              {
                int idxClose = schName.indexOf( ")", idxOpen );
                if( idxClose != -1 && idxClose != schName.length()-1 )
                {
                  String numStr = schName.substring( idxOpen+1, idxClose );
                  try
                  {
                    int num = Integer.parseInt( numStr );
                    num++;
                    numStr = Integer.toString( num );
                    schName = CHM.msgFormat( CHM.getResourceString( rcTools, "\u011B" ), new Object[] { "(" + numStr + ")", sch.getName() } );
                    invalid = false;
                  }
                  catch( NumberFormatException nfex ) { ; }
                }
              }

            // change from non-matching pattern to '..... (1)'
            if( invalid )
            {
              // Used when there is no such bracket, when the bracket ends the name, or when its
              // text is not an integer; the name is then rebuilt with "(1)".
              schName = CHM.msgFormat( CHM.getResourceString( rcTools, "\u011B" ), new Object[] { "(1)", sch.getName() } );
            }
          }
        } while( dupfound );
      }

      // The final name is saved before a TieSch is added for it; the label's node is then expanded
      // so the new node can be selected and focused.
      sch.setName( schName );
      bundle.saveScheme( sch );
      SchemeTag schTag = new SchemeTag( sch, member.getMID() );
      TieSch tieNew = new TieSch( dlg, schTag );
      addChild( tieNew );

      Fig fig = super.dlg.getFig();
      getFigNode().setExpanded( fig, true );
      // A vetoed selection change is ignored, which leaves the pasted node unselected.
      try
      {
        fig.setSelected( tieNew.getFigNode() );
        fig.requestFocus();
      }
      catch( java.beans.PropertyVetoException pvex ) { ; }
    }
  }

}

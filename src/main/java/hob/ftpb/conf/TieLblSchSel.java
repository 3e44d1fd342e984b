/*
 * Scheme label that also acts as a selector. One child scheme, held in tieSel, is the session's
 * chosen scheme; when tieSel is null the session falls back to its default. setSel keeps the
 * label's type and name, the session's scheme tag and the bold font of the chosen node in step.
 * Selection changes come from onSet, onNew and child notifications, and cut and copy act on the
 * selected child.
 */
package hob.ftpb.conf;

import hob.lau.SchSessFTP;
import hob.lau.SchemeTag;
import hob.tools.CHM;
import hob.tools.DlgEditFig;
import hob.tools.FigNode;
import hob.tools.Tie;

import java.awt.Font;

/**
 * Tie for scheme selector.
 *
 * <p>
 */
public final class TieLblSchSel extends TieLblSch
{
  /**
   * The currently selected child; null means the session's default scheme is in use.
   */
  protected Tie tieSel;
  /**
   * Bold font shared by all instances and built lazily by getSelFont.
   */
  protected static Font fontSel;

  public TieLblSchSel( DlgEditFig dlg, int schType )
  {
    super( dlg, schType );
  }

  /**
   * Otherwise the label takes the child's type and name, and the session stores the child's tag.
   * The old node loses the bold font and the new one gets it, and makeDirty marks the session as
   * changed.
   */
  void setSel( Tie tie, boolean makeDirty )
  {
    if( tieSel != tie )
    {
      SchSessFTP sess = ((DlgEditSess)dlg).getSess();

      // Does nothing when tie is already selected. Passing null needs a current selection: its
      // type minus 65536 gives the scheme type, so 65541 gives 5 and a label type of 131077. A
      // fresh selector on the same tree node then replaces this one in the dialog.
      if( null == tie )
      {
        // switch selection to default scheme
        int schemeType = tieSel.type - 65536;
        type = 131072 + schemeType;
        sess.setDefaultScheme( schemeType );

        TieLblSchSel tieDefault = new TieLblSchSel( dlg, schemeType );
        tieDefault.setFigNode( getFigNode() );
        dlg.switchTie( tieDefault );
      }
      else
      {
        type = tie.type;
        setName( getName( tie ) );
        if( tieSel != null )
          tieSel.getFigNode().setFont( dlg.getFig(), null );
        SchemeTag tag = ((TieSch)tie).getTag();
        sess.setSchemeTag( tag.typ, tag.schemeID, tag.member );
      }

      if( makeDirty ) sess.setDirty( true );
      tieSel = tie;

      if( tieSel != null )
        tieSel.getFigNode().setFont( dlg.getFig(), getSelFont() );
    }
  }

  public String getName()
  {
    // The name is derived from the selection, so onSetName accepts any name without storing it.
    return tieSel == null
      ? CHM.msgFormat( dlg.getRes(), "\u0A03", new String[] { super.getName() } )
      : getName( tieSel );
  }

  protected String getName( Tie tie )
  {
    return CHM.msgFormat( dlg.getRes(), "\u0A04",
      new String[] { super.getName(), tie.getName() } );
  }

  public boolean onSetName( String name )
  {
    return true; // do nothing but accept
  }

/*------------------------------ subs ----------------------------- */

  protected void onChildNotify( int type, Tie tieChild )
  {
    super.onChildNotify( type, tieChild );
    // Only the selected child matters here: a rename updates the label, and a deletion picks a
    // replacement.
    if( tieSel == tieChild )
      switch( type )
      {
        case 0: // name changed
          setName( getName( tieChild ) );
          break;
        case 1: // deleted
          {
            // A deleted "<default>" child is replaced by any sibling. Any other child is replaced
            // first by its parent's default sibling, then by any sibling. With no sibling the
            // label falls back to the session default.
            FigNode sibling = null;
            if( tieChild.getName().equals( "<default>" ) )
              sibling = tieChild.getFigNode().getASibling();
            else
            {
              sibling = tieChild.getFigNode().getParent();
              sibling = sibling.getDefSibling();
              if( sibling == null )
                sibling = tieChild.getFigNode().getASibling();
            }
            if( sibling == null )
            {
              setSel( null, true );
            }
            else
            {
              Tie tieSibling = (Tie)sibling.getData();
              dlg.switchTie( tieSibling );
              setSel( tieSibling, true );
              // When the replacement is "<default>", its node is also selected in the figure, and
              // failures there are ignored.
              if( sibling.getText().equals( "<default>" ) )
              {
                try
                {
                  dlg.getFig().setSelected( tieSel.getFigNode() );
                }
                catch( Exception ex ) { ; } // ignore
              }
            }
          }
          break;
      }
  }

  protected void onNew( Tie tieNew )
  {
    super.onNew( tieNew );
    // A newly created scheme becomes the selection at once and marks the session dirty.
    setSel( tieNew, true );
  }

  public Tie getActive()
  {
    return tieSel == null ? super.getActive() : tieSel.getActive();
  }

/*------------------------------ subs ----------------------------- */

  public final boolean isSet( Tie tieChild )
  {
    // Any child other than the current selection can be set.
    return tieSel != tieChild;
  }

  public void onSet( Tie tieChild )
  {
    setSel( tieChild, true );
  }

/*------------------------------ subs ----------------------------- */

  protected final Font getSelFont()
  {
    // Prefers the figure's font, then the dialog's; if both are null, fontSel stays null and is
    // tried again on the next call.
    if( fontSel == null )
    {
      Font fnt = dlg.getFig().getFont();
      if( fnt == null ) fnt = dlg.getFont();
      if( fnt != null )
        fontSel = new Font( fnt.getName(), fnt.getStyle() | Font.BOLD,
          fnt.getSize() );
    }
    return fontSel;
  }

  public boolean isCut()
  {
    // Cut and copy go to the selected child only; with no selection they are unavailable.
    if( tieSel != null )
      return tieSel.isCut();
    return false;
  }

  public void onCut()
  {
    if( tieSel != null )
      tieSel.onCut();
  }

  public boolean isCopy()
  {
    if( tieSel != null )
      return tieSel.isCopy();
    return false;
  }

  public boolean isCopyAppend()
  {
    return isCopy();
  }

  public void onCopy()
  {
    if( tieSel != null )
      tieSel.onCopy();
  }

}

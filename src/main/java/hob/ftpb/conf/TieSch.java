/*
 * Connects one scheme tag to a tree node in an editing dialog. The Scheme is loaded from the
 * BundleFTP stored under the dialog property "ftp.bundle" and cached in the tag. Rights come from
 * comparing the tag's member with the bundle's current member; when the SatMode feature is not
 * "0", replica status and bundle rights are also checked. Default, lock and cut states all derive
 * from isDel. Copy, append and copy-all write PNode trees to the system clipboard as text; paste
 * reads them back, renames duplicates, saves the new schemes and adds tree nodes. Edit sheets are
 * built by reflection from the scheme's class name.
 */
package hob.ftpb.conf;

import hob.lau.BundleFTP;
import hob.lau.MemberFTP;
import hob.lau.Scheme;
import hob.lau.SchemeTag;
import hob.lau.Svc;
import hob.tools.CHM;
import hob.tools.DlgEditFig;
import hob.tools.Fig;
import hob.tools.HobContext;
import hob.tools.MessageDialog;
import hob.tools.PNode;
import hob.tools.Sheet;
import hob.tools.Tie;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.ResourceBundle;

public class TieSch extends Tie
{
    /**
     * Shared with the bundle's tag list; its scheme field doubles as the lazy cache and stays null
     * until getScheme runs.
     */
    SchemeTag tag;

    public TieSch( DlgEditFig dlg, SchemeTag tag )
    {
        // The tie type is offset from the tag type, so a tag typ of 3 gives type 0x10003.
        this( dlg, 0x10000+tag.typ, tag );
    }

    public TieSch( DlgEditFig dlg, int type, SchemeTag tag )
    {
        super(dlg,type);
        this.tag = tag;

        String resKey = null;
        // Masking off the low 14 bits leaves any higher type bits, so typ 0x4001 gives 0x4000 and
        // takes the first icon; low types get one of two icons depending on whether the tag
        // belongs to the current member.
        if( (tag.typ&~0x3fff) != 0 )
        {
            resKey = "\u0202";
        }
        else
        {
            // Precondition: the dialog must hold a BundleFTP under "ftp.bundle", or the cast
            // fails; member IDs are compared case-insensitively here and in isDel.
            BundleFTP bundle = (BundleFTP)getDlg().getProp( "ftp.bundle" );
            resKey =
                bundle.getMember(null).getMID().equalsIgnoreCase(tag.member)?
                "\u0207":"\u0208";
        }

        setIconRes(resKey);
    }

    public final SchemeTag getTag()
    {
        return tag;
    }

    public Scheme getScheme()
    {
        // Loading once and storing in the tag means isDirty, onSave and every later call see the
        // same instance and its edits.
        if( tag.scheme == null )
        {
            BundleFTP bundle = (BundleFTP)getDlg().getProp( "ftp.bundle" );
            tag.scheme = bundle.getScheme( tag.typ, tag.schemeID, tag.member, null );
        }
        return tag.scheme;
    }

    public final String getName()
    {
        return tag.name;
    }

    public final boolean onSetName( String name )
    {
        // getScheme forces a load before the rename, so the scheme name and the tag name used for
        // the tree label stay equal.
        getScheme().setName(name);
        tag.name = name;
        return true;
    }

    public final boolean isDirty()
    {
        // An unloaded scheme cannot hold edits, so it counts as clean without being loaded.
        return tag.scheme == null ? false : tag.scheme.isDirty();
    }

    public final void onSetDirty( boolean dirty )
    {
        getScheme().setDirty(dirty);
    }

    public final void onSave()
    {
        // Only a scheme that was loaded can have changes to write; untouched tags are skipped.
        if( tag.scheme != null )
        {
            BundleFTP bundle = (BundleFTP)getDlg().getProp( "ftp.bundle" );
            bundle.saveScheme(tag.scheme);
        }
    }

    public boolean isDel()
    {
        BundleFTP bundle = (BundleFTP)getDlg().getProp( "ftp.bundle" );
        // Schemes belonging to another member are never deletable, whatever the mode.
        if(!bundle.getMember(null).getMID().equalsIgnoreCase(tag.member) )
            return false;

        // With SatMode "0" ownership alone is enough; otherwise bundle rights decide.
        if( HobContext.getFeature("SatMode").equals("0") )
        {
            return true;
        }
        else
        {
            // High-bit types are deletable when the session is a replica, else only with right 2.
            if( (tag.typ&~0x3fff) != 0 )
            {
                if( bundle.isSessReplica(getTag().schemeID,getTag().member) )
                {
                    return true;
                }
                else
                {
                    return bundle.hasRight(2);
                }
            }
            else
            {
                // Low types use the right whose number equals the type.
                return bundle.hasRight(tag.typ);
            }
        }
    }

    public void onDel()
    {
        // Starts at the value treated as a confirmed delete, so when confirmation is switched off
        // the delete goes ahead without a prompt.
        int btn = 4;
        if( BundleFTP.confDelSch )
        {
            ResourceBundle resComm = Svc.getResourceBundle((byte)0);
            int ret = MessageDialog.messageBox(
                getDlg(),
                CHM.getResourceString( resComm, "\u010c" ),
                CHM.getResourceString( resComm, "D" ),
                14,
                CHM.getResourceString( resComm, "E" ),
                true );
            // The low 16 bits carry the chosen button; bit 0x80000 carries the dialog's check
            // state, which is stored back into confDelSch unless button 2 was chosen.
            btn = ret&0xffff;
            if( btn != 2 )
                BundleFTP.confDelSch = (ret&0x80000) != 0;
        }
        if( btn == 4 )
        {
            // Dirty flags are cleared first so the sheet and tie being removed no longer report
            // pending changes.
            dlg.getSheet().setDirty(false);
            setDirty(false);
            super.onDel();
            try
            {
                // The bundle deletion sits in the same try, so a veto on removing the tree node
                // also skips deleting the scheme.
                getFigNode().delete(dlg.getFig());
                ((BundleFTP)getDlg().getProp("ftp.bundle")).delScheme( getScheme() );
            }
            catch(PropertyVetoException e) {}
        }
    }

    public boolean isDefault()
    {
        // High-bit types may always be reset; other types only when deletable.
        if( (tag.typ&~0x3fff) != 0 )
        {
            return true;
        }
        else
        {
            return isDel();
        }
    }

    public void onDefault()
    {
        BundleFTP bundle = (BundleFTP)getDlg().getProp( "ftp.bundle" );

        // The loop leaves i at the first scheme named "<default>", which is used below only when
        // bDefFound is set.
        SchemeTag[] schemes = bundle.getSchemes
        (
         getTag().typ,
         2,
         false
        );

        int i = 0;
        boolean bDefFound = false;
        for( ; i < schemes.length; i++ )
        {
            if( schemes[i].name.equals("<default>") )
            {
                bDefFound = true;
                break;
            }
        }

        if( bDefFound )
        {
            // The default's settings are copied through a PNode, and then the ID and name are put
            // back, so only settings change; the scheme is marked dirty so the reset can be saved
            // or undone.
            Scheme def = bundle.getScheme
            (
                 schemes[i].typ,
             schemes[i].schemeID,
             schemes[i].member,
             null
            );
            PNode datNode = new PNode();
            def.save(datNode);
            getScheme().load(datNode);
            getScheme().setID(tag.schemeID);
            getScheme().setName(tag.name);
            getScheme().setDirty(true);
        }
        else
        {
            getScheme().onDefault();
        }

        // The sheet reloads its fields from the changed scheme and then refreshes which components
        // are greyed.
        Sheet sheet = dlg.getSheet();
        sheet.onCarry(true);
        sheet.onGreyComps();
    }

    public final void onUndo()
    {
        BundleFTP bundle = (BundleFTP)getDlg().getProp( "ftp.bundle" );
        // Edits are discarded by reloading the scheme from the bundle; the name is reapplied
        // because it may have been changed in the tree.
        Scheme sch = bundle.reloadScheme( tag.typ, tag.schemeID );
        setName(sch.getName());

        Sheet sheet = dlg.getSheet();
        sheet.onCarry(true);
        sheet.setDirty(false);
        setDirty(false);
        sheet.onGreyComps();
    }

    public boolean isLocked()
    {
        // A tie is locked exactly when it cannot be deleted.
        return !isDel();
    }

    public Sheet createSheet()
    {
        // The sheet class name is derived from the scheme class: session classes are first moved
        // to package hob.ftpb, then the second letter of the simple name is dropped and ".conf" is
        // inserted before it. For example, "p.q.ABcd" becomes "p.q.conf.Acd".
        String cname = getScheme().getClass().getName();
        if( cname.indexOf("Sess") != -1 )
            cname = "hob.ftpb." + cname.substring(cname.lastIndexOf('.')+1);
        int nLastDot = cname.lastIndexOf('.');
        StringBuffer sheetClass = new StringBuffer(cname.substring(0,nLastDot+2));
        sheetClass.append(cname.substring(nLastDot+3));
        sheetClass.insert(nLastDot,".conf");

        Sheet sh = null;

        try
        {
            Class clSheet = Class.forName(sheetClass.toString());
            Constructor consSheet = clSheet.getConstructor( new Class[] { Tie.class } );
            // The sheet needs a public constructor taking a Tie; any failure is printed and null
            // is returned.
            sh = (Sheet)consSheet.newInstance( new Object[] { this } );
        }
        catch(Exception e)
        {
            System.out.println("TieSch.createSheet failed: "+e);
        }

        return sh;
    }

    public boolean isCut()
    {
        // Cut needs both a low scheme type and the right to delete, since it deletes after
        // copying.
        if( (getScheme().type&~0x3fff) == 0 && isDel() )
            return true;
        else
            return false;
    }

    public void onCut()
    {
        // Confirmation is switched off only for this delete and then restored, so the user is not
        // asked about an object that was just copied.
        onCopy();
        boolean confDelSch = BundleFTP.confDelSch;
        BundleFTP.confDelSch = false;
        onDel();
        BundleFTP.confDelSch = confDelSch;
    }

    public boolean isCopy()
    {
        return (getScheme().type&~0x3fff) == 0;
    }

    public boolean isCopyAppend()
    {
        return isCopy();
    }

    public void onCopy()
    {
        Clipboard defCBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
        PNode pnode = new PNode();
        // Clipboard layout: the root holds Count plus one child per scheme, named by index; each
        // child holds EmuTyp, the scheme label in SchTyp and the saved settings under "Data".
        pnode.writeInt( "Count", 1, 0 );

        PNode schNode = new PNode();
        schNode.setName( Integer.toString(pnode.getNodeCount()) );
        schNode.writeInt( "EmuTyp", 0, 0 );
        schNode.writeString( "SchTyp", BundleFTP.getSchemeLabel(getTag().typ,false), "" );

        PNode datNode = new PNode();
        getScheme().save(datNode);
        datNode.setName("Data");
        schNode.addNode(datNode);

        pnode.addNode(schNode);

        // The fixed prefix is followed by the encoded tree, and the result is placed on the
        // clipboard as plain text.
        StringSelection ss = new StringSelection("HOBEMU" + pnode.encode());
        defCBoard.setContents(ss,null);
    }

    public void onCopyAppend()
    {
        Clipboard defCBoard = Toolkit.getDefaultToolkit().getSystemClipboard();

        // Existing clipboard content is extended only when its entry "0" has this scheme label;
        // otherwise a fresh tree is started, so schemes of different types are not mixed.
        String clipStr = super.getClipboardStr();
        PNode pnode = new PNode();
        if( clipStr != null )
        {
            pnode = new PNode(clipStr.getBytes());
            PNode tmp = pnode.getNode("0");
            String schTyp = tmp.readString( "SchTyp", "" );
            if( !schTyp.equals( BundleFTP.getSchemeLabel(getTag().typ,false) ) )
                pnode = new PNode();
        }

        // A missing Count reads as 0, so the first append writes 1 and a clip holding 1 becomes 2.
        int iCount = pnode.readInt( "Count", 0 );
        pnode.writeInt( "Count", ++iCount, 0);

        PNode schNode = new PNode();
        schNode.setName( Integer.toString(iCount) );
        schNode.setName( Integer.toString(pnode.getNodeCount()) );
        schNode.writeInt( "EmuTyp", 1, 0 );
        schNode.writeString( "SchTyp", BundleFTP.getSchemeLabel(getTag().typ,false), "" );

        PNode datNode = new PNode();
        getScheme().save(datNode);
        datNode.setName("Data");
        schNode.addNode(datNode);

        pnode.addNode(schNode);

        StringSelection ss = new StringSelection("HOBEMU" + pnode.encode());
        defCBoard.setContents(ss,null);
    }

    public void onPaste()
    {
        BundleFTP bundle = (BundleFTP)super.dlg.getProp( "ftp.bundle" );
        MemberFTP member = bundle.getMember(null);
        String clipStr = super.getClipboardStr();
        // An empty clipboard pastes nothing; otherwise each child node becomes a new scheme for
        // the current member, built from its "Data" node.
        if( clipStr == null )
            return;
        PNode pnode = new PNode(clipStr.getBytes());
        Enumeration e = pnode.enumNodes();
        while( e.hasMoreElements() )
        {
            String nStr = (String)e.nextElement();
            PNode node = pnode.getNode(nStr);
            PNode data = node.getNode("Data");
            Scheme sch = bundle.newScheme(getTag().typ,0,member,data);
            ResourceBundle rcTools = CHM.getResourceBundle( "hob.tools.res.ResTools" );
            String schName = sch.getName();

            SchemeTag[] schemes = bundle.getSchemes
            (
                 getTag().typ,
             0,
             false
            );

            boolean dupfound = false;
            for( int i = 0; i < schemes.length; i++ )
            {
                if( schemes[i].name.equals(sch.getName()) )
                {
                    dupfound = true;
                    break;
                }
            }

            // On a name clash the copy pattern is applied with an empty number, and then, while
            // the name is still taken, the digits between the first "(" and the next ")" are
            // raised, so "(1)" becomes "(2)". If they do not parse, or the ")" ends the name,
            // "(1)" is used.
            if( dupfound )
            {
                String copy = CHM.getResourceString( rcTools, "\u011b" );
                schName = CHM.msgFormat( copy, new Object[] { "", sch.getName() } );
                do
                {
                    dupfound = false;
                    for( int i = 0; i < schemes.length; i++ )
                    {
                        if( schemes[i].name.equals(schName) )
                        {
                            dupfound = true;
                            break;
                        }
                    }
                    if( dupfound )
                    {
                        boolean invalid = true;
                        int idxOpen = schName.indexOf("(");
                        if( idxOpen != -1 )
                        {
                            int idxClose = schName.indexOf(")", idxOpen);
                            if( idxClose != -1  && idxClose != schName.length()-1 )
                            {
                                String numStr = schName.substring(idxOpen+1,idxClose);
                                try
                                {
                                    int num = Integer.parseInt(numStr);
                                    numStr = Integer.toString(++num);
                                    schName = CHM.msgFormat( copy, new Object[] { "("+numStr+")", sch.getName() } );
                                    invalid = false;
                                }
                                catch(NumberFormatException nfex) {}
                            }
                        }

                        if( invalid )
                        {
                            schName = CHM.msgFormat( copy, new Object[] { "(1)", sch.getName() } );
                        }
                    }
                }
                while( dupfound );
            }

            // The renamed scheme is saved before its tag and tie are created, so the new node
            // refers to a stored scheme. The parent is expanded and the new node selected.
            sch.setName(schName);

            bundle.saveScheme(sch);
            SchemeTag schTag = new SchemeTag( sch, member.getMID() );
            TieSch tieNew = new TieSch( dlg, schTag );
            getParent().addChild(tieNew);
            Fig fig = super.dlg.getFig();
            getFigNode().setExpanded( fig, true );
            try
            {
                fig.setSelected( tieNew.getFigNode() );
                fig.requestFocus();
            }
            catch(PropertyVetoException ex) {}
        }
    }

    public void onCopyAll()
    {
        Clipboard defCBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
        PNode pnode = new PNode();

        BundleFTP bundle = (BundleFTP)getDlg().getProp("ftp.bundle");
        SchemeTag[] tags = bundle.getSchemes
        (
            getTag().typ,
            2,
            true
        );

        // Count equals the number of tags, and each entry is saved from tags[i].scheme using the
        // same node layout as onCopy.
        pnode.writeInt( "Count", tags.length, 0 );

        for( int i = 0; i < tags.length; i++ )
        {
            PNode schNode = new PNode();
            schNode.setName( Integer.toString(i) );
            schNode.writeInt( "EmuTyp", 1, 0 );
            schNode.writeString( "SchTyp", BundleFTP.getSchemeLabel(getTag().typ,false), "" );

            PNode datNode = new PNode();
            tags[i].scheme.save(datNode);
            datNode.setName("Data");
            schNode.addNode(datNode);

            pnode.addNode(schNode);
        }

        StringSelection ss = new StringSelection("HOBEMU" + pnode.encode());
        defCBoard.setContents(ss,null);
    }
}

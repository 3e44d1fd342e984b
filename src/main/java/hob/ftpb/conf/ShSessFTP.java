/*
 * Defines the FTP session sheet, which holds four pages in a fixed order: PgSesSet, PgFTPBFront,
 * PgFTPBTmplts and PgFTPBAdv.
 */
package hob.ftpb.conf;

import hob.tools.Sheet;
import hob.tools.Tie;

import java.beans.PropertyVetoException;

///////////////////////////////////////////////////////////
// ShSessFTP
///////////////////////////////////////////////////////////

public final class ShSessFTP extends Sheet
	{
	//----------------------------------------------
	// ShSessFTP
	//----------------------------------------------
	public ShSessFTP(Tie tie)
		{
		super(tie);
		}

	//----------------------------------------------
	// onAddPages
	//----------------------------------------------
	public void onAddPages(Tie tieOld)
		{
		if(tieOld == null)
			{
			// Only a build with no previous tie removes the existing pages and adds these four, so
			// the order of the calls fixes the panel indexes.
			removePages();
			addPage(new PgSesSet(true));
			addPage(new PgFTPBFront());
			addPage(new PgFTPBTmplts());
			addPage(new PgFTPBAdv());
			try
				{
				// Panel index 1 is made current, and a veto of that change is caught and ignored.
				setCurrentPanelNdx(1);
				}
			catch (PropertyVetoException pve) {}
			}
		}
	}

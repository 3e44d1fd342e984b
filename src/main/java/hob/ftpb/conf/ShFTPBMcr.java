/*
 * Defines a property sheet that holds the single page PgFTPBMcr.
 */
package hob.ftpb.conf;

import hob.tools.Sheet;
import hob.tools.Tie;

///////////////////////////////////////////////////////////
// ShFTPBMcr
///////////////////////////////////////////////////////////

public final class ShFTPBMcr extends Sheet
	{
	//----------------------------------------------
	// ShFTPBMcr
	//----------------------------------------------
	public ShFTPBMcr(Tie tie)
		{
		super(tie);
		}

	//----------------------------------------------
	// onAddPages
	//----------------------------------------------
	public void onAddPages(Tie tieOld)
		{
		// Pages are added only when tieOld is null; with a previous tie, nothing is added.
		if(tieOld == null)
			addPage(new PgFTPBMcr());
		}
	}

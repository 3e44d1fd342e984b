/*
 * Defines the member property sheet: a PgMemberRights page when the SatMode feature is "0",
 * followed by the session group page.
 */
package hob.ftpb.conf;

import hob.tools.HobContext;
import hob.tools.Sheet;
import hob.tools.Tie;

public final class ShMember extends Sheet
	{
	//----------------------------------------------
	// ShMember
	//----------------------------------------------
	public ShMember(Tie tie)
	 {
		super(tie);
		}

	//----------------------------------------------
	// onAddPages
	//----------------------------------------------
	public void onAddPages(Tie tieOld)
		{
		// Unlike the other sheets shown, this one adds pages on every call, whatever tieOld is.
		if(HobContext.getFeature("SatMode").equals("0"))
			addPage(new PgMemberRights());
		addPage(new PgSessMgr());
		}
	}

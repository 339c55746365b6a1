// Stand-in for the backend client: the signed-in user of a PreDoc request (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

public class AsFrameUser
{
	private String userID;

	public String getUserID()
	{
		return userID;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}
}

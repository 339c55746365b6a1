// Stand-in for the backend client: answer of the historic short tests count: whether there are any and how many (xrd v1xx); JSON.
package com.ixtatia.ascc.json.xrd.v1xx;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

public class GetSnapshotDatesV1CountResponseBO implements IServiceFunction
{
	private Boolean historyDataExist;
	private Integer historyDataCount;

	public Boolean isHistoryDataExist()
	{
		return historyDataExist;
	}

	public Integer getHistoryDataCount()
	{
		return historyDataCount;
	}
}

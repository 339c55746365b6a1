// Stand-in for the shell: the company (outlet) a user works for.
package com.beltefen.indiaes.service.userinfo;

public class CompanyInfo
{
	private final String outletId;

	public CompanyInfo(String outletId)
	{
		this.outletId = outletId;
	}

	public String getOutletId()
	{
		return outletId;
	}

	@Override
	public String toString()
	{
		return "CompanyInfo[" + outletId + "]";
	}
}

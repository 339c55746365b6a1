// Stand-in for the shell: the signed-in user is a local user that the program file's settings give.
package com.beltefen.indiaes.iframe.impl;

import com.beltefen.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationService;
import com.beltefen.indiaes.service.userinfo.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings: "user.id" (no id: nobody is signed in), "user.firstName", "user.name", "user.email",
 * "user.fax", "user.phone", "user.online" (true: signed in online), "user.roles" and
 * "user.outletIds" (comma-separated).
 */
public class LocalUserInformationService implements UserInformationService
{
	public static final String NAME = "UserInformationService";

	public static boolean hasUser()
	{
		return Settings.get("user.id") != null;
	}

	@Override
	public String getId()
	{
		return Settings.get("user.id");
	}

	@Override
	public String getFirstName()
	{
		return Settings.get("user.firstName");
	}

	@Override
	public String getName()
	{
		return Settings.get("user.name");
	}

	@Override
	public String getEMail()
	{
		return Settings.get("user.email");
	}

	@Override
	public String getFaxNo()
	{
		return Settings.get("user.fax");
	}

	@Override
	public String getTelNo()
	{
		return Settings.get("user.phone");
	}

	@Override
	public boolean isOnlineAuhtenticated()
	{
		return hasUser() && Boolean.parseBoolean(Settings.get("user.online"));
	}

	@Override
	public boolean isUserLoggedIn()
	{
		return hasUser();
	}

	@Override
	public boolean isUserInRole(String role)
	{
		return hasUser() && Settings.list("user.roles").contains(role);
	}

	@Override
	public List<CompanyInfo> getCompanyInfo() throws AuthenticationFailedException
	{
		if (!hasUser())
		{
			throw new AuthenticationFailedException("No user signed in");
		}
		List<CompanyInfo> out = new ArrayList<>();
		for (String outletId : Settings.list("user.outletIds"))
		{
			out.add(new CompanyInfo(outletId));
		}
		return out;
	}
}

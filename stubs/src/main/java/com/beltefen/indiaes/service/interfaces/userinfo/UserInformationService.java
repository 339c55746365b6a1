// Stand-in for the shell: information on the signed-in user.
package com.beltefen.indiaes.service.interfaces.userinfo;

import com.beltefen.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.beltefen.indiaes.service.userinfo.CompanyInfo;

import java.util.List;

public interface UserInformationService
{
	String getId();

	String getFirstName();

	String getName();

	String getEMail();

	String getFaxNo();

	String getTelNo();

	boolean isOnlineAuhtenticated();

	boolean isUserLoggedIn() throws UserInformationException;

	boolean isUserInRole(String role) throws UserInformationException;

	List<CompanyInfo> getCompanyInfo() throws UserInformationException, AuthenticationFailedException;
}

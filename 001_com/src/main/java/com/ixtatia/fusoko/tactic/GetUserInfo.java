/*
 * Tactic that fills a fixed set of child variables with the current user's data. When executed, it
 * looks up the UserInformationService from the IntegrationFrameManager and copies the user's id,
 * first name, name, e-mail, fax, phone and online-authentication flag into children found by
 * identifier and type. GetUserInfoManipulator creates those children with the same identifier
 * constants. Each run first blanks the children, then fills them only if the service was found,
 * and reports pass or fail to the listener. The forceUserLogin property lives in
 * GetUserInfoNucleus, which persists it, and each change fires a property change event.
 */
package com.ixtatia.fusoko.tactic;

import com.ixtatia.FuSoKoCommon;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationService;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import org.apache.log4j.Logger;

/**
 * Tactic to get user component object (like userID, lastname, email etc).
 *
 */
public class GetUserInfo  extends ContainerTacticSupport {

	/** Logger of this class */
	private final Logger LOGGER = Logger.getLogger(GetUserInfo.class);
	
	/** Property for mode forcing an User to be logged in */
	public final static String PROPERTY_FORCEUSERLOGIN = "forceUserLogin";
	
	/** key name for user id */
	final String USERID 		= "UserID";
	/** key name for user first name */
	final String USERFIRSTNAME 	= "UserFirstName";
	/** key name for user name */
	final String USERNAME 		= "UserName";
	/** key name for E-Mail address */
	final String EMAIL 			= "Email";
	/** key name for user fax number */
	final String FAX 			= "Fax";
	/** key name for phone number */
	final String PHONE 			= "Phone";
	/** key name for online status */
	final String ISUSERLOGGEDIN = "IsUserLoggedIn";
	
	/**
	 * Supplies a GetUserInfoNucleus; getForceUserLogin and setForceUserLogin cast getNucleus() to
	 * that class, so the casts depend on this method.
	 */
	@Override
	protected Nucleus createNucleus() {
		return new GetUserInfoNucleus();
	}

	@Override
	public String getXmlTag() {
		return "DAI-GETUSERINFO";
	}
	
	@Override
	public void execute(TacticContext context, TacticListener listener) {
		
		// Blanking happens before the service lookup, so a failed lookup ends with empty strings
		// and a false logged-in flag rather than a previous run's values.
		clearOldValues(false);
		
		UserInformationService userInfoService = null;
		try {
			// The service is fetched by its name string; if it is not registered, the
			// ServiceNotFoundException is only logged and the variable stays null, which selects
			// the fail path below.
			userInfoService = (UserInformationService) IntegrationFrameManager
					.getInstance().getService("UserInformationService");
		} catch (ServiceNotFoundException _exception) {
			LOGGER.error("Failed to get UserInformationService", _exception);
		}
		
		if (userInfoService != null) {
			fillValuesFromUis(userInfoService);
			// Pass is reported only after every child present has been overwritten from the
			// service.
			listener.tacticComplete(passResult);
		} 
		else {
			listener.tacticComplete(failResult);
		}
	}

	/**
	 * Sets each string child to the empty string and the logged-in flag to the given value;
	 * execute passes false. Any child that findChild does not return is skipped, so a tactic
	 * missing some children still runs.
	 */
	private void clearOldValues(boolean bIsUserLoggedIn) {
		StringVariableAtom svaUserID = FuSoKoCommon.findChild(this, USERID, StringVariableAtom.class);
		if (svaUserID != null) {
			svaUserID.setStringValue("");
		}
		
		StringVariableAtom svaUserFirstName = FuSoKoCommon.findChild(this, USERFIRSTNAME, StringVariableAtom.class);
		if (svaUserFirstName != null) {
			svaUserFirstName.setStringValue("");
		}
		
		StringVariableAtom svaUserName = FuSoKoCommon.findChild(this, USERNAME, StringVariableAtom.class);	
		if (svaUserName != null) {
			svaUserName.setStringValue("");
		}
		
		StringVariableAtom svaEmail =  FuSoKoCommon.findChild(this, EMAIL, StringVariableAtom.class);	
		if ( svaEmail != null) {
			svaEmail.setStringValue("");
		}
		
		StringVariableAtom svaFax =  FuSoKoCommon.findChild(this, FAX, StringVariableAtom.class);	
		if ( svaFax != null) {
			svaFax.setStringValue("");
		}
		
		StringVariableAtom svaPhone =  FuSoKoCommon.findChild(this, PHONE, StringVariableAtom.class);	
		if ( svaPhone != null) {
			svaPhone.setStringValue("");
		}
		
		BooleanVariableAtom bvaIsUserLoggedIn = FuSoKoCommon.findChild(this, ISUSERLOGGEDIN, BooleanVariableAtom.class);
		if (bvaIsUserLoggedIn != null) {
			bvaIsUserLoggedIn.setBooleanValue(bIsUserLoggedIn);
		}
	}
	
	/**
	 * Copies each service getter's value straight into the matching child, with the same
	 * skip-if-absent rule as clearOldValues. The flag comes from isOnlineAuhtenticated, not from
	 * whether the other values are present.
	 */
	private void fillValuesFromUis(final UserInformationService pUserInfoService) {		
		
		StringVariableAtom svaUserID = FuSoKoCommon.findChild(this, USERID, StringVariableAtom.class);
		if (svaUserID != null) {
			svaUserID.setStringValue(pUserInfoService.getId());
		}
		
		StringVariableAtom svaUserFirstName = FuSoKoCommon.findChild(this, USERFIRSTNAME, StringVariableAtom.class);
		if (svaUserFirstName != null) {
			svaUserFirstName.setStringValue(pUserInfoService.getFirstName());
		}
		
		StringVariableAtom svaUserName = FuSoKoCommon.findChild(this, USERNAME, StringVariableAtom.class);	
		if (svaUserName != null) {
			svaUserName.setStringValue(pUserInfoService.getName());
		}
		
		StringVariableAtom svaEmail =  FuSoKoCommon.findChild(this, EMAIL, StringVariableAtom.class);	
		if ( svaEmail != null) {
			svaEmail.setStringValue(pUserInfoService.getEMail());
		}
		
		StringVariableAtom svaFax =  FuSoKoCommon.findChild(this, FAX, StringVariableAtom.class);	
		if ( svaFax != null) {
			svaFax.setStringValue(pUserInfoService.getFaxNo());
		}
		
		StringVariableAtom svaPhone =  FuSoKoCommon.findChild(this, PHONE, StringVariableAtom.class);	
		if ( svaPhone != null) {
			svaPhone.setStringValue(pUserInfoService.getTelNo());
		}
		
		BooleanVariableAtom bvaIsUserLoggedIn = FuSoKoCommon.findChild(this, ISUSERLOGGEDIN, BooleanVariableAtom.class);
		if (bvaIsUserLoggedIn != null) {
			bvaIsUserLoggedIn.setBooleanValue(pUserInfoService.isOnlineAuhtenticated());
		}
	}

	
	@Override
	public TacticResult[] getResults() {
		// These are the two outcomes that execute can report, listed fail first, then pass.
		TacticResult[] results = { failResult, passResult };
		return results;
	}

	/** Get property for mode forcing an User to be logged in */
	public Object getForceUserLogin() {
		return ((GetUserInfoNucleus) getNucleus()).getForceUserLogin();
	}

	/** Set property for mode forcing an User to be logged in */
	public void setForceUserLogin(Object forceUserLogin) {
		// The nucleus setter returns the previous value, so the change event carries both the old
		// and the new value.
		Object old = ((GetUserInfoNucleus) getNucleus())
				.setForceUserLogin(forceUserLogin);
		firePropertyChange(PROPERTY_FORCEUSERLOGIN, old, forceUserLogin);
	}
	
}

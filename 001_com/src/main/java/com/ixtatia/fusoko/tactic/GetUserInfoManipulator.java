/*
 * When a GetUserInfo tactic is initialised for editing, this creates its seven persistent
 * children, six strings and one Boolean, and adds them to the tactic. The identifiers are read
 * from GetUserInfo's constants, which are the same names execute later passes to findChild, so
 * renaming one side alone would leave a child that is never filled.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

/**
 * Tactic to get user component object (like userID, lastname, email etc).
 *
 */
public class GetUserInfoManipulator extends ContainerTacticSupportManipulator {
	@Override
    public void initialise(EditContext context) {
		// The atom must be a GetUserInfo; any other type fails here with a ClassCastException
		// before the superclass initialisation runs.
		GetUserInfo gi = (GetUserInfo) atom;
		super.initialise(context);

        // Unlike the string variables of GetVehicleInfoManipulator, no default value is set on
        // these strings.
        StringVariableAtom svaUserID = new StringVariableAtom();
        svaUserID.setIdentifier(gi.USERID);
        svaUserID.setPersistent(true);

        StringVariableAtom svaUserFirstName = new StringVariableAtom();
        svaUserFirstName.setIdentifier(gi.USERFIRSTNAME);
        svaUserFirstName.setPersistent(true);

        StringVariableAtom svaUserName = new StringVariableAtom();
        svaUserName.setIdentifier(gi.USERNAME);
        svaUserName.setPersistent(true);

        StringVariableAtom svaEmail = new StringVariableAtom();
        svaEmail.setIdentifier(gi.EMAIL);
        svaEmail.setPersistent(true);

        StringVariableAtom svaFax = new StringVariableAtom();
        svaFax.setIdentifier(gi.FAX);
        svaFax.setPersistent(true);

        StringVariableAtom svaPhone = new StringVariableAtom();
        svaPhone.setIdentifier(gi.PHONE);
        svaPhone.setPersistent(true);

        // The Boolean also gets no default here; its value is written by clearOldValues and
        // fillValuesFromUis during execution.
        BooleanVariableAtom bvaIsUserLoggedIn= new BooleanVariableAtom();
        bvaIsUserLoggedIn.setIdentifier(gi.ISUSERLOGGEDIN);
        bvaIsUserLoggedIn.setPersistent(true);

        gi.add(svaUserID);
        gi.add(svaUserFirstName);
        gi.add(svaUserName);
        gi.add(svaEmail);
        gi.add(svaFax);
        gi.add(svaPhone);
        gi.add(bvaIsUserLoggedIn);
	}
}

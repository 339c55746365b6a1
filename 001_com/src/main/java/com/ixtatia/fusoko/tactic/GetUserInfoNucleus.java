/*
 * Holds the forceUserLogin value for a GetUserInfo tactic and persists it after the fields written
 * by the superclass.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Tactic to get user component object (like userID, lastname, email etc).
 *
 */
public class GetUserInfoNucleus extends ContainerTacticSupportNucleus {
	private Object forceUserLogin;

    public Object getForceUserLogin() {
        return forceUserLogin;
    }

    /**
     * Returns the replaced value so that GetUserInfo can use it as the old value in its property
     * change event.
     */
    public Object setForceUserLogin(Object value) {
        Object old = forceUserLogin;
        forceUserLogin = value;
        return old;
    }

    /** @see com.teradyne.ds.gradex.atom.Nucleus#writeObject */
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        
        // This value is written after the inherited fields, and readObject reads it back in the
        // same position, so both methods must keep this order.
        writeReference(out, owner, forceUserLogin);
    }

    /** @see com.teradyne.ds.gradex.atom.Nucleus#readObject */
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        
        forceUserLogin = in.readObject(Object.class);
    }
}

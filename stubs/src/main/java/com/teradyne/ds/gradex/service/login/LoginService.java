// Stand-in for the host runtime (login): the signed-in user; the user name comes from the program
// setting "user.name" (else the operating system's user).
package com.teradyne.ds.gradex.service.login;

import com.teradyne.ds.launcher.Program;

import java.security.Principal;

public class LoginService {

    /** @return the signed-in user */
    public Principal getUser() {
        final String name = Program.getSetting("user.name", System.getProperty("user.name"));
        return () -> name;
    }

    /** Sign-in tokens are not used here: nothing to refresh. */
    public void checkOidcTokenValidity() {
        // no token
    }
}

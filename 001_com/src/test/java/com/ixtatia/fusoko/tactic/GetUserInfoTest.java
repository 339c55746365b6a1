/*
 * Runs the UserInfo job of examples/user-info.xml and checks the values it copies into the job's
 * children. A second run on the same loaded tree, with user.online switched to false, checks that
 * IsUserLoggedIn follows the setting.
 */
package com.ixtatia.fusoko.tactic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;

import org.junit.jupiter.api.Test;

/** The job of examples/user-info.xml. */
class GetUserInfoTest
{
	@Test
	void userInformationOfTheShellIsCopied() throws Exception
	{
		ProgramLoader.boot();
		GrFolder root = ProgramLoader.load(new File("examples/user-info.xml"));
		assertEquals("result: Pass", ProgramLoader.run(root, "UserInfo").toString());
		assertEquals("amueller", value(root, "UserInfo/UserID"));
		assertEquals("Müller", value(root, "UserInfo/UserName"));
		assertEquals("+49 711 000000", value(root, "UserInfo/Phone"));
		assertEquals("true", value(root, "UserInfo/IsUserLoggedIn"));
		// As the message says, the tree has no child named Email, so the job writes nothing and
		// EMail keeps its earlier value.
		assertEquals("old@example.com", value(root, "UserInfo/EMail"), "no child named Email: nothing written");

		// The tree is not reloaded, so this shows the job reads the setting again on each run and
		// overwrites the earlier result.
		Program.setSetting("user.online", "false");
		assertEquals("result: Pass", ProgramLoader.run(root, "UserInfo").toString());
		assertEquals("false", value(root, "UserInfo/IsUserLoggedIn"));
	}

	private static String value(GrFolder root, String path)
	{
		// The atom must be a Value, or the cast throws; String.valueOf turns a null value into the
		// text "null".
		return String.valueOf(((Value) ProgramLoader.find(root, path)).getValue());
	}
}

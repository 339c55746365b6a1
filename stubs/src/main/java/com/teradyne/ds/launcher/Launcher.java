// Stand-in for the host runtime (launcher): the main class of app/target/fusoko.jar.
//   java -jar app/target/fusoko.jar PROGRAM.xml ATOM-PATH [STEP ...]
// Reads the program's settings and simulation table, starts the runtime (ClassLists, start,
// session and diagnosis entries; see ProgramLoader.boot), builds the atom tree, executes the
// tactic at ATOM-PATH (e.g. "Jobs/IsCommStarted") in a tactic context whose presentation shows
// presenters in windows, then prints "result: NAME" (or "exception: ...") and every value atom
// as "path = value", runs the "stop" entries and exits 0 (1 when a tactic threw, 2 on bad use).
// Several steps run in order on the same tree, as an authored flow does: a step "PATH=VALUE"
// assigns the value atom at PATH (its string value), any other step executes the tactic there
// and prints its result.
package com.teradyne.ds.launcher;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.w3c.dom.Document;

public final class Launcher
{
	private Launcher()
	{
	}

	public static void main(String[] args)
	{
		// The host's desktop gives Swing its font hints; a bare X server has none, and the parts'
		// plot panels add them to their graphics.
		if (System.getProperty("awt.useSystemAAFontSettings") == null)
		{
			System.setProperty("awt.useSystemAAFontSettings", "on");
		}
		if (args.length < 2)
		{
			System.err.println("usage: java -jar fusoko.jar PROGRAM.xml ATOM-PATH [STEP ...]");
			System.exit(2);
		}
		// the host's log folder (-Dlogging.root) exists while it runs; parts save screenshots there
		if (System.getProperty("logging.root") != null)
		{
			new File(System.getProperty("logging.root")).mkdirs();
		}
		System.exit(run(new File(args[0]), Arrays.copyOfRange(args, 1, args.length)));
	}

	/** @return the exit code: 0 when every tactic completed, 1 when one threw */
	public static int run(File programFile, String... steps)
	{
		Document doc;
		try (InputStream in = new FileInputStream(programFile))
		{
			doc = ProgramLoader.parse(in);
		}
		catch (IOException e)
		{
			System.err.println("Cannot read " + programFile + ": " + e.getMessage());
			return 2;
		}
		ProgramLoader.applySettings(doc);
		AbstractSession session = ProgramLoader.boot();
		GrFolder root;
		try
		{
			root = ProgramLoader.buildTree(doc, programFile.getAbsoluteFile().toURI().toURL(), session);
		}
		catch (IOException e)
		{
			System.err.println("Cannot load " + programFile + ": " + e.getMessage());
			return 2;
		}
		TacticContext context = ProgramLoader.newContext(session);
		boolean threw = false;
		for (String step : steps)
		{
			int assign = step.indexOf('=');
			String path = assign > 0 ? step.substring(0, assign) : step;
			GrAtom atom = ProgramLoader.find(root, path);
			if (assign > 0 && atom != null)
			{
				ProgramLoader.setProperty(root, atom, "stringValue", step.substring(assign + 1));
				continue;
			}
			if (!(atom instanceof TacticModel))
			{
				System.err.println("No " + (assign > 0 ? "atom" : "tactic") + " at " + path + (atom == null ? "" : " (" + atom.getClass().getName() + ")"));
				return 2;
			}
			ProgramLoader.Outcome outcome = ProgramLoader.execute((TacticModel) atom, context, 0);
			if (outcome.isException())
			{
				Exception e = outcome.getException();
				System.out.println("exception: " + e);
				if (e != null)
				{
					e.printStackTrace();
				}
			}
			else
			{
				System.out.println("result: " + outcome.getResultName());
			}
			threw |= outcome.isException();
		}
		for (String line : ProgramLoader.valueLines(root))
		{
			System.out.println(line);
		}
		System.out.flush();
		// The shell runs on after a job: setting launcher.linger (ms) keeps the runtime up that long,
		// so the parts' background work (uploads, monitoring) can finish before the stop entries.
		long linger = Long.parseLong(Program.getSetting("launcher.linger", "0"));
		if (linger > 0)
		{
			try
			{
				Thread.sleep(linger);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		ProgramLoader.shutdown();
		return threw ? 1 : 0;
	}
}

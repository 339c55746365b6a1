package com.ixtatia.fusoko.common;

import static org.junit.jupiter.api.Assertions.assertNull;

import asam.d.sim.SimSystem;

import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.value.ValueFormat;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/** Loads the part's example programs (002_com/examples) through the launcher's loader. */
final class Programs
{
	private Programs()
	{
	}

	/** @return the tree of the example program, on a fresh diagnostic server and settings */
	static GrFolder load(String example) throws IOException
	{
		ProgramLoader.boot();
		Program.clear();
		SimSystem.reset();
		return ProgramLoader.load(new File("examples", example));
	}

	/** Runs the job at path, fails when it threw, @return the name of its result */
	static String run(GrFolder root, String path)
	{
		ProgramLoader.Outcome o = ProgramLoader.run(root, path);
		assertNull(o.getException(), path);
		return o.getResultName();
	}

	static String value(GrFolder root, String path)
	{
		return ValueFormat.formatAtom(ProgramLoader.find(root, path));
	}

	/** @return the messages the logger writes from now on (at INFO and above) */
	static List<String> capture(String loggerName)
	{
		List<String> lines = new CopyOnWriteArrayList<>();
		AbstractAppender appender = new AbstractAppender("capture-" + loggerName + "-" + System.nanoTime(), null, null, true, Property.EMPTY_ARRAY)
		{
			@Override
			public void append(LogEvent event)
			{
				lines.add(event.getMessage().getFormattedMessage());
			}
		};
		appender.start();
		Logger logger = (Logger) LogManager.getLogger(loggerName);
		logger.addAppender(appender);
		logger.setLevel(Level.INFO);
		return lines;
	}
}

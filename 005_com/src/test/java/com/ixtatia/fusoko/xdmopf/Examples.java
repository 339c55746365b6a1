package com.ixtatia.fusoko.xdmopf;

import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.ValueFormat;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;
import com.teradyne.ds.launcher.ProgramLoader.Outcome;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/** The part's example programs (005_com/examples) through the launcher's loader, and their presenters (headless). */
public final class Examples
{
	private Examples()
	{
	}

	/**
	 * @return the tree of the example program, its file atoms pointing at the examples folder; a new
	 *         diagnosis starts with it (caches of the earlier tree are dropped)
	 */
	public static GrFolder load(String example) throws IOException
	{
		ProgramLoader.boot();
		Program.clear();
		// the complaints of an earlier program go (they come from its settings)
		ProgramLoader.getSession().getService(CustomerComplaintService.class).getCustomerComplaints();
		DiagServiceMonitor.getInstance().diagserviceStarted();
		GrFolder root = ProgramLoader.load(new File("examples", example));
		for (FileVariableAtom f : root.getAllDescendants().stream().filter(FileVariableAtom.class::isInstance)
			.map(FileVariableAtom.class::cast).toList())
		{
			String path = f.getFileValue().getPath().replace(File.separatorChar, '/');
			int i = path.indexOf("005_com/examples/");
			if (i >= 0)
			{
				f.setFileValue(new File("examples", path.substring(i + "005_com/examples/".length())));
			}
		}
		return root;
	}

	public static Object value(GrFolder root, String path)
	{
		return ((Value) ProgramLoader.find(root, path)).getValue();
	}

	/** @return the value of the atom as the launcher prints it */
	public static String text(GrFolder root, String path)
	{
		return ValueFormat.formatAtom(ProgramLoader.find(root, path));
	}

	/** A tactic run whose presentation is looked at while it shows. */
	public static final class Run
	{
		public final SwingPresentation presentation;
		public final CompletableFuture<Outcome> outcome;

		Run(SwingPresentation presentation, CompletableFuture<Outcome> outcome)
		{
			this.presentation = presentation;
			this.outcome = outcome;
		}

		/** @return the shown presenter of that class once its content has the text (waits up to 20 s) */
		public <P extends PresenterSupport> P presenter(Class<P> type, String text) throws Exception
		{
			for (int i = 0; i < 400; i++)
			{
				SwingUtilities.invokeAndWait(() -> { });
				for (PresenterSupport p : presentation.getPresenters())
				{
					if (type.isInstance(p) && texts(p.getContent()).stream().anyMatch(t -> t.contains(text)))
					{
						return type.cast(p);
					}
				}
				if (outcome.isDone())
				{
					throw new AssertionError("ended without showing \"" + text + "\": " + outcome.get());
				}
				Thread.sleep(50);
			}
			throw new AssertionError("no presenter showing \"" + text + "\"");
		}

		/** Presses OK on the presenter; @return how the run ended */
		public Outcome ok(PresenterSupport p) throws Exception
		{
			SwingUtilities.invokeAndWait(() -> presentation.pressOk(p));
			return outcome.get(20, TimeUnit.SECONDS);
		}
	}

	/** Starts the tactic at the path on the work thread (headless presentation). */
	public static Run start(GrFolder root, String path)
	{
		TacticModel tactic = (TacticModel) ProgramLoader.find(root, path);
		TacticContext context = ProgramLoader.newContext(root.getSession());
		SwingPresentation presentation = (SwingPresentation) context.getPresentation();
		return new Run(presentation, CompletableFuture.supplyAsync(() -> ProgramLoader.execute(tactic, context, 60000)));
	}

	/** @return the texts of the labels and buttons below the component, in order */
	public static List<String> texts(Component c)
	{
		List<String> out = new ArrayList<>();
		if (c instanceof JLabel && ((JLabel) c).getText() != null)
		{
			out.add(((JLabel) c).getText());
		}
		if (c instanceof AbstractButton && ((AbstractButton) c).getText() != null)
		{
			out.add(((AbstractButton) c).getText());
		}
		if (c instanceof Container)
		{
			for (Component k : ((Container) c).getComponents())
			{
				out.addAll(texts(k));
			}
		}
		return out;
	}

	/** @return the index of the first text that contains part, or miss when none does */
	public static int indexOf(List<String> texts, String part, int miss)
	{
		for (int i = 0; i < texts.size(); i++)
		{
			if (texts.get(i).contains(part))
			{
				return i;
			}
		}
		return miss;
	}

	/** @return the first component of the type below c, or null */
	public static <T> T find(Component c, Class<T> type)
	{
		if (type.isInstance(c))
		{
			return type.cast(c);
		}
		if (c instanceof Container)
		{
			for (Component k : ((Container) c).getComponents())
			{
				T t = find(k, type);
				if (t != null)
				{
					return t;
				}
			}
		}
		return null;
	}

	/** @return the first button (or check box) below c whose text contains the text, or null */
	public static AbstractButton button(Component c, String text)
	{
		if (c instanceof AbstractButton && ((AbstractButton) c).getText() != null && ((AbstractButton) c).getText().contains(text))
		{
			return (AbstractButton) c;
		}
		if (c instanceof Container)
		{
			for (Component k : ((Container) c).getComponents())
			{
				AbstractButton b = button(k, text);
				if (b != null)
				{
					return b;
				}
			}
		}
		return null;
	}

	/** Waits up to 10 s for the condition. */
	public static void await(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(50);
		}
	}

	/** @return the messages the logger writes from now on (at INFO and above) */
	public static List<String> capture(String loggerName)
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

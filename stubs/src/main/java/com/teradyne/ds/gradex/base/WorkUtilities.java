// Stand-in for the host runtime (work thread): one work thread runs queued tasks in order
// (runLater); runModal runs a task and keeps working the queue until its ModalLock is released;
// timed tasks are queued after their delay. The current tactic context is the work thread's
// (set by the launcher / ProgramLoader for the tactic it runs).
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticContextThread;
import com.teradyne.ds.gradex.util.workmanager.ModalLock;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class WorkUtilities implements com.teradyne.ds.gradex.util.workmanager.WorkManager
{
	private static final Logger LOGGER = LogManager.getLogger(WorkUtilities.class);
	private static final WorkUtilities INSTANCE = new WorkUtilities();

	private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
	private final TacticContextThread workThread;
	private final Timer timer = new Timer("work-timer", true);
	private volatile TacticContext currentContext;
	private ModalLock peekLock;

	private WorkUtilities()
	{
		workThread = new TacticContextThread(this::loop, "work");
		workThread.setDaemon(true);
		workThread.start();
	}

	public static WorkUtilities getInstance()
	{
		return INSTANCE;
	}

	private void loop()
	{
		while (true)
		{
			try
			{
				runOne(queue.take());
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	private static void runOne(Runnable r)
	{
		try
		{
			r.run();
		}
		catch (RuntimeException | Error e)
		{
			LOGGER.error("Work task failed", e);
		}
	}

	// ---- tactic context ----

	/** @return the context of the current TacticContextThread, else the current context, or null */
	@Override
	public TacticContext getCurrentTacticContext()
	{
		Thread t = Thread.currentThread();
		if (t instanceof TacticContextThread && ((TacticContextThread) t).getTacticContext() != null)
		{
			return ((TacticContextThread) t).getTacticContext();
		}
		return currentContext;
	}

	/** Sets the context that tactics run on the work thread belong to. */
	public void setCurrentTacticContext(TacticContext context)
	{
		currentContext = context;
		workThread.setTacticContext(context);
	}

	// ---- queued work ----

	/** @return true on the work thread */
	@Override
	public boolean isInWorkManager()
	{
		return isWorkThread();
	}

	public static boolean isWorkThread()
	{
		return Thread.currentThread() == INSTANCE.workThread;
	}

	public static void runLater(Runnable task)
	{
		INSTANCE.queue.add(task);
	}

	/** @param priority the thread priority asked for (the single work thread ignores it) */
	public static void runLater(Runnable task, int priority)
	{
		runLater(task);
	}

	/** @param modal whether the task was to be run modally (it is queued all the same) */
	public static void runLater(Runnable task, boolean modal)
	{
		runLater(task);
	}

	public static void runLater(Runnable task, int priority, boolean modal)
	{
		runLater(task);
	}

	/**
	 * Runs the task on the work thread and waits for it (at once when called on the work thread).
	 *
	 * @throws InterruptedException when the wait is interrupted
	 * @throws java.lang.reflect.InvocationTargetException when the task throws (its cause)
	 */
	public static void runAndWait(Runnable task, int priority, boolean modal)
			throws InterruptedException, java.lang.reflect.InvocationTargetException
	{
		java.util.concurrent.atomic.AtomicReference<Throwable> failure = new java.util.concurrent.atomic.AtomicReference<>();
		if (isWorkThread())
		{
			try
			{
				task.run();
			}
			catch (RuntimeException | Error e)
			{
				throw new java.lang.reflect.InvocationTargetException(e);
			}
			return;
		}
		CountDownLatch done = new CountDownLatch(1);
		runLater(() -> {
			try
			{
				task.run();
			}
			catch (Throwable t)
			{
				failure.set(t);
			}
			finally
			{
				done.countDown();
			}
		});
		done.await();
		if (failure.get() != null)
		{
			throw new java.lang.reflect.InvocationTargetException(failure.get());
		}
	}

	/** Runs the task on the work thread and waits for it; what the task throws is thrown here. */
	public static void runAndWait(Runnable task)
	{
		try
		{
			runAndWait(task, Thread.NORM_PRIORITY, false);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
			{
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error)
			{
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		}
	}

	/** Queues the task after the delay; with repeat, again every delay. */
	public static void scheduleTimedTask(Runnable task, long delayMillis, boolean repeat)
	{
		TimerTask tt = new TimerTask()
		{
			@Override
			public void run()
			{
				runLater(task);
			}
		};
		if (repeat)
		{
			INSTANCE.timer.schedule(tt, Math.max(0, delayMillis), Math.max(1, delayMillis));
		}
		else
		{
			INSTANCE.timer.schedule(tt, Math.max(0, delayMillis));
		}
	}

	// ---- modal runs ----

	/** @return a new lock; the next runModal waits on it */
	public synchronized ModalLock getPeekLock()
	{
		peekLock = new ModalLock();
		return peekLock;
	}

	public void modalComplete(ModalLock lock)
	{
		if (lock != null)
		{
			lock.complete();
		}
	}

	/**
	 * Runs the task and returns when the lock taken with getPeekLock before is released (without
	 * such a lock: when the task has run). On the work thread the queue is worked meanwhile.
	 */
	public void runModal(Runnable task)
	{
		ModalLock lock;
		synchronized (this)
		{
			lock = peekLock;
			peekLock = null;
		}
		if (isWorkThread())
		{
			task.run();
			while (lock != null && !lock.isComplete())
			{
				try
				{
					Runnable next = queue.poll(20, TimeUnit.MILLISECONDS);
					if (next != null)
					{
						runOne(next);
					}
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
		else
		{
			runAndWait(task);
			if (lock != null)
			{
				synchronized (lock)
				{
					while (!lock.isComplete())
					{
						try
						{
							lock.wait();
						}
						catch (InterruptedException e)
						{
							Thread.currentThread().interrupt();
							return;
						}
					}
				}
			}
		}
	}
}

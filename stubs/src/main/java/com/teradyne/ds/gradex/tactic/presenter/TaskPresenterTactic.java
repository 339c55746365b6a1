// Stand-in for the host runtime (presenter tactics): shows its children (texts, placeholders) as
// a presenter while its task (a tactic) runs; when the task ends, the presentation ends with the
// task's result. Without a presentation only the task runs. The tactic reports once: when the
// presentation ended first (OK/Cancel), the task's later end is not reported again.
package com.teradyne.ds.gradex.tactic.presenter;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.concurrent.atomic.AtomicBoolean;

public class TaskPresenterTactic extends com.teradyne.ds.gradex.authoring.PresenterTactic implements PresenterModel
{
	private Object task;
	private int completion;

	public Object getTask()
	{
		return task;
	}

	public void setTask(Object task)
	{
		Object old = this.task;
		this.task = getRef(task);
		firePropertyChange("task", old, this.task);
	}

	/** @return the completion shown, in percent */
	public int getCompletion()
	{
		return completion;
	}

	public void setCompletion(int completion)
	{
		int old = this.completion;
		this.completion = completion;
		firePropertyChange("completion", old, completion);
	}

	@Override
	public void execute(TacticContext context, TacticListener listener)
	{
		Presentation p = context == null ? null : context.getPresentation();
		AtomicBoolean ended = new AtomicBoolean();
		SimplePresenterListener shown = p == null ? null : new SimplePresenterListener(p, this, listener)
		{
			@Override
			public void notifyResult(PresenterResultEvent event)
			{
				if (!ended.getAndSet(true))
				{
					super.notifyResult(event);
				}
			}

			@Override
			public void presenterException(ExceptionEvent event)
			{
				if (!ended.getAndSet(true))
				{
					super.presenterException(event);
				}
			}
		};
		if (p != null)
		{
			p.addPresenterModel(this, shown);
		}
		TacticModel t = getRefObject(task, TacticModel.class);
		TacticListener end = new TacticListener()
		{
			@Override
			public void tacticComplete(TacticResult result)
			{
				if (shown != null)
				{
					shown.notifyResult(new PresenterResultEvent(TaskPresenterTactic.this, result));
				}
				else
				{
					listener.tacticComplete(result);
				}
			}

			@Override
			public void tacticException(ExceptionEvent event)
			{
				if (shown != null)
				{
					shown.presenterException(event);
				}
				else
				{
					listener.tacticException(event);
				}
			}
		};
		if (t == null)
		{
			end.tacticComplete(defaultResult);
			return;
		}
		try
		{
			t.execute(context, end);
		}
		catch (Exception e)
		{
			end.tacticException(new ExceptionEvent(this, e));
		}
	}

	@Override
	public String getXmlTag()
	{
		return "TaskPresenter";
	}
}

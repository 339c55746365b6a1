/*
 * Runs one additional security hint as a non-persistent tactic named after the hint. execute
 * starts the hint's presenter with a wrapping listener. When the presenter finishes, the hint's
 * read flag is set to true on completion or to false on an exception. A presenter refresh is then
 * requested through TriggerRefreshPresenter, and only after that is the caller's listener told.
 */
package com.ixtatia.fusoko.entry.hints;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.entry.AbstractTactic;
import com.ixtatia.fusoko.entry.task.TriggerRefreshPresenter;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class ExecuteAdditionalSecurityHint extends AbstractTactic {

	final AdditionalSecurityHintData hintData;
	final TriggerRefreshPresenter triggerRefreshPresenter;

	public ExecuteAdditionalSecurityHint(AdditionalSecurityHintData hintData,
			TriggerRefreshPresenter triggerRefreshPresenter) {
		super(hintData.getIdentifier());
		this.hintData = hintData;
		setNameValue(hintData.getHintName());
		setPersistent(false);
		this.triggerRefreshPresenter = triggerRefreshPresenter;

	}

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		PresenterTactic hintsPresenter = hintData.getHintsPresenter();
		try {
			hintsPresenter.execute(context, new HintsShownListener(listener));
		} catch (Exception e) {
			listener.tacticException(new ExceptionEvent(hintsPresenter, e));
		}
	}

	@Override
	public String getXmlTag() {
		return "";
	}

	private final class HintsShownListener implements TacticListener {
		private final TacticListener origListener;

		HintsShownListener(TacticListener origListener) {
			this.origListener = origListener;
		}

		@Override
		public void tacticComplete(TacticResult result) {
			// The flag is written before the refresh request, so the refresh it triggers already
			// sees the new value.
			hintData.getHintsRead().setBooleanValue(true);
			triggerRefreshPresenter.refreshPresenterRequired();
			origListener.tacticComplete(result);
		}

		@Override
		public void tacticException(ExceptionEvent event) {
			hintData.getHintsRead().setBooleanValue(false);
			triggerRefreshPresenter.refreshPresenterRequired();
			origListener.tacticException(event);
		}
	}
}

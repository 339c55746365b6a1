package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.entry.hints.Abortable;
import com.ixtatia.fusoko.entry.hints.AdditionalSecurityHintContent;
import com.ixtatia.fusoko.entry.hints.AdditionalSecurityHintData;
import com.ixtatia.fusoko.entry.hints.AdditionalSecurityHintsFolder;
import com.ixtatia.fusoko.entry.hints.BooleanChangedListener;
import com.ixtatia.fusoko.entry.hints.ExecuteAdditionalSecurityHint;
import com.ixtatia.fusoko.entry.hints.RefreshBooleanPresenter;
import com.ixtatia.fusoko.entry.hints.SecurityHintData;
import com.dc.atom.PresenterContent;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.authoring.PresenterNumberedListItemBean;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.fontcharacter.FontCharacter;
import com.teradyne.ds.gradex.message.InDiaMessage;
import com.teradyne.ds.gradex.message.MessageHyperlink;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.presenter.TaskPresenterTactic;
import com.teradyne.ds.gradex.textblock.TextBlockContainerAtom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Security hints presentation task
 * 
 * Shows the security hints presenter, including the valid additional hints as hyperlinks,
 * until the user has accepted the hints.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class ShowSecurityHintsTask extends AbstractEntryTask
{
	final static Logger LOGGER = LogManager.getLogger(ShowSecurityHintsTask.class);

	final EntryParameter<SecurityHintData> hintData = new EntryParameter<SecurityHintData>(EntryParameter.PARAMTYPE.IN, "hintData", SecurityHintData.class, this);
	private final EntryParameter<AdditionalSecurityHintsFolder> additionalHintsFolder =
		new EntryParameter<AdditionalSecurityHintsFolder>(EntryParameter.PARAMTYPE.IN, "additionalHintsFolder", AdditionalSecurityHintsFolder.class, this);

	/**
	 * Becomes true only once the hints were seen accepted and the accepted-mode presenter is being
	 * shown; the task finishes only if it is still true on the next completion.
	 */
	private boolean readyToComplete;

	/**
	 * Xml tag
	 */
	public String getXmlTag()
	{
		return "DAI-ShowSecurityHintsTask";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void internalExec()
	{
		LOGGER.info("Task started: " + getUrlString());

		// Reset so every run starts by showing the hints in not-accepted mode.
		this.readyToComplete = false;

		showNotAcceptedSecurityHints();
	}

	/**
	 * Create the TaskPresenter
	 * 
	 * The TaskPresenter completes as soon as the presenter is displayed. If the related BooleanPresenter is changed
	 * the presenter is refreshed.
	 * 
	 * @param hintsRead
	 *            defines whether <b>not accepted</b> or <b>accepted</b> mode is applied
	 * 
	 * @return The TaskPresenter to present the hints
	 */
	private TaskPresenterTactic createSecurityHintsPresenter(final Boolean hintsRead)
	{
		PresenterTactic presenter = hintData.get().getHintsPresenter();
		TaskPresenterTactic taskPresenter = createAtom("taskPresenter", TaskPresenterTactic.class);

		// ========== configure application BooleanPresenter
		hintData.get().getHintsRead().setBooleanValue(hintsRead);

		// add the additional hints; the refresh presenter lets an additional hint trigger a refresh of the task presenter
		RefreshBooleanPresenter refreshBooleanPresenter = new RefreshBooleanPresenter(taskPresenter, hintData.get().getHintsRead(), new HintsBooleanChangedListener());
		// The placeholder is cleared and filled again on every call, so a refresh rebuilds the
		// additional hints instead of adding copies of them.
		processAdditionalHints(presenter, refreshBooleanPresenter);

		// ========== configure TaskPresenter standard settings
		PresenterContent presenterContent = createSimpleAtom("presenterContent", PresenterContent.class);
		presenterContent.setPresenter(presenter);
		taskPresenter.add(presenterContent);
		// complete when the presenter is displayed
		taskPresenter.setCompletion(0);

		// The refresh presenter wraps the hintsRead boolean and the task presenter;
		// HintsBooleanChangedListener aborts it when that value changes.
		taskPresenter.setTask(refreshBooleanPresenter);

		return taskPresenter;
	}

	/**
	 * Show the hints with the given task presenter.
	 */
	private void showSecurityHints(final TaskPresenterTactic taskPresenter, final Boolean hintsRead)
	{
		try
		{
			// Later completion goes through HintsShownListener to hintsPresenterShown, which
			// decides whether to show again or finish.
			taskPresenter.execute(tacticContext, new HintsShownListener());
		}
		catch(Exception e)
		{
			notifyFailed(e, true);
		}
	}

	private void showNotAcceptedSecurityHints()
	{
		// Sets hintsRead to false before the presenter is shown.
		showSecurityHints(createSecurityHintsPresenter(Boolean.FALSE), Boolean.FALSE);
	}

	private void showAcceptedSecurityHints()
	{
		// Sets hintsRead to true and shows the hints again in accepted mode.
		showSecurityHints(createSecurityHintsPresenter(Boolean.TRUE), Boolean.TRUE);
	}

	/**
	 * Check if security hints are accepted
	 */
	void hintsPresenterShown()
	{

		// if last hint requested was the accepted mode and the hint was actually accepted,
		// then the task can be finished
		if(this.readyToComplete && hintData.get().getHintsRead().getBooleanValue())
		{
			LOGGER.info("Security hints shown and accepted by the user - Completing task");
			notifyFinished();
		}
		else
		{
			// the hints are accepted but have not been shown in the accepted mode yet,
			// so show the accepted hints
			if(hintData.get().getHintsRead().getBooleanValue())
			{
				// Acceptance takes two completions. Example: the user accepts, completion 1 sees
				// readyToComplete false and hintsRead true, so it sets the flag and shows accepted
				// mode; completion 2 sees both true and finishes.
				this.readyToComplete = true;
				showAcceptedSecurityHints();
			}
			else
			{
				// Not accepted, or acceptance withdrawn before the accepted view completed, so the
				// hints are shown again in not-accepted mode until the user accepts.
				this.readyToComplete = false;
				showNotAcceptedSecurityHints();
			}

		}

	}

	/**
	 * Process additional hints. The following is required:
	 * <ul>
	 * <li>The presenter shall contain an AdditionalSecurityHintContent as placeholder; its contents are replaced
	 * <li>The AdditionalSecurityHintsFolder shall contain AdditionalSecurityHintData instances
	 * </ul>
	 * 
	 */
	public void processAdditionalHints(PresenterTactic presenter, TriggerRefreshPresenter triggerRefreshPresenter)
	{
		// check if any hyperlink placeholder for custom hints needs to be inserted
		AdditionalSecurityHintContent placeholder = presenter.findChild(AdditionalSecurityHintContent.class);
		// With no placeholder the additional hints are skipped, but the main presenter is still
		// shown.
		if(placeholder == null)
		{
			LOGGER.info("No Placeholder for AdditionalSecurityHintContent found! " + presenter.getUrlString());
			return;
		}

		// clear all contents
		placeholder.removeAll(placeholder.getContents(GrAtom.class));

		// get all possible additional hints

		AdditionalSecurityHintsFolder folder = this.additionalHintsFolder.get();
		Collection<AdditionalSecurityHintData> hints = folder.getContents(AdditionalSecurityHintData.class);
		// Counts only valid hints, so numbering has no gaps. Example: hints A invalid, B and C
		// valid gives B number 1 and C number 2.
		int nr = 1;
		for(AdditionalSecurityHintData hint : hints)
		{
			if(hint.isValid(tacticContext, presenter))
			{
				// add a hyperlink for each additional hint for read and not read mode
				addListItem(placeholder, hint, false, triggerRefreshPresenter, nr);
				// Each valid hint adds a read and a not-read item with the same number; setEnable
				// later ties each one to the hint's own read or not-read state.
				addListItem(placeholder, hint, true, triggerRefreshPresenter, nr);
				nr++;
			}
		}
	}

	/**
	 * For each listItem instance, place the security hint name in the presenter
	 * 
	 * @param placeholder
	 * @param hint
	 * @param withReadCharacter
	 * @param triggerRefreshPresenter
	 * @param nr
	 */
	private void addListItem(final AdditionalSecurityHintContent placeholder, final AdditionalSecurityHintData hint, final boolean withReadCharacter,
		final TriggerRefreshPresenter triggerRefreshPresenter, final int nr)
	{
		PresenterNumberedListItemBean listItem = createSimpleAtom("listItem" + nr, PresenterNumberedListItemBean.class);

		// The read and not-read containers get different names, while the list item and hyperlink
		// names are shared by the pair.
		TextBlockContainerAtom text = createSimpleAtom(withReadCharacter ? "textBlockContainer" + nr : "textBlockContainerNotRead" + nr,
			TextBlockContainerAtom.class);

		MessageHyperlink hyperLink = createAtom("hyperLink" + nr, MessageHyperlink.class);
		hyperLink.setText(hint.getHintName());
		ExecuteAdditionalSecurityHint hintExecutor = new ExecuteAdditionalSecurityHint(hint, triggerRefreshPresenter);
		// The executor is stored in the placeholder next to the list items and gets the refresh
		// trigger, so running a hint can ask for the presenter to be refreshed.
		placeholder.add(hintExecutor);
		hyperLink.setTarget(hintExecutor);
		text.add(hyperLink);

		if(withReadCharacter)
		{
			InDiaMessage fontStartTag = createAtom("fontStartTag", InDiaMessage.class);
			// These tags bracket the read character and are added only in read mode.
			fontStartTag.setText(new SimpleMessage("<b><FONT SIZE=\"+1\">", true));

			InDiaMessage fontEndTag = createAtom("fontEndTag", InDiaMessage.class);
			fontEndTag.setText(new SimpleMessage("</b></FONT>", true));

			FontCharacter character = createSimpleAtom("hintsReadCharacter", FontCharacter.class);
			character.setHTMLText(hint.getHintsReadCharacter().getHTMLText());

			text.add(fontStartTag);
			text.add(character);
			text.add(fontEndTag);
		}

		InDiaMessage hintVersion = createAtom("hintVersion", InDiaMessage.class);
		hintVersion.setText(new SimpleMessage(hint.getHintVersion().getLocalisedString()));

		text.add(hintVersion);

		listItem.setText(text);
		// The read item follows hint.getHintsRead() and the not-read item follows
		// hint.getHintsNotRead().
		listItem.setEnable(withReadCharacter ? hint.getHintsRead() : hint.getHintsNotRead());

		placeholder.add(listItem);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean loadParams()
	{
		// Load default parameters:
		if(super.loadParams())
		{
			// Now resolve all additionalHint instances:
			Collection<AdditionalSecurityHintData> hints = this.additionalHintsFolder.get().getContents(AdditionalSecurityHintData.class);
			// Additional hints are loaded only after the default parameters load, since the folder
			// comes from them; the first hint that fails stops the loop and the rest stay
			// unloaded.
			Iterator<AdditionalSecurityHintData> iterator = hints.iterator();
			while(iterator.hasNext())
			{
				AdditionalSecurityHintData hint = iterator.next();
				if(!hint.loadParams())
				{
					LOGGER.error("Loading of additionalHint failed! URL = " + hint.getUrlString());
					return false;
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Get entry parameter
	 * 
	 * @return Collection
	 */
	public Collection<EntryParameter> getEntryParameters()
	{
		Collection<EntryParameter> params = new ArrayList<EntryParameter>();
		params.add(hintData);
		params.add(additionalHintsFolder);
		return params;
	}

	/**
	 * TacticListener for listening to the event when the security hints have been shown to the user.
	 * 
	 */
	final class HintsShownListener implements TacticListener
	{
		public void tacticComplete(TacticResult result)
		{
			hintsPresenterShown();
		}

		public void tacticException(ExceptionEvent event)
		{
			// Acceptance is cleared before failing, so a later run does not start from a stale
			// true.
			hintData.get().getHintsRead().setBooleanValue(Boolean.FALSE);

			notifyFailed(event.getException(), true);
		}
	}

	/**
	 * Static, so it holds no task state and only acts on the abortable it is given.
	 */
	static final class HintsBooleanChangedListener implements BooleanChangedListener
	{
		public void booleanChanged(Abortable abortable, Boolean oldValue, Boolean newValue)
		{
			// A null old value always counts as a change. Example: null to FALSE aborts, TRUE to
			// TRUE only logs.
			if((oldValue == null) || !oldValue.equals(newValue))
			{
				LOGGER.debug("oldValue: " + oldValue + " newValue: " + newValue + " - Aborting abortable");
				abortable.abort();
			}
			LOGGER.debug("oldValue: " + oldValue + " newValue: " + newValue);
		}
	}
}

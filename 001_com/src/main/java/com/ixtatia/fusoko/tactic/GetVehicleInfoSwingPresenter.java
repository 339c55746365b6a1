/*
 * Runs the vehicle info request of a GetVehicleInfo model behind the base class's progress screen
 * and then reports a pass or fail result. init sets the single progress text, workTask calls the
 * model and copies its error details into the base class, and presentGUI turns the error flag into
 * a pass or fail result.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;

public class GetVehicleInfoSwingPresenter extends PresenterSupportASCC
{
	final String BUSINESSCASE = "getVehicleInfo";
	/**
	 * Text block id shown as the only progress line; it is resolved through util.getTextBlock in
	 * presentProgress.
	 */
	final String TB_REQUESTVEHICLEINFO = "13831";
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixtatia.fusoko.tactic.PresenterSupportASCC#getBusinessCase()
	 */
	@Override
	protected String getBusinessCase()
	{
		// Shown on the error screen in the business case row.
		return this.BUSINESSCASE;
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixtatia.fusoko.tactic.PresenterSupportASCC#init()
	 */
	@Override
	protected void init()
	{
		// Clearing first drops the base class's default wait text, so the progress screen shows
		// exactly one label.
		this.alProgressText.clear();
		this.alProgressText.add(this.TB_REQUESTVEHICLEINFO);
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixtatia.fusoko.tactic.PresenterSupportASCC#presentGUI()
	 */
	@Override
	protected void presentGUI()
	{
		// With bShowError true, a set bError sends present() to presentError instead, so this fail
		// branch runs only when bShowError is false.
		if (this.bError)
		{
			notOkAction(new PresenterControlEvent(this));
		}
		else
		{
			okAction(new PresenterControlEvent(this));
		}
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixtatia.fusoko.tactic.PresenterSupportASCC#workTask()
	 */
	@Override
	protected void workTask()
	{
		GetVehicleInfo out = (GetVehicleInfo) this.getModel();
		// The model's boolean return is taken as the error flag; true means the request failed.
		this.bError = out.getVehicleInfo();
		if (this.bError)
		{
			// Only on failure are the code, message and source copied; they feed both the error
			// mapper lookup and the detail rows of the error screen.
			setErrorCode(out.getMessageCode());
			setErrorMessage(out.getMessage());
			setErrorSource(out.getMessageSource());
		}
	}
	/**
	 * Notifies FailResult
	 *
	 * @param event
	 *
	 */
	public void notOkAction(PresenterControlEvent event)
	{
		// The result is posted later through WorkUtilities.runLater; the cancel button on the
		// error screen also reaches this method through the control pane listener.
		WorkUtilities.runLater(new Runnable()
		{
			public void run()
			{
				notifyResult(new SimpleTacticResult(FailResultType.failResultType));
			}
		});
	}
	/**
	 * Notifies PassResult
	 *
	 * @param event
	 */
	public void okAction(PresenterControlEvent event)
	{
		WorkUtilities.runLater(new Runnable()
		{
			public void run()
			{
				notifyResult(new SimpleTacticResult(PassResultType.passResultType));
			}
		});
	}
}

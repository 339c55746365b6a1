package com.ixtatia.fusoko.batterydiag2;

import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * BatteryDiag2
 */
public class  BatteryDiag2 extends AbstractBatteryDiag2 {
	
	/**
	 * The execute method of the tactic.
	 * Hands this tactic to the Gradex Presentation
	 */
	public void execute(TacticContext context, TacticListener listener) throws Exception {
		Presentation p = context.getPresentation();
		// Registers this tactic as a presenter model and wraps the caller's listener. The method
		// returns once registration is done.
		p.addPresenterModel(this, new SimplePresenterListener(p,this,listener));
	}
}

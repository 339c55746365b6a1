/*
 * A concrete tactic whose execute registers itself with the context's presentation through a
 * SimplePresenterListener that links the presentation, this tactic and the caller's listener.
 */
package com.ixtatia.fusoko.batterydiag3;

import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

/**
 * Battery Diagnosis V3 top level tactic.
 */
public class BatteryDiag3 extends AbstractBatteryDiag3 
{
	/**
	 * {@inheritDoc}
	 */
	public void execute(TacticContext context, TacticListener listener) throws Exception {
		Presentation p = context.getPresentation();
		p.addPresenterModel(this, new SimplePresenterListener(p, this, listener));
	}
}

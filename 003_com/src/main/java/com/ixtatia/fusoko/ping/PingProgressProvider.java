/*
 * A tactic model that also accepts a PingProgressListener through a setter.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.fusoko.ping.gui.PingProgressListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

public interface PingProgressProvider extends TacticModel {
	
	public void setProgressListener(PingProgressListener progressListener);

}

/*
 * Holds the persisted fullScreen flag behind ScreenshotTactic. The setter returns the previous
 * value so the tactic can fire a property change with it.
 */
package com.ixtatia.fusoko.xdmopf.screen;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class ScreenshotTacticNucleus extends ContainerTacticSupportNucleus
{
	private boolean fullScreen;

	public boolean getFullScreen()
	{
		return fullScreen;
	}

	public boolean setFullScreen(boolean fullScreen)
	{
		boolean old = this.fullScreen;

		this.fullScreen = fullScreen;

		return old;
	}

	@Override
	public void writeObject(ModelOutput out, GrAtom owner) throws IOException
	{
		super.writeObject( out, owner);

		// The flag is written after the superclass data, so readObject must read it back in that
		// same position.
		out.writeBoolean(fullScreen);
	}

	@Override
	public void readObject(ModelInput in, GrAtom owner) throws IOException
	{
		super.readObject( in, owner);

		fullScreen = in.readBoolean();
	}
}

package com.ixtatia.fusoko.xdmopf.dtcmap;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.io.File;

/**
 * A tactic that reads DTCs according to mapping in the specified dtcMap file
 */
public class CommDTCView extends ContainerTacticSupport implements PresenterModel, Executable
{

	/**
	 * A property to get/set the short test tool
	 * 
	 * @see #getShortTestTool()
	 * @see #getShortTestToolAsTool()
	 * @see #setShortTestTool(Object)
	 */
	public static final String PROPERTY_SHORTTESTTOOL = "shortTestTool";

	/**
	 * A property to get/set the dtc map file
	 * 
	 * @see #getDtcMapFile()
	 * @see #getDtcMapFileAsFile()
	 * @see #setDtcMapFile(Object)
	 */
	public static final String PROPERTY_DTCMAPFILE = "dtcMapFile";

	/**
	 * The getters and setters cast getNucleus() to CommDTCViewNucleus, so this must return that
	 * type.
	 */
	@Override
	protected Nucleus createNucleus()
	{
		return new CommDTCViewNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "CommDTCView";
	}

	/**
	 * This only registers the view with the presentation and does not call the tactic listener
	 * itself. Completion is reported through the SimplePresenterListener built from it.
	 */
	@Override
	public void execute(TacticContext context, TacticListener tacticListener)
	{
		final Presentation p = context.getPresentation();
		SimplePresenterListener simplePresenterListener = new SimplePresenterListener(p, this, tacticListener);
		p.addPresenterModel(this, simplePresenterListener);
	}

	/**
	 * Return the property {@link #getDtcMapFile()} as a {@link File}
	 * 
	 * @see #getDtcMapFile()
	 */
	public File getDtcMapFileAsFile()
	{
		// Convert to a file using the FileObject property descriptor
		return FileObjectPropertyDescriptor.getFile(this, PROPERTY_DTCMAPFILE);
	}

	/**
	 * Get the property {@link #PROPERTY_SHORTTESTTOOL}. Short Test Tool whose
	 * parent is in TDS tree
	 * 
	 */
	public Object getShortTestTool()
	{
		return ((CommDTCViewNucleus) getNucleus()).getShortTestTool();
	}

	/**
	 * Set the property {@link #PROPERTY_SHORTTESTTOOL}. Short Test Tool whose
	 * parent is in TDS tree
	 * 
	 */
	public void setShortTestTool(Object shortTestTool)
	{
		// The nucleus returns the previous value, so the change event carries both the old and new
		// values.
		Object old = ((CommDTCViewNucleus) getNucleus()).setShortTestTool(shortTestTool);
		firePropertyChange(PROPERTY_SHORTTESTTOOL, old, shortTestTool);
	}

	/**
	 * Return the property {@link #getShortTestTool()} as a
	 * {@link ShortTestTool}.
	 * 
	 * @see #getShortTestTool()
	 */
	public ShortTestTool getShortTestToolAsTool()
	{
		return getRefObject(getShortTestTool(), ShortTestTool.class);
	}

	/**
	 * Get the property {@link #PROPERTY_DTCMAPFILE}. Mapping file whose
	 * parent is in TDS tree
	 * 
	 */
	public Object getDtcMapFile()
	{
		return ((CommDTCViewNucleus) getNucleus()).getDtcMapFile();
	}

	/**
	 * Set the property {@link #PROPERTY_DTCMAPFILE}. Mapping file whose
	 * parent is in TDS tree
	 * 
	 */
	public void setDtcMapFile(Object dtcMapFile)
	{
		// Same pattern as setShortTestTool, so listeners receive the old map file value.
		Object old = ((CommDTCViewNucleus) getNucleus()).setDtcMapFile(dtcMapFile);
		firePropertyChange(PROPERTY_DTCMAPFILE, old, dtcMapFile);
	}

}

/*
 * Defines a tactic that keeps a reference to a short-test tool in its EcuListToolNucleus. When
 * executed, it registers itself as the presenter model with the context's presentation. The getter
 * and setter go through that nucleus. The setter fires a property change under
 * PROPERTY_SHORTTESTTOOL, the same name EcuListToolBeanInfo gives its descriptor.
 */
package com.ixtatia.fusoko.xdmopf.eculist;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is the Tactic that shows the list of ECUs.
 */
public class EcuListTool extends ContainerTacticSupport 
implements PresenterModel, Executable {
	private static final Logger LOGGER = LogManager.getLogger(EcuListTool.class);
	public static final String PROPERTY_SHORTTESTTOOL = "shortTestTool";

	@Override
	protected Nucleus createNucleus() {
		return new EcuListToolNucleus();
	}

	@Override
	public String getXmlTag() {
		return "EcuListTool";
	}

	/**
	 * Registers this tool as PresenterModel with the presentation, which triggers the creation of the Presenter.
	 */
	@Override
	public void execute(final TacticContext context, final TacticListener tactListener) {
		LOGGER.info("EcuListTool called - URL: " + getUrlString());
		Presentation presentation = context.getPresentation();
		// The tactic listener is not called here but handed on inside the SimplePresenterListener,
		// so execute returns as soon as the model is registered.
		SimplePresenterListener simplePresenterListener = new SimplePresenterListener(presentation, this, tactListener);
		presentation.addPresenterModel(this, simplePresenterListener);
	}

	public Object getShortTestTool() {
		return ((EcuListToolNucleus) getNucleus()).getShortTestTool();
	}

	public ShortTestTool getShortTestAsShortTest() {
		// Resolves the stored reference to a ShortTestTool through getRefObject; the presenter
		// reads the tool through this method.
		return getRefObject(getShortTestTool(), ShortTestTool.class);
	}

	public void setShortTestTool(final Object shortTestTool) {
		final Object old =((EcuListToolNucleus) getNucleus()).setShortTestTool(shortTestTool);
		firePropertyChange(PROPERTY_SHORTTESTTOOL, old, shortTestTool);
	}
}

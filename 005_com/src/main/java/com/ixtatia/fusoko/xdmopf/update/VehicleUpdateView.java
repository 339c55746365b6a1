/*
 * Holds a configurable vehicle-update view as a tactic. When it is executed, it registers itself
 * as a presenter model on the context's presentation. Its four properties live in a
 * VehicleUpdateViewNucleus. Each setter stores the value there, receives the previous value back,
 * and fires a property change with both values. The helper getters turn the raw values into usable
 * forms: the filter becomes a set split on "|", the paragraph texts come from a referenced
 * MessageModel or a fixed text block, and the relevant ECUs are resolved to a StringVariableAtom.
 */
package com.ixtatia.fusoko.xdmopf.update;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Named;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VehicleUpdateView extends ContainerTacticSupport implements Named, PresenterModel, Executable {

	private static final Logger LOGGER = LogManager.getLogger(VehicleUpdateView.class);

	/**
	 * Property name. ECUs which will be filtered
	 */
	public static final String PROPERTY_ECUFILTER = "ecuFilter";

	/**
	 * Property name. First paragraph text with information about which way to start the
	 * update procedure.
	 */
	public static final String PROPERTY_FIRSTPARAGRAPHTEXT = "firstParagraphText";

	/**
	 * Property name. Second paragraph text with information about which way to start the
	 * update procedure.
	 */
	public static final String PROPERTY_SECONDPARAGRAPHTEXT = "secondParagraphText";

	/**
	 * Property name. List of all ECUs which are relevant and will be listed for status
	 * updates.
	 */
	public static final String PROPERTY_RELEVANTECUS = "relevantEcus";

	@Override
	protected Nucleus createNucleus() {
		// Every property accessor casts getNucleus() to VehicleUpdateViewNucleus, so this method
		// must keep returning that type.
		return new VehicleUpdateViewNucleus();
	}

	@Override
	public String getXmlTag() {
		return "DAI-VehicleUpdateView";
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		LOGGER.info("VehicleUpdateView called - URL: " + getUrlString());
		Presentation presentation = context.getPresentation();
		// execute does not notify the listener itself. The listener is handed to the
		// SimplePresenterListener together with the presentation and this model.
		SimplePresenterListener simplePresenterListener = new SimplePresenterListener(presentation, this, listener);
		presentation.addPresenterModel(this, simplePresenterListener);
	}

	public Set<String> getEcuFilterAsSet() {
		final String filter = StringObjectPropertyDescriptor.getString(this, PROPERTY_ECUFILTER);
		// A null or blank filter yields an empty, immutable set.
		if ((filter != null) && !filter.trim().isEmpty()) {
			LOGGER.info("Using filter: " + filter);
			// The pipe is escaped because split takes a regex. Entries are not trimmed, and
			// duplicates collapse. For example, "A|B|A" gives {A, B}, but "A | B" gives "A " and "
			// B", and "A||B" also adds an empty string.
			Set<String> filterSet = Stream.of(filter.split("\\|")).collect(Collectors.toSet());
			return filterSet;
		} else {
			return Collections.emptySet();
		}
	}

	public Object getEcuFilter() {
		return ((VehicleUpdateViewNucleus)getNucleus()).getEcuFilter();
	}

	public void setEcuFilter(Object ecuFilter) {
		// The nucleus setter returns the old value, so the event can carry both the old and the
		// new value.
		Object old = ((VehicleUpdateViewNucleus)getNucleus()).setEcuFilter(ecuFilter);
		firePropertyChange(PROPERTY_ECUFILTER, old, ecuFilter);
	}

	public String getFirstParagraphTextAsString() {

		// If the configured reference does not resolve to a MessageModel, messageModel is null and
		// the fixed text block below is used instead.
		MessageModel messageModel = getRefObject(getFirstParagraphText(), MessageModel.class);

		if (messageModel != null) {
			return messageModel.getLocalisedHtml(this);
		}

		LOGGER.info("Using default first paragraph text");

		return FuSoKoCommon.getTextBlockAsString(
				"151332",
				"Der Ablauf muss einmalig gestartet werden, um den Bedarf zu ermitteln.");
	}

	public Object getFirstParagraphText() {
		return ((VehicleUpdateViewNucleus)getNucleus()).getFirstParagraphText();
	}

	public void setFirstParagraphText(Object firstParagraphText) {
		Object old = ((VehicleUpdateViewNucleus)getNucleus()).setFirstParagraphText(firstParagraphText);
		firePropertyChange(PROPERTY_FIRSTPARAGRAPHTEXT, old, firstParagraphText);
	}

	public String getSecondParagraphTextAsString() {

		MessageModel messageModel = getRefObject(getSecondParagraphText(), MessageModel.class);

		if (messageModel != null) {
			return messageModel.getLocalisedHtml(this);
		}

		LOGGER.info("Using default second paragraph text");

		// The inner text block is passed as the argument that fills the {0} placeholder of the
		// outer one.
		return FuSoKoCommon.getTextBlockAsString(
				"151331",
				"Aktualisierung des gesamten Fahrzeug mit der Taste {0} starten.",
				new Object[] { FuSoKoCommon.getTextBlockAsString("7820", "Weiter") });
	}

	public Object getSecondParagraphText() {
		return ((VehicleUpdateViewNucleus)getNucleus()).getSecondParagraphText();
	}

	public void setSecondParagraphText(Object secondParagraphText) {
		Object old = ((VehicleUpdateViewNucleus)getNucleus()).setSecondParagraphText(secondParagraphText);
		firePropertyChange(PROPERTY_SECONDPARAGRAPHTEXT, old, secondParagraphText);
	}

	public Object getRelevantEcus() {
		return ((VehicleUpdateViewNucleus)getNucleus()).getRelevantEcus();
	}

	public StringVariableAtom getRelevantEcusAsAtom() {
		// Resolves the stored reference to a StringVariableAtom; the matching descriptor restricts
		// this property's reference class to that type.
		return getRefObject(getRelevantEcus(), StringVariableAtom.class);
	}

	public void setRelevantEcus(Object relevantEcus) {
		Object old = ((VehicleUpdateViewNucleus)getNucleus()).setRelevantEcus(relevantEcus);
		firePropertyChange(PROPERTY_RELEVANTECUS, old, relevantEcus);
	}
}

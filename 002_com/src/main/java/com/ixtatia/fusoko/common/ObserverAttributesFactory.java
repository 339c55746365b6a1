package com.ixtatia.fusoko.common;

import asam.d.MCDValue;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * Utility methods for creating observer attributes.
 */
public final class ObserverAttributesFactory {
	/** private constructor for this "static class" */
	private ObserverAttributesFactory() {
	}

	/**
	 * Creates the default observer attributes.
	 * 
	 * @param presenterSupport
	 *            presenter support providing the tactic context and the model
	 * @return the created ObserverAttributes
	 */
	public static ObserverAttributes createObserverAttributes(PresenterSupport presenterSupport) {
		TacticContext context = presenterSupport.getContext().getTacticContext();
		PresenterModel presenterModel = presenterSupport.getModel();

		// A null model also fails instanceof and ends in IllegalArgumentException, not a
		// NullPointerException.
		if (presenterModel instanceof GrAtom) {
			GrAtom model = (GrAtom) presenterModel;

			return (new DefaultObserverAttributes(context, model));
		} else {
			throw new IllegalArgumentException("PresenterModel should be a GrAtom.");
		}
	}

	/**
	 * Creates the default observer attributes.
	 * 
	 * @param context
	 *            TacticContext that is needed for creation
	 * @param tacticModel
	 *            TacticModel that is needed for creation
	 * @return the created ObserverAttributes
	 */
	public static ObserverAttributes createObserverAttributes(TacticContext context, TacticModel tacticModel) {
		// The same rule applies here: tacticModel must be a GrAtom, and null or any other
		// TacticModel throws IllegalArgumentException.
		if (tacticModel instanceof GrAtom) {
			GrAtom model = (GrAtom) tacticModel;
			return (new DefaultObserverAttributes(context, model));
		} else {
			throw new IllegalArgumentException("TacticModel should be an atom.");
		}
	}

	/**
	 * Creates the default observer attributes with an MCD value.
	 * 
	 * @param context
	 *            TacticContext that is needed for creation
	 * @param tacticModel
	 *            TacticModel that is needed for creation
	 * @param value
	 *            the MCD value
	 * @return the created ObserverAttributes
	 */
	public static ObserverAttributes createObserverAttributes(TacticContext context, TacticModel tacticModel, MCDValue value) {
		// Like the two-argument variant, but value is passed on to DefaultObserverAttributes. The
		// GrAtom rule and null behaviour are the same.
		if (tacticModel instanceof GrAtom) {
			GrAtom model = (GrAtom) tacticModel;
			return (new DefaultObserverAttributes(context, model, value));
		} else {
			throw new IllegalArgumentException("TacticModel should be an atom.");
		}
	}

	/**
	 * Creates the default observer attributes.
	 * 
	 * @param model
	 *            the atom the attributes are created for
	 * @param context
	 *            TacticContext that is needed for creation
	 * @param tacticModel
	 *            TacticModel, not used
	 * @return the created ObserverAttributes
	 */
	public static ObserverAttributes createObserverAttributes(GrAtom model, TacticContext context, TacticModel tacticModel) {
		// There is no type check here. tacticModel is ignored and model is used as given, so this
		// overload never throws IllegalArgumentException.
		return (new DefaultObserverAttributes(context, model));
	}
}

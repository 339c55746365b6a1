/*
 * Holds the state for one limp-home reaction evaluation. The calibration is fixed at construction.
 * The matrix type, message map, tactic context and ECU component are set later through setters and
 * stay null until then.
 */
package com.ixtatia.fusoko.lhr.data;

import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.util.Map;

public class LimpHomeReactionModel {
	
	private final ICalibration calibrationNameData;
	
	/**
	 * Stays null until setErrorMatrixType is called; nothing here derives it from the calibration.
	 */
	private ErrorMatrixType errorMatrixType;
	
	private Map<String, String> wemMessages;
	
	private TacticContext tacticContext;
	
	private Component ecuComponent;
	
	public LimpHomeReactionModel(final ICalibration calNameData) {
		calibrationNameData = calNameData;
	}
	
	public ICalibration getCalibrationNameData() {
		return calibrationNameData;
	}
	
	public ErrorMatrixType getErrorMatrixType() {
		return errorMatrixType;
	}
	
	public void setErrorMatrixType(final ErrorMatrixType errorMatrixType) {
		this.errorMatrixType = errorMatrixType;
	}
	
	public Map<String, String> getWemMessages() {
		return wemMessages;
	}

	/**
	 * Stores the caller's map reference, so later changes to that map show through getWemMessages.
	 */
	public void setWemMessages(final Map<String, String> wemMessage) {
		wemMessages = wemMessage;
	}
	
	public TacticContext getTacticContext() {
		return tacticContext;
	}
	
	public void setTacticContext(final TacticContext tacticContext) {
		this.tacticContext = tacticContext;
	}

	public Component getEcuComponent() {
		return ecuComponent;
	}

	public void setEcuComponent(final Component ecuComponent) {
		this.ecuComponent = ecuComponent;
	}
	
}

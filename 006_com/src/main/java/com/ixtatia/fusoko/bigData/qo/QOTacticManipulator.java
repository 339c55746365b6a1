/*
 * Checks that the array a QOTactic references has the structure its action needs, and adds one
 * check error for each missing or wrong part. check first runs the inherited checks. When the atom
 * is a QOTactic and its array reference resolves, it looks for the ecu, actualCoded and
 * actualFlashed children, and each enumeration found is checked by checkEnumChildren. It then
 * applies the rules for the action value: 0 (read) needs five children plus two boolean goals, and
 * 1 (write) needs three children. Each failure has its own error id, so one run can report several
 * errors.
 */
package com.ixtatia.fusoko.bigData.qo;

import com.ixtatia.FuSoKoCommon;
import com.beltefen.value.array.ArrayVariableAtom;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;

public class QOTacticManipulator extends ContainerTacticSupportManipulator {
	@Override
	public void check() {
		super.check();
		if (atom instanceof QOTactic) {
			QOTactic qoTactic = (QOTactic) atom;
			int action = qoTactic.getAction();
			// When the reference does not resolve to an ArrayVariableAtom, arrayAtom is null and
			// every array rule below is skipped, with no error for the missing array.
			ArrayVariableAtom arrayAtom = qoTactic.getRefObject(qoTactic.getArray(), ArrayVariableAtom.class);
			if(arrayAtom != null) {
				StringVariable ecuStringVariable = FuSoKoCommon.findChild(arrayAtom, "ecu", StringVariable.class);
				if (ecuStringVariable == null)
					addError(DefaultCheckError.createError("QOTactic_1", qoTactic, "Array requires StringVariable ecu as child", 15, 0));
	
				EnumerationVariableAtom enumActualCoded = FuSoKoCommon.findChild(arrayAtom, "actualCoded", EnumerationVariableAtom.class);
				// A missing enumeration gets one error, and its TRUE, FALSE and NOT_NEEDED
				// children are checked only when it exists.
				if (enumActualCoded == null)
					addError(DefaultCheckError.createError("QOTactic_2", qoTactic, "Array requires EnumerationVariableAtom actualCoded as child", 15, 0));
				else
					checkEnumChildren(qoTactic, enumActualCoded);
				
				EnumerationVariableAtom enumActualFlashed = FuSoKoCommon.findChild(arrayAtom, "actualFlashed", EnumerationVariableAtom.class);
				if (enumActualFlashed == null)
					addError(DefaultCheckError.createError("QOTactic_3", qoTactic, "Array requires EnumerationVariableAtom actualFlashed as child", 15, 0));
				else
					checkEnumChildren(qoTactic, enumActualFlashed);
			}
			
			// action 0: read
			if (action == 0 && arrayAtom != null) {
				// The count is checked apart from the named lookups, so six children that include
				// all required names still fail here. The five named children are ecu,
				// actualCoded, actualFlashed, goalCoded and goalFlashed.
				if (arrayAtom.childrenCount() != 5)
					addError(DefaultCheckError.createError("QOTactic_4", qoTactic, "Array requires 5 children for action read", 15, 0));
				if (FuSoKoCommon.findChild(arrayAtom, "goalCoded", BooleanVariable.class) == null)
					addError(DefaultCheckError.createError("QOTactic_5", qoTactic, "Array requires BooleanVariable goalCoded as child", 15, 0));
				if (FuSoKoCommon.findChild(arrayAtom, "goalFlashed", BooleanVariable.class) == null)
					addError(DefaultCheckError.createError("QOTactic_6", qoTactic, "Array requires BooleanVariable goalFlashed as child", 15, 0));
			}
			
			// action 1: write
			if (action == 1 && arrayAtom != null) {
				// For write only the count is checked, and three matches the ecu, actualCoded and
				// actualFlashed children required above. Any other action value gets no count
				// rule.
				if (arrayAtom.childrenCount() != 3)
					addError(DefaultCheckError.createError("QOTactic_7", qoTactic, "Array requires 3 children for action write", 15, 0));
			}
		}
	}
	
	/**
	 * Looks up the three boolean children by name. Each error includes the enumeration's
	 * identifier, so errors for actualCoded and actualFlashed can be told apart.
	 */
	private void checkEnumChildren(final QOTactic qoTactic, final EnumerationVariableAtom enumAtom) {
		if (enumAtom != null) {
			if (FuSoKoCommon.findChild(enumAtom, "TRUE", BooleanVariableAtom.class) == null)
				addError(DefaultCheckError.createError("QOTactic_8", qoTactic, "Enumeration requires BooleanVariable TRUE as child: " + enumAtom.getIdentifier(), 15, 0));
			if (FuSoKoCommon.findChild(enumAtom, "FALSE", BooleanVariableAtom.class) == null)
				addError(DefaultCheckError.createError("QOTactic_9", qoTactic, "Enumeration requires BooleanVariable FALSE as child: " + enumAtom.getIdentifier(), 15, 0));
			if (FuSoKoCommon.findChild(enumAtom, "NOT_NEEDED", BooleanVariableAtom.class) == null)
				addError(DefaultCheckError.createError("QOTactic_10", qoTactic, "Enumeration requires BooleanVariable NOT_NEEDED as child: " + enumAtom.getIdentifier(), 15, 0));
		}
	}
}

/*
 * Builds the variable tree of a newly created GetDataPreDoc tactic when it is initialised in the
 * editor. initialise first runs the inherited setup. It then adds two top-level variables and
 * fills four internal folders with string, boolean, integer and string-array variables. It also
 * groups two sets of boolean options into persistent enumerations inside the ad hoc folder, and
 * finally attaches a persistent placeholder string. getInsertClasses separately reports which
 * variable atom classes make up the insert set.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.HashSet;
import java.util.Set;

/**
 * Manipulator of the GetDataPreDoc tactic, creates its variables and folders.
 */
public class GetDataPreDocManipulator extends ContainerTacticSupportManipulatorPreDoc
{

	/**
	 * getInsertClasses method override
	 * @param context the current edit context
	 */
	public Set getInsertClasses(EditContext context)
	{
		// A new set is built on every call, so a caller may change it without affecting later
		// results; it holds only the string and boolean variable atom classes.
		Set insertClasses = new HashSet();
		insertClasses.add(StringVariableAtom.class);
		insertClasses.add(BooleanVariableAtom.class);
		return insertClasses;
	}

	/**
	 * @param context the EditContext
	 */
	@Override
	public void initialise(EditContext context)
	{
		// The inherited initialisation runs first; only afterwards are this tactic's own children
		// created.
		super.initialise(context);

		// The cast assumes this manipulator belongs to a GetDataPreDoc; any other atom type throws
		// ClassCastException here.
		GetDataPreDoc pd = (GetDataPreDoc) atom;

		// AdHocFlag defaults to false and the session ID to null; both get no folder and are added
		// directly to the tactic on the next lines.
		BooleanVariableAtom bvadhoc = createBooleanVariable("AdHocFlag", null, false);
		StringVariableAtom svaAqua = createStringVariable("AQUAsessionID", null, null);
		pd.add(bvadhoc);
		pd.add(svaAqua);

		// direct folders
		SimpleInternalFolder adHocFolder = createSimpleInternalFolder("AdHocRequestData");
		SimpleInternalFolder ecuFolder = createSimpleInternalFolder("EcuContextData");
		SimpleInternalFolder outFolder = createSimpleInternalFolder("ResultData");
		SimpleInternalFolder orderInfoFolder = createSimpleInternalFolder("OrderInfo");

		// single strings list
		createStringVariable("HWlist", ecuFolder, null);
		createStringVariable("FWlist", ecuFolder, null);
		createStringVariable("DIAlist", ecuFolder, null);
		createStringVariable("SerNRlist", ecuFolder, null);
		createStringVariable("CBFversion", ecuFolder, null);

		// output - single variables
		createBooleanVariable("NewPreDocData", outFolder, true);
		createIntegerVariable("StepsCount", outFolder, null);
		createStringVariable("PreDocECUs", outFolder, null);
		createStringArray("PreDocEcuList", outFolder);
		createStringVariable("FwKeysForDownload", outFolder, null);
		createStringVariable("PreDocActions", outFolder, null);
		createStringArray("PreDocActionList", outFolder);
		createStringVariable("ErrorCode", outFolder, null);
		createStringVariable("ErrorMessage", outFolder, null);

		// order timestamps
		createStringVariable("OrderedAt", orderInfoFolder, null);
		createStringVariable("DataRequestedAt", orderInfoFolder, null);
		createStringVariable("FeedbackReceivedAt", orderInfoFolder, null);

		// AdHoc folder content
		EnumerationVariableAtom enumCausation = new EnumerationVariableAtom();
		// The enumeration is named and marked persistent before its four boolean options are
		// created inside it, and only then is it placed in the ad hoc folder.
		enumCausation.setIdentifier("AdHocCausation");
		enumCausation.setPersistent(true);
		createBooleanVariable("AdHocRecall",enumCausation,null);
		createBooleanVariable("AdHocKDM",enumCausation,null);
		createBooleanVariable("AdHocSpecialControl",enumCausation,null);
		createBooleanVariable("AdHocError",enumCausation,null);
		adHocFolder.add(enumCausation);

		// The second enumeration is built the same way, with five options for the order type.
		EnumerationVariableAtom enumOrderType = new EnumerationVariableAtom();
		enumOrderType.setIdentifier("AdHocOrderType");
		enumOrderType.setPersistent(true);
		createBooleanVariable("AdHocHwReplacementAndFactoryReset",enumOrderType,null);
		createBooleanVariable("AdHocHwReplacementAndRestoreReset",enumOrderType,null);
		createBooleanVariable("AdHocFlash",enumOrderType,null);
		createBooleanVariable("AdHocFactoryReset",enumOrderType,null);
		createBooleanVariable("AdHocRestoreReset",enumOrderType,null);
		adHocFolder.add(enumOrderType);


		// Plain string details sit beside the two enumerations in AdHocRequestData.
		createStringVariable("AdHocDetailsRecall",adHocFolder,null);
		createStringVariable("AdHocKdmKeyword",adHocFolder,null);
		createStringVariable("AdHocTicketSystem",adHocFolder,null);
		createStringVariable("AdHocTicketNumber",adHocFolder,null);
		createStringVariable("AdHocFcstAttribute",adHocFolder,null);

		// Folders are attached to the tactic only after all their contents exist, in the order ad
		// hoc, ECU context, result, order info.
		pd.add(adHocFolder);

		pd.add(ecuFolder);
		pd.add(outFolder);
		pd.add(orderInfoFolder);

		// the reserved placeholder
		StringVariableAtom svaPlace = new StringVariableAtom();
		// The placeholder is built directly rather than through a helper, so its persistence and
		// empty-string default are set explicitly here.
		svaPlace.setIdentifier("___Placeholder___");
		svaPlace.setPersistent(true);
		svaPlace.setDefaultValue("");
		pd.add(svaPlace);

	}




}

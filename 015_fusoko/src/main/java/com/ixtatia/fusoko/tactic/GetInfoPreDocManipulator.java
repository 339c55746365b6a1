/*
 * Builds the variable tree of a new GetInfoPreDoc tactic, naming every variable with the tactic's
 * own identifier constants so that execute finds exactly the names it reads and writes. After the
 * inherited setup, it adds the session ID string and an ECU context folder of input strings. It
 * then adds a result folder holding the status boolean, a persistent Status enumeration and the
 * output strings and arrays, followed by a persistent placeholder.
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
 * Manipulator of the GetInfoPreDoc tactic, creates its variables and folders.
 */
public class GetInfoPreDocManipulator extends ContainerTacticSupportManipulatorPreDoc
{

	/**
	 * getInsertClasses method override
	 * @param context the current edit context
	 */
	public Set getInsertClasses(EditContext context)
	{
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
		super.initialise(context);

		GetInfoPreDoc pd = (GetInfoPreDoc) atom;
		// FIN or VIN is stored as a property of the tactic

		StringVariableAtom svaAqua = createStringVariable(pd.AQUA_SESSIONID, null, null);
		pd.add(svaAqua);

		SimpleInternalFolder ecuFolder = createSimpleInternalFolder(pd.INPUTFOLDER);
		SimpleInternalFolder outFolder = createSimpleInternalFolder(pd.OUTPUTFOLDER);

		createStringVariable(pd.STRECUHW, ecuFolder, null);
		createStringVariable(pd.STRECUFW, ecuFolder, null);
		createStringVariable(pd.STRECUDIA, ecuFolder, null);
		createStringVariable(pd.STRECUSN, ecuFolder, null);
		createStringVariable(pd.CFBVERSION, ecuFolder, null);


		// Defaults to true until execute overwrites it, setting true only for DATA_AVAILABLE and
		// false in every other outcome.
		createBooleanVariable(pd.BOOLSTATUS, outFolder, true);

		// The four options are exactly the status names execute selects with
		// setEnumerationVariable: DATA_AVAILABLE, CREATED, FAILED and UNKNOWN.
		EnumerationVariableAtom enumAction = new EnumerationVariableAtom();
		enumAction.setIdentifier(pd.ENUMSTATUS);
		enumAction.setPersistent(true);
		createBooleanVariable(pd.STAVAILABLE,enumAction,null);
		createBooleanVariable(pd.STCREATED,enumAction,null);
		createBooleanVariable(pd.STFAILED,enumAction,null);
		createBooleanVariable(pd.STUNKNOWN,enumAction,null);
		// enum to folder
		outFolder.add(enumAction);

		createStringVariable(pd.STRECUS, outFolder, null);
		// These three arrays match the three setStringArray calls in execute.
		createStringArray(pd.STRECULIST, outFolder);
		createStringArray(pd.STRORDERLIST, outFolder);
		createStringVariable(pd.STRACTIONS, outFolder, null);
		createStringArray(pd.STRACTLIST, outFolder);

		createStringVariable(pd.STRFWLIST, outFolder, null);

		createStringVariable(pd.STRERRORCODE, outFolder, null);
		createStringVariable(pd.STRERRORTEXT, outFolder, null);



		pd.add(ecuFolder);
		pd.add(outFolder);

		// reserved Strings
		StringVariableAtom svaPlace = new StringVariableAtom();
		svaPlace.setIdentifier(pd.STRDUMMY);

		svaPlace.setPersistent(true);
		svaPlace.setDefaultValue("");
		pd.add(svaPlace);

	}




}

package com.ixtatia.fusoko.tactic;

import com.ixtatia.fusoko.variables.array.StringArray;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringEnumerationAtom;
import com.teradyne.ds.gradex.value.string.StringListItemAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

/**
 * Static helpers that build persistent gradex atoms, set their identifier, and optionally attach
 * them to a container.
 */
public abstract class ContainerTacticSupportManipulatorPreDoc extends
		ContainerTacticSupportManipulator {
	
	/**************************************************************************
	 * Function 		: createSimpleInternalFolder
	 * Description		: Creates a SimpleInternalFolder
	 * @param 			: pIdentifier: Identifier of the variable
	 * @return 			: SimpleInternalFolder
	 **************************************************************************/
	static SimpleInternalFolder createSimpleInternalFolder(String pIdentifier) {		
		// Every helper sets persistent on the atom it creates.
		SimpleInternalFolder folderVar = new SimpleInternalFolder();
		folderVar.setIdentifier(pIdentifier);
		folderVar.setPersistent(true);
		return folderVar;
	}
	
	
	/**************************************************************************
	 * Function 		: createStringVariable
	 * Description		: Creates a StringVariableAtom
	 * @param 			: pIdentifier: Identifier of the variable
	 * @param           : pfolder: Folder, in which the variable is stored
	 * @param           : pEnable: Parameter "Enable", which is set, if the
	 *                    variable is accessible. If null, then the variable
	 *                    is always enabled. Otherwise it is set as enable
	 *                    of the new variable.
	 * @return 			: StringVariableAtom
	 **************************************************************************/
	static StringVariableAtom createStringVariable(String pIdentifier, SimpleInternalFolder pfolder, GrAtom pEnable) {
		StringVariableAtom stringVar = new StringVariableAtom();
		stringVar.setIdentifier(pIdentifier);
		stringVar.setPersistent(true);
		stringVar.setDefaultValue("");
		
		// Java picks overloads by static type, so the cast routes a BooleanVariableAtom to a
		// setEnable taking that type rather than GrAtom. Any other non-null atom goes through the
		// GrAtom form. Null leaves the enable unset.
		if(pEnable != null && pEnable instanceof BooleanVariableAtom)
		{	
			BooleanVariableAtom booleanVar = (BooleanVariableAtom)pEnable;
			stringVar.setEnable(booleanVar);
		} else if (pEnable != null) {
			stringVar.setEnable(pEnable);
		}		
		
		// With a null folder the variable is created but not attached, and the caller must add it.
		if(pfolder != null) {			
			pfolder.add(stringVar);
		}
		return stringVar;		
	}	
	
	/**************************************************************************
	 * Function 		: createIntegerVariable
	 * Description		: Creates a IntegerVariableAtom
	 * @param 			: pIdentifier: Identifier of the variable
	 * @param           : pfolder: Folder, in which the variable is stored
	 * @param           : pEnable: Parameter "Enable", which is set, if the
	 *                    variable is accessible. If null, then the variable
	 *                    is always enabled. Otherwise it is set as enable
	 *                    of the new variable.
	 * @return 			: IntegerVariableAtom
	 **************************************************************************/	
	static IntegerVariableAtom createIntegerVariable(String pIdentifier, SimpleInternalFolder pfolder, GrAtom pEnable) {
		// New integer variables default to 0.
		Integer defaultInteger = 0;
		IntegerVariableAtom integerVar = new IntegerVariableAtom();
		integerVar.setIdentifier(pIdentifier);
		integerVar.setPersistent(true);
		integerVar.setDefaultValue(defaultInteger);

		// Same enable rules as createStringVariable.
		if(pEnable != null && pEnable instanceof BooleanVariableAtom)
		{	
			BooleanVariableAtom booleanVar = (BooleanVariableAtom)pEnable;
			integerVar.setEnable(booleanVar);
			
		} else if (pEnable != null) {
			integerVar.setEnable(pEnable);
		}		
		
		if(pfolder != null) {
			pfolder.add(integerVar);			
		}
		return integerVar;
		
	}	
	
	
	/**************************************************************************
	 * Function 		: createBooleanVariable
	 * Description		: Creates a BooleanVariable
	 * @param 			: pIdentifier: Identifier of the variable
	 * @param            : pFolder: Folder, where the variable is stored
	 * @param            : pDefaultValue: Default value of the variable
	 * @return 			: BooleanVariableAtom
	 **************************************************************************/		
	static BooleanVariableAtom createBooleanVariable(String pIdentifier,
			GrAtom pFolder, Boolean pDefaultValue) {

		BooleanVariableAtom boolvar = new BooleanVariableAtom();
		boolvar.setPersistent(true);
		boolvar.setIdentifier(pIdentifier);

		// Null leaves the atom's own default untouched.
		if (pDefaultValue != null) {
			boolvar.setDefaultValue(pDefaultValue);

		}
		// Only a SimpleInternalFolder or an EnumerationVariableAtom receives the variable. Any
		// other container is ignored without a log, and the variable is still returned.
		if (pFolder != null) {
			if (pFolder instanceof SimpleInternalFolder) {

				SimpleInternalFolder folder = (SimpleInternalFolder) pFolder;

				folder.add(boolvar);
			} else if (pFolder instanceof EnumerationVariableAtom) {

				// Each container type is cast and given its own add call, so another type needs
				// its own branch.
				EnumerationVariableAtom folder = (EnumerationVariableAtom) pFolder;

				folder.add(boolvar);
			}
		}
		return boolvar;
	}		
	

	/**************************************************************************
	 * Function 		: createStringListItem
	 * Description		: Creates a StringListItemAtom
	 * @param 			: pIdentifier: Identifier of the variable
	 * @param           : pfolder: StringEnumerationAtom, in which the variable is stored
	 * @param           : pDefaultValue: Default value of the variable
	 * @param           : pEnable: Parameter "Enable", which is set, if the
	 *                    variable is accessible. If null, then the variable
	 *                    is always enabled. Otherwise it is set as enable
	 *                    of the new variable.
	 * @return 			: StringListItemAtom
	 **************************************************************************/		
	static StringListItemAtom createStringListItem(String pIdentifier, StringEnumerationAtom pfolder, String pDefaultValue, GrAtom pEnable)
	{		
		StringListItemAtom stringVar = new StringListItemAtom();
		stringVar.setIdentifier(pIdentifier);
		stringVar.setPersistent(true);
		
		// The default is stored as the item's code. Null becomes "".
		if(pDefaultValue != null)
		{		
			stringVar.setCode(pDefaultValue);
		} else {
			stringVar.setCode("");
		}
		
		// Same enable rules as createStringVariable.
		if(pEnable != null && pEnable instanceof BooleanVariableAtom)
		{	
			BooleanVariableAtom booleanVar = (BooleanVariableAtom)pEnable;
			stringVar.setEnable(booleanVar);				
		}else if (pEnable != null)
		{
			stringVar.setEnable(pEnable);
		}		
		
		if(pfolder != null)		
		{		
			pfolder.add(stringVar);			
		}		
		return stringVar;	
	}
	

	/**************************************************************************
	 * Function 		: createStringArray
	 * Description		: Creates a StringArray
	 * @param 			: pIdentifier: Identifier of the variable
	 * @param           : pFolder: Folder, in which the variable is stored
	 * @return 			: StringArray
	 **************************************************************************/	

	static StringArray createStringArray(String pIdentifier, GrAtom pFolder) {
		// Same container rules as createBooleanVariable: other container types silently leave the
		// array unattached.
		StringArray strList = new StringArray();
		strList.setPersistent(true);
		strList.setIdentifier(pIdentifier);

		if (pFolder != null) {
			if (pFolder instanceof SimpleInternalFolder) {

				SimpleInternalFolder folder = (SimpleInternalFolder) pFolder;

				folder.add(strList);
			} else if (pFolder instanceof EnumerationVariableAtom) {

				EnumerationVariableAtom folder = (EnumerationVariableAtom) pFolder;

				folder.add(strList);
			}
		}
		return strList;
	}	
}

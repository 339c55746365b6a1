package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.file.FileVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringEnumerationAtom;
import com.teradyne.ds.gradex.value.string.StringListItemAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

/**
 * Factory for the creation of variables and list items.
 *
 */
public abstract class ContainerTacticSupportManipulatorASCC extends ContainerTacticSupportManipulator {

    /**
     * Creates a simple String variable.
     * 
     * @param pIdentifier
     *            Identifier.
     * @param pfolder
     *            Associated folder.
     * @param pEnable
     *            Boolean variable to check for enabling.
     */
    static void createStringVariable(final String pIdentifier,
            final SimpleInternalFolder pfolder, final GrAtom pEnable) {
        // Every variable made here is persistent and defaults to an empty string, so a new
        // variable always starts with a value.
        final StringVariableAtom stringVar = new StringVariableAtom();
        stringVar.setIdentifier(pIdentifier);
        stringVar.setPersistent(true);
        stringVar.setDefaultValue("");
        // The cast makes Java pick the most specific setEnable overload that accepts a
        // BooleanVariableAtom. Any other non-null atom goes to the general overload. A null
        // pEnable leaves the enable state untouched.
        if (pEnable != null && pEnable instanceof BooleanVariableAtom) {
            final BooleanVariableAtom booleanVar = (BooleanVariableAtom) pEnable;
            stringVar.setEnable(booleanVar);
        } else if (pEnable != null) {
            stringVar.setEnable(pEnable);
        }

        // pfolder must not be null; the variable belongs to nothing until it is added here.
        pfolder.add(stringVar);
    }

    /**
     * Creates a Filename variable.
     * 
     * @param pIdentifier
     *            Identifier.
     * @param pfolder
     *            Associated folder.
     * @param pEnable
     *            Boolean variable to check for enabling.
     */
    static void createFileVariable(final String pIdentifier,
            final SimpleInternalFolder pfolder, final GrAtom pEnable) {
        // Unlike the string and integer factories, this sets no default value for the file
        // variable.
        final FileVariableAtom fileVar = new FileVariableAtom();
        fileVar.setIdentifier(pIdentifier);
        fileVar.setPersistent(true);

        if (pEnable != null && pEnable instanceof BooleanVariableAtom) {
            final BooleanVariableAtom booleanVar = (BooleanVariableAtom) pEnable;
            fileVar.setEnable(booleanVar);
        } else if (pEnable != null) {
            fileVar.setEnable(pEnable);
        }

        pfolder.add(fileVar);
    }

    /**
     * Creates a simple Integer variable.
     * 
     * @param pIdentifier
     *            Identifier.
     * @param pfolder
     *            Associated folder.
     * @param pEnable
     *            Boolean variable to check for enabling.
     */
    static void createIntegerVariable(final String pIdentifier,
            final SimpleInternalFolder pfolder, final GrAtom pEnable) {
        // New integer variables default to 0.
        final Integer defaultInteger = 0;
        final IntegerVariableAtom integerVar = new IntegerVariableAtom();
        integerVar.setIdentifier(pIdentifier);
        integerVar.setPersistent(true);
        integerVar.setDefaultValue(defaultInteger);
        if (pEnable != null && pEnable instanceof BooleanVariableAtom) {
            final BooleanVariableAtom booleanVar = (BooleanVariableAtom) pEnable;
            integerVar.setEnable(booleanVar);
        } else if (pEnable != null) {
            integerVar.setEnable(pEnable);
        }

        pfolder.add(integerVar);
    }

    /**
	 * Creates a simple Boolean variable in a folder or an enumeration.
	 * 
	 * @param pIdentifier
	 *            Identifier.
	 * @param pFolder
	 *            Associated folder or enumeration.
	 * @param pDefaultValue
	 *            Default Value, may be null.
	 */
	static void createBooleanVariable(final String pIdentifier,
		final GrAtom pFolder, final Boolean pDefaultValue) {

		// A null pDefaultValue skips setDefaultValue, so the variable keeps its own default.
		final BooleanVariableAtom boolvar = new BooleanVariableAtom();
		boolvar.setPersistent(true);
		boolvar.setIdentifier(pIdentifier);
		if (pDefaultValue != null) {
			boolvar.setDefaultValue(pDefaultValue);
		}

		// Only these two container types are handled. For any other atom, or null, the variable is
		// created but never attached.
		if (pFolder instanceof SimpleInternalFolder) {
			final SimpleInternalFolder folder = (SimpleInternalFolder) pFolder;
			folder.add(boolvar);
		} else if (pFolder instanceof EnumerationVariableAtom) {
			final EnumerationVariableAtom folder = (EnumerationVariableAtom) pFolder;
			folder.add(boolvar);
		}
	}

    /**
     * Creates a simple StringListItem.
     * 
     * @param pIdentifier
     *            Identifier.
     * @param pfolder
     *            Associated folder.
     * @param pDefaultValue
     *            Default Value.
     * @param pEnable
     *            Boolean variable to check for enabling.
     */
    static void createStringListItem(final String pIdentifier,
            final StringEnumerationAtom pfolder, final String pDefaultValue, final GrAtom pEnable) {
        final StringListItemAtom stringVar = new StringListItemAtom();
        stringVar.setIdentifier(pIdentifier);
        stringVar.setPersistent(true);

        // A null default is stored as an empty code, so the item always has a code.
        if (pDefaultValue != null) {
            stringVar.setCode(pDefaultValue);
        } else {
            stringVar.setCode("");
        }

        if (pEnable != null && pEnable instanceof BooleanVariableAtom) {
            final BooleanVariableAtom booleanVar = (BooleanVariableAtom) pEnable;
            stringVar.setEnable(booleanVar);
        } else if (pEnable != null) {
            stringVar.setEnable(pEnable);
        }

        pfolder.add(stringVar);
    }
}

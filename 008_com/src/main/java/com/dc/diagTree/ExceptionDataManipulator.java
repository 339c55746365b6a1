package com.dc.diagTree;

import com.teradyne.ds.gradex.diagTree.TreeNodeManipulator;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.value.bytes.ByteVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

/**
 * This class serves as the manipulator class for the ExceptionData tactic
 * 
 *
 */
public class ExceptionDataManipulator extends TreeNodeManipulator {
		
	/**
	 * Perform automatic checking of the exception - called for verify
	 * Checking done based on the DataType setting
	 */

	@Override
	public void check() {
		// Cast to Exceptiondata
		ExceptionData tactic = (ExceptionData) atom;
		
		// A Zielvariable that is missing or of the wrong type resolves to null, fails the
		// instanceof test and produces an error.
		switch (tactic.getExceptionDataType()) {
			case 0: // source URL
			case 1: // source node id
			case 2: // source node tag
			case 3: // class name
			case 4: // battery voltage
			case 7: // cable name
			case 8: // exception class
				if ( !( tactic.getZielvariableAsStringVariable() instanceof StringVariableAtom )) {
		            addError( DefaultCheckError.createError( "ExceptionData_1", tactic, ExceptionDataBeanInfo.TEXT_CHECKERROR_STRINGVARIABLE, 0, 0 ));	                	
				}
				break;
			case 5: // stop status monitoring
			case 6: // continue status monitoring
	            // The status monitoring types are always reported as deprecated, whatever
	            // Zielvariable is set.
	            addError( DefaultCheckError.createError( "ExceptionData_3", tactic, ExceptionDataBeanInfo.TEXT_CHECKERROR_DEPRECATED, 0, 2 ));	                	
				break;
			case 9: // negative response code
				// The negative response code type needs a byte variable rather than a string
				// variable.
				if ( !( tactic.getZielvariableAsByteVariable() instanceof ByteVariableAtom )) {
		            addError( DefaultCheckError.createError( "ExceptionData_2", tactic, ExceptionDataBeanInfo.TEXT_CHECKERROR_BYTEVARIABLE, 0, 0 ));	                	
				}
				break;
			// Unknown data type values are not checked here.
			default: 
		}
		super.check();
	}

}

/*
 * Adds the ByteArrayValue classes to the classes the base manipulator allows as children of this
 * tactic; those children, when enabled, supply the bytes that are decoded.
 */
package com.ixtatia.fusoko.batterycellsocinterpreter;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.ByteArrayValue;

import java.util.Set;

public class BatteryCellSocInterpreterManipulator extends ContainerTacticSupportManipulator {
	  @Override
	  public Set getInsertClasses(EditContext context){
		   Set s = super.getInsertClasses(context);
		   s.addAll(ClassRegistry.getClasses(ByteArrayValue.class));
		   return(s);
	  }

}

/*
 * Edits a TaskRunner through its referenced tree; any other object goes to the tree editor
 * unchanged.
 */
package com.dc.tactic;

import com.teradyne.ds.gradex.diagTree.TreeEditor;

public class TaskRunnerEditor extends TreeEditor {

	public void setObject(Object object) {
		if (object instanceof TaskRunner) {
			super.setObject(((TaskRunner) object).getTaskAsTree());
		} else {
			super.setObject(object);
		}
	}
}

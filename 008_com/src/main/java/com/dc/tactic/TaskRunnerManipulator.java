/*
 * Adds editing support for TaskRunner atoms: a "Go to" action that selects the referenced tree,
 * and two checks. The action works in two steps. actionPerformed resolves the tree under the job
 * manager, and actionComplete then moves the selection to it, with the target field carrying the
 * tree between the two. The check flags a task whose identifier contains PubCommErrorCheck and,
 * outside templates, a required placeholder that has not been filled.
 */
package com.dc.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ActionTypes;
import com.teradyne.ds.gradex.atom.customizer.action.CheckpointAction;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.base.features.TemplateUtilities;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.diagTree.TreePlaceholderAtom;
import com.teradyne.ds.gradex.service.checking.CheckContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.service.job.JobContext;
import com.teradyne.ds.gradex.service.selection.Selection;
import com.teradyne.ds.gradex.service.selection.SelectionActionE;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.properties.PropertyManager;

import java.util.Collection;

public class TaskRunnerManipulator extends ContainerTacticSupportManipulator {

    // adds the "Go to" action
	public Collection getActions(EditContext context) {
		Collection actions = super.getActions(context);
		// The collection returned by the superclass is modified in place and returned.
		actions.add(createGoToAction(context));
		return actions;
	}	

	protected CheckpointAction createGoToAction(EditContext context) {
		return new GotoAction(context.getSession());
	}


	public class GotoAction extends CheckpointAction {
		private static final long serialVersionUID = -3425190073324749092L;
		protected Object target;

		protected GotoAction(Session session) {
			super(session, Res.get(839, 1), 11);
			putValue("contextMenu", this);
			putValue("defaultCapable", this);
			setUseJobManager(true);
		}

		protected void actionPerformed(JobContext context) {
		    TaskRunner shortcut = (TaskRunner) TaskRunnerManipulator.this.atom;
            // The action-type property is set only around the lookup and reset to NONE in finally,
            // so it is cleared even if the lookup throws.
            PropertyManager.put("actionTypesProperty", ActionTypes.AUTHORING_ACTION_RESPECTING_SELECTORS_SETTINGS);
            try
            {
                target = shortcut.getTaskAsTree();
            }
            finally
            {
                PropertyManager.put("actionTypesProperty", ActionTypes.NONE);
            }
		}

		protected void actionComplete() {
			// A runner with no resolvable tree leaves the selection untouched.
			if (target == null) return;

			Selection s = TaskRunnerManipulator.this.getSelection();
			s.setShowSelectionIfVisible();
			s.setSelection(target, SelectionActionE.GO_TO_ACTION);
			s.showSelection(true);
		}
	}

    
    @Override
    public void check(final CheckContext checkContext) {

        super.check(checkContext);

        // Both rules run after the inherited checks and examine only TaskRunner atoms.
        if (atom instanceof TaskRunner) {
            TaskRunner taskRunner = (TaskRunner) atom;
            Tree task = taskRunner.getTaskAsTree();
            if (task != null) {
                String identifier = task.getIdentifier();
                // This is a substring match, so any identifier that contains the text, e.g.
                // MyPubCommErrorCheckV2, is reported.
                if (identifier.contains("PubCommErrorCheck")) {
                    final String MSG = "[Task] Do not call PubCommErrorCheck with ExecuteTask. It will not work as expected.";
                    final int ranking = 15;
                    final int category = 1;
                    final String id = "TaskRunner_1";
                    addError(DefaultCheckError.createError(id, taskRunner, MSG, ranking, category));
                }

            } else {
                // no task to run, or removed task
                if (!TemplateUtilities.isTemplate(atom)) {
                    // Reached when the task is not a Tree: a placeholder still in place is an
                    // error unless it is optional, and a null reference passes.
                    TreePlaceholderAtom plchldr = taskRunner.getRefObject(taskRunner
                            .getTask(), TreePlaceholderAtom.class);
                    if (plchldr != null) { // --> it is not yet filled
                        if (!plchldr.isOptional()) {
                            final String MSG = "[Task] Placeholder has to be replaced";
                            final int ranking = 3;
                            final int category = 0;
                            final String id = "TaskRunner_2";
                            addError(DefaultCheckError.createError(id, taskRunner, MSG, ranking, category));
                        }
                    }
                }
            }
        }

    }

}

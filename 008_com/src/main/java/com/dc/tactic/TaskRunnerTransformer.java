/*
 * Extends the inherited container transformations with a TaskRunner path whenever a transformation
 * links to a Tree from a GrAtom source.
 */
package com.dc.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtomTransformer;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.diagTree.Tree;

import java.util.Collection;

public class TaskRunnerTransformer extends ContainerAtomTransformer<TaskRunner> {

    public TaskRunnerTransformer() {
        super();
    }

    @Override
    public Collection getTransformations(Transformation trans) throws Exception {
        // Inherited transformations are kept, and the TaskRunner path is appended to the same
        // collection.
        Collection transformations = super.getTransformations(trans);

        if (trans.isLinkTo(Tree.class))
        {
            Object o = trans.getSource();

            if(o instanceof GrAtom)
            {
                GrAtom source = (GrAtom) o;
                String identifier  = source.getIdentifier();
                // Sources whose identifier contains this text get no TaskRunner path.
                if(!identifier.contains("PubCommErrorCheck"))
                {

                    // The new TaskRunner points at the source URL and reuses the source
                    // identifier, so it names the same task.
                    TaskRunner taskRunner = (TaskRunner) trans.instantiate(TaskRunner.class);
                    taskRunner.setTask(trans.getSourceUrl());
                    taskRunner.setIdentifier(identifier);

                    transformations.add(new TransformationPath(taskRunner));

                }
            }

        }
        return transformations;
    }
}

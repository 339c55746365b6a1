/*
 * Adds a check-time error when a DataCardTactic whose action needs a DataCardResult (server call,
 * forced call or reading the response) has no resolvable reference, the same condition execute
 * reports at run time.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

public class DataCardTacticManipulator extends ContainerTacticSupportManipulator {

    @Override
    public void check() {
        // Inherited checks run first; the data card error is added on top of them.
        super.check();
        if (atom instanceof DataCardTactic) {
            DataCardTactic tactic = (DataCardTactic)atom;
            int action = tactic.getAction();

            DataCardResult dataCardResultBean =
                    tactic.getRefObject(tactic.getDataCardResult(), DataCardResult.class);

            if( dataCardResultBean == null && (action == DataCardTactic.ACTION_TYPE_CALL_SERVER || action == DataCardTactic.ACTION_TYPE_READ_RESPONSE
                    || action == DataCardTactic.ACTION_TYPE_CALL_SERVER_FORCED))
                addError(DefaultCheckError.createError("DATACARD_TACTIC_1", atom, "dataCardResult No value specified",
                        15, 0));
        }
    }
}

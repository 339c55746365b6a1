package com.ixtatia.fusoko.common.file;

import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class FlashFolderGCTactic extends AbstractFlashFolderGCTactic {
    /**
     * Executes the container tactic.
     * 
     * @param context
     *            The tactic context.
     * @param listener
     *            The tactic listener to be notified when the tactic completes.
     * @throws Exception
     *             Thrown if the tactic cannot be completed.
     */
    @Override
    public void execute(TacticContext context, TacticListener listener) throws Exception {
        // The Result is discarded. When clearing returns, the tactic completes with the default
        // result whether or not clearing succeeded.
        FlashFolderGC.clearFlashFolder();
        listener.tacticComplete(defaultResult);
    }
}

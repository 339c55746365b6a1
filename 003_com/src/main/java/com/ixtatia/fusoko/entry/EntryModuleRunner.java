package com.ixtatia.fusoko.entry;

import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * Callback target for EntryModule.exec. A module run reports its end through moduleFailed or
 * moduleFinished.
 */
public interface EntryModuleRunner
{
    /**
     * Will be notified when a module failed
     */
    void moduleFailed(EntryModule entryModule);

    /**
     * Will be notified when a module has run through
     */
    void moduleFinished(EntryModule entryModule);

    /**
     * For accessing additional tactic context via the runner instead of providing it directly.
     */
    TacticModel getTacticModel();
}

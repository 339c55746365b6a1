// Stand-in for the host runtime (switch tactic): a named result type of a switch tactic.
package com.teradyne.ds.gradex.switchTactic;

import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.SimpleTacticResultType;

public class ResultType extends SimpleTacticResultType {

    private static final long serialVersionUID = 1L;

    /** @param key the result's key; @param name its shown name */
    public ResultType(String key, String name) {
        super(key, new SimpleMessage(name));
    }
}

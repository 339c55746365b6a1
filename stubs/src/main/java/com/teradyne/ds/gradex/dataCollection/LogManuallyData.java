// Stand-in for the host runtime (data collection): one manually logged entry (function, item,
// value) of a tactic; written as "function;item;value".
package com.teradyne.ds.gradex.dataCollection;

import com.teradyne.ds.gradex.tactic.TacticModel;

public class LogManuallyData {

    private final TacticModel tactic;
    private final String function;
    private final String item;
    private final String value;

    public LogManuallyData(TacticModel tactic, String function, String item, String value) {
        this.tactic = tactic;
        this.function = function;
        this.item = item;
        this.value = value;
    }

    public TacticModel getTactic() {
        return tactic;
    }

    public String getFunction() {
        return function;
    }

    public String getItem() {
        return item;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return function + ";" + item + ";" + value;
    }
}

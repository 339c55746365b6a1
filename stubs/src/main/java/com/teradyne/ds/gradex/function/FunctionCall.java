// Stand-in for the host runtime (functions): a call of a function: the values of its arguments.
package com.teradyne.ds.gradex.function;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FunctionCall {

    private final FunctionModel function;
    private final Map<FunctionArgument, Object> values = new LinkedHashMap<>();

    FunctionCall(FunctionModel function) {
        this.function = function;
    }

    public FunctionModel getFunction() {
        return function;
    }

    public void setArgumentValue(FunctionArgument argument, Object value) {
        values.put(argument, value);
    }

    Map<FunctionArgument, Object> getValues() {
        return Collections.unmodifiableMap(values);
    }
}

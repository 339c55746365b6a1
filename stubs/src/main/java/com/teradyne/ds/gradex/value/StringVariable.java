// Stand-in for the host runtime (value atoms): a text that can be set.
package com.teradyne.ds.gradex.value;

public interface StringVariable extends StringValue, Variable {

    void setStringValue(String value);
}

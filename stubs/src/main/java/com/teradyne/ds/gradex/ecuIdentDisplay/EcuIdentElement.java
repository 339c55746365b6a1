// Stand-in for the host runtime (ECU identification): one shown line of an ECU identification: a
// label and a value, each also as a message.
package com.teradyne.ds.gradex.ecuIdentDisplay;

import com.teradyne.ds.gradex.message.MessageModel;

public class EcuIdentElement {

    private final String label;
    private final String value;
    private final MessageModel labelMessage;
    private final MessageModel valueMessage;

    public EcuIdentElement(String label, String value, MessageModel labelMessage, MessageModel valueMessage) {
        this.label = label;
        this.value = value;
        this.labelMessage = labelMessage;
        this.valueMessage = valueMessage;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label + ": " + value;
    }
}

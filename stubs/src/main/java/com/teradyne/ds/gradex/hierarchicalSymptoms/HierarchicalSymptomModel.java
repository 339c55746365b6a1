// Stand-in for the host runtime (symptoms): a symptom of the symptom hierarchy; its boolean value
// tells whether it is chosen.
package com.teradyne.ds.gradex.hierarchicalSymptoms;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.value.BooleanVariable;

public interface HierarchicalSymptomModel extends BooleanVariable {

    String getIdentifier();

    MessageModel getName();

    /** @return true when it has no sub-symptoms */
    boolean isEmpty();
}

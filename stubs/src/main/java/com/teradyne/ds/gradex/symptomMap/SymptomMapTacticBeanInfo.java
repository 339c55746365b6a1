// Stand-in for the host runtime (symptom maps): bean properties of symptom map tactics.
package com.teradyne.ds.gradex.symptomMap;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

public class SymptomMapTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    @Override
    protected Class<?> getBeanClass() {
        return SymptomMapTactic.class;
    }
}

package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

import org.eclipse.emf.common.util.EList;

/**
 * A text put together from India texts and string texts.
 */
public class CompositeText extends SpecObject {

    public String getId() {
        return getString("id");
    }

    public String getName() {
        return getString("name");
    }

    public EList<Component> getComponent() {
        return getList("component");
    }
}

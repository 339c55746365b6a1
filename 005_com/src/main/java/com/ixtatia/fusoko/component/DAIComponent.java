/*
 * Defines a component whose two integer properties, branch and type, are stored in a separate
 * nucleus object made by createNucleus. Each getter reads from the nucleus. Each setter writes to
 * it and then fires a property change with the previous value the nucleus returns, so listeners
 * receive both the old and the new value. getXmlTag returns the same element name every time, and
 * for persistent, attached components with a base value it also logs the root base URL.
 */
package com.ixtatia.fusoko.component;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.Component;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @see com.teradyne.ds.gradex.component.Component
 */
public class DAIComponent extends Component

{
    private static final Logger LOGGER = LogManager.getLogger(DAIComponent.class);

    public static final String PROPERTY_BRANCH = "branch";

    public static final String PROPERTY_TYPE = "type";

    public DAIComponent()
    {
        super();
    }

    /**
     * Makes getNucleus return a DAIComponentNucleus, which the casts in every accessor below
     * depend on.
     */
    protected Nucleus createNucleus()
    {
        return new DAIComponentNucleus();
    }

    /**
     * Logs the root base URL of persistent, attached components with a base value.
     */
    public String getXmlTag()
    {
        if (isPersistent() && isAttached())
        {
            Object value = getBaseValue();
            if (value != null)
            {
                Object rootBase = getRootBase();
                if (rootBase instanceof GrAtom)
                {
                    GrAtom atom = (GrAtom) rootBase;
                    LOGGER.info("Root Base: " + atom.getUrlString());
                }
            }
        }
        // Every instance gets the same tag; the logging above has no effect on it.
        return "Component";
    }

    public int getBranch()
    {
        return ((DAIComponentNucleus) getNucleus()).getBranch();
    }

    public void setBranch(int branch)
    {
        // The nucleus setter returns the value it replaced, and that value becomes the old value
        // of the change event.
        int old = ((DAIComponentNucleus) getNucleus()).setBranch(branch);
        firePropertyChange(PROPERTY_BRANCH, old, branch);
    }

    public int getType()
    {
        return ((DAIComponentNucleus) getNucleus()).getType();
    }

    public void setType(int type)
    {
        int old = ((DAIComponentNucleus) getNucleus()).setType(type);
        firePropertyChange(PROPERTY_TYPE, old, type);
    }
};

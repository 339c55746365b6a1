/*
 * Holds the stored values of a topology view item's seven extra properties as untyped objects and
 * persists them after the superclass state. Each setter swaps in the new value and returns the one
 * it replaced. writeObject writes the superclass data and then the seven values as references in a
 * fixed order, and readObject reads the superclass data and then the values back in that same
 * order. The two lists must stay aligned: a field added, removed or moved in one method but not
 * the other makes every later field read the wrong value.
 */
package com.ixtatia.fusoko.topologyView;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class TopologyViewItemNucleus extends ContainerTacticSupportNucleus
{

    // ---------------------------------------------------------------------------------------------
    // Private/Protected Members
    // ---------------------------------------------------------------------------------------------

    private Object diogNameFolder;
    /**
     * Typed as Object, so nothing here checks that a value matches the class its property
     * descriptor expects.
     */
    private Object globalBusConfiguration;
    private Object brBlacklist;
    private Object shortTestTool;
    private Object wisTactic;
    private Object tipsTactic;
    private Object obdConnectorBus;

    // ---------------------------------------------------------------------------------------------
    // Getters/Setters
    // ---------------------------------------------------------------------------------------------

    public Object getDiogNameFolder ()
    {
        return diogNameFolder;
    }

    /**
     * Returns the value it replaces, which is null if the field was never set or never read from a
     * model.
     */
    public Object setDiogNameFolder (Object value)
    {
        Object old = diogNameFolder;
        diogNameFolder = value;
        return old;
    }
    
    public Object getGlobalBusConfiguration ()
    {
        return globalBusConfiguration;
    }

    public Object setGlobalBusConfiguration (Object value)
    {
        Object old = globalBusConfiguration;
        globalBusConfiguration = value;
        return old;
    }
    
    public Object getBrBlacklist ()
    {
        return brBlacklist;
    }

    public Object setBrBlacklist (Object value)
    {
        Object old = brBlacklist;
        brBlacklist = value;
        return old;
    }
    public Object getShortTestTool ()
    {
        return shortTestTool;
    }

    public Object setShortTestTool (Object value)
    {
        Object old = shortTestTool;
        shortTestTool = value;
        return old;
    }


    public Object getWisTactic ()
    {
        return wisTactic;
    }

    public Object setWisTactic (Object value)
    {
        Object old = wisTactic;
        wisTactic = value;
        return old;
    }

    public Object getTipsTactic ()
    {
        return tipsTactic;
    }

    public Object setTipsTactic (Object value)
    {
        Object old = tipsTactic;
        tipsTactic = value;
        return old;
    }    
    
    public Object getObdConnectorBus ()
    {
        return obdConnectorBus;
    }

    public Object setObdConnectorBus (Object value)
    {
        Object old = obdConnectorBus;
        obdConnectorBus = value;
        return old;
    }    
   

    // ---------------------------------------------------------------------------------------------
    // Implemented/Overridden Methods
    // ---------------------------------------------------------------------------------------------

    @Override
    public void writeObject (ModelOutput out, GrAtom target) throws IOException
    {
        // Superclass state is written first, matching readObject, which reads it first.
        super.writeObject (out, target);
        // Each value is written through writeReference together with the target atom, one call per
        // field, in declaration order.
        this.writeReference (out, target, diogNameFolder);
        this.writeReference (out, target, globalBusConfiguration);
        this.writeReference (out, target, brBlacklist);
        this.writeReference (out, target, shortTestTool);
        this.writeReference (out, target, wisTactic);
        this.writeReference (out, target, tipsTactic);
        this.writeReference (out, target, obdConnectorBus);        
    }

    @Override
    public void readObject (ModelInput in, GrAtom target) throws IOException
    {
        super.readObject (in, target);
        // Each value is read back untyped with Object.class; the read sequence is the only thing
        // tying each stored value to its field.
        diogNameFolder = in.readObject (Object.class);
        globalBusConfiguration = in.readObject (Object.class);
        brBlacklist = in.readObject (Object.class);
        shortTestTool = in.readObject (Object.class);
        wisTactic = in.readObject (Object.class);
        tipsTactic = in.readObject (Object.class);
        obdConnectorBus = in.readObject (Object.class);
    }

}

/*
 * Stores the action, log directory and log name of an AdditionalLogFileTactic and serializes them
 * after the inherited tactic state. Directory and name are kept as plain Objects, not as File or
 * String, and the tactic converts them only when it runs. Each setter returns the value it
 * replaces so the tactic can fire a change event with it.
 */
package com.ixtatia.fusoko.log;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus
 */
public class AdditionalLogFileTacticNucleus extends ContainerTacticSupportNucleus

{
    /**
     * Stays 0, which is ACTION_START, until it is set or read from the stream.
     */
    private int action;

    private Object logDirectory;

    private Object logName;

    public AdditionalLogFileTacticNucleus()
    {
        super();
    }

    /**
     * @see com.ixtatia.fusoko.log.AdditionalLogFileTactic#getAction()
     * 
     */
    public int getAction()
    {
        return action;
    }

    /**
     * @see com.ixtatia.fusoko.log.AdditionalLogFileTactic#setAction(int)
     * 
     */
    public int setAction(int value)
    {
        int old = action;
        action = value;
        return old;
    }

    /**
     * @see com.ixtatia.fusoko.log.AdditionalLogFileTactic#getLogDirectory()
     * 
     */
    public Object getLogDirectory()
    {
        return logDirectory;
    }

    /**
     * @see com.ixtatia.fusoko.log.AdditionalLogFileTactic#setLogDirectory(java.lang.Object)
     * 
     */
    public Object setLogDirectory(Object value)
    {
        // Returns the previous value; the tactic uses it as the old value of its change event.
        Object old = logDirectory;
        logDirectory = value;
        return old;
    }

    /**
     * @see com.ixtatia.fusoko.log.AdditionalLogFileTactic#getLogName()
     * 
     */
    public Object getLogName()
    {
        return logName;
    }

    /**
     * @see com.ixtatia.fusoko.log.AdditionalLogFileTactic#setLogName(java.lang.Object)
     * 
     */
    public Object setLogName(Object value)
    {
        Object old = logName;
        logName = value;
        return old;
    }

    /**
     * Serialize.
     * 
     * @param out
     *            model output
     * @param atom
     *            owning atom
     * @exception IOException
     */
    @Override
    public void writeObject(ModelOutput out, GrAtom atom) throws IOException
    {
        // The write order is inherited state, action, directory, name, and readObject must read in
        // the same order.
        super.writeObject(out, atom);
        out.writeInteger(action);

        // The two Object-valued fields go through writeReference, and readObject reads them back
        // with in.readObject(Object.class).
        writeReference(out, atom, logDirectory);

        writeReference(out, atom, logName);
    }

    /**
     * Deserialize.
     * 
     * @param in
     *            model input
     * @param atom
     *            atom being received
     * @exception IOException
     */
    @Override
    public void readObject(ModelInput in, GrAtom atom) throws IOException
    {
        super.readObject(in, atom);
        action = in.readInteger();

        // The directory is read before the name, matching the order in writeObject.
        logDirectory = in.readObject(Object.class);

        logName = in.readObject(Object.class);
    }
}

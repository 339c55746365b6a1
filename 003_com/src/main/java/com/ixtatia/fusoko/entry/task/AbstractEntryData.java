/*
 * Base for entry data atoms that keep their parameters as child atoms in IN, OUT and INOUT
 * folders, next to an optional VALIDITY boolean child. Subclasses supply the parameter list
 * through getEntryParameters, and loadParams and clearParams walk that list in order. loadParam
 * resolves one parameter by finding the folder for its type and then the child named by its id.
 * isValid reads the VALIDITY child and falls back to true when no value can be had. createAtom and
 * createSimpleAtom build non-persistent child atoms by reflection.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.common.ObserverAttributesFactory;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrObject;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.BooleanObserverModel;
import com.teradyne.ds.gradex.value.BooleanValue;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public abstract class AbstractEntryData extends ContainerAtom implements EntryData
{
    private static final Logger LOGGER = LogManager.getLogger(AbstractEntryData.class);
    /**
     * Child identifiers for the parameter folders and the validity flag;
     * AbstractEntryDataManipulator creates its placeholders under these same constants, so the two
     * classes must stay in step.
     */
    static final String IN_FOLDER_ID = "IN";
    static final String OUT_FOLDER_ID = "OUT";
    static final String INOUT_FOLDER_ID = "INOUT";
    static final String VALIDITY_ID = "VALIDITY";
    /**
     * Written by loadFolder(PARAMTYPE) on every lookup of that type; a missing folder stores null.
     */
    private SimpleInternalFolder inFolder;
    private SimpleInternalFolder outFolder;
    private SimpleInternalFolder inOutFolder;

    /**
     * Every entry data atom gets a DefaultEntryDataNucleus, and the method is final so subclasses
     * cannot replace it.
     */
    protected final Nucleus createNucleus()
    {
        return new DefaultEntryDataNucleus();
    }

    /**
     * An observer model child is evaluated with observer attributes built from context and model,
     * and any other BooleanValue is read directly. A missing child, an exception while observing,
     * or a null result all reach the log line below and return true.
     */
    @Override
    public boolean isValid(TacticContext context, TacticModel model)
    {
        final BooleanValue valid = FuSoKoCommon.getEnabledContentItem(this, VALIDITY_ID, BooleanValue.class, false);
        Boolean validBoolean = null;
        if (valid != null)
        {
            if (valid instanceof BooleanObserverModel)
            {
                // Any exception from observing is logged and leaves validBoolean null, which turns
                // into the default of true.
                try
                {
                    validBoolean = ((BooleanObserverModel) valid).observeAndWait(ObserverAttributesFactory.createObserverAttributes(context, model));
                }
                catch (final Exception e)
                {
                    LOGGER.error("Failed to observe validity!!!", e);
                }
            }
            else
                validBoolean = valid.getBooleanValue();

            if (validBoolean != null)
                return validBoolean.booleanValue();
        }
        LOGGER.error("Failed to check validity! Defaulting to valid (true) URL: " + getUrlString());
        return true;
    }

    /**
     * Same as createSimpleAtom, but the atom is also given this atom's session.
     */
    protected <T extends GrAtom> T createAtom(String id, Class<T> type)
    {
        final T atom = createSimpleAtom(id, type);
        atom.setSession(getSession());
        return atom;
    }

    /**
     * Needs a no-argument constructor on type. Each reflection failure is logged and null is
     * returned. On success the atom carries the id and is marked non-persistent.
     */
    protected <T extends GrAtom> T createSimpleAtom(String id, Class<T> type)
    {
        try
        {
            final T atom = type.getDeclaredConstructor().newInstance();
            atom.setIdentifier(id);
            atom.setPersistent(false);
            return atom;
        }
        catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e)
        {
            LOGGER.error("Failed to create atom! " + type, e);
        }
        return null;
    }

    /**
     * The child found by parameter id is converted with getRefObject to the parameter class and
     * returned as is, null included. A null result is logged only for non-optional parameters. A
     * missing folder returns null without logging.
     */
    @Override
    public <T> T loadParam(EntryParameter<T> param)
    {
        final SimpleInternalFolder folder = loadFolder(param.getParamType());
        if (folder != null)
        {
            final GrAtom atom = folder.findChild(param.getId());

            final T paramValue = getRefObject(atom, param.getParamClass());

            if (paramValue == null)
            {
                if (!param.isOptional())
                    LOGGER.error("Loading of parameter failed! URL: " + getUrlString());
            }

            return paramValue;
        }
        return null;
    }

    /**
     * Maps a parameter type to its folder identifier and stores the result in the matching field;
     * a type outside the three cases gives null.
     */
    private SimpleInternalFolder loadFolder(EntryParameter.PARAMTYPE paramTyp)
    {
        switch (paramTyp)
        {
            case IN:
                inFolder = loadFolder(IN_FOLDER_ID);
                return inFolder;
            case OUT:
                outFolder = loadFolder(OUT_FOLDER_ID);
                return outFolder;
            case INOUT:
                inOutFolder = loadFolder(INOUT_FOLDER_ID);
                return inOutFolder;
            default:
                return null;
        }
    }

    /**
     * A child with this id that is not a SimpleInternalFolder counts the same as no child and
     * gives null.
     */
    private SimpleInternalFolder loadFolder(final String id)
    {
        SimpleInternalFolder retval = null;

        final GrAtom folder = findChild(id);
        if (folder instanceof SimpleInternalFolder)
            retval = (SimpleInternalFolder) folder;

        return retval;
    }

    @Override
    public boolean loadParams()
    {
        boolean status = true;
        for (final EntryParameter element : getEntryParameters())
        {
            status = element.loadParam();
            if (!status)
            {
                status = false;
                break;
            }
        }
        return status;
    }

    @Override
    public void clearParams()
    {
        for (final EntryParameter element : getEntryParameters())
        {
            element.clear();
        }
    }

    /**
     * The manipulator's initialise and check and the load and clear loops here all read this list,
     * so a parameter left out is never created, checked or loaded.
     */
    @Override
    public abstract Collection<EntryParameter> getEntryParameters();
}

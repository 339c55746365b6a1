/*
 * Editing support for entry data atoms: it widens the classes that may be inserted, builds the
 * child structure when an atom is initialised, and checks that structure. Initialisation adds a
 * VALIDITY placeholder and, for each parameter from getEntryParameters, a typed placeholder inside
 * an IN, OUT or INOUT folder created when first needed. The check splits parameters by
 * Base.isTemplate. Templates are only tested for folder and placeholder presence, while the others
 * are loaded, and enumeration parameters are also tested for one item per Java enum value.
 */
package com.ixtatia.fusoko.entry.task;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.PlaceholderAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AbstractEntryDataManipulator extends ContainerAtomManipulator
{
    private static final Logger LOGGER = LogManager.getLogger(AbstractEntryDataManipulator.class);

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Set getInsertClasses(EditContext editContext)
    {
        final Set classes = super.getInsertClasses(editContext);
        classes.addAll(ClassRegistry.getClasses(BooleanValue.class));
        classes.addAll(ClassRegistry.getClasses(EntryParameterFolder.class));
        return classes;
    }

    @Override
    public void initialise(EditContext editContext)
    {
        final AbstractEntryData entryData = (AbstractEntryData) atom;
        createParameters(entryData);
    }

    /**
     * Each folder is created once, at the first parameter of its type, and added to entryData,
     * while types with no parameters get no folder. Example: parameters IN a, OUT b and IN c give
     * an IN folder holding a and c, an OUT folder holding b, and no INOUT folder.
     */
    private void createParameters(final AbstractEntryData entryData)
    {
        SimpleInternalFolder inFolder = null;
        SimpleInternalFolder outFolder = null;
        SimpleInternalFolder inOutFolder = null;
        entryData.add(createPlaceholder(AbstractEntryData.VALIDITY_ID, BooleanValue.class));
        final Collection<EntryParameter> params = entryData.getEntryParameters();
        for (final EntryParameter param : params)
        {
            final PlaceholderAtom placeholder = createPlaceholder(param.getId(), param.getParamClass());
            switch (param.getParamType())
            {
                case IN:
                    if (inFolder == null)
                        inFolder = createFolder(entryData, AbstractEntryData.IN_FOLDER_ID);
                    inFolder.add(placeholder);
                    break;
                case OUT:
                    if (outFolder == null)
                        outFolder = createFolder(entryData, AbstractEntryData.OUT_FOLDER_ID);
                    outFolder.add(placeholder);
                    break;
                case INOUT:
                    if (inOutFolder == null)
                        inOutFolder = createFolder(entryData, AbstractEntryData.INOUT_FOLDER_ID);
                    inOutFolder.add(placeholder);
                    break;
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private PlaceholderAtom createPlaceholder(final String id, final Class type)
    {
        LOGGER.debug("Creating placeholder id: " + id + " type: " + type.getCanonicalName());
        final PlaceholderAtom placeholder = new PlaceholderAtom();
        placeholder.setIdentifier(id);
        placeholder.setType(type);
        placeholder.setPersistent(true);
        return placeholder;
    }

    /**
     * The folder is an EntryParameterFolder and is added to parent before it is returned.
     */
    private SimpleInternalFolder createFolder(final ContainerAtom parent, final String id)
    {
        final EntryParameterFolder folder = new EntryParameterFolder();
        folder.setIdentifier(id);
        folder.setPersistent(true);
        parent.add(folder);

        return folder;
    }

    @Override
    protected void check()
    {
        super.check();
        final AbstractEntryData entryData = (AbstractEntryData) atom;
        final Collection<EntryParameter> params = entryData.getEntryParameters();
        for (final EntryParameter param : params)
            if (Base.isTemplate(param))
                checkParamPlaceholderExists(entryData, param);
            else
                checkParameter(entryData, param);
    }

    /**
     * Reports one of three errors: an unknown parameter type, a folder that is missing or not a
     * container, or a folder with no child named by the parameter id. Nothing is loaded; only
     * presence is tested.
     */
    private void checkParamPlaceholderExists(final AbstractEntryData entryData, final EntryParameter param)
    {
        GrAtom child;
        switch (param.getParamType())
        {
            case IN:
                child = entryData.findChild(AbstractEntryData.IN_FOLDER_ID);
                break;
            case OUT:
                child = entryData.findChild(AbstractEntryData.OUT_FOLDER_ID);
                break;
            case INOUT:
                child = entryData.findChild(AbstractEntryData.INOUT_FOLDER_ID);
                break;
            default:
                addError(DefaultCheckError.createError("SOLLIST_8", entryData, "Unknown parameter type - Check FuSoKo! ID: " + param.getId() + " param folder: "
                        + param.getParamType().toString() + " paramType: " + param.getParamClass().getCanonicalName(), 3));
                return;
        }
        if (child instanceof ContainerAtom)
        {
            final GrAtom placeholder = ((ContainerAtom) child).findChild(param.getId());
            if (placeholder == null)
                addError(DefaultCheckError.createError("SOLLIST_9", entryData, "Missing parameter! ID: " + param.getId() + " param folder: " + param.getParamType().toString()
                        + " paramType: " + param.getParamClass().getCanonicalName(), 10));
        }
        else
            addError(DefaultCheckError.createError("SOLLIST_10", entryData, "Parameter folder not found! ID: " + param.getId() + " param folder: "
                    + param.getParamType().toString() + " paramType: " + param.getParamClass().getCanonicalName(), 10));
    }

    @SuppressWarnings("unchecked")
    private void checkParameter(final AbstractEntryData entryData, EntryParameter param)
    {
        if (!param.loadParam())
        {
            addError(DefaultCheckError.createError("SOLLIST_11", entryData, "Missing required Parameter! ID: " + param.getId() + " param folder: "
                    + param.getParamType().toString() + " paramType: " + param.getParamClass().getCanonicalName(), 10));
        }
        else if (param.isEnumType())
        {
            checkEnumParameter(entryData, param);
        }
    }

    /**
     * Each Java enum value is mapped through mapJavaName to an item id, and the child with that id
     * is looked up in the loaded EnumerationVariable. An error is raised for each id whose child
     * is not among its items, so two unmatched enum values give two errors.
     */
    private void checkEnumParameter(final AbstractEntryData entryData, final EntryParameter<EnumerationVariable> param)
    {
        final Collection<?> enumValues = param.getEnumValues();
        final Collection<ListItem> items = Arrays.asList(param.get().getItems());
        for (Object enumItem : enumValues)
        {
            final String enumGradexID = param.mapJavaName(enumItem.toString());
            GrAtom enumChild = ((ContainerAtom) param.get()).findChild(enumGradexID);
            if (!items.contains(enumChild))
                addError(DefaultCheckError.createError("SOLLIST_12", entryData, "Missing enumeration child: " + enumGradexID + " in parameter: " + param.getId(),
                        10));
        }
    }
}

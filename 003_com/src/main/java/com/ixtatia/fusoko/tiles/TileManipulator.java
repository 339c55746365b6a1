/*
 * Edits Tile atoms. It widens the insertable classes to messages, trees and integer values, and on
 * initialisation adds four persistent placeholders. Their identifiers match the child names Tile
 * reads through findChild and getEnabledContentItem: name, runtime, xPos and yPos.
 */
package com.ixtatia.fusoko.tiles;

import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.atom.PlaceholderAtom;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.message.Message;
import com.teradyne.ds.gradex.value.IntegerValue;

import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Manipulator for {@link Tile}.
 */
public class TileManipulator extends ContainerAtomManipulator {

    private static final Logger LOGGER = LogManager.getLogger(TileManipulator.class);

    @Override
    public Set getInsertClasses(EditContext context) {
        // Starts from the set that the container manipulator allows and adds the registered
        // classes for each child type a tile reads; the set returned by the super call is extended
        // in place.
        Set set = super.getInsertClasses(context);
        set.addAll(ClassRegistry.getClasses(Message.class));
        set.addAll(ClassRegistry.getClasses(Tree.class));
        set.addAll(ClassRegistry.getClasses(IntegerValue.class));
        return set;
    }

    /**
     * Creates persistent placeholders for the {@link Tile} children name, runtime, xPos and yPos.
     * @param context the edit context
     */
    @Override
    public void initialise(EditContext context) {
        super.initialise(context);
        // The cast requires the manipulated atom to be a Tile; any other atom type throws
        // ClassCastException here.
        Tile tile = (Tile) atom;

        PlaceholderAtom name = createPlaceholder("name", Message.class);
        PlaceholderAtom runtime = createPlaceholder("runtime", Tree.class);
        PlaceholderAtom xPos = createPlaceholder("xPos", IntegerValue.class);
        PlaceholderAtom yPos = createPlaceholder("yPos", IntegerValue.class);

        tile.add(name);
        tile.add(runtime);
        tile.add(xPos);
        tile.add(yPos);
    }

    /**
     * Builds one placeholder with the given identifier and type, logs both at debug level and
     * marks it persistent.
     */
    private PlaceholderAtom createPlaceholder(String id, Class type) {
        LOGGER.debug("Creating placeholder id: " + id + " type: " + type.getCanonicalName());
        PlaceholderAtom placeholder = new PlaceholderAtom();
        placeholder.setIdentifier(id);
        placeholder.setType(type);
        placeholder.setPersistent(true);
        return placeholder;
    }
}

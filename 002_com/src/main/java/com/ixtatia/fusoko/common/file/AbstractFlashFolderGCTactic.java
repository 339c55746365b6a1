package com.ixtatia.fusoko.common.file;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

/**
 * This abstract class can be used for storing data within a modular container.
 * 
 */
public abstract class AbstractFlashFolderGCTactic extends ContainerTacticSupport {
    /* Unique ID for each class. */
    public static final int CLASS_ID = 10411;

    /**
     * Creates a new instance of the container tactic nucleus.
     * 
     * @return A new instance of the container tactic nucleus.
     */
    public Nucleus createNucleus() {
        // Each tactic gets a FlashFolderGCTacticNucleus, which persists only the container base
        // data.
        return new FlashFolderGCTacticNucleus();
    }

    /**
     * Returns the model XML tag.
     * 
     * @return The XML tag string.
     */
    public String getXmlTag() {
        // Element name this tactic is stored under in the model XML.
        return "DAI-Flash-Folder-GC";
    }
}

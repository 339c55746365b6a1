package com.ixtatia.fusoko.batterydiag3.text;

/**
 * Interface for textblocks
 */
interface ITextBlock {


    /**
     * Returns the ID of the Text block
     * @return
     */
    int getID();


    /**
     * Returns the default text of a text block. Should be used when textblock retrieval fails
     * @return
     */
    String getDefaultText();
}

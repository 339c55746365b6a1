package com.ixtatia.fusoko.batterydiag.gui.text;

/**
 * The purpose of this interface is to define the basic API that a "text-block"
 * must offer.
 */
interface ITextBlock {

    /**
     * @return the mapping-ID of the TextBlock, it is mapped/related to a text in
     * an external text-database.
     */
    int getID();

    /**
     * @return a default text, in case that there is no possibility to get the
     * text from the external database. The default text itself can have a
     * place-holder or some place holders.
     */
    String getDefaultText();

}

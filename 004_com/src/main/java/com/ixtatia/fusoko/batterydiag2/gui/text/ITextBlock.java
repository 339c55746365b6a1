/*
 * A text block: a numeric ID paired with its default text.
 */
package com.ixtatia.fusoko.batterydiag2.gui.text;

interface ITextBlock
{
   int getID();

   String getDefaultText();
}

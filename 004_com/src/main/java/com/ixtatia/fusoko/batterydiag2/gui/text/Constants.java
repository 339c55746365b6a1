/*
 * Text-block ID values: 0 for the default block, -1 for unknown.
 */
package com.ixtatia.fusoko.batterydiag2.gui.text;

final class Constants
{
   public static final int DEFAULT_TEXTBLOCK_ID = 0;
   public static final int UNKNOWN_TEXTBLOCK_ID = -1;

   private Constants()
   {

   }
}

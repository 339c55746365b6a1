package com.ixtatia.fusoko.truck.vp.gui;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Holds a modal dialog with an indeterminate bar and no title.
 */
class ProgressBar
{
   final JDialog           dlg;

   public ProgressBar (JFrame parent)
   {
      dlg = new JDialog (parent, "", true);
      final JProgressBar dpb = new JProgressBar (0, 500);
      dpb.setIndeterminate (true);
      dlg.add ("Center", dpb);
      // The user cannot close it; only setVisible(false) hides it.
      dlg.setDefaultCloseOperation (JDialog.DO_NOTHING_ON_CLOSE);
      dlg.setSize (300, 75);
      dlg.setLocationRelativeTo (parent);
   }

   /**
    * @param b is visible
    */
   public void setVisible (final boolean b)
   {
      Runnable visibilizer = new Runnable()
      {
         public void run ()
         {
            dlg.setVisible (b);
         }
      };
      // A modal setVisible(true) blocks its caller until hidden, so on the EDT it is queued in
      // order on the EDT rather than run directly.
      if(SwingUtilities.isEventDispatchThread())
      {
         SwingUtilities.invokeLater (visibilizer);
      }
      else
      {
         SwingUtilities.invokeLater (visibilizer);
      }
   }

}

/*
 * Shows a VP truck error message as a presentation step. When it executes, it registers itself as
 * the presentation's presenter model, and a SimplePresenterListener relays the outcome to the
 * tactic listener. The presenter reads getErrMsg and getFailXdText when it builds its screen, so
 * setErrMsg must be called before execute.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class VpTruckErrorPresentation extends ContainerTacticSupport
   implements PresenterModel, Executable, VpTruckConstantsIfc
{
   /**
    * Raw error text that the presenter shows after its "o-ton:" marker. It stays empty until
    * setErrMsg is called.
    */
   private String sErrMsg = "";
   /**
    * Text-block ID that the presenter turns into localised failure text through
    * VpTruckTextBlockMapper.
    */
   private String sFailXdText = "";
   
   @Override
   protected Nucleus createNucleus()
   {
      return new VpTruckErrorPresentationNucleus();
   }

   @Override
   public String getXmlTag()
   {
      return "VPTRUCK-ERROR-PRESENT";
   }

   @Override
   public void execute (TacticContext tacticContext, TacticListener tacticListener)
   {
      Presentation presentation = tacticContext.getPresentation();
      SimplePresenterListener simplePresenterListener = new SimplePresenterListener (presentation, this, tacticListener);
      presentation.addPresenterModel (this, simplePresenterListener);
   }

   
   public void setErrMsg(String sErrMsg, String sFailXdText)
   {
      this.sErrMsg = sErrMsg;
      this.sFailXdText = sFailXdText;
   }

   public String getFailXdText()
   {
      return sFailXdText;
   }

   public String getErrMsg()
   {
      return sErrMsg;
   }
}

package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.fusoko.batterydiag.gui.AbstractIntegerChanger;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A class for changing a Integer value via a slider. This implementation is
 * tailored to the Battery Status GUI requirements, so it may not be print
 * ready for other use cases.
 */
class IntegerSlider extends AbstractIntegerChanger {
   
   /** Logger. */
   static final Logger LOGGER = LogManager.getLogger(IntegerSlider.class);

   /** The Slider to change the value. */
   private final JSlider inputSlider;

   /**
    * @param initialValue
    *           initialValue the preset
    * @param min
    *           lower limit for the slider
    * @param max
    *           upper limit for the slider
    */
   public IntegerSlider(final int initialValue, final int min, final int max) {
      // The slider goes through a private constructor so that super and this class share one
      // instance, since Java allows no local variable before the super call.
      this(initialValue, min, max, new JSlider(min, max, initialValue));
   }

   /**
    * @param initialValue
    *           initialValue the preset
    * @param min
    *           lower limit for the slider
    * @param max
    *           upper limit for the slider
    * @param slider
    *           The slider which backs this object
    */
   private IntegerSlider(final int initialValue, final int min, final int max, final JSlider slider) {
      super(initialValue, min, max, slider);
      inputSlider = slider;
      // The listener is registered after super returns, so only later slider changes reach it.
      inputSlider.addChangeListener(new SliderChangedListener());
      inputSlider.setMinimumSize(new Dimension(50, 25));
   }

   // CS_OFF: OverloadMethodsDeclarationOrder
   /**
    * @param borderToBeSet
    *           The border of the slider
    */
   public void setSliderBorder(final Border borderToBeSet) {
      inputSlider.setBorder(borderToBeSet);
   }

   /**
    * @param colorToBeSet
    *           The to be displayed color
    */
   public void setSliderBackground(final Color colorToBeSet) {
      inputSlider.setBackground(colorToBeSet);
      // The inherited panel gets the same color, so both parts show one background.
      panel.setBackground(colorToBeSet);
   }

   @Override
   public void setInverted(final boolean inv) {
      super.setInverted(inv);
      inputSlider.setInverted(inv);
      setEnabled(isEnabled()); // re-apply the current enabled state
   }
   // CS_ON: OverloadMethodsDeclarationOrder

   @Override
   protected void decrease() {
      // A step that model.verify rejects is ignored without notice.
      final int newValue = value - 1;
      if (model.verify(newValue)) {
         value = newValue;
         // value is assigned before setValue, so the change event the slider raises finds no
         // difference and valueChanged runs only once.
         inputSlider.setValue(value);
         valueChanged();
      }
   }

   @Override
   protected void increase() {
      final int newValue = value + 1;
      if (model.verify(newValue)) {
         value = newValue;
         // This uses the same order as decrease, for the same reason.
         inputSlider.setValue(value);
         valueChanged();
      }
   }

   /**
    * @param valueToBeSet
    *           sets the value of the slider, if different
    */
   @Override
   public void setValue(final int valueToBeSet) {
      // Setting the current value, or one that model.verify rejects, changes nothing and notifies
      // no one.
      if (value != valueToBeSet) {
         if (model.verify(valueToBeSet)) {
            value = valueToBeSet;
            inputSlider.setValue(value);
            valueChanged();
         }
      }
   }

   /**
    * Class for Slider Changes using a ChangeListener.
    */
   class SliderChangedListener implements ChangeListener {

      @Override
      public void stateChanged(final ChangeEvent changeEvent) {
         final int newValue = inputSlider.getValue();
         // Values set from code already match here, so only user moves of the slider pass. These
         // are stored without model.verify and are bounded only by the slider's min and max.
         if (newValue != value) {
            LOGGER.debug("Old value = " + value + " new value = " + newValue);
            value = newValue;
            valueChanged();
         }
      }

   }
}

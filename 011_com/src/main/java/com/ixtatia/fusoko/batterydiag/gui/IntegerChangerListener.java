package com.ixtatia.fusoko.batterydiag.gui;

/**
 * The listener for IntegerChanger class. Attention: The listener is not fired in case of programmatically changes of the
 * value!
 */
public interface IntegerChangerListener {

  /**
   * Called, when the value of the IntegerChanger has been changed. Attention: The listener is not fired in case of
   * programmatically changes of the value!
   * 
   * @param value the new value
   */
  void valueChanged(int value);
}

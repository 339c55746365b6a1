package com.ixtatia.fusoko.batterydiag.gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * This component aims to be used to select a integer index. The element shows "+" and "-" Buttons to select the next or
 * previous index and the index number itself as text field, so that the number can be set manuelly too. <br>
 * This Component can be used simple (see empty constructor) or it can be configured (see
 * {@code IntegerSpinner(int startValue, int minValue, int maxValue)}).
 */
class IntegerSpinner extends AbstractIntegerChanger {
  /** The input field, where the current index is written in. */
  private final JTextField inputField;

  /**
   * Listeners for input field, that will create a action event upon typing a special word.
   */
  private final HashMap<String, ActionListener> magicListeners = new HashMap<String, ActionListener>();

  /** Public constructor for using of IntegerChanger with default values. */
  public IntegerSpinner() {
    // With no bounds given, min and max cover the whole int range and the start value is 0.
    this(0, Integer.MIN_VALUE, Integer.MAX_VALUE);
  }

  /**
   * Public constructor for using of IntegerChanger with settings given in the parameters.
   * 
   * @param startValue the inital value of the integerChanger
   * @param minValue The minium value. Note: This value ( minValue ) may never be used by the IntegerChanger, minValue
   *        itself has no meaning.
   * @param maxValue The maximum value. Note: This value ( maxValue ) may never be used by the IntegerChanger, maxValue
   *        itself has no meaning.
   */
  public IntegerSpinner(int startValue, int minValue, int maxValue) {
    // The field is created here and passed down because a local cannot be referenced before
    // super(). This way the same instance reaches the superclass and inputField.
    this(startValue, minValue, maxValue, new JTextField(3));
  }

  /**
   * Private constructor for using of IntegerChanger with settings given in the parameters or default values.
   * 
   * @param startValue the initial value of the integerChanger
   * @param minValue The minium value. Note: This value ( minValue ) may never be used by the IntegerChanger, minValue
   *        itself has no meaning.
   * @param maxValue The maximum value. Note: This value ( maxValue ) may never be used by the IntegerChanger, maxValue
   *        itself has no meaning.
   * @param inputTextField The JTextField where the value is shown and changed. Only used internally.
   */
  private IntegerSpinner(int startValue, int minValue, int maxValue, JTextField inputTextField) {
    super(startValue, minValue, maxValue, inputTextField);
    inputField = inputTextField;
    inputField.setName("inputTextfield");
    inputField.setText(Integer.toString(startValue));
    inputField.setInputVerifier(new IntegerInputVerifier());
    inputField.addActionListener(new TextFieldListener());
    inputField.setMinimumSize(new Dimension(50, 25));
    valueChanged();
  }

  /**
   * Decreases the value by one step. Fire the ActionListeners.
   */
  @Override
  protected void decrease() {
    // The model must verify its own previous value. If it does not, the step throws instead of
    // leaving the value unchanged.
    int newValue = model.previousValue(value);
    if (model.verify(newValue)) {
      value = newValue;
      inputField.setText(Integer.toString(value));
      valueChanged();
    } else {
      throw new RuntimeException("DEBUG: value: " + value + " newValue: " + newValue);
    }
  }

  /**
   * Increases the value by one step. Fire ActionListeners.
   */
  @Override
  protected void increase() {
    // The same rule applies as for decrease: an unverified next value throws.
    int newValue = model.nextValue(value);
    if (model.verify(newValue)) {
      value = newValue;
      inputField.setText(Integer.toString(value));
      valueChanged();
    } else {
      throw new RuntimeException("DEBUG: value: " + value + " newValue: " + newValue);
    }
  }

  /**
   * Set whether this component should respond to user action.
   * 
   * @param enabled {@code true} to make the component functional, {@code false} to disable the component.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    inputField.setEnabled(enabled);
  }

  /**
   * Set a new value for the IntegerChanger. If possible, this value is not fired to the ActionListeners. If the value
   * is not verificated with the IntegerIncreaser, then update on the value is not processed, no error handling is done.
   * 
   * @param newValue the new value
   */
  @Override
  public void setValue(int newValue) {
    // Equal or rejected values are ignored silently. The text field changes only when a value is
    // accepted.
    if (value != newValue && model.verify(newValue)) {
      value = newValue;
      inputField.setText(Integer.toString(value));
      valueChanged();
    }
  }

  /**
   * Set new filter value for the IntegerChanger. Must be called when this component will be enablet. IntegerChanger is
   * disabled when no filter values are found for the danghandler.
   */
  public int setFilter(List<Integer> filterList) {
    model.setFilter(filterList);
    // The filter list must not be empty. If the current value is missing, get(0) on an empty list
    // throws IndexOutOfBoundsException.
    if (!filterList.contains(this.value)) {
      setValue(filterList.get(0));
    } else {
      // When the value is kept, setValue is not called, so the buttons are updated here directly.
      disableButtonOnMinMax(isEnabled());
    }
    return value;
  }

  /**
   * Inputverifier used to check the value in the input verifier. The inputverifier should be put to the textField,
   * where the integer number is shown and can be changed by the user.
   */
  class IntegerInputVerifier extends InputVerifier {
    @Override
    public boolean verify(JComponent input) {
      if (input instanceof JTextField) {
        String value = ((JTextField) input).getText();
        try {
          int intValue = Integer.parseInt(value);
          // Only text that parses as an int and passes the model is accepted. Standard Swing keeps
          // focus in the field while this returns false.
          return model.verify(intValue);
        } catch (NumberFormatException e) {
          return false;
        }
      } else {
        return false;
      }
    }
  }

  /**
   * Handles the ActionEvent that is fired, when the user submits a new value in the input field.
   */
  class TextFieldListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
      String valueText = inputField.getText();
      // Magic words are checked before parsing. A non-numeric word therefore fires its listener
      // and then the field is reset by the parse failure below.
      checkMagicWord(valueText); // Words that wount increase or fire actionListener but that triggers some other
                                 // behaviour
      int newValue;
      try {
        newValue = Integer.parseInt(valueText);
      } catch (NumberFormatException e) {
        // Non-numeric text is replaced by the current value, and nothing is fired.
        inputField.setText(Integer.toString(value)); // Reset the inputField to old value.
        return;
      }
      // A number rejected by the model leaves the typed text in the field while the value stays
      // unchanged.
      if (model.verify(newValue)) {
        value = newValue;
        valueChanged();
      }
    }
  }

  /**
   * Checks whether the string corresponds to a magic word and fires the corresponding actionLister.
   *
   * @param valueText the string to be checked.
   */
  void checkMagicWord(String valueText) {
    ActionListener listener = magicListeners.get(valueText);
    if (listener != null) {
      // The event source is this spinner, and the action command is the matched word.
      listener.actionPerformed(new ActionEvent(this, 0, valueText));
    }
  }

  /**
   * Add an ActionListener to a given magic word, upon entering that word in the input field, a ActionEvent is created
   * on the listener, the Integerchanger itself is not fired. Attention: Multiple Actionlistener for one single Magical
   * Fields are not supported.
   * 
   * @param string the magic word
   * @param action the action listener to fire when this value is typed in the text field.
   */
  public void addMagicWord(String string, ActionListener action) {
    // A second listener for the same word replaces the first.
    this.magicListeners.put(string, action);
  }
}

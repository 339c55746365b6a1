/*
 * Integer input built around a three-column text field that is handed to AbstractIntegerChanger,
 * whose model checks each candidate value and supplies the previous and next values. setValue, the
 * increase and decrease steps, and Enter in the field each run the model check before writing the
 * value field and calling valueChanged; the steps and setValue also rewrite the field text. An
 * input verifier keeps focus in the field while its text is not an accepted integer.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.fusoko.batterydiag2.exception.IntegerSpinnerException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class IntegerSpinner extends AbstractIntegerChanger
{
	public static final String INPUT_TEXTFIELD = "inputTextfield";
	
	private final JTextField inputField;

	public IntegerSpinner()
	{
		this (0, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}
	
	/**
	 * @param startValue Integer value for which the input field will shows at the beginning.
	 * 
	 */
	public IntegerSpinner(final int startValue, final int minValue, final int maxValue)
	{
		this(startValue, minValue, maxValue, new JTextField(3));
	}
	
	private IntegerSpinner(final int startValue, final int minValue, final int maxValue, final JTextField inputTextField)
	{
		super(startValue, minValue, maxValue, inputTextField);
		
		inputField = inputTextField;
		inputField.setName(INPUT_TEXTFIELD);
		inputField.setText(Integer.toString(startValue));
		inputField.setInputVerifier(new IntegerInputVerifier());
		inputField.addActionListener(new TextFieldListener());
		inputField.setMinimumSize(new Dimension(50, 25));
		
		// Notifies once at construction with the start value, which is shown without a model
		// check.
		valueChanged();
	}
	
	public void setEnabled(final boolean enabled)
	{
		super.setEnabled(enabled);
		inputField.setEnabled(enabled);
	}
	
	public void setValue(final int newValue)
	{
		// Equal values and values the model rejects are ignored silently, so no notification fires
		// for them.
		if (value != newValue)
		{
			if (model.verify(newValue))
			{
				value = newValue;
				inputField.setText(Integer.toString(value));
				valueChanged();
			}
		}
	}
	
	public int setFilter(final List<Integer> filterList)
	{
		model.setFilter(filterList);
		// A current value outside the filter moves to the list's first entry, so the list must
		// then be non-empty; otherwise only the min/max button state is refreshed.
		if (!filterList.contains(value))
		{
			setValue(filterList.get(0));
		}
		else
		{
			disableButtonOnMinMax(isEnabled());
		}
		
		return value;
	}

	@Override
	protected void decrease() throws IntegerSpinnerException
	{
		// Unlike setValue, a step the model rejects throws IntegerSpinnerException carrying both
		// values instead of being ignored.
		int newValue = model.previousValue(value);
		
		if (model.verify(newValue))
		{
			value = newValue;
			inputField.setText(Integer.toString(value));
			valueChanged();
		}
		else
		{
			throw new IntegerSpinnerException("DEBUG: value: " + value + " newValue: " + newValue);
		}
	}

	@Override
	protected void increase() throws IntegerSpinnerException
	{
		int newValue = model.nextValue(value);
		
		if (model.verify(newValue))
		{
			value = newValue;
			inputField.setText(Integer.toString(value));
			valueChanged();
		}
		else
		{
			throw new IntegerSpinnerException("DEBUG: value: " + value + " newValue: " + newValue);
		}
	}

	class IntegerInputVerifier extends InputVerifier
	{

		@Override
		public boolean verify(JComponent input)
		{
			if (input instanceof JTextField)
			{
				String value = ((JTextField) input).getText();
				int intValue;
				
				try
				{
					intValue = Integer.parseInt(value);
				}
				catch(NumberFormatException exception)
				{
					return false;
				}
				
				// Parsable text passes only if the model also accepts the number.
				return model.verify(intValue);
			}
			else
			{
				return false;
			}

		}

	}

	class TextFieldListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent event)
		{
			String valueText = inputField.getText();
			int newValue;
			
			try
			{
				newValue = Integer.parseInt(valueText);
			}
			catch (NumberFormatException exception)
			{
				//alten Wert wieder anzeigen wenn Benutzer ungültige Eingabe gemacht hat.
				inputField.setText(Integer.toString(value));
				return;
			}
			
			// The text stays as typed; an accepted number updates the value and notifies, while a
			// rejected number changes nothing.
			if (model.verify(newValue))
			{
				value = newValue;
				valueChanged();
			}
			
		}

	}

}

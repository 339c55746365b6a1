/*
 * Shows one symptom as a row holding a checkbox and keeps the underlying model's boolean value in
 * step with it. The constructor sets the starting check state from the model. SymptomItemListener
 * then writes each later toggle back through WorkUtilities.runLater.
 */
package com.ixtatia.fusoko.xdmopf.symptom.selection;

import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomModel;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SymptomItemPanel extends JPanel
{
    
    static final Logger LOGGER = LogManager.getLogger(SymptomItemPanel.class);

    public SymptomItemPanel(AbstractBrowserFactoryProvider factory, SymptomHolder symptom, boolean even) {
        super();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // The caller alternates row shading through even, and the checkbox gets the same colour so
        // that it blends into the row.
        Color background = even ? 
            SwingDeliveryUI.getEvenRowBackground() :
            SwingDeliveryUI.getOddRowBackground();
        setBackground(background);
        setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        
        JCheckBox checkBox = factory.createBrowserCheckBox();
        checkBox.setBackground(background);
        checkBox.setAlignmentX((float) 0.0);
        HierarchicalSymptomModel symptomModel = symptom.getSymptomModel();
        Boolean selected = symptomModel.getBooleanValue();
        // A null value leaves the checkbox unselected, as it starts; passing null to setSelected
        // would throw on unboxing.
        if (selected != null)
        {
            checkBox.setSelected(symptomModel.getBooleanValue());
        }
        checkBox.setText(XDMopfUtil.asHTML(symptom.getName()));
        // The listener is added after the initial setSelected, so setting the starting state does
        // not write a value back to the model.
        checkBox.addItemListener(new SymptomItemListener(symptomModel));
        add(checkBox);
        // The 32-pixel strut gives each row the same minimum height as the presenter's title row.
        add(Box.createVerticalStrut(32));
    }

    class SymptomItemListener
        implements ItemListener
    {
        final HierarchicalSymptomModel symptom;
        
        public SymptomItemListener(HierarchicalSymptomModel symptom) {
            super();
            this.symptom = symptom;
        }

        
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            final int state = e.getStateChange();
            // Only SELECTED and DESELECTED map to values; any other state change is ignored.
            if (state == ItemEvent.SELECTED)
            {
                setSymptomValue(Boolean.TRUE);
            }
            else if (state == ItemEvent.DESELECTED)
            {
                setSymptomValue(Boolean.FALSE);
            }
        }
        
        
        private void setSymptomValue(final Boolean value)
        {
            // The model update and its log line run later through WorkUtilities.runLater rather
            // than inside the Swing event handler.
            WorkUtilities.runLater(new Runnable()
            {
                @Override
                public void run()
                {
                    symptom.setBooleanValue(value);
                    LOGGER.info(symptom.getIdentifier() + " -> " + value);
                }
            });
        }
    }
}

/*
 * Builds a Swing panel that shows a current-trace plot under a date heading, with a slider beneath
 * it that scrolls a fixed-size window through the trace. The constructor stores the data and the
 * read date, then lays out the panel. Building the graph part creates the plot model. The slider
 * reads that model's start index, and on each change it hands the model a new start and stop
 * index, which redraws the plot.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.data.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractPanel;
import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.gui.ICurrentTracePlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.IntegerChangerListener;
import com.beltefen.plots.PlotPanel;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * This Panel shows the current trace plot with a slider to scroll through the trace.
 *
 */
public class CurrentTracePanel extends AbstractPanel {

    private final transient CurrentTraceData currentTraceData;
    private final Date readDate;

    private transient ICurrentTracePlotModel plotModel;

    public CurrentTracePanel(CurrentTraceData currentTraceData, Date readDate) {
        super();
        this.currentTraceData = currentTraceData;
        this.readDate = readDate;
        initialize();
    }

    private void initialize() {
        this.setLayout(new BorderLayout());
        this.setPreferredSize(new Dimension(800, 600));

        this.add(new HeadingPanel(readDate), BorderLayout.NORTH);

        // The graph panel has to be built before the data panel, because building it creates
        // plotModel, and the slider made inside getDataPanel reads plotModel's start index; in the
        // reverse order plotModel would still be null there.
        JPanel graphPanel = getGraphPanel();

        this.add(graphPanel, BorderLayout.CENTER);

        JPanel p = getDataPanel();
        this.add(p, BorderLayout.SOUTH);
    }

    private JPanel getDataPanel() {

        JPanel p = new JPanel();

        JPanel sliderPanel = new JPanel();
        BoxLayout boxLayout = new BoxLayout(sliderPanel, BoxLayout.Y_AXIS);
        sliderPanel.setLayout(boxLayout);
        sliderPanel.setBackground(SwingDeliveryUI.getOddRowBackground());

        JComponent currentTraceSlider = getCurrentTraceSlider(SwingDeliveryUI.getOddRowBackground());
        sliderPanel.add(currentTraceSlider);

        p.setLayout(new BorderLayout());
        p.setBackground(SwingDeliveryUI.getOddRowBackground());
        p.add(sliderPanel, BorderLayout.CENTER);

        return p;
    }

    private JComponent getCurrentTraceSlider(Color background) {

        // The slider starts at the model's current window start, which is 0 for a freshly built
        // model, so the slider and the plot agree from the first paint.
        int initialValue = plotModel.getCtStartIdx();

        // Slider values run from 0 to 450, and each value is used directly as the index of the
        // first trace element shown.
        IntegerSlider slider = new IntegerSlider(initialValue, 0, 450);
        LineBorder border = new LineBorder(Color.BLACK, 1, true);
        slider.setSliderBorder(border);
        slider.setSliderBackground(background);
        slider.setListener(new IntegerSliderListener());
        slider.setInverted(true);
        Dimension minSize = new Dimension(400, 35);
        slider.setMinimumSize(minSize);
        Dimension prefSize = new Dimension(800, 35);
        slider.setPreferredSize(prefSize);
        return slider;
    }

    private JPanel getGraphPanel() {

        JPanel graphPanel = new JPanel(new BorderLayout());

        plotModel = new CurrentTracePlotModel(currentTraceData);
        plotModel.display();

        PlotPanel panel = new PlotPanel(plotModel);
        Dimension minSize = new Dimension(200, 200);
        panel.setMinimumSize(minSize);
        Dimension prefSize = new Dimension(600, 600);
        panel.setPreferredSize(prefSize);

        graphPanel.add(panel, BorderLayout.CENTER);

        return graphPanel;
    }

    public class IntegerSliderListener implements IntegerChangerListener {

        @Override
        public void valueChanged(int newValue) {
            // Turns a slider value into an inclusive window of CURRENT_TRACE_DISPLAY_ELEMENTS
            // elements, so a value of 120 gives elements 120 to 169. The model ignores a call
            // whose window equals the one already shown.
            int min = newValue;
            int max = min + CurrentTracePlotModel.CURRENT_TRACE_DISPLAY_ELEMENTS - 1;

            plotModel.setCurrentTraceElements(min, max);
        }
    }
}

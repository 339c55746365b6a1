// Stand-in for the host runtime (presentation controls): makes the browser's controls.
package com.teradyne.ds.gradex.presentation.controls;

import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserScrollPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserCheckBoxInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserProgressBarInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class AbstractBrowserFactoryProvider {

    private static final AbstractBrowserFactoryProvider FACTORY = new AbstractBrowserFactoryProvider();

    public static AbstractBrowserFactoryProvider getFactory() {
        return FACTORY;
    }

    public BrowserButton createBrowserButton(String text) {
        return new BrowserButton(text);
    }

    public BrowserLabel createBrowserLabel() {
        return new BrowserLabel();
    }

    public BrowserLabel createBrowserLabel(String text) {
        return new BrowserLabel(text);
    }

    public BrowserLabel createBrowserLabel(String text, int horizontalAlignment) {
        BrowserLabel label = new BrowserLabel(text);
        label.setHorizontalAlignment(horizontalAlignment);
        return label;
    }

    /** @return a label for a window heading (bold, heading colours) */
    public JLabel createBrowserWindowLabel() {
        BrowserLabelInDia label = new BrowserLabelInDia();
        label.setFont(SwingDeliveryUI.getHeaderFont());
        label.setOpaque(true);
        label.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
        label.setForeground(SwingDeliveryUI.getFrameHeadingForegroundColor());
        return label;
    }

    public <E> BrowserComboBox<E> createBrowserComboBox(E[] items) {
        return new BrowserComboBox<>(items);
    }

    public <E> BrowserList<E> createBrowserList() {
        return new BrowserList<>();
    }

    public BrowserProgressBar createBrowserProgressBar(int min, int max) {
        return new BrowserProgressBarInDia(min, max);
    }

    public JCheckBox createBrowserCheckBox() {
        return new BrowserCheckBoxInDia("", false);
    }

    public JSplitPane createBrowserSplitPane() {
        JSplitPane split = new JSplitPane();
        split.setBorder(null);
        return split;
    }

    public JScrollPane createBrowserScrollPane(Component view) {
        return new BrowserScrollPaneInDia(view);
    }

    public BrowserPresenterControlPane createBrowserPresenterControlPane(PresenterSupport presenter) {
        return new BrowserPresenterControlPaneInDia(presenter);
    }

    public BrowserOptionPane createBrowserOptionPane(Component parent, Object message) {
        return new BrowserOptionPane(parent, message);
    }
}

/*
 * Shows one guided test as a row: a toggle button labelled with the test's display text and
 * decorated with an icon for its tactic result. Pressing the button asks the listener to run the
 * test unless it is marked as a done label, and a change that leaves the toggle selected reports
 * the row to the listener as selected. updateIcon may be called from any thread, because the icon
 * work always runs on the Swing event thread.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.authoring.tool.TestToggle;
import com.teradyne.ds.gradex.base.BaseIcon;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.tactic.TacticResultType;
import com.teradyne.ds.gradex.tactic.UnknownResultType;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The {@code TestItemPanel} manages a test item in the test execution view. Shows the test name as
 * text on a button and a result status as decoration icon. While the tactic result is an
 * UnknownResult no status icon is set; when the tactic result type changes, the status icon is
 * updated accordingly.
 */
public class TestItemPanel extends JPanel implements ActionListener, ChangeListener {

  static final Logger LOGGER = LogManager.getLogger(TestItemPanel.class);

  private final GuidedTest guidedTest;
  private final GuidedTestListener listener;
  private final TestToggle ecuButton;

  public TestItemPanel(AbstractBrowserFactoryProvider factory, GuidedTest guidedTest,
      GuidedTestListener listener, boolean even) {
    this.guidedTest = guidedTest;
    this.listener = listener;
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    // Alternating row colours; the button uses the same colour so it blends into the row.
    Color background =
        even ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground();

    setBackground(background);
    ecuButton = new TestToggle();
    ecuButton.addChangeListener(this);
    ecuButton.setText(XDMopfUtil.asHTML(guidedTest.displayText));
    ecuButton.setFont(SwingDeliveryUI.getFont());
    ecuButton.setBackground(background);
    ecuButton.setAlignmentX(Component.LEFT_ALIGNMENT);
    ecuButton.addActionListener(this);
    ecuButton.setFocusPainted(false);
    ecuButton.setFocusable(false);
    ecuButton.setRolloverEnabled(false);
    ecuButton.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    ecuButton.setHorizontalAlignment(SwingConstants.LEFT);

    // Sets the initial decoration from the current result before the button is added to the panel.
    updateIconInternal();

    add(ecuButton);

  }

  public GuidedTest getGuidedTest() {
    return guidedTest;
  }

  public void updateIcon() {
    if (SwingUtilities.isEventDispatchThread()) {
      updateIconInternal();
    } else {
      // Off the event thread the update is queued, so callers get no guarantee that the icon has
      // changed when this returns.
      SwingUtilities.invokeLater(() -> updateIconInternal());
    }
  }

  /**
   * Unselecting fires stateChanged, but that handler only reacts to a selected toggle, so the
   * listener is not told about this.
   */
  public void deselect() {
    ecuButton.setSelected(false);
  }

  private void updateIconInternal() {
    TacticResultType resultType = guidedTest.tactic.getResult().getTacticResultType();

    // An unknown result leaves any earlier decoration in place rather than clearing it; a known
    // result with no icon clears the decoration.
    if (!(resultType instanceof UnknownResultType)) {
      ImageIcon icon = BaseIcon.getImageIcon(resultType, SwingDeliveryUI.getIconKind());
      ecuButton.setDecoration(icon == null ? null : new Icon[] {icon});
    }
    ecuButton.repaint();

  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Done-label rows log nothing and run nothing when pressed.
    if (!guidedTest.isDoneLabel) {
      LOGGER.info("Executing test: " + guidedTest.displayText);
      listener.runTest(this);
    }
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    // only notify the listener when a toggle has become selected
    if (e.getSource() instanceof TestToggle && ((TestToggle) e.getSource()).isSelected()) {
      listener.testSelected(this);
    }

  }

}

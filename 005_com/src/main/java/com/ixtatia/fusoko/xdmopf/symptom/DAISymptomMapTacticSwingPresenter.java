/*
 * Shows the weighted symptom tests of a DAISymptomMapTactic, and optionally tests built from
 * matching DTC containers, as a selectable list in a scrolling Swing pane that ends in a done row.
 * present gathers the tests on the calling thread and hands them to showGUI on the Swing event
 * thread. Clicks come back through the GuidedTestListener callbacks testSelected and runTest, and
 * the OK button runs whichever row is selected. Tests run on the work thread, and each outcome is
 * written to the usage log and shown in the row icon. Choosing the done row ends the presenter
 * with a null result.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.authoring.tool.TestMenuPane;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.exception.StepbackException;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.symptomMap.SymptomMapTacticSwingPresenter;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DAISymptomMapTacticSwingPresenter extends SymptomMapTacticSwingPresenter
    implements GuidedTestListener {

  static final Logger LOGGER = LogManager.getLogger(DAISymptomMapTacticSwingPresenter.class);

  private BrowserPresenterControlPaneInDia controlPane;

  /**
   * Row most recently chosen through testSelected, which the OK action runs. showGUI resets it to
   * null because the panel it points to is discarded when the list is rebuilt.
   */
  TestItemPanel selectedTestItem;

  @SuppressWarnings("unchecked")
  @Override
  protected void present() {
    // All data is gathered here, before the hand-off, so the event thread only has to build
    // components.
    boolean isIncludeDtcTests = getMyModel().isIncludeDtcTest();
    List<GuidedTest> guidedSymptomTests =
        getMyModel().getWeightedTests().stream().map(GuidedTest::build)
            .collect(Collectors.toList());
    List<GuidedTest> guidedDtcTests;
    if (isIncludeDtcTests) {
      guidedDtcTests = getDtcTests();
    } else {
      guidedDtcTests = Collections.emptyList();
    }

    SwingUtilities.invokeLater(() -> showGUI(guidedSymptomTests, guidedDtcTests, isIncludeDtcTests));
  }

  @SuppressWarnings("unchecked")
  private List<GuidedTest> getDtcTests() {
    if (getMyModel().isIncludeDtcTest()) {
      List<String> diogNames = getMyModel().getDiogNames();
      List<DtcContainer> dtcContainer = getMyModel().getDtcContainerList();
      List<GuidedTest> tests = new ArrayList<>();
      dtcContainer.stream().filter(container -> diogNames.contains(container.getDiogenesName()))
          .forEach(container -> tests.addAll(GuidedTest.buildFromContainer(container)));
      return tests;
    } else {
      return Collections.emptyList();
    }
  }

  private void showGUI(
      List<GuidedTest> guidedSymptomTests,
      List<GuidedTest> guidedDtcTests,
      boolean isIncludeDtcTests) {
    // Clears earlier content first, so a repeated present replaces the list instead of adding a
    // second copy below it.
    removeContent();
    selectedTestItem = null;

    AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
    controlPane =
        (BrowserPresenterControlPaneInDia) (Object) factory.createBrowserPresenterControlPane(this);
    controlPane.setOkEnabled(true);
    // OK runs the selected row and does nothing when no row is selected. notOk has no effect in
    // this presenter.
    controlPane.addPresenterControlListener(
        new PresenterControlListener() {

          @Override
          public void okAction(PresenterControlEvent ev) {
            if (selectedTestItem != null) {
              runTest(selectedTestItem);
            }
          }

          @Override
          public void notOkAction(PresenterControlEvent ev) {}
        });

    JPanel testsPanel = new JPanel();
    testsPanel.setLayout(new BoxLayout(testsPanel, BoxLayout.Y_AXIS));
    testsPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    testsPanel.setAlignmentX(0.0f);
    testsPanel.setAlignmentY(0.0f);

    String header1Text =
        FuSoKoCommon.getTextBlockAsString(
            "134692", "Pr\u00ef\u00bf\u00bdfungen f\u00ef\u00bf\u00bdr Symptome");
    JPanel header1Panel = buildTextHeader(factory, header1Text);
    testsPanel.add(header1Panel);

    // An empty section still gets a notice row, so its header never appears on its own.
    if (guidedSymptomTests.isEmpty()) {
      String text =
          FuSoKoCommon.getTextBlockAsString(
              "8632", "Es ist keine weitere Pr\u00ef\u00bf\u00bdfung notwendig.");
      testsPanel.add(buildText(factory, text));
    }
    int count = 0;
    // Row shading alternates by index within a section, and the first row of each section counts
    // as even.
    for (GuidedTest guidedTest : guidedSymptomTests) {
      JPanel testPanel = buildTestRow(factory, count % 2 == 0, guidedTest);
      testsPanel.add(testPanel);
      count++;
    }

    if (isIncludeDtcTests) {
      String header2Text =
          FuSoKoCommon.getTextBlockAsString(
              "134693", "Pr\u00ef\u00bf\u00bdfungen f\u00ef\u00bf\u00bdr Fehlercodes");
      JPanel header2Panel = buildTextHeader(factory, header2Text);
      testsPanel.add(header2Panel);

      if (guidedDtcTests.isEmpty()) {
        String text =
            FuSoKoCommon.getTextBlockAsString(
                "8632", "Es ist keine weitere Pr\u00ef\u00bf\u00bdfung notwendig.");
        testsPanel.add(buildText(factory, text));
      }
      // count restarts for the DTC section, so afterwards it holds the number of DTC rows rather
      // than the total.
      count = 0;
      for (GuidedTest guidedTest : guidedDtcTests) {
        JPanel testPanel = buildTestRow(factory, count % 2 == 0, guidedTest);
        testsPanel.add(testPanel);
        count++;
      }
    }

    // The done row continues the shading of the last section shown. With 3 symptom tests and DTC
    // off, count is 3 and the done row is odd. With DTC on and 2 DTC tests, count is 2 and the
    // done row is even.
    JPanel donePanel = buildDoneRow(factory, count % 2 == 0);
    testsPanel.add(donePanel);
    // A 26-pixel gap and vertical glue after the done row keep the rows packed toward the top.
    testsPanel.add(Box.createVerticalStrut(26));
    testsPanel.add(Box.createVerticalGlue());

    JPanel mainPanel = new JPanel(new BorderLayout());
    // PAGE_START keeps the list at its preferred height at the top instead of stretching it to
    // fill the scroll pane.
    mainPanel.add(testsPanel, BorderLayout.PAGE_START);
    mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

    JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(mainPanel);
    scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

    controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    controlPane.add(scrollPane, BorderLayout.CENTER);

    addContent(controlPane);
  }

  /**
   * Wraps one test in a left-aligned horizontal row. The presenter is passed as the item's
   * listener, so clicks on the row reach testSelected and runTest.
   */
  private JPanel buildTestRow(
      AbstractBrowserFactoryProvider factory, boolean even, GuidedTest guidedTest) {
    JPanel testPanel = new JPanel();
    testPanel.setLayout(new BoxLayout(testPanel, BoxLayout.X_AXIS));
    testPanel.setAlignmentX(0.0f);

    TestItemPanel item = new TestItemPanel(factory, guidedTest, this, even);
    item.setAlignmentX(0.0f);
    item.setAlignmentY(0.0f);
    testPanel.add(item);
    return testPanel;
  }

  /**
   * Same row shape as buildTestRow, but for a done entry labelled with the model's done text.
   * runTest recognises this entry through isDoneLabel.
   */
  private JPanel buildDoneRow(AbstractBrowserFactoryProvider factory, boolean even) {
    JPanel testPanel = new JPanel();
    testPanel.setLayout(new BoxLayout(testPanel, BoxLayout.X_AXIS));
    testPanel.setAlignmentX(0.0f);

    String doneText = getMyModel().getDoneLabelText();
    TestItemPanel item = new TestItemPanel(factory, GuidedTest.buildDone(doneText), this, even);
    item.setAlignmentX(0.0f);
    item.setAlignmentY(0.0f);
    testPanel.add(item);
    return testPanel;
  }

  /**
   * Header row: an HTML label in the heading colours and font, with 5 pixels of side padding. A
   * 30-pixel strut gives the row its minimum height, and trailing glue pushes the label to the
   * left.
   */
  private JPanel buildTextHeader(AbstractBrowserFactoryProvider factory, String text) {
    JPanel textPanel = new JPanel();
    textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.X_AXIS));
    textPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    JLabel textLabel = factory.createBrowserLabel(XDMopfUtil.asHTML(text));
    textLabel.setAlignmentX(0.0f);
    textPanel.setAlignmentX(0.0f);
    textPanel.add(textLabel, BorderLayout.CENTER);
    textPanel.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
    textLabel.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
    textLabel.setFont(SwingDeliveryUI.getHeaderFont());
    textPanel.add(Box.createVerticalStrut(30));
    textPanel.add(Box.createHorizontalGlue());
    return textPanel;
  }

  /**
   * Same layout as buildTextHeader, but with the odd-row background and the normal font. It
   * carries the notice shown in an empty section.
   */
  private JPanel buildText(AbstractBrowserFactoryProvider factory, String text) {
    JPanel textPanel = new JPanel();
    textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.X_AXIS));
    textPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    JLabel textLabel = factory.createBrowserLabel(XDMopfUtil.asHTML(text));
    textLabel.setAlignmentX(0.0f);
    textPanel.setAlignmentX(0.0f);
    textPanel.add(textLabel, BorderLayout.CENTER);
    textPanel.setBackground(SwingDeliveryUI.getOddRowBackground());
    textLabel.setBackground(SwingDeliveryUI.getOddRowBackground());
    textLabel.setFont(SwingDeliveryUI.getFont());
    textPanel.add(Box.createVerticalStrut(30));
    textPanel.add(Box.createHorizontalGlue());
    return textPanel;
  }

  /**
   * Keeps at most one row selected: the previous row is deselected when a different row is chosen.
   * Choosing the same row again only stores it again.
   */
  @Override
  public void testSelected(TestItemPanel testItem) {
    if (selectedTestItem != null) {
      if (selectedTestItem != testItem) {
        selectedTestItem.deselect();
      }
    }
    selectedTestItem = testItem;
  }

  /**
   * The done row ends the presenter. Any other row runs its tactic on the work thread, directly if
   * the caller is already on it, otherwise queued through WorkUtilities.runLater.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void runTest(TestItemPanel testItem) {
    GuidedTest guidedTest = testItem.getGuidedTest();
    if (guidedTest.isDoneLabel) {
      notifyResult(new PresenterResultEvent(this, null));
    } else {
      if (WorkUtilities.isWorkThread()) {
        runTestInternal(testItem, guidedTest);
      } else {
        WorkUtilities.runLater(() -> runTestInternal(testItem, guidedTest), false);
      }
    }
  }

  /**
   * Logs the start, then executes the tactic with the presentation's context. The listener
   * refreshes the row icon and logs the outcome. An exception thrown by execute itself is only
   * logged, and the list stays open.
   */
  private void runTestInternal(final TestItemPanel testItem, final GuidedTest guidedTest) {
    try {
      logTestExecution(guidedTest);
      guidedTest.tactic.execute(
          getPresentation().getTacticContext(),
          new TacticListener() {

            @Override
            public void tacticException(ExceptionEvent ev) {
              LOGGER.info("Test failed: " + ev);
              testItem.updateIcon();
              logTestException(guidedTest, ev);
              // Only an abort is passed up as a presenter exception. Other failures, stepback
              // included, leave the list shown so that another test can be chosen.
              if (ev.getException() instanceof AbortException) {
                presenterException(ev);
              }
            }

            @Override
            public void tacticComplete(TacticResult result) {
              LOGGER.info("Test completed: " + result);
              testItem.updateIcon();
              logTestResult(guidedTest, result);
            }
          });
    } catch (Exception e) {
      LOGGER.error("Failed to run tactic", e);
    }
  }

  /**
   * Writes a usage entry only for GrAtom tactics, as the log name, two semicolons, then the design
   * path. String.valueOf writes a null log name as "null".
   */
  private void logTestExecution(GuidedTest guidedTest) {
    if (guidedTest.tactic instanceof GrAtom) {
      String designPath = ((GrAtom) guidedTest.tactic).getDesignPath();
      String logName = getMyModel().getLogNameAsString();
      FuSoKoCommon.logManually(
          "USAGE",
          "SYM_TESTS_TAB_MENU_TEST_EXECUTED",
          new StringBuilder(String.valueOf(logName)).append(";;").append(designPath).toString());
    }
  }

  /**
   * Uses the same format as logTestExecution with ";" and the result type's design name appended,
   * giving "name;;path;result".
   */
  void logTestResult(GuidedTest guidedTest, TacticResult result) {
    if (guidedTest.tactic instanceof GrAtom) {
      String designPath = ((GrAtom) guidedTest.tactic).getDesignPath();
      String resultName = result.getTacticResultType().getDesignName();
      String logName = getMyModel().getLogNameAsString();
      FuSoKoCommon.logManually(
          "USAGE",
          "SYM_TESTS_TAB_MENU_TEST_RESULT",
          new StringBuilder(String.valueOf(logName))
              .append(";;")
              .append(designPath)
              .append(";")
              .append(resultName)
              .toString());
    }
  }

  void logTestException(GuidedTest guidedTest, ExceptionEvent ev) {
    if (guidedTest.tactic instanceof GrAtom) {
      String designPath = ((GrAtom) guidedTest.tactic).getDesignPath();
      String exceptionName;
      // Checked in this order: abort and stepback get fixed names, any other exception its simple
      // class name, and a missing exception "UnknownException". These entries use the same key as
      // normal results, so both outcomes are logged as one event type.
      if (ev.getException() instanceof AbortException) {
        exceptionName = "UserAborted";
      } else if ((Object) ev.getException() instanceof StepbackException) {
        exceptionName = "UserStepback";
      } else if (ev.getException() != null) {
        exceptionName = ev.getException().getClass().getSimpleName();
      } else {
        exceptionName = "UnknownException";
      }

      String logName = getMyModel().getLogNameAsString();
      FuSoKoCommon.logManually(
          "USAGE",
          "SYM_TESTS_TAB_MENU_TEST_RESULT",
          new StringBuilder(String.valueOf(logName))
              .append(";;")
              .append(designPath)
              .append(";")
              .append(exceptionName)
              .toString());
    }
  }

  /**
   * Narrows the inherited model to DAISymptomMapTactic. The cast fails if this presenter is
   * attached to any other model.
   */
  private DAISymptomMapTactic getMyModel() {
    return (DAISymptomMapTactic) model;
  }

  /**
   * Reports an abort as a presenter exception. The source is the exception's own source, or this
   * presenter when the exception or its source is null.
   */
  public void abort(AbortException e) {
    LOGGER.info("Aborted");
    Object source = null;
    if (e != null) {
      source = e.getSource();
    }
    if (source == null) {
      source = this;
    }
    presenterException(source, e);
  }

  /**
   * The superclass receives results only on the work thread. A call from any other thread queues
   * itself again and returns before the result is delivered.
   */
  @Override
  public void notifyResult(final Object result) {

    if (WorkUtilities.isWorkThread()) {
      super.notifyResult(result);
    } else {
      WorkUtilities.runLater(() -> notifyResult(result), false);
    }
  }

  /**
   * showGUI builds this presenter's own list, so the inherited test menu pane is not offered and
   * asking for one throws.
   */
  @Override
  protected TestMenuPane createBrowserTestMenuPane() {
    throw new UnsupportedOperationException("Not supported here");
  }
}

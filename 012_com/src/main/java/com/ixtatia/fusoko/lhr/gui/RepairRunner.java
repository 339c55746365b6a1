/*
 * Runs a diagnosis tree with a given tactic context through run, so it can be handed to a thread
 * or an executor. Results reach only the nested listener, which logs them: an abort is logged at
 * info and completed through abortComplete, while other failures and finished tactics are logged
 * at debug.
 */
package com.ixtatia.fusoko.lhr.gui;

import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

import org.apache.log4j.Logger;

public class RepairRunner implements Runnable {

  private static final Logger LOGGER = Logger.getLogger(RepairRunner.class);

  private final TacticContext tacticContext;

  private final Tree diagTree;

  public RepairRunner(final TacticContext tacticContext, final Tree diagTree) {

    this.tacticContext = tacticContext;
    this.diagTree = diagTree;
  }

  @Override
  public void run() {

    // A new RepairTacticListener, which holds no state, is created for each run.
    this.diagTree.execute(tacticContext, new RepairTacticListener());
  }

  final static class RepairTacticListener implements TacticListener {

    @Override
    public void tacticException(final ExceptionEvent event) {

      // After an AbortException is logged and completed, or any other exception is logged with its
      // stack trace, every exception is logged a second time at debug under "tacticException".
      final Exception exception = event.getException();
      if (exception instanceof AbortException) {
        LOGGER.info("Caught AbortException - Stopping");
        ((AbortException) exception).abortComplete();
      } else {
        LOGGER.debug("Failed to execute", exception);
      }

      LOGGER.debug("tacticException", exception);
    }

    @Override
    public void tacticComplete(final TacticResult result) {

      final TacticResultType resultType = result.getTacticResultType();
      final Object scriptValue = resultType.getScriptValue();
      final String id = resultType.getIdentifier();
      // A blank identifier becomes a single space; any other is quoted between spaces. So "X7"
      // yields "Tactic 'X7' with result type ..." and a blank one yields "Tactic with result type
      // ...".
      final String identifier = id.isBlank() ? " " : " '" + id + "' ";
      LOGGER.debug(
          "Tactic" + identifier + "with result type " + resultType + "completed: " + scriptValue);
    }
  }

}

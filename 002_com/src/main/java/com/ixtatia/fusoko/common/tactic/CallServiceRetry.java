/*
 * Runs the first enabled call-service tactic in this container and, when that tactic reports a
 * failure, runs it again up to the authored number of retries, with an optional pause before each
 * retry. execute reads the retries and delay properties and hands them to a new
 * CallServiceExecutor for each run. The executor wraps the caller's listener, retries on failure
 * and passes on any success or the last failure. Both property values are stored in the nucleus
 * and reached through the getters and setters below.
 */
package com.ixtatia.fusoko.common.tactic;

import com.ixtatia.fusoko.common.CompatQuantity;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.QuantityValue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CallServiceRetry extends ContainerTacticSupport {

    static final Logger LOGGER = LogManager.getLogger(CallServiceRetry.class);

    // Property Constants
    public static final String PROPERTY_RETRIES = "retries";
    public static final String PROPERTY_RETRYDELAY = "retryDelay";

    /**
     * Create a new Nucleus.
     * 
     * @return Nucleus
     */
    @Override
    protected Nucleus createNucleus() {
        return new CallServiceRetryNucleus();
    }

    /**
     * Get the tag name used to identify the container in the XML.
     * 
     * @return String identifying the container tag
     */
    @Override
    public String getXmlTag() {
        return "CallServiceRetry";
    }

    @Override
    public void execute(final TacticContext context, final TacticListener listener) {
        // Only an enabled child of the call-service tactic type is used; with none, the tactic
        // fails with an application data error and nothing runs.
        final Asam3dCallServiceTactic callService = (Asam3dCallServiceTactic) getEnabledContentItem(Asam3dCallServiceTactic.class);
        if (callService == null) {
            listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "No Service found")));
        } else {
            // Retries and delay are read once into local values per execution, so edits made
            // during a run apply only to the next run.
            final int retries = IntegerObjectPropertyDescriptor.getInt(this, PROPERTY_RETRIES);
            final long retryDelay = retryDelayInMillis();

            final CallServiceExecutor executor = new CallServiceExecutor(retries, retryDelay, callService);
            executor.execute(context, listener);
        }
    }

    public final class CallServiceExecutor {
        final int retries;
        final long retryDelayMillis;
        final Asam3dCallServiceTactic tactic;
        /**
         * Counts the retries already made in the current run and is shared by every nested failure
         * callback of one execute call.
         */
        int retryCount;

        public CallServiceExecutor(final int retries, final long retryDelay, final Asam3dCallServiceTactic tactic) {
            this.retries = retries;
            this.retryDelayMillis = retryDelay;
            this.tactic = tactic;
        }

        public void execute(final TacticContext context, final TacticListener listener) {
            LOGGER.info(new StringBuilder("Executing tactic:").append(tactic.getUrlString()).toString());

            // Resetting here lets the same executor start again from zero retries.
            retryCount = 0;
            // Only exceptions that propagate back through this call are caught; they are logged
            // and replaced by a generic internal error, so the listener still receives an outcome.
            try {
                executeInternal(context, listener);

            } catch (final Exception e) {
                LOGGER.error("Unexpected Exception caught", e);
                listener.tacticException(new ExceptionEvent(this, new Exception("Internal error")));
            }
        }

        void executeInternal(final TacticContext context, final TacticListener listener) {

            // Each attempt wraps the caller's listener, and a retry calls this method again from
            // inside the failure callback, so the attempts nest rather than loop.
            tactic.execute(context, new TacticListener() {

                @Override
                public void tacticException(final ExceptionEvent event) {

                    LOGGER.error(new StringBuilder("CallService failed with: ").append(event.getException()).append(" URL: ")
                            .append(tactic.getUrlString()).toString());
                    // Example with retries 2: the first failure (0<2) gives retry 1, the second
                    // (1<2) gives retry 2, and the third (2<2 false) goes to the caller, so there
                    // are at most three attempts. A value of zero or below forwards the first
                    // failure.
                    if (retryCount < retries) {
                        retryCount++;
                        LOGGER.info(new StringBuilder("Retry: ").append(retryCount).append(" delay[ms]: ").append(retryDelayMillis).toString());
                        // A delay of zero or below retries at once.
                        if (retryDelayMillis > 0) {
                            try {
                                Thread.sleep(retryDelayMillis);
                            } catch (final InterruptedException e) {
                                LOGGER.error("Waiting interrupted", e);
                                // Restores the interrupt flag, and the retry still goes ahead
                                // without waiting for the rest of the delay.
                                Thread.currentThread().interrupt();
                            }
                        }
                        executeInternal(context, listener);
                    } else {
                        // Only the last failure's event reaches the caller; the earlier ones are
                        // only logged.
                        listener.tacticException(event);
                    }
                }

                @Override
                public void tacticComplete(final TacticResult result) {
                    LOGGER.info(new StringBuilder("CallService completed with: ").append(result).toString());
                    listener.tacticComplete(result);
                }

            });
        }
    }

    public Object getRetries() {
        return ((CallServiceRetryNucleus) getNucleus()).getRetries();
    }

    public void setRetries(final Object retries) {
        // The nucleus returns the replaced value, which becomes the old value of the change event.
        final Object old = ((CallServiceRetryNucleus) getNucleus()).setRetries(retries);
        firePropertyChange(PROPERTY_RETRIES, old, retries);
    }

    public Object getRetryDelay() {
        return ((CallServiceRetryNucleus) getNucleus()).getRetryDelay();
    }

    public void setRetryDelay(final Object retryDelay) {
        final Object old = ((CallServiceRetryNucleus) getNucleus()).setRetryDelay(retryDelay);
        firePropertyChange(PROPERTY_RETRYDELAY, old, retryDelay);
    }

    public long retryDelayInMillis() {
        // Resolves the delay as a Quantity, converts it to the ms type and returns its nominal
        // value as a long; with no nominal value the delay is zero.
        final Quantity qv = getRefObject(getRetryDelay(), Quantity.class);
        final Quantity q = (qv.getAsType(CompatQuantity.ms));
        final QuantityValue nominal = q.getNominalValue();
        if (nominal != null) {
            return nominal.getAsLong();
        }
        return 0;
    }
}

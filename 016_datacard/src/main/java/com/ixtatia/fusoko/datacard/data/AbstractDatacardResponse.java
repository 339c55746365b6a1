/*
 * Holds the state of an asynchronous datacard request and lets callers either block on it or
 * register listeners. The state starts at PENDING and changes only through setResponseState, a
 * compare-and-set under the shared lock that wakes blocked getResponseState callers and hands each
 * queued listener to WorkUtilities.runLater. States declared after PENDING count as settled, so
 * listeners added from then on are scheduled at once instead of queued.
 */
package com.ixtatia.fusoko.datacard.data;

import com.ixtatia.fusoko.datacard.DatacardResponse;
import com.ixtatia.fusoko.datacard.DatacardResponseListener;
import com.ixtatia.fusoko.datacard.DatacardService.Reason;
import com.teradyne.ds.gradex.base.WorkUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Abstract implementation of the datacard response
 */
public class AbstractDatacardResponse implements DatacardResponse {
        private static final Logger LOGGER = LogManager.getLogger(AbstractDatacardResponse.class);

        /**
         * Listeners waiting for the next state change; only touched while holding lock, and
         * emptied on each successful change.
         */
        private final List<DatacardResponseListener<? super DatacardResponse>> callBackList = new ArrayList<DatacardResponseListener<? super DatacardResponse>>();
        /**
         * Monitor for reason and callBackList and the object getResponseState waits on; protected
         * so subclasses can guard their own fields with it.
         */
        protected final Object lock = new Object();

        private String json;

        private Reason reason = Reason.PENDING;

        protected AbstractDatacardResponse() {
        }

        public boolean isReadyOrPending() {
                return reason == Reason.PENDING
                                || reason == Reason.READY;
        }

        /**
         *
         * @return the json
         */
        public String getJson() {
                return json;
        }

        /**
         *
         * @param json
         *            the json to set
         */
        public void setJson(String json) {
                this.json = json;
        }

        public Reason getReason() {
                return reason;
        }

        /**
         * Changes the state only if it still equals expectedReason, or unconditionally when
         * expectedReason is null, and returns whether it did; a null newReason throws before
         * anything is altered.
         */
        public boolean setResponseState(Reason newReason, Reason expectedReason) {
                Reason old;
                List<DatacardResponseListener<? super DatacardResponse>> l;

                synchronized (lock) {
                        if (expectedReason != null && !expectedReason.equals(reason)) {
                                return false;
                        }

                        old = reason;
                        reason = Objects.requireNonNull(newReason);

                        lock.notifyAll();

                        // Copies and clears the listeners inside the lock so each is dispatched
                        // once, then dispatches them only after the lock is released.
                        l = new ArrayList<DatacardResponseListener<? super DatacardResponse>>(
                                        callBackList);
                        callBackList.clear();
                }

                if (LOGGER.isTraceEnabled()) {
                        LOGGER.trace(old + " -> " + newReason);
                }

                for (final DatacardResponseListener<? super DatacardResponse> callback : l) {
                        WorkUtilities.runLater(new Runnable() {

                                @Override
                                public void run() {
                                        callback.responseAvailable(AbstractDatacardResponse.this);
                                }
                        });
                }

                return true;
        }

        public void addCallback(
                        final DatacardResponseListener<? super DatacardResponse> callback) {
                synchronized (lock) {
                        // Checked under the same lock setResponseState clears the list with, so a
                        // listener is either queued before the snapshot or sees the settled state
                        // and is scheduled directly.
                        if (reason.ordinal() > Reason.PENDING.ordinal()) {
                                WorkUtilities.runLater(new Runnable() {

                                        @Override
                                        public void run() {
                                                callback.responseAvailable(AbstractDatacardResponse.this);
                                        }
                                });
                        } else {
                                callBackList.add(callback);
                        }
                }
        }

        @Override
        public Reason getResponseState(long timeout) {
                // A zero or negative timeout, such as the -1 DataCardReader passes, makes dt
                // non-positive on the first pass, so the current state comes back without waiting.
                final long until = System.currentTimeMillis() + timeout;

                synchronized (lock) {
                        if (reason.ordinal() > Reason.PENDING.ordinal()) {
                                return reason;
                        }

                        // Loops because wait can return early: with timeout 500 and a wake after
                        // 200 ms that leaves the state PENDING, the next pass waits about the
                        // remaining 300 ms.
                        for (;;) {
                                if (reason.ordinal() > Reason.PENDING.ordinal()) {
                                        return reason;
                                }
                                long dt = until - System.currentTimeMillis();
                                if (dt <= 0) {
                                        return reason;
                                }
                                try {
                                        lock.wait(dt);
                                } catch (InterruptedException e) {
                                        // Keeps the interrupt flag set and returns the current
                                        // state, which may still be PENDING.
                                        Thread.currentThread().interrupt();
                                        return reason;
                                }
                        }
                }
        }

}

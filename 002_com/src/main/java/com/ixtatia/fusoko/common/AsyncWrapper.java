/*
 * Runs an asynchronous ASAM execution and lets a caller block until its outcome arrives. run
 * starts the execution with this object as listener, and the result or exception callbacks store
 * the outcome under locker. They then either wake a thread blocked in waitForResult or, when none
 * is waiting, complete the modal lock. Callers read getMCDResult or getException after
 * waitForResult returns.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDResult;

import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExecutable;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExecuteAsyncListener;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.util.workmanager.ModalLock;

class AsyncWrapper implements Asam3dExecuteAsyncListener, Runnable {
    private final Asam3dExecutable asam3dExecutable;
    private final ObserverAttributes attributes;
    private final ModalLock modalLock;
    private MCDResult mcdResult;
    private Exception exception;
    /**
     * flag that hints a thread has entered the wait state
     */
    private transient boolean isWaiting;
    /**
     * Guards mcdResult, exception and isWaiting. Apart from the two getters, every read or write
     * of them happens inside a block on this object.
     */
    private final Object locker = new Object();

    public AsyncWrapper(final ObserverAttributes oa, final Asam3dExecutable executable, final ModalLock modalLock) {
        attributes = oa;
        asam3dExecutable = executable;
        this.modalLock = modalLock;
    }

    public MCDResult getMCDResult() {
        return mcdResult;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public void run() {
        try {
            // Passes this object as the listener, so the outcome is delivered through notifyResult
            // or notifyException.
            asam3dExecutable.executeAsync(attributes, this);
        } catch (Exception e) {
            FuSoKoComm.LOGGER.error("Execute async failed", e);

            // An exception thrown by the call itself becomes the outcome here. Any waiter is woken
            // and the modal lock is completed in the same step, whether or not a thread waits.
            synchronized (locker) {
                this.exception = e;
                locker.notifyAll();

                // notify that we are done
                WorkUtilities.getInstance().modalComplete(modalLock);
            }
        }
    }

    public void waitForResult() {
        synchronized (locker) {
            try {
                // The loop re-checks after every wakeup. If an outcome was stored before this
                // method was called, it returns without waiting at all.
                while (mcdResult == null && exception == null) {
                    isWaiting = true;
                    locker.wait();
                    isWaiting = false;
                }
            } catch (InterruptedException e) {
                FuSoKoComm.LOGGER.error(e, e);
                isWaiting = false;
                if (mcdResult == null && exception == null) {
                    exception = e;
                }
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A thread blocked in waitForResult is woken. Otherwise the modal lock is completed, as when a
     * callback arrives before anyone calls waitForResult.
     */
    private void notifyResult() {

        synchronized (locker) {
            // if a thread is waiting for result or exception
            if (isWaiting) {
                // notify waiting thread
                locker.notifyAll();

            } else {
                // notify that we are done
                WorkUtilities.getInstance().modalComplete(modalLock);
                FuSoKoComm.LOGGER.info("Modal task completed");
            }
        }
    }

    @Override
    public void notifyException(final ObserverAttributes attributes, final Exception e) {

        FuSoKoComm.LOGGER.info("Async call failed! ", e);

        synchronized (locker) {
            this.exception = e;

            notifyResult();
        }
    }

    @Override
    public void notifyResult(final ObserverAttributes attributes, final MCDResult result) {
        FuSoKoComm.LOGGER.info("Async call successful");

        synchronized (locker) {
            this.mcdResult = result;

            notifyResult();
        }
    }

}

/*
 * Shares DoIP work items among ping threads under one lock. Gateways passed to the constructor and
 * items added later sit in a deque; getWork takes from the front and records the item as running,
 * and workFinished removes it again. Every item taken must be passed to workFinished, or
 * moreWorkExpected keeps returning true. A bad-gateway exception found in PingOptions at
 * workFinished makes moreWorkExpected return false, and getWork returns null from then on if such
 * exceptions are configured as severe.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class DoipWorkStack {

	private static final Logger LOGGER = LogManager.getLogger(DoipWorkStack.class);
	private final ReentrantLock workLock = new ReentrantLock();
	private final Deque<AbstractDoipID> workStack = new ArrayDeque<>();
	// TODO: work could also be stored as a map with thread-names as key, but this should not be necessary
	private final List<AbstractDoipID> runningWork = new ArrayList<>();
	private final boolean isBadGatewaySevere;
	private boolean badGatewayExceptionDetected = false;
	// to get instance of bad gateway exception in workFinished
	private final PingOptions pingOptions;
	
	public DoipWorkStack(final List<DoipGatewayID> list, final PingOptions pingOptions) {
		this.workStack.addAll(list);
		this.isBadGatewaySevere = pingOptions.isBadGatewaySevere();
		this.pingOptions = pingOptions;
	}

	public AbstractDoipID getWork() {
		this.workLock.lock();
		try {
			// Returning null here gives callers the same signal as an empty deque.
			if (isBadGatewaySevere && badGatewayExceptionDetected) {
				LOGGER.info("Work interrupted as BAD Gateway Exception has been detected by one thread!");
				return null;
			}
			final AbstractDoipID work = workStack.pollFirst();
			if (work != null) {
				this.runningWork.add(work);
			}
			return work;
		} finally {
			this.workLock.unlock();
		}
	}
	
	/**
	 * New items go to the back, so they are taken after everything queued earlier.
	 */
	public void addWork(final AbstractDoipID doipID) {
		this.workLock.lock();
		try {
			this.workStack.add(doipID);
		} finally {
			this.workLock.unlock();
		}
		
	}
	
	public void addWork(final List<DoipID> doipIDs) {
		workLock.lock();
		try {
			workStack.addAll(doipIDs);
		} finally {
			workLock.unlock();
		}
	}
	
	public void workFinished(AbstractDoipID work) {
		workLock.lock();
		try {
			// The flag is set whenever any bad-gateway exception is recorded, regardless of
			// isBadGatewaySevere; only the message update depends on the current thread having its
			// own exception.
			if (pingOptions.hasBadGatewayExceptions()) {
				badGatewayExceptionDetected = true;
				final Optional<PingDoipThread.BadGatewayException> badGWEx = pingOptions.getBadGatewayException(Thread.currentThread().getName());
				if (badGWEx.isPresent()) {
					// For example, ECU 0x1A behind gateway 0x10 gives
					// "ecuAddr=0x001A;gwAddr=0x0010;masterLink=..." as the exception's updated
					// message.
					final String message = String.format("ecuAddr=0x%04X;gwAddr=0x%04X;masterLink=%s", work.ecuAddress, work.gatewayAddress, work.masterDoipLink);
					badGWEx.get().updateMessage(message);
				}
			}
			runningWork.remove(work);
		} finally {
			workLock.unlock();
		}
	}
	
	public boolean moreWorkExpected() {
		workLock.lock();
		try {
			// Work continues while anything is queued or running, but a detected bad gateway ends
			// it regardless of what is left.
			final boolean result = (!runningWork.isEmpty() || !workStack.isEmpty() ) && !badGatewayExceptionDetected;
			return result;
		}  finally {
			workLock.unlock();
		}
	}

}

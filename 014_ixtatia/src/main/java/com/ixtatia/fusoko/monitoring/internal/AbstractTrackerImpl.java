package com.ixtatia.fusoko.monitoring.internal;

import java.util.Map;

/**
 * Abstract class offering convenience methods.
 */
public abstract class AbstractTrackerImpl<F> {
	/** Timestamp of instantiation */
	private final long                  created;
	/** Max. record age (in mills) after which it is discareded */
	private final long                  maxAge;
	private final DataPacket            dataPacket;
	
	private final int id;
	/**
	 * volatile because discard may run on a caller thread while the transmitter thread reads the
	 * flag in checkTimeout.
	 */
	private volatile boolean discarded;
	
	
	protected  AbstractTrackerImpl (
		final DataPacket dataPacket_,
		final long maxAge_,
		final int id_
	) {
		this.id = id_;
		this.dataPacket = dataPacket_;
		this.created = System.currentTimeMillis();
		// A null packet forces maxAge to 0, so checkTimeout reports the tracker as expired at once
		// and never touches the missing packet.
		this.maxAge = dataPacket_ == null ? 0L : maxAge_;
	}
	
	public int getId() { return this.id;}
	
	protected void add (final Map<String, ? extends Object> values_) {
		if (this.dataPacket != null && ! this.dataPacket.isSubmitted()) {
			this.dataPacket.putAll(values_);
		}
	}
	
	protected void add (final String name_, final Object value_) {
		if (this.dataPacket != null && ! this.dataPacket.isSubmitted()) {
			this.dataPacket.put(name_, value_);
		}
	}
	
	protected void add (final Throwable throwable_) {
		if (this.dataPacket != null && ! this.dataPacket.isSubmitted()) {
			this.dataPacket.put("xException", throwable_.getClass().getName());
			this.dataPacket.put("xExcMessage", throwable_.getMessage());
		}
	}
	
	/**
	 * Checks if the tracker has expired.
	 * 
	 * @return	true: The tracker has expired
	 * 		false: The tracker is still alive.
	 */
	public boolean checkTimeout() {
		// A maxAge of 0 or less means expired immediately; the transmitter then drops the tracker
		// on its next pass.
		if (this.maxAge > 0L) {
			if (this.isDiscarded()) {
				return true;
			} else if (System.currentTimeMillis() > this.maxAge + this.created) {
				this.dataPacket.put("xTimeout", Long.toString(this.maxAge));
				this.dataPacket.submit();
				return true;
			} else {
				return this.dataPacket.isSubmitted();
			}
		} else {
			return true;
		}
	}
	
	/**
	 * @return	true: The data packet of the tracker instance has been sent.
	 * 		false: The data packet of the tracker instance is missing or not sent yet.
	 */
	public boolean isSubmitted() {
		if (this.dataPacket != null  && this.dataPacket.isSubmitted()) {
			return true;
		} else return false;
	}

	public boolean isDiscarded() { return this.discarded; }
	
	/**
	 * Flags the tracker as discarded.
	 */
	public void discard() { this.discarded = true; }
	
	/**
	 * Adds the duration and submits the data packet unless the tracker was discarded.
	 */
	public void close() {
		// A discarded tracker never submits its packet here.
		if (this.dataPacket != null  && ! this.isDiscarded()) {
			final long dt = System.currentTimeMillis() - this.created; 
			this.dataPacket.put("xDuration", Long.toString(dt));
			this.dataPacket.submit();
		}
	}
}

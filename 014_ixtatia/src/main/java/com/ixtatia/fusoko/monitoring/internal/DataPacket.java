/*
 * Collects the key/value pairs of one monitoring record and hands them once to a Transmitter.
 * Values go in through put or putAll until submit is called. From then on every write is dropped
 * with an error log, and a second submit is only logged. One private lock guards both the map and
 * the submitted flag, and submit calls the transmitter while still holding it.
 */
package com.ixtatia.fusoko.monitoring.internal;

import java.time.Instant;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds the data which is sent within one record.
 */
public class DataPacket {
	private static final Logger	LOGGER	= LogManager.getLogger( DataPacket.class );
	private static final Set<String>	BLACKLIST;
	static {
		BLACKLIST = new HashSet<>();
		BLACKLIST.add( "_timestamp" );
	}
	
	private final transient Object lock = new Object();
	private final transient Transmitter transmitter;
	
	final Map<String,Object>	data;
	private transient boolean submitted;
	
	public DataPacket (final String session_, final Transmitter transmitter_) {
		// A TreeMap keeps keys in sorted order, so the serialized record lists them that way; it
		// also rejects a null key with a NullPointerException.
		this.data = new TreeMap<>();	// sorted keys
		this.transmitter = Objects.requireNonNull(transmitter_);
		
		this.put("xdSession", session_ );
		this.put("xTimestamp", Instant.now() );
	}
	
	/**
	 * @param	key_	e.g. "xDuration"
	 * @param	value_	e.g. "223496" (must be serializable)
	 * @return	previous value of the key or null
	 */
	public Object put (final String key_, final Object value_) {
		// Reserved keys are rejected before the lock is taken, so the caller gets an
		// IllegalArgumentException even after submission.
		if ( BLACKLIST.contains( key_ ) ) {
			throw new IllegalArgumentException(
				  "'"
				+ key_
				+ "' is a reserved value and can't be used as a key" );
		} else {
			synchronized ( this.lock ) {
				if ( this.submitted ) {
					LOGGER.error(
						  "ignored: Already submitted: "
						+ key_ + "=" + value_ );
					return null;
				} else return this.data.put( key_, value_ );
			}
		}
	}
	
	public void putAll ( final Map<String,? extends Object> values_ ) {
		if ( values_ != null ) {
			// Each entry goes through put, so a reserved key throws partway and the entries before
			// it stay in the map.
			for ( final Map.Entry<String,? extends Object> entry : values_.entrySet() ) {
				this.put( entry.getKey(), entry.getValue() );
			}
		}
	}
	
	public boolean isSubmitted() {
		synchronized ( this.lock ) {
			return this.submitted;
		}
	}
	
	public void submit() {
		synchronized ( this.lock ) {
			if ( this.submitted ) {
				if ( LOGGER.isTraceEnabled() ) {
					LOGGER.error( "ignored: Already submitted",
						new Exception( "Called from here" ) );
				} else {
					LOGGER.error( "ignored: Already submitted" );
				}
			} else {
				// The flag is set before the handover, so any put that waits for the lock sees it
				// and is dropped.
				this.submitted = true;
				this.transmitter.submit( this );
			}
		}
	}
}

package com.ixtatia.fusoko.datacard;

import com.ixtatia.fusoko.datacard.DatacardService.Reason;

/**
 * Datacard Service Exception to indicate that something went wrong.<br>
 * <br>
 * Includes a reason and message Method to pass information on to the user.<br>
 * {@link #getReason()} gives the cause in a enum.
 *
 */
public class DatacardServiceException extends Exception {
	/**
	 * Kept fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -7205222982257750965L;
	private final Reason reason;

	/**
	 * Construct an exception with a reason.
	 * 
	 * @param cause_
	 *            the cause how the exception got created.
	 * @param message_
	 *            the reason why the exception was created. Intended for technical users.
	 * @param throwable_
	 *            the parent exception
	 */
	public DatacardServiceException(Reason cause_, String message_, Throwable throwable_) {
		super(message_, throwable_);
		// Stored as given. Null is not rejected, so getReason may return null.
		reason = cause_;
	}

	/**
	 * Get the (probably) internal reason why this exception occured. This is the indication to the caller why this exception
	 * was created.
	 * 
	 * @return the {@link Reason} why this exception occured.
	 */
	public Reason getReason() {
		return reason;
	}
}

/*
 * Signals a read error as an ApplicationDataException carrying a source object; only the message
 * constructor is public, so code outside this class can create it with a message but never attach
 * a cause.
 */
package com.ixtatia.fusoko.lhr.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class CalibrationNameReadException extends ApplicationDataException {

  private CalibrationNameReadException(final Object source, final Throwable throwable) {

    super(source, throwable);
  }

  public CalibrationNameReadException(final Object source, final String message) {

    super(source, message);
  }

  private CalibrationNameReadException(final Object source, final String message, final Throwable throwable) {
    super(source, message, throwable);
  }

}

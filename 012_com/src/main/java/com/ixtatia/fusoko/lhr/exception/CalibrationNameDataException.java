/*
 * Signals a data error for calibration names as an ApplicationDataException; each of the three
 * constructors hands the source object, with a cause, a message, or both, straight to the
 * superclass.
 */
package com.ixtatia.fusoko.lhr.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class CalibrationNameDataException extends ApplicationDataException {

  public CalibrationNameDataException(final Object source, final Throwable throwable) {

    super(source, throwable);
  }

  public CalibrationNameDataException(final Object source, final String message) {

    super(source, message);
  }

  public CalibrationNameDataException(final Object source, final String message, final Throwable throwable) {
    super(source, message, throwable);
  }

}

/*
 * An ApplicationDataException subtype with the same three source-plus-message-or-cause
 * constructors, each delegating directly to the superclass.
 */
package com.ixtatia.fusoko.batterydiag2.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class IncompleteDataException extends ApplicationDataException {

  public IncompleteDataException(Object source, String message) {
    super(source, message);
  }

  public IncompleteDataException(Object source, String message, Throwable cause) {
    super(source, message, cause);
  }

  public IncompleteDataException(Object source, Throwable cause) {
    super(source, cause);
  }

}

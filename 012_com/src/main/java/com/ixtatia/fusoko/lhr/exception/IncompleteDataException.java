/*
 * Marks data as incomplete through an ApplicationDataException subtype; its three constructors
 * forward the source object, with a message, a cause, or both, to the superclass unchanged.
 */
package com.ixtatia.fusoko.lhr.exception;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public class IncompleteDataException extends ApplicationDataException {

  public IncompleteDataException(final Object source, final String message) {

    super(source, message);
  }

  public IncompleteDataException(final Object source, final String message, final Throwable throwable) {

    super(source, message, throwable);
  }

  public IncompleteDataException(final Object source, final Throwable throwable) {

    super(source, throwable);
  }

}

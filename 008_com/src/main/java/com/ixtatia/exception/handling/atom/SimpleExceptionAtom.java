/*
 * Exception atom that keeps one exception class in its nucleus, against which
 * AbstractExceptionSupport.getResultForException matches thrown exceptions. Setting the class
 * fires change events on the atom and on the enclosing support's "results". The choosable classes
 * come from the parent support's handled exception classes.
 */
package com.ixtatia.exception.handling.atom;

import com.ixtatia.exception.handling.AbstractExceptionSupport;
import com.ixtatia.exception.handling.ExceptionAtomInterface;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;

import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This implementation of the ExceptionAtomInterface takes a class as an input.
 */
public class SimpleExceptionAtom extends GrAtom implements ComponentChild, ExceptionAtomInterface
{

  static final Logger LOGGER = LogManager.getLogger(SimpleExceptionAtom.class);

  /**
   * getExceptionClass and setExceptionClass cast getNucleus() to SimpleExceptionAtomNucleus, so
   * this must return that type.
   */
  protected Nucleus createNucleus()
  {
    return new SimpleExceptionAtomNucleus();
  }

  public String getXmlTag()
  {
    return "ExceptionAtom";
  }
  
  /**
   * Updates the exception classes from the parent exception support, if any, and returns the read only property.
   */
  public boolean isReadOnly()
  {
    // ExceptionClassPropertyDescriptor registers this method as its read-only check, so each such
    // query also refreshes the choosable classes from the parent support.
    AbstractExceptionSupport parent = getParent(AbstractExceptionSupport.class);
    if (parent != null)
    {
      setExceptionClasses(parent.getHandledExceptionClasses());
    }
    return super.isReadOnly();
  }

  public Class getExceptionClass()
  {
    return ((SimpleExceptionAtomNucleus) getNucleus()).getExceptionClass();
  }

  public void setExceptionClass(Class exceptionClass)
  {
    Class old = ((SimpleExceptionAtomNucleus) getNucleus()).setExceptionClass(exceptionClass);
    firePropertyChange("exceptionClass", old, exceptionClass);
    AbstractExceptionSupport o = (AbstractExceptionSupport) getAncestor(AbstractExceptionSupport.class);
    if (o != null)
    {
      o.firePropertyChange("results");
      // Only the first assignment, from no class to a class, renames the atom: setting
      // IllegalStateException gives the identifier "IllegalStateException". If the support already
      // has a child with that name, the identifier stays unchanged.
      if (old == null && exceptionClass != null) {
        String name = AbstractExceptionSupport.getExceptionName(exceptionClass);
        if (o.findChild(name) != null)
          return;
        setIdentifier(name);
      }
    }
  }

  public void setExceptionClasses(Collection classes)
  {
    ExceptionAtomInterface.setExceptionClasses(this, classes);
  }

  public String getDesignDescription(int descriptionType)
  {
    Class exceptionClass = getExceptionClass();
    return (exceptionClass != null) ? AbstractExceptionSupport.getExceptionName(exceptionClass) : "Exception class not set!";
  }
  
}

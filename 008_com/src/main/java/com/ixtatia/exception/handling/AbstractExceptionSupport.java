package com.ixtatia.exception.handling;

import com.ixtatia.exception.handling.atom.SimpleExceptionAtom;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.ContinueResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.SimpleTacticResultType;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * AbstractExceptionSupport provides functionality for tactics and exception atoms.
 *
 */
public abstract class AbstractExceptionSupport extends ContainerTacticSupport
{

  /**
   * Shared continue result that AbstractErrorCheck completes with when nothing was handled.
   */
  public static final TacticResult continueResult = new SimpleTacticResult(ContinueResultType.continueResultType);

  public static final Logger LOGGER = LogManager.getLogger(AbstractErrorCheck.class);

  /**
   * Returns all handled exception classes including appropriate sub-classes (in category ApplicationException).
   * @return a <code>Collection</code> of all handled exception classes.
   */
  public static Collection getStaticHandledExceptionClasses()
  {
    return ClassRegistry.getClasses(ApplicationException.class);
  }

  /**
   * Returns all handled exception classes.
   * @return A <code>Collection</code> of all handled exception classes
   */
  public abstract Collection getHandledExceptionClasses();
  
  /**
   * Returns all enabled atoms in this component of the given class, provided that class implements
   * <code>ExceptionAtomInterface</code>; otherwise an empty list. The atoms are sorted so that an atom whose exception
   * class is a subclass of another atom's exception class comes before that atom. An example:
   * <p><code>IllegalStateException</code> is placed before <code>RuntimeException</code>.
   */
  @SuppressWarnings("unchecked")
  public List<ExceptionAtomInterface> getSortedExceptionAtomInterfaceList(Class filterClass)
  {
    if (ExceptionAtomInterface.class.isAssignableFrom(filterClass))
    {
      List<ExceptionAtomInterface> v = getEnabledContents(filterClass);
      // Descending order puts subclasses before their superclasses and deeper classes before
      // shallower unrelated ones, so the first match in getResultForException is the most specific
      // atom.
      v.sort(new ExceptionAtomInterface.ExceptionAtomComparator(ExceptionAtomInterface.EnumSortOrder.DESC));
      return v;
    }
    // Any filter class that is not an atom type gives a new empty list.
    return new ArrayList<>();
  }

  /**
   * Gets the unqualified name of the exception class. This is used for the identifier and display of an exception atom.
   * @param _class The exception class
   * @return The name of the exception class without package name.
   */
  public static String getExceptionName(Class _class)
  {
    String s = _class.getName();
    // Example: "java.lang.IllegalStateException" gives "IllegalStateException". A name without a
    // dot is returned whole, since lastIndexOf gives -1.
    return s.substring(s.lastIndexOf('.') + 1, s.length());
  }

  protected static TacticResult getResultForExceptionClass(Class _class)
  {
    String exceptionName = getExceptionName(_class);

    // Type and message both use the simple name, so classes with the same simple name in different
    // packages give equal result names.
    return new SimpleTacticResult(new SimpleTacticResultType(exceptionName, new SimpleMessage(exceptionName, false)));
  }

  protected static boolean matchException(Class handledException, Throwable ex)
  {
    // Walks the cause chain, so a wrapped exception matches when any cause is an instance. A null
    // exception never matches.
    while (null != ex)
    {
      if (handledException.isInstance(ex))
      {
        return true;
      }
      ex = ex.getCause();
    }
    return false;
  }

  protected TacticResult getResultForException(Throwable ex, Boolean ignoreControlFlow)
  {
    // Control flow exceptions are skipped only for TRUE; null or FALSE matches them like any other
    // exception.
    if (Boolean.TRUE.equals(ignoreControlFlow) && ex instanceof ControlFlowException)
    {
      return null;
    }

    List<ExceptionAtomInterface> allExceptions = getSortedExceptionAtomInterfaceList(SimpleExceptionAtom.class);
    // The first matching atom wins. Null atoms and atoms without a class are skipped, and null is
    // returned when none match.
    for (ExceptionAtomInterface o : allExceptions)
    {
      if (o != null)
      {
        Class exceptionClass = o.getExceptionClass();
        if ((exceptionClass != null) && matchException(exceptionClass, ex))
        {
          return getResultForExceptionClass(exceptionClass);
        }
      }
    }
    return null;
  }

  /**
   * Traverses all sorted exception atoms and collects a <code>TacticResult</code> for each atom with an exception class.
   * @return An <code>ArrayList</code> with all result items.
   */
  protected ArrayList<TacticResult> getExceptionResults()
  {
    ArrayList<TacticResult> results = new ArrayList<>();
    // One result per atom with a class, in sorted order; two atoms with the same class give two
    // equal results.
    List<ExceptionAtomInterface> allExceptions = getSortedExceptionAtomInterfaceList(SimpleExceptionAtom.class);
    for (ExceptionAtomInterface o : allExceptions)
    {
      if (o != null)
      {
        Class exceptionClass = o.getExceptionClass();
        if (exceptionClass != null)
        {
          TacticResult result = AbstractExceptionSupport.getResultForExceptionClass(exceptionClass);
          results.add(result);
        }
      }
    }
    return results;
  }

  protected abstract TacticResult[] generateResults();

  public TacticResult[] getResults()
  {
    return generateResults();
  }

  /**
   * If a new exception atom is added, set the classes for this atom.
   */
  @Override
  public void add(int index, Object element)
  {
    // Handled classes are set after insertion so the new atom's class property offers them;
    // "results" is fired for any element.
    super.add(index, element);
    if (element instanceof ExceptionAtomInterface)
    {
      ExceptionAtomInterface atom = (ExceptionAtomInterface) element;
      atom.setExceptionClasses(getHandledExceptionClasses());
    }
    firePropertyChange("results");
  }

  @Override
  public boolean remove(Object element)
  {
    boolean ret = super.remove(element);
    // Fires only when an element was actually removed.
    if (ret)
    {
      firePropertyChange("results");
    }
    return ret;
  }

}

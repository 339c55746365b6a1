package com.ixtatia.exception.handling;

import com.teradyne.ds.beans.BeanUtilities;
import com.teradyne.ds.gradex.beans.ClassPropertyDescriptor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Interface for <code>SimpleExceptionAtom</code> held inside an <code>AbstractExceptionSupport</code>.
 */
public interface ExceptionAtomInterface
{
  /**
   * ASC puts superclasses before subclasses and shallower before deeper unrelated classes; DESC
   * reverses this.
   */
  class ExceptionAtomComparator implements Serializable, Comparator<ExceptionAtomInterface> {
  
    private static final long serialVersionUID = 7956751037636130977L;
    protected final EnumSortOrder order;
  
    public ExceptionAtomComparator()
    {
      this.order = EnumSortOrder.ASC;
    }
  
    public ExceptionAtomComparator(EnumSortOrder order)
    {
      this.order = order;
    }
  
    public int compare(ExceptionAtomInterface arg0, ExceptionAtomInterface arg1)
    {
      return ExceptionAtomInterface.compare(arg0, arg1, order);
    }
  }
  
  public enum EnumSortOrder
  {
    /**
     * Each comparison result is multiplied by this factor, which is how DESC reverses ASC.
     */
    ASC(+1), DESC(-1);
    
    public final int order;
    
    EnumSortOrder(int order)
    {
      this.order = order;
    }
  };
  
  final Logger LOGGER = LogManager.getLogger(ExceptionAtomInterface.class);
  
  
  final String PROPERTY_EXCEPTIONCLASS = "exceptionClass";
  
  /**
   * Returns the exception class of <code>this</code> exception atom.
   * @return the exception class of <code>this</code> exception atom.
   * @see #setExceptionClass(Class)
   */
  Class getExceptionClass();

  /**
   * Sets the exception class of <code>this</code> exception atom.
   * @param exceptionClass The exception class
   * @see #getExceptionClass() 
   */
  void setExceptionClass(Class exceptionClass);

  /**
   * Sets the list of all possible exception classes. This method is called by the <code>exception handling</code>-component
   * when the exception atom is added.
   * @param classes A {@link Collection Collection} of all possible exception classes
   * @see SimpleExceptionAtom#isReadOnly()
   */
  public void setExceptionClasses(Collection classes);

  /**
   * Returns the description of this exception atom for the given description type.
   */
  public String getDesignDescription(int descriptionType);

  
  /**
   * Null atoms sort after non-null ones under ASC and before them under DESC.
   */
  static int compare(ExceptionAtomInterface arg0, ExceptionAtomInterface arg1, EnumSortOrder order)
  {
    if ((arg0 == null) && (arg1 == null))
    {
      return 0;
    }
    if (arg0 == null)
    {
      return 1 * order.order;
    }
    if (arg1 == null)
    {
      return -1 * order.order;
    }
    return ExceptionAtomInterface.compare(arg0.getExceptionClass(), arg1.getExceptionClass(), order);
  }
  
  static int compare(Class arg0, Class arg1, EnumSortOrder order)
  {
    if ((arg0 == null) && (arg1 == null))
    {
      return 0;
    }
    if (arg0 == null)
    {
      return 1 * order.order;
    }
    if (arg1 == null)
    {
      return -1 * order.order;
    }
    // Hint: if arg0 and arg1 are the same class
    // returns 'isAssignableFrom'-method true
    boolean arg0assignable = arg0.isAssignableFrom(arg1);
    boolean arg1assignable = arg1.isAssignableFrom(arg0);
  
    // Both flags are true only when the classes are equal.
    if ((arg0assignable == arg1assignable) && arg0assignable)
    {
      return 0;
    }
    // arg0 is a supertype of arg1, so under ASC the more general class comes first.
    if (arg0assignable)
    {
      return -1 * order.order;
    }
    if (arg1assignable)
    {
      return 1 * order.order;
    }
    // Unrelated classes are ordered by depth. Example under DESC: IllegalStateException (depth 4)
    // comes before IOException (depth 3). Equal depth compares as 0, and List.sort keeps their
    // current order.
    return ExceptionAtomInterface.compareByDistanceToObject(arg0, arg1, order);
  }
  
  static int compareByDistanceToObject(Class arg0, Class arg1, EnumSortOrder order)
  {
    int distanceToObject0 = ExceptionAtomInterface.getDistance(arg0);
    int distanceToObject1 = ExceptionAtomInterface.getDistance(arg1);
    if (distanceToObject0 == distanceToObject1)
    {
      return 0;
    }
    if (distanceToObject0 < distanceToObject1)
    {
      return -1 * order.order;
    }
    return 1 * order.order;
  }
  
  /**
   * Counts superclass steps up to Object. Example: Exception gives 2 (Throwable, then Object).
   */
  static int getDistance(Class clazz)
  {
    if (clazz == Object.class)
    {
      return 0;
    }
    return 1 + ExceptionAtomInterface.getDistance(clazz.getSuperclass());
  }
  
  /**
   * Sets the exception classes to all {@link ExceptionClassPropertyDescriptor exception class property descriptors} of
   * the given bean.
   * <p>This method is called in the implementations of the <code>setExceptionClasses()</code> methods.
   * @param bean The bean to set the exception classes
   * @param classes A {@link Collection Collection} of all possible exception classes
   */
  public static void setExceptionClasses(Object bean, Collection classes)
  {
    // A null bean is ignored.
    if (bean == null)
    {
      return;
    }
    try
    {
      PropertyDescriptor[] pd = BeanUtilities.getPropertyDescriptors(bean);
      for (int idx = 0; idx < pd.length; idx++)
      {
        PropertyDescriptor element = pd[idx];
        // Only exception class descriptors receive the classes; other descriptors are left as they
        // are.
        if (element instanceof ExceptionClassPropertyDescriptor)
        {
          ((ExceptionClassPropertyDescriptor) element).setClasses(classes);
        }
      }
    }
    catch (IntrospectionException e)
    {
      // An introspection failure is logged and leaves every descriptor unchanged.
      LOGGER.warn("Failed to set classes on ClassPropertyDescriptor", e);
    }
  }
  
  public static class ExceptionClassPropertyDescriptor extends ClassPropertyDescriptor
  {
    public ExceptionClassPropertyDescriptor(Class beanClass, String displayName) throws Exception
    {
      // The property name must match get/setExceptionClass and PROPERTY_EXCEPTIONCLASS.
      super("exceptionClass", beanClass);
      setDisplayName(displayName);
      setPreferred(true);
      setMandatory(1);
      setSaveAsAttribute(false);
      // Starts with all registered ApplicationException classes; setExceptionClasses later
      // replaces them per bean.
      setClasses(AbstractExceptionSupport.getStaticHandledExceptionClasses());
      try
      {
        // If the bean class has no public no-argument isReadOnly, this is logged and no read-only
        // method is set.
        setIsReadOnlyMethod(beanClass.getMethod("isReadOnly", new Class[] {}));
      }
      catch (Exception e)
      {
        LOGGER.warn("Failed to set isReadOnylMethod", e);
      }
    }
  }
  
}

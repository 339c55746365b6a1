// Stand-in for the host runtime (bean properties): property descriptors of a bean through
// java.beans.Introspector, and reading a property's value resolved to a plain value.
package com.teradyne.ds.beans;

import com.teradyne.ds.gradex.atom.GrAtom;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class BeanUtilities
{
	private BeanUtilities()
	{
	}

	public static PropertyDescriptor[] getPropertyDescriptors(Object bean) throws IntrospectionException
	{
		PropertyDescriptor[] pds = Introspector.getBeanInfo(bean instanceof Class ? (Class<?>) bean : bean.getClass()).getPropertyDescriptors();
		return pds == null ? new PropertyDescriptor[0] : pds;
	}

	public static PropertyDescriptor getPropertyDescriptor(Class<?> beanClass, String property)
	{
		PropertyDescriptor[] pds;
		try
		{
			pds = getPropertyDescriptors(beanClass);
		}
		catch (IntrospectionException e)
		{
			return null;
		}
		for (PropertyDescriptor pd : pds)
		{
			if (pd.getName().equals(property))
			{
				return pd;
			}
		}
		return null;
	}

	/** @return the raw value of the atom's property (its getter's result, as stored: maybe a reference) */
	public static Object getProperty(Object bean, String property)
	{
		PropertyDescriptor pd = getPropertyDescriptor(bean.getClass(), property);
		Method read = pd != null ? pd.getReadMethod() : null;
		if (read == null)
		{
			read = findGetter(bean.getClass(), property);
		}
		if (read == null)
		{
			throw new IllegalArgumentException("No property " + property + " in " + bean.getClass().getName());
		}
		try
		{
			read.setAccessible(true);
			return read.invoke(bean);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		catch (InvocationTargetException e)
		{
			Throwable t = e.getCause();
			if (t instanceof RuntimeException)
			{
				throw (RuntimeException) t;
			}
			throw new IllegalStateException(t);
		}
	}

	private static Method findGetter(Class<?> cls, String property)
	{
		String cap = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (String prefix : new String[] { "get", "is" })
		{
			try
			{
				return cls.getMethod(prefix + cap);
			}
			catch (NoSuchMethodException e)
			{
				// next
			}
		}
		return null;
	}

	/**
	 * @return the plain value of the atom's property: a reference is resolved and a value atom
	 *         asked for its value (through the first of the getters named that it has)
	 */
	public static Object getPlainValue(GrAtom atom, String property, String... valueGetters)
	{
		Object raw = getProperty(atom, property);
		Object target = atom.getRefObject(raw, Object.class);
		return plainValue(target, valueGetters);
	}

	/** @return the value of a value atom (asked through the first getter named that it has), else the object */
	public static Object plainValue(Object target, String... valueGetters)
	{
		if (target instanceof GrAtom)
		{
			for (String g : valueGetters)
			{
				try
				{
					Method m = target.getClass().getMethod(g);
					return m.invoke(target);
				}
				catch (NoSuchMethodException e)
				{
					// next
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
				catch (InvocationTargetException e)
				{
					Throwable t = e.getCause();
					if (t instanceof RuntimeException)
					{
						throw (RuntimeException) t;
					}
					throw new IllegalStateException(t);
				}
			}
			return null;
		}
		return target;
	}
}

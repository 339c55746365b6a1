// Stand-in for the host runtime (Softing (core) asam3d layer): the folder of exception maps that translates MCD exceptions into
// communication exceptions of the mapped class (Asam3dApplicationException when no map matches).
package com.teradyne.ds.gradex.core.asam3d;

import java.lang.reflect.Constructor;

import asam.d.MCDException;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException;
import com.teradyne.ds.gradex.core.asam3d.utils.ErrorHandler;
import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dExceptionFolder extends Asam3dObject
{
	@Override
	protected Nucleus createNucleus()
	{
		return new Asam3dExceptionFolderNucleus();
	}

	public String getMyXmlTag()
	{
		return "Asam3dExceptionFolder";
	}

	@Override
	public String getXmlTag()
	{
		return getMyXmlTag();
	}

	/** @return the first enabled map for the exception's error, or null */
	protected Asam3dExceptionMap findAsam3dExceptionMap(MCDException e)
	{
		for (Asam3dExceptionMap map : getEnabledContents(Asam3dExceptionMap.class))
		{
			if (map.matches(e.getError()))
			{
				return map;
			}
		}
		return null;
	}

	/**
	 * @param newException text added to the exception's message (may be null)
	 * @return the exception of the mapped class carrying e
	 */
	public Asam3dApplicationException translate(MCDException e, String newException)
	{
		String message = ErrorHandler.getExceptionMessage(newException, e);
		Asam3dExceptionMap map = findAsam3dExceptionMap(e);
		if (map != null && map.getExceptionClass() != null)
		{
			try
			{
				Class<? extends Asam3dApplicationException> type = Class.forName(map.getExceptionClass()).asSubclass(Asam3dApplicationException.class);
				Constructor<? extends Asam3dApplicationException> c = type.getConstructor(String.class, Throwable.class, Object.class, MessageModel.class);
				return c.newInstance(message, e, e.getError(), null);
			}
			catch (ReflectiveOperationException | ClassCastException ex)
			{
				return new Asam3dApplicationException(message + " (exception class " + map.getExceptionClass() + " unusable: " + ex + ")", e, e.getError(), null);
			}
		}
		return new Asam3dApplicationException(message, e, e.getError(), null);
	}
}

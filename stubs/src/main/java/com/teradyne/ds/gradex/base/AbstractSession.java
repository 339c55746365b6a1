// Stand-in for the host runtime (sessions): the session of the running program. It holds the
// root URL and repository of the loaded atom tree, the session services (in the order added; a
// later one with the same descriptor class replaces the earlier; an AbstractService gets the
// session) and
// the presentation that tactic contexts of this session show their presenters in. One session is
// the current one (set by the launcher or ProgramLoader).
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.service.AbstractService;
import com.teradyne.ds.gradex.service.ServiceDescriptor;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceDescriptor;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;
import com.teradyne.ds.gradex.service.configuration.Configuration;
import com.teradyne.ds.gradex.service.configuration.SimpleConfiguration;
import com.teradyne.ds.gradex.service.state.SimpleStateService;
import com.teradyne.ds.gradex.service.state.StateService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AbstractSession implements Session
{
	private static volatile Session currentSession;

	private URL root;
	private Object repository;
	private Object presentation;
	private boolean disposed;
	private final Map<Class<?>, Object> services = new LinkedHashMap<>();
	private final Map<Class<?>, ServiceDescriptor> descriptors = new LinkedHashMap<>();

	/** A new session with the host's own session services: StateService, Configuration, status display, text blocks, login, customer complaints, active schematic. */
	public AbstractSession()
	{
		try
		{
			root = new URL("file:/program/");
		}
		catch (MalformedURLException e)
		{
			throw new IllegalStateException(e);
		}
		add(new SimpleServiceDescriptor(StateService.class), new SimpleStateService());
		add(new SimpleServiceDescriptor(Configuration.class), new SimpleConfiguration());
		add(new SimpleServiceDescriptor(com.teradyne.ds.gradex.service.statusDisplay.StatusDisplayService.class), new com.teradyne.ds.gradex.service.statusDisplay.SimpleStatusDisplayService());
		com.teradyne.ds.gradex.service.textblock.FileTextBlockStorageService textBlocks = new com.teradyne.ds.gradex.service.textblock.FileTextBlockStorageService();
		add(new SimpleServiceDescriptor(com.teradyne.ds.gradex.service.textblock.TextBlockLocalStorageService.class), textBlocks);
		add(new SimpleServiceDescriptor(com.teradyne.ds.gradex.service.textblock.TextBlockAtomFactory.class), textBlocks);
		add(new SimpleServiceDescriptor(com.teradyne.ds.gradex.service.login.LoginService.class), new com.teradyne.ds.gradex.service.login.LoginService());
		add(new SimpleServiceDescriptor(com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService.class),
			new com.teradyne.ds.gradex.customercomplaint.service.SimpleCustomerComplaintService());
		add(new SimpleServiceDescriptor(com.ixtatia.activeschematic.ActiveSchematicService.class), new com.ixtatia.activeschematic.LocalActiveSchematicService());
	}

	/** @return the current session, or null */
	public static Session getCurrentSession()
	{
		return currentSession;
	}

	public static void setCurrentSession(Session session)
	{
		currentSession = session;
	}

	@Override
	public URL getRoot()
	{
		return root;
	}

	/** Sets the root URL (end it with '/'); set it before the repository. */
	public void setRoot(URL root)
	{
		this.root = root;
	}

	@Override
	public Object getRepository()
	{
		return repository;
	}

	/**
	 * Sets the root of the loaded atom tree and makes it belong to this session; a root without a
	 * document URL gets "program.xml" under this session's root URL.
	 */
	public void setRepository(Object repository)
	{
		this.repository = repository;
		if (repository instanceof ContainerAtom)
		{
			ContainerAtom c = (ContainerAtom) repository;
			if (c.getBaseUrl() == null)
			{
				try
				{
					c.setBaseUrl(new URL(root, "program.xml"));
				}
				catch (MalformedURLException e)
				{
					throw new IllegalStateException(e);
				}
			}
			c.setSession(this);
		}
	}

	/** @return the presentation (a com.teradyne.ds.gradex.presentation.Presentation) of this session, or null */
	public Object getPresentation()
	{
		return presentation;
	}

	public void setPresentation(Object presentation)
	{
		this.presentation = presentation;
	}

	public boolean isDisposed()
	{
		return disposed;
	}

	public void dispose()
	{
		disposed = true;
	}

	@Override
	public void add(ServiceDescriptor descriptor, Object service)
	{
		synchronized (services)
		{
			services.remove(descriptor.getServiceClass());
			services.put(descriptor.getServiceClass(), service);
			descriptors.put(descriptor.getServiceClass(), descriptor);
		}
		if (service instanceof AbstractService)
		{
			((AbstractService) service).setSession(this);
		}
	}

	public Object remove(ServiceDescriptor descriptor)
	{
		synchronized (services)
		{
			descriptors.remove(descriptor.getServiceClass());
			return services.remove(descriptor.getServiceClass());
		}
	}

	/** @return the services the selector matches, in the order added */
	public List<Object> getServices(ServiceSelector selector)
	{
		List<Object> result = new ArrayList<>();
		synchronized (services)
		{
			for (Map.Entry<Class<?>, Object> e : services.entrySet())
			{
				if (selector.matches(descriptors.get(e.getKey()), e.getValue()))
				{
					result.add(e.getValue());
				}
			}
		}
		return result;
	}

	@Override
	public Object getService(ServiceSelector selector)
	{
		List<Object> all = getServices(selector);
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getService(Class<T> serviceClass)
	{
		return (T) getService(new SimpleServiceSelector(serviceClass));
	}
}

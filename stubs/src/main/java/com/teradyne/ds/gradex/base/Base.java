// Stand-in for the host runtime (sessions): static access to atoms by URL, their sessions and
// the current session's services. A URL below the session's root that names no atom of a
// document ("Mappings/x.csv") is the repository atom at that path.
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.launcher.ProgramLoader;
import com.teradyne.ds.net.UrlUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class Base
{
	private Base()
	{
	}

	/** @return the atom's URL, or null for anything else */
	public static URL getUrl(Object o)
	{
		return o instanceof GrAtom ? ((GrAtom) o).getUrl() : null;
	}

	/**
	 * @return the atom at the URL in the session's repository
	 * @throws TargetNotFoundException when there is none
	 */
	public static Object getContent(Session session, URL url) throws TargetNotFoundException
	{
		Object repo = session == null ? null : session.getRepository();
		Object o = repo instanceof GrAtom && url != null ? ((GrAtom) repo).findByUrl(url) : null;
		if (o == null && url != null && repo instanceof GrAtom && session.getRoot() != null)
		{
			// a repository path below the session's root (e.g. "Mappings/x.csv"): the atom at that path
			String root = session.getRoot().toExternalForm();
			String u = url.toExternalForm();
			if (u.startsWith(root) && u.indexOf('#') < 0 && u.length() > root.length())
			{
				o = GrAtom.findByPath((GrAtom) repo, UrlUtilities.decode(u.substring(root.length())));
			}
		}
		if (o == null && url != null)
		{
			GrAtom document = document(url);
			o = document == null ? null : document.findByUrl(url);
		}
		if (o == null)
		{
			throw new TargetNotFoundException("No atom at " + url);
		}
		return o;
	}

	/** Atom trees of other program files of the session (e.g. "Kontexte/Kontext.xml"), by document URL. */
	private static final Map<String, GrAtom> DOCUMENTS = new HashMap<>();

	/** @return the atom tree of the program file the URL points into (read once), or null when there is no such file */
	private static synchronized GrAtom document(URL url)
	{
		String doc = url.toExternalForm();
		if (doc.indexOf('#') >= 0)
		{
			doc = doc.substring(0, doc.indexOf('#'));
		}
		if (!DOCUMENTS.containsKey(doc))
		{
			GrAtom root = null;
			try
			{
				URL docUrl = new URL(doc);
				File file = "file".equals(docUrl.getProtocol()) ? new File(UrlUtilities.decode(docUrl.getPath())) : null;
				if (file != null && file.isFile())
				{
					try (InputStream in = new FileInputStream(file))
					{
						root = ProgramLoader.buildTree(ProgramLoader.parse(in), docUrl, null);
					}
				}
			}
			catch (IOException e)
			{
				root = null;
			}
			DOCUMENTS.put(doc, root);
		}
		return DOCUMENTS.get(doc);
	}

	/** @return the atom at the URL string (absolute or relative to the session root); @throws TargetNotFoundException when there is none */
	public static Object getContent(Session session, String url) throws TargetNotFoundException
	{
		try
		{
			return getContent(session, new URL(session == null ? null : session.getRoot(), url));
		}
		catch (MalformedURLException e)
		{
			throw new TargetNotFoundException("Malformed URL " + url, e);
		}
	}

	/** @return the atom at the URL when it is of the type, else null */
	public static Object getContent(Session session, URL url, Class<?> type)
	{
		try
		{
			return getInstanceOf(getContent(session, url), type);
		}
		catch (TargetNotFoundException e)
		{
			return null;
		}
	}

	/** @return the object when it is an instance of the type, else null */
	public static Object getInstanceOf(Object o, Class<?> type)
	{
		return type != null && type.isInstance(o) ? o : null;
	}

	public static String getIdentifier(Object o)
	{
		return o instanceof GrAtom ? ((GrAtom) o).getIdentifier() : null;
	}

	/** @return the simple name of the object's class */
	public static String getClassName(Object o)
	{
		return o == null ? null : o.getClass().getSimpleName();
	}

	/** @return whether the object is a template (a design-time pattern); there are none at run time */
	public static boolean isTemplate(Object o)
	{
		return false;
	}

	/** @return true: this is the runtime, not the authoring environment */
	public static boolean isRuntime()
	{
		return true;
	}

	/** @return the current session (the authoring environment's session in the host) */
	public static Session getDevelopmentEnvironment()
	{
		return AbstractSession.getCurrentSession();
	}

	public static Session getSession(Object o)
	{
		if (o instanceof GrAtom)
		{
			return ((GrAtom) o).getSession();
		}
		return AbstractSession.getCurrentSession();
	}

	/** @return a service of the current session, or null */
	public static Object getService(com.teradyne.ds.gradex.service.ServiceSelector selector)
	{
		Session s = AbstractSession.getCurrentSession();
		return s == null ? null : s.getService(selector);
	}

	public static Object getService(Class<?> serviceClass)
	{
		Session s = AbstractSession.getCurrentSession();
		return s == null ? null : s.getService(serviceClass);
	}
}

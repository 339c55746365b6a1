// Stand-in for the host runtime (program loading and tactic runs): reads a program file and runs
// tactics, for the launcher and for the parts' tests.
//
// Program file:
//   <program>
//     <setting name="gss.x" value="1"/>                       -> Program.setSetting
//     <simulation>
//       <response link="LL_Engine" request="22 F1 90" response="62 F1 90 ..."/>   -> Program.addResponse
//     </simulation>
//     <atom class="FQCN" name="a" prop="value" ref="#a/b">    -> the atom tree
//       <atom class="..." name="b"/>                          (nested atoms are children)
//     </atom>
//   </program>
// "name" is the atom's identifier (its path segment). Every other attribute sets a bean property,
// through the property descriptors of the class's BeanInfo (java.beans.Introspector), else a
// setter "setProp" with one parameter. A value "#a/b/c" is the atom at that path from the root
// (the top-level atoms are the root's children), passed to the setter as the atom (when there is
// no such atom, the text itself for a text-typed setter, else an error); references and
// values are set after the whole tree is built, in document order. Texts are converted to the
// setter's type (String, int/Integer, long, short, byte, boolean, double, float, char, enums by
// name, File, byte[] as hex, Class by name, a Color as "#RRGGBB", a message as a SimpleMessage); for Object setters, an ObjectPropertyDescriptor of
// the BeanInfo converts (e.g. IntegerObjectPropertyDescriptor gives an Integer, an
// EnumPropertyDescriptor an index from its xml tags).
//
// Presenters: the session's presentation is a SwingPresentation (windows; headless under
// java.awt.headless=true, where a test ends a presentation with its pressOk/pressCancel).
// Test API: ProgramLoader.boot() (once: ClassLists, start/session/diagnosis entries, session),
// load(InputStream|File) -> root folder, find(root, "a/b"), run(root, "a/b") -> Outcome (result
// or exception of the tactic), valueLines(root) -> "path = value" lines.
package com.teradyne.ds.launcher;

import com.teradyne.ds.IResourceBundleSource;
import com.teradyne.ds.Res;
import com.teradyne.ds.beans.BeanUtilities;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.SimpleTacticContext;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.ValueFormat;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class ProgramLoader
{
	private static AbstractSession session;

	private ProgramLoader()
	{
	}

	// ---------------------------------------------------------------- runtime start

	/**
	 * Starts the runtime once: registers every part's ClassList (Res bundles, registerClasses()),
	 * runs the "start" entries (run()), creates the session (the current one), runs the "session"
	 * entries (run(session)) and the "diagnosis" entries (run()). Later calls return the session.
	 */
	public static synchronized AbstractSession boot()
	{
		if (session != null)
		{
			return session;
		}
		for (String name : Descriptors.classes(Descriptors.CLASSLIST))
		{
			Object list = create(name);
			if (list instanceof IResourceBundleSource)
			{
				try
				{
					Res.register((IResourceBundleSource) list);
				}
				catch (RuntimeException e)
				{
					System.err.println("Cannot load the bundles of " + name + ": " + e);
				}
			}
			if (list != null)
			{
				invokeNoArg(list, "registerClasses");
			}
		}
		runEntries(Descriptors.START);
		session = newSession();
		for (String name : Descriptors.classes(Descriptors.SESSION))
		{
			Object o = create(name);
			if (o != null)
			{
				invokeWith(o, "run", session);
			}
		}
		runEntries(Descriptors.DIAGNOSIS);
		return session;
	}

	/** Runs the "stop" entries (run()). */
	public static void shutdown()
	{
		runEntries(Descriptors.STOP);
	}

	/** @return the session of boot(), else the current session, else a new current one */
	public static synchronized Session getSession()
	{
		if (session != null)
		{
			return session;
		}
		Session s = AbstractSession.getCurrentSession();
		if (s == null)
		{
			s = newSession();
		}
		return s;
	}

	/** @return a new session with a SwingPresentation, made the current one */
	private static AbstractSession newSession()
	{
		AbstractSession a = new AbstractSession();
		a.setPresentation(new SwingPresentation(a));
		AbstractSession.setCurrentSession(a);
		return a;
	}

	/** Creates each class of the descriptor kind and calls its run(). */
	private static void runEntries(String kind)
	{
		for (String name : Descriptors.classes(kind))
		{
			Object o = create(name);
			if (o != null)
			{
				invokeNoArg(o, "run");
			}
		}
	}

	private static Object create(String name)
	{
		try
		{
			Class<?> c = Class.forName(name, true, classLoader());
			return c.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | LinkageError | RuntimeException e)
		{
			System.err.println("Cannot create " + name + ": " + e);
			return null;
		}
	}

	private static void invokeNoArg(Object target, String method)
	{
		try
		{
			Method m = target.getClass().getMethod(method);
			m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target);
		}
		catch (NoSuchMethodException e)
		{
			// nothing to call
		}
		catch (IllegalAccessException e)
		{
			System.err.println("Cannot call " + target.getClass().getName() + "." + method + ": " + e);
		}
		catch (InvocationTargetException e)
		{
			System.err.println(target.getClass().getName() + "." + method + " failed: " + e.getCause());
			e.getCause().printStackTrace();
		}
	}

	private static void invokeWith(Object target, String method, Object arg)
	{
		for (Method m : target.getClass().getMethods())
		{
			if (m.getName().equals(method) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(arg))
			{
				try
				{
					m.invoke(target, arg);
				}
				catch (IllegalAccessException e)
				{
					System.err.println("Cannot call " + target.getClass().getName() + "." + method + ": " + e);
				}
				catch (InvocationTargetException e)
				{
					System.err.println(target.getClass().getName() + "." + method + " failed: " + e.getCause());
					e.getCause().printStackTrace();
				}
				return;
			}
		}
	}

	private static ClassLoader classLoader()
	{
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : ProgramLoader.class.getClassLoader();
	}

	// ---------------------------------------------------------------- reading

	public static Document parse(InputStream in) throws IOException
	{
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(false);
			f.setExpandEntityReferences(false);
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return f.newDocumentBuilder().parse(in);
		}
		catch (ParserConfigurationException | SAXException e)
		{
			throw new IOException("Cannot read the program: " + e.getMessage(), e);
		}
	}

	/** Applies the settings and the simulation table of the program to Program. */
	public static void applySettings(Document doc)
	{
		Element program = doc.getDocumentElement();
		for (Element e : children(program, "setting"))
		{
			Program.setSetting(e.getAttribute("name"), e.getAttribute("value"));
		}
		for (Element sim : children(program, "simulation"))
		{
			for (Element r : children(sim, "response"))
			{
				String link = r.hasAttribute("link") ? r.getAttribute("link") : "*";
				Program.addResponse(link, Program.parseHex(r.getAttribute("request")), Program.parseHex(r.getAttribute("response")));
			}
		}
	}

	/** Reads a program file: settings, simulation table and atom tree (in the current session). */
	public static GrFolder load(File file) throws IOException
	{
		try (InputStream in = new FileInputStream(file))
		{
			return load(in, file.getAbsoluteFile().toURI().toURL());
		}
	}

	/** Reads a program (e.g. a test resource): settings, simulation table and atom tree. */
	public static GrFolder load(InputStream in) throws IOException
	{
		return load(in, new URL("file:/program/program.xml"));
	}

	/**
	 * Reads a program: settings, simulation table and the atom tree, whose root folder becomes the
	 * repository of the session (getSession()); the atoms' URLs are documentUrl + "#path".
	 */
	public static GrFolder load(InputStream in, URL documentUrl) throws IOException
	{
		Document doc = parse(in);
		applySettings(doc);
		return buildTree(doc, documentUrl, getSession());
	}

	/** Builds the atom tree of the program under a new root folder, which becomes the session's repository. */
	public static GrFolder buildTree(Document doc, URL documentUrl, Session target) throws IOException
	{
		GrFolder root = new GrFolder(documentName(documentUrl));
		root.setBaseUrl(documentUrl);
		if (target instanceof AbstractSession)
		{
			AbstractSession s = (AbstractSession) target;
			try
			{
				s.setRoot(new URL(documentUrl, "."));
			}
			catch (MalformedURLException e)
			{
				throw new IOException(e);
			}
			s.setRepository(root);
		}
		else if (target != null)
		{
			root.setSession(target);
		}
		List<Object[]> pending = new ArrayList<>();
		for (Element e : children(doc.getDocumentElement(), "atom"))
		{
			build(e, root, pending);
		}
		for (Object[] p : pending)
		{
			GrAtom atom = (GrAtom) p[0];
			String property = (String) p[1];
			String text = (String) p[2];
			try
			{
				setProperty(root, atom, property, text);
			}
			catch (IllegalArgumentException e)
			{
				throw new IOException("Atom " + atom.getAtomPath() + ", " + property + "=\"" + text + "\": " + e.getMessage(), e);
			}
		}
		return root;
	}

	private static String documentName(URL url)
	{
		String p = url.getPath();
		int slash = p.lastIndexOf('/');
		String name = p.substring(slash + 1);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	private static void build(Element e, ContainerAtom parent, List<Object[]> pending) throws IOException
	{
		String className = e.getAttribute("class");
		GrAtom atom;
		try
		{
			Class<?> c = Class.forName(className, true, classLoader());
			atom = (GrAtom) c.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | ClassCastException | LinkageError e1)
		{
			throw new IOException("Cannot create atom of class \"" + className + "\": " + e1, e1);
		}
		if (e.hasAttribute("name"))
		{
			atom.setIdentifier(e.getAttribute("name"));
		}
		parent.addContent(atom);
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
		{
			Attr a = (Attr) attrs.item(i);
			if (!a.getName().equals("class") && !a.getName().equals("name"))
			{
				pending.add(new Object[] { atom, a.getName(), a.getValue() });
			}
		}
		List<Element> kids = children(e, "atom");
		if (!kids.isEmpty() && !(atom instanceof ContainerAtom))
		{
			throw new IOException("Atom " + atom.getAtomPath() + " (" + className + ") cannot have children");
		}
		for (Element k : kids)
		{
			build(k, (ContainerAtom) atom, pending);
		}
	}

	private static List<Element> children(Element parent, String tag)
	{
		List<Element> out = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && ((Element) n).getTagName().equals(tag))
			{
				out.add((Element) n);
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- properties

	/** Sets a property of an atom from a program text ("#path" = the atom at that path from root). */
	public static void setProperty(ContainerAtom root, GrAtom atom, String property, String text)
	{
		Object ref = null;
		boolean unresolved = false;
		if (text.startsWith("#"))
		{
			ref = find(root, text.substring(1));
			unresolved = ref == null;
		}
		PropertyDescriptor pd = descriptor(atom.getClass(), property);
		Method write = pd != null ? pd.getWriteMethod() : null;
		if (write != null)
		{
			Class<?> type = write.getParameterTypes()[0];
			if (unresolved && (type == Object.class || (pd instanceof ObjectPropertyDescriptor && ((ObjectPropertyDescriptor) pd).getReferenceClass() != null)))
			{
				throw new IllegalArgumentException("no atom at " + text);
			}
			Object value = ref != null ? ref : convert(text, type, pd);
			invoke(atom, write, value);
			return;
		}
		String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		List<Method> candidates = new ArrayList<>();
		for (Method m : atom.getClass().getMethods())
		{
			if (m.getName().equals(setter) && m.getParameterCount() == 1)
			{
				candidates.add(m);
			}
		}
		if (candidates.isEmpty())
		{
			throw new IllegalArgumentException("no property " + property + " in " + atom.getClass().getName());
		}
		if (ref != null)
		{
			for (Method m : candidates)
			{
				if (m.getParameterTypes()[0].isInstance(ref))
				{
					invoke(atom, m, ref);
					return;
				}
			}
			throw new IllegalArgumentException(setter + " does not take a " + ref.getClass().getName());
		}
		if (unresolved)
		{
			candidates.removeIf(m -> m.getParameterTypes()[0] == Object.class);
			if (candidates.isEmpty())
			{
				throw new IllegalArgumentException("no atom at " + text);
			}
		}
		candidates.sort((a, b) -> rank(a.getParameterTypes()[0]) - rank(b.getParameterTypes()[0]));
		IllegalArgumentException last = null;
		for (Method m : candidates)
		{
			try
			{
				Object value = convert(text, m.getParameterTypes()[0], null);
				invoke(atom, m, value);
				return;
			}
			catch (IllegalArgumentException e)
			{
				last = e;
			}
		}
		throw last;
	}

	private static int rank(Class<?> t)
	{
		if (t == String.class)
		{
			return 0;
		}
		if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class || t.isEnum())
		{
			return 1;
		}
		return t == Object.class ? 3 : 2;
	}

	private static PropertyDescriptor descriptor(Class<?> cls, String property)
	{
		try
		{
			return BeanUtilities.getPropertyDescriptor(cls, property);
		}
		catch (RuntimeException e)
		{
			// fall back to setters
			return null;
		}
	}

	private static void invoke(GrAtom atom, Method m, Object value)
	{
		try
		{
			m.setAccessible(true);
			m.invoke(atom, value);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalArgumentException(e.toString(), e);
		}
		catch (InvocationTargetException e)
		{
			throw new IllegalArgumentException(m.getName() + " failed: " + e.getCause(), e.getCause());
		}
	}

	/** Converts a program text to the type of a setter's parameter. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object convert(String text, Class<?> type, PropertyDescriptor pd)
	{
		String t = text.trim();
		try
		{
			if ((type == Object.class || pd instanceof EnumPropertyDescriptor || pd instanceof com.teradyne.ds.gradex.quantity.QuantityObjectPropertyDescriptor) && pd instanceof ObjectPropertyDescriptor)
			{
				Object v = ((ObjectPropertyDescriptor) pd).parseValue(text);
				if (type == Object.class || type.isInstance(v))
				{
					return v;
				}
				if (v instanceof Integer && (type == int.class || type == Integer.class))
				{
					return v;
				}
			}
			if (type == String.class || type == Object.class || type == CharSequence.class)
			{
				return text;
			}
			if (type == int.class || type == Integer.class)
			{
				return Integer.decode(t);
			}
			if (type == long.class || type == Long.class)
			{
				return Long.decode(t);
			}
			if (type == short.class || type == Short.class)
			{
				return Short.decode(t);
			}
			if (type == byte.class || type == Byte.class)
			{
				return Byte.decode(t);
			}
			if (type == boolean.class || type == Boolean.class)
			{
				if (!t.equalsIgnoreCase("true") && !t.equalsIgnoreCase("false"))
				{
					throw new IllegalArgumentException("not a boolean: " + text);
				}
				return Boolean.valueOf(t);
			}
			if (type == double.class || type == Double.class)
			{
				return Double.valueOf(t);
			}
			if (type == float.class || type == Float.class)
			{
				return Float.valueOf(t);
			}
			if (type == char.class || type == Character.class)
			{
				if (text.length() != 1)
				{
					throw new IllegalArgumentException("not one character: " + text);
				}
				return text.charAt(0);
			}
			if (type.isEnum())
			{
				for (Object c : type.getEnumConstants())
				{
					if (((Enum) c).name().equalsIgnoreCase(t))
					{
						return c;
					}
				}
				throw new IllegalArgumentException("no " + type.getSimpleName() + " named " + t);
			}
			if (type == File.class)
			{
				return new File(text);
			}
			if (type == byte[].class)
			{
				return Program.parseHex(text);
			}
			if (type == Class.class)
			{
				return Class.forName(t, true, classLoader());
			}
			if (type == Locale.class)
			{
				return Locale.forLanguageTag(t.replace('_', '-'));
			}
			if (type == java.awt.Color.class)
			{
				return java.awt.Color.decode(t);
			}
			if (type.isAssignableFrom(com.teradyne.ds.gradex.message.SimpleMessage.class))
			{
				// a message (e.g. MessageModel): the text as a message
				return new com.teradyne.ds.gradex.message.SimpleMessage(text);
			}
		}
		catch (NumberFormatException | ClassNotFoundException e)
		{
			throw new IllegalArgumentException("cannot convert \"" + text + "\" to " + type.getSimpleName(), e);
		}
		throw new IllegalArgumentException("cannot convert a text to " + type.getName());
	}

	// ---------------------------------------------------------------- finding and running

	/** @return the atom at the path from the root ("a/b/c"; a leading '#' or '/' is allowed), or null */
	public static GrAtom find(ContainerAtom root, String path)
	{
		String p = path;
		while (p.startsWith("#") || p.startsWith("/"))
		{
			p = p.substring(1);
		}
		return GrAtom.findByPath(root, p);
	}

	/** How a tactic run ended: with a result or with an exception event. */
	public static final class Outcome
	{
		private final TacticResult result;
		private final ExceptionEvent exception;

		Outcome(TacticResult result, ExceptionEvent exception)
		{
			this.result = result;
			this.exception = exception;
		}

		public TacticResult getResult()
		{
			return result;
		}

		public Exception getException()
		{
			return exception == null ? null : exception.getException();
		}

		public boolean isException()
		{
			return exception != null;
		}

		/** @return the result type's design name ("Pass", "Fail", "Default", "CAN", ...), or null after an exception */
		public String getResultName()
		{
			return result == null || result.getTacticResultType() == null ? null : result.getTacticResultType().getDesignName();
		}

		@Override
		public String toString()
		{
			return exception != null ? "exception: " + exception.getException() : "result: " + getResultName();
		}
	}

	/** Runs the tactic at the path with a new context of the session; see execute. */
	public static Outcome run(ContainerAtom root, String path)
	{
		GrAtom atom = find(root, path);
		if (!(atom instanceof TacticModel))
		{
			throw new IllegalArgumentException("No tactic at " + path + (atom == null ? "" : " (" + atom.getClass().getName() + ")"));
		}
		return execute((TacticModel) atom, newContext(atom.getSession()), 0);
	}

	/**
	 * @return a tactic context of the session whose presentation is the session's SwingPresentation
	 *         (a new one when the session has none; headless under java.awt.headless=true)
	 */
	public static TacticContext newContext(Session s)
	{
		Session target = s != null ? s : getSession();
		SwingPresentation p = null;
		if (target instanceof AbstractSession)
		{
			AbstractSession a = (AbstractSession) target;
			if (!(a.getPresentation() instanceof SwingPresentation))
			{
				a.setPresentation(new SwingPresentation(a));
			}
			p = (SwingPresentation) a.getPresentation();
		}
		else
		{
			p = new SwingPresentation(target);
		}
		SimpleTacticContext context = new SimpleTacticContext(target, p);
		p.setTacticContext(context);
		return context;
	}

	/**
	 * Executes the tactic on the work thread with the context as current context and waits for its
	 * listener's first call (timeoutMillis 0: no limit). A thrown exception counts as an exception event.
	 */
	public static Outcome execute(TacticModel tactic, TacticContext context, long timeoutMillis)
	{
		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<Outcome> outcome = new AtomicReference<>();
		TacticListener listener = new TacticListener()
		{
			@Override
			public void tacticComplete(TacticResult result)
			{
				if (outcome.compareAndSet(null, new Outcome(result, null)))
				{
					done.countDown();
				}
			}

			@Override
			public void tacticException(ExceptionEvent event)
			{
				if (outcome.compareAndSet(null, new Outcome(null, event)))
				{
					done.countDown();
				}
			}
		};
		WorkUtilities.getInstance().setCurrentTacticContext(context);
		WorkUtilities.runLater(() -> {
			try
			{
				tactic.execute(context, listener);
			}
			catch (Exception | LinkageError e)
			{
				listener.tacticException(new ExceptionEvent(tactic, e instanceof Exception ? (Exception) e : new IllegalStateException(e)));
			}
		});
		try
		{
			if (timeoutMillis > 0)
			{
				if (!done.await(timeoutMillis, TimeUnit.MILLISECONDS))
				{
					throw new IllegalStateException("Tactic did not end within " + timeoutMillis + " ms");
				}
			}
			else
			{
				done.await();
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Interrupted while waiting for the tactic", e);
		}
		return outcome.get();
	}

	// ---------------------------------------------------------------- output

	/** @return "path = value" for every value atom below the root, depth first, in order */
	public static List<String> valueLines(ContainerAtom root)
	{
		List<String> out = new ArrayList<>();
		for (GrAtom a : root.getAllDescendants())
		{
			if (a instanceof Value)
			{
				out.add(a.getAtomPath() + " = " + ValueFormat.formatAtom(a));
			}
		}
		return out;
	}
}

// Stand-in for the backend client: reads and writes business objects as the project does (JAXB for xmlBind types, Gson for json types) and names the answer file of a request.
package com.ixtatia.ascc.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ixtatia.ascc.exceptions.AsccException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchema;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A business object is XML when its class (or a superclass, or its package) carries JAXB
 * annotations or lives in an {@code xmlBind} package, JSON otherwise. XML elements come from the
 * class's {@code @XmlRootElement} or from an {@code @XmlElementDecl} of its package's
 * ObjectFactory, so a new DTO package needs nothing here.
 * <p>
 * A file may start with the line {@code #ascc <class name>} (the plain exchange form): it names the
 * business object that the rest of the file holds.
 */
public final class AsccCodec
{
	public static final String HEADER = "#ascc ";

	private static final Pattern VEHICLE = Pattern.compile("(fin|vin)(or(fin|vin))?", Pattern.CASE_INSENSITIVE);
	private static final Pattern VEHICLE_ID = Pattern.compile("vehicleId", Pattern.CASE_INSENSITIVE);
	private static final Pattern UNSAFE = Pattern.compile("[^A-Za-z0-9_.-]");
	private static final String DEFAULT = "##default";
	/** JSON dates (OffsetDateTime) are ISO-8601 texts, e.g. 2024-03-01T08:00:00+01:00. */
	private static final Gson GSON = new GsonBuilder().registerTypeAdapter(OffsetDateTime.class, new TypeAdapter<OffsetDateTime>()
	{
		@Override
		public void write(JsonWriter out, OffsetDateTime value) throws IOException
		{
			out.value(value.toString());
		}

		@Override
		public OffsetDateTime read(JsonReader in) throws IOException
		{
			try
			{
				return OffsetDateTime.parse(in.nextString());
			}
			catch (DateTimeParseException e)
			{
				throw new JsonSyntaxException(e);
			}
		}
	}.nullSafe()).create();
	private static final Map<List<Class<?>>, JAXBContext> CONTEXTS = new ConcurrentHashMap<>();

	private AsccCodec()
	{
	}

	public static boolean isXml(Class<?> type)
	{
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
		{
			if (c.isAnnotationPresent(XmlRootElement.class) || c.isAnnotationPresent(XmlType.class)
					|| c.isAnnotationPresent(XmlAccessorType.class)
					|| (c.getPackage() != null && c.getPackage().isAnnotationPresent(XmlSchema.class)))
			{
				return true;
			}
		}
		return type.getName().contains(".xmlBind.");
	}

	/** @return the service function a request class stands for: {@code XyzRequestBO} gives {@code Xyz} */
	public static String functionName(Class<?> requestType)
	{
		String name = requestType.getSimpleName();
		for (String suffix : new String[] { "RequestBO", "BO" })
		{
			if (name.endsWith(suffix) && name.length() > suffix.length())
			{
				return name.substring(0, name.length() - suffix.length());
			}
		}
		return name;
	}

	/** @return the last part of the request's package (the schema, e.g. zbl_191 or v2) */
	public static String schemaName(Class<?> type)
	{
		String pkg = type.getPackage() == null ? "" : type.getPackage().getName();
		return pkg.substring(pkg.lastIndexOf('.') + 1);
	}

	/**
	 * @return {@code XyzResponseBO} of the request's package (or of its enclosing class), else the
	 *         same without trailing digits of Xyz ({@code SendFeedback1RequestBO} is answered by
	 *         {@code SendFeedbackResponseBO}); null when there is none
	 */
	public static Class<?> responseClass(Class<?> requestType)
	{
		String function = functionName(requestType);
		String prefix = requestType.getName().substring(0, requestType.getName().length() - requestType.getSimpleName().length());
		Class<?> found = load(prefix + function + "ResponseBO", requestType);
		String shorter = function.replaceAll("[0-9]+$", "");
		if (found == null && !shorter.equals(function) && !shorter.isEmpty())
		{
			found = load(prefix + shorter + "ResponseBO", requestType);
		}
		return found;
	}

	/** @return the answer file's name: {@code <function>_<vehicle>.<xml|json>}, or {@code <function>.<ext>} without a vehicle */
	public static String fileName(String function, String vehicle, boolean xml)
	{
		String ext = xml ? ".xml" : ".json";
		if (vehicle == null)
		{
			return function + ext;
		}
		return function + "_" + UNSAFE.matcher(vehicle).replaceAll("_") + ext;
	}

	public static String write(Object bo) throws AsccException
	{
		return isXml(bo.getClass()) ? writeXml(bo) : GSON.toJson(bo);
	}

	/** @return the file with the {@code #ascc} line that names the object's class */
	public static String writeExchange(Object bo) throws AsccException
	{
		return HEADER + bo.getClass().getName() + "\n" + write(bo);
	}

	/** @return the class that an {@code #ascc} line names, or null when the text has none */
	public static String headerClass(String text)
	{
		if (!text.startsWith(HEADER))
		{
			return null;
		}
		int end = text.indexOf('\n');
		return (end < 0 ? text.substring(HEADER.length()) : text.substring(HEADER.length(), end)).trim();
	}

	/**
	 * @param strict XML only: the root element must be one that the type is declared for (so that a
	 *            file of another schema is refused)
	 */
	public static <X> X read(String text, Class<X> type, boolean strict) throws AsccException
	{
		String body = body(text);
		if (isXml(type))
		{
			return readXml(body, type, strict);
		}
		try
		{
			X bo = GSON.fromJson(body, type);
			if (bo == null)
			{
				throw new AsccException("ASCC: the answer is empty, no " + type.getName());
			}
			return bo;
		}
		catch (JsonParseException e)
		{
			throw new AsccException("ASCC: the answer does not read as " + type.getName() + ": " + e.getMessage(), e);
		}
	}

	/**
	 * @return the first FIN/VIN (field fin, vin, finOrVin, VINorFIN, ...) of a written request, else
	 *         its first vehicleId, else null
	 */
	public static String vehicle(String written, boolean xml)
	{
		try
		{
			JsonElement json = xml ? null : JsonParser.parseString(written);
			for (Pattern field : new Pattern[] { VEHICLE, VEHICLE_ID })
			{
				String found = xml ? vehicleXml(written, field) : vehicleJson(json, field);
				if (found != null)
				{
					return found;
				}
			}
			return null;
		}
		catch (XMLStreamException | JsonParseException e)
		{
			return null;
		}
	}

	private static String body(String text)
	{
		if (headerClass(text) == null)
		{
			return text;
		}
		int end = text.indexOf('\n');
		return end < 0 ? "" : text.substring(end + 1);
	}

	private static Class<?> load(String name, Class<?> near)
	{
		try
		{
			return Class.forName(name, true, near.getClassLoader());
		}
		catch (ClassNotFoundException | LinkageError e)
		{
			return null;
		}
	}

	private static Class<?> objectFactory(Class<?> type)
	{
		return type.getPackage() == null ? null : load(type.getPackage().getName() + ".ObjectFactory", type);
	}

	private static String writeXml(Object bo) throws AsccException
	{
		Class<?> type = bo.getClass();
		Class<?> factory = objectFactory(type);
		try
		{
			Object element = bo;
			JAXBContext context;
			if (rootElement(type) != null)
			{
				context = context(type);
			}
			else
			{
				Method create = factory == null ? null : elementFactory(factory, type);
				if (create != null)
				{
					element = create.invoke(factory.getDeclaredConstructor().newInstance(), bo);
					context = context(factory);
				}
				else
				{
					element = wrap(new QName(namespace(type, DEFAULT), decapitalize(type.getSimpleName())), type, bo);
					context = context(type);
				}
			}
			Marshaller marshaller = context.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			StringWriter out = new StringWriter();
			marshaller.marshal(element, out);
			return out.toString();
		}
		catch (JAXBException | ReflectiveOperationException e)
		{
			throw new AsccException("ASCC: cannot write " + type.getName() + ": " + e, e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <X> JAXBElement<X> wrap(QName name, Class<X> type, Object bo)
	{
		return new JAXBElement<X>(name, type, (X) bo);
	}

	private static <X> X readXml(String body, Class<X> type, boolean strict) throws AsccException
	{
		Class<?> factory = objectFactory(type);
		try
		{
			if (strict)
			{
				Set<QName> roots = rootNames(type, factory);
				QName root = root(body);
				if (!roots.isEmpty() && !roots.contains(root))
				{
					throw new AsccException("ASCC: the answer's root element " + root + " is not one of " + roots + " (" + type.getName() + ")");
				}
			}
			JAXBContext context = factory == null ? context(type) : context(type, factory);
			JAXBElement<X> element = context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(body)), type);
			return element.getValue();
		}
		catch (JAXBException | XMLStreamException e)
		{
			throw new AsccException("ASCC: the answer does not read as " + type.getName() + ": " + e, e);
		}
	}

	/** Building a context is slow, so each set of classes gets one, kept for later calls. */
	private static JAXBContext context(Class<?>... classes) throws JAXBException
	{
		List<Class<?>> key = Arrays.asList(classes);
		JAXBContext context = CONTEXTS.get(key);
		if (context == null)
		{
			context = JAXBContext.newInstance(classes);
			CONTEXTS.put(key, context);
		}
		return context;
	}

	private static XmlRootElement rootElement(Class<?> type)
	{
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
		{
			XmlRootElement root = c.getAnnotation(XmlRootElement.class);
			if (root != null)
			{
				return root;
			}
		}
		return null;
	}

	/** @return the ObjectFactory method that wraps the type in its element, the one with the closest parameter type */
	private static Method elementFactory(Class<?> factory, Class<?> type)
	{
		Method best = null;
		for (Method m : factory.getMethods())
		{
			if (m.isAnnotationPresent(XmlElementDecl.class) && !Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1
					&& m.getParameterTypes()[0].isAssignableFrom(type) && JAXBElement.class.isAssignableFrom(m.getReturnType())
					&& isGlobal(m.getAnnotation(XmlElementDecl.class))
					&& (best == null || best.getParameterTypes()[0].isAssignableFrom(m.getParameterTypes()[0])))
			{
				best = m;
			}
		}
		return best;
	}

	private static boolean isGlobal(XmlElementDecl decl)
	{
		return decl.scope() == XmlElementDecl.GLOBAL.class;
	}

	private static Set<QName> rootNames(Class<?> type, Class<?> factory)
	{
		Set<QName> names = new LinkedHashSet<>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
		{
			XmlRootElement root = c.getAnnotation(XmlRootElement.class);
			if (root != null)
			{
				String local = DEFAULT.equals(root.name()) ? decapitalize(c.getSimpleName()) : root.name();
				names.add(new QName(namespace(c, root.namespace()), local));
			}
		}
		if (factory != null)
		{
			for (Method m : factory.getMethods())
			{
				XmlElementDecl decl = m.getAnnotation(XmlElementDecl.class);
				if (decl != null && isGlobal(decl) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isAssignableFrom(type))
				{
					names.add(new QName(namespace(factory, decl.namespace()), decl.name()));
				}
			}
		}
		return names;
	}

	private static String namespace(Class<?> type, String declared)
	{
		if (!DEFAULT.equals(declared))
		{
			return declared;
		}
		XmlSchema schema = type.getPackage() == null ? null : type.getPackage().getAnnotation(XmlSchema.class);
		return schema == null ? "" : schema.namespace();
	}

	private static String decapitalize(String name)
	{
		return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	private static XMLInputFactory inputFactory()
	{
		XMLInputFactory f = XMLInputFactory.newFactory();
		f.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		return f;
	}

	private static QName root(String xml) throws XMLStreamException
	{
		XMLStreamReader r = inputFactory().createXMLStreamReader(new StringReader(xml));
		try
		{
			while (r.hasNext())
			{
				if (r.next() == XMLStreamConstants.START_ELEMENT)
				{
					return new QName(r.getNamespaceURI() == null ? "" : r.getNamespaceURI(), r.getLocalName());
				}
			}
			throw new XMLStreamException("no root element");
		}
		finally
		{
			r.close();
		}
	}

	private static String vehicleXml(String xml, Pattern field) throws XMLStreamException
	{
		XMLStreamReader r = inputFactory().createXMLStreamReader(new StringReader(xml));
		try
		{
			String name = null;
			StringBuilder text = new StringBuilder();
			while (r.hasNext())
			{
				int event = r.next();
				if (event == XMLStreamConstants.START_ELEMENT)
				{
					for (int i = 0; i < r.getAttributeCount(); i++)
					{
						if (field.matcher(r.getAttributeLocalName(i)).matches() && !r.getAttributeValue(i).isBlank())
						{
							return r.getAttributeValue(i).trim();
						}
					}
					name = r.getLocalName();
					text.setLength(0);
				}
				else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA)
				{
					text.append(r.getText());
				}
				else if (event == XMLStreamConstants.END_ELEMENT)
				{
					if (name != null && field.matcher(name).matches() && !text.toString().isBlank())
					{
						return text.toString().trim();
					}
					name = null;
				}
			}
			return null;
		}
		finally
		{
			r.close();
		}
	}

	private static String vehicleJson(JsonElement e, Pattern field)
	{
		if (e.isJsonObject())
		{
			JsonObject o = e.getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : o.entrySet())
			{
				JsonElement v = entry.getValue();
				if (field.matcher(entry.getKey()).matches() && v.isJsonPrimitive() && !v.getAsString().isBlank())
				{
					return v.getAsString().trim();
				}
			}
			for (Map.Entry<String, JsonElement> entry : o.entrySet())
			{
				String found = vehicleJson(entry.getValue(), field);
				if (found != null)
				{
					return found;
				}
			}
		}
		else if (e.isJsonArray())
		{
			for (JsonElement item : e.getAsJsonArray())
			{
				String found = vehicleJson(item, field);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}

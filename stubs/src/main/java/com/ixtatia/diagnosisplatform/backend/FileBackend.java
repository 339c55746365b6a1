// Stand-in for the HTTP backends: a small file server (the JDK's HTTP server on 127.0.0.1) that answers GET from a folder and keeps what POST sends there.
package com.ixtatia.diagnosisplatform.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /a/b answers the file DIR/a/b (404 when there is none). POST /a/b keeps what was sent in the
 * folder DIR/a/b: each part of a multipart/form-data body under its file name (a part without one
 * under its field name), any other body as post-1, post-2, ... It answers 200.
 * <p>
 * Start: {@code java -cp app/target/fusoko.jar com.ixtatia.diagnosisplatform.backend.FileBackend DIR PORT}
 * (port 0 picks a free one).
 */
public final class FileBackend implements AutoCloseable
{
	private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);
	private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

	private final Path dir;
	private final HttpServer server;
	private volatile Headers lastHeaders;

	private FileBackend(Path dir, HttpServer server)
	{
		this.dir = dir;
		this.server = server;
	}

	/** Starts a backend serving dir on 127.0.0.1:port (0: a free port). */
	public static FileBackend start(Path dir, int port) throws IOException
	{
		Path root = dir.toAbsolutePath().normalize();
		Files.createDirectories(root);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		FileBackend backend = new FileBackend(root, server);
		server.createContext("/", backend::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "FileBackend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return backend;
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	/** @return http://127.0.0.1:PORT */
	public String getUrl()
	{
		return "http://127.0.0.1:" + getPort();
	}

	public Path getDir()
	{
		return dir;
	}

	/** @return the request headers of the last request served (e.g. Authorization), or null */
	public Headers getLastHeaders()
	{
		return lastHeaders;
	}

	@Override
	public void close()
	{
		server.stop(0);
	}

	public static void main(String[] args) throws IOException, InterruptedException
	{
		if (args.length != 2)
		{
			System.err.println("usage: FileBackend DIR PORT");
			System.exit(2);
		}
		FileBackend backend = start(Paths.get(args[0]), Integer.parseInt(args[1]));
		System.out.println("FileBackend serving " + backend.getDir() + " on " + backend.getUrl());
		Thread.currentThread().join(); // serves until the process is ended
	}

	private void handle(HttpExchange ex) throws IOException
	{
		lastHeaders = ex.getRequestHeaders();
		try
		{
			Path target = resolve(ex.getRequestURI());
			String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
			if (target == null)
			{
				send(ex, 404, null);
			}
			else if (method.equals("GET"))
			{
				if (!Files.isRegularFile(target))
				{
					send(ex, 404, null);
					return;
				}
				ex.getResponseHeaders().set("Content-Type", contentType(target));
				send(ex, 200, Files.readAllBytes(target));
			}
			else if (method.equals("POST"))
			{
				byte[] body;
				try (InputStream in = ex.getRequestBody())
				{
					body = in.readAllBytes();
				}
				store(target, ex.getRequestHeaders().getFirst("Content-Type"), body);
				send(ex, 200, null);
			}
			else
			{
				send(ex, 405, null);
			}
		}
		catch (IOException | RuntimeException e)
		{
			System.err.println("FileBackend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
			send(ex, 500, null);
		}
		finally
		{
			ex.close();
		}
	}

	/** @return the path under dir for the request path, or null when it would leave dir */
	private Path resolve(URI uri)
	{
		String path = uri.getPath();
		Path target = dir.resolve(path == null ? "" : path.replaceFirst("^/+", "")).normalize();
		return target.startsWith(dir) ? target : null;
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException
	{
		if (body == null || body.length == 0)
		{
			ex.sendResponseHeaders(status, -1);
			return;
		}
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}

	private static String contentType(Path file)
	{
		String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
		if (name.endsWith(".json"))
		{
			return "application/json; charset=UTF-8";
		}
		if (name.endsWith(".xml"))
		{
			return "application/xml; charset=UTF-8";
		}
		if (name.endsWith(".txt") || name.endsWith(".csv") || name.endsWith(".log"))
		{
			return "text/plain; charset=UTF-8";
		}
		if (name.endsWith(".html") || name.endsWith(".htm"))
		{
			return "text/html; charset=UTF-8";
		}
		return "application/octet-stream";
	}

	private static void store(Path folder, String contentType, byte[] body) throws IOException
	{
		if (Files.isRegularFile(folder))
		{
			throw new IOException("a file is in the way: " + folder);
		}
		Files.createDirectories(folder);
		Matcher boundary = contentType == null ? null : BOUNDARY.matcher(contentType);
		if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") && boundary.find())
		{
			String b = boundary.group(1) != null ? boundary.group(1) : boundary.group(2);
			storeParts(folder, b, body);
			return;
		}
		int n = 1;
		while (Files.exists(folder.resolve("post-" + n)))
		{
			n++;
		}
		Files.write(folder.resolve("post-" + n), body);
	}

	/** Splits a multipart body (RFC 7578) at its boundary and writes each part to the folder. */
	private static void storeParts(Path folder, String boundary, byte[] body) throws IOException
	{
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0)
		{
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
			{
				break; // closing delimiter
			}
			int next = indexOf(body, delimiter, start);
			if (next < 0)
			{
				throw new IOException("multipart body without closing boundary");
			}
			// The part runs from after the delimiter's CRLF to before the CRLF that precedes the next one.
			int partStart = skipLineEnd(body, start);
			int partEnd = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
			storePart(folder, Arrays.copyOfRange(body, partStart, Math.max(partStart, partEnd)));
			pos = next;
		}
	}

	private static void storePart(Path folder, byte[] part) throws IOException
	{
		int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
		String headers = headerEnd < 0 ? "" : new String(part, 0, headerEnd, StandardCharsets.UTF_8);
		byte[] content = headerEnd < 0 ? part : Arrays.copyOfRange(part, headerEnd + 4, part.length);
		String name = null;
		for (String line : headers.split("\r\n"))
		{
			if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:"))
			{
				Matcher file = FILENAME.matcher(line);
				Matcher field = NAME.matcher(line);
				if (file.find() && !file.group(1).isEmpty())
				{
					name = file.group(1);
				}
				else if (field.find())
				{
					name = field.group(1);
				}
			}
		}
		// Only the last segment of a sent name is used, so a part cannot be written outside the folder.
		name = name == null ? "" : name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (name.isEmpty() || name.equals(".") || name.equals(".."))
		{
			name = "part";
		}
		Path tmp = Files.createTempFile(folder, ".upload", ".tmp");
		Files.write(tmp, content);
		Files.move(tmp, folder.resolve(name), StandardCopyOption.REPLACE_EXISTING);
	}

	private static int skipLineEnd(byte[] b, int i)
	{
		if (i < b.length && b[i] == '\r')
		{
			i++;
		}
		if (i < b.length && b[i] == '\n')
		{
			i++;
		}
		return i;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from)
	{
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++)
		{
			for (int j = 0; j < pattern.length; j++)
			{
				if (data[i + j] != pattern[j])
				{
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}

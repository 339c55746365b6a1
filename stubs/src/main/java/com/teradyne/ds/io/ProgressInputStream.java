// Stand-in for the host runtime (streams): an input stream that tells listeners how much of a
// known length has been read.
package com.teradyne.ds.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProgressInputStream extends FilterInputStream
{
	/** Told after each read: the total length (-1 unknown) and the bytes read so far; the answer is not used by the stream. */
	public interface ProgressListener
	{
		boolean progress(long contentLength, long bytesRead);
	}

	private final long contentLength;
	private long bytesRead;
	private final List<ProgressListener> listeners = new CopyOnWriteArrayList<>();

	public ProgressInputStream(InputStream in, long contentLength)
	{
		super(in);
		this.contentLength = contentLength;
	}

	public void addProgressListener(ProgressListener l)
	{
		listeners.add(l);
	}

	/** A listener that answers nothing (a lambda with a void body picks this form). */
	public interface ProgressObserver
	{
		void progress(long contentLength, long bytesRead);
	}

	public void addProgressListener(ProgressObserver l)
	{
		addProgressListener((contentLength, bytesRead) -> {
			l.progress(contentLength, bytesRead);
			return true;
		});
	}

	public void removeProgressListener(ProgressListener l)
	{
		listeners.remove(l);
	}

	@Override
	public int read() throws IOException
	{
		int b = super.read();
		if (b >= 0)
		{
			advance(1);
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = super.read(b, off, len);
		if (n > 0)
		{
			advance(n);
		}
		return n;
	}

	@Override
	public long skip(long n) throws IOException
	{
		long k = super.skip(n);
		if (k > 0)
		{
			advance(k);
		}
		return k;
	}

	private void advance(long n)
	{
		bytesRead += n;
		for (ProgressListener l : listeners)
		{
			l.progress(contentLength, bytesRead);
		}
	}
}

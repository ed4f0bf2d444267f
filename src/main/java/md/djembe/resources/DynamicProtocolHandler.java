/*
 * Lets a URL serve an in-memory string as its content. The handler holds the text and hands it to
 * each connection it opens, and that connection returns the text as UTF-8 bytes. No network or
 * file access takes place, so connect has nothing to do.
 */
package md.djembe.resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

public class DynamicProtocolHandler extends URLStreamHandler {

	private String content;

	public DynamicProtocolHandler(final String content) {
		this.content = content;
	}

	@Override
	protected URLConnection openConnection(final URL url) throws IOException {
		return new DynamicURLConnection(url, content);
	}

	private static final class DynamicURLConnection extends URLConnection {
		private String content;

		protected DynamicURLConnection(final URL url, final String content) {
			super(url);
			this.content = content;
		}

		@Override
		public InputStream getInputStream() throws IOException {
			if (content != null) {
				return new ByteArrayInputStream(
						content.getBytes(StandardCharsets.UTF_8));
			}
			// A null string yields a null stream rather than an empty one.
			return null;
		}

		@Override
		public void connect() throws IOException {
		}
	}
}

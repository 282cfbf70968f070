/*
 * Sends a bodyless POST to a fixed URL and reads the whole reply into a UTF-8 string; copy is the
 * stream pump the adapter also uses for icon downloads.
 */
package candy.Candy.Line;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class jifen_MyHttp {
	private String url;

	public jifen_MyHttp(String purl) {
		url = purl;
	}

	/**
	 * Posts to the URL and returns the response body, or null when the request fails.
	 */
	public String httpPost() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Closing the empty output stream sends the request with no body.
			conn.getOutputStream().close();
			// Any status but 200, like any exception, yields null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(conn.getInputStream(), out);
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** Copies in to out and closes both. */
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		// Reads 4 KB at a time until read reports no more bytes.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		out.close();
	}
}

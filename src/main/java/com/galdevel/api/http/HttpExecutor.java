/*
 * Sends an HTTP GET whose query string comes from Parameters.serialize(), applying the read and
 * connect timeouts, every header, and all cookies joined into one Cookie header. It reads the
 * whole body into memory and returns it with the charset named in the response Content-Type, or
 * UTF-8 when none is named.
 */
package com.galdevel.api.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends http GET requests built from {@link Parameters}
 *
 */
public class HttpExecutor {
	
	public static Response get(String url) throws IOException {
		return get(url, Parameters.me());
	}
	
	public static Response get(String url, Parameters p) throws IOException {
		// The serialized parameters are appended as they are, so they must carry their own leading
		// "?", as the tests' "?a=1&b=…" shows.
		HttpURLConnection connection = (HttpURLConnection) new URL(url + p.serialize()).openConnection();
		connection.setReadTimeout(p.getReadTimeout());
		connection.setConnectTimeout(p.getConnectTimeout());
		for (Map.Entry<String, String> e : p.getHeader().entrySet()) {
			connection.setRequestProperty(e.getKey(), e.getValue());
		}
		String cookie = "";
		for (Map.Entry<String, String> e : p.getCookies().entrySet()) {
			// Each cookie gets a "; " prefix, so cookies a=1 and b=2 build "; a=1; b=2".
			cookie += "; " + e.getKey() + "=" + e.getValue();
		}
		if (cookie.length() > 0) {
			// substring(2) drops the first "; " separator, giving "a=1; b=2".
			connection.setRequestProperty("Cookie", cookie.substring(2));
		}
		// HttpURLConnection throws IOException here for error statuses.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int length = in.read(buffer); length != -1; length = in.read(buffer)) {
			content.write(buffer, 0, length);
		}
		in.close();
		// String.valueOf turns a missing content type into "null", which holds no "charset=" and
		// so falls back to UTF-8.
		String contentType = String.valueOf(connection.getContentType());
		int index = contentType.toLowerCase().indexOf("charset=");
		// Adding 8 skips "charset=", so "text/plain; charset=ISO-8859-1" yields "ISO-8859-1".
		return new Response(content.toByteArray(), index == -1 ? "UTF-8" : contentType.substring(index + 8).trim());
	}
}

/*
 * Starts one local server before the tests that echoes the query, Cookie header and X-Name header,
 * followed by "é", all encoded in ISO-8859-1. The tests then check three things: query
 * serialization, that get sends all inputs and decodes them with the named charset, and the UTF-8
 * fallback.
 */
package com.galdevel.api.http;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Parameters, HttpExecutor and Response against a server echoing what it got
 *
 */
public class HttpExecutorTest {
	
	private static String url;
	
	@BeforeClass
	public static void start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			byte[] body = (query + "|" + exchange.getRequestHeaders().getFirst("Cookie") + "|" + exchange.getRequestHeaders().getFirst("X-Name") + "|é").getBytes("ISO-8859-1");
			// The charset is named only when a query is present, so the request without parameters
			// exercises the UTF-8 default.
			exchange.getResponseHeaders().set("Content-Type", query == null ? "text/plain" : "text/plain; charset=ISO-8859-1");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
	
	@Test
	public void serializeJoinsParametersAndLeavesOutNull() {
		// The null parameter is left out, the space becomes "+", and "&" and "é" are
		// percent-encoded, with é as its UTF-8 bytes %C3%A9.
		assertEquals("?a=1&b=2+%26%C3%A9", Parameters.me().param("a", 1).param("b", "2 &é").param("c", null).serialize());
	}
	
	@Test
	public void getSendsParametersCookiesAndHeaderAndDecodesNamedCharset() throws IOException {
		Parameters p = Parameters.me().param("a", 1).cookie("a", 1).cookie("b", 2).cookie("", 3).header("X-Name", "x").readTimeout(5000).connectTimeout(5000);
		// The cookie with an empty name does not appear in the expected "a=1; b=2".
		assertEquals("a=1|a=1; b=2|x|é", HttpExecutor.get(url, p).getContent());
	}
	
	@Test
	public void getWithoutParametersGivesExactBytesAndDecodesUtf8ByDefault() throws IOException {
		Response response = HttpExecutor.get(url);
		assertArrayEquals("null|null|null|é".getBytes("ISO-8859-1"), response.getContentByte());
		// é is the lone byte 0xE9, which is invalid UTF-8, so decoding it gives U+FFFD.
		assertEquals("null|null|null|\uFFFD", response.getContent());
	}
}

/*
 * Collects query parameters, cookies, headers and two timeouts for an HTTP request through chained
 * setters that each return the same instance. Values are stored as strings via String.valueOf.
 * serialize turns only the parameter map into a URL-encoded query string. The getters return the
 * live maps, so edits made through them show up in later calls to serialize.
 */
package com.galdevel.api.http;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The parameters class used for http request
 *
 */
public class Parameters {
	
	private Map<String, String> parameters;
	private Map<String, String> cookies;
	private Map<String, String> header;
	private int readTimeout;
	private int connectTimeout;
	
	/**
	 * Both timeouts start at 0 until set; the code that reads them decides what 0 means.
	 */
	public Parameters() {
		this.parameters = new HashMap<String, String>();
		this.cookies = new HashMap<String, String>();
		this.header = new HashMap<String, String>();
		this.readTimeout = 0;
		this.connectTimeout = 0;
	}
	
	public static Parameters me() {
		return new Parameters();
	}
	
	/**
	 * A null value is dropped rather than stored, so an earlier value under the same name stays in
	 * place.
	 */
	public Parameters param(String name, Object value) {
		if (value == null) {
			return this;
		}
		this.parameters.put(name, String.valueOf(value));
		return this;
	}
	
	public Parameters cookie(String name, Object value) {
		// Blank names are ignored, while a null value is kept as an empty string, unlike in param.
		if (name == null || name.trim().length() == 0) {
			return this;
		}
		if (value == null) {
			value = "";
		}
		this.cookies.put(name, String.valueOf(value));
		return this;
	}
	
	public Parameters header(String name, Object value) {
		if (name == null || name.trim().length() == 0) {
			return this;
		}
		if (value == null) {
			value = "";
		}
		this.header.put(name, String.valueOf(value));
		return this;
	}
	
	public Parameters readTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
		return this;
	}
	
	public int getReadTimeout() {
		return this.readTimeout;
	}
	
	public Parameters connectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
		return this;
	}
	
	public int getConnectTimeout() {
		return this.connectTimeout;
	}
	
	/**
	 * With no parameters this returns an empty string. Otherwise it returns "?" followed by
	 * encoded pairs joined with "&". The order follows HashMap iteration, so name=jane and age=123
	 * may come out as "?age=123&name=jane".
	 */
	public String serialize() {
		StringBuilder paramsSB = new StringBuilder();
		for (Map.Entry<String, String> e : parameters.entrySet()) {
			String key = e.getKey();
			String value = e.getValue();
			if (paramsSB.length() == 0) {
				paramsSB.append("?");
			} else {
				paramsSB.append("&");
			}
			paramsSB.append(URLEncoder.encode(key, UTF_8)).append("=").append(URLEncoder.encode(value, UTF_8));
		}
		return paramsSB.toString();
	}
	
	public Map<String, String> getParams() {
		return this.parameters;
	}
	
	public Map<String, String> getCookies() {
		return this.cookies;
	}
	
	public Map<String, String> getHeader() {
		return this.header;
	}
	
	public static void main(String[] args) {
		System.out.println(me().param("name", "jane").param("age", "123").serialize());
	}
}

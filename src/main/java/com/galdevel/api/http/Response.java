package com.galdevel.api.http;

import java.io.UnsupportedEncodingException;

/**
 * The response of an http request: its body and the charset it is written in
 *
 */
public class Response {
	
	private byte[] content;
	private String charset;
	
	public Response(byte[] content, String charset) {
		this.content = content;
		this.charset = charset;
	}
	
	/**
	 * An unknown charset name only fails here, not when the response is built.
	 */
	public String getContent() throws UnsupportedEncodingException {
		return new String(this.content, this.charset);
	}
	
	/**
	 * This is the stored array itself, not a copy.
	 */
	public byte[] getContentByte() {
		return this.content;
	}
}

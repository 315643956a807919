/*
 * Plain holder for one HTTP response: status code, body and error streams, any exception raised,
 * and content length.
 */
package com.prilaren.dfbbebfi.urlhttp;

import java.io.InputStream;

public class HttpResult {
	public int code;
	public InputStream inputStream;
	public InputStream errorStream;
    public Exception exception;
	
	public long contentLength;
}

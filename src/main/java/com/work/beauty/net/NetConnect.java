/*
 * Sends GET, form POST and multipart upload requests with HttpURLConnection and returns the
 * response body as text. Each public method builds the URL from API_PATH, opens it through open()
 * with shared timeouts and the optional cookie, writes any body, then reads the answer through
 * readBody, which also stores a new session cookie. The flag overloads set the instance field
 * session for the length of one call only, and both open and readBody read it. Any exception is
 * printed and turned into null.
 */
package com.work.beauty.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * Blocking HTTP calls to the app's server. Every path is relative to API_PATH; each call returns
 * the response body, or null when the request fails or the status is not 2xx.
 * Must not be called on the UI thread.
 */
public class NetConnect {
	/** Set once at start by NetApiLinkedUtil / BaseApplication, e.g. http://127.0.0.1:8080/v5/ */
	public static String API_PATH;

	/**
	 * This charset is used for the encoded parameters, for the multipart text and for decoding
	 * every response.
	 */
	private static final String CHARSET = "UTF-8";
	/**
	 * Connect waits 15 s and read waits 30 s; a timeout throws, and the call then returns null.
	 */
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;
	/** The session cookie: kept from the answers of the flagged calls and sent with them. */
	private static String cookie;
	/**
	 * This is true only during a flagged call. It decides whether the cookie is sent and whether a
	 * new one is kept.
	 */
	private boolean session;

	public String new_get(String path, Map<String, String> params) {
		String url = API_PATH + path;
		String query = encodeParams(params);
		if (query.length() > 0) {
			// A path that already has a query is extended with &, e.g. path a?x=1 with {y: 2}
			// gives a?x=1&y=2. With no non-null params the URL is left unchanged.
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			conn.setRequestMethod("GET");
			return readBody(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * The flag is passed only by the account and update calls: they carry the session cookie.
	 */
	public String new_get(String path, Map<String, String> params, boolean flag) {
		// The flag is cleared after the call, so the next unflagged call on this object neither
		// sends nor replaces the cookie.
		session = flag;
		String result = new_get(path, params);
		session = false;
		return result;
	}

	/** 表单提交 (application/x-www-form-urlencoded) */
	public String new_post(String path, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			byte[] body = encodeParams(params).getBytes(CHARSET);
			conn = open(API_PATH + path);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			// The exact byte length is known in advance, so the body goes out with a
			// Content-Length instead of in chunks.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			return readBody(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	public String new_post(String path, Map<String, String> params, boolean flag) {
		session = flag;
		String result = new_post(path, params);
		session = false;
		return result;
	}

	/**
	 * multipart/form-data: String values become fields, File values become file parts; null
	 * values are left out.
	 */
	public String new_upload(String path, Map<String, Object> params) {
		// The boundary is random so that it is unlikely to appear inside the file data.
		String boundary = "----beauty" + UUID.randomUUID().toString().replace("-", "");
		HttpURLConnection conn = null;
		try {
			conn = open(API_PATH + path);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Files are streamed without first adding up their sizes, so the total length is
			// unknown and chunked mode is used.
			conn.setChunkedStreamingMode(0);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					Object value = entry.getValue();
					if (value == null)
						continue;
					// Each part is written as a boundary line, its headers, a blank line, the
					// content, and then CRLF.
					out.write(("--" + boundary + "\r\n").getBytes(CHARSET));
					if (value instanceof File) {
						File file = (File) value;
						out.write(("Content-Disposition: form-data; name=\"" + entry.getKey()
								+ "\"; filename=\"" + file.getName() + "\"\r\n"
								+ "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
						InputStream in = new FileInputStream(file);
						byte[] buffer = new byte[8192];
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
						in.close();
					} else {
						out.write(("Content-Disposition: form-data; name=\"" + entry.getKey()
								+ "\"\r\n\r\n").getBytes(CHARSET));
						out.write(value.toString().getBytes(CHARSET));
					}
					out.write("\r\n".getBytes(CHARSET));
				}
			}
			// The closing boundary with a trailing -- ends the form; it is written even when no
			// parts were.
			out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
			out.close();
			return readBody(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	private HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		if (session && cookie != null)
			conn.setRequestProperty("Cookie", cookie);
		return conn;
	}

	/** 2xx gives the body as a UTF-8 string; anything else gives null. */
	private String readBody(HttpURLConnection conn) throws Exception {
		// Asking for the code sends the request. A non-2xx answer returns null before any body is
		// read or any cookie is kept.
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			return null;
		}
		if (session && conn.getHeaderField("Set-Cookie") != null)
			cookie = conn.getHeaderField("Set-Cookie").split(";")[0];
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		in.close();
		return new String(bos.toByteArray(), CHARSET);
	}

	private String encodeParams(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null)
			return "";
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() == null)
					continue;
				// & goes only between pairs, and a null value is skipped together with its key;
				// URLEncoder turns a space into +.
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(entry.getValue(), CHARSET));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}

/*
 * Holds an HTTP call, meaning URL, verb and a string-to-string body map, in final fields set only
 * through the nested Builder. A Builder starts as GET with no body. url() rejects null at once,
 * and build() rejects a builder whose url was never set, so each built Request has a non-null URL.
 * newBuilder() seeds a Builder from an existing Request so a changed copy can be made. The body
 * map reference is shared by both, not duplicated.
 */
package com.work.beauty.base.lib.net.http.framework;

import static com.work.beauty.base.lib.net.http.BeautyHttp.HTTP_METHOD.GET;
import static com.work.beauty.base.lib.net.http.BeautyHttp.HTTP_METHOD.POST;

import com.work.beauty.base.lib.net.http.BeautyHttp.HTTP_METHOD;

import java.util.HashMap;

public class Request {

	private final String url;
	private final HTTP_METHOD method;
	private final HashMap<String, String> body;

	public String getUrl() {
		return url;
	}

	public HTTP_METHOD getMethod() {
		return method;
	}

	public HashMap<String, String> getBody() {
		return body;
	}

	private Request(Builder builder) {
		this.url = builder.url;
		this.method = builder.method;
		this.body = builder.body;
	}

	public Builder newBuilder() {
		return new Builder(this);
	}

	public static class Builder {
		private String url;
		private HTTP_METHOD method;
		private HashMap<String, String> body;

		public Builder() {
			method = GET;
		}

		private Builder(Request request) {
			this.url = request.url;
			this.method = request.method;
			this.body = request.body;
		}

		public Builder url(String url) {
			if (url == null) {
				throw new IllegalArgumentException("url == null");
			}
			this.url = url;
			return this;
		}

		public Builder get(HashMap<String, String> body) {
			return method(GET, body);
		}

		public Builder post(HashMap<String, String> body) {
			return method(POST, body);
		}

		/**
		 * get() and post() set verb and body together, so a later call replaces both; for example
		 * post(b) then get(null) leaves GET with a null body.
		 */
		private Builder method(HTTP_METHOD method, HashMap<String, String> body) {
			this.method = method;
			this.body = body;
			return this;
		}

		public Request build() {
			if (url == null)
				throw new IllegalStateException("url == null");
			return new Request(this);
		}
	}
}

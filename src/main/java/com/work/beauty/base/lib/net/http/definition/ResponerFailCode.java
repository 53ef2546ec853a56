package com.work.beauty.base.lib.net.http.definition;

/**
 * Why a BeautyHttp request failed: ErrorString carries the server's notice as the message,
 * ErrorResponse means no usable answer came back.
 */
public class ResponerFailCode {
	/** 服务器返回了错误信息 (notice) */
	public static final int ErrorString = 1;
	/** 请求失败或没有返回数据 */
	public static final int ErrorResponse = 2;

	private int code;
	private String message;

	/**
	 * For ErrorString, message is the server's notice. For ErrorResponse, BeautyAsyncTask passes
	 * null.
	 */
	public ResponerFailCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}

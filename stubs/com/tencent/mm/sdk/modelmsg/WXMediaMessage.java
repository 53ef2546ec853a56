/*
 * Stand-in for the WeChat SDK's shared message: title, description, the web page and a
 * thumbnail (JPEG bytes).
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public WXWebpageObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}

/*
 * Stand-in for the Gotye IM SDK's image message: the picture's bytes, a thumbnail, and the
 * place the picture can be read from once stored (a local file path in the stand-in).
 */
package com.gotye.api.bean;

public class GotyeImageMessage extends GotyeMessage {
	private static final long serialVersionUID = 1L;

	private byte[] imageData;
	private byte[] thumbnailData;
	private String downloadUrl;

	public GotyeImageMessage(String messageID, long createTime, GotyeTargetable target, GotyeUser sender) {
		super(messageID, createTime, target, sender);
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public byte[] getThumbnailData() {
		return thumbnailData;
	}

	public void setThumbnailData(byte[] thumbnailData) {
		this.thumbnailData = thumbnailData;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}

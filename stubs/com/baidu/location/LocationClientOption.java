/*
 * Stand-in for the Baidu location SDK's request options; the stand-in uses the scan span (ms
 * between fixes; under 1000 means one fix only).
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	/**
	 * Only the scan span is read; the other options are ignored.
	 */
	private String coorType;
	private LocationMode locationMode;
	private boolean needAddress;
	private int scanSpan;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}
}

/*
 * Serializable holder of one app-update record: an integer version, the apk path, a description
 * and a display version name. Each field is read and written through a plain getter and setter.
 */
package com.work.beauty.other.update;

import java.io.Serializable;

/**
 * The "data" of info/softInfoXml/: version code, apk address, description and version name.
 */
public class UpdateInfo implements Serializable {
	/**
	 * A fixed serial id keeps stored instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * version is an integer code, while versionName is its display string.
	 */
	private int version;
	private String path;
	private String description;
	private String versionName;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}

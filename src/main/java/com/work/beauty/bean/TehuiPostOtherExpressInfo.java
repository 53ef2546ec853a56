/*
 * Holds one option as three Strings with plain accessors. relate_data is stored as raw text and
 * nothing here parses it, so any structure inside it is left to the reader.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * One delivery way of an order form (other.express).
 */
public class TehuiPostOtherExpressInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String relate_data;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelate_data() {
		return relate_data;
	}

	public void setRelate_data(String relate_data) {
		this.relate_data = relate_data;
	}
}

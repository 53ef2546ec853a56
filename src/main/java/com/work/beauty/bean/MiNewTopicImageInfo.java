package com.work.beauty.bean;

/**
 * One picture of a topic row (images).
 */
public class MiNewTopicImageInfo extends MiTopicImages {

	/**
	 * Adds no fields; its own version number guards only this class.
	 */
	private static final long serialVersionUID = 1L;
}

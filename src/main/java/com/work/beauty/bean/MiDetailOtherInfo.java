package com.work.beauty.bean;

/**
 * One picture of a topic (images of topic/view).
 */
public class MiDetailOtherInfo extends MiTopicImages {

	/**
	 * This class adds no members, so it behaves as MiTopicImages, but it still needs its own
	 * version id.
	 */
	private static final long serialVersionUID = 1L;
}

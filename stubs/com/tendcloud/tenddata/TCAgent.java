/*
 * Stand-in for the TalkingData analytics SDK: events are kept in memory, in order, and nothing
 * is sent. TCAgent.getEvents (test hook) returns the event ids recorded so far.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {
	private static List<String> events = new ArrayList<String>();

	public static void init(Context context) {
		// nothing to set up: events stay in memory
	}

	public static synchronized void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}
}

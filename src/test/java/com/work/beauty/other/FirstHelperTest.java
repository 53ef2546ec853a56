package com.work.beauty.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** H1: the launcher shows its first-run doors once, then skips straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirstHelperTest {

	@Test
	public void firstRunIsDoneOnceThenSkipped() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		final int[] runs = {0};
		FirstHelper.MyBusiness business = new FirstHelper.MyBusiness() {
			@Override
			public void onMyBusiness() {
				runs[0]++;
			}
		};
		// The first call with a key runs the business and returns true.
		assertTrue(new FirstHelper(activity).doMyBusiness(business, "first"));
		// A second call with the same key returns false and does not run the business.
		assertFalse(new FirstHelper(activity).doMyBusiness(business, "first"));
		// another key of the same screen is counted on its own
		assertTrue(new FirstHelper(activity).doMyBusiness(null, "city"));
		// The count of 1 shows that only the first call ran the business.
		assertEquals(1, runs[0]);
	}
}

package com.work.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.work.beauty.bean.MainListInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Start and home (JOBS.md H*). */
public class HomeTest extends AppTest {

	/** H1: the launcher passes on to the main screen, the splash ends and the feed comes from the server. */
	@Test
	public void openTheAppReachesTheHomeFeed() throws Exception {
		MainHolderActivity main = openApp();
		List<String> titles = new ArrayList<String>();
		for (MainListInfo row : main.mainFragment.listData) {
			titles.add(row.getTitle());
		}
		assertTrue(titles.toString(), titles.contains("瘦脸针限时特惠"));
		assertEquals(titles.size(), ((ListView) main.findViewById(R.id.lv)).getAdapter().getCount()
				- ((ListView) main.findViewById(R.id.lv)).getHeaderViewsCount()
				- ((ListView) main.findViewById(R.id.lv)).getFooterViewsCount());
		// a later run goes straight to the main screen
		Activity again = Robolectric.buildActivity(NewShowActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(MainHolderActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}

package com.work.beauty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app as a phone would, with the stand-in server on this
 * machine, and writes a screenshot of the home tab to target/start-screen.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		MainHolderActivity main = openApp();
		// scroll down the header to the feed's first rows, as a user would
		ListView lv = (ListView) main.findViewById(R.id.lv);
		// This puts the feed's first row, just past the header views, a third of the way down the
		// list.
		lv.setSelectionFromTop(lv.getHeaderViewsCount(), lv.getHeight() / 3);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			int frames;

			public Boolean call() {
				// The wait ends on the sixth call, giving the layout and images some rounds to
				// settle.
				return ++frames > 5;
			}
		});
		View decor = main.getWindow().getDecorView();
		// the splash's fade-out is over: drop the faded view a drawn frame would have dropped
		((ViewGroup) main.findViewById(R.id.decor)).clearDisappearingChildren();
		// The bitmap matches the decor view's size, so the screenshot covers the whole window.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/start-screen.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot of the home tab: " + file);
	}
}

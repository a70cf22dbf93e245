/*
 * Starts MainActivity through Robolectric's full setup, then idles the main looper for the chosen
 * seconds so that posted work and redraws run. Afterwards it draws the decor view into a bitmap
 * and saves it as target/screenshot.png.
 */
package sk.minotra.tinymedusa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher does, on the 240x320 screen of robolectric.properties, lets its
 * loop run for a few seconds (-Dseconds=N) and writes a screenshot: mvn test -Dtest=StartApp
 */
@RunWith(MidpTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Long.getLong reads the system property "seconds" and falls back to 3. Idling runs what
		// the main looper has posted in that span, such as the invalidations that repaint posts.
		ShadowLooper.idleMainLooper(Long.getLong("seconds", 3), java.util.concurrent.TimeUnit.SECONDS);
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File file = new File("target", "screenshot.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}
}

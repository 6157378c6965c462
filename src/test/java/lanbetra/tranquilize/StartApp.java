/*
 * Launches MainActivity as the launcher would, with every track faked as one second long. It
 * prints the title, track name, mode text and whether a track plays, then renders the window with
 * native graphics into a PNG.
 */
package lanbetra.tranquilize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the launcher does, in Robolectric: mvn test -Dtest=StartApp. Prints what the
 * main screen shows and saves it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// each placeholder tone lasts one second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		System.out.println("title:   " + activity.getTitle());
		System.out.println("track:   " + text(activity, R.id.musicnametext));
		System.out.println("mode:    " + text(activity, R.id.modetext));
		System.out.println("playing: " + activity.currentMediaPlayer.isPlaying());

		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so this depends on setup() having laid out
		// the window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, so a target folder must exist
		// there.
		File file = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen:  " + file.getAbsolutePath());
	}

	private static CharSequence text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}
}

/*
 * Idles 100 simulated ms so the launched screen can lay out and load, then collects its visible
 * texts with AppTest.texts. It draws the decor view into an ARGB_8888 bitmap and saves that as
 * PNG.
 */
package mcc.news.radio.radioScanner;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as the device's launcher does (AppTest starts the stand-in directory and
 * launches ScannerRadioTab by its launcher intent), prints the texts that its screen shows and
 * writes its window to target/screen.png. Run: mvn test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {
	@Test
	public void launch() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View window = app.getWindow().getDecorView();
		System.out.println("The screen shows: " + texts(window));
		// The window's laid-out size sets the bitmap's size; a zero width or height makes
		// createBitmap throw.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is relative to the working directory, and the target directory must already
		// exist; PNG is lossless, so quality 100 is only passed through.
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window written to target/screen.png");
	}
}

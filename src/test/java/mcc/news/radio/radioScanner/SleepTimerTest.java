/*
 * Sets the sleep timer from the playing page and checks that empty, too large and zero minutes are
 * refused. It then lets a two-minute countdown tick and cuts it short to see it close the app. A
 * temporary SecurityManager turns System.exit into the Exit exception, so the test process lives
 * through the close.
 */
package mcc.news.radio.radioScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

public class SleepTimerTest extends AppTest {
	/** Stands for the end of the process, which System.exit would bring. */
	static class Exit extends SecurityException {
	}

	@Test
	@SuppressWarnings({ "deprecation", "removal" })
	public void minutesCountDownOnPlayingAndZeroClosesTheApp() throws Exception {
		PlayingT1 player = playFeed(0, 0, 0);
		player.findViewById(23).performClick();
		idle();
		current(current(app)).findViewById(22).performClick();
		idle();
		PlayingT4 timer = (PlayingT4) current(current(app));
		// 99999999999 is larger than an int can hold and must be refused like empty and 0. The
		// timer page stays on top each time.
		for (String refused : new String[] { "", "99999999999", "0" }) {
			timer.timeInput.setText(refused);
			timer.findViewById(21).performClick();
			assertTrue(current(current(app)) == timer);
		}
		assertEquals("Please input the number zero ", ShadowToast.getTextOfLatestToast());
		timer.timeInput.setText("2");
		timer.findViewById(21).performClick();
		idle();
		assertTrue(current(current(app)) == player);
		assertEquals(View.VISIBLE, player.sleepView.getVisibility());
		try {
			// The countdown must have ticked from 02:00 into 01:5x before the end is forced.
			waitFor("the countdown", () -> player.sleepView.getText().toString().startsWith("01:5"));
			SecurityManager before = System.getSecurityManager();
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(Permission perm) {
				}

				@Override
				public void checkExit(int status) {
					throw new Exit();
				}
			});
			try {
				// recLen is set to 1 so the countdown ends soon. waitFor is never satisfied, so
				// only Exit leaves this block.
				ScannerRadioTab.recLen = 1;
				waitFor("the end", () -> false);
				fail("the app went on");
			} catch (Exit expected) {
				assertEquals("00:00", player.sleepView.getText().toString());
				assertTrue(app.isFinishing());
			} finally {
				// The earlier manager comes back whether or not the exit came.
				System.setSecurityManager(before);
			}
		} finally {
			// The countdown runs as long as the process; this one goes on to other tests.
			player.mt.stop();
		}
	}
}

/*
 * Draws its own text on each frame, shifting it one pixel left per redraw while scrolling is on;
 * init must run again after the text changes, since the loop's length comes from the measured text
 * width.
 */
package mcc.news.radio.radioScanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The title bar's station name: once started, the text runs from right to left across the view
 * and comes back in from the right, in a loop.
 */
public class AutoScrollTextView extends TextView {
	private float textLength, viewWidth, step;
	private boolean isStarting = false;

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Measures the current text against the view's width, or the window's before layout, and
	 * puts the text back at the left edge.
	 */
	public void init(WindowManager windowManager) {
		textLength = getPaint().measureText(getText().toString());
		viewWidth = getWidth() > 0 ? getWidth() : windowManager.getDefaultDisplay().getWidth();
		// The text is drawn at x = viewWidth - step, so this puts it at x 0; step then counts up
		// and wraps at viewWidth + textLength. With width 300 and text 100, step 399 draws at x
		// -99, just off the left, and step 0 then draws at x 300, just off the right.
		step = viewWidth;
	}

	public void startScroll() {
		isStarting = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		getPaint().setColor(getCurrentTextColor());
		// ascent is negative, so this centres the baseline: height 40, ascent -12 and descent 4
		// give y 24.
		float y = (getHeight() - getPaint().ascent() - getPaint().descent()) / 2;
		canvas.drawText(getText().toString(), viewWidth - step, y, getPaint());
		if (isStarting) {
			// Calling invalidate inside onDraw asks for the next frame, so the loop runs while
			// isStarting holds; nothing in this class clears it.
			step = (step + 1) % (viewWidth + textLength);
			invalidate();
		}
	}
}

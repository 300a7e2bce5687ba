/*
 * Always reporting focus lets the marquee scroll in pages and lists where the view never actually
 * takes focus.
 */
package mcc.news.radio.radioScanner;

import android.content.Context;
import android.widget.TextView;

/** A title whose marquee runs without focus: it reports itself focused. */
public class MarqueeTextView extends TextView {
	public MarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}

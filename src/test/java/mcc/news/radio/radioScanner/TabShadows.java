/*
 * Host, Spec, Tabs and Group add no methods, so the framework's own code for those classes runs.
 * Any reroutes getParent and finish for every activity, and Sandbox answers one static check with
 * false.
 */
package mcc.news.radio.radioScanner;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own shadows of these only record calls; these let the framework's TabHost,
 * TabActivity and ActivityGroup code run for real.
 */
public class TabShadows {
	/**
	 * ShadowActivity keeps a parent of its own and finishes in place; as in the framework, an
	 * embedded activity's parent is the group that started it, and finishing it finishes that.
	 */
	@Implements(Activity.class)
	public static class Any extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			// mParent is the framework's own field, set when an activity is embedded and null for
			// a top-level one.
			return ReflectionHelpers.getField(realActivity, "mParent");
		}

		@Implementation
		protected void finish() {
			// An embedded activity's finish goes to its parent's finishFromChild, so the group
			// decides. A top-level one finishes through ShadowActivity.
			if (getParent() != null) {
				getParent().finishFromChild(realActivity);
			} else {
				super.finish();
			}
		}
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Any {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends Any {
	}

	/** On SDK 35 LocalActivityManager asks this with a null context. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class Sandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so no intent is taken for a sandbox activity and the null context is
			// never used.
			return false;
		}
	}
}

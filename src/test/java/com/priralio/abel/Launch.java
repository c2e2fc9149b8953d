/*
 * Runs the app as a launcher would and prints each visible non-empty text on each screen and in
 * each new dialog, following the screens that open by themselves.
 */
package com.priralio.abel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the host's part. It resolves the LAUNCHER from the manifest, starts it, prints
 * the texts on its screen and in its dialogs, then follows each screen that it opens by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Limited to the app's package, so only its own launcher activity can match.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		int dialogs = 0;
		// Stops when a screen starts nothing or after ten screens, so screens that open each other
		// in a loop cannot run forever.
		for (int screens = 0; intent != null && screens < 10; screens++) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			Activity activity = Robolectric.buildActivity(
					Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
			System.out.println("== " + info.activityInfo.name);
			print(activity.getWindow().getDecorView(), "");
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			// dialogs carries over between screens, so each shown dialog is printed only once,
			// under the screen that opened it.
			for (; dialogs < shown.size(); dialogs++) {
				print(shown.get(dialogs).getWindow().getDecorView(), "[dialog] ");
			}
			// Consumes the screen's started intent; null ends the walk.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private static void print(View view, String prefix) {
		// A hidden view is skipped along with all its children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(prefix + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), prefix);
			}
		}
	}
}

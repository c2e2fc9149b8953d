package com.priralio.abel;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Test helpers: follow the app's own intents through the manifest and drive the main looper. */
final class Screens {
	private Screens() {
	}

	/** The activity that the manifest resolves the intent to. */
	static Class<? extends Activity> target(Intent intent) throws ClassNotFoundException {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		assertNotNull("nothing takes " + intent, info);
		return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
	}

	/** The screen that the activity started last, resolved through the manifest. */
	static Class<? extends Activity> started(Activity activity) throws ClassNotFoundException {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return target(intent);
	}

	/** Starts the screen that the action resolves to; the looper is not idled, as clocks never stop. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(String action) throws ClassNotFoundException {
		Intent intent = new Intent(action);
		return (T) Robolectric.buildActivity(target(intent), intent).create().start().postCreate(null).resume().get();
	}

	/** Opens options on a fresh install and waits until its task has loaded the question bank. */
	static COptions loadBank() throws Exception {
		COptions options = open("com.priralio.abel.COPTIONS");
		CountDownLatch loaded = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
		assertTrue(loaded.await(60, SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		return options;
	}

	/** Runs the main looper one message at a time until the condition holds. */
	static void stepUntil(BooleanSupplier condition) {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		}
		assertTrue(condition.getAsBoolean());
	}

	static String read(String file) throws IOException {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(RuntimeEnvironment.getApplication().openFileInput(file)))) {
			return reader.readLine();
		}
	}

	static void write(String file, String text) throws IOException {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(file, 0)) {
			out.write(text.getBytes());
		}
	}
}

/*
 * Checks the manifest against the code: each action the app starts resolves to its activity, the
 * launcher is the licence splash, and the plain splash opens options. started() and target()
 * resolve intents through the manifest, so a wrong filter fails here.
 */
package com.priralio.abel;

import static com.priralio.abel.Screens.started;
import static com.priralio.abel.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

	@Test
	public void everyActionThatTheCodeStartsResolvesToItsActivity() throws Exception {
		// Action suffixes and the activity each must reach; the package name is put in front of
		// each.
		Object[][] actions = { { "COPTIONS", COptions.class }, { "CATEGORY", Category.class },
				{ "MAINACTIVITY", MainActivity.class }, { "CEXAM", CExam.class }, { "CMESSAGE", CMessage.class },
				{ "CEXAMRESULT", CExamResult.class }, { "CHISTORY", CHistory.class }, { "CSETTING", CSetting.class },
				{ "CMANUAL", CManual.class }, { "ABOUT", About.class }, { "CABOUTABEL", CAboutAbel.class },
				{ "CADVERT", CAdvert.class }, { "CPHONENO", CPhoneNo.class } };
		for (Object[] action : actions) {
			assertEquals(action[1], target(new Intent("com.priralio.abel." + action[0])));
		}
	}

	@Test
	public void licenceSplashOpensRegistrationWithoutAnAcceptedKey() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.priralio.abel");
		// The launcher entry is CSplash2.
		assertEquals(CSplash2.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0).activityInfo.name);
		assertEquals(CPhoneNo.class, started(Robolectric.buildActivity(CSplash2.class, launch).setup().get()));

		// 12345, the key registration rejects, still leads to registration.
		Screens.write("eureka.txt", "12345");
		assertEquals(CPhoneNo.class, started(Robolectric.buildActivity(CSplash2.class, launch).setup().get()));
	}

	@Test
	public void splashOpensOptionsAfterTwoSeconds() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertNull(shadowOf(splash).peekNextStartedActivity());
		// The delay runs on real time here, so the loop sleeps up to 50 × 100 ms = 5 s for options
		// to be started.
		for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(COptions.class, started(splash));
	}
}

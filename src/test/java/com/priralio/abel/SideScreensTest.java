/*
 * Covers the side screens: history with its records and reset dialogs, settings validation and its
 * effect on the next exam, the manual and about texts, the full-page advert, the book, and the
 * options menus. The records and settings are written as app files before a screen opens, and the
 * checks read those files back afterwards. reset() clicks a button, answers the dialog and idles
 * the looper, so the screen has updated before the assertions run.
 */
package com.priralio.abel;

import static com.priralio.abel.Screens.open;
import static com.priralio.abel.Screens.read;
import static com.priralio.abel.Screens.started;
import static com.priralio.abel.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int image(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** Clicks a reset button and answers its question: "yes" is the dialog's negative button. */
	private static void reset(CHistory history, int button, boolean yes) {
		history.findViewById(button).performClick();
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(yes ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void historyShowsTheRecordsAndEachResetAsksFirst() throws Exception {
		// Category records are cat/9/(20 × cat), so category 2 gets 2/9/40.
		write("exercise.txt", "7/12");
		for (int cat = 1; cat <= 5; cat++) {
			write("lastExeQ" + cat + ".txt", cat + "/9/" + (20 * cat));
		}
		write("exam.txt", "40/50,45/50");
		write("doneexam.txt", "3,8,13");
		CHistory history = Robolectric.buildActivity(CHistory.class).setup().get();
		assertEquals("7/12", text(history, R.id.txtAllrec));
		int[] records = { R.id.txtSignrec, R.id.txtTeckrec, R.id.txtDriverec, R.id.txtBehavRec, R.id.txtOtherrec };
		for (int cat = 1; cat <= 5; cat++) {
			// History shows the first two fields of each category record.
			assertEquals(cat + "/9", text(history, records[cat - 1]));
		}
		assertEquals("40/50,45/50", text(history, R.id.txtExamrec));

		// Declining leaves both the screen and the file unchanged.
		reset(history, R.id.btnResetTech, false);
		assertEquals("2/9", text(history, R.id.txtTeckrec));
		assertEquals("2/9/40", read("lastExeQ2.txt"));

		// Resetting all shows 0/0 but writes "/" to exercise.txt.
		reset(history, R.id.btnResetAll, true);
		assertEquals("0/0", text(history, R.id.txtAllrec));
		assertEquals("/", read("exercise.txt"));
		reset(history, R.id.btnResetSign, true);
		assertEquals("0/0", text(history, R.id.txtSignrec));
		// Resetting a category writes just 0 to its file.
		assertEquals("0", read("lastExeQ1.txt"));
		reset(history, R.id.btnResetExam, true);
		assertEquals("0/0", text(history, R.id.txtExamrec));
		// After an exam reset, readLine finds no line in either file and returns null.
		assertNull(read("exam.txt"));
		assertNull(read("doneexam.txt"));
	}

	@Test
	public void settingsCheckEachValueAndTheNextExamUsesWhatIsSaved() throws Exception {
		// Loads the bank so settings.txt holds 50/40 and options is ready for the exam button.
		COptions options = Screens.loadBank();
		CSetting setting = open("com.priralio.abel.CSETTING");
		assertEquals("50", text(setting, R.id.txtExamQno));
		assertEquals("40", text(setting, R.id.txtExamTime));
		// Four bad pairs: empty count, count 5, empty time, time 101.
		String[][] mistakes = { { "", "30" }, { "5", "30" }, { "20", "" }, { "20", "101" } };
		Set<String> messages = new HashSet<>();
		for (String[] mistake : mistakes) {
			((TextView) setting.findViewById(R.id.txtExamQno)).setText(mistake[0]);
			((TextView) setting.findViewById(R.id.txtExamTime)).setText(mistake[1]);
			setting.findViewById(R.id.btnSaveSettings).performClick();
			messages.add(text(setting, R.id.lblmsg));
			assertEquals("50/40", read("settings.txt"));
		}
		// Each bad pair gives its own message, and none of them changes settings.txt.
		assertEquals(4, messages.size());

		((TextView) setting.findViewById(R.id.txtExamQno)).setText("20");
		((TextView) setting.findViewById(R.id.txtExamTime)).setText("30");
		setting.findViewById(R.id.btnSaveSettings).performClick();
		assertEquals("20/30", read("settings.txt"));
		// A valid pair is saved and gets a further message.
		assertEquals("\u1270\u1240\ufffd?\u1327\ufffd?", text(setting, R.id.lblmsg));

		options.findViewById(R.id.btnexam).performClick();
		assertEquals(CExam.class, started(options));
		CExam exam = open("com.priralio.abel.CEXAM");
		// The next exam's header reflects the saved 20 questions, showing 20 and 11.
		assertTrue(text(exam, R.id.txtcat).startsWith("\u1208 20 \u1325\u12eb\u1244\u12c8\u127d 11 "));
	}

	@Test
	public void manualAndAboutScreensShowTheirTexts() throws Exception {
		// Each screen's text begins with its own fixed opening.
		assertTrue(text(open("com.priralio.abel.CMANUAL"), R.id.txtabout).startsWith("\u12ed\u1205 \u12a0\u1355\u120a\u12ac\u123d\u1295"));
		assertTrue(text(open("com.priralio.abel.ABOUT"), R.id.txtabout).startsWith("ሳሙኤል ተፈራ"));
		assertTrue(text(open("com.priralio.abel.CABOUTABEL"), R.id.txtabout).startsWith("እኔ ዮናስ በቀለ"));
	}

	@Test
	public void theFullPageAdvertShowsItsImageAndCloses() throws Exception {
		// Index 3 selects pagead_3 as the advert's background.
		ClsVar.curfullimgidx = 3;
		CAdvert advert = Robolectric.buildActivity(CAdvert.class, new Intent("com.priralio.abel.CADVERT")).setup().get();
		assertEquals(R.drawable.pagead_3, image(advert.findViewById(R.id.adlo).getBackground()));
		assertFalse(advert.isFinishing());
		// The advert closes itself within 5 s of real time.
		for (int i = 0; i < 50 && !advert.isFinishing(); i++) {
			Thread.sleep(100);
		}
		assertTrue(advert.isFinishing());
		// Pausing the advert also finishes it.
		assertTrue(Robolectric.buildActivity(CAdvert.class).setup().pause().get().isFinishing());
	}

	@Test
	public void theBookOpensOnItsFirstPageAndSwitchesChapters() throws Exception {
		// The book opens on meg_1 and shows an advert dialog; Prev on the first page stays there.
		CBook book = Robolectric.buildActivity(CBook.class).setup().get();
		ImageView page = book.findViewById(R.id.con);
		assertEquals(R.drawable.meg_1, image(page.getDrawable()));
		Dialog advert = ShadowDialog.getLatestDialog();
		assertTrue(advert.isShowing());
		book.findViewById(R.id.prev).performClick();
		assertEquals(R.drawable.meg_1, image(page.getDrawable()));

		// Each menu item jumps to the first page of its chapter.
		Menu menu = new RoboMenu(book);
		book.onCreateOptionsMenu(menu);
		int[] items = { R.id.sign, R.id.intro, R.id.charac, R.id.drive, R.id.tech };
		int[] pages = { R.drawable.mil_1, R.drawable.meg_1, R.drawable.bah_1, R.drawable.ane_1, R.drawable.tec_1 };
		for (int i = 0; i < items.length; i++) {
			book.onOptionsItemSelected(menu.findItem(items[i]));
			assertEquals(pages[i], image(page.getDrawable()));
		}

		// The first tap starts a chooser for a PDF viewer.
		book.findViewById(R.id.nxt).performClick();
		Intent chooser = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		// With activity checking on, nothing resolves the chooser, and the next tap shows a
		// different dialog instead.
		shadowOf(book.getApplication()).checkActivities(true);
		book.findViewById(R.id.nxt).performClick();
		Dialog status = ShadowDialog.getLatestDialog();
		assertTrue(status != advert && status.isShowing());
	}

	@Test
	public void theMenusOpenTheScreensTheyName() throws Exception {
		// Items and the screens they must start share an index.
		int[] items = { R.id.manual, R.id.missetting, R.id.history, R.id.about, R.id.aboutabel };
		Class<?>[] screens = { CManual.class, CSetting.class, CHistory.class, About.class, CAboutAbel.class };
		// Options, category, practice and review each carry the same options menu.
		Activity[] activities = { Screens.loadBank(), open("com.priralio.abel.CATEGORY"),
				open("com.priralio.abel.MAINACTIVITY"), open("com.priralio.abel.CEXAMRESULT") };
		for (Activity activity : activities) {
			// Clears what the screen started while opening, so started() sees only the menu's
			// intent.
			shadowOf(activity).clearNextStartedActivities();
			Menu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			for (int i = 0; i < items.length; i++) {
				// the review's menu handles manual, settings and about only
				if (!(activity instanceof CExamResult && (items[i] == R.id.history || items[i] == R.id.aboutabel))) {
					activity.onOptionsItemSelected(menu.findItem(items[i]));
					assertEquals(screens[i], started(activity));
				}
			}
		}
	}
}

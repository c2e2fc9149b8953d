/*
 * Checks the options screen loading the question bank, the category menu and the practice screen
 * (MainActivity): its scoring, the progress files it writes, resuming, and its adverts. BANK
 * splits the same source text the app loads, so its records can be compared with the database rows
 * and the questions shown. exercise() sets ClsVar.cat before opening, because the practice screen
 * reads the category from there when it opens.
 */
package com.priralio.abel;

import static com.priralio.abel.Screens.loadBank;
import static com.priralio.abel.Screens.open;
import static com.priralio.abel.Screens.read;
import static com.priralio.abel.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {
	/**
	 * One bank record per '#'-separated part; a record's first '@' field is its question text.
	 */
	private static final String[] BANK = new Question().q.split("#");

	private static int color(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static String text(MainActivity exercise, int id) {
		return ((TextView) exercise.findViewById(id)).getText().toString();
	}

	private static int image(ImageView view) {
		// The drawable resource the image was created from, for comparing with R.drawable ids.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static MainActivity exercise(String cat) throws Exception {
		ClsVar.cat = cat;
		return open("com.priralio.abel.MAINACTIVITY");
	}

	@Test
	public void freshOptionsLoadsTheBankWritesSettingsAndWelcomes() throws Exception {
		COptions options = loadBank();
		// The bank becomes one row per record in tblQuestions of QuestionDb.
		SQLiteDatabase db = options.openOrCreateDatabase("QuestionDb", 0, null);
		Cursor rows = db.rawQuery("Select * from tblQuestions", null);
		assertEquals(BANK.length, rows.getCount());
		rows.close();
		// A fresh install writes the default settings: 50 questions, 40 minutes.
		assertEquals("50/40", read("settings.txt"));
		Dialog welcome = ShadowDialog.getLatestDialog();
		// Once loading is done, the latest dialog is a welcome dialog that is still showing, not
		// the progress dialog.
		assertFalse(welcome instanceof ProgressDialog);
		assertTrue(welcome.isShowing());

		options.findViewById(R.id.btnexercice).performClick();
		assertEquals(Category.class, started(options));
		options.findViewById(R.id.btnexam).performClick();
		assertEquals(CExam.class, started(options));
	}

	@Test
	public void eachCategoryButtonOpensTheExerciseWithItsCategory() throws Exception {
		Category category = open("com.priralio.abel.CATEGORY");
		// The category screen starts the full-page advert as it opens.
		assertEquals(CAdvert.class, started(category));
		int[] buttons = { R.id.btnAll, R.id.btnSign, R.id.btnTech, R.id.btnDrive, R.id.btnBehav, R.id.btnOther };
		// The all-questions button uses category 10; the other five use 1 to 5 in button order.
		String[] cats = { "10", "1", "2", "3", "4", "5" };
		for (int i = 0; i < buttons.length; i++) {
			category.findViewById(buttons[i]).performClick();
			assertEquals(cats[i], ClsVar.cat);
			assertEquals(MainActivity.class, started(category));
		}
	}

	@Test
	public void onlyTheFirstTapScoresAndProgressIsSaved() throws Exception {
		loadBank();
		MainActivity exercise = exercise("1");
		// Category 1 starts at the first bank record, numbered "1. ", with drawable one as its
		// sign.
		assertEquals("1. " + BANK[0].split("@")[0], text(exercise, R.id.txtq));
		assertEquals(R.drawable.one, image((ImageView) exercise.findViewById(R.id.sign)));
		assertEquals(1, exercise.corans);

		// A right first tap turns the choice green and scores 1 of 1.
		exercise.findViewById(R.id.r1).performClick();
		assertEquals(Color.rgb(0, 192, 0), color(exercise.findViewById(R.id.r1)));
		assertEquals("ትክክል...(1/1)", text(exercise, R.id.txtans));

		exercise.findViewById(R.id.btnNext).performClick();
		assertEquals(2, exercise.corans);
		// A wrong tap marks the tapped choice dark red and the right one green; the later tap on
		// r2 leaves the score at 1/2, so only the first tap counts.
		exercise.findViewById(R.id.r1).performClick();
		assertEquals(Color.rgb(139, 0, 0), color(exercise.findViewById(R.id.r1)));
		assertEquals(Color.rgb(0, 192, 0), color(exercise.findViewById(R.id.r2)));
		assertEquals("ተሳስተዋል መልሱ 2 ነው(1/2)", text(exercise, R.id.txtans));
		exercise.findViewById(R.id.r2).performClick();
		assertEquals("ተሳስተዋል መልሱ 2 ነው(1/2)", text(exercise, R.id.txtans));

		// lastExeQ1.txt keeps right/asked/last question number for category 1; exercise.txt keeps
		// right/asked across all categories.
		assertEquals("1/2/2", read("lastExeQ1.txt"));
		assertEquals("1/2", read("exercise.txt"));
	}

	@Test
	public void aReopenedCategoryResumesAndAFinishedOneFallsBackToAll() throws Exception {
		loadBank();
		// A saved last number of 25 resumes the category at question 26.
		Screens.write("lastExeQ1.txt", "0/0/25");
		MainActivity exercise = exercise("1");
		assertEquals("26", exercise.lqno);
		// Question 26 shows only two choices.
		assertEquals(View.INVISIBLE, exercise.findViewById(R.id.r3).getVisibility());
		assertEquals(View.INVISIBLE, exercise.findViewById(R.id.r4).getVisibility());
		exercise.findViewById(R.id.r1).performClick();
		exercise.findViewById(R.id.btnNext).performClick();
		// Next after question 26 leaves the choices unclickable, so 26 is the category's last
		// question.
		assertFalse(exercise.findViewById(R.id.r1).isClickable());

		Screens.write("lastExeQ1.txt", "0/0/26");
		// With 26 recorded the category is finished, so the screen falls back to all questions,
		// past number 26 and with the all-questions title.
		MainActivity fallback = exercise("1");
		assertTrue(Integer.parseInt(fallback.lqno) > 26);
		assertTrue(fallback.titl.startsWith("ሁሉንም አይነት ጥያቄወች"));
	}

	@Test
	public void nextCyclesTheAdvertsAndBackAsksFirst() throws Exception {
		loadBank();
		MainActivity exercise = exercise("10");
		// Opening the practice screen starts the full-page advert.
		assertEquals(CAdvert.class, started(exercise));
		exercise.findViewById(R.id.btnNext).performClick();
		// One Next switches the banner to advert_2.
		assertEquals(R.drawable.advert_2, image((ImageView) exercise.findViewById(R.id.adv)));
		// The seventh Next in all starts the full-page advert again, and its index is now 2.
		for (int i = 1; i < 7; i++) {
			exercise.findViewById(R.id.btnNext).performClick();
		}
		assertEquals(CAdvert.class, started(exercise));
		assertEquals(2, ClsVar.curfullimgidx);

		// Back asks first; only the negative button closes the screen.
		exercise.onBackPressed();
		assertFalse(exercise.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.stepUntil(exercise::isFinishing);
	}
}

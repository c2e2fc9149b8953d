/*
 * Drives the exam screen the way a user does and checks what it records: marks kept in ClsVar, the
 * exam.txt and doneexam.txt files, the result message, the review screen, skip limits, the timer,
 * the back dialog and key registration. exam() opens the exam from options once the bank is
 * loaded, answer() clicks a right or wrong choice per question, and follow() builds whatever
 * screen the last one started, carrying its intent. App files live on through a test, so a second
 * exam in the same test sees what the first one saved.
 */
package com.priralio.abel;

import static com.priralio.abel.Screens.loadBank;
import static com.priralio.abel.Screens.open;
import static com.priralio.abel.Screens.read;
import static com.priralio.abel.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {
	/**
	 * Choice buttons indexed by answer number minus one, so answer 3 is r3.
	 */
	private static final int[] CHOICES = { R.id.r1, R.id.r2, R.id.r3, R.id.r4 };
	/**
	 * The review screen's choice views, indexed the same way as CHOICES.
	 */
	private static final int[] REVIEWED = { R.id.rr1, R.id.rr2, R.id.rr3, R.id.rr4 };
	/**
	 * The backgrounds that mark the right answer (GREEN) and a wrongly given one (DARK_RED), as
	 * the assertions below expect.
	 */
	private static final int GREEN = Color.rgb(0, 192, 0), DARK_RED = Color.rgb(139, 0, 0);

	/** Opens the exam from options, as a user does, after options has loaded the bank. */
	private static CExam exam() throws Exception {
		// open() builds CExam straight from its action rather than from this click's intent; the
		// click only has to run after options has written settings and loaded the bank.
		loadBank().findViewById(R.id.btnexam).performClick();
		CExam exam = open("com.priralio.abel.CEXAM");
		// Opening the exam first starts the full-page advert.
		assertEquals(CAdvert.class, started(exam));
		return exam;
	}

	/** Answers n questions, rightly where right holds for the question's index; returns their Ids. */
	private static List<String> answer(CExam exam, int n, IntPredicate right) {
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			// The Id is taken before the click because the click moves the exam on to its next
			// question.
			ids.add(exam.curq);
			// A wrong choice is any other number: 1 when the answer is not 1, otherwise 2; for
			// example corans 3 gives 1 and corans 1 gives 2.
			int choice = right.test(i) ? exam.corans : exam.corans == 1 ? 2 : 1;
			exam.findViewById(CHOICES[choice - 1]).performClick();
		}
		return ids;
	}

	/** Builds the screen that the activity started, with the intent that it started. */
	private static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
		// getNextStartedActivity consumes the intent, so each started screen can be followed once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected, Screens.target(intent));
		// The screen is built with the very intent it was started with, so any extras reach it.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int color(Activity activity, int id) {
		// Throws ClassCastException unless the view's background is a plain colour.
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void anExamIsMarkedSavedAndItsQuestionsLeftOutOfTheNext() throws Exception {
		CExam exam = exam();
		// The header begins with a fixed text containing 50 and 34 under the default 50/40
		// settings.
		assertTrue(text(exam, R.id.txtcat).startsWith("\u1208 50 \u1325\u12eb\u1244\u12c8\u127d 34 "));
		// The first 40 questions are answered right and the last 10 wrong.
		List<String> solved = answer(exam, 50, i -> i < 40);

		// mark1 is right over asked; mark scales it to 100, so 40/50 becomes 80/100.
		assertEquals("40/50", ClsVar.mark1);
		assertEquals("80/100", ClsVar.mark);
		assertEquals("\u12a0\ufffd?\ufffd?\ufffd\u12cb\ufffd?", ClsVar.info);
		assertEquals("40/50", read("exam.txt"));
		// doneexam.txt holds the comma-separated Ids of every question asked; both sides are sets,
		// so order does not matter.
		assertEquals(new HashSet<>(solved), new HashSet<>(Arrays.asList(read("doneexam.txt").split(","))));
		// The 50th answer ends the exam by itself.
		assertTrue(exam.isFinishing());

		CMessage message = follow(exam, CMessage.class);
		assertEquals("80/100", text(message, R.id.txtMark));
		assertEquals("40/50", text(message, R.id.txtMark1));
		message.findViewById(R.id.btnOk).performClick();
		// OK on the message returns to options.
		assertEquals(COptions.class, started(message));

		CExam next = exam();
		// The next exam again draws 50 questions, and none of them is one the first exam asked.
		assertEquals(50, next.c.getCount());
		for (next.c.moveToFirst(); !next.c.isAfterLast(); next.c.moveToNext()) {
			assertFalse(solved.contains(next.c.getString(0)));
		}
		answer(next, 50, i -> true);
		// A later mark is appended to exam.txt after a comma.
		assertEquals("40/50,50/50", read("exam.txt"));
	}

	@Test
	public void theReviewShowsEachAnswerAndStepsRound() throws Exception {
		CExam exam = exam();
		// Only question 1 is answered wrongly, since i > 0 fails just for i = 0.
		answer(exam, 50, i -> i > 0);
		CMessage message = follow(exam, CMessage.class);
		// Forward on the message opens the review, which starts at question 1.
		message.findViewById(R.id.btnForward).performClick();
		CExamResult review = follow(message, CExamResult.class);

		// urans is stored as text, so it is parsed before being compared with corans.
		int right = review.corans, given = Integer.parseInt(review.urans);
		assertNotEquals(right, given);
		assertEquals(GREEN, color(review, REVIEWED[right - 1]));
		assertEquals(DARK_RED, color(review, REVIEWED[given - 1]));
		// The answer line names both the right and the given number, each between spaces.
		assertTrue(text(review, R.id.rtxtans).contains(" " + right + " ")
				&& text(review, R.id.rtxtans).contains(" " + given + " "));

		// Question 2 was answered right, so urans equals corans and only the green mark shows.
		review.findViewById(R.id.rbtnnext).performClick();
		assertTrue(text(review, R.id.rtxtq).startsWith("2. "));
		assertEquals(GREEN, color(review, REVIEWED[review.corans - 1]));
		assertEquals(String.valueOf(review.corans), review.urans);
		// 49 more steps from question 2 pass question 50 and wrap round: 2 + 49 = 51 lands on 1.
		for (int i = 2; i <= 50; i++) {
			review.findViewById(R.id.rbtnnext).performClick();
		}
		assertTrue(text(review, R.id.rtxtq).startsWith("1. "));
		// Back on question 1 stays at 1 instead of wrapping to 50.
		review.findViewById(R.id.rbtnback).performClick();
		assertTrue(text(review, R.id.rtxtq).startsWith("1. "));

		review.findViewById(R.id.rbtnclose).performClick();
		assertEquals(COptions.class, started(review));
	}

	@Test
	public void skippedQuestionsComeBackAtTheEndAndSkipsAreLimited() throws Exception {
		CExam exam = exam();
		List<String> skipped = new ArrayList<>();
		// btnShow skips the current question; the 24 skipped Ids are kept to check their return
		// later.
		for (int i = 0; i < 24; i++) {
			skipped.add(exam.curq);
			exam.findViewById(R.id.btnShow).performClick();
		}
		// Skipped questions are not counted: after 24 skips qcntr is still 0 and the shown
		// question is numbered 1.
		assertEquals(0, exam.qcntr);
		assertTrue(text(exam, R.id.txtq).startsWith("1. "));
		String shown = exam.curq;
		// A 25th skip is refused, and the same question stays on screen.
		exam.findViewById(R.id.btnShow).performClick();
		assertEquals(shown, exam.curq);

		// 26 answered plus 24 skipped uses up 50 questions, so the next one shown comes from the
		// skipped ones.
		answer(exam, 26, i -> true);
		assertTrue(skipped.contains(exam.curq));
		shown = exam.curq;
		// Skipping is refused while skipped questions are being asked again.
		exam.findViewById(R.id.btnShow).performClick();
		assertEquals(shown, exam.curq);
		// The last 24 answers cover exactly the skipped Ids, and all 50 are right.
		assertEquals(new HashSet<>(skipped), new HashSet<>(answer(exam, 24, i -> true)));
		assertEquals("50/50", ClsVar.mark1);

		// Settings of 10/40 give a ten-question exam; opening by action skips options.
		Screens.write("settings.txt", "10/40");
		CExam last = open("com.priralio.abel.CEXAM");
		last.findViewById(R.id.btnShow).performClick();
		answer(last, 8, i -> true);
		last.findViewById(R.id.btnShow).performClick();
		// The second skip leaves isjumped at 1, and two more answers complete the ten questions
		// with all of them right.
		assertEquals(1, last.isjumped);
		answer(last, 2, i -> true);
		assertEquals("10/10", ClsVar.mark1);
	}

	@Test
	@Config(instrumentedPackages = "com.priralio.abel")
	public void theClockEndsTheExamWithTheAnswersSoFar() throws Exception {
		CExam exam = exam();
		answer(exam, 3, i -> true);
		// 35 minutes on the shadow clock is enough for the exam's timer to end it; stepUntil then
		// runs the posted work one message at a time.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(35));
		Screens.stepUntil(exam::isFinishing);
		// The mark counts only the three answers given, out of all 50 questions.
		assertEquals("3/50", ClsVar.mark1);
		assertEquals("\u12c8\u12f5\u1240\u12cb\ufffd?", ClsVar.info);
		assertEquals(CMessage.class, started(exam));
	}

	@Test
	public void backAsksBeforeLeavingTheExam() throws Exception {
		CExam exam = exam();
		// Back only shows a dialog; the exam keeps running until the negative button confirms
		// leaving.
		exam.onBackPressed();
		assertFalse(exam.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.stepUntil(exam::isFinishing);
	}

	@Test
	public void registrationAnswersAnEmptyAndAWrongKeyAndSavesNothing() throws Exception {
		CPhoneNo registration = Robolectric.buildActivity(CPhoneNo.class).setup().get();
		// The shown serial ends in -701.
		assertTrue(text(registration, R.id.serial).endsWith("-701"));
		// Saving with an empty key and then with the wrong key 12345 gives two different messages,
		// leaves the start button hidden and creates no eureka.txt.
		registration.findViewById(R.id.btnsavekey).performClick();
		assertEquals("\u12a5\u1263\u12ad\u12ce \ufffd?\ufffd?\ufffd?? \u12eb\u1235\u1308\u1261", text(registration, R.id.lblmsg));
		((TextView) registration.findViewById(R.id.key)).setText("12345");
		registration.findViewById(R.id.btnsavekey).performClick();
		assertEquals("\u12e8\u1270\u1233\u1233\u1270 \ufffd?\ufffd?\ufffd?? ", text(registration, R.id.lblmsg));
		assertEquals(View.INVISIBLE, registration.findViewById(R.id.btnStart).getVisibility());
		assertFalse(registration.getFileStreamPath("eureka.txt").exists());
	}
}

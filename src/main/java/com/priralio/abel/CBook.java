/*
 * Pages through a picture book stored as drawables named prefix_number, such as meg_1 to meg_5,
 * and also opens a PDF. The prefix and imgcntr fields hold the current section and page, and
 * showImageDialog(String) loads that name into the shared img view. The options menu switches
 * prefix and resets the page to 1, showing an advert dialog first. The nxt button sends an
 * ACTION_VIEW intent for a cached PDF through a chooser and falls back to a notice dialog.
 */
package com.priralio.abel;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/*
 * The structure of each book is as follows meg_1 meg_2 meg_3 ... meg_5 The same is true
 * for mil, bah, tec, ane
 */
public class CBook extends Activity {
	/**
	 * Used when no installed activity can handle the PDF chooser intent.
	 */
	public void showDialog() {
		Dialog d = new Dialog(this);
		d.setTitle("Status");
		TextView tv = new TextView(this);
		tv.setText("Please Install Adobe acrobat reader");
		d.setContentView(tv);
		d.show();
	}

	/**
	 * Resolves the drawable by name at runtime, so an unknown name yields id 0; for example,
	 * prefix tec with page 2 looks up tec_2.
	 */
	public void showImageDialog(String nm) {
		Resources res = getResources();
		int id = res.getIdentifier(nm, "drawable", getPackageName());
		// img must already be assigned in onCreate before this runs.
		img.setImageResource(id);
	}

	File fc;
	int maxpg = 1;
	/**
	 * Page numbers are 1-based and are appended after an underscore to the prefix.
	 */
	public int imgcntr = 1; // starts the first index of pic for each category
	public String prefix = "meg";// default
	ImageView img;

	@Override
	protected void onCreate(Bundle bundle) {
		try {
			super.onCreate(bundle);
			setContentView(R.layout.book);
			Button prev = (Button) findViewById(R.id.prev);
			Button nxt = (Button) findViewById(R.id.nxt);
			img = (ImageView) findViewById(R.id.con);
			// This call comes after img is assigned, because showImageDialog(String) writes into
			// that field.
			showImageDialog(prefix + "_" + imgcntr);
			maxpg = 5;
			prev.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Going back from page 1 gives 0, which is reset to 1, so page 1 is the lower
					// bound.
					imgcntr--;
					if (imgcntr == 0)
						imgcntr = 1;
					showImageDialog(prefix + "_" + imgcntr);
				}
			});
			nxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The PDF is read from the app cache directory under a fixed name and passed
					// as a file URI with the PDF mime type.
					fc = new File(getCacheDir(), "bahiri.pdf");
					File fil = new File(fc.getAbsolutePath());
					Intent intnt = new Intent(Intent.ACTION_VIEW);
					intnt.setDataAndType(Uri.fromFile(fil), "application/pdf");
					// With NO_HISTORY the viewer is kept off the back stack once the user leaves
					// it.
					intnt.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					// The chooser lets the user pick a viewer, and if none exists the resulting
					// ActivityNotFoundException shows the notice.
					Intent intnt2 = Intent.createChooser(intnt, "Open file");
					try {
						startActivity(intnt2);
					} catch (ActivityNotFoundException e) {
						showDialog();
					}

				}
			});
			// Shows the advert dialog on top of the first page at startup.
			showImageDialog();

		} catch (Exception xcp) {
			showDialog(xcp.getMessage() + fc.getAbsolutePath());
		}
	}

	/**
	 * Works like showDialog() but displays the caller's text; onCreate uses it for exceptions.
	 */
	public void showDialog(String message) {
		Dialog d = new Dialog(this);
		d.setTitle("Status");
		TextView tv = new TextView(this);
		tv.setText(message);
		d.setContentView(tv);
		d.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu lmenu) {
		super.onCreateOptionsMenu(lmenu);
		MenuInflater mif = getMenuInflater();
		mif.inflate(R.menu.lmenu, lmenu);
		return true;
	}

	/**
	 * Uses a new local ImageView that shadows the img field, so the book page underneath stays
	 * unchanged; the advert drawable name is fixed.
	 */
	public void showImageDialog() {
		int id;
		Dialog d = new Dialog(this);
		d.setTitle("ማስታወቂያ");
		ImageView img = new ImageView(this);
		Resources res = getResources();
		id = res.getIdentifier("a_1_dreamhouse", "drawable", getPackageName());
		img.setImageResource(id);
		d.setContentView(img);
		d.show();
	}

	/**
	 * Each menu id selects a section prefix and restarts at page 1, showing the advert before the
	 * page; for example, R.id.tech loads tec_1.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			case R.id.sign:
				prefix = "mil";
				imgcntr = 1;
				maxpg = 5;
				showImageDialog(); // ads
				showImageDialog(prefix + "_" + imgcntr);

				break;
			case R.id.intro:
				prefix = "meg";
				imgcntr = 1;
				maxpg = 5;
				showImageDialog(); // ads
				showImageDialog(prefix + "_" + imgcntr);
				break;
			case R.id.charac:
				prefix = "bah";
				imgcntr = 1;
				maxpg = 5;
				showImageDialog(); // ads
				showImageDialog(prefix + "_" + imgcntr);
				break;
			case R.id.drive:
				prefix = "ane";
				imgcntr = 1;
				maxpg = 5;
				showImageDialog(); // ads
				showImageDialog(prefix + "_" + imgcntr);
				break;
			case R.id.tech:
				prefix = "tec";
				imgcntr = 1;
				maxpg = 5;
				showImageDialog(); // ads
				showImageDialog(prefix + "_" + imgcntr);

				break;

			}

		// Returns false for every item, including the ones handled above.
		return false;

	}

}

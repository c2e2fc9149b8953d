/*
 * Shows a full-screen image briefly and then closes itself. onCreate looks up, by name at runtime,
 * a drawable named pagead_ plus ClsVar.curfullimgidx and sets it as the layout background, then
 * starts a thread that sleeps two seconds and calls finish. onPause also finishes, so leaving the
 * screen ends it early.
 */
package com.priralio.abel;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;

public class CAdvert extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int id;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advert);
		llo = (LinearLayout) findViewById(R.id.adlo);
		Resources res = getResources();
		String nm = "pagead_" + ClsVar.curfullimgidx;
		// getIdentifier returns 0 when no drawable has the built name; for example, index 3 looks
		// up pagead_3.
		id = res.getIdentifier(nm, "drawable", getPackageName());
		llo.setBackgroundResource(id);
		// close the advert after two seconds
		Thread timer = new Thread() {
			@Override
			public void run() {
				try {
					sleep(2000);
					CAdvert.this.finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		timer.start();
	}

	LinearLayout llo;
	int noOfFullPageAdds = 8;
	int startimgno = -1;

	public void showImageDialog() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause means this screen is never shown again after the user leaves it.
		finish();
	}
}

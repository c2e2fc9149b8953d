/*
 * Displays a second static text screen the same way: onCreate sets the aboutabel layout, looks up
 * the view with id txtabout in it and assigns a constant multi-line string.
 */
package com.priralio.abel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CAboutAbel extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutabel);
		// The txtabout id must exist inside the aboutabel layout, because findViewById returns
		// null otherwise and setText would then throw.
		TextView txtabout = (TextView) findViewById(R.id.txtabout);
		String strabout = "እኔ ዮናስ በቀለ የኦሜጋ የሶፍትዌር ማበልጸጊያ ድርጅት ባለቤትና ስራ አስኪያጅ ነኝ። \n"
				+ "ከሶስት አመት በፊት ጀምሬ ለአሽከርካሪወች ማሰልጠኛ ተቋማት መለማመጃና መፈተኛ የሚሆን በአይነቱ ልዩ የሆነና ዘርፈ ብዙ አገልግሎት ያለው ሶፍትዌር አዘጋጅቼ በመሸጥ በደሴ ከተማ በአብዛኛዎቹ ተቋማት ውስጥ አገልግሎት ላይ እየዋለ ይገኛል።\n"
				+ "ከዚህ በመነሳትም በሳሙኤል የአሽከርካሪወች ማሰልጠኛ ተቋም ጥያቄ መሰረት ይህን የሞባይል ሶፍትዌር አዘጋጅቻለሁ። \n"
				+ "በዚህ አጋጣሚ አቶ ሳሙኤል ተፈራን ፣ አቶ ዳንኤል ተፈራን፣ለማመስገን እፈልጋለሁ።\n"
				+ "ስ/ቁ   +251000000005\n"
				+ "      +251000000006\n"
				+ "ኢ.ሜይል developer@software.example ";

		txtabout.setText(strabout);
	}

}

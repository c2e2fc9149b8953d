/*
 * Shows a fixed block of text on one screen: onCreate inflates the about layout, finds its text
 * view and sets it to a constant string built from concatenated lines.
 */
package com.priralio.abel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class About extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		TextView txtabout = (TextView) findViewById(R.id.txtabout);
		// The literal is joined from constant pieces, and each \n starts a new line in the
		// TextView, so edits must keep those separators where breaks are wanted.
		String strabout = 
				"ሳሙኤል ተፈራ የአሽከርካሪወች ማሰልጠኛ ተቋም ከተመሰረተ  ጊዜ ጀምሮ በርካታ አሽከርካሪወችን በጥራት አሰልጥኖ አስመርቋል።\n"
				+ "በአሁኑ ጊዜም ፈቃድ ባገኘባቸው ዘርፎች ማለትም \n"
				+ "1. ሞተር ሳይክል \n"
				+ "2. ታክሲ 1(ባጃጅ) \n"
				+ "3.አውቶሞቢል\n"
				+ "4.ደረቅ አንድ ፣ ሁለትና ሶስት\n"
				+ "5.ህዝብ አንድ ፣ሁለትና ሶስት\n"
				+ " አሽከርካሪወችን እያሰለጠነ ይገኛል።\n"
				+ "ተቋሙ በአገራችን እየጨመረ የመጣውን የትራፊክ አደጋ ለመቀነስ ከፍተኛ ጥረት እያደረገ መሆኑ ይታወቃል።"
				+ "ስለሆነም ለአሽከርካሪወች ብሎም ለሀገራችን ህዝብ ጥቅም ይሆን ዘንድ ይህን አፕሊኬሽን በተጠና መንገድ አዘጋጅቶ በነጻ አቅርቧል።\n"
				+ "በዚህ አጋጠሚ አፕሊኬሽኑን ዲዛይን ላደረገልን ለአቶ ዮናስ በቀለ ምስጋና እናቀርባለን።\n"
				+ "አድራሻ ደሴ ዋና መንገድ አካባቢ።\n"
				+ " ስ/ቁ   +251000000001\n"
				+ "      +251000000002\n"
				+ "      +251000000003\n"
				+ "      +251000000004\n"
				+ "ኢሜይል info@school.example";
		txtabout.setText(strabout);
	}// onCreate
}// class ends

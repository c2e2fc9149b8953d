package com.priralio.abel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.util.Random;

public class Splash extends Activity {
	LinearLayout llo;
	
	int noOfFullPageAdds=3; //change this if more no of Full Page Ads  added
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splashactivity);
		
		// A value other than -1 is kept.
		if(ClsVar.fullimgcntr==-1){
		Random ran=new Random();
		// Picks a value from 1 to noOfFullPageAdds; with 3 that is 1, 2 or 3, never 0.
		ClsVar.fullimgcntr=ran.nextInt(noOfFullPageAdds)+1;
		}
		Thread timer=new Thread() {
		@Override
		public void run(){
		try{
		sleep(2000L);
		// Left during the splash: onPause has finished it, so nothing more opens.
		if (isFinishing()) return;
		
		Intent intnt =new Intent("com.priralio.abel.COPTIONS");
		Splash.this.startActivity(intnt);
					
		}catch(InterruptedException e) {
		
		e.printStackTrace();
		
		}
		}
		};
		timer.start();
		

	}

	@Override
	protected void onPause() {
		
		super.onPause();
		// Finishing here stops Back from returning to the splash once the next screen covers it.
		finish();
		
		
	}
	
	

	
	
}

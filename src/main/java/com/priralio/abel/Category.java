/*
 * Shows six category buttons. Each button stores a category code in the shared static field
 * ClsVar.cat and then starts the activity for the MAINACTIVITY action. Creating the screen also
 * starts the advert activity at once. The action-bar menu opens the manual, settings, history and
 * two about screens, each through its own intent action.
 */
package com.priralio.abel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Category extends Activity {

	/**
	 * Shows message in a dialog under a fixed title, with the text size set to 25.
	 */
	public void showDialog(String message)
	{
		Dialog d=new Dialog(Category.this);
		d.setTitle("\u1218\ufffd?\u12a5\u12ad\u1275");
		TextView tv=new TextView(this);
		tv.setText(message);
		tv.setTextSize(25);
		d.setContentView(tv);
		d.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category);
		Button btn1=(Button) findViewById(R.id.btnAll);
		Button btn2=(Button) findViewById(R.id.btnSign);
		Button btn3=(Button) findViewById(R.id.btnTech);
		Button btn4=(Button) findViewById(R.id.btnDrive);
		Button btn5=(Button) findViewById(R.id.btnBehav);
		Button btn6=(Button) findViewById(R.id.btnOther);
		//show ads
	
		Intent intnt =new Intent("com.priralio.abel.CADVERT");
       	// Runs on every creation, so the advert screen opens on top of this one before any button
       	// can be pressed.
       	startActivity(intnt);  
		
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0)
			{
				// "10" is the code for the all button, and btn2 to btn6 set codes 1 to 5; the code
				// must be set before startActivity, because it travels only through the static
				// field.
				ClsVar.cat="10"; 

				Intent intnt =new Intent("com.priralio.abel.MAINACTIVITY");
		       	startActivity(intnt);  
			
			}
			});
		
		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0)
			{
				ClsVar.cat="1"; 

				Intent intnt =new Intent("com.priralio.abel.MAINACTIVITY");
		       	startActivity(intnt);  
			
			}
			});
		
		btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0)
			{
				
				ClsVar.cat="2"; 

				Intent intnt =new Intent("com.priralio.abel.MAINACTIVITY");
		       	startActivity(intnt);  
			
			}
			});
		
		btn4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0)
			{
				ClsVar.cat="3"; 

				Intent intnt =new Intent("com.priralio.abel.MAINACTIVITY");
		       	startActivity(intnt);  
			
			}
			});
		
		btn5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0)
			{
				ClsVar.cat="4"; 

				Intent intnt =new Intent("com.priralio.abel.MAINACTIVITY");
		       	startActivity(intnt);  
			
			}
			});
		
		btn6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0)
			{
				ClsVar.cat="5"; 

				Intent intnt =new Intent("com.priralio.abel.MAINACTIVITY");
		       	startActivity(intnt);  
			
			}
			});

		
	

	}// end on create
	
	//create menu at the action bar
		@Override
		public boolean onCreateOptionsMenu(Menu menu)
		{
			// Inflates R.menu.menu into the action bar; returning true lets the menu be shown.
			super.onCreateOptionsMenu(menu);
				MenuInflater m=getMenuInflater();
				m.inflate(R.menu.menu, menu);
		return true;
		}
	
	   /**
	    * Starts the screen matching the chosen item by its intent action, while ids that match no
	    * case fall to default and do nothing. It returns false even for handled items, so the
	    * event is not reported as consumed.
	    */
	   @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        
	        // Handle item selection
	        switch (item.getItemId()) {
	            case R.id.manual:
	                
	        	Intent intnt =new Intent("com.priralio.abel.CMANUAL");
	       	startActivity(intnt);
	       	break;
	    
	                
	            case R.id.missetting:
	        	Intent intnt2 =new Intent("com.priralio.abel.CSETTING");
	       	startActivity(intnt2);
	       	break;
	                
	            case R.id.history:
	                
	        	Intent intnt3 =new Intent("com.priralio.abel.CHISTORY");
	       	startActivity(intnt3);
	       	break;    
	    
	            case R.id.about:
	                
	        	Intent intnt4 =new Intent("com.priralio.abel.ABOUT");
	       	startActivity(intnt4);
	       	break;
	    
	        	
	            case R.id.aboutabel:
		                
	        	Intent intnt5 =new Intent("com.priralio.abel.CABOUTABEL");
	       		startActivity(intnt5);
	       		break; 
	       		
	            default:
	                break;
	        }
			return false;

	    }

}// end class

/*
 * Shows a number derived from the build serial on an activation screen and checks a typed key
 * against a second number derived from the same serial. On a match it writes the key to a private
 * file and reveals a start button. onCreate passes the serial through creatSerial, which returns
 * the number to display and also stores the expected key in rKey. The save button's listener reads
 * rKey later. saveSettings writes the accepted key to eureka.txt, the same file CSplash2 reads at
 * launch.
 */
package com.priralio.abel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

public class CPhoneNo extends Activity {
	/**
	 * Private app file that holds the accepted key; CSplash2 reads the file of the same name.
	 */
	private static String fnm="eureka.txt";
	 TelephonyManager telephonyManager;
	 String IMEI_Number_Holder,rKey,rSerial;
	 TextView seri,ky,key,msg;
	 EditText txtKey;
	 Context context;
	 Button btnStart;
	 
	/**
	 * Shows message as the only content of a dialog titled Status; onCreate uses it to report any
	 * exception thrown while it sets up the screen.
	 */
	public void showDialog(String message)
	{
		Dialog d=new Dialog(CPhoneNo.this);
		d.setTitle("Status");
		TextView tv=new TextView(this);
		tv.setText(message);
		d.setContentView(tv);
		d.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serial);

		try{
		Button btnSave=(Button) findViewById(R.id.btnsavekey);
		btnStart=(Button) findViewById(R.id.btnStart);
		// The start button stays hidden until a correct key is saved, so the options screen can
		// only be opened from here after that.
		btnStart.setVisibility(Button.INVISIBLE);
		 seri=(TextView) findViewById(R.id.serial);
		 key=(TextView) findViewById(R.id.lblkey);
		 ky=(EditText)findViewById(R.id.key);
		 msg=(TextView) findViewById(R.id.lblmsg);
		 
		String ser=getSerial();
		// Serials shorter than five characters skip key derivation and listener setup, so neither
		// button gets a click handler.
		if(ser!="error" && ser.length()>=5)
		{

			// Replaces ser with the weighted digit sum and, as a side effect, sets rKey, which the
			// save listener below compares against.
			ser=creatSerial(ser);
			if(ser!="error" && ser !="0")
			{
				seri.setText("\u1218\u1208\u12eb \ufffd?\u1325\u122d-"+ser);
				rSerial=ser;
			}
			else
			{
				seri.setText("ERROR");
			}

	
	btnSave.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0)
		{
				String k=ky.getText().toString();
			// Input that is blank or only whitespace shows a message and never reaches parseInt.
			if(k.trim().length()<1)
			{
				msg.setText("\u12a5\u1263\u12ad\u12ce \ufffd?\ufffd?\ufffd?? \u12eb\u1235\u1308\u1261");
			}
			else
			{
			// Both sides are parsed as ints, so leading zeros in the typed key make no difference
			// to the match.
			int kkk=Integer.parseInt(k);
			int kkkk=Integer.parseInt(rKey);
			
			
			if (kkk != kkkk)
			{
				msg.setText("\u12e8\u1270\u1233\u1233\u1270 \ufffd?\ufffd?\ufffd?? ");
			}
			else
			{
				// saveSettings returns "good" only when the write succeeded; in any other case a
				// message is shown and the start button stays hidden.
				if(saveSettings(k.trim())=="good")
				{
					msg.setText("\u1260\u1275\u12ad\u12ad\ufffd? \u1270\u1218\ufffd?\ufffd?\u1267\ufffd? \u12a0\ufffd?\u1295 \u1218\u1320\u1240\ufffd? \u12ed\u127d\u120b\u1209 ");
					btnStart.setVisibility(Button.VISIBLE);
				}
				else
				{
					msg.setText("\ufffd?\ufffd?\ufffd?\ufffd\u1295 \u1218\u1218\ufffd?\u1308\u1265 \u12a0\ufffd?\u1270\u127b\u1208\ufffd? ");
				}
				
			}
			
			}
	
		}
		});
	
	btnStart.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0)
		{

		Intent intnt =new Intent("com.priralio.abel.COPTIONS");;
			       	startActivity(intnt);  
		
		}
		});
	
		}
		else
		{
			seri.setText("ERROR");
			
		}
	
		}
		catch(Exception e)
		{
			showDialog(e.getMessage());
		}
		
	}// end on create

	// sums the serial digits weighted by position; the derived key is kept in rKey
	public String creatSerial(String seri)
	{
		String s="error";
		
		try
		{
			int no=0;
			for(int i=0;i<seri.length();i++)
			{
				char ch=seri.charAt(i);
				// Character.getNumericValue gives 0-9 for digits and 10-35 for letters, and each
				// value is weighted by its 1-based position; serial 12345 gives 1+4+9+16+25 = 55.
				no=no+(Character.getNumericValue(ch)*(i+1));
			}
			int kk=no;
			// For no = 55: 487*3 = 1461, +700 = 2161, *2 = 4322, +400 = 4722, *3 = 14166, so rKey
			// becomes 14166 while 55 is returned for display.
			kk=(((kk+432)*3+700)*2+400)*3;
			// A result under five digits is multiplied by 100, at most twice; any sum of zero or
			// more already gives at least 13176, so only a negative sum reaches this.
			if(String.valueOf(kk).length()<5)
			{
				kk=(kk*100);
			}
			if(String.valueOf(kk).length()<5)
			{
				kk=(kk*100);
			}
			rKey=String.valueOf(kk);
			return String.valueOf(no);
		
		}
		catch(Exception ex)
		{}
		// Reached only when the loop or the arithmetic throws, and rKey is then left as it was.
		return s;
	}
	
	public String getSerial()
	{
		String s="error";
		try
		{
			s=Build.SERIAL;
		}
		catch(Exception ex)
		{
		}
		return s;
	}
	
	/**
	 * Overwrites the file with the given text and returns "good", or returns the message of the
	 * IOException raised by open or write.
	 */
	public String saveSettings(String url)
	{
		String re="";
		FileOutputStream fos=null;
		try{

			fos=openFileOutput(fnm,MODE_PRIVATE);
			fos.write(url.getBytes());
			re="good";
			
		}catch(IOException ex)
		{
		re=ex.getMessage();
		}
		finally
		{
			if (fos!=null)
				try{
					// A failure on close replaces "good" with that exception's message, so a
					// successful write can still be reported as failed.
					fos.close();}
				catch(IOException ex)
				{re=ex.getMessage();}
		}
		
		return re;
	}
	
	
}

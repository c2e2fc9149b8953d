/*
 * Lets the user view and change two exam settings, a question count and a time, kept as one
 * "qno/time" line in the private file settings.txt. onCreate reads that line with getSettings and
 * splits it on the slash to fill both fields. The save button validates both values and writes
 * them back with saveSettings, which reports success or failure in lblmsg.
 */
package com.priralio.abel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CSetting extends Activity {
	EditText exmqno,examtime;
	Button btn1,btn2,btn3;
	TextView lblmsg,sponsor;
	//stores exam question count and time in the settings file, format qno/time
	private static String fnm="settings.txt";
	Intent intnt;
	LinearLayout lo;
	ScrollView sv;
	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		 lblmsg=(TextView) findViewById(R.id.lblmsg);
		 
		  exmqno=(EditText) findViewById(R.id.txtExamQno);
		examtime=(EditText) findViewById(R.id.txtExamTime);
		// When the file is missing, getSettings returns " / ", which splits into two blanks that
		// trim to empty, so both fields start empty.
		String set=getSettings();
		//initialize them by the values from setting
		exmqno.setText(set.split("/")[0].trim());
		examtime.setText(set.split("/")[1].trim());
		

		btn1=(Button) findViewById(R.id.btnSaveSettings);
		btn1.setBackgroundColor(Color.rgb(255,128,128));
		 btn1.setTextColor(Color.WHITE);
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0)
			{
				
				try {
					//check if the question number is given and within min and max
					String qno=exmqno.getText().toString();
					if(qno.length()<1)
					{
						lblmsg.setText("\u12a5\u1263\u12ad\u12ce \u12e8\ufffd?\ufffd\u1270\u1293 \u1325\u12eb\u1244 \u1265\u12db\u1275 \u12eb\u1235\u1308\u1261");
						return;
					}
					// Non-numeric input makes Integer.valueOf throw, and the catch below shows the
					// exception message instead of saving.
					int qnoo=Integer.valueOf(qno);
					// Both values must lie between 10 and 100 inclusive; each failed check shows
					// its own message and returns before anything is written.
					if(qnoo<10||qnoo>100)
					{
						lblmsg.setText("የጥያቄ ብዛት  ከ 10-100 መሆን አለበት");
						return;
					}
					//check if the time is given and within min and max
					String qt=examtime.getText().toString();
					if(qt.length()<1)
					{
						lblmsg.setText("\u12a5\u1263\u12ad\u12ce \u12e8\u12a0\u1295\u12f5 \u1325\u12eb\u1244 \u12e8\u1270\u12c8\u1230\ufffd?\ufffd?\u1295 \u12e8\u1234\u12ae\u1295\u12f5 \u1265\u12db\u1275 \u12eb\u1235\u1308\u1261 ");
						return;
					}
					int qtt=Integer.valueOf(qt);
					if(qtt<10||qtt>100)
					{
						lblmsg.setText("\u1208\u12a0\u1295\u12f5 \u1325\u12eb\u1244 \u120a\u1230\u1325 \u12e8\u121a\u127d\u1208\ufffd? \u1234\u12ae\u1295\u12f5 \u12a8 10-100 \u1218\u1206\u1295 \u12a0\u1208\u1260\u1275");
						return;
					}
					
					// Rebuilding the text from the parsed ints drops leading zeros, so the inputs
					// "030" and "45" are stored as "30/45".
					String val=String.valueOf(qnoo)+"/"+String.valueOf(qtt);
					
						saveSettings(val);
					
					
				} catch (Exception e) {
					lblmsg.setText(e.getMessage());
					return;
				}
				
				
			
			}// end on click
			}
			);
		

	}

	/**
	 * Returns only the first line of the file, or the default " / " if the file is missing or
	 * unreadable, or, if closing fails, that exception's message.
	 */
	public String getSettings()
	{
		String re=" / ";
		FileInputStream fis=null;
		
		try{
			fis=openFileInput(fnm);
			//load in memory
			InputStreamReader isr=new InputStreamReader(fis);
			BufferedReader br=new BufferedReader(isr);
			String s=br.readLine();
			return s;

		}
		catch(FileNotFoundException ex)
		{return re;
		}

		catch(IOException ex)
		{return re;
		}
		
		finally
		{
			if (fis!=null)
				try{fis.close();}
				catch(IOException ex)
				{return ex.getMessage();}
				catch(Exception ex)
				{return ex.getMessage();}
		}
	}
	
	/**
	 * Replaces the whole file with the given text in MODE_PRIVATE; success, and any IOException
	 * from open, write or close, is reported only through lblmsg, not returned.
	 */
	public void saveSettings(String url)
	{
	
		FileOutputStream fos=null;
		try{

				fos=openFileOutput(fnm,MODE_PRIVATE);
				fos.write(url.getBytes());

	
				lblmsg.setText("\u1270\u1240\ufffd?\u1327\ufffd?");
		}catch(IOException ex)
		{
		lblmsg.setText(ex.getMessage());
		}
		finally
		{
			if (fos!=null)
				try{
					fos.close();	}
				catch(IOException ex)
				{lblmsg.setText(ex.getMessage());}
		}
	
		
		}
	
}

/*
 * Main menu screen that also prepares the local question database on start. onCreate binds the
 * status label, then INIT opens QuestionDb, makes sure tblQuestions exists and checks its row
 * count: an empty table is filled in the background from Question.q by the inner showtheProgress
 * task, while a table with fewer than 1750 rows is dropped and rebuilt. INIT leaves its query
 * cursor in the shared cursor field, which onCreate then reads to store the row count in
 * ClsVar.totalnoofexeq. Buttons and the options menu open other screens by intent action, and
 * checkKey with getKey compare a stored key against one derived from the device serial.
 */
package com.priralio.abel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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

public class COptions extends Activity {
	Button btn1,btn2,btn3;
	SQLiteDatabase mydb;
	Cursor cursor;
	Intent intnt;
	TextView sponsor;
	EditText key;
	LinearLayout contentLayout;
	ScrollView scrollView;
	TextView lblmsg;
	/**
	 * saveSettings writes to this app-private file, and getKey reads the stored key from
	 * eurekaFileName.
	 */
	private static String settingsFileName = "settings.txt";
	private static String eurekaFileName = "eureka.txt";
	String rSerial;
	/**
	 * Holds the last key produced by checkKey, as decimal text.
	 */
	String rKey;
	CPhoneNo objPhone;
	
	/**
	 * Builds a new Dialog on each call, with the message in a TextView sized 25 sp; no reference
	 * is kept, so only the user closes it.
	 */
	public void showDialog(String message)
    {
    	Dialog d = new Dialog(this); 
    	d.setTitle("\u1218\ufffd?\u12a5\u12ad\u1275"); 
    	TextView tv = new TextView(this); 
    	tv.setText(message);
    	tv.setTextSize(25);
    	d.setContentView(tv); 
    	d.show();
    }
    public void INIT()
    {
    	try
    	{
    		 // Exceptions thrown anywhere in INIT end in the empty catch below, so INIT returns
    		 // normally either way.
    		 mydb = openOrCreateDatabase("QuestionDb", SQLiteDatabase.OPEN_READWRITE, null);  //create database 
    		 // Choice3 to Choice5 may be NULL; the loader fills only Choice1 to Choice4, so
    		 // Choice5 stays NULL in every row it inserts.
    		 String sqlstmnt ="CREATE TABLE If NOT EXISTS tblQuestions" 
    					          +"  ( Id INTEGER PRIMARY KEY AUTOINCREMENT, Question TEXT NOT NULL, "
    					          + " Choice1 TEXT NOT NULL, "
    					          + " Choice2 TEXT NOT NULL, "
    					          + " Choice3 TEXT  NULL, "
    					          + " Choice4 TEXT  NULL, "
    					          + " Choice5 TEXT  NULL, "
    					          + " Answer TEXT NOT NULL, "
    					          + " Category TEXT NOT NULL)";
    		      
			 mydb.execSQL(sqlstmnt);
             // The cursor is kept in the field because onCreate reads its count after INIT
             // returns.
             cursor = mydb.rawQuery("Select * from tblQuestions", null);
             cursor.moveToFirst();
             if (cursor.getCount()==0) //if there is no question in  the tblQuestion
             {
             	//INITIALIZE THE QUESTIONS TABLE
            	 new showtheProgress().execute(mydb);
            	 String val = "50/40";
            	 // lblmsg must already be bound here, which is why onCreate looks it up before
            	 // calling INIT.
            	 saveSettings(val);
            	 showDialog("\u12a5\u1295\u12b3\u1295 \u12f0\u1205\u1293 \u1218\u1321 \ufffd?\ufffd \u12ed\u1205\u1295 \u12a0\ufffd?\ufffd \u1260\u121a\u1308\u1263 \u12a5\u1295\u12f2\u1320\u1240\u1219 \u12a6\ufffd?\ufffd\u123d\u1295\u1295 \u1260\u1218\u132b\u1295 \u12e8\u12a0\u1320\u1243\u1240\ufffd? \u1218\u1218\u122a\u12eb \u12e8\u121a\u1208\ufffd?\u1295 \u1260\u1218\ufffd?\u1228\u1325 \u1218\u1218\u122a\u12eb\ufffd?\u1295 \u1260\u12f0\u1295\u1265 \u12eb\u1295\u1265\u1261\u1275 \u12a5\u1293\u1218\u1230\ufffd?\u1293\u1208\u1295");
             }	
             else if (cursor.getCount() < 1750)
             {
            	 // A partly filled table of 1 to 1749 rows is discarded whole: after the drop, the
            	 // recursive INIT recreates an empty table, finds 0 rows and takes the loading
            	 // branch. A table with 1750 or more rows is left as it is.
            	 cursor.close();
            	 mydb.execSQL("drop  table tblQuestions");
            	 this.INIT() ;
             }
          }
    	 catch(Exception e)
    	 {
    	 }
    	
    }
    
    public void saveSettings(String Value)
    {
    	FileOutputStream fos = null;
    	try 
    	{
    		// MODE_PRIVATE replaces any earlier content, so the file keeps only the latest value.
    		// Success and failure, including a failed close, are both reported in lblmsg.
    		fos = openFileOutput(settingsFileName,MODE_PRIVATE);
    		fos.write(Value.getBytes());
    		lblmsg.setText("\u1270\u1240\ufffd?\u1327\ufffd?");
    	} 
    	catch (IOException e) 
    	{
       		lblmsg.setText(e.getMessage());
    	} 
    	finally 
    	{
    		if (fos != null) 
    		{
    			try 
    			{
    				fos.close();
    			} 
    			catch (IOException e) 
    			{
    				lblmsg.setText(e.getMessage());
    			}
    		}
    	}
    } 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);
		lblmsg = (TextView)findViewById(R.id.lblmsg);
		this.INIT();
		// Depends on INIT having set cursor; on a first run this is the count taken before
		// loading, which is 0.
		ClsVar.totalnoofexeq= cursor.getCount();
		TextView txtP1 = (TextView)findViewById(R.id.txtcat);
		TextView txtP2 = (TextView)findViewById(R.id.txtyuy);
		TextView txtP3 = (TextView)findViewById(R.id.txt123);
		TextView txtP4 = (TextView)findViewById(R.id.txt1234);
		TextView txtDes = (TextView)findViewById(R.id.des);
		
        txtP1.setTextColor(Color.WHITE);
		sponsor = (TextView)findViewById(R.id.txttamiru);
		 contentLayout = (LinearLayout)findViewById(R.id.view1);
		 scrollView = (ScrollView)findViewById(R.id.ll);
		btn2 = (Button)findViewById(R.id.btnexercice);
		btn2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
            	// Each button starts another screen by intent action and leaves this activity
            	// underneath.
            	Intent intnt = new Intent("com.priralio.abel.CATEGORY");
            	startActivity(intnt);
            }
    	});
 
	     btn3 = (Button)findViewById(R.id.btnexam);
	     btn3.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View view)
	            {
	            	Intent intnt = new Intent("com.priralio.abel.CEXAM");
	            	startActivity(intnt);
	            }
	    	});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		android.view.MenuInflater blowup = getMenuInflater();
		blowup.inflate(R.menu.menu, menu);
		return true;
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.manual:
			Intent intnt = new Intent("com.priralio.abel.CMANUAL");
			
			startActivity(intnt);
			break;
		case R.id.missetting:
			Intent intnt1 = new Intent("com.priralio.abel.CSETTING");
			
			startActivity(intnt1);
			break;
		case R.id.history:
			Intent intnt2 = new Intent("com.priralio.abel.CHISTORY");
			
			startActivity(intnt2);
			
			break;
		case R.id.about:
			Intent intnt3 = new Intent("com.priralio.abel.ABOUT");
			startActivity(intnt3);

			break;
		case R.id.aboutabel:
			Intent intnt4 = new Intent("com.priralio.abel.CABOUTABEL");
			startActivity(intnt4);

			break;
		}
	

		// Returns false for every item, including the five it handles after starting their
		// activity.
		return false;
	}


	
	  /**
	   * Returns "0" when getKey found no key file and "1" when it could not read it. It returns
	   * "no" when the serial is unusable, the stored text does not match, or any step throws (a
	   * non-numeric or null first line makes parseInt throw), and "ok" on a match.
	   */
	  public String checkKey() 
	  {
	    	try
	    	{
	    		
	    		String regKey  = this.getKey();
	            if (Integer.parseInt(regKey) == 0) //no serial file
	            {
		            return "0";
				}   
	            else if (Integer.parseInt(regKey) ==  0)
			    {
	            	return "0";
			    }
	            else
	            if (Integer.parseInt(regKey) == 1) //serial file could not be read
			    {
			       return "1";
			    }
	            	
	            else
	       	 	{ 
	            	int Key =0;
		    String Serial = Build.SERIAL ;
		    if ("error".equals(Serial) || Serial.length() < 5) 
		    {
		    	return "no";
		    }
		    else
		    {
		    	
		    	for(int i=0;i <Serial.length();i++) //algorithm to generate key
		    	{
		    		char c = Serial.charAt(i);
		    		// getNumericValue gives digits their value, letters 10 to 35 and -1 for other
		    		// characters, each weighted by its 1-based position; serial "12345" gives
		    		// 1+4+9+16+25 = 55.
		    		Key += Character.getNumericValue(c) *(i+1);
		    	}
		    	  
		    	Key +=432;
		    	// Continuing the example: 55+432 = 487, then ((487*3+700)*2+400)*3 = 14166, which
		    	// has five digits, so neither scaling step applies and rKey is "14166".
		    	Key = (((Key *3) + 700) *2 + 400)*3 ;
		         
		    	// Each step multiplies a result shorter than five characters by 100, so 12 becomes
		    	// 1200 and then 120000.
		    	if (String.valueOf(Key).length() < 5 )
		    		Key *= 100;
		        	
		        if (String.valueOf(Key).length() < 5 )
		        	Key *= 100;
		        	 
		        rKey = String.valueOf(Key) ;
		        showDialog("reg key=" + regKey + " gen key=" + rKey);
 		     
		        String status= "ok" ; 
		          // Only leading and trailing spaces of the stored key are ignored; otherwise the
		          // match is exact text equality.
		          if (!regKey.trim().equals(rKey))
		          {
		        	  status = "no";
		          }
		          return  status;
		    }  
	      }
	    	}
		      catch (Exception e)
		      {
		    	  showDialog("check Key =" + e.getMessage());
		    	  return "no";
		      }

	    }
	    
	
	    /**
	     * Returns the first line of eureka.txt, or null for an empty file. "0" and "1" mark a
	     * missing file and a read error, and checkKey tests for both before comparing.
	     */
	    public String getKey() 
	    {
	    	FileInputStream fis = null;
	    	try {
	    		fis = openFileInput(eurekaFileName);
	    		InputStreamReader isr = new InputStreamReader(fis);
	    		BufferedReader br = new BufferedReader(isr);
	    		return  br.readLine();
	    	} 
	    	catch (FileNotFoundException e) 
	    	{
	    		return "0";
	    	} 
	    	catch (IOException e)
	    	{
	    		return "1";
	    	} 
	    	finally 
	    	{
	    		// A return inside finally replaces the value already chosen in try or catch, so a
	    		// failed close yields "1" even after a line was read.
	    		if (fis != null) 
	    		{
	    			try 
	    			{
	    				fis.close();
	    			} 
	    			catch (IOException e) 
	    			{
	    				{
	    		    		return "1";
	    		    	} 
	    			}
	    		    catch (Exception e) 
	    		    		{
	    		    			return "1";
	    		    		}
	    		}
	    }
	    }
	    
	    /**
	     * Inner class, so it uses the outer activity's mydb field and showDialog; the database
	     * passed to execute is not read.
	     */
	    public class showtheProgress extends AsyncTask<SQLiteDatabase,Integer ,String >
		{
			ProgressDialog dialog;
			
			@Override
			protected void onPreExecute() {
				
				dialog = new ProgressDialog(COptions.this); //show dialog box at first time
				dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  //style of dialog
				// setMax reads ClsVar.totalnoofexeq as it stands when execute is called, because
				// onPreExecute runs on the calling thread before execute returns.
				dialog.setMax(ClsVar.totalnoofexeq);    //maximum progress of dialog
				dialog.setTitle("\u12a5\u1263\u12ad\u12ce \u1275\u1295\u123d \u12ed\u1320\u1265\u1241\u1363\u12ed\u1205 \u1208\u1218\u1300\u1218\u122a\u12eb \u130a\u12dc \u1265\u127b \u1290\u12cd \u12e8\u121a\u1348\u1338\u1218\u12cd");
				dialog.show();                       //to show the dialog
				
			}


			@Override
			protected String doInBackground(SQLiteDatabase... params) 
			{
				try
				{				
					int qcntr = 0;
					String qString;
					String cat = "";
					Question objq = new Question();
					// Records are separated by '#' and fields by '@'; each record must give
					// exactly seven fields: question, four choices, answer and category.
					String[] questions =objq.q.split("#"); 
					String q="",c1="",c2="",c3="",c4="",ans="";
					for(int i=0;i < questions.length ; i++)
					{
						String[] Qc1234 = questions[i].split("@");
						// The first malformed record stops the load with a message, and rows
						// inserted before it stay in the table. String.split drops trailing empty
						// strings, so "Q@a@b@c@d@a@" yields six fields and is rejected.
						if (Qc1234.length != 7)
						{   dialog.dismiss();
						    return  "Cannot add Questions invalid text format" + questions[i];
						}else
						{
							q = Qc1234[0].trim() ; 
							c1 = Qc1234[1].trim();
							c2 = Qc1234[2].trim();
							c3 = Qc1234[3].trim(); 
							c4 = Qc1234[4].trim();
							 ans = Qc1234[5].trim(); 
							 cat  = Qc1234[6].trim();
							 
							 // Values sit inside single quotes in the SQL text, so a single quote
							 // in any field makes execSQL throw and the catch below ends the load.
							 qString  ="Insert INTO tblQuestions (Question,Choice1,Choice2,Choice3,Choice4,Answer,Category) "
							+" values('"+q + "',"
							+"'"+c1 + "',"
							+"'"+c2 + "',"
							+"'"+c3 + "',"
							+"'"+c4 + "',"
							+"'"+ans+"',"
							+"'"+cat+"')";
							mydb.execSQL(qString); 
							qcntr +=1;
							 
					        // One progress step per inserted row; onProgressUpdate adds 1 to the
					        // bar for each.
					        publishProgress(1);
							
						}
						
						
					}
					dialog.dismiss();
					 // null means success, and onPostExecute shows a dialog only for a non-null
					 // error string.
					 return null;
				}
				catch (Exception e)
				{
				   dialog.dismiss();
				   return  "Cannot add Questions " +  e.getMessage();
					
				}
 
				
			}
			

		    @Override
		    protected void onPostExecute(String result)
			{
		    	   if (result != null) showDialog(result);
			}

		    @Override
		    protected void onProgressUpdate(Integer... progress)
			{
		    	   dialog.incrementProgressBy(1);
			}
			
	}

}

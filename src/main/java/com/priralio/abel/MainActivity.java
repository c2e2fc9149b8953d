/*
 * Runs a multiple-choice quiz screen. onCreate restores the saved lifetime score. SelectQ queries
 * the local question database for the chosen category, resuming after the last answered Id, and
 * Display fills the question and up to four choices from the cursor row. Each choice listener
 * grades the tap against corans, colours the choices, updates session and lifetime counters and
 * writes them to private files. The Next button advances the shared cursor c, rotates footer and
 * full-page advert images and redraws, and Display must follow each cursor move because it sets
 * corans for the next tap. A Handler-driven runnable keeps the elapsed time beside the category
 * title.
 */
package com.priralio.abel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * mydb is opened in SelectQ and closed there once the cursor is positioned or found empty; c
	 * is the question cursor that Display reads and the Next button advances, shared by all
	 * listeners.
	 */
	SQLiteDatabase mydb;
	Cursor c;
	TextView qn,ans,tit;
	ImageView img,advert;
	RadioButton rdb1, rdb2, rdb3, rdb4;
	public boolean init = false;
	/**
	 * ansred is false while the shown question is open. The first choice tap sets it true so the
	 * question cannot be counted again, and only Next clears it. corans is the correct choice
	 * number 1 to 4 from the current row. qcntr and corq count questions answered and answered
	 * right in this session only.
	 */
	public boolean ansred = false;	int qs = 1,corans = 0,yrans = 0,qcntr = 0,corq = 0,idx = 1;
	/**
	 * strttm is the timer origin in milliseconds, pushed forward to delay the count. tminmil and
	 * updttm hold the elapsed milliseconds computed by updatetm. tmswap keeps its default 0 in
	 * this class.
	 */
	long strttm,updttm,tmswap,tminmil;	String title="",tblName = "tblQuestions";
	/**
	 * fullimgcntr counts Next taps since the last full-page advert, and fullimgidx is the advert
	 * index handed on through ClsVar.curfullimgidx; cushandl is created on the activity's thread
	 * and runs updatetm there.
	 */
	int sec,fullimgcntr = 0 ,fullimgidx = 1, maximg;	private Handler cushandl = new Handler();
	/**
	 * cat holds the category code copied from ClsVar.cat in onCreate; titl keeps the category
	 * title so the timer can append the time to it.
	 */
	String cat = "",titl;	int noOfAdds = 8;	int noOfFullPageAdds = 0;
    /**
     * rightqcntr and totalqcntr are lifetime totals of right and answered questions, seeded from
     * exercise.txt in onCreate and rewritten after every answer. donQperCat counts right answers
     * in the current category and is restored from and saved to that category's lastExeQ file.
     */
    public int rightqcntr = 0,totalqcntr = 0,donQperCat = 0;
     /**
      * imgcntr selects the footer advert drawable advert_N and cycles from 1 to
      * ClsVar.nooffooteradds on each Next.
      */
     public int imgcntr = 1,imgtmcntr = 1;
     /**
      * lqno is the Id of the question on screen, set by Display and saved so SelectQ can resume
      * after it.
      */
     String lqno = "1";
    /**
     * sn is the number printed before the question. It grows only when a question is answered, so
     * skipping with Next reuses the number. catQatt counts answered questions in the category and
     * is saved beside donQperCat.
     */
    int sn = 1,catQatt = 0 ;
    /**
     * startimgno is -1 until showImageDialog first picks an advert, then holds the index last
     * shown.
     */
    int startimgno = -1;
    public int adcntr = 0;
	/**
	 * Writes message as the whole content of a private app file and returns "good", or the
	 * exception message if writing or closing fails; callers show that message in a dialog.
	 */
	public String saveexerciseHistory(String message, String fileName) 
	{
		FileOutputStream fos = null;
		try {
			
			// MODE_PRIVATE replaces earlier content, so after this call the file holds just this
			// message rather than a log.
			fos = openFileOutput(fileName, MODE_PRIVATE);
			fos.write(message.getBytes());
		    
		} 
		catch (IOException e) 
		{
			return e.getMessage();
		} 
		finally 
		{
			if (fos != null) {
			     try {
					fos.close();
				} catch (IOException e) {
					return e.getMessage();
				}
			}
		}
		return "good";
	}
	/**
	 * Returns the first line of a private file, or "/" when the file is missing or reading fails.
	 * "/" is too short to pass the length checks in onCreate and SelectQ, so a missing file leaves
	 * the counters at their defaults. A file with no line gives null from readLine.
	 */
	public String getExerciseHistory(String fileName) 
	{
		FileInputStream fis = null;
	    try 
	    {
	      fis = openFileInput(fileName);
	      InputStreamReader isr = new InputStreamReader(fis);
	      BufferedReader br = new BufferedReader(isr);
	      return br.readLine();
	    } 
	    catch (FileNotFoundException e) 
	    {
	    	return "/";	
	    }
	    catch (IOException e) 
	    {
	    	return "/";
	    }
	    finally 
	    {
	    	// A failure while closing also yields "/", and because it is returned from finally it
	    	// replaces the line already read.
	    	if (fis != null)
	    	{
		        try
		        {
		        	fis.close();
		        }
		        catch(IOException e)
		        {
		        	return "/";
		        }
		        catch(Exception e)
		        {
		        	return "/";
		        }
	    	}
	    }
	}
	/**
	 * Shows message in a plain dialog titled "Status"; every save, query and display error in this
	 * class is reported this way.
	 */
	public void showDialog(String message)
	{
		final Dialog d = new Dialog(this);
  	  	d.setTitle("Status");
  	  	TextView tv = new TextView(this);
  	  	tv.setText(message);
  	  	d.setContentView(tv);
  	  	d.show();
	}
	
	/**
	 * Restores the default pale background, black text and clickability on all four choices. Next
	 * calls it before moving on, because each answer tap disables every choice and recolours some
	 * of them.
	 */
	public void resetDraw()
	{
		rdb1.setBackgroundColor(Color.rgb(240, 248, 255));
	  	rdb1.setTextColor(Color.rgb(0, 0, 0));
		rdb2.setBackgroundColor(Color.rgb(240, 248, 255));
	  	rdb2.setTextColor(Color.rgb(0, 0, 0));
		rdb3.setBackgroundColor(Color.rgb(240, 248, 255));
	  	rdb3.setTextColor(Color.rgb(0, 0, 0));
		rdb4.setBackgroundColor(Color.rgb(240, 248, 255));
	  	rdb4.setTextColor(Color.rgb(0, 0, 0));
	  	rdb1.setClickable(true);
		rdb2.setClickable(true);
		rdb3.setClickable(true);
		rdb4.setClickable(true);
	}
	/**
	 * Paints the correct choice green after a wrong tap; a corans outside 1 to 4 paints nothing,
	 * leaving only the tapped choice marked.
	 */
	public void setCorChoicColor()
	{
	 	  	if(corans == 1)
	 	  	{
	 	  		rdb1.setBackgroundColor(Color.rgb(0, 192, 0));
	 	  	}
	 	  	else if(corans == 2)
 		  	{
	 	  		rdb2.setBackgroundColor(Color.rgb(0, 192, 0));
 		  	}
	 	  	else if(corans == 3)
 		  	{
	 	  		rdb3.setBackgroundColor(Color.rgb(0, 192, 0));
 		  	}
	 	  	else if(corans == 4)
 		  	{
	 	  		rdb4.setBackgroundColor(Color.rgb(0, 192, 0));
 		  	}
	     
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Any exception while wiring the screen is reported in a dialog and does not end the
		// activity.
		try
		{
			
			//read the chosen category (cat) from ClsVar
			cat = ClsVar.cat;
			
			  //intialise the controlles
			  Button btnShow = (Button)findViewById(R.id.btnNext);
		  	  // Views are looked up once and kept in fields because Display, the listeners and the
		  	  // timer all update them.
		  	  qn = (TextView)findViewById(R.id.txtq);
		  	  ans = (TextView)findViewById(R.id.txtans);
		  	  tit = (TextView)findViewById(R.id.txtcat);
		  	  rdb1 = (RadioButton)findViewById(R.id.r1);
		  	  rdb2 = (RadioButton)findViewById(R.id.r2);
		  	  rdb3 = (RadioButton)findViewById(R.id.r3);
		  	  rdb4 = (RadioButton)findViewById(R.id.r4);
		  	  img = (ImageView)findViewById(R.id.sign);
		  	  advert = (ImageView)findViewById(R.id.adv);
			  
			  // The saved total has the form right/answered. For example "12/20" adds 12 to
			  // rightqcntr and 20 to totalqcntr; both start at 0, so the sums are just the saved
			  // values.
			  String rett = getExerciseHistory("exercise.txt");
			  // String.valueOf turns a null line into the text "null", which has no slash and so
			  // fails the check below.
			  String ret = String.valueOf(rett);
			  if (ret.trim().length() > 2 & ret.contains("/") )
			  {
				rightqcntr = rightqcntr + Integer.parseInt(ret.split("/")[0]);
				totalqcntr = totalqcntr + Integer.parseInt(ret.split("/")[1]);   
			  }
			  
			  // The first advert page opens with index 1 before any question loads; Next advances
			  // the index every seventh question.
			  ClsVar.curfullimgidx = fullimgidx;
			  
			  Intent intnt = new Intent("com.priralio.abel.CADVERT");
     		  startActivity(intnt);
			 // SelectQ runs before the listeners are set, so the first question and corans are
			 // ready when taps arrive.
			 SelectQ(cat);
	      
		  
			  // Each choice listener follows the same steps with its own number. It locks all four
			  // choices and marks the tapped one dark red. On the first tap of a question it
			  // grades the answer, updates the counters, shows the result in ans and saves both
			  // history files.
			  rdb1.setOnClickListener(new View.OnClickListener() {
			  	  
			  	  @Override
			  	  public void onClick(View arg0) 
			  	  {
			  		  
			  		  rdb1.setBackgroundColor(Color.rgb(139, 0, 0));
			  		  rdb1.setTextColor(Color.rgb(255, 255, 255));
			  		  	rdb1.setClickable(false);
			  			rdb2.setClickable(false);
			  			rdb3.setClickable(false);
			  			rdb4.setClickable(false);
			  			rdb1.setChecked(false); 
			  		  // Counters change only while ansred is false, so a question is counted once.
			  		  if(ansred == false)
			  		  {
			  			  // sn grows here and not on Next, so the following number appears only
			  			  // after this question is answered.
			  			  sn = sn + 1;
			  			  rdb1.setChecked(false);
			  			  qcntr = qcntr + 1;
			  			  totalqcntr = totalqcntr + 1;
			  			  if(corans == 1)
			  			  {
			  				donQperCat = donQperCat + 1;
			  				corq = corq + 1;
			  				ansred = true;
			  				 rightqcntr = rightqcntr + 1;
			  				 // On a right answer the red just set is replaced with green, and ans
			  				 // shows the session score, for example 3/4 after three right of four.
			  				 rdb1.setBackgroundColor(Color.rgb(0, 192, 0));
			  				
				  		     ans.setText("ትክክል...(" + corq + "/" + qcntr +")");
			  			  }
			  			  else
			  			  {
				  		    // On a wrong answer the message includes the correct choice number,
				  		    // and setCorChoicColor marks that choice green while the tapped one
				  		    // stays red.
				  		    ans.setText("ተሳስተዋል መልሱ "+ corans +" ነው" + "(" + corq + "/" + qcntr + ")");
				  		     setCorChoicColor();
			  			  }
			  			ansred = true;
			  			catQatt = catQatt + 1;
			  			if(cat != "10")
			  			{
			  				// The category record donQperCat/catQatt/lqno, for example "5/9/42",
			  				// goes to lastExeQ<cat>.txt, which SelectQ reads to resume after Id
			  				// 42.
			  				String ret = saveexerciseHistory(String.valueOf(donQperCat) + "/" + catQatt + "/" + lqno,"lastExeQ" + cat + ".txt");
				  			if (ret != "good")
				  			{
				  				showDialog(ret + "Cannot Save Last Question");
				  			}
			  			}
			  			
			  			// The lifetime totals are rewritten after every answer, so they survive
			  			// the app closing at any point.
			  			String ret = saveexerciseHistory(String.valueOf(rightqcntr) + "/" + String.valueOf(totalqcntr),"exercise.txt");
			  			if (ret != "good")
			  			{
			  				showDialog(ret + "Cannot Save exercise history");
			  			}
			  			ans.setVisibility(View.VISIBLE);
			  			rdb1.setChecked(false); 
			  		  }
	              } 
			  });
			  
			  // Same steps as the first choice, with 2 as the matching answer.
			  rdb2.setOnClickListener(new View.OnClickListener() {
				  	  
				  	  @Override
				  	  public void onClick(View arg0) 
				  	  {
				  		rdb1.setClickable(false);
				  		  	rdb2.setClickable(false);
				  			rdb3.setClickable(false);
				  			rdb4.setClickable(false);
				  			rdb2.setBackgroundColor(Color.rgb(139, 0, 0));
				  			rdb2.setTextColor(Color.rgb(255, 255, 255));
				  			rdb2.setChecked(false); 
				  			if(ansred == false)
				  			{
				  				sn = sn + 1;
				  				qcntr = qcntr + 1;
				  				totalqcntr = totalqcntr + 1;
				  				if(corans == 2)
				  				{
				  					corq = corq + 1;
				  					donQperCat = donQperCat + 1;
				  					ansred = true;
					  				rdb2.setBackgroundColor(Color.rgb(0, 192, 0));
					  				 rightqcntr = rightqcntr + 1;
					  				
						  		     ans.setText("ትክክል...(" + corq + "/" + qcntr + ")");
				  				}
				  				else
				  				{
				  					ans.setText("ተሳስተዋል መልሱ "+ corans +" ነው" + "(" + corq + "/" + qcntr  + ")");
				  					setCorChoicColor();
				  				}
				  				ansred = true;
					  			catQatt = catQatt + 1;
					  			if(cat != "10")
					  			{
					  				String ret = saveexerciseHistory(String.valueOf(donQperCat) + "/" + catQatt + "/" + lqno,"lastExeQ" + cat + ".txt");
					  				if (ret != "good")
					  				{
					  					showDialog(ret + "Cannot Save Last Question");
					  				}
					  			}
					  			
					  			String ret = saveexerciseHistory(String.valueOf(rightqcntr) + "/" + String.valueOf(totalqcntr),"exercise.txt");
					  			if (ret != "good")
					  			{
					  				showDialog(ret + "Cannot Save exercise history");
					  			}
					  			
				  				ans.setVisibility(View.VISIBLE);
				  				rdb1.setChecked(false); 
				  			}
		              } 
				  });
			  // Same steps as the first choice, with 3 as the matching answer.
			  rdb3.setOnClickListener(new View.OnClickListener() {
				  	  
				  	  @Override
				  	  public void onClick(View arg0) 
				  	  {
				  		rdb1.setClickable(false);
				  		  	rdb2.setClickable(false);
				  			rdb3.setClickable(false);
				  			rdb4.setClickable(false);
				  			rdb3.setBackgroundColor(Color.rgb(139, 0, 0));
				  			rdb3.setTextColor(Color.rgb(255, 255, 255));
				  			rdb3.setChecked(false); 
				  			if(ansred == false)
				  			{
				  				sn = sn + 1;
				  				qcntr = qcntr + 1;
				  				totalqcntr = totalqcntr + 1;
				  				if(corans == 3)
				  				{
				  					donQperCat = donQperCat + 1;
				  					corq = corq + 1;
					  				ansred = true;
					  				 rightqcntr = rightqcntr + 1;
					  				rdb3.setBackgroundColor(Color.rgb(0, 192, 0));
					  				
						  		     ans.setText("ትክክል...(" + corq + "/" + qcntr + ")");
				  				}
				  				else
				  				{
				  					ans.setText("ተሳስተዋል መልሱ "+ corans +" ነው" + "(" + corq + "/" + qcntr + ")");
				  					setCorChoicColor();
				  				}
				  				ansred = true;
					  			catQatt = catQatt + 1;
					  			if(cat != "10")
					  			{
					  				String ret = saveexerciseHistory(String.valueOf(donQperCat) + "/" + catQatt + "/" + lqno,"lastExeQ" + cat + ".txt");
					  				if (ret != "good")
					  				{
					  					showDialog(ret + "Cannot Save Last Question");
					  				}
					  			}
					  			
					  			String ret = saveexerciseHistory(String.valueOf(rightqcntr) + "/" + String.valueOf(totalqcntr),"exercise.txt");
					  			if (ret != "good")
					  			{
					  				showDialog(ret + "Cannot Save exercise history");
					  			}
					  			
					  			ans.setVisibility(View.VISIBLE);
					  			rdb1.setChecked(false); 
				  			}
		              } 
				  });
			  // Same steps as the first choice, with 4 as the matching answer.
			  rdb4.setOnClickListener(new View.OnClickListener() {
				  	  
				  	  @Override
				  	  public void onClick(View arg0) 
				  	  {
				  		  // Here the lock and the red marking sit inside the unanswered check.
				  		  if(ansred == false)
				  		  {
				  			rdb1.setClickable(false);
				  		  	rdb2.setClickable(false);
				  			rdb3.setClickable(false);
				  			rdb4.setClickable(false);
				  			rdb4.setBackgroundColor(Color.rgb(139, 0, 0));
				  			rdb4.setTextColor(Color.rgb(255, 255, 255));
				  			rdb4.setChecked(false); 
				  			
					  		 sn = sn + 1;
					  		qcntr = qcntr + 1;
					  		totalqcntr = totalqcntr + 1;
					  		if(corans == 4)
				  			{
					  			corq = corq + 1;
				  				ansred = true;
				  				 rightqcntr = rightqcntr + 1;
				  				 donQperCat = donQperCat + 1;
				  				rdb4.setBackgroundColor(Color.rgb(0, 192, 0));
				  				
					  		     ans.setText("ትክክል...(" + corq + "/" + qcntr + ")");
				  			}
				  			else
				  			{
				  				ans.setText("ተሳስተዋል መልሱ "+ corans +" ነው" + "(" + corq + "/" + qcntr + ")");
				  				setCorChoicColor();
				  			}
				  			ansred = true;
				  			catQatt = catQatt + 1;
				  			if(cat != "10")
				  			{
				  				String ret = saveexerciseHistory(String.valueOf(donQperCat) + "/" + catQatt + "/" + lqno,"lastExeQ" + cat + ".txt");
				  				if (ret != "good")
				  				{
				  					showDialog(ret + "Cannot Save Last Question");
				  				}
				  			}
				  			
				  			String ret = saveexerciseHistory(String.valueOf(rightqcntr) + "/" + String.valueOf(totalqcntr),"exercise.txt");
				  			if (ret != "good")
				  			{
				  				showDialog(ret + "Cannot Save exercise history");
				  			}
				  			
				  			ans.setVisibility(View.VISIBLE);
				  			rdb1.setChecked(false); 
				  		  }
		              } 
			  });
			  // Steps the cursor one row, rotates the footer advert, and on every seventh step
			  // opens the full-page advert page.
			  btnShow.setOnClickListener(new View.OnClickListener() {
			  	  
			  	  @Override
			  	  public void onClick(View arg0) 
			  	  {
			  		  try
			  		  {
			  			  // Past the last row Display only shows the finished message, so the
			  			  // question on screen keeps its answer and stays closed to taps.
			  			  if (c.isLast() || c.isAfterLast()) { c.moveToNext(); Display(); return; }
			  			  // Colours and clickability are reset before Display so the new question
			  			  // starts unlocked; ans returns to the plain session score.
			  			  resetDraw();
			  			  ans.setText(corq + "/" + qcntr);
			  			  // Clearing ansred reopens grading for the new question.
			  			  ansred = false;
			  			  c.moveToNext();
			  			 imgcntr = imgcntr + 1;
			  			 // Wraps the footer index; with ClsVar.nooffooteradds 8 the sequence runs
			  			 // 7, 8, 1.
			  			 if(imgcntr == ClsVar.nooffooteradds + 1)
			  				 imgcntr = 1;
		    		 
		    		  
		    		  	String nm="advert_" + imgcntr;
		    		  	Resources res = getResources(); 
		    		  	// The drawable is found by name at run time, and getIdentifier returns 0
		    		  	// when no advert_N exists.
		    		  	int id = res.getIdentifier(nm,"drawable", getPackageName());
		    		  	advert.setImageResource(id);
		    		  	// Display runs after moveToNext so it reads the new row and sets corans
		    		  	// before the next tap.
		    		  	Display();
		    		  	
		    		  	
		    		  	 //count the questions shown since the last full page ad
		        		 fullimgcntr = fullimgcntr + 1;
		        		 
		        		 //the number of questions Qs shown before the Full page ad appear is 7
		        		 if(fullimgcntr == 7)
		        		 {
		        			 // With ClsVar.nooffullpageadds 3, the index runs 2, 3, 1 on
		        			 // successive seventh questions.
		        			 fullimgidx += 1;
		        			 
		        			 //reset full img index to 1 if it is over
		        			 if(fullimgidx > (ClsVar.nooffullpageadds))
	        					{
		        					fullimgidx = 1;
		        				}
		        			 // The index is handed over through ClsVar before the advert page
		        			 // starts.
		        			 ClsVar.curfullimgidx = fullimgidx;
		        			 Intent intnt = new Intent("com.priralio.abel.CADVERT");
		        			 startActivity(intnt);
		        			 //hold the question timer back by 6 seconds for the ad page 
		        			 strttm = strttm + 6000;
		        			 fullimgcntr = 0;
		        		 }
			  		  }
			  		  catch(Exception e)
			  		  {
		                 showDialog("No Question" + e.getMessage());
			  		  }
	              } 
			  });
		}
		catch(Exception e)
		{
	        showDialog("cannot initialise" + e.getMessage());
		}
		  
	}
	  /**
	   * Fills the question and choices from the cursor's current row, or shows the finished
	   * message once the cursor is past the last row. Column 0 is the Id, 1 the question, 2 to 5
	   * the choices, 7 the correct choice number and 8 the sign flag.
	   */
	  public void Display()
	  {
		  try
		  {
			  if(c.isAfterLast() == true)
		    		  {
		    		  	  showDialog("100 ጥያቄወችን ሰርተዋል እባክዎ ከእንደገና ይምረጡ");
		    		  }
		    		  else
		    		  {
		    			  qn.setText(sn + ". " + c.getString(1));
	        		  	  // lqno is set only here, so the resume Id saved on answer is the Id of
	        		  	  // the question shown.
	        		  	  lqno = String.valueOf(c.getInt(0));
	        		  	  rdb1.setText("1. " + c.getString(2));
						  rdb2.setText("2. " + c.getString(3));
						  // Choices 3 and 4 start hidden and reappear when their column is not
						  // empty; if both hold "0" both stay hidden, leaving a two-choice
						  // question.
						  rdb3.setVisibility(View.INVISIBLE);
						  rdb4.setVisibility(View.INVISIBLE);
						  if(c.getString(4).equals("") == false)
						  {
							  rdb3.setVisibility(View.VISIBLE);
						  }
						  if(c.getString(5).equals("") == false)
						  {
							  rdb4.setVisibility(View.VISIBLE);
						  }
						  if(c.getString(4).equals("0") & c.getString(5).equals("0"))
						  {
							  rdb3.setVisibility(View.INVISIBLE);
							  rdb4.setVisibility(View.INVISIBLE);
						  }
						  
						  // The flag column must be exactly "1" for a sign to be considered.
						  boolean isSign = c.getString(8).equals("1");
						  
						  //sign images are shown only for question ids below 116
						  if ( (Integer.parseInt(c.getString(0)) < 116) & isSign)
						  {
							  // The drawable name spells out the Id's digits, so Id 42 loads
							  // "fourtwo".
							  showSign(changetoString(c.getString(0)));
							  //enlarge the image area for the sign
							  img.setMinimumHeight(164);
						  }
						  else
						  {
							  // Without a sign the image is cleared and its area shrunk.
							  img.setImageResource(0);
							  img.setMinimumHeight(6);
						  }
						  rdb3.setText("3. " + c.getString(4));
						  rdb4.setText("4. " + c.getString(5));
						  // corans is set last, from column 7 parsed as an int. A non-number there
						  // throws into the catch, which shows the error dialog and leaves corans
						  // at its previous value.
						  corans = Integer.parseInt(c.getString(7));
		    		  }
		  }
		  catch(Exception e)
		  {
			  showDialog("Display error " + e.getMessage());
		  }
		  
	  }
	  /**
	   * Loads the question cursor for a category, shows its first row and starts the timer. It
	   * resumes after the last answered Id saved for the category: "5/9/42" restores donQperCat 5
	   * and catQatt 9 and queries Ids above 42. Without a three-field record, lastq stays 0 and
	   * all rows are read.
	   */
	  public void SelectQ(String catt)
	  {
		  try
		  	{
			  	  // The file name uses the field cat rather than catt, so the fallback call with
			  	  // "10" still resumes from the chosen category's record.
			  	  String ret = getExerciseHistory("lastExeQ" + cat + ".txt");
				  int lastq = 0;
				  if (ret.trim().length() > 4 & ret.contains("/")  )
				  {
					  
					  if (ret.split("/").length == 3)
					  {
						   donQperCat = Integer.parseInt(ret.split("/")[0]);
						   catQatt = Integer.parseInt(ret.split("/")[1]);
						   lastq = Integer.parseInt(ret.split("/")[2]);
					  }  
				  }
			  	  // openOrCreateDatabase creates an empty QuestionDb if none exists in the app's
			  	  // private storage.
			  	  mydb = openOrCreateDatabase("QuestionDb",MODE_PRIVATE, null);
		    	  // Category "10" draws from every category in random order; other codes read one
		    	  // category in Id order, with the code bound as a query parameter.
		    	  if (catt.equals("10"))
		    	  {
		    		  c = mydb.rawQuery("Select * from "+ tblName + " Where Id >"+ lastq + "  Order by Random() " , null);
		    		  
		    	  }
		    	  else
		    	  {
		    		  c = mydb.rawQuery("Select * from "+ tblName + " where Id >"+ lastq + " and Category=? order by Id ", new String[] { cat });
		    	  }
		    	 
		    	  // When no rows remain, the database is closed. For a single category, the cursor
		    	  // is also closed and the query reruns with "10" for all categories; a call
		    	  // already made with the literal "10" stops here.
		    	  if(c.getCount()== 0)
		    	  {
		    		  showDialog("በጣም ጥሩ ሁሉንም ጥያቂወች ሰርተው ጨርሰዋል ሌላ የጥያቄ መደብ ይምረጡ");
		    		  mydb.close();
		    		  if (catt == "10")
		    			  return;
		    		  
		    		  c.close();
		    		  SelectQ("10");
		    		  return;
		    	  }
		    	  tit.setTextColor(Color.rgb(0, 0, 255));
					
		    	  View lo1 = findViewById(R.id.ll);
		    	 
		    	  lo1.setBackgroundColor(Color.rgb(240, 248, 255));
		    	  
		    	  // Codes 1 to 6 and 10 each set their own title; any other code keeps the title
		    	  // text from the layout.
		    	  if (catt.equals("10"))
		    	  {
		    		  tit.setText( "ሁሉንም አይነት ጥያቄወች" );
		    	  }
		    	  else if (catt.equals("1"))
		    	  {
		    		  tit.setText( "የምልክት ጥያቄወች" ); 
		    	  }
		    	  else if (catt.equals("2"))
		    	  {
		    		  tit.setText( "የቴክኒክ ጥያቄወች" ); 
		    	  }
		    	  else if (catt.equals("3"))
		    	  {
		    		  tit.setText( "የአነዳድ ጥያቄወች" ); 
		    	  }
		    	  else if (catt.equals("4"))
		    	  {
		    		  tit.setText( "የሥነ ባህሪ ጥያቄወች" ); 
		    	  }
		    	  else if (catt.equals("5"))
		    	  {
		    		  tit.setText( "ሌሎች ጥያቄወች" ); 
		    	  }
		    	  else if (catt.equals("6"))
		    	  {
		    		  tit.setText( "የ3 እግር ተሽከርካሪ ጥያቄወች"); 
		    	  }
		    	 
		    	  // moveToFirst must come before Display, which reads the current row.
		    	  c.moveToFirst();
		    	  mydb.close();
		    	  Display();
		    	  strttm = System.currentTimeMillis() ;
		    	  //the timer starts counting 3 seconds later
		    	  strttm = strttm + 3000;
				
				// The title is saved before the timer starts because updatetm rewrites tit with
				// this text plus the time.
				titl = tit.getText().toString();
				// A zero delay runs updatetm on the next pass of the handler thread's message
				// loop.
				cushandl.postDelayed(updatetm, 0);
		  	}
		  	catch(Exception e)
			{
					showDialog("in select " + e.getMessage());
			}
	  }
	  /**
	   * Shows elapsed time beside the category title. For updttm 3,725,000 ms: sec is 3725 and min
	   * 62, which splits into 1 hour and 2 minutes, with sec 5, so the title ends "1:2:5". Parts
	   * are not zero-padded, and while strttm is still ahead of the clock the parts read negative,
	   * for example "0:0:-2".
	   */
	  private Runnable updatetm = new Runnable() 
		{
		   public void run() 
		   {
		     
		     tminmil = System.currentTimeMillis() - strttm;
		     
		     updttm = tmswap + tminmil;
		     
		      // The cast applies to updttm before the division, so elapsed milliseconds are
		      // truncated to an int first.
		      sec = (int) updttm / 1000;
		     int min = sec / 60;
		   sec = sec - (min * 60);
		  int hr = min/60;
		  min = min - hr * 60;
		     
		       tit.setText( titl + "            " + hr + ":" + min
		     + ":" + sec );
		 
		      // The runnable reposts itself with no delay, refreshing the title on each pass;
		      // nothing in this class removes it from the handler.
		      cushandl.postDelayed( this, 0 );
		   }
		 };
	 /**
	  * Spells each digit of cc as an English word and drops any other character, so "105" becomes
	  * "onezerofive"; Display uses it to build sign drawable names.
	  */
	 public String changetoString(String cc)
	 {
		 String ret = "";
		 for(int i = 0 ; i<cc.length() ; i++)
		 {
			 if ( cc.charAt(i) == '0')
				 ret += "zero" ;
			 
			 if ( cc.charAt(i) == '1')
				 ret += "one" ;
			 
			 if ( cc.charAt(i) == '2')
				 ret += "two" ;
			 
			 if ( cc.charAt(i) == '3')
				 ret += "three";
			 
			 if ( cc.charAt(i) == '4')
				 ret += "four";
			 
			 if ( cc.charAt(i) == '5')
				 ret += "five";
			 
			 if ( cc.charAt(i) == '6')
				 ret += "six";
			 
			 if ( cc.charAt(i) == '7')
				 ret += "seven";
			 
			 if ( cc.charAt(i) == '8')
				 ret += "eight";
			 
			 if ( cc.charAt(i) == '9')
				 ret += "nine";
			 
		 }
		 
		 return ret;
	 }
	 /**
	  * Looks up a drawable by name and shows it in img; a name with no matching drawable gives id
	  * 0.
	  */
	 public void showSign(String nm)
    {
     	  	Resources res = getResources(); 
    	  	//get the res id of the sign image
    	  	int id = res.getIdentifier(nm,"drawable", getPackageName());
    	  	//show the image
    	  	img.setImageResource(id);
    	  	
    }
	 /**
	  * Shows a full-page advert pagead_N in its own dialog. The first call picks a random index,
	  * later calls add 1, and reaching noOfFullPageAdds + 1 sets the index to 0; with 3 adverts
	  * the sequence after 3 is 0, 1, 2.
	  */
	 public void showImageDialog(String nm)
	    {
		
		 final Dialog d = new Dialog(this);
    	  	d.setTitle("ማስታወቂያ");
    	  	
    	  	if (startimgno == -1)
    	  	{
    	  		Random ran = new Random();
    	  		// nextInt(n) yields 0 to n−1, so adding 1 gives a pick from 1 to n.
    	  		startimgno = ran.nextInt(noOfFullPageAdds) + 1;
    	  		if (startimgno == 0)
    	  			startimgno = 1;
    	  	}
    	  	else
    	  	{
    	  		startimgno++;
    	  	}
    	  	if (startimgno == noOfFullPageAdds + 1)
    	  	{
    	  		startimgno = 0;
    	  	}
    	  		
    	  	String s = "pagead_" + startimgno;
    	  	
    	  	// This local ImageView hides the img field, so the sign image on the screen is
    	  	// untouched.
    	  	ImageView img = new ImageView(this);

    	  	Resources res = getResources(); 
    	  	//get the res id of the full screen advert image
    	  	int id = res.getIdentifier(s,"drawable", getPackageName());
    	  	
    	  	//show the image
    	  	img.setImageResource(id);
    	  	d.setContentView(img);
    	  	d.show();
    	  	
	    }
	 
	    /**
	     * Deletes every row of the question table through mydb and reports "deleted".
	     */
	    public String deleteAll()
	    {
	    	mydb.execSQL( "Delete from " + tblName);
	    	return "deleted";
	    }
	 /**
	  * Inflates the options menu from R.menu.menu; returning true lets the menu be shown.
	  */
	 @Override
 	public boolean onCreateOptionsMenu(Menu menu) 
 	{
 		  super.onCreateOptionsMenu(menu);
	      MenuInflater inflater = getMenuInflater();
	      inflater.inflate(R.menu.menu, menu);
	      return true;
	     
    }
 	/**
 	 * Each menu entry starts another screen by its intent action name. The method returns false in
 	 * every case, and unmatched ids start nothing.
 	 */
 	@Override
 	public boolean onOptionsItemSelected(MenuItem item) 
 	{
 		
 		Intent intnt;
 		
 		switch (item.getItemId())
        {
            case R.id.manual: 
            	{
            		intnt = new Intent("com.priralio.abel.CMANUAL");
        		  	startActivity(intnt);
        		  	break;
            	}
            case R.id.missetting: 
            	{
            		intnt = new Intent("com.priralio.abel.CSETTING");
        		  	startActivity(intnt);
        		  	break;
            	}
            case R.id.history: 
            	{
		  			intnt = new Intent("com.priralio.abel.CHISTORY");

		  			startActivity(intnt);
		  			break;
            	}
            case R.id.about: 
            	{
            		intnt = new Intent("com.priralio.abel.ABOUT");
		  			startActivity(intnt);
		  			break;
            	} 
            case R.id.aboutabel: 
        	{
        		intnt = new Intent("com.priralio.abel.CABOUTABEL");
	  			startActivity(intnt);
	  			break;
        	}
           
        }
 		
 		return false;
 	}
 
	/**
	 * Back asks for confirmation in a dialog that cannot be cancelled by the back key or by
	 * tapping outside.
	 */
	@Override
	  	public void onBackPressed()
    {
     AlertDialog.Builder builder = new AlertDialog.Builder(this);
     builder.setCancelable(false);
     builder.setMessage("በርግጥ ልምምዱን ማቋረጥ ይፈልጋሉ?");
     // The negative button is the one that calls finish; the positive button only cancels the
     // dialog and keeps the quiz running.
     builder.setNegativeButton("አዎ", new DialogInterface.OnClickListener() {
     
		 public void onClick(DialogInterface dialog, int which)
         {
             finish();								
         }
     });
     builder.setPositiveButton("አልፈልግም", new DialogInterface.OnClickListener() {
    	          				
		 public void onClick(DialogInterface dialog, int which)
         {
             dialog.cancel();
         }	
     });
     AlertDialog alert = builder.create();
     alert.show();
	}
}

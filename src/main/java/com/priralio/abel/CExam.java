/*
 * Runs a timed multiple-choice exam. onCreate reads the question count and per-question time from
 * settings.txt, then picks random rows from tblQuestions in the QuestionDb database, usually
 * leaving out ids that doneexam.txt lists as already solved. Display shows the current row of the
 * shared cursor c; each of the four choice buttons scores the answer, records the id and advances
 * the cursor, and btnShow skips the question into jumpedQ instead. Once the main list runs out,
 * SelectQ reloads the skipped ids in "jumped" mode. displayResult ends the exam, saves the solved
 * ids and the mark, and passes the results on through ClsVar static fields.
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

public class CExam extends Activity  {

	TextView qn;
	TextView ans;
	/**
	 * Answer log of "id&choice" entries joined by "@". For example, question 12 answered with 3
	 * and then question 40 with 1 gives "12&3@40&1". It is copied to ClsVar.exmqno at the end.
	 */
	String qa;
	/**
	 * Cursor over the current question set. Display reads its current row, and every answer or
	 * skip moves it forward by one.
	 */
	Cursor c;
	RadioButton rdb1,rdb2,rdb3,rdb4;
	SQLiteDatabase mydb;
	/**
	 * Id of the question on screen, parsed from column 0 in Display. It is recorded in solvedQ or
	 * jumpedQ.
	 */
	public int rqno;
	TextView tit;
	String curq;
	TextView tim;
	ImageView sign,img;
	private Handler cushandl= new Handler();
	public boolean init=false;
	public boolean ansred=false;	
	int qs = 1;

	/**
	 * Number (1 to 4) of the correct choice for the question on screen, read from column 7.
	 */
	int corans = 0;
	int yrans = 0;
	/**
	 * Count of answered questions. Display ends the exam when it equals outof.
	 */
	int qcntr = 0;
	int corq=0;
	int outof;
	int idx = 1;
	String title = "";
	String titl;
	String tblName = "tblQuestions";
	String cat = "";
	/**
	 * Time per question from settings.txt, taken as seconds by the totmin calculation.
	 */
	int tm;
	/**
	 * Pool size used to decide when the solved history covers nearly every question.
	 */
	int totalNoofExamQ=500;
	/**
	 * Index N of the advert_N drawable shown in img. It wraps back to 1.
	 */
	int imgcntr=0;
	long strttm,updttm;	
	long tminmil, tmswap;	
	/**
	 * Exam time limit in minutes, checked by updatetm.
	 */
	int totmin;
	int noOffooterAdds;
    /**
     * Number printed before the question. Display adds one; a skip subtracts one, so the next
     * question reuses the skipped number.
     */
    public int qq=0;
    public int j=0;
    /**
     * Comma-separated ids of skipped questions, spliced into an SQL IN list. The placeholder "j"
     * marks the list as empty, and the first id replaces it.
     */
    public String jumpedQ="j";
    /**
     * Ids answered in this exam, in the same format as jumpedQ. SaveExamQ writes them to
     * doneexam.txt.
     */
    String solvedQ="j";
    /**
     * Set to 1 once the skipped questions are loaded; from then on btnShow refuses further skips.
     */
    int isjumped=0;
    
    /**
     * The string "true" stops the clock updates, as does poscntr being 1.
     */
    public String out="false";
    
	public int poscntr=0;
	
	private Runnable updatetm = new Runnable() {

		public void run() {
			
			if(poscntr==1){
				return;
			}
			
			if((out.equals("true"))){
				return;
			}

			// Elapsed time is measured from strttm, which SelectQ sets on the first load. tmswap
			// is added as an offset.
			tminmil = System.currentTimeMillis() - strttm;
			
		
			updttm = tmswap + tminmil;
			int sec = (int) updttm / 1000;

			int min = sec / 60;

// The whole-minute count is compared before it is split into hours, so reaching totmin ends the
// exam through displayResult.
if(min>=totmin){
				
				  displayResult("\u1325\u12eb\u1244\ufffd?\u1295 \u1233\u12ed\u1328\u122d\u1231 \u12e8\u1270\u1230\u1326\u1275 \u1230\u12a0\u1275 \u12a0\ufffd?\u124b\ufffd?\ufffd?\ufffd");
			return;
}
			// Example: updttm 3723000 ms gives sec 3723 and min 62. Then sec becomes 3, hr becomes
			// 1 and min becomes 2, so the clock shows "1:2:3".
			sec = sec - (min * 60);
			int hr=min/60;
			min=min-(hr*60);

			tim.setText(hr + ":" + min + ":" + sec);
			// Reposts itself with no delay, so it keeps running until removeCallbacks in
			// displayResult or onBackPressed, or until a stop flag is set.
			cushandl.postDelayed(this, 0);
		}

	};

	public void showDialog(String Text1) {
		
		final Dialog d = new Dialog(CExam.this);
		d.setTitle("Status");
		
		TextView cap = new TextView(CExam.this);
		cap.setTextSize(20);
		cap.setText(Text1);
		
		d.setContentView(cap);
 
		d.show();
		

	}
	/**
	 * Restores all four choices to their idle colours and makes them clickable again. Each answer
	 * handler calls it before the next question is shown.
	 */
	public void resetDraw(){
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam);
		try {
		img = (ImageView)findViewById(R.id.adv);
		sign = (ImageView)findViewById(R.id.sign);
		final Button btnShow = (Button) findViewById(R.id.btnShow);
		qn = (TextView) findViewById(R.id.txtq);
// settings.txt holds "count/seconds". When the file is missing, getSettings returns " / ", the
// first part is " ", and outof and tm keep their defaults.
String set=getSettings("settings.txt");
if(!(set.split("/")[0]).equals(" "))
	{
outof=Integer.valueOf((set.split("/"))[0].trim());
tm=Integer.valueOf((set.split("/"))[1].trim());
}
		tit = (TextView) findViewById(R.id.txtcat);
		tim = (TextView) findViewById(R.id.txttm);
		tim.setTextColor(Color.rgb(139, 0, 0));
		// Example: "50/36" gives outof 50 and tm 36, so totmin is 36*50/60 = 30, and the next line
		// makes it 31.
		totmin=tm*outof/60;
		totmin=totmin+1;
        tit.setText("\u1208 "+(outof)+" \u1325\u12eb\u1244\u12c8\u127d "+totmin +" \u12f0\u1242\u1243\u12c8\u127d \u1270\u1230\u1276\u12c8\u1273\ufffd?");
		rdb1 = (RadioButton) findViewById(R.id.r1);
		rdb2 = (RadioButton) findViewById(R.id.r2);
		rdb3 = (RadioButton) findViewById(R.id.r3);
		rdb4 = (RadioButton) findViewById(R.id.r4);	
		noOffooterAdds=ClsVar.nooffooteradds;
		    
		

		rdb1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				rdb1.setBackgroundColor(Color.rgb(139, 0, 0));
				rdb1.setTextColor(Color.rgb(255, 255, 255));
				rdb1.setClickable(false);
				rdb2.setClickable(false);
				rdb3.setClickable(false);
				rdb4.setClickable(false);
				// The clicked choice number is compared with corans from Display; a match counts
				// one correct answer.
				if (corans == 1) {
					corq=corq+1;

				}
				rdb1.setChecked(false);
				resetDraw();
				// Advancing before Display is what moves to the next row. isAfterLast below
				// detects when the main list is used up.
				c.moveToNext();
				qcntr = qcntr + 1;
				if(solvedQ.contains("j"))
				{
					solvedQ=String.valueOf(rqno);
				}else{
					solvedQ=solvedQ+","+String.valueOf(rqno);
				}
				
				if(qa==null){
		              qa=curq+"&"+"1";
				}else{
					qa=qa+"@"+curq+"&"+"1";
				}
				
				// Example with noOffooterAdds 8: the counter goes 8, then 9, which wraps to 1, so
				// the adverts cycle advert_1 to advert_8.
				imgcntr++;
				if(imgcntr>noOffooterAdds){
					imgcntr=1;
				}
				
				String nm;
				nm="advert_"+imgcntr;
				Resources res = getResources();
				int id = res.getIdentifier(nm, "drawable",
						getPackageName());
				img.setImageResource(id);
	
				// Skipped questions are loaded only while answers are still owed and the cursor is
				// past its last row. Otherwise Display either shows the next row or ends the exam
				// when qcntr reaches outof. This handler reloads them in random order; the other
				// three use Id order.
				if ((qcntr < outof) & c.isAfterLast()==true) {
	
					SelectQ("Select * from tblQuestions Where Id In (" + jumpedQ +") Order by Random() ","jumped");
				} else {
				
					Display();
				}

			}

		});
		// Same steps as choice 1, scoring option 2 and logging "&2".
		rdb2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				rdb1.setClickable(false);
				rdb2.setClickable(false);
				rdb3.setClickable(false);
				rdb4.setClickable(false);
				rdb2.setBackgroundColor(Color.rgb(139, 0, 0));
				rdb2.setTextColor(Color.rgb(255, 255, 255));
				if (corans == 2) {
					corq=corq+1;

				}
				rdb2.setChecked(false);
				resetDraw();
				c.moveToNext();
				qcntr = qcntr + 1;
				
				if(solvedQ.contains("j"))
				{
					solvedQ=String.valueOf(rqno);
				}else{
					solvedQ=solvedQ+","+String.valueOf(rqno);
				}
				
				if(qa==null){
		              qa=curq+"&"+"2";
				}else{
					qa=qa+"@"+curq+"&"+"2";
				}
				
				imgcntr++;
				if(imgcntr>noOffooterAdds){
					imgcntr=1;
				}
				
				String nm;
				nm="advert_"+imgcntr;
				Resources res = getResources();
				int id = res.getIdentifier(nm, "drawable",
						getPackageName());
				img.setImageResource(id);
				if ((qcntr < outof) & c.isAfterLast()==true) {
	
					SelectQ("Select * from tblQuestions Where Id In (" + jumpedQ + ") Order by Id ","jumped");
				} else {
									Display();
				}

			}

		});
		// Same steps as choice 1 for option 3, with the answer log written before qcntr is
		// incremented.
		rdb3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				rdb1.setClickable(false);
				rdb2.setClickable(false);
				rdb3.setClickable(false);
				rdb4.setClickable(false);
				rdb3.setBackgroundColor(Color.rgb(139, 0, 0));
				rdb3.setTextColor(Color.rgb(255, 255, 255));
				if (corans == 3) {
					corq=corq+1;
					
				}
				rdb3.setChecked(false);
				resetDraw();
				c.moveToNext();
				
				if(qa==null){
		              qa=curq+"&"+"3";
				}else{
					qa=qa+"@"+curq+"&"+"3";
				}
				
				qcntr = qcntr + 1;
				
				if(solvedQ.contains("j"))
				{
					solvedQ=String.valueOf(rqno);
				}else{
					solvedQ=solvedQ+","+String.valueOf(rqno);
				}
				
				imgcntr++;
				if(imgcntr>noOffooterAdds){
					imgcntr=1;
				}
				
				String nm;
				nm="advert_"+imgcntr;
				Resources res = getResources();
				int id = res.getIdentifier(nm, "drawable",
						getPackageName());
				img.setImageResource(id);
				if ((qcntr < outof) & c.isAfterLast()==true) {
	
					SelectQ("Select * from tblQuestions Where Id In (" + jumpedQ + ") Order by Id ","jumped");
				} else {
									Display();
				}

			}

		});
		
		// Same steps as choice 1 for option 4, with the answer log written before the cursor
		// moves.
		rdb4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				
				rdb1.setClickable(false);
				rdb2.setClickable(false);
				rdb3.setClickable(false);
				rdb4.setClickable(false);
				rdb4.setBackgroundColor(Color.rgb(139, 0, 0));
				rdb4.setTextColor(Color.rgb(255, 255, 255));
				if (corans == 4) {
					corq=corq+1;

				}
				if(qa==null){
		              qa=curq+"&"+"4";
				}else{
					qa=qa+"@"+curq+"&"+"4";
				}
				rdb4.setChecked(false);
				resetDraw();
				c.moveToNext();
				qcntr = qcntr + 1;
				if(solvedQ.contains("j"))
				{
					solvedQ=String.valueOf(rqno);
				}else{
					solvedQ=solvedQ+","+String.valueOf(rqno);
				}
				
				imgcntr++;
				if(imgcntr>noOffooterAdds){
					imgcntr=1;
				}
				
				String nm;
				nm="advert_"+imgcntr;
				Resources res = getResources();
				int id = res.getIdentifier(nm, "drawable",
						getPackageName());
				img.setImageResource(id);
				if ((qcntr < outof) & c.isAfterLast()==true) {
	
					SelectQ("Select * from tblQuestions Where Id In (" + jumpedQ + ") Order by Id ","jumped");
				} else {
									Display();
				}

			}

		});

		btnShow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				try {
					if(isjumped==1){
						showDialog("\u12ed\u1205\u1295 \u1325\u12eb\u1244 \u1218\ufffd?\u1208\ufffd? \u12a0\u12ed\u127d\u1209\ufffd?");
						return;
					}
					j=j+1;
					// j is incremented before the test, so refused presses also count. With outof
					// 50, the limit is (50-2)/2 = 24, so the 25th skip is refused.
					if (j > ((outof-2)/2)) {
				showDialog("\u12a8 "+outof / 2+"\u1325\u12eb\u1244\u12c8\u127d \u1260\u120b\u12ed \u1218\ufffd?\u1208\ufffd? \u12a0\u12ed\u127d\u1209\ufffd?");
						return;
					}

					resetDraw();
					
					if(jumpedQ.contains("j"))
					{
						
						jumpedQ=String.valueOf(rqno);
					}else{
						
						jumpedQ=jumpedQ+","+String.valueOf(rqno);
					}
					ansred=false;
                      
					qq = qq - 1;
					c.moveToNext();
					
					// Past the last question of the main list the skipped ones are loaded, as after an answer.
					if (c.isAfterLast()) {
						SelectQ("Select * from tblQuestions Where Id In (" + jumpedQ + ") Order by Id ","jumped");
					} else {
					Display();
					}
					imgcntr++;
					// Here the advert index wraps after 8, not after noOffooterAdds.
					if(imgcntr>8){
						imgcntr=1;
					}
					
					String nm;
					nm="advert_"+imgcntr;
					Resources res = getResources();
					int id = res.getIdentifier(nm, "drawable",
							getPackageName());
					
					img.setImageResource(id);
					
				} catch (Exception e) {
					
					showDialog("No Question"+e.getMessage());
					
				}

			}

		});
imgcntr++;
if(imgcntr>8){
	imgcntr=1;
}
		
		String nm;
		nm="advert_"+imgcntr;
		Resources res = getResources();
		int id = res.getIdentifier(nm, "drawable",
				getPackageName());
		
		img.setImageResource(id);		
		// Opens the activity registered for this action name on top of the exam.
		Intent intnt = new Intent("com.priralio.abel.CADVERT");
		startActivity(intnt);
		
String don="";
			String rr=getSettings("doneexam.txt");
			
if(rr==null){
	don="";
}else{
	don=rr;
}
				// A "/" means getSettings fell back to " / ", and content under 5 characters (such
				// as the "j" written by ResetExamQ) counts as no history, so any questions are
				// chosen.
				if((don.contains("/")!=true)&&(don.length()>=5)&&(don!=null) ){
					if(don.contains(",") )
					{	
					String[] words = don.split(",");
				// Example: 480 solved ids plus outof 50 gives 530, which is at least 490, so the
				// history is cleared instead of excluding almost every row.
				if((words.length+outof)>=(totalNoofExamQ-10)){
					// nearly all questions already solved: reset the solved list
					ResetExamQ();
					// and select questions regardless of earlier exams
					SelectQ("Select * from tblQuestions  Order by Random() Limit "+outof,"abc");

				}else{
					// select questions that were not solved before
					SelectQ("Select * from tblQuestions Where Id Not In ("+don+") Order by Random() Limit "+outof ,"abc");
				}
					
				}
				}
				else{
					// no usable history: select any questions
					SelectQ("Select * from tblQuestions Order by Random() Limit "+outof ,"abc");
						
				}
				
				// Runs after SelectQ has set strttm, moving the start 4000 ms later so the clock
				// shows 4 seconds less than the real elapsed time.
				strttm+=4000;
				
			
			} catch (Exception e) {
			showDialog("cannot initialise" +e.getMessage());
	
		}
	}

	/**
	 * Shows the cursor's current row. Column 0 is the id, 1 the question, 2 to 5 the choices, 7
	 * the correct choice and 8 the sign flag. When qcntr equals outof it ends the exam instead.
	 */
	public void Display() {

		
		try{
		if (qcntr == outof) {

			displayResult("");
		} else {
qq=qq+1;
			qn.setText(qq +". "+c.getString(1));
		
rqno=Integer.parseInt(c.getString(0));
			rdb1.setText("1. " + c.getString(2));
			rdb2.setText("2. " + c.getString(3));
			// Choices 3 and 4 show only when their text is not empty.
			rdb3.setVisibility(View.INVISIBLE);
			rdb4.setVisibility(View.INVISIBLE);
			if (c.getString(4).equals("") == false) {
				rdb3.setVisibility(View.VISIBLE);
			}
			if (c.getString(5).equals("") == false) {
				rdb4.setVisibility(View.VISIBLE);
			}
			
			boolean isSign=c.getString(8).equals("1");// question has a sign image
// A sign image is shown only for ids under 116 with flag "1". Its drawable name spells out the
// digits, so id 42 gives "fourtwo".
if(Integer.parseInt(c.getString(0))<116 & isSign){
			showSign((changetoString(c.getString(0))));
			
			sign.setMinimumHeight(164);
		   }
		else{
		  
		sign.setImageResource(0);   
        sign.setMinimumHeight(6);
		img.setMinimumHeight(200);
		}
			rdb3.setText("3. " + c.getString(4));
			rdb4.setText("4. " + c.getString(5));
			corans = Integer.parseInt(c.getString(7));
			curq=String.valueOf(c.getInt(0));
		}
		}
		catch(Exception ex){
			showDialog("Display error "+ex.getMessage());
		}
	}

	/**
	 * mode "jumped" marks the reload of skipped questions, which keeps the running clock; any other
	 * value starts it.
	 */
	public void SelectQ(String sql,String mode) {

try{
		mydb = openOrCreateDatabase("QuestionDb", MODE_PRIVATE, null);
		if(mode=="jumped"){
			isjumped=1;
		}
		 
		// Closes the previous set, for example the main list when the skipped ids are loaded.
		if(c!=null) c.close();
		c=mydb.rawQuery(sql, null);
		
		// An empty result ends the load only outside "jumped" mode. A jumped load goes on to
		// moveToFirst and Display whatever its count.
		if(((mode!="jumped")==true)& (c.getCount()==0)==true){
			showDialog("no question");
			mydb.close();
			
		}else{
		View lo1 = findViewById(R.id.ll);
		lo1.setBackgroundColor(Color.rgb(240, 248, 255));
		c.moveToFirst();
		mydb.close();
		Display();
		// The clock start and the updatetm post happen only on the first load, so reloading the
		// skipped questions does not reset the time.
		if(mode!="jumped"){
			strttm = System.currentTimeMillis();
			titl = tit.getText().toString();
			cushandl.postDelayed(updatetm, 0);
		}
		}
		
	} catch (Exception e) {
		showDialog("Error in select q"+e.getMessage());
	}
	}
/**
 * Replaces each digit with its English word and drops any other character. For example, "105"
 * becomes "onezerofive".
 */
public String changetoString(String cc){
	String ret="";
	
	for(int i=0;i<cc.length();i++){
		if(cc.charAt(i)=='0'){
			ret=ret+"zero";
			
		}
		if(cc.charAt(i)=='1'){
			ret=ret+"one";
			
		}
		if(cc.charAt(i)=='2'){
			ret=ret+"two";
			
		}
		if(cc.charAt(i)=='3'){
			ret=ret+"three";
			
		}
		if(cc.charAt(i)=='4'){
			ret=ret+"four";
			
		}
		if(cc.charAt(i)=='5'){
			ret=ret+"five";
			
		}
		if(cc.charAt(i)=='6'){
			ret=ret+"six";
			
		}
		if(cc.charAt(i)=='7'){
			ret=ret+"seven";
			
		}
		if(cc.charAt(i)=='8'){
			ret=ret+"eight";
			
		}
		if(cc.charAt(i)=='9'){
			ret=ret+"nine";
			
		}
	}
	return ret;
}
/**
 * getIdentifier returns 0 when no drawable has that name.
 */
public void showSign(String nm){
	Resources res = getResources();

	int id = res.getIdentifier(nm, "drawable",
			getPackageName());
	sign.setImageResource(id);
}
	public String deleteAll(){
		
			mydb.execSQL("Delete from tblQuestions");
		
			return "deleted";
	}
	/**
	 * Prepends the earlier history when it has no "/" and is longer than 5 characters, then
	 * overwrites the file. Example: "3,7,9,12" plus solvedQ "20,21" gives "3,7,9,12,20,21".
	 */
	public void SaveExamQ() {
		FileOutputStream fos = null;
		try {
			
					
					String ret=getSettings("doneexam.txt");
					
				
				if(ret!=null){
				if(((ret.contains("/"))!=true) & (ret.length()>5)==true){
					solvedQ=ret+","+solvedQ;
				}
				}
				fos = openFileOutput("doneexam.txt", MODE_PRIVATE);
				fos.write(solvedQ.getBytes());


		} catch (IOException ioe) {
			
			
			// close quietly
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ioe2) {
				// just ignore
			}
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ioe) {
				// just ignore
			}
		}
	}
	/**
	 * Writes the placeholder "j", which onCreate treats as no history because it is shorter than 5
	 * characters.
	 */
	public void ResetExamQ() {
		FileOutputStream fos = null;
		try {
			
			    solvedQ="j";
			
				fos = openFileOutput("doneexam.txt", MODE_PRIVATE);
				fos.write(solvedQ.getBytes());


		} catch (IOException ioe) {
			
			
			// close quietly
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ioe2) {
				// just ignore
			}
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ioe) {
				// just ignore
			}
		}
	}
	/**
	 * Returns the first line of exam.txt, or "/" when it cannot be opened, read or closed.
	 */
	public String getExamHistory() {
		FileInputStream fis = null;
		try {
			fis = openFileInput("exam.txt");
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr);
			return br.readLine();

		} catch (FileNotFoundException fnfe) {
			return "/";
		} catch (IOException ioe) {
			return "/";
		} finally {
			try {
				if (fis != null){
					fis.close();
				}
			} catch (IOException ioe) {
				return "/";
			}catch (Exception ex) {
				return "/";
			}
			
		}
	}

	public void SaveExamHistory(String val) {
		FileOutputStream fos = null;
		try {
			String s;
			
			String rr=getExamHistory();
			
				// The "/" fallback is only 1 character long, so it is replaced rather than joined.
				// Example: "18/50" followed by "22/50" gives "18/50,22/50".
				if((rr!=null) && rr.length()>2){
					s=rr+","+val;
				}else{
				s=val;
				}
			
				fos = openFileOutput("exam.txt", MODE_PRIVATE);
				fos.write(s.getBytes());


		} catch (IOException ioe) {
			
			
			// close quietly
			try {
				if (fos != null) {
					fos.close();

				}
			} catch (IOException ioe2) {
				// just ignore
			}
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ioe) {
				// just ignore
			}
		}
	}

	/**
	 * Reached when every question is answered or the time runs out. The info text goes at the head
	 * of the record.
	 */
	public void displayResult(String info) {

		
		ClsVar.mark1=corq+"/"+outof;
		// Integer percentage. Example: 41 correct of 50 gives 4100/50 = 82, so mark1 is "41/50",
		// mark is "82/100", and the 80 to 84 band below is chosen.
		ClsVar.mark=(corq*100)/outof +"/100";
		
		String rec=info + "\n";
		int mm=(corq*100)/outof;
		  if (mm<80) {
		      ClsVar.info="\u12c8\u12f5\u1240\u12cb\ufffd?";
		  }
		  else {
			  ClsVar.info="\u12a0\ufffd?\ufffd?\ufffd\u12cb\ufffd?";
		  }
		  if ((mm)>94) {
				rec=rec +"\u12a5\u1305\ufffd? \u1260\u1323\ufffd? \u1325\u1229 \u1260\u12da\ufffd? \u12ed\u1240\u1325\u1209";
		  }
		  
		  else if ((mm)<95 & (mm)>89) {
				rec=rec+" \u1260\u1323\ufffd? \u1325\u1229 \u1260\u12da\ufffd? \u12ed\u1240\u1325\u1209";
		  }
		  else if ((mm)<90 & (mm)>84) {
			  rec=rec+"  \u1325\u1229 \ufffd?\ufffd? \u12e8\u1260\u1208\u1320 \u1208\u1218\u1235\u122b\u1275 \u12eb\u1325\u1291\u1293 \u12ed\u1208\u121b\u1218\u12f1";
		  }
		  else if ((mm)<85 & (mm)>79) {
			  rec=rec+"  \u1325\u1229 \ufffd?\ufffd? \u12e8\u1260\u1208\u1320 \u1208\u1218\u1235\u122b\u1275 \u12eb\u1325\u1291\u1293 \u12ed\u1208\u121b\u1218\u12f1";
		  }
		  else if ((mm)<80 & (mm)>49) {
			  rec=rec+" \u12c8\u12f5\u1240\u12cb\ufffd? \u12a5\u1263\u12ad\u12ce \u1320\u1295\u12ad\u1228\ufffd? \u12eb\u1325\u1291\u1293 \u12ed\u1208\u121b\u1218\u12f1";
		  }
		  else if ((mm)<50 & (mm)>24) {
			  rec=rec+"\u1260\ufffd?\u1245\u1270\u129b \ufffd?\u1324\u1275 \u12c8\u12f5\u1240\u12cb\ufffd? \u12eb\u1235\u1261\u1260\u1275!! \u1320\u1295\u12ad\u1228\ufffd? \u12eb\u1325\u1291\u1293 \u12ed\u1208\u121b\u1218\u12f1";
		  }
		  else if ((mm)<25 & (mm)>=0) {
			  rec=rec+"\u12a5\u1305\ufffd? \u1260\u1323\ufffd? \u1260\ufffd?\u1245\u1270\u129b \ufffd?\u1324\u1275 \u12c8\u12f5\u1240\u12cb\ufffd? \u12eb\u1235\u1261\u1260\u1275!!!!\u1320\u1295\u12ad\u1228\ufffd? \u12eb\u1325\u1291\u1293 \u12ed\u1208\u121b\u1218\u12f1";
		  }
		  
		  
SaveExamQ();
ClsVar.rec=rec;
ClsVar.exmqno=qa;
SaveExamHistory(ClsVar.mark1);
		// Stops the clock before moving to the message activity and closing the exam.
		cushandl.removeCallbacks(updatetm);

		Intent intnt = new Intent("com.priralio.abel.CMESSAGE");
		startActivity(intnt);
		finish();
	}
/**
 * Returns the first line of the named file, or " / " when it is missing or unreadable. Callers
 * split on "/" or test for it.
 */
public String getSettings(String fnm) {
FileInputStream fis = null;
try {
fis = openFileInput(fnm);
InputStreamReader isr = new InputStreamReader(fis);
BufferedReader br = new BufferedReader(isr);
return br.readLine();

} catch (FileNotFoundException fnfe) {
return " / ";
} catch (IOException ioe) {
return " / ";
} finally {
// a failed close returns the error message instead
try {
if (fis != null){
fis.close();

}
} catch (IOException ioe) {
return ioe.getMessage();
} catch (Exception e) {
return e.getMessage();
}
}
}

/**
 * Asks before leaving. The negative button stops the clock and finishes without calling
 * displayResult, so nothing is saved; the positive button only closes the dialog.
 */
@Override
public void onBackPressed(){
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setCancelable(false);
	builder.setMessage("በርግጥ ፈተናውን ማቋረጥ ይፈልጋሉ?");
	
	builder.setNegativeButton("አዎ", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int which) {
	
	cushandl.removeCallbacks(updatetm);
	finish();
}} );

	builder.setPositiveButton("አልፈልግም", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
}});
	
	
	AlertDialog alert = builder.create();
	alert.show();
	}
}

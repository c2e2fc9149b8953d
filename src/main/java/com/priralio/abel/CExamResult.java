/*
 * Walks through a finished exam one question at a time. Each question is shown with the correct
 * option shaded green, and when the taker's answer differs, that option is shaded dark red with
 * white text. The answered list comes from ClsVar.exmqno. DisplayResult moves the shared index
 * exmnocntr, queries the question row into the cursor c and calls Display, which reads its
 * columns. The next and back buttons clear the previous colouring, rotate a banner drawable and
 * then step. Closing or pausing the screen finishes the activity.
 */
package com.priralio.abel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class CExamResult extends Activity {
     
	TextView qn,tit,ans;
	TextView rdb1,rdb2,rdb3,rdb4,QA;
	Cursor c;
	public boolean init=false,ansred=false;
	SQLiteDatabase mydb;
	Button btnShow;
	ImageView img,advert;
	String titl;
	 int qs=1,corans=0,yrans=0,qcntr=0,corq=0,idx=1;
	 String title="",tblName="tblQuestions",cat="";
	 String qanda,urans="";
	 /**
	  * Starts at -1 so that the first DisplayResult(1) from onCreate raises it to 0, the first
	  * entry.
	  */
	 int exmnocntr=-1;
	 /**
	  * imgcntr is the suffix of the banner drawable name; the button handlers keep it within 1 to
	  * 8.
	  */
	 public int imgcntr=1,imgtmcntr=1;
	long strttm,updttm,tminmil,tmswap;
	/**
	 * noOfFullPageAdds bounds the random page ad in showImageDialog: nextInt(3)+1 yields 1, 2 or
	 * 3.
	 */
	int qc=0,noOfFullPageAdds=3;
	public int adcntr=0;
	
	
	
	 /**
	  * Each call builds and shows a new dialog, so two calls in a row stack two dialogs.
	  */
	 public void showDialog(String message){
		  Dialog d= new Dialog(this);
		  d.setTitle("Status");
		  TextView tv = new TextView(this);
		  tv.setText(message);
		  d.setContentView(tv);
		  d.show();
		 
		  
	  }
	/**
	 * Display only paints the correct option and the chosen option and never clears the others, so
	 * this must run before each step or the previous question's colours would remain.
	 */
	public void resetDraw(){
		rdb1.setBackgroundColor(Color.rgb(240,248,255));
        rdb1.setTextColor(Color.rgb(0,0,0));
        rdb2.setBackgroundColor(Color.rgb(240,248,255));
        rdb2.setTextColor(Color.rgb(0,0,0));
        rdb3.setBackgroundColor(Color.rgb(240,248,255));
        rdb3.setTextColor(Color.rgb(0,0,0));
        rdb4.setBackgroundColor(Color.rgb(240,248,255));
        rdb4.setTextColor(Color.rgb(0,0,0));
    	rdb1.setClickable(true);
    	rdb2.setClickable(true);
    	rdb3.setClickable(true);
    	rdb4.setClickable(true);

		
	}
	// x == 0 steps back to the previous answered question, anything else steps forward (wrapping to the first)
	public void DisplayResult(int x){
		
		
		try{
			    if(x==0)
			    {
			    	// Stepping back does not wrap: from entry 0 the index goes to -1 and is
			    	// clamped back to 0.
			    	exmnocntr=exmnocntr-1;
			    	if(exmnocntr<0){
			    		exmnocntr=0;
			    		qc=0;
			    	}		    	
			    }
			    else
			    {
			    	exmnocntr=exmnocntr+1;
			    	// Stepping forward wraps: with 5 entries, index 4 becomes 5, which exceeds 4,
			    	// so it returns to 0.
			    	if(exmnocntr>qanda.split("@").length-1){
			    		exmnocntr=0;
			    		qc=0;
			    	}		    	
			    }
		
		// The database is reopened on every step and closed in both branches once the query has
		// run.
		mydb=openOrCreateDatabase("QuestionDb",MODE_PRIVATE,null);   
	    	// each entry is "questionId&givenAnswer", entries separated by '@'
	    	String curq=qanda.split("@")[exmnocntr];
	    	String qno=curq.split("&")[0];
	    	urans=curq.split("&")[1];
	    	// The previous cursor is closed before it is replaced, so only one stays open.
	    	if(c!=null) c.close();
	    	c=mydb.rawQuery("Select * from "+tblName+" where Id="+qno, null);
	         // When no row matches, Display is not called, so the previous question stays on
	         // screen while two dialogs appear; the second shows the query text.
	         if (c.getCount() == 0){ 
		     showDialog("no question");
		     mydb.close();
		     showDialog("Select * from "+tblName+" where Id='"+qno+"'");
	         }
	         else 
	         {	 
	        // Display reads every column from c, so the cursor must sit on this row first.
	        c.moveToFirst();
	    	mydb.close();
			Display();
	           }
		}
		catch(Exception e){
			showDialog("error from display "+e.getMessage());
		}
	    	
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
        super.onCreate(savedInstanceState);
        	
        setContentView(R.layout.examresult);
        		// qanda must be set before DisplayResult(1) below, which splits it.
        		qanda=ClsVar.exmqno;
        		tit=(TextView)findViewById(R.id.rtxtcat);
        		 btnShow=(Button)findViewById(R.id.rbtnnext);
        		Button btnNoShow=(Button)findViewById(R.id.rbtnback);
        		Button btnclose=(Button)findViewById(R.id.rbtnclose);
                qn=(TextView)findViewById(R.id.rtxtq);
                ans=(TextView)findViewById(R.id.rtxtans);
                rdb1=(TextView)findViewById(R.id.rr1);
                rdb2=(TextView)findViewById(R.id.rr2);
                rdb3=(TextView)findViewById(R.id.rr3);
                rdb4=(TextView)findViewById(R.id.rr4);
                
                img=(ImageView)findViewById(R.id.rsign);
                advert=(ImageView)findViewById(R.id.radv);
                DisplayResult(1);
                tit.setText("እርማት");
                // imgcntr starts at 1, so the first banner is advert_1; getIdentifier returns 0
                // when no drawable has that name.
                String nm="advert_"+imgcntr;
        	      	   
        	   Resources res = getResources();
        	   int id = res.getIdentifier(nm, "drawable", getPackageName());
        	   advert.setImageResource(id);
         
                btnShow.setOnClickListener(new View.OnClickListener() { 			
        			@Override
        			public void onClick(View v) {
        				try {
        					resetDraw();
        					// After the eighth banner the counter goes 8 to 9 and resets to 1.
        					imgcntr++;
        					if(imgcntr>8){imgcntr=1;
        				 
        					}
        			        String nm="advert_"+imgcntr;
        	      	   
        	      	   Resources res = getResources();
        	      	   int id = res.getIdentifier(nm, "drawable", getPackageName());
        	      	   advert.setImageResource(id);
        					
        					DisplayResult(1);
        				} catch (Exception e) {
        					showDialog("No Question"+e.getMessage());
        				}
        			}
         
        		});
              
                // Same banner rotation as the next button, but it steps backward with
                // DisplayResult(0).
                btnNoShow.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					try {
        					resetDraw();
        					
        					imgcntr++;
        					if(imgcntr>8){imgcntr=1;
        				 
        					}
        			        String nm="advert_"+imgcntr;
        	      	   
        	      	   Resources res = getResources();
        	      	   int id = res.getIdentifier(nm, "drawable", getPackageName());
        	      	   advert.setImageResource(id);
        					DisplayResult(0);
        				} catch (Exception e) {
        					showDialog("No Question"+e.getMessage());
        				}
    				}
     
    			});
                btnclose.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					try {
							    // The options screen is started by its action string after this
							    // activity is finished.
							    finish();
							    Intent intnt=new Intent("com.priralio.abel.COPTIONS");
				            	startActivity(intnt);
						} catch (Exception e) {
							showDialog("No Question"+e.getMessage());
						}
    				}
     
    			});
       
        }
        catch(Exception e){
        	showDialog("cannot initialise"+e.getMessage());
        }
        
    }
    
    
    public void Display(){
       try{
    	   
    
    	   	// qc turns the zero-based index into the displayed number: index 0 is shown as "1. ".
    	   	qc=exmnocntr+1;
	  
    	   // Columns used: 0 is the id, 1 the question, 2 to 5 the options, 7 the correct option
    	   // number and 8 the sign flag.
    	   qn.setText(qc+". "+c.getString(1));
           rdb1.setText("1. "+c.getString(2));
           rdb2.setText("2. "+c.getString(3));
           // Options 3 and 4 appear only when their column is non-empty.
           rdb3.setVisibility(View.INVISIBLE);
           rdb4.setVisibility(View.INVISIBLE);
           if(!c.getString(4).equals("")){
        	   rdb3.setVisibility(View.VISIBLE);
           }
           if(!c.getString(5).equals("")){
        	   rdb4.setVisibility(View.VISIBLE);
           }
          boolean isSign=c.getString(8).equals("1");
           
           // A sign image appears only when the id is below 116 and the flag is "1". The
           // non-short-circuit & always parses the id, and id 42 gives the drawable name
           // "fourtwo".
           if((Integer.parseInt(c.getString(0))<116)&isSign){
           showSign(changetoString(c.getString(0)));
           img.setMinimumHeight(164);
           }
           else{
           // Otherwise the image is cleared and the view shrinks to a minimum height of 6.
           img.setImageResource(0);
           img.setMinimumHeight(6);
           }
           rdb3.setText("3. "+c.getString(4));
           rdb4.setText("4. "+c.getString(5));
           // Only values 1 to 4 turn an option green; any other value leaves every option
           // unmarked.
           corans=Integer.parseInt(c.getString(7));
           if(corans==1){
               rdb1.setBackgroundColor(Color.rgb(0,192,0));
               	
           }
           else if(corans==2){
               rdb2.setBackgroundColor(Color.rgb(0,192,0));
               
           }
           else if(corans==3){
               rdb3.setBackgroundColor(Color.rgb(0,192,0));	  
           }
           else if(corans==4){
           	    rdb4.setBackgroundColor(Color.rgb(0,192,0)); 
           }
           
           // The red mark is applied only when the given answer differs from the correct one. A
           // non-numeric urans throws NumberFormatException, which the catch below reports as a
           // display error.
           if(corans!=Integer.parseInt(urans)){
           if(Integer.parseInt(urans)==1){
               rdb1.setBackgroundColor(Color.rgb(139,0,0));
               rdb1.setTextColor(Color.rgb(255,255,255));
              
           }
           else if(Integer.parseInt(urans)==2){
               rdb2.setBackgroundColor(Color.rgb(139,0,0));	
               rdb2.setTextColor(Color.rgb(255,255,255));
           }
           else if(Integer.parseInt(urans)==3){
               rdb3.setBackgroundColor(Color.rgb(139,0,0));
               rdb3.setTextColor(Color.rgb(255,255,255));
                 
           }
           else if(Integer.parseInt(urans)==4){
           	    rdb4.setBackgroundColor(Color.rgb(139,0,0));	
           	    rdb4.setTextColor(Color.rgb(255,255,255));
           }
           }

           // One message is shown for a matching answer; the other embeds both corans and urans.
           if(Integer.parseInt(urans)==corans)ans.setText("\u1275\u12ad\u12ad\ufffd?");
          
           else
           ans.setText("\u1235\u1205\u1270\u1275\ufffd?\ufffd\u1218\ufffd?\u1231 "+corans+" \ufffd?\ufffd?, \u12e8\u122d\u1236 \u1218\ufffd?\u1235 " +urans+" \ufffd?\ufffd?");
	           
		}
		catch(Exception e){
			showDialog("Display error "+e.getMessage());
		}
		
       
 }
    // spells out each digit, e.g. "12" -> "onetwo", to build a drawable name
    public String changetoString(String cc)
    {
    	// Only digits are spelled out and any other character is dropped, so "105" becomes
    	// "onezerofive".
    	String ret="";
        for(int i=0;i<cc.length();i++)
        {
        		if(cc.charAt(i)=='0'){ret=ret+"zero";}
        		if(cc.charAt(i)=='1'){ret=ret+"one";}
        		if(cc.charAt(i)=='2'){ret=ret+"two";}
        		if(cc.charAt(i)=='3'){ret=ret+"three";}
        		if(cc.charAt(i)=='4'){ret=ret+"four";}
        		if(cc.charAt(i)=='5'){ret=ret+"five";}
        		if(cc.charAt(i)=='6'){ret=ret+"six";}
        		if(cc.charAt(i)=='7'){ret=ret+"seven";}
        		if(cc.charAt(i)=='8'){ret=ret+"eight";}
        		if(cc.charAt(i)=='9'){ret=ret+"nine";}
        }
    	return ret;
    	
    }

/**
 * An unknown name resolves to id 0, and the image is then set from that id.
 */
public void showSign(String nm)
{
	  
	   Resources res = getResources();
	   int id = res.getIdentifier(nm, "drawable", getPackageName());
	   img.setImageResource(id);
}
/**
 * The dialog shows one of the pagead_ drawables chosen at random, numbered from 1 up to
 * noOfFullPageAdds.
 */
public void showImageDialog(String nm){
	  
	  
	  Dialog d= new Dialog(this);
	  d.setTitle("ማስታወቂያ");
	  
	  Random ran = new Random();  
	  int fix = ran.nextInt(noOfFullPageAdds) +1;
	  String s="pagead_"+fix;
	  ImageView img=new ImageView(this);
	 
	  Resources res = getResources();
	  int id = res.getIdentifier(s, "drawable", getPackageName());
	  
	  img.setImageResource(id);
	  d.setContentView(img);
	  d.show();
	 
	  
}
/**
 * Removes every row of tblName through the mydb field and reports "deleted".
 */
public String deleteAll(){
	 mydb.execSQL("Delete from "+tblName);
	 return "deleted";
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	   MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.menu, menu);
	return true;
}
/**
 * Each known item starts its screen by action string; every branch returns false.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	Intent intnt;
	switch (item.getItemId()) {
	case R.id.manual:
		intnt=new Intent("com.priralio.abel.CMANUAL");
   		 startActivity(intnt);
		break;
	case R.id.missetting:
		 intnt=new Intent("com.priralio.abel.CSETTING");
   		 startActivity(intnt);
		break;	
	case R.id.about:
		 intnt=new Intent("com.priralio.abel.ABOUT");
   		 startActivity(intnt);
		break;
	default:
		break;
	}
	return false;
}
@Override
protected void onPause() {
	super.onPause();
	// Finishing on pause means leaving this screen ends it, so returning needs a new launch from
	// ClsVar data.
	finish();
}

}

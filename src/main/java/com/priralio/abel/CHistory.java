/*
 * Shows saved exercise and exam scores as "right/total" text and lets the user reset each one
 * after a confirmation dialog. onCreate reads the overall score from exercise.txt, each category
 * from its own lastExeQn.txt and the exam from exam.txt, and shows "0/0" when a file is missing or
 * holds no usable value. Each reset button stores its target TextView in gentxt and, for
 * categories, its file name in genfnm, then opens ShowQADialog. The dialog's confirm handler uses
 * gentxt to choose which store to overwrite, so these fields must be set before the dialog is
 * shown.
 */
package com.priralio.abel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CHistory extends Activity {
TextView txtAll;
TextView txtSign;
TextView txtTech;
TextView txtDrive;
TextView txtBehav;
TextView txtOther;
TextView txtExam;
Button btnResetAll;
Button btnResetSign;
Button btnresetTech;
Button btnResetDrive;
Button btnResetBehav;
Button btnResetOther;
Button btnResetExam;
public int rightqcntr=0;
public int totalqcntr=0;
/**
 * Set by a reset button just before ShowQADialog; which view it holds (txtExam, txtAll or another)
 * picks the file the confirm handler overwrites.
 */
public TextView gentxt;
/**
 * Category file to overwrite with "0"; only the category buttons set it.
 */
public String genfnm;
public String dialogret="";
/**
 * Overwrites exercise.txt with val and returns "good", or the exception message if opening or
 * writing fails; because the finally block can return, a close failure's message replaces the
 * result.
 */
public String saveexerciseHistory(String val)
{
	FileOutputStream fos=null;
	try{
		fos=openFileOutput("exercise.txt",MODE_PRIVATE);
		fos.write(val.getBytes());
		return "good";
	}catch(IOException ioe){return ioe.getMessage();
	}finally{
		if(fos!=null) try{fos.close();}catch (IOException ie){return ie.getMessage();}
	  }
}
/**
 * Resets one category file by replacing its contents with "0", which onCreate later shows as "0/0"
 * because it has no slash; returns "good" or an error message in the same way as
 * saveexerciseHistory.
 */
public String saveexerciseHistory2(String fnm)
{
  FileOutputStream fos=null;
  try{
	fos=openFileOutput(fnm,MODE_PRIVATE);
	fos.write("0".getBytes());
	return "good";
	}catch(IOException ioe){return ioe.getMessage();
	}finally{
		if(fos!=null) try{fos.close();}catch (IOException ie){return ie.getMessage();}
	   }
}
/**
 * Returns the first line of exercise.txt, null if the file is empty, or "/" when it is missing or
 * cannot be read, so callers treat "/" as no history.
 */
public String getExerciseHistory()
{FileInputStream fis=null;
try{
	fis=openFileInput("exercise.txt");
	InputStreamReader isr=new InputStreamReader(fis);
	BufferedReader br=new BufferedReader(isr);
	String val=br.readLine();
	return val;
   }catch(FileNotFoundException fe){return "/";
   }catch(IOException ioe){return "/";
   }finally{
	  if(fis!=null) try{fis.close();}catch (IOException ie){return "/";}catch(Exception ee){return "/";}
	 }
}
/**
 * Same reading rules as getExerciseHistory but for the named file, so "/" means missing or
 * unreadable.
 */
public String getCatHistory(String fnm)
{FileInputStream fis=null;
try{
	fis=openFileInput(fnm);
	InputStreamReader isr=new InputStreamReader(fis);
	BufferedReader br=new BufferedReader(isr);
	String val=br.readLine();
	return val;
   }catch(FileNotFoundException fe){return "/";
   }catch(IOException ioe){return "/";
   }finally{
	  if(fis!=null) try{fis.close();}catch (IOException ie){return "/";}catch(Exception ee){return "/";}
	 }
}
public String getExerciseHistory2(String fnm)
{FileInputStream fis=null;
try{
	fis=openFileInput("");
	InputStreamReader isr=new InputStreamReader(fis);
	BufferedReader br=new BufferedReader(isr);
	String val=br.readLine();
	return val;
   }catch(FileNotFoundException fe){return "/";
   }catch(IOException ioe){return "/";
   }finally{
	  if(fis!=null) try{fis.close();}catch (IOException ie){return "/";}catch(Exception ee){return "/";}
	   }
}
/**
 * Shows txt in a plain titled dialog with large text; used for both status and error messages.
 */
public void showDialog(String txt )
{
	final Dialog d=new Dialog(this);
	d.setTitle("Status");
    TextView tv=new TextView(this);
    tv.setTextSize(30);
    tv.setText(txt);
    d.setContentView(tv);
    d.show();
}
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.history);
	try{
		txtAll=(TextView)findViewById(R.id.txtAllrec);
		txtSign=(TextView)findViewById(R.id.txtSignrec);
		txtTech=(TextView)findViewById(R.id.txtTeckrec);
		txtDrive=(TextView)findViewById(R.id.txtDriverec);
		txtBehav=(TextView)findViewById(R.id.txtBehavRec);
		txtOther=(TextView)findViewById(R.id.txtOtherrec);
		txtExam=(TextView)findViewById(R.id.txtExamrec);
		btnResetAll=(Button)findViewById(R.id.btnResetAll);
		String ret=getExerciseHistory();
		// A stored "/" (written by reset-all) or a value without a slash shows as "0/0"; otherwise
		// only the first two slash-separated parts are kept, e.g. "7/10" shows "7/10" and "7/10/3"
		// also shows "7/10".
		if(!ret.equals("/") & ret.contains("/")) txtAll.setText(ret.split("/")[0].concat("/").concat(ret.split("/")[1]));else  txtAll.setText("0/0");
		btnResetAll.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Reset-all leaves genfnm untouched because the confirm handler writes exercise.txt
			// directly.
			try{gentxt=txtAll;
				ShowQADialog();
				   }catch(Exception ee){showDialog("Cannot reset"+ee.getMessage());}
		  }
	 });
  
		btnResetSign=(Button)findViewById(R.id.btnResetSign);
		// Category files hold the same "right/total" form, and a reset one holds "0", which falls
		// through to "0/0" below.
		ret=getCatHistory("lastExeQ1.txt");
		if(!ret.equals("/") & ret.contains("/")) txtSign.setText(ret.split("/")[0].concat("/").concat(ret.split("/")[1]));else  txtSign.setText("0/0");
		btnResetSign.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			try{ gentxt=txtSign;
				 genfnm="lastExeQ1.txt";	
				 ShowQADialog();
				   }catch(Exception ee){showDialog("Cannot reset"+ee.getMessage());}
		  }
	 });
		
		btnresetTech=(Button)findViewById(R.id.btnResetTech);
		ret=getCatHistory("lastExeQ2.txt");
		if(!ret.equals("/") & ret.contains("/")) txtTech.setText(ret.split("/")[0].concat("/").concat(ret.split("/")[1]));else  txtTech.setText("0/0");
		btnresetTech.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			try{ gentxt=txtTech;
			 	 genfnm="lastExeQ2.txt";
			     ShowQADialog();
				   }catch(Exception ee){showDialog("Cannot reset"+ee.getMessage());}
		  }
	 });
		 
		btnResetDrive=(Button)findViewById(R.id.btnResetDrive);
		ret=getCatHistory("lastExeQ3.txt");
		if(!ret.equals("/") & ret.contains("/")) txtDrive.setText(ret.split("/")[0].concat("/").concat(ret.split("/")[1]));else  txtDrive.setText("0/0");
		btnResetDrive.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			try{ gentxt=txtDrive;
				 genfnm="lastExeQ3.txt"; 
			     ShowQADialog();
				   }catch(Exception ee){showDialog("Cannot reset"+ee.getMessage());}
		  }
	 });
		 
		btnResetBehav=(Button)findViewById(R.id.btnResetBehav);
		ret=getCatHistory("lastExeQ4.txt");
		if(!ret.equals("/") & ret.contains("/")) txtBehav.setText(ret.split("/")[0].concat("/").concat(ret.split("/")[1]));else  txtBehav.setText("0/0");
		btnResetBehav.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			try{ gentxt=txtBehav;
				 genfnm="lastExeQ4.txt";
			     ShowQADialog();
				   }catch(Exception ee){showDialog("Cannot reset"+ee.getMessage());}
		  }
	 });		 
		 		
		btnResetOther=(Button)findViewById(R.id.btnResetOther);
		ret=getCatHistory("lastExeQ5.txt");
		if(!ret.equals("/") & ret.contains("/")) txtOther.setText(ret.split("/")[0].concat("/").concat(ret.split("/")[1]));else  txtOther.setText("0/0");
		btnResetOther.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			try{ gentxt=txtOther;
			     genfnm="lastExeQ5.txt";
			     ShowQADialog();
				}catch(Exception ee){showDialog("Cannot reset"+ee.getMessage());}
		  }
	});	
		 
		btnResetExam=(Button)findViewById(R.id.btnResetExam);
		ret=getCatHistory("exam.txt");
		// a reset exam file is empty, so nothing is read from it
		if(ret==null) ret="/";
		// rn ends as 1 only when the text is not "/" and is longer than three characters, e.g.
		// "3/50" is shown as read, while "/" or "" shows "0/0".
		int rn=(ret.equals("/")? 0:1);
		rn=rn&((ret.length()>3)?1:0);
		if(rn==1) txtExam.setText(ret);else  txtExam.setText("0/0");
		btnResetExam.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			try{gentxt=txtExam;
				ShowQADialog();
				   }catch(Exception ee){showDialog("Cannot reset"+ee.getMessage());}
		  }
	  });
    }catch(Exception ee){showDialog("cannot initialise"+ee.getMessage());}
}//end onCreate

/**
 * Truncates exam.txt to empty, so the next onCreate reads null and shows "0/0"; I/O errors are
 * ignored.
 */
public void SaveExamHistory(String val)
{
	FileOutputStream fos=null;
	try{
		fos=openFileOutput("exam.txt",MODE_PRIVATE);
		fos.write("".getBytes());
	}catch(IOException ioe){
	}finally{
		if(fos!=null) try{fos.close();}catch (IOException ie){}
	}
}

/**
 * Truncates doneexam.txt to empty alongside the exam score reset; I/O errors are ignored.
 */
public void ResetExamQ()
{
	FileOutputStream fos=null;
	try{
		String solvedQ="";
		fos=openFileOutput("doneexam.txt",MODE_PRIVATE);
		fos.write(solvedQ.getBytes());
	}catch(IOException ioe){
	}finally{
		if(fos!=null) try{fos.close();}catch (IOException ie){}
	}
}

/**
 * The confirmation is not cancellable, so the user must pick a button: the negative button
 * performs the reset and the positive one only records "no" in dialogret.
 */
public void ShowQADialog(){
	  AlertDialog.Builder builder=new AlertDialog.Builder(this);
	  builder.setCancelable(false);
	  builder.setMessage("\u1260\u122d\u130d\u1325 \u120d\u12ac\u1271\u1295 \u121b\u1325\u134b\u1275 \u12ed\u1348\u120d\u130b\u1209?");
	  builder.setNegativeButton("አዎ",new DialogInterface.OnClickListener() {
	   public void onClick(DialogInterface dialog, int which) {
		 // Compared by reference: gentxt holds one of the view fields assigned by the click
		 // handlers.
		 if(gentxt==txtExam){ //check exam
		   SaveExamHistory("");
		   ResetExamQ();
		   // Updates the view directly so the screen matches the emptied file without reloading.
		   gentxt.setText("0/0");
		   showDialog("ተሰርዟል");
		  }
		 else if(gentxt==txtAll)//reset all
		 {saveexerciseHistory("/");
		  // Writing "/" makes the next onCreate show "0/0", because that exact value is treated as
		  // empty history.
		  gentxt.setText("0/0");
		  showDialog("ተሰርዟል");
		  }
		 else //reset specific category
		  { if(saveexerciseHistory2(genfnm) =="good"){gentxt.setText("0/0");showDialog("ተሰርዟል");gentxt=null;genfnm="";}
		    else showDialog("መሰረዝ አልተቻለም");
		  }
	   }
	  });
	  builder.setPositiveButton("አልፈልግም",new DialogInterface.OnClickListener(){ public void onClick(DialogInterface dialog, int which) {dialogret="no";}});
	  AlertDialog alert=builder.create();
	  alert.show();
	}//end ShowQADialog
}//end class

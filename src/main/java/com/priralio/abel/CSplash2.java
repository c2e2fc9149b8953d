/*
 * Decides at launch which screen to open. It reads the key saved in eureka.txt and derives a key
 * from the build serial, then opens the options screen when the two agree and the activation
 * screen otherwise. checkKey drives this by calling getKey, getSerial and creatSerial in turn, and
 * it shows each intermediate value in a dialog. The splash finishes itself as soon as it is
 * paused.
 */
package com.priralio.abel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class CSplash2 extends Activity {
	private static String fnm="eureka.txt";
	String rKey,rSerial;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashactivity);
		Intent intnt;
	
		try{
			showDialog("xxx");
			// Any result other than "ok", including a missing key file, sends the user to the
			// activation screen.
			if(checkKey()!="ok")
					{
		
			    intnt=new Intent("com.priralio.abel.CPHONENO");
			       	startActivity(intnt);  
					}
			else
			{
				intnt=new Intent("com.priralio.abel.COPTIONS");
				startActivity(intnt);
			}
			}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	

	}

	@Override
	protected void onPause() // finish the splash once it leaves the foreground
	{
		super.onPause();
		// finish() removes the splash from the back stack, so pressing back from the next screen
		// does not return here.
		finish();
	}

	public String creatSerial(String seri)
	{
		String s="error";
		
		try
		{
			int no=0;
			for(int i=0;i<seri.length();i++)
			{
				char ch=seri.charAt(i);
				no=no+(Character.getNumericValue(ch)*(i+1));
			}
			int kk=no;
			// For serial 12345 the digit sum is 55, giving (487*3+234)*7 = 1695*7 = 11865, which
			// is stored in rKey and also returned.
			kk=((kk+432)*3+234)*7;
			if(String.valueOf(kk).length()<5)
			{
				kk=(kk*100);
			}
			if(String.valueOf(kk).length()<5)
			{
				kk=(kk*100);
			}
			rKey=String.valueOf(kk);
			return String.valueOf(kk);
		
		}
		catch(Exception ex)
		{}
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

	
	public void showDialog(String message)
	{
		Dialog d=new Dialog(CSplash2.this);
		d.setTitle("Status");
		TextView tv=new TextView(this);
		tv.setText(message);
		d.setContentView(tv);
		d.show();
	}
	
	public String checkKey()
	{
		String kiy=getKey();
		showDialog("Saved Key ="+kiy);
		// A missing file yields " / ", only three characters long, so the check answers "no"
		// before the serial is read.
		if (kiy.length()<5)
		{
			return "no";
		}
		else
		{

			String ser=getSerial();
			showDialog(ser);
			if(ser!="error" && ser.length()>=5)
			{

				ser=creatSerial(ser);
				showDialog("created Key="+ser);
				if(ser!="error" && ser !="0")
				{
					// Keys are compared as ints, so a saved 11865 matches only a serial whose
					// derived value is also 11865.
					int kcreated=Integer.parseInt(ser);
					int ksaved=Integer.parseInt(kiy);
			
					if (kcreated == ksaved)
					{
						return "ok";
					}
					else{
						return "no";	
					}
				
					}//end if key created
				else
				{
					return "no";
				}
			}
			else
			{
				return "no";
			
			}

		}// end else saved key long enough
	
		
	}// end checkKey()
	
	
	
	/**
	 * Returns the first line of eureka.txt, the key written by the activation screen, or " / "
	 * when the file is absent or unreadable.
	 */
	public String getKey()
	{
		showDialog("getkey");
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
	
	

	}

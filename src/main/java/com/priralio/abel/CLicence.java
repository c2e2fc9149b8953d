/*
 * Checks a licence key against the device serial. checkKey reads the stored key from the first
 * line of eureka.txt through getKey. It then derives a number from Build.SERIAL with creatSerial
 * and answers "0k" only when that number equals the stored key, else "no".
 */
package com.priralio.abel;

import android.app.Activity;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class CLicence extends Activity {
String rSerial;
String rKey;
private static String fnm="eureka.txt";
/**
 * Sums each character's numeric value times its 1-based position, e.g. "A1" gives 10*1 + 1*2 = 12,
 * and returns that sum; rKey gets ((12+432)*3+234)*7 = 10962, multiplied by 100 up to twice while
 * it has fewer than five digits.
 */
public String creatSerial(String serial)
{
	try{
		int no=0;
		for (int i = 0; i < serial.length(); i++) {
		        char ch=serial.charAt(i);
				int nu=Character.getNumericValue(ch);
				int ksi=(i+1);
				no=no+(nu*ksi);
	  }
		int kk=(((no+432)*3)+234)*7;
		if((String.valueOf(kk)).length()<5)kk=kk*100;
		if((String.valueOf(kk)).length()<5)kk=kk*100;
		rKey=String.valueOf(kk);
		return (String.valueOf(no));
	}catch(Exception sle){return "error";}
}
public String getSerial()
{
	   try{	//------------get serial
	      String serial = Build.SERIAL;
	      return serial;
	      }catch(Exception sle){return "error";}
}
public String checkKey()
{  String value=getKey();
   if(value.length()<5){return "no";}
   else { String serial=getSerial();
    if(serial=="error" || serial.length()<5) return "no";
	else{ serial=creatSerial(serial);
		  if(serial.equals("error")||serial.equals("0"))return "no";
 		  else if(serial.equals(value))return "0k"; else return "no";
	   }
	}
}
public String getKey()
{FileInputStream fis=null;
try{
	fis=openFileInput(fnm);
	InputStreamReader isr=new InputStreamReader(fis);
	BufferedReader br=new BufferedReader(isr);
	String val=br.readLine();
	return val;
   }catch(FileNotFoundException fe){
	   // " / " has only three characters, so checkKey rejects a missing key file.
	   return " / ";
	}catch(IOException ioe){return " / ";
	 }finally{
		if(fis!=null) try{fis.close();}catch (IOException ie){ return ie.getMessage();} catch(Exception se){ return se.getMessage();}
	}
}
}

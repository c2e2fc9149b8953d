/*
 * Shows a result screen filled from static fields of ClsVar. One button opens the activity bound
 * to the CEXAMRESULT action and the other opens the COPTIONS action, and the screen finishes
 * itself whenever it is paused.
 */
package com.priralio.abel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CMessage extends Activity {
	TextView mark,info,rec,mark1;
	Intent intnt;
	Button  forward;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lmessage);
            mark1 = (TextView)findViewById(R.id.txtMark1);
            
            mark = (TextView)findViewById(R.id.txtMark);
            info = (TextView)findViewById(R.id.txtInfo);
            rec = (TextView)findViewById(R.id.txtRec);
            forward=(Button)findViewById(R.id.btnForward);
            // All four texts come from ClsVar statics, so they must be set before this activity
            // starts; this screen only reads them and never writes them back.
            mark1.setText(ClsVar.mark1);
            mark.setText(ClsVar.mark);
            info.setText(ClsVar.info);
            rec.setText(ClsVar.rec + "\n\n ....\u121b\u1208\ufffd?\ufffd\u12eb 80/100 \ufffd?\ufffd?")  ;
           
            
            Button btnBack = (Button) findViewById(R.id.btnOk);

            forward.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    		Intent intnt = new Intent("com.priralio.abel.CEXAMRESULT");
                    		startActivity(intnt);
                    } });
            
            btnBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                		Intent intnt = new Intent("com.priralio.abel.COPTIONS");
                		startActivity(intnt);
                } });
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on every pause takes this screen off the back stack, so starting either target
		// activity or leaving the app discards it and Back will not return here.
		finish();
	}
	

}

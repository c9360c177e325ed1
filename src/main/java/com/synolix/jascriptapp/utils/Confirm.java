package com.synolix.jascriptapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.synolix.jascriptapp.R;

/**
 * Two-button yes/no dialog. The answer is stored in returnValue before the dialog closes.
 */
public final class Confirm {
	public AlertDialog.Builder alertDialogBuilder;
	public AlertDialog alertDialog;
	/**
	 * Starts false, so on first use a dismissal by neither button, such as the back key, reads as
	 * Cancel. On later uses the previous answer is kept instead.
	 */
	public boolean returnValue; //the value returned once waitUntilDismiss is called
	//Constructor: displays a confirm alert with two buttons (Ok, Cancel)
	//boolean icon = whether to use the app icon on the dialog
	public Confirm(Context cntxt, String title, String text, boolean icon) {
		String text2 = text; //temporary variable to keep the text
		View view = LayoutInflater.from(cntxt).inflate(R.layout.js_confirm, null); //create a view from the JS_Confirm xml layout
		final TextView inpTextView = (TextView) view.findViewById(R.id.js_confirm_text); //initialise the non-editable text view from the view
		inpTextView.setText(text2); //set the text
		alertDialogBuilder = new AlertDialog.Builder(cntxt); //initialise the AlertDialog builder
		alertDialogBuilder.setTitle(title).setView(view); //set the title and set the view to the custom layout
		alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { //add an Ok button
			public void onClick(DialogInterface dialog,int id) { //when the Ok button is clicked
				// Set before dismiss so the value is already in place when onDismiss releases the
				// waiting thread.
				returnValue = true; //set the return value to true
				alertDialog.dismiss(); //close the dialog
			}
		});
		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() { //add a Cancel button
			public void onClick(DialogInterface dialog,int id) { //when the Cancel button is clicked
				returnValue = false; //set the return value to false
				alertDialog.dismiss(); //close the dialog
			}
		});
		if (icon)
			alertDialogBuilder.setIcon(R.drawable.app_icon); //set the icon of the dialog
	}
	
	//displays the confirm dialog immediately, returning the button pressed by the user (Ok returns true, Cancel returns false)
    public final boolean waitUntilDismiss() {
	    Lock.prepare(); //prepare the lock to use with this method
	    alertDialog = alertDialogBuilder.show(); //show the dialog and save it to a variable
	    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
	        @Override
	        public void onDismiss(DialogInterface dialog) { //this is called when the dialog is closed
	        	Lock.unLock(); //unlock the Lock so the program can continue
	        }
	    });
	    // Blocks until onDismiss runs, so returnValue is read only after the dialog has closed.
	    Lock.lock(); //waits until the lock is unlocked
	    
	    return returnValue;
	}
   
    //displays the dialog to the user without waiting for them to close it
    public final void show() {
    	alertDialog = alertDialogBuilder.show(); //keep the dialog so the buttons can close it
    }
}

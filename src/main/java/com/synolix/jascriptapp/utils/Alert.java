package com.synolix.jascriptapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.synolix.jascriptapp.R;

/**
 * Holds a one-button text dialog; nothing appears until show() or waitUntilDismiss() is called.
 */
public final class Alert {
	public AlertDialog.Builder alertDialogBuilder;
	public AlertDialog alertDialog;
	//Constructor: displays a simple alert with a single button, Ok, which closes the dialog
	//boolean icon = whether to use the app icon on the dialog
	public Alert(Context cntxt, String title, String text, boolean icon) {
		View view = LayoutInflater.from(cntxt).inflate(R.layout.js_text, null); //create a view from the textview xml layout
		final EditText editText = (EditText) view.findViewById(R.id.js_text_edit); //initialise the elements of the view
		editText.setText(text); //set the text
		alertDialogBuilder = new AlertDialog.Builder(cntxt); //create the AlertDialog Builder from the activity's Conext
		alertDialogBuilder.setTitle(title).setView(view); //set the title and content view of the dialog
		// The click handler reads the alertDialog field, which only show() or waitUntilDismiss()
		// sets. Both set it as they display the dialog, so it is set before any click.
		alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { //create the Ok button
			public void onClick(DialogInterface dialog,int id) { //when the Ok button is clicked
				alertDialog.dismiss(); //close the dialog
			}
		});
		if (icon)
			alertDialogBuilder.setIcon(R.drawable.app_icon); // set the icon of the dialog
	}
	
	//displays the alert immediately, returning once the Ok button is pressed (waits until the dialog is closed)
	public final void waitUntilDismiss() {
		Lock.prepare(); //prepare the lock to use in this method
		alertDialog = alertDialogBuilder.show(); //show the dialog and save it to a variable
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) { //this is called when the Ok button is pressed because the dialog is closed
				Lock.unLock(); //unlock the Lock so the program can continue
			}
		});
		// Blocks this thread until onDismiss runs. Ok, the back key or any other dismissal
		// releases it.
		Lock.lock(); //waits until the lock is unlocked
	}
	
	//displays the alert to the user without waiting for the user to close the dialog
	public final void show() {
		alertDialog = alertDialogBuilder.show(); //keep the dialog so the Ok button can close it
	}
}

package com.synolix.jascriptapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.synolix.jascriptapp.R;

/**
 * Single-choice list dialog. The result fields hold the last tapped item until Cancel clears them.
 */
public final class Choose {
	public AlertDialog.Builder alertDialogBuilder; //used to build the alert and set its properties
	public AlertDialog alertDialog; //the dialog shown by the builder
	public String returnValue; //string that is returned once getReturnString is called
	public int returnPos = -1; //int that is returned once getReturnInt is called
	//Constructor: displays a choice dialog only allowing the user to select one item
	//String title = the title of the dialog
	//String[] choices = the items that can be chosen from
	//int preSelect = the index of the item in the list to be selected by default, use -1 for none
	//boolean icon = whether to use the app icon on the dialog
	public Choose(Context cntxt, final String title, final String[] choices, int preSelect, boolean icon) {
		// Any preSelect other than -1 must be a valid index into choices, or this line throws.
		// With choices {"a","b","c"} and preSelect 1, the results start as "b" and 1.
		if (preSelect != -1) {
			returnValue = choices[preSelect]; //initialise the return values to the preselected item
			returnPos = preSelect;
		}
		alertDialogBuilder = new AlertDialog.Builder(cntxt); //create the alert dialog
		alertDialogBuilder.setTitle(title).setSingleChoiceItems(choices, preSelect, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// A tap only records the choice; the dialog stays open until Ok or Cancel.
				returnValue = choices[which]; //when an item is selected, update the return values
				returnPos = which;
			}
		});
		if (icon)
			alertDialogBuilder.setIcon(R.drawable.app_icon); //set the icon of the dialog
		alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { //create the Ok button
			public void onClick(DialogInterface dialog,int id) { //when the Ok button is pressed
				alertDialog.dismiss(); //close the dialog
			}
		});
		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) { //when this button is pressed
				// Only Cancel clears the results. Closing the dialog any other way, such as the
				// back key, keeps the last tapped or preselected item.
				returnValue = null; //reset the return values
				returnPos = -1;
				alertDialog.dismiss(); //close the dialog
			}
		});
	}
	
	//displays the choice dialog immediately, returning the position of the chosen item in the list (or -1 if nothing was selected) after the user closes it
	public final int getReturnInt() {
		Lock.prepare(); //prepare the lock to use with this method
		alertDialog = alertDialogBuilder.show(); //show the dialog and save it to a variable
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) { //this is called when the dialog is closed
				Lock.unLock(); //unlock the Lock so the program can continue
			}
		});
		Lock.lock(); //waits until the lock is unlocked
		
		// With {"a","b","c"}, preSelect 1, then a tap on "c" and Ok, this returns 2 and
		// getReturnString would return "c".
		return returnPos;
	}
	
	//displays the choice dialog immediately, returning the item selected when the user closes the dialog (or null if nothing was selected)
	public final String getReturnString() {
		Lock.prepare(); //prepare the lock to use with this method
		alertDialog = alertDialogBuilder.show(); //set the dialog and save it to a variable
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) { //this is called when the dialog is closed
				Lock.unLock();  //unlock the Lock so the program can continue
			}
		});
		Lock.lock(); //waits until the lock is unlocked
		
		return returnValue;
	}
	
	//displays the dialog to the user without waiting for them to close it
	public final void show() {
		alertDialog = alertDialogBuilder.show(); //keep the dialog so the buttons can close it
	}
}

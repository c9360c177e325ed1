package com.synolix.jascriptapp;

import android.widget.EditText;

	//used for inserting the import statements on the main thread
class InsertTextTask implements Runnable{
	EditText target;
	String text;

	public InsertTextTask(EditText target, String text){
		this.target = target;
		this.text = text;
	}

	@Override
	public void run(){
		// Progress is hidden even when there is nothing to insert.
		Utils.hideProgress();
		if(!(text.length() == 0)){
			// Inserted at offset 0, ahead of all existing code.
			target.getText().insert(0, text);
		}
	}



}

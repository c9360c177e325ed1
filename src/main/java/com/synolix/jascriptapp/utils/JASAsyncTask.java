/*
 * Wraps a raw AsyncTask so that each stage is supplied as a listener rather than a subclass. The
 * public overloads named after the stages store listeners in fields, and the protected overrides
 * call them when AsyncTask fires each stage. Listeners must be set before execute, because each
 * stage reads its field only when it runs.
 */
package com.synolix.jascriptapp.utils;

import android.os.AsyncTask;

public final class JASAsyncTask extends AsyncTask{
	Cancel cancelListener;
	DoInBackground doInBackgroundListener;
	PostExecute postExecuteListener;
	PreExecute preExecuteListener;
	ProgressUpdate progressUpdateListener;
	
	@Override
	protected Object doInBackground(Object[] args){
		// Runs on the worker thread. With no listener, the result is null, and that null is what
		// onPostExecute and onCancelled then receive.
		return doInBackgroundListener != null ? doInBackgroundListener.doInBackground(args) : null;
	}
	
	/**
	 * This overload only stores the listener. The protected override above is the one AsyncTask
	 * calls.
	 */
	public void doInBackground(DoInBackground listener){ this.doInBackgroundListener = listener; }
	public void onCancel(Cancel listener){ this.cancelListener = listener; }
	
	@Override
	protected void onCancelled(){
		// This path reaches no listener. Only the overload that takes the result notifies
		// cancelListener.
		super.onCancelled();
	}
	
	@Override
	protected void onCancelled(Object cancelData){
		// cancelData is the value returned by doInBackground for a task that was cancelled.
		if(cancelListener != null) cancelListener.onCancelled(cancelData);
		super.onCancelled(cancelData);
	}
	
	public void onPostExecute(PostExecute listener){ this.postExecuteListener = listener; }
	
	@Override
	protected void onPostExecute(Object args){
		if(postExecuteListener != null) postExecuteListener.onPostExecute( args );
		super.onPostExecute(args);
	}
	
	@Override
	protected void onPreExecute(){
		if(preExecuteListener != null) preExecuteListener.onPreExecute();
		super.onPreExecute();
	}
	public void onPreExecute(PreExecute listener){ this.preExecuteListener = listener; }
	
	public void onProgressUpdate(ProgressUpdate listener){ this.progressUpdateListener = listener; }
	
	@Override
	protected void onProgressUpdate(Object[] values){
		if(progressUpdateListener != null) progressUpdateListener.onProgressUpdate(values);
		super.onProgressUpdate(values);
	}
	
	public interface Cancel{
		void onCancelled(Object cancelData);
	}
	
	public interface DoInBackground{
		Object doInBackground(Object[] args);
	}
	
	public interface PostExecute{
		void onPostExecute(Object args);
	}
	
	public interface PreExecute{
		void onPreExecute();
	}
	
	public interface ProgressUpdate{
		void onProgressUpdate(Object[] args);
	}
}

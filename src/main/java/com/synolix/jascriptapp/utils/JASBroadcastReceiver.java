/*
 * Forwards every broadcast it receives to one Listener. Broadcasts that arrive while no listener
 * is set are dropped.
 */
package com.synolix.jascriptapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class JASBroadcastReceiver extends BroadcastReceiver{
	private Listener listener = null;
	
	/**
	 * listen and setListener both replace the same field, and the last call wins.
	 */
	public void listen(Listener listener){ this.listener = listener; }
	
	@Override
	public void onReceive(Context context, Intent intent){
		if(listener != null) listener.onReceive(context, intent);
	}
	
	public void setListener(Listener listener){ this.listener = listener; }
	
	public interface Listener{
		void onReceive(Context context, Intent intent);
	}
}

package com.synolix.jascriptapp;

import android.content.Context;

/**
 * Installs a default uncaught exception handler which shows any uncaught
 * exception in the error viewer.
 */
public final class CrashHandlerInstaller {

	/**
	 * Set the default uncaught exception handler.
	 * 
	 * @param context
	 *            The context used to show any exceptions.
	 * @param main
	 *            Not used.
	 */
	public CrashHandlerInstaller(Context context, final Thread main) {
		// Replaces the process-wide default handler, so it covers every thread without its own.
		// The main argument is ignored.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, context));

	}

}

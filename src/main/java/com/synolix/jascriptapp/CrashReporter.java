package com.synolix.jascriptapp;

import android.content.Context;
import android.content.Intent;

class CrashReporter implements Thread.UncaughtExceptionHandler {

		private final CrashHandlerInstaller installer;
		private final Context context;

		/**
		 * Our exception catching constructor with the context used to start
		 * the error viewer.
		 * 
		 * @param context
		 *            The context used to show the exception error message to
		 *            the user.
		 */
		CrashReporter(CrashHandlerInstaller installer, Context context) {
			this.installer = installer;
			this.context = context;
		}

		/**
		 * When an uncaught exception occurs, show it in the error viewer and
		 * exit.
		 * 
		 * @param t
		 *            The thread on which the exception occurred.
		 * @param e
		 *            The actual exception and it's error message.
		 */
		public void uncaughtException(Thread t, Throwable e) {
			// Only e.toString(), the exception class and message, is sent as plain text; the stack
			// trace goes only to printStackTrace.
			Intent notify = new Intent(context, ErrorViewer.class);
			notify.setAction(android.content.Intent.ACTION_SEND);
			notify.putExtra(android.content.Intent.EXTRA_TEXT, e.toString());
			notify.setType("text/plain");
			// The context may be a service, which can start an activity only in a new task.
			notify.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(notify);
			e.printStackTrace();
			// Ends the process right after the viewer is requested, so no app code runs on after
			// the crash.
			System.exit(0);
		}
	}

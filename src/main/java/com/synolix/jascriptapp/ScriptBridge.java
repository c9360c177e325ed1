package com.synolix.jascriptapp;

import android.content.Context;
import android.os.Build;

import bsh.BshMethod;
import bsh.NameSpace;
import bsh.classpath.InMemoryAndroidClassLoader;

/**
 * Helpers of the BeanShell hosts.
 */
final class ScriptBridge {

	static void showErrorDialog(Context context, String title, String message, String details, int id) {
		Dimens.showErrorNotification(context, title, message, details, id);
	}

	// Whether the script defines the method with as many parameters as there are arguments.
	static boolean hasMethod(String name, Object[] args, NameSpace ns) {
		for (BshMethod method : ns.getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length)
				return true;
		}
		return false;
	}

	// Classes that scripts define are turned into dex in memory, which Android allows from API 26.
	static ClassLoader createClassLoader(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			return new InMemoryAndroidClassLoader(context.getClassLoader());
		return context.getClassLoader();
	}
}

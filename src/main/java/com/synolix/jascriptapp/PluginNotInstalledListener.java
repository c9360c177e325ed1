package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog handler that shows a popup saying the named plugin is not installed, using the plugins
 * screen's gravity, offset and duration settings.
 */
class PluginNotInstalledListener  implements android.content.DialogInterface.OnClickListener {

	private final Plugins plugins;
	private final String pluginName;

	PluginNotInstalledListener( Plugins plugins, String pluginName) {
		this.plugins = plugins;
		this.pluginName = pluginName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Utils.popup(plugins, pluginName + " not Installed", plugins.popupGravity, plugins.popupOffset, plugins.popupDuration);
	}



}

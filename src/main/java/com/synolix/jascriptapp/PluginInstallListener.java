package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.IOException;

/**
 * Confirm handler for a plugin install. It unzips the archive at path into the plugins install
 * directory, refreshes the first list, and shows a result popup.
 */
class PluginInstallListener  implements android.content.DialogInterface.OnClickListener {

	private final Plugins plugins;
	private final String path;
	private final String pluginName;

	PluginInstallListener( Plugins plugins, String path, String pluginName) {
		this.plugins = plugins;
		this.path = path;
		this.pluginName = pluginName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean didUnzip = false;
		ArchiveHelper zipHelper = new ArchiveHelper(plugins);
		try {
			// If unzipFile throws, didUnzip stays false and the finally block shows the failure
			// popup. An IOException is swallowed; other exceptions still propagate after the
			// popup.
			zipHelper.unzipFile(path, plugins.installDirectory);
			didUnzip = true;
			plugins.firstController.refreshAsync();
			Utils.popup(plugins, pluginName + " installed successfully", plugins.popupGravity, plugins.popupOffset, plugins.popupDuration);
		} catch (IOException e) {
			didUnzip = false;
		}
		finally {
			if(didUnzip == false) {
				Utils.popup(plugins, "Unable to install " + pluginName, plugins.popupGravity, plugins.popupOffset, plugins.popupDuration);
			}
		}

	}



}

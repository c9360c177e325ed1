/*
 * Handles a file picked in the chooser: only paths ending in .jpk open the install dialog. The
 * host's activity must be a Plugins, or the cast throws.
 */
package com.synolix.jascriptapp;

import android.net.Uri;

import com.synolix.jascriptapp.utils.FileChooser;

import java.io.File;

class PluginSelectListener implements FileChooser.SelectListener{
	private final AppGridManager host;

	PluginSelectListener(final AppGridManager host){
		this.host = host;
	}

	@Override
	public void onSelect(String path, boolean selectedPathValue){
		if(path.endsWith(".jpk"))((Plugins)host.host).showInstallDialog(Uri.fromFile(new File(path)));
	}

}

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
	public void onSelect(String p1, boolean p2){
		// Only names ending in ".jpk" (case-sensitive) start an install; other picks are ignored.
		// host.host must be a Plugins activity for the cast.
		if(p1.endsWith(".jpk"))((Plugins)host.host).showInstallDialog(Uri.fromFile(new File(p1)));
	}

}

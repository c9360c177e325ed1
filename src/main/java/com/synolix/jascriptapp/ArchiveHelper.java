/*
 * Both ways in, an archive on disk and a packaged asset, feed one ZipInputStream loop. That loop
 * writes each entry under the destination only after checking that its canonical path stays inside
 * it. Packing recurses through the folder and writes a folder entry before each folder's files.
 * Every stream is closed in a finally block, so an entry that fails still releases the archive.
 */
package com.synolix.jascriptapp;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives of apps (.jpk): extracts them keeping their entry paths, so "Name/Name.js" lands in
 * destDir/Name/Name.js (a reinstall overwrites), and packs a folder into one rooted at its name.
 */
public class ArchiveHelper {
	private final Context context;

	public ArchiveHelper(Context context) {
		this.context = context;
	}

	public void unzipFile(String zipPath, String destDir) throws IOException {
		extract(new FileInputStream(zipPath), destDir);
	}

	public void extractAssets(Context context, String assetPath, String destDir) throws IOException {
		extract(context.getAssets().open(assetPath), destDir);
	}

	private void extract(InputStream in, String destDir) throws IOException {
		// The trailing separator stops a sibling such as destDir + "2" from passing the prefix
		// test below.
		String root = new File(destDir).getCanonicalPath() + File.separator;
		ZipInputStream zip = new ZipInputStream(in);
		try {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				File target = new File(destDir, entry.getName());
				// Canonical paths resolve ".." and links, so "../x.js" is refused. The IOException
				// stops extraction, and files already written stay in place.
				if (!target.getCanonicalPath().startsWith(root))
					throw new IOException("Entry outside the folder: " + entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// An archive may list a file before its folder entry, or without one.
				target.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(target);
				try {
					Utils.copyFile(zip, out);
				} finally {
					out.close();
				}
			}
		} finally {
			zip.close();
		}
	}

	/** Packs folderPath into zipPath with every entry under "<folder name>/". */
	public void zipFolder(String folderPath, String zipPath) throws IOException {
		File folder = new File(folderPath);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath));
		try {
			addToZip(zip, folder, folder.getName() + "/");
		} finally {
			zip.close();
		}
	}

	private void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
		zip.putNextEntry(new ZipEntry(prefix));
		zip.closeEntry();
		File[] files = folder.listFiles();
		// listFiles gives null for a non-folder or on an I/O error; in that case only the folder
		// entry is written.
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory()) {
				addToZip(zip, file, prefix + file.getName() + "/");
				continue;
			}
			zip.putNextEntry(new ZipEntry(prefix + file.getName()));
			FileInputStream in = new FileInputStream(file);
			try {
				Utils.copyFile(in, zip);
			} finally {
				in.close();
			}
			zip.closeEntry();
		}
	}
}

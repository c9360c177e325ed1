package com.synolix.jascriptapp.utils;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialog-based file and folder picker with optional extension filters,
 * folder selection and multi-selection.
 * **/

public final class FileChooser{
	// the title, root path, current path and starting path
	String title, rootPath, currentPath, originalPath;
	
	// option for hiding the file name extension
	boolean hideExtension;
	
	// option for hiding the current path
	boolean hidePath;
	
	// option for displaying folders only
	boolean dirOnly;
	
	// option for displaying the select button
	boolean selectFolder;
	
	// option for allowing multiple selection
	boolean multiChoice;
	
	// selection listener
	SelectListener selectListener;
	
	// multi-selection listener
	MultiSelectListener multiSelectListener;
	
	// list of filters
	List filters;
	
	/**
	 * Builds a chooser without opening a dialog. Configure it first, then call explore or
	 * multiExplore.
	 */
	public FileChooser(){
		filters = new ArrayList();
	}
	
	/**
	 * Opens a single-choice dialog at path, with no Select button.
	 */
	public FileChooser(Context context, String path, String title){
		this( context, path, title, false);
	}
	
	// constructor
	public FileChooser(Context context, String path, String title, boolean selectFolder){
		// multiChoice and the filters are still at their defaults here, so this constructor always
		// opens an unfiltered single-choice dialog. Options set afterwards apply only to later
		// dialogs.
		this.title = title;
		this.currentPath = path;
		this.originalPath = this.currentPath;
		this.selectFolder = selectFolder;
		filters = new ArrayList();
		
		// explore the files and directories
		if(this.multiChoice) multiExplore(context, this.currentPath);
		else explore(context, this.currentPath);
	}
	
	/**
	 * A filter must match the extension exactly, dot and case included, e.g. ".txt". Once any
	 * filter is set, files without a dot are hidden. Directories are never filtered.
	 */
	public void addFilter(String filter){ filters.add(filter); }
	
	/**
	 * Shows one dialog for path. Opening a folder shows a new dialog rather than refreshing this
	 * one. If path cannot be listed, nothing is shown.
	 */
	public void explore(final Context context, String path){
		// variables
		int i=0;
		String displayName;
		String[] fileList;
		// cnt counts explore and multiExplore calls on this instance, so only the first call fixes
		// originalPath, the folder Back will not climb above.
		this.cnt++;
		
		// set the original path
		if(this.cnt == 1) this.originalPath = path;
		
		// A set rootPath replaces that limit here, but multiExplore ignores rootPath.
		if(this.rootPath != null) this.originalPath = this.rootPath;
		
		// update the current path
		this.currentPath = path;
		
		// variable declaration
		File file = new File(path);
		
		// get files and directories
		if((fileList = file.list()) != null){
			// sort the list
			Arrays.sort(fileList, new FileNameComparator(this));
			
			// create the variables
			List fl = new ArrayList();
			// dl holds the path row at index 0 unless hidePath is set, then folders, then files,
			// so a dialog index maps straight into it. dirOnly drops only the files.
			List dl = new ArrayList();
			ArrayList displayList = new ArrayList();
			
			// add the path to the top
			if(!hidePath) dl.add(path);
			
			// process the list
			for(String name : fileList){
				// check if directory
				if(new File(path + "/" + name).isDirectory()){
					// Every label starts with a four-char prefix (two escaped chars plus two
					// spaces). The listeners strip it with substring(4), so it must stay four
					// chars long.
					dl.add("\uD83D\uDCC2  " + name);
				}else{
					// check if filters ( if there are any )
					if(filters.size() > 0){
						// skip files without an extension or with an extension not in the filters
						if(name.lastIndexOf(".") != -1 && filters.indexOf(name.substring( name.lastIndexOf(".") )) == -1) continue;
						else if(name.lastIndexOf(".") == -1) continue;
					}
					
					// get the file name
					if(hideExtension && name.lastIndexOf(".") != -1){
						// Only the last extension is trimmed, e.g. "a.b.txt" shows as "a.b".
						displayName = name.substring(0, name.lastIndexOf("."));
					}else displayName = name;
					
					// add the file to the list
					if(name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")){ fl.add("\uD83D\uDCF7  " + displayName); }
					else if(name.endsWith(".txt")){ fl.add("\uD83D\uDCDD  " + displayName); }
					else{ fl.add("\uD83D\uDCC4  " + displayName); }
				}
				
				// count the listed entries
				i++;
			}
			
			// add the files to the list
			if(!dirOnly) dl.addAll(fl);
			
			// transfer the data
			String[] allFiles = (String[]) dl.toArray(new String[dl.size()]);
			
			// create the dialog
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setItems(allFiles, new ExploreItemClickListener(this,
						displayList, dl, fl, allFiles, context));
			
			// options
			b.setPositiveButton("Back", new ExploreBackButtonListener(this, context));
			// Select reports currentPath with true, which tells it apart from file taps, which
			// pass false.
			if(selectFolder) b.setNegativeButton("Select", new ExploreSelectButtonListener(this));
			
			// show the dialog
			final AlertDialog dialog = b.create();
			dialog.setTitle(title);
			dialog.show();
		}
	}
	
	private int cnt = 0;
	public String getCurrentPath(){ return currentPath; }
	/**
	 * Same listing as explore, but each row has a checkbox and rootPath plays no part.
	 */
	public void multiExplore(final Context context, String path){
		// variables
		int i=0;
		String displayName;
		String[] fileList;
		this.cnt++;
		
		// set the original path
		if(this.cnt == 1) this.originalPath = path;
		
		// update the current path
		this.currentPath = path;
		
		// variable declaration
		File file = new File(path);
		
		// get files and directories
		if((fileList = file.list()) != null){
			// sort the list
			Arrays.sort(fileList, new MultiFileNameComparator(this));
			
			// create the variables
			List fl = new ArrayList();
			List dl = new ArrayList();
			ArrayList displayList = new ArrayList();
			
			// add the path to the top
			if(!hidePath) dl.add(path);
			
			// process the list
			for(String name : fileList){
				// check if directory
				if(new File(path + "/" + name).isDirectory()){
					dl.add("\uD83D\uDCC2  " + name);
				}else{
					// check if filters ( if there are any )
					if(filters.size() > 0){
						// skip files without an extension or with an extension not in the filters
						if(name.lastIndexOf(".") != -1 && filters.indexOf(name.substring( name.lastIndexOf(".") )) == -1) continue;
						else if(name.lastIndexOf(".") == -1) continue;
					}
					
					// get the file name
					if(hideExtension && name.lastIndexOf(".") != -1){
						displayName = name.substring(0, name.lastIndexOf("."));
					}else displayName = name;
					
					// add the file to the list
					if(name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")){ fl.add("\uD83D\uDCF7  " + displayName); }
					else if(name.endsWith(".txt")){ fl.add("\uD83D\uDCDD  " + displayName); }
					else{ fl.add("\uD83D\uDCC4  " + displayName); }
				}
				
				// count the listed entries
				i++;
			}
			
			// add the files to the list
			if(!dirOnly) dl.addAll(fl);
			
			// transfer the data
			String[] allFiles = (String[]) dl.toArray(new String[dl.size()]);
			// checked is shared: item taps write it and Ok reads it, so it must keep the same
			// length as allFiles.
			final boolean[] checked = new boolean[dl.size()]; // for the picked paths
			
			// create the dialog
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMultiChoiceItems(allFiles, checked, new MultiItemClickListener(this,
						displayList, dl, fl, allFiles, context, checked));
			
			// multi controls
			b.setNegativeButton("Back", new MultiBackButtonListener(this, context));
			// Ok returns the checked rows of this dialog only. Opening another folder starts a new
			// dialog with no checks.
			b.setPositiveButton("Ok", new MultiOkButtonListener(this, checked, allFiles));
			
			// select current
			if(selectFolder) b.setNeutralButton("Select", new MultiSelectButtonListener(this));
			
			// show the dialog
			final AlertDialog dialog = b.create();
			dialog.setTitle(title);
			dialog.show();
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside the filter list.
	 */
	public void removeFilter(int index){ filters.remove(index); }
	public void setHidePath(boolean hide){ hidePath = hide; }
	public void setOnMultiSelectionListener(MultiSelectListener msl){ multiSelectListener = msl; }
	public void setOnSelectionListener(SelectListener sl){ selectListener = sl; }
	public void setRootPath(String rootPath){ this.rootPath = rootPath; }
	public void setSelectFolder(boolean selectFolder){ this.selectFolder = selectFolder; }
	public void setTitle(String title){ this.title = title; }
	public void toggleMultichoice(boolean enable){ this.multiChoice = enable; }
	public void toggleShowDirectoryOnly(boolean dirOnly){ this.dirOnly = dirOnly; }
	
	/**
	 * path holds full paths and is empty when nothing was checked.
	 */
	public interface MultiSelectListener{
		void onMultiSelect(String[] path);
	}
	
	/**
	 * selectedPathValue is true for the folder returned by Select and false for a tapped file.
	 */
	public interface SelectListener{
		void onSelect(String path, boolean selectedPathValue);
	}
}

/*
 * Shows a multi-select list dialog and can block until it is dismissed, handing back the checked
 * positions or their labels. One boolean array, seeded from skipSet, is shared by the item
 * listener, which updates it on each tap, and the Ok listener, which turns it into returnValue.
 * getReturnInt and getReturnString show the dialog, release Lock from the dismiss listener and run
 * Lock.lock in between.
 */
package com.synolix.jascriptapp.utils;

import com.synolix.jascriptapp.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class MultiChoice {
  public AlertDialog alertDialog;
  public AlertDialog.Builder alertDialogBuilder;
  /**
   * Starts empty; Cancel sets it to null, Ok to the checked positions in ascending order, and a
   * dismissal without either button leaves the previous value.
   */
  public int[] returnValue = {};
  public String[] items = {};
  
  public MultiChoice(Context jas, String title, String[] stringArray,
      int[] skipSet, boolean hasIcon) {
    int i, n;
    
    items = stringArray;
    n = items.length;
    boolean[] isChecked = new boolean[n];
    for (i = 0; i < n; i++) {
      isChecked[i] = false;
    }
    // Each skipSet entry is an index into stringArray that starts checked; an index outside 0..n-1
    // throws ArrayIndexOutOfBoundsException.
    for (Integer item : skipSet) {
      isChecked[((Integer) item).intValue()] = true;
    }
    
    alertDialogBuilder = new AlertDialog.Builder(jas);
    alertDialogBuilder
        .setTitle(title)
        .setMultiChoiceItems(items, isChecked, new ItemCheckListener(isChecked));
    
    if (hasIcon) {
      alertDialogBuilder.setIcon(R.drawable.ic_launcher);
    }
    alertDialogBuilder.setPositiveButton("Ok", new OkClickListener(isChecked));
    
    alertDialogBuilder.setNegativeButton("Cancel", new CancelClickListener());
  }
  
  public final int[] getReturnInt() {
    Lock.prepare();
    alertDialog = alertDialogBuilder.show();
    alertDialog.setOnDismissListener(new ReturnIntDismissListener());
    Lock.lock();
    return this.returnValue;
  }
  
  public final String[] getReturnString() {
    Lock.prepare();
    alertDialog = alertDialogBuilder.show();
    alertDialog.setOnDismissListener(new ReturnStringDismissListener());
    Lock.lock();
    // null means Cancel was pressed.
    if (this.returnValue != null) {
      String[] results = new String[this.returnValue.length];
      int i = 0;
      for (int n = results.length; i < n; i++) {
        // Maps positions back to labels, e.g. items {a,b,c} with returnValue {0,2} gives {a,c}.
        results[i] = this.items[this.returnValue[i]];
      }
      return results;
    }
    return null;
  }
  
  /**
   * Does not block. The dialog is kept so that its buttons can close it.
   */
  public final void show() {
    // No dismiss listener is attached here, so nothing calls Lock.unLock for this dialog.
    this.alertDialog = this.alertDialogBuilder.show();
  }
  
  
  private class CancelClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int whichButton) {
      MultiChoice.this.returnValue = null;
      // Dismissing fires the dismiss listener, which releases Lock when a blocking getter started
      // the dialog.
      MultiChoice.this.alertDialog.dismiss();
    }
  }
  
  
  
  private class ItemCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    private boolean[] isChecked;
    
    ItemCheckListener(boolean[] array) {
      this.isChecked = array;
    }
    
    public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
      this.isChecked[whichButton] = isChecked;
    }
  }
  
  
  private class OkClickListener implements DialogInterface.OnClickListener {
    private boolean[] isChecked;
    
    OkClickListener(boolean[] array) {
      this.isChecked = array;
    }
    
    /**
     * Collects the indexes whose flag is true, e.g. flags {true,false,true} give {0,2}.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
      List return_buffer = new ArrayList();
      for (int i = 0; i < this.isChecked.length; i++) {
        if (this.isChecked[i]) {
          return_buffer.add(new Integer(i));
        }
      }
      MultiChoice.this.returnValue = new int[return_buffer.size()];
      for (int i = 0; i < return_buffer.size(); i++) {
        MultiChoice.this.returnValue[i] = ((Integer) return_buffer.get(i)).intValue();
      }
    }
  }
  
  
  private class ReturnIntDismissListener implements DialogInterface.OnDismissListener {
    public void onDismiss(DialogInterface dialog) {
      Lock.unLock();
    }
  }
  

  private class ReturnStringDismissListener implements DialogInterface.OnDismissListener {
    public void onDismiss(DialogInterface dialog) {
      Lock.unLock();
    }
  }
  
}

/*
 * Shows a one-field text prompt and can block the calling thread until it is dismissed, returning
 * the typed text. The Ok and Cancel listeners store the result in returnValue and dismiss the
 * dialog; the dismiss listener calls Lock.unLock, whose posted task throws to end the loop that
 * waitUntilDismiss runs.
 */
package com.synolix.jascriptapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.jascriptapp.R;

public final class Prompt {
  public AlertDialog alertDialog;
  public AlertDialog.Builder alertDialogBuilder;
  /**
   * null after Cancel; after a dismissal without either button it keeps its previous value,
   * initially null.
   */
  public String returnValue;
  
  public Prompt(Context jas, String title, String message,
      String defMsg, boolean hasIcon) {
    View promptView = LayoutInflater.from(jas).inflate(R.layout.input_popup, null);
    TextView txt = (TextView)promptView.findViewById(R.id.prompt_title);
    txt.setText(message);
    EditText input = (EditText)promptView.findViewById(R.id.prompt_input);
    input.setText(defMsg);
    
    this.alertDialogBuilder = new AlertDialog.Builder(jas);
    this.alertDialogBuilder.setTitle(title).setView(promptView);
    this.alertDialogBuilder.setPositiveButton("Ok", new OkClickListener(input));
    this.alertDialogBuilder.setNegativeButton("Cancel", new CancelClickListener());
    if (hasIcon) {
      this.alertDialogBuilder.setIcon(R.drawable.ic_launcher);
    }
  }
  
  public final void show() {
    this.alertDialog = this.alertDialogBuilder.show();
  }
  
  public final String waitUntilDismiss() {
    Lock.prepare();
    this.alertDialog = this.alertDialogBuilder.show();
    this.alertDialog.setOnDismissListener(new DismissUnlockListener());
    // Runs the loop directly instead of through Lock.lock, catching the RuntimeException that the
    // task posted by Lock.unLock throws; any other RuntimeException raised inside the loop also
    // ends the wait.
    try
    {
      Looper.loop();
    } catch (RuntimeException e2) {
    }
    return this.returnValue;
  }
  
  private class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener() {}
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
      Prompt.this.returnValue = null;
      Prompt.this.alertDialog.dismiss();
    }
  }
  
  
  private class DismissUnlockListener implements DialogInterface.OnDismissListener {
    DismissUnlockListener() {}
    
    @Override
    public void onDismiss(DialogInterface dialog) {
      Lock.unLock();
    }
  }
  
  
  private class OkClickListener implements DialogInterface.OnClickListener {
    private EditText editText;
    
    OkClickListener(EditText editText) {
      this.editText = editText;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
      // The text is stored before dismiss so it is in place when the dismiss listener releases the
      // waiting thread.
      Prompt.this.returnValue = this.editText.getText().toString();
      Prompt.this.alertDialog.dismiss();
    }
  }
}

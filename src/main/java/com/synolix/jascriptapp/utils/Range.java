/*
 * Shows a dialog with a SeekBar for picking an integer between start and end and can block until
 * it is dismissed. The bar itself runs from 0 to end minus start, so every read and write shifts
 * by start; the centre label tracks the current value and an optional SkbChangeListener gets the
 * raw bar progress. waitUntilDismiss returns pos, which Ok sets from the bar, Cancel sets to -1,
 * and otherwise holds its initial value.
 */
package com.synolix.jascriptapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.synolix.jascriptapp.R;

public final class Range {
  public AlertDialog ad;
  public AlertDialog.Builder alertDialogBuilder;
  public SkbChangeListener skbcl;
  public SeekBar skb;
  public TextView t3;
  public TextView t1;
  public TextView t2;
  public int start;
  public int end;
  /**
   * Set to curr only when curr lies within start..end; otherwise it starts at 0.
   */
  public int pos;
  
  public Range(Context jas, String title, String text,
      int start, int end, int curr, boolean hasIcon) {
    this.start = start;
    this.end = end;
    
    View rangeView = LayoutInflater.from(jas).inflate(R.layout.dlg_range, null);
    TextView skbImageName = (TextView)rangeView.findViewById(R.id.dlg_rangeTextView);
    
    skbImageName.setText(text);
    this.t1 = ((TextView)rangeView.findViewById(R.id.dlg_rangelTextView));
    this.t1.setText(String.valueOf(this.start));
    this.t2 = ((TextView)rangeView.findViewById(R.id.dlg_rangerTextView));
    this.t2.setText(String.valueOf(this.end));
    
    this.t3 = ((TextView)rangeView.findViewById(R.id.dlg_rangecTextView));
    // An out-of-range curr leaves the centre label with its layout text and the bar at its default
    // progress.
    if ((curr <= this.end) && (curr >= this.start)) {
      this.t3.setText(String.valueOf(curr));
    }
    this.skb = ((SeekBar)rangeView.findViewById(R.id.dlg_rangeSeekBar));
    // For start 10 and end 50 the bar spans 0..40, and curr 25 becomes progress 15.
    this.skb.setMax(this.end - this.start);
    if ((curr <= this.end) && (curr >= this.start)) {
      this.skb.setProgress(curr - this.start);
      this.pos = curr;
    }
    this.skb.setOnSeekBarChangeListener(new SeekBarListener());
    
    this.alertDialogBuilder = new AlertDialog.Builder(jas);
    this.alertDialogBuilder.setTitle(title).setView(rangeView);
    this.alertDialogBuilder.setPositiveButton("Ok", new OkClickListener());
    this.alertDialogBuilder.setNegativeButton("Cancel", new CancelClickListener());
    
    if (hasIcon) {
      this.alertDialogBuilder.setIcon(R.drawable.ic_launcher);
    }
    // The dialog is created once here, so show and waitUntilDismiss reuse the same instance.
    this.ad = this.alertDialogBuilder.create();
  }
  
  public SeekBar getSeekBar() {
    return this.skb;
  }
  
  public TextView getTextView1() {
    return this.t1;
  }
  
  public TextView getTextView2() {
    return this.t2;
  }
  
  public TextView getTextView3() {
    return this.t3;
  }
  
  public void setOnChange(SkbChangeListener c) {
    this.skbcl = c;
  }
  
  public final void show() {
    this.ad.show();
  }
  
  public int waitUntilDismiss() {
    Lock.prepare();
    this.ad.show();
    this.ad.setOnDismissListener(new DismissUnlockListener());
    
    // Returns once the dismiss listener calls Lock.unLock.
    Lock.lock();
    return this.pos;
  }
  

  private class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener() {}
    
    public void onClick(DialogInterface dialog, int whichButton) {
      Range.this.pos = -1;
      Range.this.ad.dismiss();
    }
  }
  
  
  private class DismissUnlockListener implements DialogInterface.OnDismissListener {
    DismissUnlockListener() {}
    
    public void onDismiss(DialogInterface dialog) {
      Lock.unLock();
    }
  }
  
  
  private class OkClickListener implements DialogInterface.OnClickListener {
    OkClickListener() {}
    
    public void onClick(DialogInterface dialog, int whichButton) {
      // Converts bar progress back into the range, e.g. progress 15 with start 10 gives 25.
      Range.this.pos = (Range.this.skb.getProgress() + Range.this.start);
      Range.this.ad.dismiss();
    }
  }
  

  private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    SeekBarListener() {}
    
    public void onProgressChanged(SeekBar bar, int pos, boolean fromUser) {
      Range.this.t3.setText(String.valueOf(Range.this.start + pos));
      if (Range.this.skbcl != null) {
        // The listener receives progress relative to the bar, not start plus progress.
        Range.this.skbcl.onProgressChanged(bar, pos, fromUser);
      }
    }
    
    public void onStartTrackingTouch(SeekBar bar) {}
    
    public void onStopTrackingTouch(SeekBar bar) {}
  }
  

  public static abstract interface SkbChangeListener {
    public abstract void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser);
  }
  
}

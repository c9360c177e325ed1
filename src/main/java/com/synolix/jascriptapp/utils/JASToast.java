package com.synolix.jascriptapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.synolix.jascriptapp.R;

/**
 * Custom Toast which cancels the previous toast before showing the next.
 */
public final class JASToast {

  /**
   * Instance of the current toast.
   */
  Toast toast;

  /**
   * Removes the previous toast, and then shows a new one.
   *
   * @param context       context of the application.
   * @param msg           string message to show.
   * @param previousToast the previous toast that was shown.
   */
  public JASToast(final Context context, final String msg,
                  final Toast previousToast) {
    // Cancelling first stops toasts from queuing behind each other. Pass getToast() of the last
    // JASToast to replace it.
    if (previousToast != null) {
      previousToast.cancel();
    }

    this.toast = new Toast(context);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.alert_box, null);
    TextView messageView = (TextView) view.findViewById(R.id.msgview);
    messageView.setText(msg);
    this.toast.setView(messageView);
    // Shown at the top edge with no offset, for the long duration.
    this.toast.setGravity(Gravity.TOP, 0, 0);
    this.toast.setDuration(Toast.LENGTH_LONG);
    this.toast.show();
  }

  /**
   * Shows a toast with the given string message.
   *
   * @param context the application context.
   * @param msg     message to show.
   */
  public static void showToast(final Context context, final String msg) {
    // This cancels nothing, so repeated calls queue one after another.
    Toast toast = new Toast(context);
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.alert_box, null);
    TextView messageView = (TextView) view.findViewById(R.id.msgview);
    messageView.setText(msg);
    toast.setView(messageView);
    toast.setGravity(Gravity.TOP, 0, 0);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.show();
  }

  /**
   * Get the current Toast from this class.
   *
   * @return Toast the current Toast.
   */
  public Toast getToast() {
    // Keep this to pass as previousToast for the next JASToast.
    return this.toast;
  }
}

/*
 * Builds and immediately shows an input dialog from the input_popup layout, with one or two
 * labelled text fields. Each constructor funnels into init, which fills only the views whose text
 * is non-null, then creates and shows the dialog before returning, so the caller attaches click
 * handlers afterwards through setOnPositiveClick and setOnNegativeClick. The button listeners read
 * those handler fields at click time, which is why late registration still works, and the getters
 * expose the fields so the caller can read what was typed.
 */
package com.synolix.jascriptapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.jascriptapp.R;

public final class JASPrompt {

    /**
     * Button labels used when init receives null for ptext or ntext.
     */
    private String ptext = "Ok";
    private String ntext = "Cancel";

    JASPrompt.positiveClick positiveClick;
    JASPrompt.negativeClick negativeClick;

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private View view;
    private TextView titleText;
    private EditText editText;
    private TextView subtitleText;
    private EditText editText2;

    public JASPrompt(Context context, String title, String titleText, String editText) {
        init(context, title, titleText, null, editText, null, null, null);
    }

    public JASPrompt(Context context, String title, String titleText, String subtitleText,
                     String editText, String editText2) {
        init(context, title, titleText, subtitleText, editText, editText2, null, null);
    }

    // The int argument only selects this overload.
    public JASPrompt(Context context, String title, String titleText, String editText,
                     String ptext, String ntext, int i) {
        init(context, title, titleText, null, editText, null, ptext, ntext);
    }

    /**
     * Public, so calling it again on the same object builds and shows a second dialog and repoints
     * every field at the new views.
     */
    public void init(Context context, String title, String titleText, String subtitleText,
                     String editText, String editText2, String ptext, String ntext) {

        builder = new AlertDialog.Builder(context);
        view = LayoutInflater.from(context).inflate(R.layout.input_popup, null);
        this.titleText = (TextView) view.findViewById(R.id.prompt_title);
        if (titleText != null) this.titleText.setText(titleText);

        this.editText = (EditText) view.findViewById(R.id.prompt_input);
        if (editText != null) this.editText.setText(editText);

        this.subtitleText = (TextView) view.findViewById(R.id.prompt_title2);
        // The second label and field are only switched to VISIBLE when text is supplied; with null
        // they keep whatever visibility the layout gives them.
        if (subtitleText != null) {
            this.subtitleText.setVisibility(View.VISIBLE);
            this.subtitleText.setText(subtitleText);
        }

        this.editText2 = (EditText) view.findViewById(R.id.prompt_input2);
        if (editText2 != null) {
            this.editText2.setVisibility(View.VISIBLE);
            this.editText2.setText(editText2);
        }

        builder.setView(view);

        if (ptext != null) this.ptext = ptext;
        if (ntext != null) this.ntext = ntext;

        // The listeners passed here are wrappers, not the user handlers, so the handlers can be
        // set or replaced after the dialog is already shown.
        builder.setPositiveButton(this.ptext, new POnClickListener()).setNegativeButton
                (this
                        .ntext, new NOnClickListener());

        alertDialog = builder.create();
        alertDialog.setTitle(title);
        alertDialog.show();
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public EditText getEditText() {
        return editText;
    }

    public EditText getEditText2() {
        return editText2;
    }

    public interface positiveClick {
        public void onClick(DialogInterface dialog, int which);
    }

    public interface negativeClick {
        public void onClick(DialogInterface dialog, int which);
    }

    private class POnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Does nothing when no positive handler has been set; the dialog still closes as an
            // AlertDialog button normally does.
            if (positiveClick != null) positiveClick.onClick(dialog, which);
        }
    }

    private class NOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (negativeClick != null) negativeClick.onClick(dialog, which);
        }
    }

    public void setOnPositiveClick(JASPrompt.positiveClick positiveClick) {
        this.positiveClick = positiveClick;
    }

    public void setOnNegativeClick(JASPrompt.negativeClick negativeClick) {
        this.negativeClick = negativeClick;
    }
}

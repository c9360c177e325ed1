/*
 * Builds a custom title bar inside the caller's LinearLayout. The constructor reads the display
 * size and action-bar height from the Activity, then inflates title_bar_layout. It sizes the
 * parent to the action-bar height and both icons to 80% of it, and fills in the icon, title and
 * menu image. The getters return the inflated views, so callers can change them afterwards.
 */
package com.synolix.jascriptapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar replacement with icon support
 */
public final class TitleBarView {

   private LinearLayout container;
   private ImageView icon;
   private TextView title;
   private LinearLayout contentLayout;
   private LinearLayout actionLayout;
   private ImageView menuIcon;

   private float width, height;
   private int actionBarHeight;

   private Context context;

   public TitleBarView(Context c, String title, int iconResource, LinearLayout parent) {
      context = c;

      // The Context must be an Activity, because the window manager is read through it; any other
      // Context fails this cast.
      Activity a = (Activity) context;
      width = a.getWindowManager().getDefaultDisplay().getWidth();
      height = a.getWindowManager().getDefaultDisplay().getHeight() - Utils.getStatusBarHeight(context);
      actionBarHeight = Utils.getActionBarHeight(context);

      inflateView(title, iconResource, parent);
   }

   /**
    * Returns the given percentage of a number.
    */
   private int percentOf(float percentofnum, float number) {
      // The result is computed in float and then truncated: percentOf(80, 56) is 0.8 * 56 = 44.8,
      // returned as 44.
      return (int) (percentofnum / (float) 100 * number);
   }

   private void inflateView(String titleText, int iconResource, LinearLayout parent) {
      // With a null root, the layout's own root params are not applied; the params set below take
      // their place.
      container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.title_bar_layout, null);

      icon = (ImageView) container.findViewById(R.id.tb_imgIcon);
      title = (TextView) container.findViewById(R.id.tb_txtTitle);
      contentLayout = (LinearLayout) container.findViewById(R.id.tb_contentLayout);
      actionLayout = (LinearLayout) container.findViewById(R.id.tb_actionLayout);
      menuIcon = (ImageView) container.findViewById(R.id.tb_menu_icon);

      title.setTextColor(0xFFFFFFFF);

      // Any layout params the parent already had are replaced here.
      parent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, actionBarHeight, 0));

      container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));

      icon.setLayoutParams(new LinearLayout.LayoutParams(percentOf(80, Utils.getActionBarHeight(context)), LayoutParams.MATCH_PARENT, 0));

      menuIcon.setLayoutParams(new LinearLayout.LayoutParams(percentOf(80, Utils.getActionBarHeight(context)), LayoutParams.MATCH_PARENT, 0));
      parent.addView(container);

      // An iconResource of 0 falls back to the default jastesticon drawable.
      icon.setImageResource(iconResource == 0 ? R.drawable.jastesticon : iconResource);
      title.setText(titleText);
      menuIcon.setImageResource(R.drawable.menu_icon);
   }

   /**
    * Get the title of this title bar.
    */
   public TextView getTitle() {
      return title;
   }

   public LinearLayout getActionLayout() {
      return actionLayout;
   }

   public LinearLayout getContainer() {
      return container;
   }

   public ImageView getMenuIcon() {
      return menuIcon;
   }

   /**
    * Get the icon of this title bar.
    */
   public ImageView getIcon() {
      return icon;
   }
}

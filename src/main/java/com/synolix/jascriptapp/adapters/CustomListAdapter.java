/*
 * Supplies list rows that each show a title, an optional details line and an optional image, read
 * by position from the parallel arrays titleText, detailsText and imageSource. The row count comes
 * from titleText unless an OnGetCount is set, and an OnGetView replaces the built-in row entirely.
 * The setList methods swap arrays and call notifyDataSetChanged; other setters and the select
 * methods only change fields read at the next getView. Row backgrounds layer selectedItems under
 * selectedPosition, and selectedPosition2 recolors the title.
 */
package com.synolix.jascriptapp.adapters;

import com.synolix.jascriptapp.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public final class CustomListAdapter extends BaseAdapter {
   private OnGetCount onGetCount;
   private OnGetView onGetView;
   private ViewGroup parentView;
   private int selectedItemsColor;
   private String type;
   /**
    * Null hides the details line on every row; otherwise it must have an entry for each shown
    * position.
    */
   public String[] detailsText;
   /**
    * Null hides the image; one entry is shown on every row; more entries are read by position.
    */
   public Object[] imageSource;
   public String[] titleText;
   private Context context;
   private int[] selectedItems;
   private int imageHeight;
   private int imageWidth;
   private int maxLines;
   private int selectedColor;
   private int selectedPosition;
   private int selectedPosition2;
   private int selectedTextColor;
   private int subTextColor;
   private int subTitleTextSize;
   private int titleTextColor;
   private int titleTextSize;
   /**
    * Title colors of the inflated layout, captured when a row is first inflated and used to
    * restore the title when titleTextColor is 0, since a recycled row may still have
    * selectedTextColor.
    */
   private ColorStateList titleColors;

   /**
    * Leaves context null, so built-in rows cannot be inflated and rendering needs an OnGetView.
    */
   public CustomListAdapter() {
      this.selectedPosition = -1;
      this.selectedPosition2 = -1;
      this.selectedColor = android.R.color.holo_blue_dark;
      this.selectedItemsColor = android.R.color.holo_orange_dark;
      this.type = "path";
      this.titleTextSize = 20;
      this.subTitleTextSize = 13;
      this.imageWidth = 80;
      this.imageHeight = 80;
      this.maxLines = 2;
      this.titleText = new String[0];
   }

   public CustomListAdapter(Context context) {
      this.selectedPosition = -1;
      this.selectedPosition2 = -1;
      this.selectedColor = android.R.color.holo_blue_dark;
      this.selectedItemsColor = android.R.color.holo_orange_dark;
      this.type = "path";
      this.titleTextSize = 20;
      this.subTitleTextSize = 13;
      this.imageWidth = 80;
      this.imageHeight = 80;
      this.maxLines = 2;
      this.titleText = new String[0];
      this.context = context;
   }

   public CustomListAdapter(Context context, String[] titleText) {
      this.selectedPosition = -1;
      this.selectedPosition2 = -1;
      this.selectedColor = android.R.color.holo_blue_dark;
      this.selectedItemsColor = android.R.color.holo_orange_dark;
      this.type = "path";
      this.titleTextSize = 20;
      this.subTitleTextSize = 13;
      this.imageWidth = 80;
      this.imageHeight = 80;
      this.maxLines = 2;
      this.titleText = titleText;
      this.context = context;
   }

   public CustomListAdapter(Context context, String[] titleText, Object[] imageSource, String[] detailsText) {
      this.selectedPosition = -1;
      this.selectedPosition2 = -1;
      this.selectedColor = android.R.color.holo_blue_dark;
      this.selectedItemsColor = android.R.color.holo_orange_dark;
      this.type = "path";
      this.titleTextSize = 20;
      this.subTitleTextSize = 13;
      this.imageWidth = 80;
      this.imageHeight = 80;
      this.maxLines = 2;
      this.titleText = titleText;
      this.imageSource = imageSource;
      this.detailsText = detailsText;
      this.context = context;
   }

   public CustomListAdapter(Context context, String[] titleText, String[] detailsText) {
      this.selectedPosition = -1;
      this.selectedPosition2 = -1;
      this.selectedColor = android.R.color.holo_blue_dark;
      this.selectedItemsColor = android.R.color.holo_orange_dark;
      this.type = "path";
      this.titleTextSize = 20;
      this.subTitleTextSize = 13;
      this.imageWidth = 80;
      this.imageHeight = 80;
      this.maxLines = 2;
      this.titleText = titleText;
      this.detailsText = detailsText;
      this.context = context;
   }

   /**
    * Sets details and images to null, which hides both on every row once redrawn.
    */
   public void clearList() {
      this.titleText = new String[0];
      this.imageSource = null;
      this.detailsText = null;
      this.notifyDataSetChanged();
   }

   public String[] getArray() {
      return this.titleText;
   }

   @Override
   public int getCount() {
      int count;
      // A callback count overrides titleText.length; built-in rows still index titleText, so
      // counts above its length need an OnGetView as well.
      if (this.onGetCount == null) {
         count = this.titleText.length;
      } else {
         count = this.onGetCount.getCount();
      }

      return count;
   }

   @Override
   public Object getItem(int position) {
      return this.titleText[position];
   }

   @Override
   public long getItemId(int position) {
      // Ids are the row positions themselves.
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (this.onGetView == null) {
         if (convertView == null) {
            // Inflates against parent without attaching, so the row gets layout params from the
            // list while the list itself adds the row.
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.list_item_image, parent, false);
            this.titleColors = ((TextView)convertView.findViewById(R.id.txtTitle)).getTextColors();
         }

         ImageView imageView = (ImageView)convertView.findViewById(R.id.imgIcon);
         TextView titleView = (TextView)convertView.findViewById(R.id.txtTitle);
         titleView.setTextSize((float)this.titleTextSize);
         titleView.setMaxLines(this.maxLines);
         // A titleTextColor of 0 means none set, so fully transparent cannot be chosen; the
         // captured default colors are used instead.
         if (this.titleTextColor != 0) {
            titleView.setTextColor(this.titleTextColor);
         } else if (this.titleColors != null) {
            titleView.setTextColor(this.titleColors);
         }

         if (position == this.selectedPosition2) {
            titleView.setTextColor(this.selectedTextColor);
         }

         TextView detailsView = (TextView)convertView.findViewById(R.id.txtSubtext);
         detailsView.setMaxLines(this.maxLines);
         // Likewise 0 leaves the details color as the layout or recycled row already has it.
         if (this.subTextColor != 0) {
            detailsView.setTextColor(this.subTextColor);
         }

         LinearLayout itemLayout = (LinearLayout)convertView.findViewById(R.id.listLinearLayout);
         if (this.detailsText != null) {
            detailsView.setVisibility(View.VISIBLE);
            detailsView.setText(this.detailsText[position]);
         } else {
            // A row without details takes no space for them.
            detailsView.setVisibility(View.GONE);
         }

         detailsView.setTextSize((float)this.subTitleTextSize);
         if (this.titleText != null) {
            titleView.setText(this.titleText[position]);
         }

         // Cleared to transparent because a recycled row may carry an earlier highlight.
         itemLayout.setBackgroundColor(0);

         if (this.selectedItems != null) {
            int[] items = this.selectedItems;
            int length = items.length;

            for(int i = 0; i < length; ++i) {
               if (items[i] == position) {
                  itemLayout.setBackgroundColor(this.selectedItemsColor);
               }
            }
         }

         // Applied last, so the single selection color wins over selectedItems.
         if (position == this.selectedPosition) {
            itemLayout.setBackgroundColor(this.selectedColor);
         }

         // The image is hidden for every row when imageSource is null.
         if (this.imageSource == null) {
            imageView.setVisibility(View.GONE);
         } else {
            imageView.setVisibility(View.VISIBLE);
            // With one image only the type string picks the cast, and any other type, such as the
            // default "path", parses the entry as a URI string.
            if (this.imageSource.length == 1) {
               if (this.type.equals("bitmap")) {
                  imageView.setImageBitmap((Bitmap)this.imageSource[0]);
               } else if (this.type.equals("drawable")) {
                  imageView.setImageDrawable((Drawable)this.imageSource[0]);
               } else if (this.type.equals("resource")) {
                  imageView.setImageResource((Integer)this.imageSource[0]);
               } else {
                  imageView.setImageURI(Uri.parse((String)this.imageSource[0]));
               }
            } else if (!this.type.equals("bitmap") && !(this.imageSource[position] instanceof Bitmap)) {
               if (!this.type.equals("drawable") && !(this.imageSource[position] instanceof Drawable)) {
                  if (!this.type.equals("resource") && !(this.imageSource[position] instanceof Integer)) {
                     imageView.setImageURI(Uri.parse((String)this.imageSource[position]));
                  } else {
                     imageView.setImageResource((Integer)this.imageSource[position]);
                  }
               } else {
                  imageView.setImageDrawable((Drawable)this.imageSource[position]);
               }
            } else {
               imageView.setImageBitmap((Bitmap)this.imageSource[position]);
            }
         }

         // The size is set even when the image is hidden.
         imageView.getLayoutParams().width = this.imageWidth;
         imageView.getLayoutParams().height = this.imageHeight;
      } else if (this.onGetView != null) {
         convertView = this.onGetView.getView(position, convertView, parent);
      }

      return convertView;
   }

   @Override
   public boolean isEmpty() {
      boolean empty;
      // Looks only at titleText, so an OnGetCount does not change the result.
      if (this.titleText.length == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   public void selectItem(int position, int color) {
      this.selectedPosition = position;
      this.selectedColor = color;
   }

   public void selectItem2(int position, int textColor) {
      this.selectedPosition2 = position;
      this.selectedTextColor = textColor;
   }

   /**
    * The array is held, not copied, so later edits to it by the caller change which rows are
    * highlighted.
    */
   public void selectItems(int[] selectedItems, int color) {
      this.selectedItems = selectedItems;
      this.selectedItemsColor = color;
   }

   public void setImageHeight(int imageHeight) {
      this.imageHeight = imageHeight;
   }

   public void setImageType(String type) {
      this.type = type;
   }

   public void setImageWidth(int imageWidth) {
      this.imageWidth = imageWidth;
   }

   public void setList(List titles, List details) {
      // Both lists must hold strings; the arrays keep list order, and imageSource is left as it
      // was.
      this.titleText = (String[]) titles.toArray(new String[titles.size()]);
      this.detailsText = (String[]) details.toArray(new String[details.size()]);
      this.notifyDataSetChanged();
   }

   public void setList(Map map) {
      // Titles come from the keys and details from the values, each in the map's iteration order,
      // and every value must be a String.
      this.titleText = (String[]) map.keySet().toArray(new String[map.keySet().size()]);
      this.detailsText = (String[]) map.values().toArray(new String[map.values().size()]);
      this.notifyDataSetChanged();
   }

   /**
    * Details and images are kept, so non-null ones must still cover every new title position.
    */
   public void setList(String[] titleText) {
      this.titleText = titleText;
      this.notifyDataSetChanged();
   }

   public void setList(String[] titleText, Object[] imageSource, String[] detailsText) {
      this.titleText = titleText;
      this.imageSource = imageSource;
      this.detailsText = detailsText;
      this.notifyDataSetChanged();
   }

   public void setList(String[] titleText, String[] detailsText) {
      this.titleText = titleText;
      this.detailsText = detailsText;
      this.notifyDataSetChanged();
   }

   public void setOnGetCount(OnGetCount onGetCount) {
      this.onGetCount = onGetCount;
   }

   public void setOnGetView(OnGetView onGetView) {
      this.onGetView = onGetView;
   }

   public void setSubTitleTextColor(int subTextColor) {
      this.subTextColor = subTextColor;
   }

   public void setSubTitleTextSize(int subTitleTextSize) {
      this.subTitleTextSize = subTitleTextSize;
   }

   public void setTextMaxLines(int maxLines) {
      this.maxLines = maxLines;
   }

   public void setTitleTextColor(int titleTextColor) {
      this.titleTextColor = titleTextColor;
   }

   public void setTitleTextSize(int titleTextSize) {
      this.titleTextSize = titleTextSize;
   }

   public interface OnGetCount {
      int getCount();
   }

   public interface OnGetView {
      View getView(int position, View convertView, ViewGroup parent);
   }
}

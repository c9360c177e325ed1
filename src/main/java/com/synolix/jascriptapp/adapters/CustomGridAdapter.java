/*
 * Supplies grid cells that each show a label and an optional image, one cell per entry of labels.
 * Images come from a parallel array: empty means no image, one entry is shared by every cell, and
 * more entries are read by position. Appearance fields are set through setters and applied on
 * every getView call; only setList and clearList call notifyDataSetChanged, so other changes show
 * when cells are next bound. Cell backgrounds layer selectedItems under selectedPosition, while
 * selectedPosition2 recolors the label text.
 */
package com.synolix.jascriptapp.adapters;

import com.synolix.jascriptapp.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public final class CustomGridAdapter extends BaseAdapter {
   private Animation animation;
   private Drawable background;
   private int backgroundColor;
   /**
    * "none" means no filter; otherwise it holds the decimal text of a color int from
    * setImageColorFilter, which getView parses back with Integer.valueOf, e.g. 0xFF0000FF is
    * stored as "-16776961".
    */
   private String colorFilter;
   private int contentWidth;
   private Context context;
   private int imageHeight;
   /**
    * With more than one entry it must be at least as long as labels, since getView reads
    * images[position].
    */
   private Object[] images;
   private String[] labels;
   private int maxLines;
   private OnGetView onGetView;
   private int[] selectedItems;
   private int selectedItemsColor;
   private int selectedColor;
   /**
    * -1 marks no selection, as cell positions start at 0.
    */
   private int selectedPosition;
   private int selectedPosition2;
   private int selectedTextColor;
   private View.OnTouchListener touchListener;
   private int textColor;
   private int textSize;
   /**
    * "bitmap", "drawable" and "resource" pick a cast; any other value, such as the default "path",
    * makes getView look at the entry's own class and fall back to a file path string.
    */
   private String type;

   /**
    * Leaves context null; built-in cells in getView inflate through context, so this instance can
    * render only through an OnGetView.
    */
   public CustomGridAdapter() {
      this.type = "path";
      this.textSize = 20;
      this.contentWidth = 100;
      this.imageHeight = 150;
      this.textColor = Color.WHITE;
      this.maxLines = 1;
      this.selectedPosition = -1;
      this.selectedPosition2 = -1;
      this.selectedColor = Color.BLACK;
      this.selectedItemsColor = Color.BLACK;
      this.selectedTextColor = Color.BLUE;
      this.colorFilter = "none";
      this.labels = new String[0];
      this.images = new Object[0];
   }

   public CustomGridAdapter(Context context) {
      this.type = "path";
      this.textSize = 20;
      this.contentWidth = 100;
      this.imageHeight = 150;
      this.textColor = Color.WHITE;
      this.maxLines = 1;
      this.selectedPosition = -1;
      this.selectedPosition2 = -1;
      this.selectedColor = Color.BLACK;
      this.selectedItemsColor = Color.BLACK;
      this.selectedTextColor = Color.BLUE;
      this.colorFilter = "none";
      this.context = context;
      this.labels = new String[0];
      this.images = new Object[0];
   }

   public CustomGridAdapter(Context context, String[] labels) {
      this.type = "path";
      this.textSize = 20;
      this.contentWidth = 100;
      this.imageHeight = 150;
      this.textColor = Color.WHITE;
      this.maxLines = 1;
      this.selectedPosition = -1;
      this.selectedPosition2 = -1;
      this.selectedColor = Color.BLACK;
      this.selectedItemsColor = Color.BLACK;
      this.selectedTextColor = Color.BLUE;
      this.colorFilter = "none";
      this.context = context;
      this.labels = labels;
      this.images = new Object[0];
   }

   public CustomGridAdapter(Context context, String[] labels, Object[] images) {
      this.type = "path";
      this.textSize = 20;
      this.contentWidth = 100;
      this.imageHeight = 150;
      this.textColor = Color.WHITE;
      this.maxLines = 1;
      this.selectedPosition = -1;
      this.selectedPosition2 = -1;
      this.selectedColor = Color.BLACK;
      this.selectedItemsColor = Color.BLACK;
      this.selectedTextColor = Color.BLUE;
      this.colorFilter = "none";
      this.context = context;
      this.labels = labels;
      this.images = images;
   }

   public void clearList() {
      this.labels = new String[0];
      this.images = new Object[0];
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.labels.length;
   }

   @Override
   public Object getItem(int position) {
      return this.labels[position];
   }

   @Override
   public long getItemId(int position) {
      // Every item reports id 0.
      return 0L;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (this.onGetView == null) {
         if (convertView == null) {
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.grid_items, (ViewGroup)null);
         }

         // The listener is reattached on each bind, so recycled cells also get the current one.
         if (this.touchListener != null) {
            convertView.setOnTouchListener(this.touchListener);
         }

         LinearLayout contentLayout = (LinearLayout)convertView.findViewById(R.id.grid_itemsLinearLayout);
         LinearLayout itemLayout = (LinearLayout)convertView.findViewById(R.id.grid_itemsMainLinearLayout);
         LinearLayout imageFrame = (LinearLayout)convertView.findViewById(R.id.grid_itemsLinearLayoutTop);
         LinearLayout labelFrame = (LinearLayout)convertView.findViewById(R.id.grid_textLinearLayout);
         contentLayout.getLayoutParams().width = this.contentWidth;
         // Vertical padding is a tenth of imageHeight, e.g. 150 gives 15 pixels above and below.
         contentLayout.setPadding(0, this.imageHeight / 10, 0, this.imageHeight / 10);
         if (this.animation != null) {
            contentLayout.setAnimation(this.animation);
         }

         // A set background is used as given; otherwise a fresh rounded PaintDrawable of
         // backgroundColor, radius 10, is built for each frame on each bind, and backgroundColor
         // starts at 0, which is transparent.
         if (this.background != null) {
            imageFrame.setBackground(this.background);
         } else {
            PaintDrawable imageFrameDrawable = new PaintDrawable(this.backgroundColor);
            imageFrameDrawable.setCornerRadius(10.0F);
            imageFrame.setBackground(imageFrameDrawable);
         }

         TextView labelView = (TextView)convertView.findViewById(R.id.grid_item_label);
         // The label carries its position as text, e.g. "3", for code that reads it back from the
         // view.
         labelView.setTag(String.valueOf(position));
         labelView.setText(this.labels[position]);
         labelView.setTextSize((float)this.textSize);
         labelView.getLayoutParams().width = this.contentWidth;
         labelView.setTextColor(this.textColor);
         labelView.setMaxLines(this.maxLines);
         if (this.background != null) {
            labelFrame.setBackground(this.background);
         } else {
            PaintDrawable labelFrameDrawable = new PaintDrawable(this.backgroundColor);
            labelFrameDrawable.setCornerRadius(10.0F);
            labelFrame.setBackground(labelFrameDrawable);
         }

         if (position == this.selectedPosition2) {
            labelView.setTextColor(this.selectedTextColor);
         }

         // Recycled cells may carry an old highlight, so the background is reset to transparent
         // before the selection checks.
         itemLayout.setBackgroundColor(0);

         if (this.selectedItems != null) {
            for(int i = 0; i < this.selectedItems.length; ++i) {
               if (this.selectedItems[i] == position) {
                  itemLayout.setBackgroundColor(this.selectedItemsColor);
               }
            }
         }

         // Checked last, so the single selection color wins over selectedItems for the same cell.
         if (position == this.selectedPosition) {
            itemLayout.setBackgroundColor(this.selectedColor);
         }

         ImageView imageView = (ImageView)convertView.findViewById(R.id.grid_item_image);
         imageView.setPadding(2, 3, 2, 3);
         // The launcher icon is set first so a recycled cell does not keep an earlier image when
         // no branch below sets one, such as when a path's file does not exist.
         imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_launcher));
         boolean noImages;
         if (this.images.length < 1) {
            noImages = true;
         } else {
            noImages = false;
         }

         if (noImages) {
            // Zero width and height collapse the image so the cell shows only its label.
            imageView.getLayoutParams().width = 0;
            imageView.getLayoutParams().height = 0;
         } else if (this.images.length != 1) {
            imageView.getLayoutParams().width = this.contentWidth;
            imageView.getLayoutParams().height = this.imageHeight;
            if (this.type.equals("bitmap")) {
               imageView.setImageBitmap((Bitmap)this.images[position]);
            } else if (this.type.equals("drawable")) {
               imageView.setImageDrawable((Drawable)this.images[position]);
            } else if (this.type.equals("resource")) {
               imageView.setImageResource((Integer)this.images[position]);
            } else if (this.images[position] instanceof Integer) {
               imageView.setImageResource((Integer)this.images[position]);
            } else if (new File((String)this.images[position]).exists()) {
               imageView.setImageURI(Uri.parse((String)this.images[position]));
            }
         } else {
            imageView.getLayoutParams().width = this.contentWidth;
            imageView.getLayoutParams().height = this.imageHeight;
            // With one image, the type string or the entry's own class picks the setter, so a
            // Bitmap entry is shown as a bitmap whatever type says.
            if (!this.type.equals("bitmap") && !(this.images[0] instanceof Bitmap)) {
               if (!this.type.equals("drawable") && !(this.images[0] instanceof Drawable)) {
                  if (!this.type.equals("resource") && !(this.images[0] instanceof Integer)) {
                     if (new File((String)this.images[0]).exists()) {
                        imageView.setImageURI(Uri.parse((String)this.images[0]));
                     }
                  } else {
                     imageView.setImageResource((Integer)this.images[0]);
                  }
               } else {
                  imageView.setImageDrawable((Drawable)this.images[0]);
               }
            } else {
               imageView.setImageBitmap((Bitmap)this.images[0]);
            }
         }

         // The color filter is only applied to one specific drawable resource
         Object image = noImages ? null : this.images[this.images.length == 1 ? 0 : position];
         // The image checked is the one just shown; the filter applies only when one is set and
         // that image is the folder resource, and otherwise color 0 with ADD leaves pixels
         // unchanged, replacing any filter a recycled cell held.
         if (!this.colorFilter.equals("none") && image instanceof Integer && (Integer)image == R.drawable.folder) {
            imageView.setColorFilter(Integer.valueOf(this.colorFilter));
         } else {
            imageView.setColorFilter(0, PorterDuff.Mode.ADD);
         }
      } else if (this.onGetView != null) {
         // With OnGetView set, all of the built-in work is skipped and the callback builds the
         // cell.
         convertView = this.onGetView.getView(position, convertView, parent);
      }

      return convertView;
   }

   /**
    * Does not call notifyDataSetChanged; the highlight appears when cells are next bound.
    */
   public void selectItem(int position, int color) {
      this.selectedPosition = position;
      this.selectedColor = color;
   }

   public void selectItem2(int position, int textColor) {
      this.selectedPosition2 = position;
      this.selectedTextColor = textColor;
   }

   /**
    * The array is held, not copied, so later edits to it by the caller change which cells are
    * highlighted.
    */
   public void selectItems(int[] selectedItems, int color) {
      this.selectedItems = selectedItems;
      this.selectedItemsColor = color;
   }

   public void setAnimation(Animation animation) {
      this.animation = animation;
   }

   public void setBackground(Drawable background) {
      this.background = background;
   }

   public void setBackgroundColor(int backgroundColor) {
      this.backgroundColor = backgroundColor;
   }

   public void setContentWidth(int contentWidth) {
      this.contentWidth = contentWidth;
   }

   public void setImageColorFilter(int color) {
      this.colorFilter = String.valueOf(color);
   }

   public void setImageHeight(int imageHeight) {
      this.imageHeight = imageHeight;
   }

   public void setImageType(String type) {
      this.type = type;
   }

   public void setItemsTouchListener(View.OnTouchListener touchListener) {
      this.touchListener = touchListener;
   }

   /**
    * Keeps the current images, so with more than one image the old array must still cover every
    * new label.
    */
   public void setList(String[] labels) {
      this.labels = labels;
      this.notifyDataSetChanged();
   }

   public void setList(String[] labels, Object[] images) {
      this.labels = labels;
      this.images = images;
      this.notifyDataSetChanged();
   }

   public void setOnGetView(OnGetView onGetView) {
      this.onGetView = onGetView;
   }

   public void setTextColor(int textColor) {
      this.textColor = textColor;
   }

   public void setTextMaxLines(int maxLines) {
      this.maxLines = maxLines;
   }

   public void setTextSize(int textSize) {
      this.textSize = textSize;
   }

   public interface OnGetView {
      View getView(int position, View convertView, ViewGroup parent);
   }
}

/*
 * Backs an expandable list of string groups and string children with two structures kept in step:
 * groupList gives the group order, and childList maps each group name to its child list. The list
 * view asks by position, so each lookup goes through groupList first and then into the mapped
 * list. Every mutator changes the structures it touches and ends with notifyDataSetChanged so the
 * view reads them again. Rows come from built-in layouts unless an OnCustomChildView or
 * OnCustomGroupView is set, which then builds the row instead.
 */
package com.synolix.jascriptapp.adapters;

import com.synolix.jascriptapp.R;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CustomExpandableListAdapter extends BaseExpandableListAdapter {
   /**
    * When set, getChildView hands every child row to this callback and skips the built-in layout.
    */
   OnCustomChildView customChildView;
   OnCustomGroupView customGroupView;
   private Context context;
   /**
    * Keyed by group name; each value is cast to List on read, so a group in groupList with no
    * entry here makes getChildrenCount and getChild throw a NullPointerException.
    */
   private Map childList;
   private List groupList;
   private Views textViewCallback;

   public CustomExpandableListAdapter(Context context) {
      this.context = context;
      this.childList = new LinkedHashMap();
      this.groupList = new ArrayList();
   }

   /**
    * Groups take the map's insertion order; the map reference itself is kept, so later changes the
    * caller makes through it reach this adapter.
    */
   public CustomExpandableListAdapter(Context context, LinkedHashMap childList) {
      this.context = context;
      this.childList = childList;
      this.groupList = new ArrayList(childList.keySet());
   }

   /**
    * Gives every group an empty child list; the caller's list object becomes groupList, so groups
    * added here also change that list.
    */
   public CustomExpandableListAdapter(Context context, List groupList) {
      this.context = context;
      this.groupList = groupList;
      this.childList = new LinkedHashMap();
      int size = this.groupList.size();

      for(int i = 0; i < size; ++i) {
         this.childList.put(this.groupList.get(i), new ArrayList());
      }

   }

   /**
    * The group must already have an entry, since the child is appended to its mapped list.
    */
   public void addChild(String group, String child) {
      ((List)this.childList.get(group)).add(child);
      this.notifyDataSetChanged();
   }

   /**
    * Appends groups in the map's order; a name already present is listed again in groupList while
    * its map entry is replaced, so both header rows show the new children.
    */
   public void addChildren(LinkedHashMap children) {
      Iterator iterator = children.keySet().iterator();

      while(iterator.hasNext()) {
         String group = (String)iterator.next();
         this.groupList.add(group);
         this.childList.put(group, (List) children.get(group));
      }

      this.notifyDataSetChanged();
   }

   public void addGroup(String group, List children) {
      this.groupList.add(group);
      this.childList.put(group, children);
      this.notifyDataSetChanged();
   }

   public void clear() {
      this.groupList.clear();
      this.childList.clear();
      this.notifyDataSetChanged();
   }

   /**
    * Empties one group's children but keeps its header row.
    */
   public void clear(String group) {
      ((List)this.childList.get(group)).clear();
      this.notifyDataSetChanged();
   }

   @Override
   public Object getChild(int groupPosition, int childPosition) {
      // Example: groupPosition 1 and childPosition 2 look up the second group name, then the third
      // child in its list.
      return ((List)this.childList.get(this.groupList.get(groupPosition))).get(childPosition);
   }

   @Override
   public long getChildId(int groupPosition, int childPosition) {
      return (long)childPosition;
   }

   @Override
   public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      if (this.customChildView == null) {
         String child = (String)this.getChild(groupPosition, childPosition);
         if (convertView == null) {
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.exp_child, (ViewGroup)null);
         }

         TextView textView = (TextView)convertView.findViewById(R.id.expandedListItem);
         // The callback sees the text view before the child text is set, on fresh and recycled
         // rows alike.
         if (this.textViewCallback != null) {
            this.textViewCallback.onChildTextViewCreated(textView);
         }

         textView.setText(child);
      } else if (this.customChildView != null) {
         convertView = this.customChildView.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
      }

      return convertView;
   }

   @Override
   public int getChildrenCount(int groupPosition) {
      return ((List)this.childList.get(this.groupList.get(groupPosition))).size();
   }

   @Override
   public Object getGroup(int groupPosition) {
      return this.groupList.get(groupPosition);
   }

   @Override
   public int getGroupCount() {
      return this.groupList.size();
   }

   @Override
   public long getGroupId(int groupPosition) {
      return (long)groupPosition;
   }

   @Override
   public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      if (this.customGroupView == null) {
         String group = (String)this.getGroup(groupPosition);
         if (convertView == null) {
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.exp_head, (ViewGroup)null);
         }

         TextView textView = (TextView)convertView.findViewById(R.id.listTitle);
         // A null typeface with style 1, Typeface.BOLD, makes the group title bold in the default
         // family.
         textView.setTypeface((Typeface)null, 1);
         textView.setText(group);
      } else if (this.customGroupView != null) {
         convertView = this.customGroupView.getGroupView(groupPosition, isExpanded, convertView, parent);
      }

      return convertView;
   }

   @Override
   public boolean hasStableIds() {
      // IDs are plain positions, which shift when groups are added or removed, so they are not
      // reported as stable.
      return false;
   }

   @Override
   public boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
   }

   public void remove(String group) {
      this.groupList.remove(group);
      this.childList.remove(group);
      this.notifyDataSetChanged();
   }

   /**
    * The given map replaces childList, while groupList is refilled in place from its keys.
    */
   public void setList(LinkedHashMap childList) {
      this.childList = childList;
      this.groupList.clear();
      this.groupList.addAll(childList.keySet());
      this.notifyDataSetChanged();
   }

   /**
    * The given list becomes groupList, and the current childList map is cleared in place, so a map
    * handed in earlier by a caller is emptied too.
    */
   public void setList(List groupList) {
      this.groupList = groupList;
      this.childList.clear();
      int size = this.groupList.size();

      for(int i = 0; i < size; ++i) {
         this.childList.put(this.groupList.get(i), new ArrayList());
      }

      this.notifyDataSetChanged();
   }

   public void setOnGetChildView(OnCustomChildView customChildView) {
      this.customChildView = customChildView;
   }

   public void setOnGetGroupView(OnCustomGroupView customGroupView) {
      this.customGroupView = customGroupView;
   }

   public interface OnCustomChildView {
      View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);
   }

   public interface OnCustomGroupView {
      View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);
   }

   public interface Views {
      void onChildTextViewCreated(TextView textView);

      void onGroupTextViewCreated(TextView textView);
   }
}

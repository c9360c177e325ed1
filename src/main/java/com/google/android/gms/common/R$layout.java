/*
 * Provides thirty-nine int IDs for layouts, filling 2130903040 through 2130903078 with each value
 * used once. All are assigned in the static initializer, which runs on first access to the class.
 * The fields are therefore not compile-time constants, and callers read them at run time. The
 * block's order is neither alphabetical nor numeric, so the ID of any entry must be read from its
 * own assignment line.
 */
package com.google.android.gms.common;

public final class R$layout
{

    public static final int a_preferences;
    public static final int action_bar;
    public static final int app_install;
    public static final int browser_actions_context_menu_page;
    public static final int browser_actions_context_menu_row;
    public static final int dlg_alert;
    public static final int dlg_confirm;
    public static final int dlg_prompt;
    public static final int dlg_range;
    public static final int e_preferences;
    public static final int edit_text;
    public static final int error_viewer;
    public static final int exp_child;
    public static final int exp_head;
    public static final int grid_items;
    public static final int grid_layout;
    public static final int home_layout;
    public static final int home_layout_2;
    public static final int html_view;
    public static final int input_dialog;
    public static final int j_preferences;
    public static final int list_item;
    public static final int list_item_image;
    public static final int list_item_text;
    public static final int list_item_text2;
    public static final int list_item_text3;
    public static final int main;
    public static final int main_layout;
    public static final int notification_action;
    public static final int notification_action_tombstone;
    public static final int notification_template_custom_big;
    public static final int notification_template_icon_group;
    public static final int notification_template_part_chronometer;
    public static final int notification_template_part_time;
    public static final int num_edit_text;
    public static final int preferences;
    public static final int tab;
    public static final int toast;
    public static final int web_viewer;

    static 
    {
        // The first five assignments group the action bar and the four preference layouts, but
        // their IDs are scattered across the range: 2130903041, 2130903049, 2130903040, 2130903060
        // and 2130903075.
        action_bar = 2130903041;
        e_preferences = 2130903049;
        a_preferences = 2130903040;
        j_preferences = 2130903060;
        preferences = 2130903075;
        browser_actions_context_menu_page = 2130903043;
        browser_actions_context_menu_row = 2130903044;
        dlg_alert = 2130903045;
        dlg_confirm = 2130903046;
        dlg_prompt = 2130903047;
        dlg_range = 2130903048;
        edit_text = 2130903050;
        error_viewer = 2130903051;
        exp_child = 2130903052;
        exp_head = 2130903053;
        grid_items = 2130903054;
        grid_layout = 2130903055;
        home_layout = 2130903056;
        // Between home_layout at 2130903056 and html_view at 2130903058 lies 2130903057, which
        // goes to home_layout_2 further down.
        html_view = 2130903058;
        input_dialog = 2130903059;
        list_item = 2130903061;
        list_item_image = 2130903062;
        list_item_text = 2130903063;
        list_item_text2 = 2130903064;
        list_item_text3 = 2130903065;
        // main and main_layout are adjacent at 2130903066 and 2130903067. The six notification_
        // layouts assigned last fill the gap after them, from 2130903068 to 2130903073.
        main = 2130903066;
        main_layout = 2130903067;
        num_edit_text = 2130903074;
        tab = 2130903076;
        toast = 2130903077;
        web_viewer = 2130903078;
        home_layout_2 = 2130903057;
        // app_install is assigned late but takes 2130903042, between action_bar at 2130903041 and
        // the browser-actions page at 2130903043.
        app_install = 2130903042;
        notification_action = 2130903068;
        notification_action_tombstone = 2130903069;
        notification_template_custom_big = 2130903070;
        notification_template_icon_group = 2130903071;
        notification_template_part_chronometer = 2130903072;
        notification_template_part_time = 2130903073;
    }
}

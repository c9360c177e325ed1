/*
 * Names layout resources by int ID in the 0x7f03 range. Here the indexes follow the names:
 * a_preferences is 0x00, and each next name adds one. Each value is a literal compile-time
 * constant, copied into any code compiled against it.
 */
package androidx.asynclayoutinflater;

public final class R$layout {
    /**
     * To go from a name to its value, count its position from zero. main is the 27th name, so its
     * index is 26 = 0x1a, matching 0x7f03001a.
     */
    public static final int a_preferences = 0x7f030000;
    public static final int action_bar = 0x7f030001;
    public static final int app_install = 0x7f030002;
    public static final int browser_actions_context_menu_page = 0x7f030003;
    public static final int browser_actions_context_menu_row = 0x7f030004;
    public static final int dlg_alert = 0x7f030005;
    public static final int dlg_confirm = 0x7f030006;
    public static final int dlg_prompt = 0x7f030007;
    public static final int dlg_range = 0x7f030008;
    public static final int e_preferences = 0x7f030009;
    public static final int edit_text = 0x7f03000a;
    public static final int error_viewer = 0x7f03000b;
    public static final int exp_child = 0x7f03000c;
    public static final int exp_head = 0x7f03000d;
    public static final int grid_items = 0x7f03000e;
    public static final int grid_layout = 0x7f03000f;
    public static final int home_layout = 0x7f030010;
    public static final int home_layout_2 = 0x7f030011;
    public static final int html_view = 0x7f030012;
    public static final int input_dialog = 0x7f030013;
    public static final int j_preferences = 0x7f030014;
    public static final int list_item = 0x7f030015;
    public static final int list_item_image = 0x7f030016;
    public static final int list_item_text = 0x7f030017;
    public static final int list_item_text2 = 0x7f030018;
    public static final int list_item_text3 = 0x7f030019;
    public static final int main = 0x7f03001a;
    public static final int main_layout = 0x7f03001b;
    /**
     * The six notification_ layouts take 0x1c to 0x21, between main_layout (0x1b) and
     * num_edit_text (0x22).
     */
    public static final int notification_action = 0x7f03001c;
    public static final int notification_action_tombstone = 0x7f03001d;
    public static final int notification_template_custom_big = 0x7f03001e;
    public static final int notification_template_icon_group = 0x7f03001f;
    public static final int notification_template_part_chronometer = 0x7f030020;
    public static final int notification_template_part_time = 0x7f030021;
    public static final int num_edit_text = 0x7f030022;
    public static final int preferences = 0x7f030023;
    public static final int tab = 0x7f030024;
    public static final int toast = 0x7f030025;
    /**
     * web_viewer, at 0x26 = 38, is the last index, so the class holds 39 IDs.
     */
    public static final int web_viewer = 0x7f030026;
}

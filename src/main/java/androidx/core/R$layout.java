/*
 * Constant IDs for layout resources under type byte 0x03; the 39 fields' entries 0x00 to 0x26
 * follow their alphabetical field order exactly, one step per field.
 */
package androidx.core;

public final class R$layout {
    /**
     * Worked ID: base 0x7f030000 is 2130903040, so a_preferences is entry 0 and main, entry 0x1a
     * (26), is 2130903066.
     */
    public static final int a_preferences = 2130903040; // 0x7f030000
    public static final int action_bar = 2130903041; // 0x7f030001
    public static final int app_install = 2130903042; // 0x7f030002
    public static final int browser_actions_context_menu_page = 2130903043; // 0x7f030003
    public static final int browser_actions_context_menu_row = 2130903044; // 0x7f030004
    public static final int dlg_alert = 2130903045; // 0x7f030005
    public static final int dlg_confirm = 2130903046; // 0x7f030006
    public static final int dlg_prompt = 2130903047; // 0x7f030007
    public static final int dlg_range = 2130903048; // 0x7f030008
    public static final int e_preferences = 2130903049; // 0x7f030009
    public static final int edit_text = 2130903050; // 0x7f03000a
    public static final int error_viewer = 2130903051; // 0x7f03000b
    public static final int exp_child = 2130903052; // 0x7f03000c
    public static final int exp_head = 2130903053; // 0x7f03000d
    public static final int grid_items = 2130903054; // 0x7f03000e
    public static final int grid_layout = 2130903055; // 0x7f03000f
    public static final int home_layout = 2130903056; // 0x7f030010
    public static final int home_layout_2 = 2130903057; // 0x7f030011
    public static final int html_view = 2130903058; // 0x7f030012
    public static final int input_dialog = 2130903059; // 0x7f030013
    /**
     * j_preferences (0x14) and e_preferences (0x09) sort by their leading letter among the other
     * fields, while a separate preferences field sits at 0x23.
     */
    public static final int j_preferences = 2130903060; // 0x7f030014
    public static final int list_item = 2130903061; // 0x7f030015
    public static final int list_item_image = 2130903062; // 0x7f030016
    public static final int list_item_text = 2130903063; // 0x7f030017
    public static final int list_item_text2 = 2130903064; // 0x7f030018
    public static final int list_item_text3 = 2130903065; // 0x7f030019
    public static final int main = 2130903066; // 0x7f03001a
    public static final int main_layout = 2130903067; // 0x7f03001b
    /**
     * The notification_ layouts form the run 0x1c to 0x21, between main_layout (0x1b) and
     * num_edit_text (0x22).
     */
    public static final int notification_action = 2130903068; // 0x7f03001c
    public static final int notification_action_tombstone = 2130903069; // 0x7f03001d
    public static final int notification_template_custom_big = 2130903070; // 0x7f03001e
    public static final int notification_template_icon_group = 2130903071; // 0x7f03001f
    public static final int notification_template_part_chronometer = 2130903072; // 0x7f030020
    public static final int notification_template_part_time = 2130903073; // 0x7f030021
    public static final int num_edit_text = 2130903074; // 0x7f030022
    /**
     * preferences here is 0x7f030023, distinct from R$string.preferences at 0x7f080011: the same
     * name in two groups yields different IDs because the type byte differs.
     */
    public static final int preferences = 2130903075; // 0x7f030023
    public static final int tab = 2130903076; // 0x7f030024
    public static final int toast = 2130903077; // 0x7f030025
    /**
     * web_viewer, entry 0x26 = 38, is the last layout ID, making 39 entries counting from 0.
     */
    public static final int web_viewer = 2130903078; // 0x7f030026
}

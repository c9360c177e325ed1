/*
 * Maps 39 layout names to int identifiers that rise by one in declaration order, from
 * a_preferences at 2130903040 to web_viewer at 2130903078. Each nested R$ class is its own
 * namespace, so a name here may match a name in another class yet carry a different value.
 */
package androidx.browser;

public final class R$layout
{

    public static final int a_preferences = 2130903040;
    public static final int action_bar = 2130903041;
    public static final int app_install = 2130903042;
    public static final int browser_actions_context_menu_page = 2130903043;
    public static final int browser_actions_context_menu_row = 2130903044;
    public static final int dlg_alert = 2130903045;
    public static final int dlg_confirm = 2130903046;
    public static final int dlg_prompt = 2130903047;
    public static final int dlg_range = 2130903048;
    public static final int e_preferences = 2130903049;
    public static final int edit_text = 2130903050;
    public static final int error_viewer = 2130903051;
    public static final int exp_child = 2130903052;
    public static final int exp_head = 2130903053;
    public static final int grid_items = 2130903054;
    public static final int grid_layout = 2130903055;
    /**
     * home_layout (2130903056) and home_layout_2 (2130903057) are separate entries with adjacent
     * values.
     */
    public static final int home_layout = 2130903056;
    public static final int home_layout_2 = 2130903057;
    public static final int html_view = 2130903058;
    public static final int input_dialog = 2130903059;
    public static final int j_preferences = 2130903060;
    public static final int list_item = 2130903061;
    public static final int list_item_image = 2130903062;
    public static final int list_item_text = 2130903063;
    public static final int list_item_text2 = 2130903064;
    public static final int list_item_text3 = 2130903065;
    public static final int main = 2130903066;
    public static final int main_layout = 2130903067;
    public static final int notification_action = 2130903068;
    public static final int notification_action_tombstone = 2130903069;
    public static final int notification_template_custom_big = 2130903070;
    public static final int notification_template_icon_group = 2130903071;
    public static final int notification_template_part_chronometer = 2130903072;
    public static final int notification_template_part_time = 2130903073;
    public static final int num_edit_text = 2130903074;
    /**
     * preferences here is 2130903075, while R$string.preferences is 2131230737, so always take the
     * constant from the class that matches the kind of resource needed.
     */
    public static final int preferences = 2130903075;
    public static final int tab = 2130903076;
    public static final int toast = 2130903077;
    public static final int web_viewer = 2130903078;

}

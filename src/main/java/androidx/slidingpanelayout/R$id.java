/*
 * Holds int IDs for 164 view-ID resources, all under the upper half 0x7f0b, with low halves
 * running 0000 to 00a3 and each used exactly once, so no two fields share a value. Fields appear
 * in name order, not ID order, so IDs that look related by name can sit far apart here. Each field
 * is a static final int, so Java copies its value into every class compiled against it. Changing a
 * value here alone leaves those classes using the old number.
 */
package androidx.slidingpanelayout;

public final class R$id {

    /**
     * The action_bar entries form one contiguous block: Icon 001d, Title 001e, LinearLayout 001f,
     * LinearLayoutRight 0020 and Menu 0021. In name order this reads 001d, 001f, 0020, 0021, 001e.
     */
    public static final int action_barIcon = 0x7f0b001d;
    public static final int action_barLinearLayout = 0x7f0b001f;
    public static final int action_barLinearLayoutRight = 0x7f0b0020;
    public static final int action_barMenu = 0x7f0b0021;
    public static final int action_barTitle = 0x7f0b001e;
    /**
     * action_container, action_image and action_text hold 0085 to 0087, while action_divider and
     * actions sit later at 0091 and 0092. Names sharing the action prefix therefore do not share
     * one block.
     */
    public static final int action_container = 0x7f0b0085;
    public static final int action_divider = 0x7f0b0091;
    public static final int action_image = 0x7f0b0086;
    public static final int action_text = 0x7f0b0087;
    public static final int actions = 0x7f0b0092;
    public static final int adView = 0x7f0b0068;
    public static final int addButton = 0x7f0b006a;
    public static final int all = 0x7f0b0017;
    /**
     * The app_layout, app_leftLayout and app_rightLayout entries span 0022 to 002b. The order is
     * LinearLayout 0022, left 0023, ImageView 0024, right 0025, TextView to TextView3 0026 to
     * 0028, LinearLayout2 0029, description 002a and TextView4 002b.
     */
    public static final int app_layoutImageView = 0x7f0b0024;
    public static final int app_layoutLinearLayout = 0x7f0b0022;
    public static final int app_layoutLinearLayout2 = 0x7f0b0029;
    public static final int app_layoutTextView = 0x7f0b0026;
    public static final int app_layoutTextView2 = 0x7f0b0027;
    public static final int app_layoutTextView3 = 0x7f0b0028;
    public static final int app_layoutTextView4 = 0x7f0b002b;
    public static final int app_layoutTextView_description = 0x7f0b002a;
    public static final int app_leftLayoutLinearLayout = 0x7f0b0023;
    public static final int app_rightLayoutLinearLayout = 0x7f0b0025;
    public static final int async = 0x7f0b0018;
    public static final int blocking = 0x7f0b0019;
    /**
     * bottom, center, clip_, end, fill, left, right, start and top entries occupy exactly 0008 to
     * 0015. none, all, async, blocking, forever, italic and normal follow at 0016 to 001c, below
     * every prefixed entry from 001d upward.
     */
    public static final int bottom = 0x7f0b0008;
    public static final int browser_actions_header_text = 0x7f0b002d;
    public static final int browser_actions_menu_item_icon = 0x7f0b002f;
    public static final int browser_actions_menu_item_text = 0x7f0b0030;
    public static final int browser_actions_menu_items = 0x7f0b002e;
    public static final int browser_actions_menu_view = 0x7f0b002c;
    public static final int center = 0x7f0b0009;
    public static final int center_horizontal = 0x7f0b000a;
    public static final int center_vertical = 0x7f0b000b;
    public static final int chronometer = 0x7f0b0090;
    public static final int clip_horizontal = 0x7f0b000c;
    public static final int clip_vertical = 0x7f0b000d;
    public static final int dialog_title = 0x7f0b0078;
    /**
     * The dlg_range entries run 0037 to 003c interleaved by suffix: TextView 0037, cTextView 0038,
     * LinearLayout 0039, lTextView 003a, SeekBar 003b and rTextView 003c.
     */
    public static final int dlg_rangeLinearLayout = 0x7f0b0039;
    public static final int dlg_rangeSeekBar = 0x7f0b003b;
    public static final int dlg_rangeTextView = 0x7f0b0037;
    public static final int dlg_rangecTextView = 0x7f0b0038;
    public static final int dlg_rangelTextView = 0x7f0b003a;
    public static final int dlg_rangerTextView = 0x7f0b003c;
    /**
     * The edit_ entries, together with mainScrollView, mainEditText, top_edit_layout and
     * runButton, fill 003d to 004a without gaps. For instance, edit_top_layout3 (0045) comes
     * before edit_top_layout1 (0046) and edit_top_layout2 (0047).
     */
    public static final int edit_btns_layout = 0x7f0b0049;
    public static final int edit_btns_scroll_layout = 0x7f0b0048;
    public static final int edit_textFrameLayoutMain = 0x7f0b003d;
    public static final int edit_textLinearLayoutTop = 0x7f0b003e;
    public static final int edit_textTextView = 0x7f0b0040;
    public static final int edit_textTextViewTime = 0x7f0b0041;
    public static final int edit_text_actionBar = 0x7f0b003f;
    public static final int edit_top_layout1 = 0x7f0b0046;
    public static final int edit_top_layout2 = 0x7f0b0047;
    public static final int edit_top_layout3 = 0x7f0b0045;
    public static final int edtItem = 0x7f0b0031;
    public static final int edtp = 0x7f0b0034;
    public static final int edtp1 = 0x7f0b0036;
    public static final int end = 0x7f0b000e;
    public static final int errorEditText = 0x7f0b004f;
    public static final int errorScrollView = 0x7f0b004e;
    public static final int error_actionBar = 0x7f0b004d;
    public static final int error_layoutRelativeLayoutMain = 0x7f0b004b;
    public static final int error_viewerLinearLayout = 0x7f0b004c;
    public static final int expandedListItem = 0x7f0b0051;
    public static final int fill = 0x7f0b000f;
    public static final int fill_horizontal = 0x7f0b0010;
    public static final int fill_vertical = 0x7f0b0011;
    public static final int forever = 0x7f0b001a;
    public static final int fullAdView = 0x7f0b0050;
    /**
     * gridView1, gridView2 and gridView22 are 005a, 0067 and 006e. The suffix is not an index, and
     * each lies in a different part of the range.
     */
    public static final int gridView1 = 0x7f0b005a;
    public static final int gridView2 = 0x7f0b0067;
    public static final int gridView22 = 0x7f0b006e;
    public static final int grid_item_image = 0x7f0b0056;
    public static final int grid_item_label = 0x7f0b0058;
    public static final int grid_itemsCoverLayout = 0x7f0b0059;
    public static final int grid_itemsLinearLayout = 0x7f0b0054;
    public static final int grid_itemsLinearLayoutTop = 0x7f0b0055;
    public static final int grid_itemsMainLinearLayout = 0x7f0b0053;
    public static final int grid_textLinearLayout = 0x7f0b0057;
    /**
     * The home_ entries cluster in 005b to 006d but are interleaved with other names: 0067 is
     * gridView2, 0068 is adView and 006a is addButton. A gap in the home_ numbers therefore marks
     * another field, not a free ID.
     */
    public static final int home_actionBar = 0x7f0b005d;
    public static final int home_layoutImageView = 0x7f0b0061;
    public static final int home_layoutImageView2 = 0x7f0b006d;
    public static final int home_layoutImageViewParent = 0x7f0b0060;
    public static final int home_layoutLinearLayout = 0x7f0b005e;
    public static final int home_layoutLinearLayout2 = 0x7f0b006b;
    public static final int home_layoutLinearLayoutMain = 0x7f0b005c;
    public static final int home_layoutRelativeLayoutMain = 0x7f0b005b;
    public static final int home_layoutTextView = 0x7f0b0064;
    public static final int home_layoutTextView2 = 0x7f0b0066;
    public static final int home_leftLayoutLinearLayout = 0x7f0b005f;
    public static final int home_leftLayoutLinearLayout2 = 0x7f0b006c;
    public static final int home_navigationBar = 0x7f0b0069;
    public static final int home_rightLayoutLinearLayout = 0x7f0b0062;
    public static final int home_rightLayoutLinearLayoutTextView = 0x7f0b0063;
    public static final int home_rightLayoutLinearLayoutTextView2 = 0x7f0b0065;
    /**
     * The html entries, including htmlWebView, fill 006f to 0077 without gaps. They run from
     * html_layoutRelativeLayoutMain at 006f to html_console_content at 0077.
     */
    public static final int htmlWebView = 0x7f0b0073;
    public static final int html_actionBar = 0x7f0b0071;
    public static final int html_console = 0x7f0b0074;
    public static final int html_console_content = 0x7f0b0077;
    public static final int html_console_layout = 0x7f0b0075;
    public static final int html_console_title = 0x7f0b0076;
    public static final int html_layoutRelativeLayoutMain = 0x7f0b006f;
    public static final int html_progress = 0x7f0b0072;
    public static final int html_viewerLinearLayout = 0x7f0b0070;
    public static final int icon = 0x7f0b0089;
    public static final int icon_group = 0x7f0b0093;
    public static final int imgIcon = 0x7f0b007e;
    public static final int info = 0x7f0b008c;
    public static final int input_edit_text = 0x7f0b0079;
    public static final int italic = 0x7f0b001b;
    public static final int left = 0x7f0b0012;
    /**
     * line1 (0000), line3 (0001), the three tag_ entries (0002 to 0004), text (0005), text2 (0006)
     * and title (0007) hold the bottom of the range, below the generic layout names.
     */
    public static final int line1 = 0x7f0b0000;
    public static final int line3 = 0x7f0b0001;
    public static final int listLinearLayout = 0x7f0b007a;
    public static final int listTitle = 0x7f0b0052;
    public static final int list_itemLinearLayout = 0x7f0b007b;
    public static final int list_itemTextView = 0x7f0b007c;
    public static final int list_itemTextView2 = 0x7f0b007d;
    public static final int listitem_imageLinearLayout = 0x7f0b007f;
    public static final int mainEditText = 0x7f0b0043;
    public static final int mainScrollView = 0x7f0b0042;
    public static final int main_layoutButton = 0x7f0b0084;
    public static final int main_layoutLinearLayout = 0x7f0b0082;
    public static final int main_layoutTextView = 0x7f0b0083;
    public static final int none = 0x7f0b0016;
    public static final int normal = 0x7f0b001c;
    /**
     * The notification_, icon, info, right_, time and chronometer entries lie together from 0088
     * to 0093 with action_ entries interleaved. For example, right_side (008b) sits between
     * notification_main_column (008a) and info (008c).
     */
    public static final int notification_background = 0x7f0b008e;
    public static final int notification_main_column = 0x7f0b008a;
    public static final int notification_main_column_container = 0x7f0b0088;
    public static final int right = 0x7f0b0013;
    public static final int right_icon = 0x7f0b008d;
    public static final int right_side = 0x7f0b008b;
    public static final int runButton = 0x7f0b004a;
    public static final int start = 0x7f0b0014;
    /**
     * tabHost is 0094, and tab1 to tab3 follow at 0095 to 0097, so here suffix order does match ID
     * order.
     */
    public static final int tab1 = 0x7f0b0095;
    public static final int tab2 = 0x7f0b0096;
    public static final int tab3 = 0x7f0b0097;
    public static final int tabHost = 0x7f0b0094;
    public static final int tag_transition_group = 0x7f0b0002;
    public static final int tag_unhandled_key_event_manager = 0x7f0b0003;
    public static final int tag_unhandled_key_listeners = 0x7f0b0004;
    public static final int text = 0x7f0b0005;
    public static final int text2 = 0x7f0b0006;
    public static final int time = 0x7f0b008f;
    public static final int title = 0x7f0b0007;
    public static final int toastImageView = 0x7f0b0098;
    public static final int toastTextView = 0x7f0b0099;
    public static final int top = 0x7f0b0015;
    public static final int top_edit_layout = 0x7f0b0044;
    public static final int tvc = 0x7f0b0032;
    public static final int tvp = 0x7f0b0033;
    public static final int tvp1 = 0x7f0b0035;
    public static final int txtSubtext = 0x7f0b0081;
    public static final int txtTitle = 0x7f0b0080;
    /**
     * The web entries, with webWebView and webAdView, take the top of the range, 009a to 00a3.
     * webAdView at 00a3 is the highest ID in this type.
     */
    public static final int webAdView = 0x7f0b00a3;
    public static final int webWebView = 0x7f0b009e;
    public static final int web_actionBar = 0x7f0b009c;
    public static final int web_button1 = 0x7f0b00a0;
    public static final int web_button2 = 0x7f0b00a1;
    public static final int web_button3 = 0x7f0b00a2;
    public static final int web_footer = 0x7f0b009f;
    public static final int web_layoutRelativeLayoutMain = 0x7f0b009a;
    public static final int web_progress = 0x7f0b009d;
    public static final int web_viewerLinearLayout = 0x7f0b009b;
}

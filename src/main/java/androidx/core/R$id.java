/*
 * Constant IDs for id resources under type byte 0x0b, running from line1 at entry 0x00 to
 * webAdView at 0xa3, with base value 0x7f0b0000 = 2131427328. Neighbouring entries fall into
 * groups whose names share a prefix, such as action_bar, app_layout, home, html and web. Because
 * each field is a constant variable, javac inlines its number into callers, so a renumbered ID
 * only takes effect in classes compiled against the new value.
 */
package androidx.core;

public final class R$id {
    /**
     * The five action_bar fields take entries 0x1d to 0x21, but not in field order: Icon is 0x1d,
     * Title 0x1e, then the two LinearLayout IDs and Menu.
     */
    public static final int action_barIcon = 2131427357; // 0x7f0b001d
    public static final int action_barLinearLayout = 2131427359; // 0x7f0b001f
    public static final int action_barLinearLayoutRight = 2131427360; // 0x7f0b0020
    public static final int action_barMenu = 2131427361; // 0x7f0b0021
    public static final int action_barTitle = 2131427358; // 0x7f0b001e
    /**
     * action_container, action_image and action_text hold 0x85 to 0x87, the start of a block up to
     * icon_group at 0x93 that mixes plain names like icon, info, time and chronometer with the
     * notification_ fields.
     */
    public static final int action_container = 2131427461; // 0x7f0b0085
    public static final int action_divider = 2131427473; // 0x7f0b0091
    public static final int action_image = 2131427462; // 0x7f0b0086
    public static final int action_text = 2131427463; // 0x7f0b0087
    public static final int actions = 2131427474; // 0x7f0b0092
    /**
     * adView is entry 0x68, inside the home block, while fullAdView (0x50) and webAdView (0xa3)
     * sit in the error and web blocks respectively.
     */
    public static final int adView = 2131427432; // 0x7f0b0068
    public static final int addButton = 2131427434; // 0x7f0b006a
    /**
     * all is entry 0x17 and none is 0x16, so this pair is numbered in reverse of field order.
     */
    public static final int all = 2131427351; // 0x7f0b0017
    /**
     * The app_layout and app_left/right fields fill entries 0x22 to 0x2b; for example
     * app_layoutTextView_description is 2131427328 + 0x2a = 2131427370.
     */
    public static final int app_layoutImageView = 2131427364; // 0x7f0b0024
    public static final int app_layoutLinearLayout = 2131427362; // 0x7f0b0022
    public static final int app_layoutLinearLayout2 = 2131427369; // 0x7f0b0029
    public static final int app_layoutTextView = 2131427366; // 0x7f0b0026
    public static final int app_layoutTextView2 = 2131427367; // 0x7f0b0027
    public static final int app_layoutTextView3 = 2131427368; // 0x7f0b0028
    public static final int app_layoutTextView4 = 2131427371; // 0x7f0b002b
    public static final int app_layoutTextView_description = 2131427370; // 0x7f0b002a
    public static final int app_leftLayoutLinearLayout = 2131427363; // 0x7f0b0023
    public static final int app_rightLayoutLinearLayout = 2131427365; // 0x7f0b0025
    /**
     * async, blocking and forever take consecutive entries 0x18 to 0x1a, and italic and normal
     * follow at 0x1b and 0x1c.
     */
    public static final int async = 2131427352; // 0x7f0b0018
    public static final int blocking = 2131427353; // 0x7f0b0019
    /**
     * bottom through top are fourteen fields at 0x08 to 0x15 whose entry order matches their
     * alphabetical order, though other fields are declared between them here.
     */
    public static final int bottom = 2131427336; // 0x7f0b0008
    /**
     * The five browser_actions fields occupy 0x2c to 0x30, starting with browser_actions_menu_view
     * at 0x2c rather than the header text.
     */
    public static final int browser_actions_header_text = 2131427373; // 0x7f0b002d
    public static final int browser_actions_menu_item_icon = 2131427375; // 0x7f0b002f
    public static final int browser_actions_menu_item_text = 2131427376; // 0x7f0b0030
    public static final int browser_actions_menu_items = 2131427374; // 0x7f0b002e
    public static final int browser_actions_menu_view = 2131427372; // 0x7f0b002c
    public static final int center = 2131427337; // 0x7f0b0009
    public static final int center_horizontal = 2131427338; // 0x7f0b000a
    public static final int center_vertical = 2131427339; // 0x7f0b000b
    public static final int chronometer = 2131427472; // 0x7f0b0090
    public static final int clip_horizontal = 2131427340; // 0x7f0b000c
    public static final int clip_vertical = 2131427341; // 0x7f0b000d
    public static final int dialog_title = 2131427448; // 0x7f0b0078
    /**
     * dlg_range fields span 0x37 to 0x3c, with dlg_rangeTextView first at 0x37 and
     * dlg_rangerTextView last at 0x3c.
     */
    public static final int dlg_rangeLinearLayout = 2131427385; // 0x7f0b0039
    public static final int dlg_rangeSeekBar = 2131427387; // 0x7f0b003b
    public static final int dlg_rangeTextView = 2131427383; // 0x7f0b0037
    public static final int dlg_rangecTextView = 2131427384; // 0x7f0b0038
    public static final int dlg_rangelTextView = 2131427386; // 0x7f0b003a
    public static final int dlg_rangerTextView = 2131427388; // 0x7f0b003c
    /**
     * edit_btns_layout is 0x49 and runButton follows at 0x4a, closing the edit block that starts
     * at edit_textFrameLayoutMain (0x3d) and includes mainScrollView, mainEditText and
     * top_edit_layout at 0x42 to 0x44.
     */
    public static final int edit_btns_layout = 2131427401; // 0x7f0b0049
    public static final int edit_btns_scroll_layout = 2131427400; // 0x7f0b0048
    public static final int edit_textFrameLayoutMain = 2131427389; // 0x7f0b003d
    public static final int edit_textLinearLayoutTop = 2131427390; // 0x7f0b003e
    public static final int edit_textTextView = 2131427392; // 0x7f0b0040
    public static final int edit_textTextViewTime = 2131427393; // 0x7f0b0041
    public static final int edit_text_actionBar = 2131427391; // 0x7f0b003f
    public static final int edit_top_layout1 = 2131427398; // 0x7f0b0046
    public static final int edit_top_layout2 = 2131427399; // 0x7f0b0047
    public static final int edit_top_layout3 = 2131427397; // 0x7f0b0045
    /**
     * edtItem, tvc, tvp, edtp, tvp1 and edtp1 take 0x31 to 0x36 in that order, which differs from
     * their field order.
     */
    public static final int edtItem = 2131427377; // 0x7f0b0031
    public static final int edtp = 2131427380; // 0x7f0b0034
    public static final int edtp1 = 2131427382; // 0x7f0b0036
    public static final int end = 2131427342; // 0x7f0b000e
    /**
     * The error fields run 0x4b to 0x4f in the order RelativeLayoutMain, viewerLinearLayout,
     * actionBar, ScrollView, EditText.
     */
    public static final int errorEditText = 2131427407; // 0x7f0b004f
    public static final int errorScrollView = 2131427406; // 0x7f0b004e
    public static final int error_actionBar = 2131427405; // 0x7f0b004d
    public static final int error_layoutRelativeLayoutMain = 2131427403; // 0x7f0b004b
    public static final int error_viewerLinearLayout = 2131427404; // 0x7f0b004c
    /**
     * expandedListItem (0x51) and listTitle (0x52) sit between fullAdView and the grid_items
     * block, away from the other list fields at 0x7a to 0x81.
     */
    public static final int expandedListItem = 2131427409; // 0x7f0b0051
    public static final int fill = 2131427343; // 0x7f0b000f
    public static final int fill_horizontal = 2131427344; // 0x7f0b0010
    public static final int fill_vertical = 2131427345; // 0x7f0b0011
    public static final int forever = 2131427354; // 0x7f0b001a
    public static final int fullAdView = 2131427408; // 0x7f0b0050
    /**
     * The grid views are spread out: gridView1 at 0x5a ends the grid_items block, while gridView2
     * at 0x67 and gridView22 at 0x6e fall inside the home block.
     */
    public static final int gridView1 = 2131427418; // 0x7f0b005a
    public static final int gridView2 = 2131427431; // 0x7f0b0067
    public static final int gridView22 = 2131427438; // 0x7f0b006e
    public static final int grid_item_image = 2131427414; // 0x7f0b0056
    public static final int grid_item_label = 2131427416; // 0x7f0b0058
    public static final int grid_itemsCoverLayout = 2131427417; // 0x7f0b0059
    /**
     * grid_items fields take 0x53 to 0x59, from grid_itemsMainLinearLayout at 0x53 to
     * grid_itemsCoverLayout at 0x59.
     */
    public static final int grid_itemsLinearLayout = 2131427412; // 0x7f0b0054
    public static final int grid_itemsLinearLayoutTop = 2131427413; // 0x7f0b0055
    public static final int grid_itemsMainLinearLayout = 2131427411; // 0x7f0b0053
    public static final int grid_textLinearLayout = 2131427415; // 0x7f0b0057
    /**
     * The home fields span 0x5b to 0x6d, with home_navigationBar at 0x69 and the variants ending
     * in 2 at 0x6b to 0x6d, interleaved with gridView2, adView and addButton.
     */
    public static final int home_actionBar = 2131427421; // 0x7f0b005d
    public static final int home_layoutImageView = 2131427425; // 0x7f0b0061
    public static final int home_layoutImageView2 = 2131427437; // 0x7f0b006d
    public static final int home_layoutImageViewParent = 2131427424; // 0x7f0b0060
    public static final int home_layoutLinearLayout = 2131427422; // 0x7f0b005e
    public static final int home_layoutLinearLayout2 = 2131427435; // 0x7f0b006b
    public static final int home_layoutLinearLayoutMain = 2131427420; // 0x7f0b005c
    public static final int home_layoutRelativeLayoutMain = 2131427419; // 0x7f0b005b
    public static final int home_layoutTextView = 2131427428; // 0x7f0b0064
    public static final int home_layoutTextView2 = 2131427430; // 0x7f0b0066
    public static final int home_leftLayoutLinearLayout = 2131427423; // 0x7f0b005f
    public static final int home_leftLayoutLinearLayout2 = 2131427436; // 0x7f0b006c
    public static final int home_navigationBar = 2131427433; // 0x7f0b0069
    public static final int home_rightLayoutLinearLayout = 2131427426; // 0x7f0b0062
    public static final int home_rightLayoutLinearLayoutTextView = 2131427427; // 0x7f0b0063
    public static final int home_rightLayoutLinearLayoutTextView2 = 2131427429; // 0x7f0b0065
    /**
     * The html block runs 0x6f to 0x77; htmlWebView is 2131427328 + 0x73 = 2131427443, between
     * html_progress (0x72) and html_console (0x74).
     */
    public static final int htmlWebView = 2131427443; // 0x7f0b0073
    public static final int html_actionBar = 2131427441; // 0x7f0b0071
    public static final int html_console = 2131427444; // 0x7f0b0074
    public static final int html_console_content = 2131427447; // 0x7f0b0077
    public static final int html_console_layout = 2131427445; // 0x7f0b0075
    public static final int html_console_title = 2131427446; // 0x7f0b0076
    public static final int html_layoutRelativeLayoutMain = 2131427439; // 0x7f0b006f
    public static final int html_progress = 2131427442; // 0x7f0b0072
    public static final int html_viewerLinearLayout = 2131427440; // 0x7f0b0070
    public static final int icon = 2131427465; // 0x7f0b0089
    public static final int icon_group = 2131427475; // 0x7f0b0093
    /**
     * imgIcon (0x7e), listitem_imageLinearLayout (0x7f), txtTitle (0x80) and txtSubtext (0x81)
     * continue the list block after list_itemTextView2 at 0x7d.
     */
    public static final int imgIcon = 2131427454; // 0x7f0b007e
    public static final int info = 2131427468; // 0x7f0b008c
    public static final int input_edit_text = 2131427449; // 0x7f0b0079
    public static final int italic = 2131427355; // 0x7f0b001b
    public static final int left = 2131427346; // 0x7f0b0012
    /**
     * line1, line3 and the three tag_ fields hold entries 0x00 to 0x04, followed by text, text2
     * and title at 0x05 to 0x07; this class has no line2 field.
     */
    public static final int line1 = 2131427328; // 0x7f0b0000
    public static final int line3 = 2131427329; // 0x7f0b0001
    public static final int listLinearLayout = 2131427450; // 0x7f0b007a
    public static final int listTitle = 2131427410; // 0x7f0b0052
    public static final int list_itemLinearLayout = 2131427451; // 0x7f0b007b
    public static final int list_itemTextView = 2131427452; // 0x7f0b007c
    public static final int list_itemTextView2 = 2131427453; // 0x7f0b007d
    public static final int listitem_imageLinearLayout = 2131427455; // 0x7f0b007f
    public static final int mainEditText = 2131427395; // 0x7f0b0043
    public static final int mainScrollView = 2131427394; // 0x7f0b0042
    /**
     * main_layoutLinearLayout, main_layoutTextView and main_layoutButton hold 0x82 to 0x84 in that
     * order.
     */
    public static final int main_layoutButton = 2131427460; // 0x7f0b0084
    public static final int main_layoutLinearLayout = 2131427458; // 0x7f0b0082
    public static final int main_layoutTextView = 2131427459; // 0x7f0b0083
    public static final int none = 2131427350; // 0x7f0b0016
    public static final int normal = 2131427356; // 0x7f0b001c
    public static final int notification_background = 2131427470; // 0x7f0b008e
    public static final int notification_main_column = 2131427466; // 0x7f0b008a
    public static final int notification_main_column_container = 2131427464; // 0x7f0b0088
    public static final int right = 2131427347; // 0x7f0b0013
    public static final int right_icon = 2131427469; // 0x7f0b008d
    public static final int right_side = 2131427467; // 0x7f0b008b
    public static final int runButton = 2131427402; // 0x7f0b004a
    public static final int start = 2131427348; // 0x7f0b0014
    /**
     * tabHost is 0x94, one below tab1 to tab3 at 0x95 to 0x97.
     */
    public static final int tab1 = 2131427477; // 0x7f0b0095
    public static final int tab2 = 2131427478; // 0x7f0b0096
    public static final int tab3 = 2131427479; // 0x7f0b0097
    public static final int tabHost = 2131427476; // 0x7f0b0094
    public static final int tag_transition_group = 2131427330; // 0x7f0b0002
    public static final int tag_unhandled_key_event_manager = 2131427331; // 0x7f0b0003
    public static final int tag_unhandled_key_listeners = 2131427332; // 0x7f0b0004
    public static final int text = 2131427333; // 0x7f0b0005
    public static final int text2 = 2131427334; // 0x7f0b0006
    public static final int time = 2131427471; // 0x7f0b008f
    public static final int title = 2131427335; // 0x7f0b0007
    /**
     * toastImageView and toastTextView are 0x98 and 0x99, directly before the web block.
     */
    public static final int toastImageView = 2131427480; // 0x7f0b0098
    public static final int toastTextView = 2131427481; // 0x7f0b0099
    public static final int top = 2131427349; // 0x7f0b0015
    public static final int top_edit_layout = 2131427396; // 0x7f0b0044
    public static final int tvc = 2131427378; // 0x7f0b0032
    public static final int tvp = 2131427379; // 0x7f0b0033
    public static final int tvp1 = 2131427381; // 0x7f0b0035
    public static final int txtSubtext = 2131427457; // 0x7f0b0081
    public static final int txtTitle = 2131427456; // 0x7f0b0080
    /**
     * webAdView, at 0xa3 = 163, is the highest entry in this class; the web block begins at
     * web_layoutRelativeLayoutMain (0x9a) and includes three web_button fields at 0xa0 to 0xa2.
     */
    public static final int webAdView = 2131427491; // 0x7f0b00a3
    public static final int webWebView = 2131427486; // 0x7f0b009e
    public static final int web_actionBar = 2131427484; // 0x7f0b009c
    public static final int web_button1 = 2131427488; // 0x7f0b00a0
    public static final int web_button2 = 2131427489; // 0x7f0b00a1
    public static final int web_button3 = 2131427490; // 0x7f0b00a2
    public static final int web_footer = 2131427487; // 0x7f0b009f
    public static final int web_layoutRelativeLayoutMain = 2131427482; // 0x7f0b009a
    public static final int web_progress = 2131427485; // 0x7f0b009d
    public static final int web_viewerLinearLayout = 2131427483; // 0x7f0b009b
}

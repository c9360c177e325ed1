/*
 * Gives each view id and id-typed resource a fixed int, for findViewById and for the android:id
 * values of the layouts. A lookup finds a view only if the inflated tree holds a view with that
 * id; otherwise findViewById returns null, so a field existing here does not mean its view is
 * present on a given screen. Values fall between 2131427328 for line1 and 2131427491 for
 * webAdView, and because they are compile-time constants inlined into callers, a changed value
 * reaches other classes only once they are recompiled.
 */
package com.google.android.gms.stats;

public final class R$id
{
    /**
     * The action_bar ids run from 2131427357 for action_barIcon to 2131427361 for action_barMenu
     * in the order icon, title, layout, right layout, menu, not the alphabetical order shown, and
     * ids sharing a prefix like this sit next to each other in value.
     */
    public static final int action_barIcon = 2131427357;
    public static final int action_barLinearLayout = 2131427359;
    public static final int action_barLinearLayoutRight = 2131427360;
    public static final int action_barMenu = 2131427361;
    public static final int action_barTitle = 2131427358;
    public static final int action_container = 2131427461;
    public static final int action_divider = 2131427473;
    public static final int action_image = 2131427462;
    public static final int action_text = 2131427463;
    public static final int actions = 2131427474;
    public static final int adView = 2131427432;
    public static final int addButton = 2131427434;
    /**
     * all, async, blocking, forever, italic and normal take 2131427351 through 2131427356, just
     * above none at 2131427350, forming a block of their own below action_barIcon.
     */
    public static final int all = 2131427351;
    public static final int app_layoutImageView = 2131427364;
    public static final int app_layoutLinearLayout = 2131427362;
    public static final int app_layoutLinearLayout2 = 2131427369;
    public static final int app_layoutTextView = 2131427366;
    public static final int app_layoutTextView2 = 2131427367;
    public static final int app_layoutTextView3 = 2131427368;
    public static final int app_layoutTextView4 = 2131427371;
    public static final int app_layoutTextView_description = 2131427370;
    public static final int app_leftLayoutLinearLayout = 2131427363;
    public static final int app_rightLayoutLinearLayout = 2131427365;
    public static final int async = 2131427352;
    public static final int blocking = 2131427353;
    /**
     * bottom, center, center_horizontal, center_vertical, clip_horizontal, clip_vertical, end,
     * fill, fill_horizontal, fill_vertical, left, right, start and top hold the fourteen
     * consecutive values 2131427336 to 2131427349 in alphabetical order; they are plain ids like
     * the rest, so findViewById on one finds a view only if some layout assigns it.
     */
    public static final int bottom = 2131427336;
    public static final int browser_actions_header_text = 2131427373;
    public static final int browser_actions_menu_item_icon = 2131427375;
    public static final int browser_actions_menu_item_text = 2131427376;
    public static final int browser_actions_menu_items = 2131427374;
    public static final int browser_actions_menu_view = 2131427372;
    public static final int center = 2131427337;
    public static final int center_horizontal = 2131427338;
    public static final int center_vertical = 2131427339;
    public static final int chronometer = 2131427472;
    public static final int clip_horizontal = 2131427340;
    public static final int clip_vertical = 2131427341;
    public static final int dialog_title = 2131427448;
    /**
     * The dlg_range ids do not follow name order: dlg_rangeTextView is 2131427383,
     * dlg_rangecTextView 2131427384, dlg_rangeLinearLayout 2131427385, then dlg_rangelTextView,
     * dlg_rangeSeekBar and dlg_rangerTextView take 2131427386 to 2131427388.
     */
    public static final int dlg_rangeLinearLayout = 2131427385;
    public static final int dlg_rangeSeekBar = 2131427387;
    public static final int dlg_rangeTextView = 2131427383;
    public static final int dlg_rangecTextView = 2131427384;
    public static final int dlg_rangelTextView = 2131427386;
    public static final int dlg_rangerTextView = 2131427388;
    public static final int edit_btns_layout = 2131427401;
    public static final int edit_btns_scroll_layout = 2131427400;
    public static final int edit_textFrameLayoutMain = 2131427389;
    public static final int edit_textLinearLayoutTop = 2131427390;
    public static final int edit_textTextView = 2131427392;
    public static final int edit_textTextViewTime = 2131427393;
    public static final int edit_text_actionBar = 2131427391;
    public static final int edit_top_layout1 = 2131427398;
    public static final int edit_top_layout2 = 2131427399;
    public static final int edit_top_layout3 = 2131427397;
    /**
     * edtItem, tvc, tvp, edtp, tvp1 and edtp1 take 2131427377 to 2131427382 in that order, so the
     * tv and edt ids alternate in value even though the fields are sorted by name.
     */
    public static final int edtItem = 2131427377;
    public static final int edtp = 2131427380;
    public static final int edtp1 = 2131427382;
    public static final int end = 2131427342;
    public static final int errorEditText = 2131427407;
    public static final int errorScrollView = 2131427406;
    public static final int error_actionBar = 2131427405;
    public static final int error_layoutRelativeLayoutMain = 2131427403;
    public static final int error_viewerLinearLayout = 2131427404;
    public static final int expandedListItem = 2131427409;
    public static final int fill = 2131427343;
    public static final int fill_horizontal = 2131427344;
    public static final int fill_vertical = 2131427345;
    public static final int forever = 2131427354;
    public static final int fullAdView = 2131427408;
    public static final int gridView1 = 2131427418;
    public static final int gridView2 = 2131427431;
    public static final int gridView22 = 2131427438;
    public static final int grid_item_image = 2131427414;
    public static final int grid_item_label = 2131427416;
    public static final int grid_itemsCoverLayout = 2131427417;
    public static final int grid_itemsLinearLayout = 2131427412;
    public static final int grid_itemsLinearLayoutTop = 2131427413;
    public static final int grid_itemsMainLinearLayout = 2131427411;
    public static final int grid_textLinearLayout = 2131427415;
    /**
     * The home_ ids run from 2131427419 for home_layoutRelativeLayoutMain to 2131427437 for
     * home_layoutImageView2, and share that span with gridView2, adView and addButton at
     * 2131427431, 2131427432 and 2131427434.
     */
    public static final int home_actionBar = 2131427421;
    public static final int home_layoutImageView = 2131427425;
    public static final int home_layoutImageView2 = 2131427437;
    public static final int home_layoutImageViewParent = 2131427424;
    public static final int home_layoutLinearLayout = 2131427422;
    public static final int home_layoutLinearLayout2 = 2131427435;
    public static final int home_layoutLinearLayoutMain = 2131427420;
    public static final int home_layoutRelativeLayoutMain = 2131427419;
    public static final int home_layoutTextView = 2131427428;
    public static final int home_layoutTextView2 = 2131427430;
    public static final int home_leftLayoutLinearLayout = 2131427423;
    public static final int home_leftLayoutLinearLayout2 = 2131427436;
    public static final int home_navigationBar = 2131427433;
    public static final int home_rightLayoutLinearLayout = 2131427426;
    public static final int home_rightLayoutLinearLayoutTextView = 2131427427;
    public static final int home_rightLayoutLinearLayoutTextView2 = 2131427429;
    /**
     * htmlWebView and the html_ ids fill 2131427439 to 2131427447, from
     * html_layoutRelativeLayoutMain up to html_console_content.
     */
    public static final int htmlWebView = 2131427443;
    public static final int html_actionBar = 2131427441;
    public static final int html_console = 2131427444;
    public static final int html_console_content = 2131427447;
    public static final int html_console_layout = 2131427445;
    public static final int html_console_title = 2131427446;
    public static final int html_layoutRelativeLayoutMain = 2131427439;
    public static final int html_progress = 2131427442;
    public static final int html_viewerLinearLayout = 2131427440;
    public static final int icon = 2131427465;
    public static final int icon_group = 2131427475;
    public static final int imgIcon = 2131427454;
    public static final int info = 2131427468;
    public static final int input_edit_text = 2131427449;
    public static final int italic = 2131427355;
    public static final int left = 2131427346;
    /**
     * line1 holds the lowest id in the class, 2131427328; line3, the tag_ ids, text, text2 and
     * title fill 2131427329 to 2131427335 just above it. Passed as the key of View.setTag(int,
     * Object), an id like the tag_ ones meets that method's rule that keys belong to an
     * application package, since keys outside one make it throw IllegalArgumentException.
     */
    public static final int line1 = 2131427328;
    public static final int line3 = 2131427329;
    public static final int listLinearLayout = 2131427450;
    public static final int listTitle = 2131427410;
    public static final int list_itemLinearLayout = 2131427451;
    public static final int list_itemTextView = 2131427452;
    public static final int list_itemTextView2 = 2131427453;
    public static final int listitem_imageLinearLayout = 2131427455;
    public static final int mainEditText = 2131427395;
    public static final int mainScrollView = 2131427394;
    public static final int main_layoutButton = 2131427460;
    public static final int main_layoutLinearLayout = 2131427458;
    public static final int main_layoutTextView = 2131427459;
    public static final int none = 2131427350;
    public static final int normal = 2131427356;
    public static final int notification_background = 2131427470;
    public static final int notification_main_column = 2131427466;
    public static final int notification_main_column_container = 2131427464;
    public static final int right = 2131427347;
    public static final int right_icon = 2131427469;
    public static final int right_side = 2131427467;
    /**
     * runButton, at 2131427402, sits between edit_btns_layout at 2131427401 and
     * error_layoutRelativeLayoutMain at 2131427403, so value order here follows something other
     * than the alphabet.
     */
    public static final int runButton = 2131427402;
    public static final int start = 2131427348;
    /**
     * tabHost takes 2131427476 and tab1 to tab3 the next three values, 2131427477 to 2131427479.
     */
    public static final int tab1 = 2131427477;
    public static final int tab2 = 2131427478;
    public static final int tab3 = 2131427479;
    public static final int tabHost = 2131427476;
    public static final int tag_transition_group = 2131427330;
    public static final int tag_unhandled_key_event_manager = 2131427331;
    public static final int tag_unhandled_key_listeners = 2131427332;
    public static final int text = 2131427333;
    public static final int text2 = 2131427334;
    public static final int time = 2131427471;
    public static final int title = 2131427335;
    public static final int toastImageView = 2131427480;
    public static final int toastTextView = 2131427481;
    public static final int top = 2131427349;
    public static final int top_edit_layout = 2131427396;
    public static final int tvc = 2131427378;
    public static final int tvp = 2131427379;
    public static final int tvp1 = 2131427381;
    public static final int txtSubtext = 2131427457;
    public static final int txtTitle = 2131427456;
    /**
     * webAdView, at 2131427491, is the highest id in the class; the web_ ids below it span
     * 2131427482 for web_layoutRelativeLayoutMain to 2131427490 for web_button3, with webWebView
     * at 2131427486.
     */
    public static final int webAdView = 2131427491;
    public static final int webWebView = 2131427486;
    public static final int web_actionBar = 2131427484;
    public static final int web_button1 = 2131427488;
    public static final int web_button2 = 2131427489;
    public static final int web_button3 = 2131427490;
    public static final int web_footer = 2131427487;
    public static final int web_layoutRelativeLayoutMain = 2131427482;
    public static final int web_progress = 2131427485;
    public static final int web_viewerLinearLayout = 2131427483;

    /**
     * Every member is static; callers read the ids off the class and have no use for an instance.
     */
    public R$id()
    {
    }
}

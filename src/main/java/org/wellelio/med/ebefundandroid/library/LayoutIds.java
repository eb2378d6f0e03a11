/*
 * Int constants for layout resources, passed to calls such as setContentView and adapter
 * constructors. Names are listed alphabetically, and the 48 values run consecutively from
 * 0x7f030000 to 0x7f03002f in that same order. The literals do not follow resource changes on
 * their own. Each must equal the ID in the packaged resource table, or the lookup fails or
 * inflates the wrong layout. As compile-time constants they are copied into every class that reads
 * them, so a changed value takes effect only after those classes are recompiled.
 */
package org.wellelio.med.ebefundandroid.library;

public final class LayoutIds
{
    public static final int abc_action_bar_title_item = 0x7f030000;

	public static final int abc_action_bar_up_container = 0x7f030001;
	
	public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;

    public static final int abc_action_menu_item_layout = 0x7f030003;
	
	public static final int abc_action_menu_layout = 0x7f030004;

	public static final int abc_action_mode_bar = 0x7f030005;
	
	public static final int abc_action_mode_close_item_material = 0x7f030006;
	
	public static final int abc_activity_chooser_view = 0x7f030007;
	
	public static final int abc_activity_chooser_view_list_item = 0x7f030008;

    public static final int abc_alert_dialog_material = 0x7f030009;
	
	public static final int abc_dialog_title_material = 0x7f03000a;
	
	public static final int abc_expanded_menu_layout = 0x7f03000b;

	public static final int abc_list_menu_item_checkbox = 0x7f03000c;

	public static final int abc_list_menu_item_icon = 0x7f03000d;

	public static final int abc_list_menu_item_layout = 0x7f03000e;
	
	public static final int abc_list_menu_item_radio = 0x7f03000f;
	
	public static final int abc_popup_menu_item_layout = 0x7f030010;
	
	public static final int abc_screen_content_include = 0x7f030011;
	
	public static final int abc_screen_simple = 0x7f030012;
	
	public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
	
	public static final int abc_screen_toolbar = 0x7f030014;
	
	public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;

    public static final int abc_search_view = 0x7f030016;

	public static final int abc_select_dialog_material = 0x7f030017;

	public static final int activity_about = 0x7f030018;

	/**
	 * activity_browser and activity_login also appear in MenuIds, and activity_display_html in
	 * ViewIds, each with a different value there; use the table that matches the kind of resource
	 * being loaded.
	 */
	public static final int activity_browser = 0x7f030019;

	public static final int activity_display_html = 0x7f03001a;

	public static final int activity_login = 0x7f03001b;

	public static final int activity_main = 0x7f03001c;

    /**
     * SettingsActivity.onCreate sets this as its content view, so the layout must provide every
     * view that activity looks up through ViewIds.
     */
    public static final int activity_settings = 0x7f03001d;

    public static final int alert_dialog_code = 0x7f03001e;

	public static final int alert_dialog_pin = 0x7f03001f;
	
	public static final int alert_dialog_server = 0x7f030020;
	
	/**
	 * Separate from token_list_item; the token list in SettingsActivity uses token_list_item, not
	 * this layout.
	 */
	public static final int login_token_list_item = 0x7f030021;
	
	public static final int notification_media_action = 0x7f030022;

	public static final int notification_media_cancel_action = 0x7f030023;

	public static final int notification_template_big_media = 0x7f030024;

	public static final int notification_template_big_media_narrow = 0x7f030025;
	
	public static final int notification_template_lines = 0x7f030026;

	public static final int notification_template_media = 0x7f030027;

	public static final int notification_template_part_chronometer = 0x7f030028;
	
	public static final int notification_template_part_time = 0x7f030029;

	public static final int select_dialog_item_material = 0x7f03002a;

	public static final int select_dialog_multichoice_material = 0x7f03002b;
	
	public static final int select_dialog_singlechoice_material = 0x7f03002c;

	public static final int simple_spinner_item = 0x7f03002d;

	public static final int support_simple_spinner_dropdown_item = 0x7f03002e;
	
	/**
	 * Row layout passed to TokenListAdapter by SettingsActivity.refreshTokenList; the value is the
	 * last in the consecutive run.
	 */
	public static final int token_list_item = 0x7f03002f;
}

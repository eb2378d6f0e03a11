/*
 * Int constants for string resources, read with getString. Names are listed alphabetically, but
 * the values do not follow that order. The 92 entries cover 0x7f060000 to 0x7f06005b without gaps,
 * with status_bar_notification_info_overflow, app_name, the offline entries, server_base_url and
 * title_activity_main out of sequence. Refer to an entry by name only, never by its position or by
 * offsetting a neighbour's value. Each value must equal the packaged resource ID; getString throws
 * Resources.NotFoundException for an ID with no string behind it. Like any compile-time constant,
 * a changed value reaches its readers only when they are recompiled.
 */
package org.wellelio.med.ebefundandroid.library;

public final class StringIds
{
	public static final int abc_action_bar_home_description = 0x7f060000;

	public static final int abc_action_bar_home_description_format = 0x7f060001;

	public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;

	public static final int abc_action_bar_up_description = 0x7f060003;

	public static final int abc_action_menu_overflow_description = 0x7f060004;

	public static final int abc_action_mode_done = 0x7f060005;

	public static final int abc_activity_chooser_view_see_all = 0x7f060006;

	public static final int abc_activitychooserview_choose_application = 0x7f060007;

	public static final int abc_search_hint = 0x7f060008;

    public static final int abc_searchview_description_clear = 0x7f060009;

	public static final int abc_searchview_description_query = 0x7f06000a;

	public static final int abc_searchview_description_search = 0x7f06000b;

	public static final int abc_searchview_description_submit = 0x7f06000c;

	public static final int abc_searchview_description_voice = 0x7f06000d;

	public static final int abc_shareactionprovider_share_with = 0x7f06000e;

    public static final int abc_shareactionprovider_share_with_application = 0x7f06000f;

	public static final int abc_toolbar_collapse_description = 0x7f060010;

	public static final int action_login = 0x7f060012;
	
	/**
	 * Its value, 0x7f060054, follows token_request_successful, even though the name is listed near
	 * the top.
	 */
	public static final int app_name = 0x7f060054;
	
	/**
	 * buttonCheckUpdates through buttonRequestToken reuse names from ViewIds but have different
	 * values. findViewById with these would not find the buttons, so views must be looked up
	 * through ViewIds.
	 */
	public static final int buttonCheckUpdates = 0x7f060013;
	
	public static final int buttonConnectionTest = 0x7f060014;

    public static final int buttonDeleteToken = 0x7f060015;

	public static final int buttonLogin = 0x7f060016;

	public static final int buttonRequestToken = 0x7f060017;

    public static final int connection_test_cancelled = 0x7f060018;
	
	public static final int connection_test_failed = 0x7f060019;
	
	public static final int connection_test_failed_authentication = 0x7f06001a;
	
	public static final int connection_test_failed_try_again = 0x7f06001b;
	
	public static final int connection_test_with_token_successful = 0x7f06001c;
	
	public static final int connection_test_without_token_successful = 0x7f06001d;
	
	/**
	 * Also named in ViewIds with another value; this one is the string, not the input view.
	 */
	public static final int editTextServerAlert = 0x7f06001e;

	public static final int enter_pin_for = 0x7f06001f;
	
	public static final int enter_request_code = 0x7f060020;
	
	public static final int enter_server_url = 0x7f060021;

	public static final int error_access_denied = 0x7f060022;

	public static final int error_general = 0x7f060023;
	
	public static final int error_remote = 0x7f060024;
	
	public static final int error_ssl = 0x7f060025;

    public static final int error_token_request_cancelled = 0x7f060026;

    public static final int error_transfer = 0x7f060027;

	public static final int eula_title = 0x7f060028;

	public static final int login_failed = 0x7f060029;
	
	public static final int logoff_complete = 0x7f06002a;
	
	/**
	 * The menu_* names also exist in ViewIds as item IDs with other values, so clicked menu items
	 * must be compared against ViewIds.
	 */
	public static final int menu_about = 0x7f06002b;
	
	public static final int menu_back = 0x7f06002c;
	
	public static final int menu_dataprivacy = 0x7f06002d;
	
	public static final int menu_disclaimer = 0x7f06002e;

    public static final int menu_legal = 0x7f06002f;

    public static final int menu_logout = 0x7f060030;

	public static final int menu_settings = 0x7f060031;
	
	public static final int no_token_found = 0x7f060032;

	public static final int offlineAppTitle = 0x7f060055;

	public static final int offlineAppTitleUnformatted = 0x7f060056;

	public static final int offlineCompanyLogoDescription = 0x7f060057;

	public static final int offlineCopyright = 0x7f060058;

	public static final int offlineeBefundNGLogoDescription = 0x7f060059;

	public static final int permission_explanation_phone_state = 0x7f060033;

	public static final int permission_required_title = 0x7f060034;

    public static final int please_wait_for = 0x7f060035;
	
	public static final int really_logoff = 0x7f060036;
	
	/**
	 * Used by SettingsActivity.confirmRemoveToken as the start of the dialog message; the token's
	 * display name is appended with no separator.
	 */
	public static final int remove_token = 0x7f060037;

    public static final int seconds = 0x7f060038;

	/**
	 * Read by SettingsActivity.requestToken into serverUrl each time a token is requested.
	 */
	public static final int server_base_url = 0x7f06005a;
	
	/**
	 * Spelled differently from state_authentification_test below; the two are separate entries, so
	 * match the name exactly.
	 */
	public static final int state_authentication_test_complete = 0x7f060039;
	
	public static final int state_authentification_test = 0x7f06003a;
	
	public static final int state_connection_test = 0x7f06003b;
	
	public static final int state_connection_test_complete = 0x7f06003c;
	
	public static final int state_initializing = 0x7f06003d;

	public static final int state_logoff_in_progress = 0x7f06003e;
	
	public static final int state_logon = 0x7f06003f;
	
	public static final int state_logon_in_progress = 0x7f060040;
	
	public static final int state_requesting_token = 0x7f060041;
	
	/**
	 * Uses the same spelling as state_authentification_test, not as
	 * state_authentication_test_complete.
	 */
	public static final int state_token_authentification_complete = 0x7f060042;
	
	public static final int state_token_authentification_in_progress = 0x7f060043;
	
	public static final int state_token_request_successful = 0x7f060044;

	/**
	 * Listed here by name, but its value 0x7f060011 falls between the abc entries and
	 * action_login.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f060011;

	/**
	 * textViewCopyright through textViewVersionName share names with view IDs in ViewIds; use this
	 * table only for the text.
	 */
	public static final int textViewCopyright = 0x7f060045;
	
	public static final int textViewEBefundNG = 0x7f060046;
	
	public static final int textViewPin = 0x7f060047;

    public static final int textViewUser = 0x7f060048;

    public static final int textViewVersionCode = 0x7f060049;

    public static final int textViewVersionName = 0x7f06004a;

    public static final int title_activity_about = 0x7f06004b;
	
	public static final int title_activity_browser = 0x7f06004c;
	
	public static final int title_activity_html_display_dataprivacy = 0x7f06004d;

    public static final int title_activity_html_display_disclaimer = 0x7f06004e;

	public static final int title_activity_html_display_legal = 0x7f06004f;

	public static final int title_activity_login = 0x7f060050;

	/**
	 * Its value 0x7f06005b is the highest in the table, although it is listed among the other
	 * titles.
	 */
	public static final int title_activity_main = 0x7f06005b;

    public static final int title_activity_settings = 0x7f060051;

    public static final int token_request_failed = 0x7f060052;

	public static final int token_request_successful = 0x7f060053;
}

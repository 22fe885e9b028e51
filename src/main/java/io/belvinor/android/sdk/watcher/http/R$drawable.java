/*
 * Maps drawable resource names to fixed int IDs, so Java code can hand an image to Android
 * resource APIs such as Resources.getDrawable or ImageView.setImageResource by a checked name
 * instead of a raw number. The class holds only public static final int fields with constant
 * initializers, so it has no methods, no mutable state and no call order to respect. Because each
 * field is a compile-time constant, javac copies its value into every class that reads it, and a
 * value edited here reaches callers only after they are recompiled too.
 */
package io.belvinor.android.sdk.watcher.http;

/**
 * The class is final and every member is static, so callers read fields as R$drawable.name and
 * never need an instance.
 */
public final class R$drawable {
  /**
   * Values rise strictly from this line to the last, from 0x7f080085 up to 0x7f080a79, so no two
   * names share an ID and a lookup by value finds at most one name. As constant expressions they
   * can also serve as switch case labels and annotation arguments.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080085;
  public static final int abc_action_bar_item_background_material = 0x7f080086;
  public static final int abc_btn_borderless_material = 0x7f080087;
  public static final int abc_btn_check_material = 0x7f080088;
  /**
   * Static and animated variants get separate IDs: 0x7f080088 for abc_btn_check_material and
   * 0x7f080089 here. Both are plain ints, so picking the wrong constant compiles without error and
   * simply requests a different drawable.
   */
  public static final int abc_btn_check_material_anim = 0x7f080089;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08008a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08008b;
  public static final int abc_btn_colored_material = 0x7f08008c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08008d;
  public static final int abc_btn_radio_material = 0x7f08008e;
  public static final int abc_btn_radio_material_anim = 0x7f08008f;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080090;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080091;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080092;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080093;
  public static final int abc_cab_background_internal_bg = 0x7f080094;
  public static final int abc_cab_background_top_material = 0x7f080095;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080096;
  public static final int abc_control_background_material = 0x7f080097;
  public static final int abc_dialog_material_background = 0x7f080098;
  public static final int abc_edit_text_material = 0x7f080099;
  public static final int abc_ic_ab_back_material = 0x7f08009a;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08009b;
  public static final int abc_ic_clear_material = 0x7f08009c;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08009d;
  public static final int abc_ic_go_search_api_material = 0x7f08009e;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08009f;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800a0;
  public static final int abc_ic_menu_overflow_material = 0x7f0800a1;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800a2;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800a3;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800a4;
  public static final int abc_ic_search_api_material = 0x7f0800a5;
  public static final int abc_ic_voice_search_api_material = 0x7f0800a6;
  public static final int abc_item_background_holo_dark = 0x7f0800a7;
  public static final int abc_item_background_holo_light = 0x7f0800a8;
  public static final int abc_list_divider_material = 0x7f0800a9;
  public static final int abc_list_divider_mtrl_alpha = 0x7f0800aa;
  public static final int abc_list_focused_holo = 0x7f0800ab;
  public static final int abc_list_longpressed_holo = 0x7f0800ac;
  public static final int abc_list_pressed_holo_dark = 0x7f0800ad;
  public static final int abc_list_pressed_holo_light = 0x7f0800ae;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800af;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800b0;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800b1;
  public static final int abc_list_selector_disabled_holo_light = 0x7f0800b2;
  public static final int abc_list_selector_holo_dark = 0x7f0800b3;
  public static final int abc_list_selector_holo_light = 0x7f0800b4;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800b5;
  public static final int abc_popup_background_mtrl_mult = 0x7f0800b6;
  public static final int abc_ratingbar_indicator_material = 0x7f0800b7;
  public static final int abc_ratingbar_material = 0x7f0800b8;
  public static final int abc_ratingbar_small_material = 0x7f0800b9;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800ba;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800bb;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800bc;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800bd;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800be;
  public static final int abc_seekbar_thumb_material = 0x7f0800bf;
  public static final int abc_seekbar_tick_mark_material = 0x7f0800c0;
  public static final int abc_seekbar_track_material = 0x7f0800c1;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800c2;
  public static final int abc_spinner_textfield_background_material = 0x7f0800c3;
  public static final int abc_star_black_48dp = 0x7f0800c4;
  public static final int abc_star_half_black_48dp = 0x7f0800c5;
  public static final int abc_switch_thumb_material = 0x7f0800c6;
  public static final int abc_switch_track_mtrl_alpha = 0x7f0800c7;
  public static final int abc_tab_indicator_material = 0x7f0800c8;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800c9;
  public static final int abc_text_cursor_material = 0x7f0800ca;
  public static final int abc_text_select_handle_left_mtrl = 0x7f0800cb;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800cc;
  public static final int abc_text_select_handle_right_mtrl = 0x7f0800cd;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800ce;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800cf;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800d0;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800d1;
  public static final int abc_textfield_search_material = 0x7f0800d2;
  public static final int abc_vector_test = 0x7f0800d3;
  /**
   * The sequence jumps from 0x7f0800d3 to 0x7f08019d, a step of 202, so IDs are not contiguous and
   * code must not reach one constant by adding an offset to another.
   */
  public static final int avd_hide_password = 0x7f08019d;
  public static final int avd_show_password = 0x7f08019e;
  /**
   * The four checkbox and four radio constants run without a break from 0x7f0801d8 to 0x7f0801df,
   * eight consecutive values; a consecutive run like this gives no rule for IDs elsewhere in the
   * class.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0801d8;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801d9;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801da;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801db;
  public static final int btn_radio_off_mtrl = 0x7f0801dc;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801dd;
  public static final int btn_radio_on_mtrl = 0x7f0801de;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801df;
  public static final int debug_ic_close = 0x7f080222;
  public static final int debug_ic_expand = 0x7f080223;
  public static final int debug_ic_notification = 0x7f080224;
  public static final int debug_ic_zoom = 0x7f080225;
  public static final int design_fab_background = 0x7f080226;
  public static final int design_ic_visibility = 0x7f080227;
  public static final int design_ic_visibility_off = 0x7f080228;
  public static final int design_password_eye = 0x7f080229;
  public static final int design_snackbar_background = 0x7f08022a;
  /**
   * Another jump, from 0x7f08022a to 0x7f08042e, a step of 516; a loop walking the numeric range
   * between two of these constants would pass through values that match no name in this class.
   */
  public static final int ic_mtrl_checked_circle = 0x7f08042e;
  public static final int ic_mtrl_chip_checked_black = 0x7f08042f;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080430;
  public static final int ic_mtrl_chip_close_circle = 0x7f080431;
  public static final int material_ic_calendar_black_24dp = 0x7f0809bd;
  public static final int material_ic_clear_black_24dp = 0x7f0809be;
  public static final int material_ic_edit_black_24dp = 0x7f0809bf;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0809c0;
  /**
   * Even names that read as a pair are not adjacent: the left-arrow constant is 0x7f0809c0 and
   * this one is 0x7f0809c3, a difference of 3, so one cannot be derived from the other by adding
   * 1.
   */
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0809c3;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0809c4;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0809c5;
  public static final int mtrl_dialog_background = 0x7f0809c8;
  public static final int mtrl_dropdown_arrow = 0x7f0809c9;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0809ca;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0809cb;
  public static final int mtrl_ic_cancel = 0x7f0809cc;
  public static final int mtrl_ic_error = 0x7f0809cd;
  public static final int mtrl_popupmenu_background = 0x7f0809cf;
  public static final int mtrl_tabs_default_indicator = 0x7f0809d1;
  public static final int navigation_empty_icon = 0x7f0809d2;
  public static final int notification_action_background = 0x7f0809d3;
  /**
   * Every value is below 0x80000000, so all are positive ints and keep the same order whether
   * compared as signed or unsigned numbers.
   */
  public static final int notification_bg = 0x7f0809d4;
  public static final int notification_bg_low = 0x7f0809d5;
  public static final int notification_bg_low_normal = 0x7f0809d6;
  public static final int notification_bg_low_pressed = 0x7f0809d7;
  public static final int notification_bg_normal = 0x7f0809d8;
  public static final int notification_bg_normal_pressed = 0x7f0809d9;
  public static final int notification_icon_background = 0x7f0809da;
  public static final int notification_template_icon_bg = 0x7f0809dc;
  public static final int notification_template_icon_low_bg = 0x7f0809dd;
  public static final int notification_tile_bg = 0x7f0809de;
  public static final int notify_panel_notification_icon_bg = 0x7f0809df;
  public static final int test_custom_background = 0x7f080a76;
  public static final int tooltip_frame_dark = 0x7f080a78;
  /**
   * Every value in the class is nonzero, so a caller that stores 0 to mean no drawable can never
   * confuse it with one of these constants.
   */
  public static final int tooltip_frame_light = 0x7f080a79;
}

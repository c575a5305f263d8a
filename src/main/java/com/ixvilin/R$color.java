/*
 * Maps each color resource name to the int ID that the Android resource system uses to find that
 * color; no field holds a color value itself. A caller passes a field to a lookup such as
 * Resources.getColor or ContextCompat.getColor, which reads the packaged resource table, so each
 * value must equal the ID stored in that table. The class has only constants, so there is no state
 * and no call order. All 118 IDs share the upper half 0x7f0c, where 0x7f is the application
 * package ID. Their lower halves fill 0x0000 to 0x0075 with no gap and no repeat.
 */
package com.ixvilin;

/**
 * The class is final, so it cannot be subclassed. Each field is a compile-time constant, so javac
 * copies the number into every class that reads it, and a value changed here reaches those callers
 * only when they are recompiled too.
 */
public final class R$color {
	/**
	 * Field order does not follow ID order. This field holds 0x7f0c0069, and the block 0x7f0c0069
	 * to 0x7f0c0075 belongs to thirteen fields spread through the list: this pair, highlight, the
	 * primary, secondary and search text entries, card_button_color_selector and the two
	 * switch_thumb_material fields.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c0069;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0c006a;
	public static final int abc_color_highlight_material = 0x7f0c006b;
	/**
	 * This field has the lowest ID, 0x7f0c0000, although three fields come before it in the list,
	 * so never infer an ID from a field's position.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f0c0000;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0c006c;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0c006d;
	public static final int abc_primary_text_material_dark = 0x7f0c006e;
	public static final int abc_primary_text_material_light = 0x7f0c006f;
	public static final int abc_search_url_text = 0x7f0c0070;
	/**
	 * The three search URL state fields take 0x7f0c0001 to 0x7f0c0003. From accent_material_dark
	 * onward, the remaining plain entries climb by one in field order, starting at 0x7f0c0004.
	 */
	public static final int abc_search_url_text_normal = 0x7f0c0001;
	public static final int abc_search_url_text_pressed = 0x7f0c0002;
	public static final int abc_search_url_text_selected = 0x7f0c0003;
	public static final int abc_secondary_text_material_dark = 0x7f0c0071;
	public static final int abc_secondary_text_material_light = 0x7f0c0072;
	/**
	 * Dark and light variants sit on adjacent IDs, here 0x7f0c0004 and 0x7f0c0005. Code should
	 * still name each field rather than add one to the ID, because adjacency holds only while the
	 * table keeps this layout.
	 */
	public static final int accent_material_dark = 0x7f0c0004;
	public static final int accent_material_light = 0x7f0c0005;
	public static final int background_floating_material_dark = 0x7f0c0006;
	public static final int background_floating_material_light = 0x7f0c0007;
	public static final int background_material_dark = 0x7f0c0008;
	public static final int background_material_light = 0x7f0c0009;
	public static final int bg_button_pressed = 0x7f0c000a;
	public static final int bg_button_pressed_installed = 0x7f0c000b;
	/**
	 * An ID is an ordinary int, so passing black (0x7f0c000c) straight to a method that takes an
	 * ARGB color would paint that number as a color. It must go through a resource lookup first.
	 */
	public static final int black = 0x7f0c000c;
	public static final int black_20_transparency = 0x7f0c000d;
	public static final int black_no_transparency = 0x7f0c000e;
	public static final int black_transparency = 0x7f0c000f;
	public static final int bright_foreground_disabled_material_dark = 0x7f0c0010;
	public static final int bright_foreground_disabled_material_light = 0x7f0c0011;
	public static final int bright_foreground_inverse_material_dark = 0x7f0c0012;
	public static final int bright_foreground_inverse_material_light = 0x7f0c0013;
	public static final int bright_foreground_material_dark = 0x7f0c0014;
	public static final int bright_foreground_material_light = 0x7f0c0015;
	public static final int button_material_dark = 0x7f0c0016;
	public static final int button_material_light = 0x7f0c0017;
	public static final int card_button_color_selector = 0x7f0c0073;
	public static final int dark_grey = 0x7f0c0018;
	public static final int design_fab_shadow_end_color = 0x7f0c0019;
	public static final int design_fab_shadow_mid_color = 0x7f0c001a;
	public static final int design_fab_shadow_start_color = 0x7f0c001b;
	public static final int design_fab_stroke_end_inner_color = 0x7f0c001c;
	public static final int design_fab_stroke_end_outer_color = 0x7f0c001d;
	public static final int design_fab_stroke_top_inner_color = 0x7f0c001e;
	public static final int design_fab_stroke_top_outer_color = 0x7f0c001f;
	public static final int design_snackbar_background_color = 0x7f0c0020;
	public static final int design_textinput_error_color = 0x7f0c0021;
	public static final int dim_foreground_disabled_material_dark = 0x7f0c0022;
	public static final int dim_foreground_disabled_material_light = 0x7f0c0023;
	public static final int dim_foreground_material_dark = 0x7f0c0024;
	public static final int dim_foreground_material_light = 0x7f0c0025;
	public static final int foreground_material_dark = 0x7f0c0026;
	public static final int foreground_material_light = 0x7f0c0027;
	/**
	 * green and green_primary are separate entries, 0x7f0c0028 and 0x7f0c0029. Similar names do
	 * not mean the two resolve to the same color.
	 */
	public static final int green = 0x7f0c0028;
	public static final int green_primary = 0x7f0c0029;
	public static final int green_transparency = 0x7f0c002a;
	public static final int grey = 0x7f0c002b;
	public static final int grey_20 = 0x7f0c002c;
	public static final int grey_47 = 0x7f0c002d;
	public static final int grey_60 = 0x7f0c002e;
	public static final int grey_90 = 0x7f0c002f;
	public static final int hibernation_onboard_background = 0x7f0c0030;
	public static final int highlighted_text_material_dark = 0x7f0c0031;
	public static final int highlighted_text_material_light = 0x7f0c0032;
	public static final int hint_foreground_material_dark = 0x7f0c0033;
	public static final int hint_foreground_material_light = 0x7f0c0034;
	public static final int light_grey = 0x7f0c0035;
	public static final int light_grey_transparent = 0x7f0c0036;
	public static final int material_blue_grey_800 = 0x7f0c0037;
	public static final int material_blue_grey_900 = 0x7f0c0038;
	public static final int material_blue_grey_950 = 0x7f0c0039;
	public static final int material_deep_teal_200 = 0x7f0c003a;
	public static final int material_deep_teal_500 = 0x7f0c003b;
	public static final int material_grey_100 = 0x7f0c003c;
	public static final int material_grey_300 = 0x7f0c003d;
	public static final int material_grey_50 = 0x7f0c003e;
	public static final int material_grey_600 = 0x7f0c003f;
	public static final int material_grey_800 = 0x7f0c0040;
	public static final int material_grey_850 = 0x7f0c0041;
	public static final int material_grey_900 = 0x7f0c0042;
	public static final int mid_grey = 0x7f0c0043;
	public static final int primary_dark_material_dark = 0x7f0c0044;
	public static final int primary_dark_material_light = 0x7f0c0045;
	public static final int primary_material_dark = 0x7f0c0046;
	public static final int primary_material_light = 0x7f0c0047;
	public static final int primary_text_default_material_dark = 0x7f0c0048;
	public static final int primary_text_default_material_light = 0x7f0c0049;
	public static final int primary_text_disabled_material_dark = 0x7f0c004a;
	public static final int primary_text_disabled_material_light = 0x7f0c004b;
	public static final int promote_deep_clean = 0x7f0c004c;
	public static final int promote_notification = 0x7f0c004d;
	public static final int pure_white = 0x7f0c004e;
	public static final int ripple_material_dark = 0x7f0c004f;
	public static final int ripple_material_light = 0x7f0c0050;
	public static final int ripple_primary = 0x7f0c0051;
	public static final int secondary_text_default_material_dark = 0x7f0c0052;
	public static final int secondary_text_default_material_light = 0x7f0c0053;
	public static final int secondary_text_disabled_material_dark = 0x7f0c0054;
	public static final int secondary_text_disabled_material_light = 0x7f0c0055;
	public static final int storage_extreme_low = 0x7f0c0056;
	public static final int storage_high = 0x7f0c0057;
	public static final int storage_low = 0x7f0c0058;
	public static final int switch_thumb_disabled_material_dark = 0x7f0c0059;
	public static final int switch_thumb_disabled_material_light = 0x7f0c005a;
	/**
	 * These two fields jump to 0x7f0c0074 and 0x7f0c0075, while switch_thumb_normal sits at
	 * 0x7f0c005b. Neighbours in the list can therefore be far apart in ID space.
	 */
	public static final int switch_thumb_material_dark = 0x7f0c0074;
	public static final int switch_thumb_material_light = 0x7f0c0075;
	public static final int switch_thumb_normal_material_dark = 0x7f0c005b;
	public static final int switch_thumb_normal_material_light = 0x7f0c005c;
	public static final int transparent = 0x7f0c005d;
	public static final int umeng_fb_audo_dialog_bg = 0x7f0c005e;
	public static final int umeng_fb_background = 0x7f0c005f;
	public static final int umeng_fb_gray = 0x7f0c0060;
	public static final int umeng_fb_lightblue = 0x7f0c0061;
	public static final int umeng_fb_line = 0x7f0c0062;
	public static final int umeng_fb_secondary_text_light = 0x7f0c0063;
	public static final int umeng_fb_tab_bg_pressed = 0x7f0c0064;
	public static final int umeng_fb_white = 0x7f0c0065;
	public static final int white = 0x7f0c0066;
	public static final int white_no_transparency = 0x7f0c0067;
	/**
	 * The last field holds 0x7f0c0068, which is not the highest ID. The maximum, 0x7f0c0075,
	 * belongs to switch_thumb_material_light, so any range over this class must span 0x0000 to
	 * 0x0075.
	 */
	public static final int white_transparency = 0x7f0c0068;
}

/*
 * Maps each color name to a fixed int, and every value falls between 2131492864 and 2131492981.
 * Every field is public static final with a literal initializer, so the Java compiler copies the
 * number into any class that reads it. A changed value here therefore reaches callers only after
 * they are recompiled too. No constructor is declared, so Java supplies a public no-argument one,
 * but there is no instance state to create.
 */
package com.brarofen.c.resources;

public final class ColorIds {

	/**
	 * Lowest value in the table. Every field from here down to switch_thumb_material_light at
	 * 2131492981 rises in numeric order with its line.
	 */
	public static final int abc_input_method_navigation_guard = 2131492864;
	public static final int abc_search_url_text_normal = 2131492865;
	public static final int abc_search_url_text_pressed = 2131492866;
	public static final int abc_search_url_text_selected = 2131492867;
	public static final int accent_material_dark = 2131492868;
	public static final int accent_material_light = 2131492869;
	public static final int background_floating_material_dark = 2131492870;
	public static final int background_floating_material_light = 2131492871;
	public static final int background_material_dark = 2131492872;
	public static final int background_material_light = 2131492873;
	/**
	 * bg_button_pressed and bg_button_pressed_installed sit on consecutive numbers, 2131492874 and
	 * 2131492875. They are still separate constants, so reading one never yields the other.
	 */
	public static final int bg_button_pressed = 2131492874;
	public static final int bg_button_pressed_installed = 2131492875;
	/**
	 * The numbers have gaps: 2131492876 falls between bg_button_pressed_installed and
	 * black_20_transparency, but no name here carries it. Code must not derive one color's number
	 * by adding an offset to another's.
	 */
	public static final int black_20_transparency = 2131492877;
	public static final int black_no_transparency = 2131492878;
	public static final int bright_foreground_disabled_material_dark = 2131492880;
	public static final int bright_foreground_disabled_material_light = 2131492881;
	public static final int bright_foreground_inverse_material_dark = 2131492882;
	public static final int bright_foreground_inverse_material_light = 2131492883;
	public static final int bright_foreground_material_dark = 2131492884;
	public static final int bright_foreground_material_light = 2131492885;
	public static final int button_material_dark = 2131492886;
	public static final int button_material_light = 2131492887;
	/**
	 * A larger jump comes here, from 2131492887 to 2131492898, which skips ten values.
	 * Neighbouring names are not guaranteed to differ by one.
	 */
	public static final int dim_foreground_disabled_material_dark = 2131492898;
	public static final int dim_foreground_disabled_material_light = 2131492899;
	public static final int dim_foreground_material_dark = 2131492900;
	public static final int dim_foreground_material_light = 2131492901;
	public static final int foreground_material_dark = 2131492902;
	public static final int foreground_material_light = 2131492903;
	public static final int green_primary = 2131492905;
	public static final int grey_20 = 2131492908;
	public static final int grey_47 = 2131492909;
	public static final int grey_60 = 2131492910;
	public static final int grey_90 = 2131492911;
	public static final int hibernation_onboard_background = 2131492912;
	public static final int highlighted_text_material_dark = 2131492913;
	public static final int highlighted_text_material_light = 2131492914;
	public static final int hint_foreground_material_dark = 2131492915;
	public static final int hint_foreground_material_light = 2131492916;
	/**
	 * Two values before this line, 2131492917 and 2131492918, have no name; the previous field,
	 * hint_foreground_material_light, is 2131492916.
	 */
	public static final int material_blue_grey_800 = 2131492919;
	public static final int material_blue_grey_900 = 2131492920;
	public static final int material_blue_grey_950 = 2131492921;
	public static final int material_deep_teal_200 = 2131492922;
	public static final int material_deep_teal_500 = 2131492923;
	public static final int material_grey_100 = 2131492924;
	public static final int material_grey_300 = 2131492925;
	public static final int material_grey_50 = 2131492926;
	public static final int material_grey_600 = 2131492927;
	public static final int material_grey_800 = 2131492928;
	public static final int material_grey_850 = 2131492929;
	public static final int material_grey_900 = 2131492930;
	public static final int primary_dark_material_dark = 2131492932;
	public static final int primary_dark_material_light = 2131492933;
	public static final int primary_material_dark = 2131492934;
	public static final int primary_material_light = 2131492935;
	public static final int primary_text_default_material_dark = 2131492936;
	public static final int primary_text_default_material_light = 2131492937;
	public static final int primary_text_disabled_material_dark = 2131492938;
	public static final int primary_text_disabled_material_light = 2131492939;
	public static final int pure_white = 2131492942;
	public static final int ripple_material_dark = 2131492943;
	public static final int ripple_material_light = 2131492944;
	public static final int ripple_primary = 2131492945;
	public static final int secondary_text_default_material_dark = 2131492946;
	public static final int secondary_text_default_material_light = 2131492947;
	public static final int secondary_text_disabled_material_dark = 2131492948;
	public static final int secondary_text_disabled_material_light = 2131492949;
	public static final int switch_thumb_disabled_material_dark = 2131492953;
	public static final int switch_thumb_disabled_material_light = 2131492954;
	public static final int switch_thumb_normal_material_dark = 2131492955;
	public static final int switch_thumb_normal_material_light = 2131492956;
	public static final int transparent = 2131492957;
	public static final int white_no_transparency = 2131492967;
	/**
	 * The selector-style names start at 2131492969, just after white_no_transparency at
	 * 2131492967. 2131492968 carries no name, and the values from here rise by one per line to the
	 * end.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131492969;
	public static final int abc_background_cache_hint_selector_material_light = 2131492970;
	public static final int abc_color_highlight_material = 2131492971;
	public static final int abc_primary_text_disable_only_material_dark = 2131492972;
	public static final int abc_primary_text_disable_only_material_light = 2131492973;
	public static final int abc_primary_text_material_dark = 2131492974;
	public static final int abc_primary_text_material_light = 2131492975;
	public static final int abc_search_url_text = 2131492976;
	public static final int abc_secondary_text_material_dark = 2131492977;
	public static final int abc_secondary_text_material_light = 2131492978;
	public static final int card_button_color_selector = 2131492979;
	public static final int switch_thumb_material_dark = 2131492980;
	public static final int switch_thumb_material_light = 2131492981;

}

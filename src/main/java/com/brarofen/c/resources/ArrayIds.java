/*
 * Holds named int constants; declaration order differs from numeric order, and month_array is the
 * largest at 2131427334.
 */
package com.brarofen.c.resources;

public final class ArrayIds {

	public static final int month_array = 2131427334;
	public static final int hibernating_app_tips = 2131427331;
	public static final int hibernation_onboard_tips_content = 2131427332;
	public static final int hibernation_onboard_tips_title = 2131427333;

	public ArrayIds() {
	}

}

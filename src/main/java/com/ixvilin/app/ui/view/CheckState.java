/*
 * The three states a CheckBox status can take; SelectStateSwitchMap numbers them 1 to 3.
 */
package com.ixvilin.app.ui.view;

public enum CheckState {
    Selected,
    Unselected,
    HalfSelected
}

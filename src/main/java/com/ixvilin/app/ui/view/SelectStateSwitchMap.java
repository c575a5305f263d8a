/*
 * Maps each CheckState ordinal to a case number for a switch: Selected gives 1, Unselected 2 and
 * HalfSelected 3. A slot stays 0 if its constant throws NoSuchFieldError while the class loads.
 */
package com.ixvilin.app.ui.view;

class SelectStateSwitchMap {

    static final int[] $SwitchMap$com$ixvilin$app$ui$view$CheckState = new int[CheckState.values().length];

    static {
        try {
            $SwitchMap$com$ixvilin$app$ui$view$CheckState[CheckState.Selected.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixvilin$app$ui$view$CheckState[CheckState.Unselected.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ixvilin$app$ui$view$CheckState[CheckState.HalfSelected.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Turns the first integer attribute of a TypedArray into the CheckState stored on the CheckBox
 * passed in at construction.
 */
package com.ixvilin.app.ui.view;

import android.content.res.TypedArray;

import com.ixvilin.utils.AttributeReader;

class CheckBoxStateAttributeSetter implements AttributeReader {
    final CheckBox box;

    CheckBoxStateAttributeSetter(CheckBox box) {
        this.box = box;
    }

    // 1 = selected, 2 = unselected, anything else = half selected
    @Override
    public void readAttributes(TypedArray a) {
        // Index 0 is read with a default of 2, so a missing attribute leaves the box Unselected
        // rather than HalfSelected.
        switch (a.getInteger(0, 2)) {
            case 1:
                this.box.status = CheckState.Selected;
                return;
            case 2:
                this.box.status = CheckState.Unselected;
                return;
            default:
                this.box.status = CheckState.HalfSelected;
                return;
        }
    }
}

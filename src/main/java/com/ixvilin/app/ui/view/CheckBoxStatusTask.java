/*
 * Runnable that applies a stored CheckState to a CheckBox when it runs, so the status change can
 * be posted and done later.
 */
package com.ixvilin.app.ui.view;

class CheckBoxStatusTask implements Runnable {

    final CheckBox checkBox;
    final CheckState status;

    CheckBoxStatusTask(CheckBox checkBox, CheckState status) {
        this.checkBox = checkBox;
        this.status = status;
    }

    @Override
    public void run() {
        checkBox.setStatus(status);
    }
}

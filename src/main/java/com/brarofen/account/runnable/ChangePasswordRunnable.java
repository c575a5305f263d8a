/*
 * Changes the password by passing the old and new values to the manager on the calling thread,
 * then lets the base class post success, failure or cancel to the listener on the main thread.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ChangePasswordRunnable extends AccountOperation implements Runnable {
    private final String oldPassword;
    private final String newPassword;

    public ChangePasswordRunnable(String oldPassword, String newPassword, String operationType, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void run() {

        if (needRun()) {

            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }

            // needMember keeps its default true here, so a success response without a member ends
            // in onCancel.
            AccountResponse response = wdjAccountManager.changePassword(oldPassword, newPassword);

            onResponse(response);

        } else {

            postCancelOperation();

        }

    }
}

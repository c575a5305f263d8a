/*
 * Resets a password with username, passcode and new password through the manager and reports the
 * result to the listener on the main thread, or reports a cancel when it cannot run.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ResetPasswordRunnable extends AccountOperation implements Runnable {
    private final String username;
    private final String passcode;
    private final String password;

    public ResetPasswordRunnable(String username, String passcode, String password, String operationType, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.username = username;
        this.passcode = passcode;
        this.password = password;
        // With needMember false, success without a member is reported as onSuccess with a null
        // member and the operation type.
        needMember = false;
    }

    @Override
    public void run() {

        if (needRun()) {

            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }

            AccountResponse response = wdjAccountManager.resetPassword(username, passcode, password);

            onResponse(response);

        } else {

            postCancelOperation();

        }

    }
}

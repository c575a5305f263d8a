/*
 * Sets a new password through the manager's security password change, passing only the new value,
 * and reports the outcome via the base class; cancels when offline or without a manager.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class SecurityChangePasswordRunnable extends AccountOperation implements Runnable {

    private final String password;

    public SecurityChangePasswordRunnable(String password, String operationType, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.password = password;
    }

    @Override
    public void run() {

        if (needRun()) {

            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }

            // needMember stays true here, so a success without a member ends in onCancel.
            AccountResponse response = wdjAccountManager.securityChangePassword(password);

            onResponse(response);

        } else {

            postCancelOperation();

        }

    }
}

/*
 * Asks the manager to check verification for a token with a chosen method and reports the response
 * through the base class, or cancels when offline or without a manager.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class CheckVerificationRunnable extends AccountOperation implements Runnable {

    private String method;
    private String token;

    public CheckVerificationRunnable(String operationType, String token, String method, IAccountProcessListener accountProcess,
            WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.method = method;
        this.token = token;
        // Success is reported as onSuccess with a null member when the response holds none,
        // instead of the default onCancel.
        needMember = false;
    }

    @Override
    public void run() {
        if (needRun()) {
            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }
            AccountResponse response = wdjAccountManager.checkVerification(token, method);
            onResponse(response);
        } else {
            postCancelOperation();
        }
    }
}

/*
 * Submits a verification code for a token and method to the manager and hands the response to the
 * base class, which posts success, failure or cancel on the main thread.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ConfirmVerificationRunnable extends AccountOperation implements Runnable {
    private String code;
    private String method;
    private String token;

    public ConfirmVerificationRunnable(String operationType, String token, String method, String code,
            IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.code = code;
        this.method = method;
        this.token = token;
        // With needMember false, success without a member is delivered as onSuccess with a null
        // member.
        needMember = false;
    }

    @Override
    public void run() {
        if (needRun()) {
            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }
            AccountResponse response = wdjAccountManager.confirmVerification(token, method, code);
            onResponse(response);
        } else {
            postCancelOperation();
        }
    }
}

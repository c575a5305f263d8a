/*
 * Asks the manager to send a verification for a token by the chosen method and reports the
 * response to the listener on the main thread, or cancels when it cannot run.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class SendVerificationRunnable extends AccountOperation implements Runnable {
    private final String method;
    private final String token;

    public SendVerificationRunnable(String operationType, String token, String method, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.method = method;
        this.token = token;
        // With needMember false, success without a member arrives as onSuccess with a null member.
        needMember = false;
    }

    @Override
    public void run() {
        if (needRun()) {
            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }
            AccountResponse response = wdjAccountManager.sendVerification(token, method);
            onResponse(response);
        } else {
            postCancelOperation();
        }
    }
}

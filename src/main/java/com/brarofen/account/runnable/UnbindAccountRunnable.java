/*
 * Unbinds the account identified by platId through the manager and posts the result to the
 * listener, or posts a cancel when there is no network or manager.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class UnbindAccountRunnable extends AccountOperation implements Runnable {
    private final String platId;

    public UnbindAccountRunnable(String platId, String operationType, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.platId = platId;
    }

    @Override
    public void run() {

        if (needRun()) {

            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }

            // With needMember left true, success without a member is reported as onCancel.
            AccountResponse response = wdjAccountManager.unbindAccount(platId);

            onResponse(response);

        } else {

            postCancelOperation();

        }

    }
}

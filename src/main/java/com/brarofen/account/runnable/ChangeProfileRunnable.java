/*
 * Updates a single profile field to a new value through the manager and reports the result via the
 * base class, or cancels when offline or without a manager.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ChangeProfileRunnable extends AccountOperation implements Runnable {

    private String field;
    private String value;

    public ChangeProfileRunnable(String field, String value, IAccountProcessListener accountProcess,
            WDJAccountManager wdjAccountManager) {
        // The operation type is empty, so onSuccess receives an empty string as its type.
        super("", accountProcess, wdjAccountManager);
        this.field = field;
        this.value = value;
    }

    @Override
    public void run() {
        if (needRun()) {
            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }
            AccountResponse response = wdjAccountManager.changeProfile(field, value);
            onResponse(response);
        } else {
            postCancelOperation();
        }
    }

}

/*
 * Runs the manager's bind request with account, password, original password and type, then reports
 * the outcome through the base class; without a manager or network it reports a cancel.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class BindAccountRunnable extends AccountOperation implements Runnable {
    private final String account;
    private final String password;
    private final String originPassword;
    /**
     * Passed to the bind call; it hides the inherited type field, which holds operationType and is
     * what the listener receives.
     */
    private final String type;

    public BindAccountRunnable(String account, String password, String originPassword, String type, String operationType,
            IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.account = account;
        this.password = password;
        this.type = type;
        // A success response without a member is reported as onSuccess with a null member instead
        // of onCancel.
        needMember = false;
        this.originPassword = originPassword;
    }

    @Override
    public void run() {

        if (needRun()) {

            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }

            AccountResponse response = wdjAccountManager.tryBindAccount(account, password, originPassword, type);

            onResponse(response);

        } else {
            
            postCancelOperation();
            
        }

    }
}

/*
 * Registers a new account from username, password, captcha and a source tag by a blocking manager
 * call, then hands the response to the base class for delivery on the main thread. It cancels when
 * offline or without a manager.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class RegisterRunnable extends AccountOperation implements Runnable {
    private final String username;
    private final String password;
    private final String captcha;

    private final String source;

    public RegisterRunnable(String username, String password, String captcha, String source, String operationType, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.username = username;
        this.password = password;
        this.captcha = captcha;
        this.source = source;
    }

    @Override
    public void run() {

        if (needRun()) {

            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }

            // needMember is left true, so a success response without a member is reported as
            // onCancel.
            AccountResponse response = wdjAccountManager.register(username, password, captcha, source);

            onResponse(response);

        } else {

            postCancelOperation();

        }

    }

}

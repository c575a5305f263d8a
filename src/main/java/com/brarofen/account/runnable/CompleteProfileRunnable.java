/*
 * Sets the nickname through the manager's modify call on the calling thread and posts the outcome
 * to the listener; cancels when there is no network or manager.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class CompleteProfileRunnable extends AccountOperation implements Runnable {
    private final String nickname;

    public CompleteProfileRunnable(String nickname, String operationType, IAccountProcessListener accountProcess,
            WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.nickname = nickname;
    }

    @Override
    public void run() {

        if (needRun()) {

            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }

            // needMember stays true, so a success without a member is reported as onCancel.
            AccountResponse response = wdjAccountManager.modifyNickName(nickname);

            onResponse(response);

        } else {

            postCancelOperation();

        }

    }
}

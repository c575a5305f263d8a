/*
 * Asks the manager, with the given token, whether the password must be reset, and reports the
 * answer to the listener on the main thread; cancels when it cannot run.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class CheckNeedResetPassword extends AccountOperation implements Runnable {
    
    private final String token;

    public CheckNeedResetPassword(String token, String operationType, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess, wdjAccountManager);
        this.token = token;
        // With needMember false, a success response without a member reaches onSuccess with a null
        // member rather than onCancel.
        needMember = false;
    }

    @Override
    public void run() {
        
        if (needRun()) {
            
            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }
            
            AccountResponse response = wdjAccountManager.checkNeedResetPassword(token);
            
            onResponse(response);
            
        }else {
            
            postCancelOperation();
            
        }
        
    }
}

/*
 * Sends the passcode to the manager's telephone activation call on the calling thread and reports
 * the result to the listener on the main thread, or reports a cancel when there is no manager or
 * no network.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ActiveTelRunnable extends AccountOperation implements Runnable{
    
    private final String passcode;
    
    public ActiveTelRunnable(String passcode, String type, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(type, accountProcess,wdjAccountManager);
        this.passcode = passcode;
    }

    @Override
    public void run() {
        
        if (needRun()) {
            
            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }
            
            // Blocking call; its result, including null, is interpreted by onResponse.
            AccountResponse response = wdjAccountManager.activeTelephone(passcode);
            
            onResponse(response);
            
        }else {
            
            postCancelOperation();
            
        }
        
    }
}

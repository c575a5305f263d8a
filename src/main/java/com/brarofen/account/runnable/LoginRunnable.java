/*
 * Logs in with username, password and the entered security code, also passing the security code
 * stored in AccountConfig and a source tag, then reports the response through the base class.
 * Without a network or manager it reports a cancel.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class LoginRunnable extends AccountOperation implements Runnable {
    private final String username;
    private final String password;
    private final String source;
    private final String seccode;

    public LoginRunnable(String username, String password, String seccode, String source, String operationType, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        super(operationType, accountProcess,wdjAccountManager);
        this.username = username;
        this.password = password;
        this.seccode = seccode;
        this.source = source;
    }

    @Override
    public void run() {
        
        if (needRun()) {
            
            if (wdjAccountManager == null) {
                postCancelOperation();
                return;
            }
            
            // needMember keeps its default true, so a success response without a member is
            // reported as onCancel.
            AccountResponse response = wdjAccountManager.login(username, password, seccode,AccountConfig.getWDJSeccode(), source);
            
            onResponse(response);
            
        }else {
            
            postCancelOperation();
            
        }
        
        
    }

}

/*
 * Fetches the profile for the requested fields and reports it through the base class. It runs only
 * with a manager, a network connection and a non-empty auth value in AccountConfig, and otherwise
 * reports a cancel.
 */
package com.brarofen.account.runnable;

import android.text.TextUtils;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class ProfileRunnable extends AccountOperation implements Runnable {
    /**
     * Fields requested from getProfileSync; the second constructor fixes them to BASIC_SOCIAL.
     */
    private final FIELDS[] fileds;
    
    private String source;

    public ProfileRunnable(String operationType, IAccountProcessListener accountProcess,String source, WDJAccountManager wdjAccountManager, FIELDS... fields) {
        super(operationType, accountProcess, wdjAccountManager);
        this.fileds = fields;
        this.source = source;
    }
    
    /**
     * Builds an operation without a listener, so onResponse and postCancelOperation post nothing
     * and results are not delivered anywhere.
     */
    public ProfileRunnable(String operationType,String source, WDJAccountManager wdjAccountManager) {
        super(operationType, null, wdjAccountManager);
        this.fileds = new FIELDS[]{FIELDS.BASIC_SOCIAL};
        this.source = source;
    }
    
    public FIELDS[] getFileds() {
        return fileds;
    } 

    @Override
    public void run() {

        if (needRun() && !TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
            
            if (wdjAccountManager != null) {
                onResponse(wdjAccountManager.getProfileSync(this.source, getFileds()));
            } else {
                postCancelOperation();
            }

        } else {

            postCancelOperation();

        }

    }

}

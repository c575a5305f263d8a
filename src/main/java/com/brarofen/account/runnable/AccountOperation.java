/*
 * Base for the account operations: a subclass checks needRun, calls the WDJAccountManager
 * synchronously and hands the AccountResponse to onResponse, or calls postCancelOperation when it
 * cannot run. Both methods post to the main looper, so listener callbacks arrive on the UI thread,
 * and both do nothing when the listener is null.
 */
package com.brarofen.account.runnable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.account.R;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.account.resources.AccountResourcesHelper;
import com.brarofen.base.utils.NetworkUtil;

public class AccountOperation {
    
    /**
     * Operation type passed back to the listener with onSuccess; subclasses may pass an empty
     * string.
     */
    protected String type;
    protected final IAccountProcessListener mAccountProcess;
    protected WDJAccountManager wdjAccountManager;
    
    /**
     * Decides what a successful response without a member means: true reports onCancel, false
     * reports onSuccess with a null member. Subclasses whose call yields no member set it to false
     * in their constructor.
     */
    protected boolean needMember = true;
    
    protected Handler uiHandler = new Handler(Looper.getMainLooper());
    
    public AccountOperation(String type, IAccountProcessListener accountProcess, WDJAccountManager wdjAccountManager) {
        this.mAccountProcess = accountProcess;
        this.type = type;
        this.wdjAccountManager = wdjAccountManager;
    }
    
    protected Context getContext() {
        return AccountHelper.getAppContext();
    }
    
    /**
     * True only when a manager was supplied and the app context reports a network connection;
     * otherwise subclasses cancel instead of calling the manager.
     */
    public boolean needRun() {
        return wdjAccountManager != null && NetworkUtil.isNetworkConnected(AccountHelper.getAppContext());
    }
    
    protected void onResponse(final AccountResponse response){
        
        if (mAccountProcess != null) {
            
            uiHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    
                    if (response != null) {
                        if (response.getError() == AccountError.SUCCESS.getError()) {
                            if (response.getMember() != null)
                                mAccountProcess.onSuccess(response.getMember(), type);
                            else if (needMember)
                                mAccountProcess.onCancel();
                            else
                                mAccountProcess.onSuccess(null,type);
                        } else {
                            // Any non-success error code is forwarded together with the response's
                            // message, verification groups and args.
                            mAccountProcess.onFailure(new WandouResponse(response
                                    .getError(), response.getMsg(), response.getVerificationGroups(), response.getArgs()));
                        }
                    } else {
                        // A null response is reported as failure code 1000003 with the localized
                        // server-error text from AccountResourcesHelper.
                        mAccountProcess.onFailure(new WandouResponse(
                                1000003,AccountResourcesHelper.getString(R.string.account_sdk_netop_server_error)));
                    }
                }
            });
            
        }
    }

    protected void postCancelOperation(){
        
        if (mAccountProcess != null) {
            
            uiHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    mAccountProcess.onCancel();
                }
            });
            
        }
    }
}

/*
 * Runs one active-code check as a background task. If the inherited needRun check fails or no
 * manager is set, it posts a cancel. Otherwise it asks the manager to verify the stored type and
 * code and hands the result to the inherited onResponse.
 */
package com.brarofen.account.runnable;

import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

public class VerifyActiveCodeRunnable extends AccountOperation implements Runnable
{
  private final String code;
  private final String type;

  public VerifyActiveCodeRunnable(String type, String code, String operationName, IAccountProcessListener listener, WDJAccountManager manager)
  {
    super(operationName, listener, manager);
    this.code = code;
    this.type = type;
  }

  public void run()
  {
    if (!needRun())
    {
      postCancelOperation();
      return;
    }
    if(wdjAccountManager==null)
    {
	    postCancelOperation();
	    return;
    }
    onResponse(wdjAccountManager.verifyActiveCode(this.type, this.code));
  }
}

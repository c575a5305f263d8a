package com.brarofen.p4.account.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.Window;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.util.AccountDialogUtils;
import com.brarofen.p4.activity.BaseActivity;

import java.util.concurrent.Callable;

/**
 * Base of the account screens that ask the account service: a progress dialog while a request
 * runs; its success reaches onRequestSuccess with the request's tag, its failure showRequestError.
 */
public abstract class AccountBaseActivity extends BaseActivity {

  ProgressDialog progressDialog;

  /** Hears the answer of an account refresh, on a worker thread, and hands it to the UI thread. */
  final IAccountProcessListener accountListener = new IAccountProcessListener() {
    @Override
    public void onSuccess(AccountBean accountBean) {
      onSuccess(accountBean, "REFRESH");
    }

    @Override
    public void onSuccess(AccountBean accountBean, final String type) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          onRequestSuccess(type);
        }
      });
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(final WandouResponse wandouResponse) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          showRequestError(wandouResponse);
        }
      });
    }
  };

  abstract void showRequestError(WandouResponse error);

  abstract void onRequestSuccess(String tag);

  /**
   * Runs a request of the account service on a worker thread under a progress dialog; an answer
   * with error 0 reaches onRequestSuccess(tag), any other showRequestError.
   */
  final void runRequest(final String tag, final Callable<AccountResponse> request) {
    progressDialog = ProgressDialog.show(this, "", getString(R.string.account_request_waiting));
    new Thread() {
      @Override
      public void run() {
        AccountResponse answer;
        try {
          answer = request.call();
        } catch (Exception e) {
          answer = null;
        }
        final AccountResponse response = answer;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            progressDialog.dismiss();
            if (response != null && response.getError() == 0) {
              onRequestSuccess(tag);
            } else {
              showRequestError(response == null ? null
                  : new WandouResponse(response.getError(), response.getMsg()));
            }
          }
        });
      }
    }.start();
  }

  @Override
  protected void onDestroy() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    super.onDestroy();
  }

  /** A dialog titled with what failed, saying the service's message, or a server error. */
  final void showFailure(String title, WandouResponse error) {
    String message = error == null || TextUtils.isEmpty(error.getMsg())
        ? getString(R.string.account_sdk_netop_server_error) : error.getMsg();
    AccountDialogUtils.createAlertDialog(this, message, title, null).show();
  }

  /** The action bar's items reach onMenuItemSelected(featureId, item). */
  @Override
  public boolean onMenuItemSelected(MenuItem item) {
    return onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
  }

  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    return super.onMenuItemSelected(item);
  }
}

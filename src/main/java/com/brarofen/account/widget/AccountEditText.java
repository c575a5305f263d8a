package com.brarofen.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brarofen.account.AccountErrorType;
import com.brarofen.account.R;
import com.brarofen.account.util.AccountUtils;

/**
 * An input of the account forms that checks its own text for what it holds (a telephone, an email
 * or a password) before a request is sent.
 */
public class AccountEditText extends EditText {

  public enum ContentType {
    TELEPHONE, EMAIL, PASSWORD
  }

  public enum StatusType {
    LOGIN, REGISTER
  }

  private ContentType contentType = ContentType.TELEPHONE;
  private StatusType statusType = StatusType.LOGIN;

  public AccountEditText(Context context) {
    super(context);
  }

  public AccountEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setContentType(ContentType contentType) {
    this.contentType = contentType;
  }

  public void setStatusType(StatusType statusType) {
    this.statusType = statusType;
  }

  /**
   * Returns the message of the first rule the text breaks, or "" when it passes. A password is
   * only checked for its length and form when registering.
   */
  public String isValid() {
    String text = getText() == null ? "" : getText().toString().trim();
    AccountErrorType result;
    switch (contentType) {
      case EMAIL:
        result = AccountUtils.checkEmail(text);
        break;
      case PASSWORD:
        result = statusType == StatusType.REGISTER ? AccountUtils.checkAccountPassword(text)
            : text.length() == 0 ? AccountErrorType.PASSWORD_EMPTY : AccountErrorType.OK;
        break;
      default:
        result = AccountUtils.checkTelephone(text);
        break;
    }
    return getErrorMessage(getContext(), result);
  }

  /**
   * The message shown for a failed local check; "" for OK.
   */
  public static String getErrorMessage(Context context, AccountErrorType type) {
    switch (type) {
      case OK:
        return "";
      case USERNAME_EMPTY:
        return context.getString(R.string.account_sdk_username_empty);
      case USERNAME_INVALID:
        return context.getString(R.string.account_sdk_username_invalid);
      case USERNAME_TOO_LONG:
        return context.getString(R.string.account_sdk_username_too_long);
      case PASSWORD_EMPTY:
        return context.getString(R.string.account_sdk_password_empty);
      case PASSWORD_TOO_SHORT:
        return context.getString(R.string.account_sdk_password_too_short);
      case PASSWORD_TOO_LONG:
        return context.getString(R.string.account_sdk_password_too_long);
      case PASSWORD_INVALID:
        return context.getString(R.string.account_sdk_password_invalid);
      case EMAIL_EMPTY:
        return context.getString(R.string.account_sdk_email_empty);
      case EMAIL_INVALID:
        return context.getString(R.string.account_sdk_email_invalid);
      case TEL_EMPTY:
        return context.getString(R.string.account_sdk_tel_empty);
      default:
        return context.getString(R.string.account_sdk_tel_invalid);
    }
  }
}

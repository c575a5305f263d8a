package com.brarofen.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarofen.account.dto.WandouResponse;

/**
 * A failed answer carried in AccountParams, so the account screen that opens next can show it.
 */
public class AccountErrorResponse implements Parcelable {

  private final int error;
  private final String msg;

  public AccountErrorResponse(WandouResponse response) {
    this.error = response.getError();
    this.msg = response.getMsg();
  }

  protected AccountErrorResponse(Parcel in) {
    error = in.readInt();
    msg = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(error);
    dest.writeString(msg);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<AccountErrorResponse> CREATOR = new Creator<AccountErrorResponse>() {
    @Override
    public AccountErrorResponse createFromParcel(Parcel in) {
      return new AccountErrorResponse(in);
    }

    @Override
    public AccountErrorResponse[] newArray(int size) {
      return new AccountErrorResponse[size];
    }
  };

  public String getMsg() {
    return msg;
  }
}

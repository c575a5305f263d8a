/*
 * Serializable holder for the account center header, pairing the user-center data with the basic
 * profile; both fields are public, set directly by callers, and start null.
 */
package com.brarofen.p4.account.view.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.account.http.model.AccountBasicProfile;
import com.brarofen.p4.account.http.model.UserCenterModel;

import java.io.Serializable;

public class AccountCenterHeaderModel implements BaseModel, Serializable
{
    private static final long serialVersionUID = 3006499605098714814L;

    public UserCenterModel userCenterModel;

    public AccountBasicProfile accountBasicProfile;

    public AccountCenterHeaderModel()
    {
    }
}

package com.brarofen.account.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * The member of an account answer: profile, validation state, roles and bound social platforms.
 */
public class AccountBean implements Serializable {

  private long uid;
  private String username;
  private String nick;
  private String avatar;
  private String email;
  private String telephone;
  private boolean emailValidated;
  private boolean telephoneValidated;
  private RegisterSource registerSource;
  private boolean complete;
  private boolean needUpdatePassword;
  private boolean trusted;
  private List<Role> roles;
  private Set<SocialBean> socials;

  public long getUid() {
    return uid;
  }

  public String getUsername() {
    return username;
  }

  public String getNick() {
    return nick;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getEmail() {
    return email;
  }

  public String getTelephone() {
    return telephone;
  }

  public boolean isEmailValidated() {
    return emailValidated;
  }

  public boolean isTelephoneValidated() {
    return telephoneValidated;
  }

  /**
   * An answer without a register source counts as a telephone registration.
   */
  public RegisterSource getRegisterSource() {
    return registerSource == null ? RegisterSource.TELEPHONE : registerSource;
  }

  public boolean isComplete() {
    return complete;
  }

  public boolean isNeedUpdatePassword() {
    return needUpdatePassword;
  }

  public boolean isTrusted() {
    return trusted;
  }

  public List<Role> getRoles() {
    return roles;
  }

  public Set<SocialBean> getSocials() {
    return socials;
  }
}

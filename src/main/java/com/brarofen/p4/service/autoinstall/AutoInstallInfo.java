/*
 * Serializable holder for one auto-install flag, whether the option is blocked, which starts
 * false.
 */
package com.brarofen.p4.service.autoinstall;

import java.io.Serializable;

/**
 * 用来封装自动安装选项的一些数据信息
 */
public class AutoInstallInfo implements Serializable {

    private boolean isBlocked = false;

    public boolean getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }
}

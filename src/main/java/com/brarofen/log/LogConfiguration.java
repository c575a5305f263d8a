/*
 * Supplies log settings: version strings, a profile name, separate send policies for Wi-Fi and
 * mobile networks, and header and common parameter maps built from a Context.
 */
package com.brarofen.log;

import android.content.Context;

import java.util.Map;

public interface LogConfiguration {

    String getLogVersion();

    String getKeyVersion();

    String getProfileName();

    LogSender.SenderPolicyModel getWifiSendPolicy();

    LogSender.SenderPolicyModel getMobileSendPolicy();

    Map<String, String> buildHeaderParams(Context context);

    Map<String, String> buildStableCommonParams(Context context);

    Map<String, String> buildVolatileCommonParams(Context context);
}

package com.brarofen.plugin.bridge.function;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

/**
 * Account and payment entry points; most calls take an Activity and a source string.
 */
public interface PayFunction extends BaseFunction {

  /**
   * 初始化pay
   * 
   * @param applicationContext ContextApplication
   * @param appId APPID
   * @param appKey APPKEY
   */
  void init(final Context applicationContext, String appId, String appKey);

  /**
   * 打开登录
   * 
   * @param activity Activity
   * @param source 来源
   */
  void login(Activity activity, String source);

  /**
   * 登出
   * 
   * @param activity Activity
   * @param source 来源
   */
  void logout(Activity activity, String source);

  /**
   * 打开充值
   * 
   * @param activity Activity
   * @param source Source
   */
  void recharge(Activity activity, String source);

  /**
   * 查询充值记录
   * 
   * @param activity Activity
   * @param source Source
   */
  void queryPayRecords(Activity activity, String source);

  /**
   * pay
   * 
   * @param activity Activity
   * @param source Source
   * @param paySdkParams paySdkParams
   */
  void pay(Activity activity, String source, Map<String, String> paySdkParams);

  /**
   * singlePay
   * 
   * @param activity Activity
   * @param source Source
   * @param paySdkParams paySdkParams
   */
  void singlePay(Activity activity, String source, Map<String, String> paySdkParams);

  /**
   * 登录成功的回调
   * 
   * @param activity Activity
   * @param source Source
   * @param responseJsonObject JSON
   */
  void onLoginSuccess(final Activity activity, String source, final JSONObject responseJsonObject);

  /**
   * 注册成功的回调
   * 
   * @param activity Activity
   * @param source Source
   * @param responseJsonObject JSON
   */
  void onRegisterSuccess(final Activity activity, String source, final JSONObject responseJsonObject);

  /**
   * 取消登录的回调
   * 
   * @param activity Activity
   * @param source Source
   */
  void onLoginCancel(Activity activity, String source);

}

/*
 * Supplies the default log-sending policy and the shared parameter packages attached to logs,
 * leaving product, source, id and account values to subclasses. On mobile data, logs are batched
 * on a schedule, hourly unless getMobileSendDuration is overridden; on Wi-Fi they are sent in real
 * time. buildCommonPackageStableParams builds the id and client parts with zeroed time fields.
 * buildCommonParamsVolatileParams starts from a previous package and refreshes time, network and
 * account data, rebuilding id and client parts if they are missing. buildDevicePackage gathers
 * hardware and OS details, including up to two storage sizes.
 */
package com.brarofen.logv3.toolkit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.logv3.LogConfiguration;
import com.brarofen.logv3.LogReporter;
import com.brarofen.logv3.LogSender;
import com.brarofen.logv3.model.packages.AccountPackage;
import com.brarofen.logv3.model.packages.ClientPackage;
import com.brarofen.logv3.model.packages.CommonPackage;
import com.brarofen.logv3.model.packages.DevicePackage;
import com.brarofen.logv3.model.packages.IdPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.NetworkPackage;
import com.brarofen.logv3.model.packages.TimePackage;

import java.util.List;

/**
 * V3默认的关于日志发送策略的设置基类，提供默认发送频率的设置。<br>
 */
public abstract class BaseLogConfiguration implements LogConfiguration {

  /**
   * 1 × 60 × 60 × 1000 = 3,600,000 ms; the L suffixes keep the multiplication in long arithmetic.
   */
  private static final long MOBILE_SEND_DURATION = 1 * 60L * 60L * 1000L; // 1h

  /**
   * Subclasses may override this to change the batching interval used by getMobileSendPolicy; the
   * value is in milliseconds.
   */
  protected long getMobileSendDuration() {
    return MOBILE_SEND_DURATION;
  }

  protected abstract ClientPackage.Product getProduct();

  protected abstract String getFirstSource();

  protected abstract String getLastSource();

  protected abstract String getUDID();

  /**
   * 用户 ID
   */
  protected abstract String getUID();

  protected abstract String getTelephone();

  protected abstract String getEmail();

  @Override
  public LogSender.SenderPolicyModel getMobileSendPolicy() {
    return new LogSender.SenderPolicyModel(LogSender.TimePolicy.SCHEDULE, getMobileSendDuration());
  }

  @Override
  public LogSender.SenderPolicyModel getWifiSendPolicy() {
    // Real-time sending needs no interval, so the duration passed is 0.
    return new LogSender.SenderPolicyModel(LogSender.TimePolicy.REAL_TIME, 0);
  }

  @Override
  public LogReporter.Observer getLogReporterObserver() {
    // No observer is supplied unless a subclass overrides this.
    return null;
  }

  @Override
  public CommonPackage buildCommonPackageStableParams(Context context) {
    CommonPackage.Builder builder = new CommonPackage.Builder();
    builder.id_package(buildIdPackage());

    // ClientPackage
    builder.client_package(buildClientPackage(context));

    // TimePackage
    TimePackage.Builder timeBuilder = new TimePackage.Builder();
    // Both time fields are zero here; buildCommonParamsVolatileParams replaces the whole time
    // package with real clock values.
    timeBuilder.local_elapsed_time(0L).local_timestamp(0L);
    builder.time_package(timeBuilder.build());
    return builder.build();
  }

  @Override
  public CommonPackage buildCommonParamsVolatileParams(Context context, CommonPackage preCommonPackage) {
    // The builder is seeded from preCommonPackage, so fields set earlier, such as the launch
    // source, carry over unless they are replaced below.
    CommonPackage.Builder builder = new CommonPackage.Builder(preCommonPackage);
    // TimePackage
    TimePackage.Builder timeBuilder = new TimePackage.Builder();
    // elapsedRealtime counts milliseconds since boot, including sleep, so it keeps increasing even
    // if the wall clock that currentTimeMillis reports is changed.
    timeBuilder.local_elapsed_time(SystemClock.elapsedRealtime()).local_timestamp(System.currentTimeMillis());
    builder.time_package(timeBuilder.build());

    // NetworkPackage
    NetworkPackage.Builder networkBuilder = getCurrentMuceNetworkType(context);
    networkBuilder.isp(NetworkUtil.getNetworkOperatorName(context));
    builder.network_package(networkBuilder.build());

    // AccountPackage
    AccountPackage.Builder accountBuilder = new AccountPackage.Builder();
    // Account values are read from the subclass on every call, so a changed uid, phone or email
    // appears in the next package without rebuilding the stable params.
    accountBuilder.uid(getUID());
    accountBuilder.telephone(getTelephone());
    accountBuilder.email(getEmail());
    builder.account_package(accountBuilder.build());

    // 保证 common 参数的存在
    if (builder.id_package == null) {
      builder.id_package(buildIdPackage());
    }

    if (builder.client_package == null) {
      builder.client_package(buildClientPackage(context));
    }

    return builder.build();
  }

  @Override
  public CommonPackage updateLaunchSource(LaunchSourcePackage launchSource, CommonPackage preCommonPackage) {
    // Only the launch source changes; every other field comes from preCommonPackage.
    CommonPackage.Builder builder = new CommonPackage.Builder(preCommonPackage);
    builder.launch_source_package(launchSource);
    return builder.build();
  }

  private IdPackage buildIdPackage() {
    IdPackage.Builder idBuilder = new IdPackage.Builder();
    // identity receives the same value as udid, read back from the builder's field after udid()
    // has set it.
    idBuilder.udid(getUDID()).identity(idBuilder.udid);
    return idBuilder.build();
  }

  private ClientPackage buildClientPackage(Context context) {
    ClientPackage.Builder clientBuilder = new ClientPackage.Builder();
    // Platform is tablet or phone according to SystemUtil.isTablet; language is always simplified
    // Chinese, whatever locale is recorded alongside it.
    clientBuilder.product(getProduct())
        .platform(SystemUtil.isTablet(context) ? ClientPackage.Platform.ANDROID_TABLET : ClientPackage.Platform.ANDROID_PHONE)
        .first_source(getFirstSource()).last_source(getLastSource()).locale(SystemUtil.getLocale(context).toString())
        .language(ClientPackage.Language.SIMPLE_CHINESE).version_name(SystemUtil.getVersionName(context)).version_code(SystemUtil.getVersionCode(context));
    return clientBuilder.build();
  }

  /**
   * 将系统的网络类型和子类型映射为 Muce 的网络类型。
   */
  private static NetworkPackage.Builder getCurrentMuceNetworkType(Context context) {
    // 获取当前网络的 Type 和 Subtype
    NetworkPackage.Builder networkBuilder = new NetworkPackage.Builder();
    // Index 0 holds the connectivity type and index 1 the telephony subtype; both entries are
    // read, so the array needs at least two.
    int[] typeAndSubtype = NetworkUtil.getNetworkTypeAndSubtype(context);

    // Only Wi-Fi and mobile get their own types; -1 and every other value fall through to
    // UNKNOWN_TYPE.
    switch (typeAndSubtype[0]) {
      case ConnectivityManager.TYPE_WIFI:
        networkBuilder.type(NetworkPackage.Type.WIFI);
        break;
      case ConnectivityManager.TYPE_MOBILE:
        networkBuilder.type(NetworkPackage.Type.MOBILE);
        break;
      case -1:
        networkBuilder.type(NetworkPackage.Type.UNKNOWN_TYPE);
        break;
      default:
        networkBuilder.type(NetworkPackage.Type.UNKNOWN_TYPE);
        break;
    }

    // The subtype is matched independently of the type above, and any value not listed becomes
    // UNKNOWN.
    switch (typeAndSubtype[1]) {
      case TelephonyManager.NETWORK_TYPE_1xRTT:
        networkBuilder.sub_type(NetworkPackage.Subtype.CDMA_1xRTT);
        break;
      case TelephonyManager.NETWORK_TYPE_CDMA:
        networkBuilder.sub_type(NetworkPackage.Subtype.CDMA);
        break;
      case TelephonyManager.NETWORK_TYPE_EDGE:
        networkBuilder.sub_type(NetworkPackage.Subtype.EDGE);
        break;
      case TelephonyManager.NETWORK_TYPE_EHRPD:
        networkBuilder.sub_type(NetworkPackage.Subtype.EHRPD);
        break;
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
        networkBuilder.sub_type(NetworkPackage.Subtype.EVDO_0);
        break;
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
        networkBuilder.sub_type(NetworkPackage.Subtype.EVDO_A);
        break;
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
        networkBuilder.sub_type(NetworkPackage.Subtype.EVDO_B);
        break;
      case TelephonyManager.NETWORK_TYPE_GPRS:
        networkBuilder.sub_type(NetworkPackage.Subtype.GPRS);
        break;
      case TelephonyManager.NETWORK_TYPE_HSDPA:
        networkBuilder.sub_type(NetworkPackage.Subtype.HSDPA);
        break;
      case TelephonyManager.NETWORK_TYPE_HSPA:
        networkBuilder.sub_type(NetworkPackage.Subtype.HSPA);
        break;
      case TelephonyManager.NETWORK_TYPE_UMTS:
        networkBuilder.sub_type(NetworkPackage.Subtype.UMTS);
        break;
      case TelephonyManager.NETWORK_TYPE_UNKNOWN:
        networkBuilder.sub_type(NetworkPackage.Subtype.UNKNOWN);
        break;
      // These four cases compare against literal values rather than TelephonyManager constants,
      // mapping 11 to IDEN, 13 to LTE, 9 to HSUPA and 15 to HSPAP.
      case 11:
        networkBuilder.sub_type(NetworkPackage.Subtype.IDEN);
        break;
      case 13:
        networkBuilder.sub_type(NetworkPackage.Subtype.LTE);
        break;
      case 9:
        networkBuilder.sub_type(NetworkPackage.Subtype.HSUPA);
        break;
      case 15:
        networkBuilder.sub_type(NetworkPackage.Subtype.HSPAP);
        break;
      default:
        networkBuilder.sub_type(NetworkPackage.Subtype.UNKNOWN);
        break;
    }
    return networkBuilder;
  }

  @Override
  public String getKeyVersion() {
    // Key and log versions are both fixed at "2" unless a subclass overrides them.
    return "2";
  }

  @Override
  public String getLogVersion() {
    return "2";
  }

  @Override
  public DevicePackage buildDevicePackage(Context context) {
    DevicePackage.Builder builder = new DevicePackage.Builder();
    builder.os("android").os_version(Build.VERSION.RELEASE).sdk_int(Build.VERSION.SDK_INT).model(Build.MODEL)
        .brand(Build.BRAND).rom_version(Build.VERSION.CODENAME).rom_name(Build.DISPLAY)
        .launcher_name(SystemUtil.getLauncherPackageName(context)).cpu(SystemUtil.getCpuAbi())
        .screen(SystemUtil.getScreenResolution(context)).mac(SystemUtil.getMacAddress(context))
        .imei(SystemUtil.getImei(context)).imsi(SystemUtil.getImsi(context)).android_id(SystemUtil.getAndroidId(context))
        .memory_size(SystemUtil.getTotalMemory());

    // sdcard 信息
    List<String> filePaths = SystemUtil.getStoragePaths();
    // A null path list leaves both sdcard sizes unset, a single path sets only sdcard1_size, and
    // any entries after the second are ignored.
    if (filePaths != null) {
      if (!filePaths.isEmpty()) {
        builder.sdcard1_size(SystemUtil.getTotalSize(filePaths.get(0)));
      }
      if (filePaths.size() > 1) {
        builder.sdcard2_size(SystemUtil.getTotalSize(filePaths.get(1)));
      }
    }

    return builder.build();
  }

}

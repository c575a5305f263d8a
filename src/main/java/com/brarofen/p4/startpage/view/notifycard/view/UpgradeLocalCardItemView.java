/*
 * Row view for one app update: bind shows the installed app's icon and title, a line with the new
 * version and either a pre-downloaded note or the current version, and wires the upgrade button
 * and the row click to listeners that hold this view and the app. The static startUpgrade helper
 * hands the package name to UpgradeHelper.
 */
package com.brarofen.p4.startpage.view.notifycard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.button.model.AppLogModelFactory;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.download.UpgradeHelper;
import com.brarofen.utils.ViewInflater;

public class UpgradeLocalCardItemView extends RelativeLayout {

  private AsyncImageView appIcon;
  private TextView appTitle;
  private TextView appInfo;
  StatefulButton upgradeButton;

  /**
   * Optional callback set through setListener; null until then.
   */
  UpgradeItemListener listener;

  public interface UpgradeItemListener {
    public void onItemClicked(UpgradeLocalCardItemView upgradeItem);

  }

  public UpgradeLocalCardItemView(Context context) {
    super(context);
  }

  public UpgradeLocalCardItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static final UpgradeLocalCardItemView inflate(ViewGroup parent) {
    return (UpgradeLocalCardItemView) ViewInflater.inflate(parent, R.layout.aa_upgrade_notify_card_item);
  }

  /**
   * Passes this class name as the source tag along with the package name.
   */
  static void startUpgrade(Context context, LocalAppInfo app) {
    UpgradeHelper.upgrade(context, "UpgradeLocalCardItemView", app.getPackageName());
  }

  /**
   * Needs onFinishInflate to have run, since it writes to the looked-up child views.
   */
  public final void bind(final LocalAppInfo app, boolean preDownloaded) {
    appIcon.loadLocalAppIcon(app.getPackageName(), R.color.bg_list_content);
    appTitle.setText(app.getTitle());

    String newVersion = app.getUpgradeInfo().getVersionName();
    String oldVersion = app.getVersionName();

    // Strips one leading V or v from both versions so the text shows a single "v"; example: new
    // "V2.3" and old "v2.1" give "v2.3", two spaces, then the current-version text formatted with
    // "2.1".
    if (newVersion != null && (newVersion.startsWith("V") || newVersion.startsWith("v"))) {
      newVersion = newVersion.substring(1);
    }

    if (oldVersion != null && (oldVersion.startsWith("V") || oldVersion.startsWith("v"))) {
      oldVersion = oldVersion.substring(1);
    }

    final String version = "v" + newVersion + "  ";
    // When preDownloaded is true the old version is not shown at all.
    final String description = preDownloaded
        ? getContext().getString(R.string.upgrade_already_pre_downloaded)
        : String.format(getContext().getString(R.string.current_vc), oldVersion);
    appInfo.setText(version + description);

    upgradeButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.upgrade, new UpgradeClickListener(this, app)));
    // Attaches a log package built from a local app model of this app to the upgrade button.
    PhoenixApplication.getLogger().attachPackage(upgradeButton,
        AppLogModelFactory.buildPackage(AppLogModelFactory.createLocalAppModel(app)));
    setOnClickListener(new ItemClickListener(this, app));
  }

  public final void setListener(UpgradeItemListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onFinishInflate() {
    appIcon = (AsyncImageView) findViewById(R.id.app_icon_view);
    appTitle = (TextView) findViewById(R.id.app_title_view);
    appInfo = (TextView) findViewById(R.id.app_info_view);
    upgradeButton = (StatefulButton) findViewById(R.id.upgrade_button);
  }
}

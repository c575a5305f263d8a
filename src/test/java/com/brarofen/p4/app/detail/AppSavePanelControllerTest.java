package com.brarofen.p4.app.detail;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.brarofen.p4.app.detail.controller.AppSavePanelController;
import com.brarofen.p4.app.detail.model.AppSafetyInfo;
import com.brarofen.p4.app.detail.view.AppSafetyPanelView;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The safety panel of an app's detail page tells the scan's verdict and the ads found.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSavePanelControllerTest
{
  private AppSafetyPanelView render(final String safeStatus, final String adsType)
  {
    View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.p4_app_detail, null);
    AppSafetyPanelView panel = (AppSafetyPanelView) page.findViewById(R.id.safe_panel);
    new AppSavePanelController().render(panel, new AppSafetyInfo()
    {
      public String getSafeStatus() { return safeStatus; }

      public String getAdsType() { return adsType; }

      public int getPlayCount() { return 0; }
    });
    return panel;
  }

  @Test
  public void warnsOfADangerousAppAndOfAdsInNotifications()
  {
    AppSafetyPanelView panel = render("DANGER", "POP");
    Application context = RuntimeEnvironment.getApplication();
    assertEquals(context.getString(R.string.app_detail_danger), panel.getSafeText().getText().toString());
    assertEquals(context.getResources().getColor(R.color.app_detail_danger), panel.getSafeText().getCurrentTextColor());
    assertEquals(context.getString(R.string.app_detail_ads_notification), panel.getAdsText().getText().toString());
  }

  @Test
  public void hidesTheVerdictsTheServerLeftOut()
  {
    AppSafetyPanelView panel = render(null, "");
    assertEquals(View.GONE, panel.getSafeIcon().getVisibility());
    assertEquals(View.GONE, panel.getAdsIcon().getVisibility());
  }
}

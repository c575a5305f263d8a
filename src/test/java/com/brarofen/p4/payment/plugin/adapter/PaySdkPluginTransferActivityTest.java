package com.brarofen.p4.payment.plugin.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A payment result comes back to the transfer page, which hands it on to the app's own payment
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkPluginTransferActivityTest {

  @Test
  public void paymentResultGoesToTheAppsOwnService() {
    PaySdkPluginTransferActivity activity =
        Robolectric.buildActivity(PaySdkPluginTransferActivity.class).setup().get();
    shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    activity.onActivityResult(1, Activity.RESULT_OK, new Intent()
        .putExtra("wdj_paysdk_flag", "wandoujia_paysdk").putExtra("status", "SUCCESS")
        .putExtra("data", "{\"order\": 7}"));

    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals("com.brarofen.payment.IWandoujiaPaymentService", service.getAction());
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(), service.getPackage());
    assertEquals("{\"order\": 7}", service.getStringExtra("object"));
  }
}

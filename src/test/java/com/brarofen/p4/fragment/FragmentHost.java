package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.ixvilin.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test host: a Sherlock activity in the store's home theme that shows one fragment, and a wait
 * that runs the main looper until a condition holds (the loaders fetch on worker threads).
 */
public class FragmentHost extends SherlockFragmentActivity
{
  static final int CONTAINER_ID = 0x7f7f0001;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    setTheme(R.style.P4_Theme_Default_Home);
    super.onCreate(savedInstanceState);
    FrameLayout container = new FrameLayout(this);
    container.setId(CONTAINER_ID);
    setContentView(container);
  }

  static <T extends Fragment> T show(T fragment)
  {
    FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    host.getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
    host.getSupportFragmentManager().executePendingTransactions();
    shadowOf(Looper.getMainLooper()).idle();
    return fragment;
  }

  static void waitFor(BooleanSupplier condition)
  {
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end)
    {
      // Moves the looper's clock on too, so layout passes and posted frames run.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (condition.getAsBoolean())
      {
        return;
      }
      try
      {
        Thread.sleep(20);
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
    fail("condition not met in 10 s");
  }
}

// Stand-in for appcompat-v7's AppCompatActivity (android.support.v7.app.AppCompatActivity), which
// no registry serves: a support-v4 FragmentActivity, so getSupportFragmentManager works; the
// platform theme draws the window.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}

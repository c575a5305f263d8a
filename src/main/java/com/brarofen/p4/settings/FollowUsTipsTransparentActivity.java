/*
 * Tips screen that shows the follow-us layout and wires three views to listeners that each receive
 * this activity: touches on the host view, the copy button and the close view.
 */
package com.brarofen.p4.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixvilin.R;

public class FollowUsTipsTransparentActivity extends Activity {

  float touchOffset;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.follow_us_tips_view);
    View main = findViewById(R.id.tips_host);
    View close = findViewById(R.id.close);
    Button copy = (Button) findViewById(R.id.copy);

    main.setOnTouchListener(new FollowUsTouchListener(this));

    copy.setOnClickListener(new CopyClickListener(this));
    close.setOnClickListener(new CloseClickListener(this));
  }

}

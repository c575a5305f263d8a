// Stand-in for Umeng feedback's conversation screen (com.umeng.fb.ConversationActivity), which
// can't be had: the device's thread with the app's makers, a text box and Send. The thread lives
// on the feedback server (the stand-in server here, which plain http reaches through its proxy):
// a text sent joins it, and the screen shows the thread as the server answers it.
package com.umeng.fb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class ConversationActivity extends Activity {
  static final String CONVERSATION_URL = "http://fb.umeng.com/feedback/conversation";

  private LinearLayout thread;
  private EditText input;
  private String uid;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("Feedback");
    SharedPreferences preferences = getSharedPreferences("umeng_fb", MODE_PRIVATE);
    uid = preferences.getString("uid", null);
    if (uid == null) {
      uid = UUID.randomUUID().toString();
      preferences.edit().putString("uid", uid).apply();
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    ScrollView scroll = new ScrollView(this);
    thread = new LinearLayout(this);
    thread.setOrientation(LinearLayout.VERTICAL);
    scroll.addView(thread);
    root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    input = new EditText(this);
    input.setHint("Tell us what you think");
    input.setContentDescription(input.getHint());
    root.addView(input);
    Button send = new Button(this);
    send.setText("Send");
    send.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (!text.isEmpty()) {
          exchange(text);
        }
      }
    });
    root.addView(send);
    setContentView(root);
    exchange(null);
  }

  /**
   * Sends the text (none: only asks for the thread) off the main thread and shows the answer; the
   * box is emptied once the text is sent.
   */
  private void exchange(final String text) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        final JSONArray answer = post(text);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (answer != null && text != null) {
              input.setText("");
            }
            show(answer);
          }
        });
      }
    }).start();
  }

  private JSONArray post(String text) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(CONVERSATION_URL).openConnection();
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      String form = "uid=" + URLEncoder.encode(uid, "UTF-8")
          + (text == null ? "" : "&content=" + URLEncoder.encode(text, "UTF-8"));
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.getBytes("UTF-8"));
      }
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      try (InputStream in = connection.getInputStream()) {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
          body.write(buffer, 0, n);
        }
      }
      return new JSONArray(body.toString("UTF-8"));
    } catch (Exception e) {
      return null;
    }
  }

  private void show(JSONArray messages) {
    if (messages == null) {
      TextView failed = new TextView(this);
      failed.setText("No connection to the feedback server");
      thread.addView(failed);
      return;
    }
    thread.removeAllViews();
    for (int i = 0; i < messages.length(); i++) {
      TextView message = new TextView(this);
      message.setPadding(16, 16, 16, 16);
      message.setText(messages.optJSONObject(i).optString("content"));
      thread.addView(message);
    }
  }
}

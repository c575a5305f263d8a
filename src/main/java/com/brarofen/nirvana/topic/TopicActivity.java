/*
 * Opens a topic page from either a data URI or explicit extras, resolves that input into a topic
 * type and id, and hosts a TopicFragment that receives them as arguments. parseIntent fills
 * topicType, topicId, topicName and topicExtra and finishes the activity when the type or id is
 * missing. onCreate runs parseIntent, applies the type's theme, checks the network and then adds
 * the fragment. start builds the extras form, while URIs go through the urlParsers in order.
 * onNewIntent reparses into the same fields without replacing the fragment.
 */
package com.brarofen.nirvana.topic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

public final class TopicActivity extends BaseActivity
{
  private String topicId;
  private Bundle topicExtra;
  private TopicType topicType;
  private String topicName;
  /**
   * Parsers are tried in this order and the first match wins, so list URLs with exactly two
   * segments are checked before the others.
   */
  private UrlParser[] urlParsers = { new ListUrlParser(), new SubscribeUrlParser(), new AppUrlParser() };

  /**
   * Does nothing when context or type is null or the id is empty; name may be null.
   */
  public static void start(Context context, TopicType type, String id, String name)
  {
    if ((context == null) || (type == null) || (TextUtils.isEmpty(id)))
      return;
    Intent intent = new Intent(context, TopicActivity.class);
    intent.putExtra("ARGU_TOPIC_TYPE", type.name());
    intent.putExtra("ARGU_TOPIC_ID", id);
    intent.putExtra("ARGU_TOPIC_NAME", name);
    context.startActivity(intent);
  }

  private void parseIntent(Intent intent)
  {
    if (intent == null)
      return;
    // A data URI takes precedence; the extras are read only when the data string is empty.
    String dataString = intent.getDataString();
    String type;
    parse:
    {
      if (!TextUtils.isEmpty(dataString))
      {
        List<String> segments = Uri.parse(dataString).getPathSegments();
        // A URI without path segments returns here without calling finish, leaving the fields
        // unchanged.
        if (CollectionUtils.isEmpty(segments))
          return;
        for (UrlParser parser : this.urlParsers)
        {
          if (parser.matches(dataString, segments))
          {
            type = parser.parseType(segments);
            this.topicId = parser.parseId(segments);
            // URI input clears any extra bundle; topicName is left as it was.
            this.topicExtra = null;
            break parse;
          }
        }
        // No parser matched, so type is null and only a topicType left by an earlier intent can
        // survive.
        type = null;
      }
      else
      {
        type = intent.getStringExtra("ARGU_TOPIC_TYPE");
        this.topicId = intent.getStringExtra("ARGU_TOPIC_ID");
        this.topicExtra = intent.getBundleExtra("ARGU_TOPIC_EXTRA");
        this.topicName = intent.getStringExtra("ARGU_TOPIC_NAME");
        // Falls back to a second id extra when the primary id extra is empty.
        if (TextUtils.isEmpty(this.topicId))
          this.topicId = intent.getStringExtra("special_alias");
        if (TextUtils.isEmpty(type))
        {
          // Used only when no type string was given: 1 maps to APP and 2 maps to GAME, and any
          // other value leaves topicType unchanged.
          switch (intent.getIntExtra("special_type", 0))
          {
          case 1:
            this.topicType = TopicType.APP;
            break;
          case 2:
            this.topicType = TopicType.GAME;
            break;
          default:
            break;
          }
        }
      }
    }
    // Uppercases before the lookup, e.g. "game" becomes GAME. An unknown name throws
    // IllegalArgumentException, which is swallowed, so topicType keeps its previous value and the
    // check below decides.
    try
    {
      if (!TextUtils.isEmpty(type))
        this.topicType = TopicType.valueOf(type.toUpperCase());
    }
    catch (IllegalArgumentException e)
    {
    }
    // Finishing does not clear the fields; onCreate checks topicType only.
    if ((this.topicType == null) || (TextUtils.isEmpty(this.topicId)))
      finish();
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    parseIntent(getIntent());
    // A null type means parseIntent has already called finish, so no layout is set.
    if (this.topicType == null)
      return;
    // The theme is applied before setContentView so that it affects the inflated layout; 0 means
    // the type has no theme.
    if (this.topicType.getThemeId() != 0)
      setTheme(this.topicType.getThemeId());
    setContentView(R.layout.content_frame);
    // Without a connection the activity shows a toast and closes before any fragment is created.
    if (!NetworkUtil.isNetworkConnected(this))
    {
      Toast.makeText(this, R.string.play_network_failed, Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    TopicFragment fragment = new TopicFragment();
    Bundle arguments = new Bundle();
    arguments.putString("ARGU_TOPIC_TYPE", this.topicType.name());
    arguments.putString("ARGU_TOPIC_ID", this.topicId);
    if (!TextUtils.isEmpty(this.topicName))
      arguments.putString("ARGU_TOPIC_NAME", this.topicName);
    if (this.topicExtra != null)
      arguments.putBundle("ARGU_TOPIC_EXTRA", this.topicExtra);
    fragment.setArguments(arguments);
    // The commit uses commitAllowingStateLoss and runs only while the activity is alive.
    if (ActivityUtils.isActivityAlive(this))
      getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
  }

  @Override
  public final boolean onMenuItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.menu_search)
    {
      // Maps the topic type to a search type. Other types still consume the menu item without
      // launching a search.
      if ((this.topicType == TopicType.APP) || (this.topicType == TopicType.SUBSCRIBE) || (this.topicType == TopicType.STARTPAGE))
        SearchLauncher.launch(this, SearchConst.SearchType.APP);
      else if (this.topicType == TopicType.GAME)
        SearchLauncher.launch(this, SearchConst.SearchType.GAME);
      else if (this.topicType == TopicType.VIDEO)
        SearchLauncher.launch(this, SearchConst.SearchType.VIDEO);
      else if (this.topicType == TopicType.MUSIC)
        SearchLauncher.launch(this, SearchConst.SearchType.MUSIC);
      return true;
    }
    return super.onMenuItemSelected(item);
  }

  @Override
  protected final void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    parseIntent(intent);
  }

  private final class AppUrlParser
    implements TopicActivity.UrlParser
  {
    @Override
    public final String parseType(List<String> segments)
    {
      // Type is the second-to-last path segment and id is the last, e.g. segments [x, game, 42]
      // give type "game" and id "42".
      return segments.get(-2 + segments.size());
    }

    @Override
    public final boolean matches(String url, List<String> segments)
    {
      // Requires one of two prefixes and at least three segments, so parseType's index is never
      // negative.
      return (((url.contains("wdj://detail/topic/app")) || (url.contains("wdj://detail/topic/game"))) && (segments.size() >= 3));
    }

    @Override
    public final String parseId(List<String> segments)
    {
      return segments.get(-1 + segments.size());
    }
  }

  private final class SubscribeUrlParser
    implements TopicActivity.UrlParser
  {
    @Override
    public final String parseType(List<String> segments)
    {
      // Type is always SUBSCRIBE; the id is the last segment, and matches guarantees at least two
      // segments.
      return TopicType.SUBSCRIBE.name();
    }

    @Override
    public final boolean matches(String url, List<String> segments)
    {
      return (((url.contains("http://subscribe.example/list")) || (url.contains("wdj://detail/subscribe/topic"))) && (segments.size() >= 2));
    }

    @Override
    public final String parseId(List<String> segments)
    {
      return segments.get(-1 + segments.size());
    }
  }

  private final class ListUrlParser
    implements TopicActivity.UrlParser
  {
    @Override
    public final String parseType(List<String> segments)
    {
      return segments.get(-2 + segments.size());
    }

    @Override
    public final boolean matches(String url, List<String> segments)
    {
      // Exactly two segments: the first is the type and the second the id.
      return (url.contains("wdj://list/")) && (segments.size() == 2);
    }

    @Override
    public final String parseId(List<String> segments)
    {
      return segments.get(-1 + segments.size());
    }
  }

  /**
   * matches sees the full string and the path segments; parseType and parseId are called only
   * after matches returns true.
   */
  private static abstract interface UrlParser
  {
    public abstract boolean matches(String url, List<String> segments);

    public abstract String parseId(List<String> segments);

    public abstract String parseType(List<String> segments);
  }
}

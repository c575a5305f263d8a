/*
 * Shows the anime works of one person. start() passes the person as the "person" extra, and
 * handleIntent reads it, uses it as the window title and hands it to an AnimeListFragment placed
 * in the content view. Unlike the category screen, it reads no data URI. onNewIntent reruns the
 * same handling, so a new person replaces the list.
 */
package com.brarofen.p4.video2.anime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.video2.anime.fragment.AnimeListFragment;

public class AnimeListActivity extends BaseNirvanaMenuActivity
{
  private String person;

  public static void start(Context context, String person)
  {
    Intent intent = new Intent(context, AnimeListActivity.class);
    intent.putExtra("person", person);
    context.startActivity(intent);
  }

  private void handleIntent(Intent intent)
  {
    if (intent != null)
    {
      this.person = intent.getStringExtra("person");
      // An absent or empty name shows a failure toast and closes the screen without adding a
      // fragment.
      if (TextUtils.isEmpty(this.person))
      {
        Toast.makeText(this, R.string.video_anime_open_person_products_failed, Toast.LENGTH_SHORT).show();
        finish();
      }
      else
      {
        setTitle(this.person);
        setTheme(R.style.P4_Theme_Default_Anime);
        Bundle arguments = new Bundle();
        arguments.putString("person", this.person);
        // The fragment receives the name under the same "person" key that the launcher uses.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, Fragment.instantiate(this, AnimeListFragment.class.getName(), arguments)).commit();
      }
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    handleIntent(getIntent());
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    boolean isCreated = super.onCreateOptionsMenu(menu);
    MenuItem item = menu.findItem(R.id.menu_my_things);
    // Points the my-things action view at video items, and is skipped when the menu has no such
    // item.
    if (item != null)
      ((MyThingsMenuView)item.getActionView()).setTargetItem(MyThingItem.VIDEO);
    return isCreated;
  }

  public boolean onMenuItemSelected(MenuItem item)
  {
    boolean isConsumed;
    // Only the search item is handled here, by launching a video search; other items go to the
    // base class.
    if (item.getItemId() == R.id.menu_search)
    {
      SearchLauncher.startSearch(this, SearchConst.SearchType.VIDEO);
      isConsumed = true;
    }
    else
    {
      isConsumed = super.onMenuItemSelected(item);
    }
    return isConsumed;
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    handleIntent(intent);
  }
}

/*
 * Shows one person's detail tabs. It reads the person id and an optional MultimediaType either
 * from a deep-link URI or from Intent extras, and passes both as arguments to a
 * PersonDetailTabHostFragment that fills the content view. The action bar gets up navigation and
 * the person title. The menu's my-things view targets downloads, and the search item opens a
 * search over all types.
 */
package com.brarofen.p4.person;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.p4.person.fragment.PersonDetailTabHostFragment;
import com.brarofen.p4.search.utils.SearchConst;

public class PersonDetailActivity extends BaseNirvanaMenuActivity {

  private PersonDetailTabHostFragment tabFragment;
  private long personId;
  private MultimediaType multimediaType;

  /**
   * Builds the extras-based Intent that onCreate reads when no data URI is present; multimediaType
   * may be null and is passed on as is.
   */
  public static void launch(Context context, long personId, MultimediaType multimediaType) {
    Intent intent = new Intent(context, PersonDetailActivity.class);
    intent.putExtra("id", personId);
    intent.putExtra("multimedia_type", multimediaType);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    Uri uri = intent.getData();
    if (uri != null) {
      // The prefix check ignores case. A data URI with any other prefix leaves personId at 0 and
      // multimediaType null.
      if (uri.toString().toLowerCase().startsWith("wdj://detail/person")) {
        // Parse failures are swallowed. A missing or non-numeric id throws before the tab is read,
        // so both values keep their defaults, while an unknown tab keeps the id already parsed.
        try {
          personId = Long.parseLong(uri.getQueryParameter("id"));
          String tabParam = uri.getQueryParameter("tab");
          if (tabParam != null) {
            // The tab value is upper-cased to match a constant name; a name with no matching
            // constant throws IllegalArgumentException, which is caught below.
            multimediaType = MultimediaType.valueOf(tabParam.toUpperCase());
          }
        } catch (UnsupportedOperationException e) {
        } catch (NumberFormatException e1) {
        } catch (IllegalArgumentException e2) {
        }
      }

    } else {
      // With no URI, a missing id extra falls back to 0.
      personId = intent.getLongExtra("id", 0);
      multimediaType = (MultimediaType) intent.getSerializableExtra("multimedia_type");
    }

    Bundle arguments = new Bundle();
    arguments.putLong("id", personId);
    arguments.putSerializable("multimedia_type", multimediaType);

    if (tabFragment == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      tabFragment = new PersonDetailTabHostFragment();
      tabFragment.setArguments(arguments);
      transaction.replace(android.R.id.content, tabFragment);
      transaction.commit();
    } else {
      tabFragment.setArguments(arguments);
      tabFragment.initAndCheck();
    }
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.person);

    PhoenixApplication.getLogger().withCard(getWindow().getDecorView(), LoggerV3.CardType.PERSON);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean result = super.onCreateOptionsMenu(menu);

    MenuItem myThingsMenuItem = menu.findItem(R.id.menu_my_things);
    // The item is present only if the parent menu added it; its action view is cast to
    // MyThingsMenuView.
    if (myThingsMenuItem != null) {
      ((MyThingsMenuView) myThingsMenuItem.getActionView()).setTargetItem(MyThingItem.DOWNLOAD);
    }
    return result;
  }

  @Override
  public boolean onMenuItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_search:
        SearchLauncher.launch(this, SearchConst.SearchType.ALL);
        return true;
      default:
        return super.onMenuItemSelected(item);
    }
  }

}

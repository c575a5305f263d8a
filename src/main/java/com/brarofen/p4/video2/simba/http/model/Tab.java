package com.brarofen.p4.video2.simba.http.model;

import android.os.Bundle;

import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.video2.simba.fragment.CategoryGroupFragment;
import com.brarofen.p4.video2.simba.fragment.ChannelListFragment;
import com.brarofen.p4.video2.simba.fragment.PageFragment;
import com.brarofen.p4.view.TabInfo2;

import java.io.Serializable;

/**
 * One tab of a channel, as the server sends it: its name (the tab's tag), its title, whether it is
 * the one to select first, and the kind of page that it shows.
 */
public class Tab implements Serializable {

  private static final long serialVersionUID = 4087915826510936412L;

  /**
   * The kind of page of a tab; each gives the fragment, with its arguments, that shows it.
   */
  public enum ContentType {
    PAGE {
      @Override
      public TabFragmentDelegate newFragmentDelegate(Tab tab) {
        Bundle arguments = new Bundle();
        arguments.putInt("page_id", (int) tab.id);
        arguments.putString("page_name", tab.name);
        return new TabFragmentDelegate(tab.newTabInfo(), PageFragment.class, arguments);
      }
    },
    CHANNELS {
      @Override
      public TabFragmentDelegate newFragmentDelegate(Tab tab) {
        return new TabFragmentDelegate(tab.newTabInfo(), ChannelListFragment.class, new Bundle());
      }
    },
    CATEGORIES {
      @Override
      public TabFragmentDelegate newFragmentDelegate(Tab tab) {
        Bundle arguments = new Bundle();
        arguments.putString("categoryType", tab.name);
        return new TabFragmentDelegate(tab.newTabInfo(), CategoryGroupFragment.class, arguments);
      }
    };

    public abstract TabFragmentDelegate newFragmentDelegate(Tab tab);
  }

  public long id;
  public String name;
  public String title;
  public boolean selected;
  public ContentType contentType;

  TabInfo2 newTabInfo() {
    return new TabInfo2(name, title);
  }
}

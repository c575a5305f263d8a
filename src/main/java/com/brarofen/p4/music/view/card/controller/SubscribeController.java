package com.brarofen.p4.music.view.card.controller;

import com.ixvilin.R;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.feed.SubscribeCallback;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.view.card.model.SubscribeModel;

/**
 * Binds a subscribe button to a ranking or playlist: "Subscribe" subscribes to its uri and keeps
 * the ranking or playlist in the local music tables (my things lists it from there), "Subscribed"
 * unsubscribes; the button follows once the subscriptions have changed.
 */
public class SubscribeController {

  public void bind(final ButtonStateListener view, final SubscribeModel model) {
    if (view.getButton() == null || model == null || model.getSubscribeUri() == null) {
      return;
    }
    final String uri = model.getSubscribeUri();
    final SubscribeCallback rebind = new SubscribeCallback() {
      @Override
      public void onSubscribeChanged(SubscribeManager.Type type) {
        bind(view, model);
      }
    };
    if (SubscribeManager.getInstance().isSubscribed(uri)) {
      view.getButton().setAction(new StatefulButtonAction(R.attr.state_unHighLight,
          R.string.subscribed, new Action() {
            @Override
            public void execute() {
              SubscribeManager.getInstance().unsubscribe(uri);
              SubscribeManager.getInstance().subscribe(SubscribeManager.Type.MUSIC, rebind);
            }
          }));
    } else {
      view.getButton().setAction(new StatefulButtonAction(R.attr.state_highLight,
          R.string.subscribe, new Action() {
            @Override
            public void execute() {
              SubscribeManager.getInstance().subscribe(uri, new SubscribeCallback() {
                @Override
                public void onSubscribeChanged(SubscribeManager.Type type) {
                  if (SubscribeManager.getInstance().isSubscribed(uri)) {
                    ThreadPool.execute(new Runnable() {
                      @Override
                      public void run() {
                        if (model.getRankingModel() != null) {
                          MultimediaManager.getInstance().saveRanking(model.getRankingModel(), false);
                        } else if (model.getPlaylist() != null) {
                          MultimediaManager.getInstance().savePlaylist(model.getPlaylist(), false);
                        }
                      }
                    });
                  }
                  rebind.onSubscribeChanged(type);
                }
              });
            }
          }));
    }
  }
}

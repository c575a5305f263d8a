/*
 * A serializable description of an action: a Type naming its kind, plus an optional url, a target
 * model, a feed intent and a next action. The next field lets actions form a singly linked chain.
 * Each Type constant maps to the ActionExecutor class that performs it. Only the class is recorded
 * here, and nothing is instantiated.
 */
package com.brarofen.nirvana.core.model;

import com.brarofen.entities.startpage.FeedIntent;
import com.brarofen.nirvana.action.executor.BackExecutor;
import com.brarofen.nirvana.action.executor.OpenDetailExecutor;
import com.brarofen.nirvana.action.executor.OpenTagExecutor;
import com.brarofen.nirvana.action.executor.OpenTopicExecutor;
import com.brarofen.nirvana.action.executor.OpenTopicListExecutor;
import com.brarofen.nirvana.action.executor.OpenUrlExecutor;
import com.brarofen.nirvana.action.executor.OpenVerticalExecutor;
import com.brarofen.nirvana.action.executor.PlaySongListExecutor;
import com.brarofen.nirvana.action.executor.SubscribePublisherExecutor;
import com.brarofen.nirvana.action.executor.UnknownExecutor;
import com.brarofen.nirvana.action.executor.ViewExecutor;
import com.brarofen.nirvana.core.Model;

import java.io.Serializable;

public class Action implements Serializable {

  private static final long serialVersionUID = 7176318887696535451L;
  public String url;
  public Model model;
  public Type type;
  public FeedIntent intent;
  /**
   * Points to the action that follows. A null value ends the chain.
   */
  public Action next;

  public Action() {
  }

  public Action(Model model, Type type) {
    this.type = type;
    this.model = model;
  }

  /**
   * Every executor class referenced by Type implements this no-argument, no-result method.
   */
  public interface ActionExecutor {
    void execute();
  }

  public static enum Type {
    VIEW(ViewExecutor.class),
    OPEN_URL(OpenUrlExecutor.class),
    OPEN_DETAIL(OpenDetailExecutor.class),
    OPEN_VERTICAL(OpenVerticalExecutor.class),
    OPEN_TAG(OpenTagExecutor.class),
    PLAY_SONG_LIST(PlaySongListExecutor.class),
    SUBSCRIBE_PUBLISHER(SubscribePublisherExecutor.class),
    OPEN_TOPIC(OpenTopicExecutor.class),
    OPEN_TOPIC_LIST(OpenTopicListExecutor.class),
    BACK(BackExecutor.class),
    UNKNOWN(UnknownExecutor.class);
    /**
     * Fixed per constant when the enum loads. For example, OPEN_URL.getExecutorClass() returns
     * OpenUrlExecutor.class, and UNKNOWN returns UnknownExecutor.class.
     */
    private Class<? extends ActionExecutor> executorClass;

    private Type(
      Class<? extends com.brarofen.nirvana.core.model.Action.ActionExecutor> executorClass) {
      this.executorClass = executorClass;
    }

    public final Class<? extends ActionExecutor> getExecutorClass() {
      return executorClass;
    }
  }
}

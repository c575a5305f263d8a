package com.brarofen.p4.subscribe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.account.activity.AccountCenterActivity;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.community.views.EmbeddedGridView;
import com.brarofen.p4.configs.Config;
import com.brarofen.utils.LogUtil;
import com.brarofen.utils.ViewInflater;

public class SubscribeIntroProfileView extends RelativeLayout implements BaseView {
  private TextView titleView;
  private EmbeddedGridView iconsGrid;
  private StatefulButton secondaryButton;
  private StatefulButton actionButton;

  public SubscribeIntroProfileView(Context context) {
    super(context);
  }

  public SubscribeIntroProfileView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SubscribeIntroProfileView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static SubscribeIntroProfileView inflate(ViewGroup parent) {
    return (SubscribeIntroProfileView) ViewInflater.inflate(parent, R.layout.subscribe_intro_profile_view);
  }

  // Marks the intro as handled and opens the current user's account center.
  static void openAccountCenter(SubscribeIntroProfileView view) {
    // The flag is set before the launch, so it is already recorded by the time the account center
    // opens.
    Config.setSubscribeIntroHandled(true);
    AccountCenterActivity.launch(view.getContext(), AccountConfig.getWDJUid(), AccountConfig.getWDJNickName(),
        LogUtil.UserHomePageEntrance.SUBSCRIBE_INTRO_CARD);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.intro_title);
    iconsGrid = (EmbeddedGridView) findViewById(R.id.intro_icons);
    secondaryButton = (StatefulButton) findViewById(R.id.secondary_button);
    actionButton = (StatefulButton) findViewById(R.id.action_button);

    // The whole card is a click target, in addition to its two buttons, and it leads to the same
    // place as the action button.
    this.setOnClickListener(new IntroViewClickListener(this));

    // The unhighlighted state marks this as the secondary choice beside the highlighted action
    // button.
    secondaryButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.i_know,
        new IKnowClickListener(this)));
    actionButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string
        .home_subscribe_manager_entrance, new ManagerEntranceClickListener(this)));

  }

  /** A tap on the card opens the account center. */
  private static final class IntroViewClickListener implements View.OnClickListener {
    private final SubscribeIntroProfileView view;

    IntroViewClickListener(SubscribeIntroProfileView view) {
      this.view = view;
    }

    @Override
    public void onClick(View clicked) {
      openAccountCenter(view);
    }
  }

  /** "I know": the intro is handled and the card goes away. */
  private static final class IKnowClickListener implements Action {
    private final SubscribeIntroProfileView view;

    IKnowClickListener(SubscribeIntroProfileView view) {
      this.view = view;
    }

    @Override
    public void execute() {
      Config.setSubscribeIntroHandled(true);
      // GONE also frees the card's space in the layout, unlike INVISIBLE.
      view.setVisibility(View.GONE);
    }
  }

  /** The subscriptions are managed in the account center. */
  private static final class ManagerEntranceClickListener implements Action {
    private final SubscribeIntroProfileView view;

    ManagerEntranceClickListener(SubscribeIntroProfileView view) {
      this.view = view;
    }

    @Override
    public void execute() {
      openAccountCenter(view);
    }
  }
}

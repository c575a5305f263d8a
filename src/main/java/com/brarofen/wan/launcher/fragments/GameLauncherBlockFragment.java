/*
 * Shows the block screen for a launched game's gift: the app icon and title, the gift title, an
 * optional claim-status subtitle, the description, and an action button. The gift and app come
 * from the fragment arguments in onCreate, and onCreateView dereferences both, so both extras are
 * required. Once the view is built, the block is recorded as shown for that package.
 */
package com.brarofen.wan.launcher.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.gift.action.GiftCardAction;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.gift.view.model.GiftCardViewModelImpl;
import com.brarofen.wan.launcher.manager.AppLauncherManager;
import com.brarofen.wan.launcher.models.GiftMessageModel;
import com.brarofen.wan.launcher.models.SimpleAppInfo;
import com.brarofen.wan.utils.LogHelper;

public class GameLauncherBlockFragment extends Fragment {

  private View rootView;
  private TextView appTitleView;
  private View clickArea;
  private TextView titleView;
  private TextView subTitleView;
  private TextView descriptionView;
  private StatefulButton actionButton;
  private AsyncImageView appIconView;
  private AsyncImageView iconView;
  GiftMessageModel giftMessage;
  SimpleAppInfo appInfo;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // The keys match those GameLauncherBlockActivity copies from its intent.
      giftMessage = (GiftMessageModel) getArguments().getSerializable("extra_arg_gift");
      appInfo = (SimpleAppInfo) getArguments().getSerializable("extra_arg_app");
      // Logs the display with the app package and the gift id as a string, typed as GIFT.
      LogHelper.showBlockView(appInfo.getPackageName(), String.valueOf(giftMessage.getGiftModel().getId()), 
          LogHelper.MessageType.GIFT);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.game_launcher_start_view, container, false);
    appIconView = (AsyncImageView) rootView.findViewById(R.id.gift_app_icon);
    appTitleView = (TextView) rootView.findViewById(R.id.app_title);
    clickArea = rootView.findViewById(R.id.app_click_area);
    titleView = (TextView) rootView.findViewById(R.id.title);
    subTitleView = (TextView) rootView.findViewById(R.id.sub_title);
    descriptionView = (TextView) rootView.findViewById(R.id.description);
    actionButton = (StatefulButton) rootView.findViewById(R.id.action_button);
    iconView = (AsyncImageView) rootView.findViewById(R.id.icon);
    // The icon is loaded from the gift's package name, with app_icon as the fallback.
    appIconView.loadAppIcon(giftMessage.getGiftModel().getPackageName(), R.drawable.app_icon);
    appTitleView.setText(appInfo.getTitle());
    clickArea.setOnClickListener(new AppClickListener(this));
    titleView.setText(giftMessage.getGiftModel().getTitle());
    iconView.setImageResource(R.drawable.gift_icon);
    
    final GiftModel giftModel = giftMessage.getGiftModel();
    // The subtitle appears only for CDKEY gifts. A null, empty or other provide type hides it.
    if (TextUtils.isEmpty(giftModel.getProvideType())
        || !giftModel.getProvideType().equals(GiftCardViewModelImpl.GiftType.CDKEY.getGiftType())) {
      subTitleView.setVisibility(View.GONE);
    } else {
      if (!giftModel.isReceived()) {
        // gift_status is filled with the received and remnant counts. For example, received 120
        // and remnant 30 produce text in which the first occurrence of "30" is located and styled.
        String numbers = String.format(PhoenixApplication.getAppContext().getString(R.string.gift_status),
            giftModel.getReceivedCount(), giftModel.getRemnantCount());
        SpannableString string = new SpannableString(numbers);
        int start = numbers.indexOf(String.valueOf(giftModel.getRemnantCount()));
        TextAppearanceSpan span = new TextAppearanceSpan(PhoenixApplication.getAppContext(),
            R.style.game_gift_remnant_count);
        // indexOf returns -1 when the remnant number is not in the text, and the subtitle is then
        // left unstyled.
        if (start != -1) {
          string.setSpan(span, start, start + String.valueOf(giftModel.getRemnantCount()).length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        subTitleView.setText(string);
      } else {
        subTitleView.setText(PhoenixApplication.getAppContext().getString(R.string.has_got_gift));
      }
    }
    descriptionView.setText(giftModel.getDescription());
    // The button starts in the highlight state, is labelled with gift_get_button, and carries a
    // GiftCardAction for this gift and activity.
    StatefulButtonAction action = new StatefulButtonAction(R.attr.state_highLight,
        R.string.gift_get_button, new GiftCardAction(giftModel, getActivity()));
    actionButton.setAction(action);
    // A separate click listener gets both the fragment and the gift model.
    actionButton.setOnClickListener(new ActionClickListener(this, giftModel));
    // Recorded only after the whole view is populated, keyed by the app's package name.
    AppLauncherManager.getInstance().markBlockShown(appInfo.getPackageName());
    return rootView;
  }
}

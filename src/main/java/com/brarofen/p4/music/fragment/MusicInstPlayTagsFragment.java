/*
 * Shows sixteen toggle buttons, four in each of four groups, for picking tags, and keeps the
 * choice in a static bitmask shared by every instance of the class. onCreate copies the stored
 * selection from MusicTagsProvider into the mask before the view is built. onCreateView then reads
 * the mask to set each button's starting state and label. Static helpers set, clear and test
 * single bits and turn the mask back into tag names, and removeFragment takes the fragment off
 * screen with a fade.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.music.util.MusicTagsProvider;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class MusicInstPlayTagsFragment extends SherlockFragment {
  static final String TAG = MusicInstPlayTagsFragment.class.getSimpleName();
  // Bitmask of selected tags, one bit per tag index.
  static int selectedTags;
  /**
   * Read once when the class is first loaded, so the application context must already exist by
   * then; entry i names the tag stored at bit i.
   */
  static String[] tagNames = PhoenixApplication.getAppContext().getResources()
      .getStringArray(R.array.music_inst_play_tags);

  /**
   * Walks the given array, not the mask, so bits at or past names.length are ignored; names come
   * back in index order, and the list is empty when no bit is set.
   */
  static List<String> getSelectedTagNames(String[] names) {
    List<String> selected = new ArrayList<String>();
    for (int i = 0; i < names.length; i++) {
      if (isTagSelected(i)) {
        selected.add(names[i]);
      }
    }
    return selected;
  }

  /**
   * The fragment must still be attached, because the transaction is reached through getActivity().
   */
  static void removeFragment(MusicInstPlayTagsFragment fragment) {
    fragment.getActivity().getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.fade_in_quickly, R.anim.fade_out_quickly).remove(fragment).commit();
  }

  static void setTagSelected(boolean selected, Integer tagIdx) {
    // Java masks int shift counts to five bits, so only indices 0 to 31 map to distinct bits; this
    // screen uses 0 to 15.
    int bit = 1 << tagIdx.intValue();
    if (selected) {
      selectedTags = bit | selectedTags;
    } else {
      // Clearing keeps every other bit, e.g. mask 0b1010 with index 1 gives bit 0b10 and result
      // 0b1000.
      selectedTags = ~bit & selectedTags;
    }
  }

  static boolean isTagSelected(int tagIdx) {
    return (selectedTags & (1 << tagIdx)) != 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, so each new fragment starts from the stored selection and
    // overwrites whatever an earlier instance left in the shared mask.
    selectedTags = MusicTagsProvider.getSelectedTags();
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = ViewInflater.inflate(container, R.layout.music_inst_play_tags_fragment);
    final AsyncImageView bkgnd = (AsyncImageView) rootView.findViewById(R.id.background);
    bkgnd.loadImage("http://images.example/static-files/phoenix/music/music_inst_play_bg_4.jpg", R.color.transparent);

    rootView.findViewById(R.id.complete_btn).setOnClickListener(new CompleteClickListener(this));
    View[] tagGroups = {
        rootView.findViewById(R.id.tags_language),
        rootView.findViewById(R.id.tags_type1),
        rootView.findViewById(R.id.tags_type2),
        rootView.findViewById(R.id.tags_type3),
    };
    OnCheckedChangeListener checkListener = new TagCheckedListener(this);
    int k = 0;
    for (View tagGroup : tagGroups) {
      ToggleButton[] tagButtons = {
          (ToggleButton) tagGroup.findViewById(R.id.toggle_btn_1),
          (ToggleButton) tagGroup.findViewById(R.id.toggle_btn_2),
          (ToggleButton) tagGroup.findViewById(R.id.toggle_btn_3),
          (ToggleButton) tagGroup.findViewById(R.id.toggle_btn_4),
      };
      for (int i = 0; i < 4; ++i) {
        // For example, the second button (i = 1) of the third group (k = 2) gets index 9, which is
        // bit 512.
        int tagIdx = k * 4 + i;
        boolean checked = isTagSelected(tagIdx);
        ToggleButton btn = tagButtons[i];
        // The state is set while no listener is attached yet, so restoring the initial selection
        // does not reach TagCheckedListener.
        btn.setChecked(checked);
        btn.setText(tagNames[tagIdx]);
        // ToggleButton swaps its label to textOn or textOff when toggled, so all three are the
        // same name to keep the label fixed.
        btn.setTextOn(tagNames[tagIdx]);
        btn.setTextOff(tagNames[tagIdx]);
        // The boxed Integer stored here has the same type that setTagSelected takes as its index.
        btn.setTag(tagIdx);
        btn.setOnCheckedChangeListener(checkListener);
      }
      k++;
    }

    // Without focus the root view gets no key events, so this is needed for BackKeyListener to see
    // the back key.
    rootView.setFocusableInTouchMode(true);
    rootView.setOnKeyListener(new BackKeyListener(this));
    return rootView;
  }
}

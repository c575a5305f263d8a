/*
 * Abstract search bar that inflates a shared layout holding a suggestion-capable search box, a
 * close button and a search button, and wires listeners for each during construction. doSearch
 * turns the box text into a query and hands it to the SearchListener, falling back to the hint
 * when showHintWhenEmpty is set. startHintRotation either sets a single hint or runs a timer that
 * cycles through several. The timer is stopped on detach and restarted on attach from the saved
 * rotationHints array.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.search.utils.SearchConst;

import java.util.Timer;

public abstract class ActionBarSearchView extends FrameLayout {

  protected SearchSuggestionTextView searchBox;
  protected View closeButton;
  ImageButton searchButton;

  int rotationIndex = 0;
  /**
   * When true, doSearch treats blank input as a request to search the hint text. setHint and
   * single-hint rotation set it.
   */
  boolean showHintWhenEmpty;

  private View searchBoxFrame;
  private Timer hintTimer;
  /**
   * Non-null only while a multi-hint rotation is active. onAttachedToWindow uses it to restart the
   * timer after a detach.
   */
  private String[] rotationHints;
  SearchListener listener;
  private final View.OnClickListener closeClickListener = new CloseClickListener(this);

  public interface SearchListener {
    public void onSearch(String query, SearchConst.SearchFrom from);
  }

  public ActionBarSearchView(Context context) {
    super(context);
    // Every constructor inflates the same layout into this view before initViews. Subclasses that
    // override initViews therefore run before their own constructor bodies.
    LayoutInflater.from(getContext()).inflate(R.layout.action_bar_common_search_view, this, true);
    initViews();
  }

  public ActionBarSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.action_bar_common_search_view, this, true);
    initViews();
  }

  public ActionBarSearchView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(getContext()).inflate(R.layout.action_bar_common_search_view, this, true);
    initViews();
  }

  /**
   * Focus is requested first so that the keyboard has a focused editor to attach to.
   */
  static void showSoftInput(ActionBarSearchView view, EditText editText) {
    editText.requestFocus();
    ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
        .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Offline, this only shows a toast. Online, blank text with showHintWhenEmpty set becomes the
   * hint, with source MANUAL_REC. For example, input "  " with the hint "news" searches "news". If
   * the result is still blank, a no-input toast shows instead. With no listener set, a valid query
   * is silently dropped.
   */
  static void doSearch(ActionBarSearchView view, SearchConst.SearchFrom from) {
    if (!NetworkUtil.isNetworkConnected(view.getContext())) {
      Toast.makeText(view.getContext(), R.string.no_network_tips2, Toast.LENGTH_SHORT).show();
    } else {
      CharSequence query = view.searchBox.getText();
      // An empty input searches the recommended hint instead
      if (view.showHintWhenEmpty && (query == null || TextUtils.isEmpty(query.toString().trim()))) {
        query = view.searchBox.getHint();
        from = SearchConst.SearchFrom.MANUAL_REC;
      }
      // This check runs again after the hint fallback, because the hint itself may be null or
      // blank.
      if (query != null && !TextUtils.isEmpty(query.toString().trim())) {
        if (view.listener != null) {
          view.listener.onSearch(query.toString(), from);
        }
      } else {
        Toast.makeText(view.getContext(), R.string.app_search_no_input, Toast.LENGTH_SHORT).show();
      }
    }
  }

  protected void initViews() {
    searchBox = (SearchSuggestionTextView) findViewById(R.id.search_box_edit);
    searchBoxFrame = findViewById(R.id.search_box_frame);
    searchBox.setSuggestionProvider(new HintSuggestionProvider(this));
    searchBox.setOnItemClickListener(new SuggestionItemClickListener(this));
    searchBox.addTextChangedListener(new SearchTextWatcher(this));
    // Prefix the hint with the search icon
    SearchSuggestionTextView searchBox2 = searchBox;
    String hint = getContext().getString(R.string.app_search_hint);
    // The single space is a placeholder character for the ImageSpan to draw over, so the icon sits
    // before the hint text.
    SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
    ssb.append(hint);
    Drawable drawable =
        getContext().getResources().getDrawable(R.drawable.search_hint_icon);
    // The icon is a square 1.2 times the text size. For a 40px text size, the bounds are 48 by 48.
    int width = (int) (searchBox.getTextSize() * 1.2f);
    drawable.setBounds(0, 0, width, width);
    ImageSpan imageSpan = new ImageSpan(drawable);
    ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    searchBox2.setHint(ssb);
    searchBox.setOnClickListener(new SearchBoxClickListener(this));
    closeButton = findViewById(R.id.search_box_close);
    closeButton.setOnClickListener(closeClickListener);
    searchButton = (ImageButton) findViewById(R.id.search_button);
    PhoenixApplication.getLogger();
    ImageButton loggedButton = searchButton;
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action action = ViewLogPackage.Action.SEARCH;
    searchButton.setOnClickListener(new SearchButtonClickListener(this));
    // The close button starts hidden. The text watcher and close listener are built with this view
    // and receive closeButton through it.
    closeButton.setVisibility(GONE);
  }

  public final void setListener(SearchListener listener) {
    this.listener = listener;
  }

  public final void setSuggestionListener(SearchSuggestionTextView.SuggestionProvider suggestionListener) {
    searchBox.setSuggestionProvider(suggestionListener);
  }

  /**
   * This replaces the icon-prefixed hint from initViews with plain text.
   */
  public final void setHint(String hint, boolean showHintWhenEmpty) {
    this.showHintWhenEmpty = showHintWhenEmpty;
    searchBox.setHint(hint);
  }

  /**
   * A repeated call cancels any running timer first, so only one rotation runs at a time.
   */
  public final void startHintRotation(String[] hintArray, boolean updateHintWithNextText,
      boolean doVerticalRoll) {
    // An empty array returns early, leaving any current rotation and hint in place.
    if (hintArray.length == 0) {
      return;
    }
    if (hintTimer != null) {
      hintTimer.cancel();
      hintTimer = null;
    }
    rotationHints = null;
    // Only two or more hints start a timer. A single hint is set directly, with blank-input
    // fallback enabled, and rotationHints stays null, so a later attach does not restart anything.
    boolean verticalRoll = hintArray.length > 1;
    if (verticalRoll) {
      HintRotationTask hintRotationTask = new HintRotationTask(this, hintArray, true);
      final Timer t = new Timer();
      // Fires immediately, then every 3 seconds. The timer is cancelled on a repeated call or
      // when this view is detached, and started again when it is attached.
      t.schedule(new HintRotationTimerTask(this, hintRotationTask), 0L, 3000L);
      hintTimer = t;
      rotationHints = hintArray;
    } else {
      setHint(hintArray[0], true);
    }
  }

  public final SearchSuggestionTextView getSearchBox() {
    return searchBox;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This restarts only a rotation that onDetachedFromWindow stopped. A live timer is left alone.
    if (rotationHints != null && hintTimer == null) {
      startHintRotation(rotationHints, true, true);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // The timer is cancelled before detaching, so its task does not keep firing for a view that is
    // off screen.
    if (hintTimer != null) {
      hintTimer.cancel();
      hintTimer = null;
    }
    super.onDetachedFromWindow();
  }
}

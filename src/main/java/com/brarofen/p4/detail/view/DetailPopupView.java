/*
 * List-based popup that shows details for an app, a video, a video album or an ebook. Each static
 * inflate method inflates the layout, whose onFinishInflate pre-builds the header card, footer
 * divider and footer label, and then starts a LoadTask subclass. The task builds a model and an
 * info object off the UI thread. Back on the UI thread it adds the header and footer views that
 * have data and binds them with matching fetchers, or dismisses the enclosing popup when neither
 * exists. The app, ebook and video paths also attach a log package to the view when their input is
 * present.
 */
package com.brarofen.p4.detail.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.button.model.AppLogModel;
import com.brarofen.p4.app.button.model.AppLogModelFactory;
import com.brarofen.p4.detail.DetailModelFactory;
import com.brarofen.p4.detail.fetcher.AppInfoFetcher;
import com.brarofen.p4.detail.fetcher.AppModelFetcher;
import com.brarofen.p4.detail.fetcher.EbookModelFetcher;
import com.brarofen.p4.detail.fetcher.InfoFetcher;
import com.brarofen.p4.detail.fetcher.ModelFetcher;
import com.brarofen.p4.detail.fetcher.VideoModelFetcher;
import com.brarofen.p4.detail.model.AppInfo;
import com.brarofen.p4.detail.model.AppModel;
import com.brarofen.p4.detail.model.DetailInfo;
import com.brarofen.p4.detail.model.DetailModel;
import com.brarofen.p4.detail.model.EbookModel;
import com.brarofen.p4.ebook.button.models.ButtonModel;
import com.brarofen.p4.ebook.button.models.ButtonModelFactory;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.popup.VideoInfo;
import com.brarofen.p4.video2.popup.VideoInfoFetcher;
import com.brarofen.p4.video2.popup.VideoModel;
import com.brarofen.p4.view.CommonPopupView;

public class DetailPopupView extends ListView implements BaseView, DetailPopupContract {

  public CardHeaderView headerView;
  public TextView footerLabel;
  public View footerDivider;

  public DetailPopupView(Context context) {
    super(context);
  }

  public DetailPopupView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static DetailPopupView inflate(ViewGroup parent) {
    return (DetailPopupView) ViewInflater.inflate(parent, R.layout.p4_detail_pop_view);
  }

  /**
   * The local app info is looked up here for logging and again in the task's constructor for the
   * model; the task is kept in loadTask.
   */
  public static DetailPopupView inflateApp(ViewGroup parent, String packageName) {
    DetailPopupView view = (DetailPopupView) ViewInflater.inflate(parent, R.layout.p4_detail_pop_view);

    view.loadTask = view.new AppLoadTask(packageName);
    view.loadTask.execute();
    PhoenixApplication.getLogger();
    LoggerV3.CardType cardType = LoggerV3.CardType.APP;

    LocalAppInfo app = AppManager.getInstance().getLocalAppInfo(packageName);
    if (app != null) {
      AppLogModel appLogModel = AppLogModelFactory.create(app);
      PhoenixApplication.getLogger().attachPackage(view, AppLogModelFactory.buildPackage(appLogModel));
    }

    return view;
  }

  /**
   * With no album given, the video task looks one up from the local event bus by video id.
   */
  public static DetailPopupView inflateVideo(ViewGroup parent, VideoMetaModel metaModel) {
    DetailPopupView view = (DetailPopupView) ViewInflater.inflate(parent, R.layout.p4_detail_pop_view);

    view.loadVideo(null, metaModel);
    return view;
  }

  public static DetailPopupView inflateVideoAlbum(ViewGroup parent, LocalVideoAlbumModel albumModel) {
    DetailPopupView view = (DetailPopupView) ViewInflater.inflate(parent, R.layout.p4_detail_pop_view);

    view.loadVideo(albumModel, albumModel.metaModel);
    return view;
  }
  
  /**
   * The ebook task starts even when ebookBaseInfo is null; only the log package is skipped then.
   */
  public static DetailPopupView inflateEbook(ViewGroup parent, EbookBaseInfo ebookBaseInfo) {
    DetailPopupView view = (DetailPopupView) ViewInflater.inflate(parent, R.layout.p4_detail_pop_view);

    view.new EbookLoadTask(ebookBaseInfo).execute();
    
    PhoenixApplication.getLogger();
    LoggerV3.CardType cardType = LoggerV3.CardType.EBOOK;
    
    if(ebookBaseInfo != null) {
      ButtonModel buttonModel = ButtonModelFactory.create(ebookBaseInfo);
      PhoenixApplication.getLogger().attachPackage(view, ButtonModelFactory.buildPackage(buttonModel));
    }

    return view;
  }

  private AppLoadTask loadTask;
  
  /**
   * Subclasses supply builders that run in the background and fetcher factories that run on the UI
   * thread; a null model drops the header card and a null info drops the footer.
   */
  private abstract class LoadTask<H extends DetailModel, F extends DetailInfo> extends AsyncTask<Void, Void, Void> {
    
    private ModelFetcher<H> modelFetcher;
    private H model;
    private InfoFetcher<F> infoFetcher;
    private F info;
    
    // load the required infos in the background thread
    @Override
    protected Void doInBackground(Void... params) {
      // Both objects are built in one background pass; the fields are read only in onPostExecute,
      // after this returns.
      model = buildModel();
      info = buildInfo();
      return null;
    }
    
    protected abstract H buildModel();

    protected abstract ModelFetcher<H> createModelFetcher();
    
    protected abstract F buildInfo();
    
    protected abstract InfoFetcher<F> createInfoFetcher();
     
    // apply the views in the UI thread
    @Override
    protected void onPostExecute(Void result) {
      boolean notShowHeader = true;
      boolean notShowFooter = true;
      if (model != null) {
        notShowHeader = false;
        // Footer parts are also added as list headers, so they sit above any adapter rows, after
        // the card.
        addHeaderView(headerView);
        modelFetcher = createModelFetcher();
        modelFetcher.bind(headerView, model);
      }
      if (info != null) {
        notShowFooter = false;
        addHeaderView(footerDivider);
        addHeaderView(footerLabel);
        infoFetcher = createInfoFetcher();
        infoFetcher.bind(DetailPopupView.this, info);
      }
      // Cases: no model and no info dismisses the popup; a model without info sets a null adapter;
      // when info is present the adapter is left as it is.
      if (notShowHeader && notShowFooter) {
        dismissPopup();
      } else if (notShowFooter) {
        setAdapter(null);
      }
    }
  }
  
  
  private final class AppLoadTask extends LoadTask<AppModel, AppInfo> {

    private final LocalAppInfo localAppInfo;
    
    /**
     * The lookup runs on the calling thread at construction; when it returns null both builders
     * yield null and the popup is dismissed.
     */
    private AppLoadTask(String packageName) {
      localAppInfo = AppManager.getInstance().getLocalAppInfo(packageName);
    }

    @Override
    protected AppModel buildModel() {
      return localAppInfo == null ? null : DetailModelFactory.createAppModel(localAppInfo);
    }

    @Override
    protected ModelFetcher<AppModel> createModelFetcher() {
      return new AppModelFetcher();
    }

    @Override
    protected AppInfo buildInfo() {
      return localAppInfo == null ? null : DetailModelFactory.createAppInfo(localAppInfo);
    }

    @Override
    protected InfoFetcher<AppInfo> createInfoFetcher() {
      return new AppInfoFetcher();
    }

  }
  
  private final class VideoLoadTask extends LoadTask<VideoModel, VideoInfo> {

    private LocalVideoAlbumModel albumModel;
    private final VideoMetaModel videoMeta;
    
    private VideoLoadTask(LocalVideoAlbumModel albumModel, VideoMetaModel metaModel) {
      this.albumModel = albumModel;
      this.videoMeta = metaModel;
    }

    @Override
    protected Void doInBackground(Void... params) {
      // Runs in the background before the builders, so buildModel and buildInfo see the resolved
      // album; an album passed by the caller is kept as is.
      if(albumModel == null && videoMeta != null) {
        albumModel = LocalEventBus.getInstance().getAlbum(videoMeta.videoId);
      }
      return super.doInBackground(params);
    }

    @Override
    protected VideoModel buildModel() {
      return videoMeta == null ? null : DetailModelFactory.createVideoModel(albumModel, videoMeta);
    }

    @Override
    protected ModelFetcher<VideoModel> createModelFetcher() {
      return new VideoModelFetcher();
    }

    @Override
    protected VideoInfo buildInfo() {
      // Movies get no footer; other types get one with the downloaded label. A null meta gives
      // neither model nor info, so the popup is dismissed.
      if (videoMeta != null && videoMeta.videoType != VideoType.MOVIE) {
        String downloadText = PhoenixApplication.getAppContext().getString(R.string.video_downloaded);
        return new VideoInfo(downloadText, albumModel, videoMeta);
      } else {
        return null;
      }
    }

    @Override
    protected InfoFetcher<VideoInfo> createInfoFetcher() {
      return new VideoInfoFetcher();
    }

  }
  
  private final class EbookLoadTask extends LoadTask<EbookModel, DetailInfo> {

    private final EbookBaseInfo ebookInfo;
    private ButtonModel buttonModel;
    
    private EbookLoadTask(EbookBaseInfo ebookInfo) {
      this.ebookInfo = ebookInfo;
    }

    @Override
    protected EbookModel buildModel() {
      // The ebook model is derived from a button model built from the ebook info, which is also
      // kept in a field.
      buttonModel = ButtonModelFactory.create(ebookInfo);
      return DetailModelFactory.createEbookModel(buttonModel);
    }

    @Override
    protected ModelFetcher<EbookModel> createModelFetcher() {
      return new EbookModelFetcher();
    }

    @Override
    protected DetailInfo buildInfo() {
      // No footer for ebooks, so onPostExecute never reaches createInfoFetcher and its null is
      // never bound.
      return null;
    }

    @Override
    protected InfoFetcher<DetailInfo> createInfoFetcher() {
      return null;
    }


  }

  /**
   * Shared by inflateVideo and inflateVideoAlbum; the log package is built from the meta model
   * alone.
   */
  private void loadVideo(LocalVideoAlbumModel albumModel, VideoMetaModel metaModel) {
    new VideoLoadTask(albumModel, metaModel).execute();
    PhoenixApplication.getLogger();
    LoggerV3.CardType cardType = LoggerV3.CardType.VIDEO;

    if (metaModel != null) {
      PhoenixApplication.getLogger().attachPackage(this, new VideoLogModel().setVideoInfo(metaModel).buildPackage());
    }
  }

  @Override
  public final TextView getFooterLabel() {
    return footerLabel;
  }

  @Override
  public final ListView getListView() {
    return this;
  }

  /**
   * Walks every ancestor up to the top and dismisses each CommonPopupView found, not just the
   * nearest one.
   */
  public final void dismissPopup() {
    ViewParent current = this;
    while ((current = current.getParent()) != null) {
      if (current instanceof CommonPopupView) {
        ((CommonPopupView) current).dismiss();
      }
    }
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    // Built once here; they join the list only when a load task finds data for them.
    headerView = (CardHeaderView) ViewInflater.inflate(this, R.layout.p4_pop_detail_card_header);
    footerLabel = (TextView) ViewInflater.inflate(this, R.layout.p4_popup_detail_footer_label);
    footerDivider = ViewInflater.inflate(this, R.layout.p4_popup_detail_footer_divider);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.POPUP_DETAIL;
  }
}

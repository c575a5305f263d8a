package com.ixvilin.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.brarofen.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * One run of the start (see Launcher): starts the target with its intent, runs the main looper,
 * follows the activities and services that the app starts, takes the steps and after each prints
 * the screen and writes its PNG. Not a test: surefire does not pick it up by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = ServiceBinding.class)
public class LauncherSession {
  private Application app;
  private Device device;
  private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<ActivityController<? extends Activity>>();
  private final Deque<Intent> activityIntents = new ArrayDeque<Intent>();
  private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
  private int startId;
  private int toastCount;
  private int screenCount;
  private File screens;

  @Test
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // A device's clock tells the time of day (Robolectric's starts in 1970), as the app's daily
    // checks (DateUtils.isToday) expect.
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    // Views animate as the frames draw them, as on a device (Robolectric's own runner drops an
    // animation without handing a removed view back, which then stays on the screen).
    ShadowView.setUseRealViewAnimations(true);
    device = new Device(app);
    screens = new File(System.getProperty("launch.screens", "target/screens"));
    screens.mkdirs();
    for (File old : screens.listFiles()) {
      if (old.getName().endsWith(".png")) {
        old.delete();
      }
    }
    System.out.println("application: " + app.getClass().getName());
    String target = System.getProperty("launch.target");
    String joined = System.getProperty("launch.args", "");
    List<String> args = joined.isEmpty() ? new ArrayList<String>() : Arrays.asList(joined.split("\n"));
    Intent intent = new Intent();
    int i = 0;
    for (; i < args.size() && args.get(i).startsWith("-"); i += 2) {
      String value = args.get(i + 1);
      switch (args.get(i)) {
        case "-a": intent.setAction(value); break;
        case "-d": intent.setData(Uri.parse(value)); break;
        case "-t": intent.setType(value); break;
        case "-c": intent.addCategory(value); break;
        case "--es": intent.putExtra(value, args.get(i + 2)); i++; break;
        case "--ei": intent.putExtra(value, Integer.parseInt(args.get(i + 2))); i++; break;
        case "--el": intent.putExtra(value, Long.parseLong(args.get(i + 2))); i++; break;
        case "--ez": intent.putExtra(value, Boolean.parseBoolean(args.get(i + 2))); i++; break;
        case "--file": device.pushFile(value); break;
        case "--package": device.installPackage(value); break;
        default: throw new IllegalArgumentException("unknown option " + args.get(i));
      }
    }
    if (target.equals("com.ixvilin.app.CleanActivity") || target.equals("com.brarofen.p4.activity.ExploreActivity")) {
      if (intent.getAction() == null) {
        intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
      }
    }
    if (!target.equals("-")) {
      intent.setComponent(new ComponentName(app, target));
    }
    // The device's home screen, which the system always has.
    ResolveInfo home = new ResolveInfo();
    home.activityInfo = new ActivityInfo();
    home.activityInfo.packageName = "com.android.launcher3";
    home.activityInfo.name = "com.android.launcher3.Launcher";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
    // The device is on Wi-Fi, as a user's device is (Robolectric's default is mobile data).
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    StandInServer.start();
    initNativeGraphics();
    String step = "start " + target;
    try {
      start(intent);
      report(step);
      for (; i < args.size(); i++) {
        step = args.get(i);
        step(step);
        report(step);
      }
    } catch (Throwable crash) {
      System.out.println("CRASH in \"" + step + "\":");
      crash.printStackTrace(System.out);
      report(step + " (crashed)");
      throw crash;
    } finally {
      device.close();
    }
  }

  /**
   * Robolectric's native graphics fill their table of java.nio classes on the first decode, with no
   * guard: two threads of an image loader decoding at once for the first time abort the JVM
   * ("JniConstants: Class not found: java/nio/LongBuffer"). One decode here, before the app runs,
   * fills it.
   */
  private static void initNativeGraphics() throws Exception {
    File file = File.createTempFile("launcher", ".png");
    FileOutputStream out = new FileOutputStream(file);
    try {
      Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    } finally {
      out.close();
    }
    BitmapFactory.decodeFile(file.getPath());
    file.delete();
  }

  /** Starts an activity, service, receiver or provider, as the system would for this intent. */
  private void start(Intent intent) throws Exception {
    if (intent.getComponent() == null && device.answers(intent)) {
      return;
    }
    if (intent.getComponent() == null) {
      ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
      if (info == null) {
        System.out.println("(no activity of the app handles " + intent + ": another app would)");
        return;
      }
      ActivityInfo activity = info.activityInfo;
      intent.setComponent(new ComponentName(activity.packageName, activity.name));
    }
    Class<?> type;
    try {
      type = Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      System.out.println("(" + intent.getComponent().getClassName() + " is not in the build: not started)");
      return;
    }
    // One process a run: a component that the manifest puts in another process starts there.
    String process = processOf(intent.getComponent());
    if (!process.equals(System.getProperty("launch.process", app.getPackageName()))) {
      System.out.println("(" + intent.getComponent().getClassName() + " runs in process " + process
          + ": not in this run)");
      return;
    }
    if (Activity.class.isAssignableFrom(type)) {
      if (!activities.isEmpty()) {
        activities.peek().pause();
      }
      ActivityController<? extends Activity> controller =
          Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
      // The window on top has the input focus, as on a device.
      if (!activities.isEmpty()) {
        activities.peek().windowFocusChanged(false).stop();
      }
      controller.windowFocusChanged(true);
      activities.push(controller);
      activityIntents.push(intent);
    } else if (Service.class.isAssignableFrom(type)) {
      service(type, intent).withIntent(intent).startCommand(0, ++startId);
    } else if (BroadcastReceiver.class.isAssignableFrom(type)) {
      ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, intent);
    } else if (ContentProvider.class.isAssignableFrom(type)) {
      ContentProvider provider = Robolectric.setupContentProvider(type.asSubclass(ContentProvider.class));
      if (intent.getData() != null) {
        printRows(provider.query(intent.getData(), null, null, null, null));
      }
    } else {
      throw new IllegalArgumentException(type.getName() + " is no component");
    }
    settle();
  }

  /** The running service of this class, created first if it is not running yet. */
  private ServiceController<? extends Service> service(Class<?> type, Intent intent) {
    ServiceController<? extends Service> controller = services.get(type.getName());
    if (controller == null) {
      controller = Robolectric.buildService(type.asSubclass(Service.class), intent).create();
      services.put(type.getName(), controller);
    }
    return controller;
  }

  /** Binds a declared service as the device does: the connection gets the service's onBind binder. */
  private void bind(Intent intent, ServiceConnection connection) throws Exception {
    ServiceInfo info = app.getPackageManager().resolveService(intent, 0).serviceInfo;
    ComponentName component = new ComponentName(info.packageName, info.name);
    IBinder binder = service(Class.forName(info.name), intent).get().onBind(intent);
    System.out.println("(service bound: " + info.name + ")");
    connection.onServiceConnected(component, binder);
  }

  /** The process that the manifest declares for a component: the package's own by default. */
  private String processOf(ComponentName component) {
    PackageManager packages = app.getPackageManager();
    for (int kind = 0; kind < 4; kind++) {
      try {
        return (kind == 0 ? packages.getActivityInfo(component, 0)
            : kind == 1 ? packages.getServiceInfo(component, 0)
            : kind == 2 ? packages.getReceiverInfo(component, 0)
            : packages.getProviderInfo(component, 0)).processName;
      } catch (PackageManager.NameNotFoundException notOfThisKind) {
        // look among the next kind of components
      }
    }
    return app.getPackageName();
  }

  private void step(String step) throws Exception {
    int colon = step.indexOf(':');
    String verb = colon < 0 ? step : step.substring(0, colon);
    String value = colon < 0 ? "" : step.substring(colon + 1);
    switch (verb) {
      case "click":
        click(find(value));
        break;
      case "type": {
        int equals = value.indexOf('=');
        View view = find(value.substring(0, equals));
        view.requestFocus();
        // {sms-code} is typed as the code of the last text received, read off the phone.
        ((TextView) view).setText(value.substring(equals + 1).replace("{sms-code}",
            value.contains("{sms-code}") ? device.lastTextedCode() : ""));
        break;
      }
      case "back": {
        // The back key goes to the window on top, as on a device: a focusable popup window, else
        // the dialog, else the activity (whose window first closes an open action mode).
        PopupWindow popup = showingPopup();
        Dialog dialog = showingDialog();
        View window = popup != null && popup.isFocusable() ? popup.getContentView().getRootView()
            : dialog != null ? dialog.getWindow().getDecorView()
            : activities.isEmpty() ? null : activities.peek().get().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action = KeyEvent.ACTION_DOWN; window != null && action <= KeyEvent.ACTION_UP; action++) {
          window.dispatchKeyEvent(new KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0));
        }
        break;
      }
      case "menu":
        chooseMenuItem(value);
        break;
      case "broadcast":
        app.sendBroadcast(new Intent(value));
        break;
      case "wait":
        for (long waited = 0, total = Long.parseLong(value); waited < total; waited += 50) {
          Thread.sleep(50);
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
          // What the app asked of the system meanwhile (from any thread) is answered at once.
          settle();
          drawFrame();
        }
        break;
      default:
        throw new IllegalArgumentException("unknown step " + step);
    }
    settle();
  }

  /** Runs the main looper until the app has nothing more to start or finish. */
  private void settle() throws Exception {
    for (int round = 0; round < 20; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      boolean changed = false;
      Intent next;
      List<Intent> permissionRequests = new ArrayList<Intent>();
      while ((next = shadowOf(app).getNextStartedActivity()) != null) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
          permissionRequests.add(next);
        } else {
          start(next);
        }
        changed = true;
      }
      while ((next = shadowOf(app).getNextStartedService()) != null) {
        start(next);
        changed = true;
      }
      Object[] bind;
      while ((bind = ServiceBinding.pending.poll()) != null) {
        bind((Intent) bind[0], (ServiceConnection) bind[1]);
        changed = true;
      }
      // A device runs a started service at once; a person answers a permission request later.
      for (Intent request : permissionRequests) {
        grantPermissions(request);
      }
      while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
        ActivityController<? extends Activity> finished = activities.pop();
        Intent startIntent = activityIntents.pop();
        finished.pause().stop().destroy();
        if (!activities.isEmpty()) {
          Activity previous = activities.peek().get();
          try {
            shadowOf(previous).receiveResult(startIntent, shadowOf(finished.get()).getResultCode(),
                shadowOf(finished.get()).getResultIntent());
          } catch (RuntimeException notForResult) {
            // The finished activity was not started for a result.
          }
          activities.peek().restart().resume().windowFocusChanged(true);
        }
        changed = true;
      }
      if (!changed) {
        return;
      }
    }
  }

  /** Answers a runtime permission request as the user who allows it does. */
  private void grantPermissions(Intent request) {
    String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    shadowOf(app).grantPermissions(names);
    System.out.println("(permissions granted: " + Arrays.toString(names) + ")");
    Activity activity = activities.peek().get();
    ShadowActivity.IntentForResult forResult;
    while ((forResult = shadowOf(activity).getNextStartedActivityForResult()) != null) {
      if (forResult.intent == request) {
        activity.onRequestPermissionsResult(forResult.requestCode, names, new int[names.length]);
        return;
      }
    }
  }

  private Dialog showingDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  /** The latest popup window while it shows over the activity on top. */
  private PopupWindow showingPopup() {
    PopupWindow popup = shadowOf(app).getLatestPopupWindow();
    return popup != null && popup.isShowing() && !activities.isEmpty()
        && popup.getContentView().getApplicationWindowToken()
            == activities.peek().get().getWindow().getDecorView().getApplicationWindowToken() ? popup : null;
  }

  /**
   * A view whose id name, text or content description is the key, in a popup window first, then in
   * the dialog or else the activity; one on the screen first, then a shown one. Where none is, the
   * lists scroll down page by page until one shows up; the view found is scrolled into sight, as a
   * finger would.
   */
  private View find(String key) {
    List<View> roots = new ArrayList<View>();
    PopupWindow popup = showingPopup();
    if (popup != null) {
      roots.add(popup.getContentView().getRootView());
    }
    Dialog dialog = showingDialog();
    if (dialog != null || !activities.isEmpty()) {
      roots.add((dialog != null ? dialog.getWindow() : activities.peek().get().getWindow()).getDecorView());
    }
    List<View> found = new ArrayList<View>();
    for (View root : roots) {
      collect(root, key, found);
      for (int page = 0; found.isEmpty() && page < 100 && scrollDown(root); page++) {
        collect(root, key, found);
      }
      if (!found.isEmpty()) {
        break;
      }
    }
    if (found.isEmpty()) {
      throw new IllegalArgumentException("no view \"" + key + "\" on the screen");
    }
    View view = shown(found, true);
    view = view != null ? view : shown(found, false);
    view = view != null ? view : found.get(0);
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    return view;
  }

  /** The first view that is shown, and on the screen if asked. */
  private static View shown(List<View> views, boolean onScreen) {
    for (View view : views) {
      if (view.isShown() && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
        return view;
      }
    }
    return null;
  }

  /** Scrolls the first shown list that can go further down by most of its height; false if none. */
  private boolean scrollDown(View view) {
    if (view instanceof AbsListView && view.isShown() && view.canScrollVertically(1)) {
      ((AbsListView) view).scrollListBy(view.getHeight() * 3 / 4);
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (scrollDown(((ViewGroup) view).getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }

  private void collect(View view, String key, List<View> found) {
    if (key.equals(idName(view))
        || (view instanceof TextView && key.equals(String.valueOf(((TextView) view).getText())))
        || key.equals(String.valueOf(view.getContentDescription()))) {
      found.add(view);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), key, found);
      }
    }
  }

  /**
   * Clicks the nearest clickable view, or the list item, that holds the view; a disabled one takes
   * the tap and does nothing.
   */
  private void click(View target) {
    for (View view = target; view != null; ) {
      if (view.isClickable()) {
        if (!view.isEnabled()) {
          System.out.println("(disabled: the tap does nothing)");
        } else {
          view.performClick();
        }
        return;
      }
      if (view.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        if (!list.isEnabled() || list.getAdapter() instanceof ListAdapter
            && !((ListAdapter) list.getAdapter()).isEnabled(position)) {
          System.out.println("(disabled: the tap does nothing)");
        } else {
          list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        return;
      }
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    target.performClick();
  }

  /**
   * Builds the options menu as the window does, and selects the item with this title or id; an item
   * of a submenu is reached as a finger does, through the submenu's own item first.
   */
  private void chooseMenuItem(String key) {
    final Activity activity = activities.peek().get();
    MenuBuilder menu = new MenuBuilder(activity);
    menu.setCallback(new MenuBuilder.Callback() {
      @Override
      public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
      }

      @Override
      public void onMenuModeChange(MenuBuilder menu) {
      }
    });
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
    List<String> titles = new ArrayList<String>();
    List<MenuItem> path = pathTo(menu, key, titles);
    if (path != null) {
      for (MenuItem item : path) {
        menu.performItemAction(item, 0);
      }
      return;
    }
    if (key.equals("home")) {
      // the action bar's up button, which comes to the activity as the menu's home item
      activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
      return;
    }
    throw new IllegalArgumentException("no menu item \"" + key + "\"; the menu has " + titles);
  }

  /** The items that lead to the item with this title or id in the menu or its submenus, or null. */
  private List<MenuItem> pathTo(Menu menu, String key, List<String> titles) {
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      titles.add(String.valueOf(item.getTitle()));
      List<MenuItem> path = key.equals(String.valueOf(item.getTitle())) || key.equals(resourceName(item.getItemId()))
          ? new ArrayList<MenuItem>() : item.hasSubMenu() ? pathTo(item.getSubMenu(), key, titles) : null;
      if (path != null) {
        path.add(0, item);
        return path;
      }
    }
    return null;
  }

  private void report(String step) throws Exception {
    System.out.println("== " + step);
    Bitmap screen = drawFrame();
    Activity activity = activities.isEmpty() ? null : activities.peek().get();
    System.out.println("activity: " + (activity == null ? "(none)" : activity.getClass().getName()));
    if (activity != null) {
      printTexts(activity.getWindow().getDecorView());
    }
    if (ShadowToast.shownToastCount() > toastCount) {
      toastCount = ShadowToast.shownToastCount();
      System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
    device.printNotifications();
    device.printTexts();
    Dialog dialog = showingDialog();
    if (dialog != null) {
      System.out.println("dialog: " + dialog.getClass().getName());
      printTexts(dialog.getWindow().getDecorView());
    }
    PopupWindow popup = showingPopup();
    if (popup != null) {
      System.out.println("popup: " + popup.getClass().getName());
      printTexts(popup.getContentView());
    }
    if (screen != null) {
      File file = new File(screens, String.format("%02d-%s.png", screenCount++,
          step.replaceAll("[^A-Za-z0-9_.-]+", "_")));
      try (FileOutputStream out = new FileOutputStream(file)) {
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screen: " + file.getPath());
    }
  }

  /**
   * Draws the screen as the display would now: the activity's window with any dialog and popup
   * window over it, each laid out first if a layout is pending. Drawing also starts and moves on the
   * views' animations.
   */
  private Bitmap drawFrame() {
    View decor = activities.isEmpty() ? null : activities.peek().get().getWindow().getDecorView();
    if (decor == null || decor.getWidth() == 0 || decor.getHeight() == 0) {
      return null;
    }
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    layOut(decor);
    decor.draw(canvas);
    Dialog dialog = showingDialog();
    if (dialog != null) {
      View dialogDecor = dialog.getWindow().getDecorView();
      layOut(dialogDecor);
      canvas.drawColor(0x99000000);
      canvas.save();
      canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f,
          (decor.getHeight() - dialogDecor.getHeight()) / 2f);
      dialogDecor.draw(canvas);
      canvas.restore();
    }
    PopupWindow popup = showingPopup();
    if (popup != null) {
      View popupDecor = popup.getContentView().getRootView();
      layOut(popupDecor);
      WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupDecor.getLayoutParams();
      canvas.translate(params.x, params.y);
      popupDecor.draw(canvas);
    }
    return bitmap;
  }

  private void layOut(View decor) {
    // The window's drawing time is the frame's time: the views' animations move on with the clock.
    Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
    if (attachInfo != null) {
      ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
    }
    if (decor.isLayoutRequested() && decor.getWidth() > 0) {
      decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
      decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
    }
  }

  private void printTexts(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      String id = idName(view);
      System.out.println("  " + (id == null ? "" : "[" + id + "] ") + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }

  private void printRows(Cursor cursor) {
    if (cursor == null) {
      System.out.println("rows: (null cursor)");
      return;
    }
    System.out.println("rows: " + cursor.getCount() + " " + Arrays.toString(cursor.getColumnNames()));
    while (cursor.moveToNext() && cursor.getPosition() < 20) {
      List<String> row = new ArrayList<String>();
      for (int i = 0; i < cursor.getColumnCount(); i++) {
        row.add(cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "(blob)" : cursor.getString(i));
      }
      System.out.println("  " + row);
    }
    cursor.close();
  }

  private String idName(View view) {
    return view.getId() == View.NO_ID ? null : resourceName(view.getId());
  }

  private String resourceName(int id) {
    try {
      return app.getResources().getResourceEntryName(id);
    } catch (RuntimeException e) {
      return null;
    }
  }
}

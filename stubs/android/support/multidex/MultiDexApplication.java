// Stand-in for the multidex library's MultiDexApplication (android.support.multidex), which no
// registry serves: the classes all load from one class path here, so there is no secondary dex
// to install and it is a plain Application.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}

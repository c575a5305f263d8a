package com.ixvilin.launch;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: does what Android's launcher and "am" do. Usage (see README):
 *   cleaner|store|COMPONENT|- [-a ACTION] [-d URI] [-t TYPE] [-c CATEGORY] [--es|--ei|--el|--ez KEY VALUE]...
 *       [click:ID|TEXT] [type:ID=TEXT] [back] [menu:ID|TITLE] [broadcast:ACTION] [wait:MS]...
 * It runs the program under Robolectric in a child JVM, so that System.loadLibrary finds the native
 * stand-ins on java.library.path, and LauncherSession takes the steps.
 */
public class Launcher {
  static final String CLEANER_APPLICATION = "com.ixvilin.app.IxviLinApplication";
  static final String STORE_APPLICATION = "com.brarofen.p4.ApplicationProxy";

  public static void main(String[] args) throws Exception {
    if (args.length == 0) {
      System.out.println("usage: cleaner|store|COMPONENT|- [intent options] [steps]  (see README.md, \"The start\")");
      System.exit(2);
    }
    if (System.getProperty("launch.args") == null) {
      System.exit(runChild(args));
    }
    Result result = new JUnitCore().run(Request.method(LauncherSession.class, "run"));
    for (Failure failure : result.getFailures()) {
      System.out.println("FAILED: " + failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Resolves the target and its Application here, then runs this class again in a child JVM. */
  static int runChild(String[] args) throws Exception {
    String buildDir = System.getProperty("buildDir", "target");
    List<String> rest = new ArrayList<String>();
    for (int i = 1; i < args.length; i++) {
      rest.add(args[i]);
    }
    String target = args[0];
    String application;
    if (target.equals("cleaner")) {
      target = "com.ixvilin.app.CleanActivity";
      application = CLEANER_APPLICATION;
    } else {
      if (target.equals("store")) {
        target = "com.brarofen.p4.activity.ExploreActivity";
      } else if (!target.startsWith("-")) {
        target = declaredName(target);
      }
      application = target.startsWith("com.ixvilin.") ? CLEANER_APPLICATION : STORE_APPLICATION;
    }
    // Robolectric's package config: the Application that LauncherSession runs under.
    File config = new File(buildDir, "launch");
    File properties = new File(config, "com/ixvilin/launch/robolectric.properties");
    properties.getParentFile().mkdirs();
    // A component declared in a process of its own starts in that process, as on a device.
    String process = target.startsWith("-") ? null : declaredProcess(target);
    Files.write(properties.toPath(), ("application=" + application + "\n"
        + (process == null ? "" : "shadows=" + ShadowLaunchedProcess.class.getName() + "\n"))
        .getBytes(StandardCharsets.UTF_8));
    StringBuilder classPath = new StringBuilder(config.getPath());
    for (URL url : ((URLClassLoader) Thread.currentThread().getContextClassLoader()).getURLs()) {
      classPath.append(File.pathSeparator).append(new File(url.toURI()).getPath());
    }
    List<String> command = new ArrayList<String>();
    command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    // BitmapFactory.decodeFile closes its stream through Robolectric, which moves FileDescriptor.fd.
    command.add("--add-opens=java.base/java.io=ALL-UNNAMED");
    command.add("-Djava.library.path=" + new File(buildDir, "native").getAbsolutePath());
    command.add("-Drobolectric.usePreinstrumentedJars=false");
    command.add("-Dlaunch.screens=" + new File(buildDir, "screens").getPath());
    command.add("-Dlaunch.target=" + target);
    if (process != null) {
      System.out.println("(process: " + process + ")");
      command.add("-Dlaunch.process=" + process);
    }
    command.add("-Dlaunch.args=" + String.join("\n", rest));
    command.add("-cp");
    command.add(classPath.toString());
    command.add(Launcher.class.getName());
    command.add(target);
    return new ProcessBuilder(command).inheritIO().start().waitFor();
  }

  /** The process that the manifest declares for a component (android:process), or null. */
  static String declaredProcess(String component) throws Exception {
    String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()),
        StandardCharsets.UTF_8);
    Matcher matcher = Pattern.compile("<(?:activity|service|receiver|provider)\\s+android:name=\""
        + Pattern.quote(component) + "\"[^>]*?android:process=\"([^\"]+)\"").matcher(manifest);
    if (!matcher.find()) {
      return null;
    }
    // ":name" is a process private to the app: the package's name comes first.
    Matcher packageName = Pattern.compile("<manifest[^>]*?package=\"([^\"]+)\"").matcher(manifest);
    return matcher.group(1).startsWith(":") && packageName.find()
        ? packageName.group(1) + matcher.group(1) : matcher.group(1);
  }

  /** A name without a package is looked up among the manifest's components. */
  static String declaredName(String name) throws Exception {
    String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()),
        StandardCharsets.UTF_8);
    Matcher matcher = Pattern.compile("<(activity|service|receiver|provider)\\s+android:name=\"([^\"]+)\"")
        .matcher(manifest);
    while (matcher.find()) {
      String declared = matcher.group(2);
      if (declared.equals(name) || declared.endsWith("." + name)) {
        return declared;
      }
    }
    System.out.println("(" + name + " is not declared in AndroidManifest.xml)");
    return name;
  }
}

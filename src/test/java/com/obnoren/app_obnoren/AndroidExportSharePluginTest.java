/*
 * Drives the AndroidExportShare plugin's share method through the activity's call entry point and
 * then reads the activity Robolectric recorded as started. A CSV outside the provider paths must
 * be rejected with an IllegalArgumentException and start nothing. A CSV in the cache dir must
 * resolve and open a chooser around a send intent that carries the content URI, the CSV type, the
 * subject, clip data and a read grant. A missing uri, or one that is not a file URI, must be
 * rejected before anything starts.
 */
package com.obnoren.app_obnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AndroidExportSharePluginTest {
  /**
   * JUnit builds a new instance for each test method, so each test gets its own freshly created
   * MainActivity.
   */
  private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

  /**
   * The assertions read the returned call right away, so these tests expect the plugin to resolve
   * or reject before call returns.
   */
  private PluginCall share(String uri) throws Exception {
    JSObject values = new JSObject();
    values.put("uri", uri);
    values.put("title", "Trips");
    return activity.call("AndroidExportShare", "share", values);
  }

  /**
   * Uri.fromFile gives a file-scheme URI. The CSV's content is never asserted.
   */
  private String fileUri(File dir) throws Exception {
    File csv = new File(dir, "trips.csv");
    Files.writeString(csv.toPath(), "date,km\n2026-12-01,42\n");
    return Uri.fromFile(csv).toString();
  }

  // FileProvider keeps its configured paths in a static cache, so every call through it stays in
  // this one test, where the app's data directory does not change.
  @Test
  public void sharesOnlyCsvInsideProviderPaths() throws Exception {
    // A JVM temp directory lies outside the app's cache dir, so the file is outside the provider's
    // paths.
    PluginCall outside = share(fileUri(Files.createTempDirectory("outside").toFile()));
    assertEquals("Unable to share export file", outside.getErrorMessage());
    assertTrue(outside.getError() instanceof IllegalArgumentException);
    // getNextStartedActivity also takes the entry off the queue, so the chooser read later can
    // only come from the second share.
    assertNull(shadowOf(activity).getNextStartedActivity());

    PluginCall call = share(fileUri(activity.getCacheDir()));

    assertEquals("{}", call.getResolved().toString());
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    // The authority is the package name plus ".fileprovider", "cache" is the path name mapped to
    // the cache dir, and the file name follows it.
    assertEquals("content://com.obnoren.app_obnoren.fileprovider/cache/trips.csv", stream.toString());
    assertEquals("text/csv", send.getType());
    assertEquals("Trips", send.getStringExtra(Intent.EXTRA_SUBJECT));
    // The clip data carries the same URI, so the read grant below reaches the receiving app for
    // it.
    assertEquals(stream, send.getClipData().getItemAt(0).getUri());
    assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }

  @Test
  public void rejectsMissingOrNonFileUri() throws Exception {
    // An empty JSObject has no uri, so getString returns null.
    assertEquals("A file URI is required",
        activity.call("AndroidExportShare", "share", new JSObject()).getErrorMessage());
    // A content-scheme URI gets the same message as a missing one.
    assertEquals("A file URI is required", share("content://x").getErrorMessage());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}

/*
 * Starts the app with Robolectric as its Android host (not a test; surefire runs it only when
 * named with -Dtest=AppLauncher). It launches MainActivity, prints the bridge's plugins and the
 * app's log, then plays the web layer's and Firebase's part for each event in -Dapp, events split
 * by ";" and values by ",":
 *   share csv=trips.csv,title=Trips,dialogTitle=Save   writes the CSV in the cache dir, shares it
 *   share uri=content://x
 *   token abc123
 *   message screen=off,app=back,notification=Hi,id=m1,from=sender,type=speed_alert,title=..,body=..
 *   deleted
 * As the host, it grants POST_NOTIFICATIONS, as a user who allowed notifications would.
 */
package com.obnoren.app_obnoren;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  /**
   * The activity and service run in this same Application, so permission grants and shadow
   * settings made through it apply to them.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications =
      (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  /**
   * Ids of notifications already printed. Active notifications pile up across events, and Set.add
   * returns false for an id already seen, so each event prints only the ones that are new.
   */
  private final Set<Integer> printed = new HashSet<>();

  @Test
  public void start() throws Exception {
    // Sends android.util.Log output to stdout, which is how the app's log gets printed.
    ShadowLog.stream = System.out;
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    System.out.println("bridge plugins: " + activity.getPlugins());
    // One service instance, created once, handles every event.
    ObnorenFirebaseMessagingService service =
        Robolectric.setupService(ObnorenFirebaseMessagingService.class);

    // With no -Dapp the default "" gives one empty event. Its name is empty, so the switch prints
    // nothing and only the plugin list is shown.
    for (String event : System.getProperty("app", "").split(";")) {
      // Splits only at the first space, so "message screen=off,id=m1" gives the name "message" and
      // the rest "screen=off,id=m1".
      String[] parts = event.trim().split(" ", 2);
      String rest = parts.length > 1 ? parts[1].trim() : "";
      Map<String, String> values = new LinkedHashMap<>();
      // A pair with no "=" or with "=" first (equals is 0 or -1) is dropped. "token abc123"
      // therefore gives no values and uses rest as is. A value keeps everything after the first
      // "=" but can never hold a comma.
      for (String pair : rest.split(",")) {
        int equals = pair.indexOf('=');
        if (equals > 0) values.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
      }
      System.out.println("> " + event.trim());
      switch (parts[0]) {
        case "share": share(activity, values); break;
        // The whole rest after the name is the token, even if it has spaces.
        case "token": service.onNewToken(rest); break;
        case "message": message(service, values); break;
        case "deleted": service.onDeletedMessages(); break;
        default: if (!parts[0].isEmpty()) System.out.println("unknown event " + parts[0]);
      }
      // Runs after every event, so notifications posted by a message or token event are printed
      // right after it.
      printNotifications();
    }
  }

  /**
   * csv is removed from values so it is not forwarded. Every other pair, such as title,
   * dialogTitle or uri, goes to the plugin as a string.
   */
  private void share(MainActivity activity, Map<String, String> values) throws Exception {
    String csv = values.remove("csv");
    if (csv != null) {
      File file = new File(activity.getCacheDir(), csv);
      // The cache dir is a provider path, so a csv event shares successfully, while a uri event
      // can point anywhere.
      Files.writeString(file.toPath(), "date,km\n2026-12-01,42\n");
      values.put("uri", Uri.fromFile(file).toString());
    }
    JSObject data = new JSObject();
    for (Map.Entry<String, String> value : values.entrySet()) data.put(value.getKey(), value.getValue());
    PluginCall call = activity.call("AndroidExportShare", "share", data);
    // A call that neither resolved nor rejected would print rejected "null".
    System.out.println(call.getResolved() != null
        ? "resolved " + call.getResolved()
        : "rejected \"" + call.getErrorMessage() + "\"" + (call.getError() != null ? " (" + call.getError() + ")" : ""));
    // A rejected share starts nothing, so the method returns before reading intent extras.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    if (chooser == null) return;
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    System.out.println("started " + chooser.getAction() + " title=" + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)
        + " for " + send.getAction() + " type=" + send.getType()
        + " stream=" + send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class)
        + " subject=" + send.getStringExtra(Intent.EXTRA_SUBJECT)
        + " clip=" + send.getClipData().getItemAt(0).getUri()
        + " grantRead=" + ((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0));
  }

  /** Hands the message over as Firebase does: the pushed extras bundle as a RemoteMessage. */
  private void message(ObnorenFirebaseMessagingService service, Map<String, String> values) {
    // The screen stays on unless screen=off. Removing the key keeps it out of the message data.
    shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
        .setIsInteractive(!"off".equals(values.remove("screen")));
    ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
    process.processName = app.getPackageName();
    // IMPORTANCE_CACHED stands for the app in the background. The single process entry named after
    // the package replaces the whole running-process list.
    process.importance = "back".equals(values.remove("app"))
        ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));

    Bundle extras = new Bundle();
    String notification = values.remove("notification");
    if (notification != null) {
      // gcm.n.e set to "1" is how a RemoteMessage built from raw extras knows it has a
      // notification payload, and gcm.n.title is that payload's title.
      extras.putString("gcm.n.e", "1");
      extras.putString("gcm.n.title", notification);
    }
    String id = values.remove("id");
    // These extras are what RemoteMessage reads for getMessageId and getFrom.
    if (id != null) extras.putString("google.message_id", id);
    String from = values.remove("from");
    if (from != null) extras.putString("from", from);
    // The pairs left over, such as type, title and body, become the message's data entries.
    for (Map.Entry<String, String> value : values.entrySet()) extras.putString(value.getKey(), value.getValue());
    service.onMessageReceived(new RemoteMessage(extras));
  }

  private void printNotifications() {
    for (StatusBarNotification posted : notifications.getActiveNotifications()) {
      if (!printed.add(posted.getId())) continue;
      Notification notification = posted.getNotification();
      // The shadow returns the Intent the PendingIntent was built from, which is what a tap would
      // launch.
      Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
      Map<String, String> extras = new LinkedHashMap<>();
      // Each extra is read as a string, so any non-string extra prints as null.
      for (String key : tap.getExtras().keySet()) extras.put(key, tap.getStringExtra(key));
      // The sound comes from the notification's channel, not from the notification itself.
      System.out.println("notification " + posted.getId() + " channel=" + notification.getChannelId()
          + " title=" + notification.extras.getString(Notification.EXTRA_TITLE)
          + " text=" + notification.extras.getString(Notification.EXTRA_TEXT)
          + " sound=" + notifications.getNotificationChannel(notification.getChannelId()).getSound()
          + " tap=" + tap.getComponent().getShortClassName() + " " + extras);
    }
  }
}

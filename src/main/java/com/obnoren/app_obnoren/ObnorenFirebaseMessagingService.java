/*
 * Receives Firebase Cloud Messaging events and either forwards them to the two Capacitor push
 * plugins or posts a notification itself. New tokens go to both plugins. A data-only message
 * arriving while the screen is off or the app is neither foreground nor visible becomes a local
 * notification: title and body come from several possible data keys, a channel is chosen by
 * keyword matching over the channel hint, text and sender, that channel is created with its sound,
 * and a tap reopens MainActivity carrying the data as extras. Every other message goes to the
 * plugins.
 */
package com.obnoren.app_obnoren;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.capawesome.capacitorjs.plugins.firebase.messaging.FirebaseMessagingPlugin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ObnorenFirebaseMessagingService extends FirebaseMessagingService {
  private static final String TAG = "ObnorenFCM";
  /**
   * Shared counter giving each local notification both its PendingIntent request code and its
   * notification id; the first one ever posted gets 1001. The last id is kept in preferences, so a
   * restarted process goes on from it instead of reusing ids.
   */
  private static final AtomicInteger NOTIFICATION_IDS = new AtomicInteger(1000);

  @Override
  public void onNewToken(@NonNull String token) {
    super.onNewToken(token);
    FirebaseMessagingPlugin.onNewToken(token);
    PushNotificationsPlugin.onNewToken(token);
  }

  @Override
  public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    Log.d(TAG,
            "Message received: priority=" + remoteMessage.getPriority()
                    + ", originalPriority=" + remoteMessage.getOriginalPriority()
                    + ", notificationPayload=" + (remoteMessage.getNotification() != null));

    // Messages with a notification payload, or data messages while the screen is on and the app
    // visible, skip this branch and reach the web layer through the plugins instead.
    if (remoteMessage.getNotification() == null && (!isScreenInteractive() || !isAppInForeground())) {
      showDataNotification(remoteMessage);
      return;
    }

    FirebaseMessagingPlugin.onMessageReceived(remoteMessage);
    PushNotificationsPlugin.sendRemoteMessage(remoteMessage);
  }

  @Override
  public void onDeletedMessages() {
    super.onDeletedMessages();
    Log.w(TAG, "FCM deleted pending messages; app data should be refreshed on next open");
  }

  private boolean isScreenInteractive() {
    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    return powerManager != null && powerManager.isInteractive();
  }

  private void showDataNotification(@NonNull RemoteMessage remoteMessage) {
    // On Android 13 and later posting needs the runtime permission; without it the message is only
    // logged and is not forwarded to the plugins either.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
      Log.w(TAG, "Notification blocked: POST_NOTIFICATIONS permission is not granted");
      return;
    }

    Map<String, String> data = remoteMessage.getData();
    // Keys are tried in order and blank values skipped, so data {title: " ", notification_title:
    // "Alert"} yields "Alert"; if none match, fixed default text is used.
    String title = firstNonEmpty(data, "title", "notification_title", "noti_title");
    String body = firstNonEmpty(data, "body", "notification_body", "noti_body", "message");
    if (title == null) title = "แจ้งเตือน";
    if (body == null) body = "คุณมีข้อความใหม่";

    String channelId = resolveChannelId(data, title, body, remoteMessage.getFrom());
    // On API 26 and later the channel must exist before posting to it; calling this for an
    // existing id does not change that channel's sound or importance.
    ensureChannel(channelId);

    Intent intent = new Intent(this, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Each data pair becomes a string extra so the app can read the payload when opened from the
    // tap.
    for (Map.Entry<String, String> entry : data.entrySet()) {
      intent.putExtra(entry.getKey(), entry.getValue());
    }
    if (remoteMessage.getMessageId() != null) {
      intent.putExtra("google.message_id", remoteMessage.getMessageId());
    }

    // A distinct request code keeps PendingIntents apart; with a shared code and
    // FLAG_UPDATE_CURRENT, older notifications would open with the newest extras.
    SharedPreferences preferences = getSharedPreferences(TAG, MODE_PRIVATE);
    NOTIFICATION_IDS.compareAndSet(1000, preferences.getInt("last_notification_id", 1000));
    int requestCode = NOTIFICATION_IDS.incrementAndGet();
    preferences.edit().putInt("last_notification_id", requestCode).commit();
    PendingIntent pendingIntent = PendingIntent.getActivity(
        this,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent);

    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Reusing the request code as the id makes each notification appear separately instead of
    // replacing the last.
    manager.notify(requestCode, builder.build());
    Log.d(TAG, "Data notification posted on channel " + channelId);
  }

  private void ensureChannel(@NonNull String channelId) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
    String name = "Notifications";
    String sound = null;
    if ("speed_alert".equals(channelId)) {
      name = "Speed Alert";
      sound = "pre_over_speed";
    } else if ("run4h_alert".equals(channelId)) {
      name = "4 Hours";
      sound = "sound_alert_run4h2";
    } else if ("no_driver_alert".equals(channelId)) {
      name = "No Driver Alert";
      sound = "no_driver";
    }
    NotificationChannel channel = new NotificationChannel(
            channelId,
            name,
            NotificationManager.IMPORTANCE_HIGH
    );
    channel.enableVibration(true);
    if (sound != null) {
      channel.setSound(
              Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/" + sound),
              new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
      );
    }
    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    manager.createNotificationChannel(channel);
  }

  /**
   * Joins the hint, title, body and sender in lower case, then tests keyword groups in fixed
   * order, so no-driver wins over four-hour, which wins over speed; e.g. type "SPEED_ALERT" with a
   * body containing "run4h" gives "run4h_alert". Nothing matched gives "mid_importance".
   */
  @NonNull
  private String resolveChannelId(
          @NonNull Map<String, String> data,
          @NonNull String title,
          @NonNull String body,
          String from
  ) {
    String requested = firstNonEmpty(
            data,
            "channelId",
            "android_channel_id",
            "channel_id",
            "topic",
            "notification_type",
            "type"
    );
    String joined = joinLower(requested, title, body, from);
    if (containsAny(joined, "no_driver", "nodriver", "driver_card", "ไม่แสดงตัวผู้ขับ", "ไม่รูดบัตร", "ไม่มีคนขับ")) {
      return "no_driver_alert";
    }
    if (containsAny(joined, "run4h", "run_4h", "4hrs", "4 ชั่วโมง", "continuous driving")) {
      return "run4h_alert";
    }
    if (containsAny(joined, "speed_alert", "ความเร็วเกินกำหนด")) {
      return "speed_alert";
    }
    return "mid_importance";
  }

  /**
   * Checks only the process whose name equals the package; foreground or visible importance counts
   * as in front, while a null list or no matching entry counts as background.
   */
  private boolean isAppInForeground() {
    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes =
            activityManager.getRunningAppProcesses();
    if (processes == null) return false;
    for (ActivityManager.RunningAppProcessInfo process : processes) {
      if (getPackageName().equals(process.processName)) {
        return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
          process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
      }
    }
    return false;
  }

  /**
   * Returns the value untrimmed even though blankness is judged after trimming; null when no key
   * has text.
   */
  private static String firstNonEmpty(@NonNull Map<String, String> data, String... keys) {
    for (String key : keys) {
      String value = data.get(key);
      if (value != null && !value.trim().isEmpty()) return value;
    }
    return null;
  }

  private static boolean containsAny(@NonNull String value, String... needles) {
    for (String needle : needles) {
      if (value.contains(needle)) return true;
    }
    return false;
  }

  /**
   * Null values are skipped and each kept one gets a leading space, so all-null input gives an
   * empty string; lowercasing uses the default locale.
   */
  @NonNull
  private static String joinLower(String... values) {
    StringBuilder builder = new StringBuilder();
    for (String value : values) {
      if (value != null) {
        builder.append(' ').append(value.toLowerCase());
      }
    }
    return builder.toString();
  }
}

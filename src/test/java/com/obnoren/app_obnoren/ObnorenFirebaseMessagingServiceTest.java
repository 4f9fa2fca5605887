/*
 * Calls the messaging service's callbacks directly after setting screen state, app importance and
 * notification permission through Robolectric shadows. It then checks what reached
 * NotificationManager and what was added to the two plugins' static RECEIVED lists. A token must
 * reach both plugins. Data-only messages with the screen off or the app in the background must
 * post a notification with a channel, its own id and a tap intent. Messages with a notification
 * payload, or arriving with the screen on and the app in front, must be forwarded and not posted.
 * Without permission nothing may happen.
 */
package com.obnoren.app_obnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin;
import com.google.firebase.messaging.RemoteMessage;

import io.capawesome.capacitorjs.plugins.firebase.messaging.FirebaseMessagingPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ObnorenFirebaseMessagingServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications =
      (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  /**
   * buildService().create() runs the service's onCreate, and each test gets its own instance.
   */
  private final ObnorenFirebaseMessagingService service =
      Robolectric.buildService(ObnorenFirebaseMessagingService.class).create().get();

  @Before
  public void grantPermission() {
    // The RECEIVED lists are static and outlive a test, so they are emptied before each one.
    FirebaseMessagingPlugin.RECEIVED.clear();
    PushNotificationsPlugin.RECEIVED.clear();
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
  }

  private static RemoteMessage data(String id, String... pairs) {
    // pairs alternate key and value, so ("type", "speed_alert", "body", "x") adds two data
    // entries. An odd count throws ArrayIndexOutOfBoundsException.
    RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(id);
    for (int i = 0; i < pairs.length; i += 2) builder.addData(pairs[i], pairs[i + 1]);
    return builder.build();
  }

  private void screenOn(boolean on) {
    // Interactive is how the shadow expresses that the screen is on.
    shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
  }

  private void appInFront(boolean front) {
    ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
    process.processName = app.getPackageName();
    // CACHED importance stands for an app in the background.
    process.importance = front
        ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
  }

  private StatusBarNotification[] posted() {
    return notifications.getActiveNotifications();
  }

  private static Intent tap(StatusBarNotification posted) {
    return shadowOf(posted.getNotification().contentIntent).getSavedIntent();
  }

  @Test
  public void newTokenReachesBothPlugins() {
    // Each plugin records the same token under its own event name.
    service.onNewToken("abc123");
    assertEquals(List.of("tokenReceived abc123"), FirebaseMessagingPlugin.RECEIVED);
    assertEquals(List.of("registration abc123"), PushNotificationsPlugin.RECEIVED);
  }

  @Test
  public void dataMessageWithScreenOffPostsNotification() {
    // The app state is left at its default, and the screen being off is enough for the message to
    // be posted and not forwarded, so both lists stay empty.
    screenOn(false);
    service.onMessageReceived(data("m1", "type", "speed_alert", "title", "Speed", "body", "Over 90 km/h"));

    StatusBarNotification posted = posted()[0];
    Notification notification = posted.getNotification();
    assertEquals("speed_alert", notification.getChannelId());
    // The type value names the channel, and that channel's sound is a raw resource of the app.
    assertEquals("android.resource://com.obnoren.app_obnoren/raw/pre_over_speed",
        notifications.getNotificationChannel("speed_alert").getSound().toString());
    assertEquals("Speed", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Over 90 km/h", notification.extras.getString(Notification.EXTRA_TEXT));
    Intent tap = tap(posted);
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    assertEquals("speed_alert", tap.getStringExtra("type"));
    // The tap intent carries each data entry and the message id as string extras.
    assertEquals("m1", tap.getStringExtra("google.message_id"));
    assertTrue(FirebaseMessagingPlugin.RECEIVED.isEmpty());
    assertTrue(PushNotificationsPlugin.RECEIVED.isEmpty());
  }

  @Test
  public void deletedMessagesLogWarning() {
    service.onDeletedMessages();
    // ShadowLog keeps logs per tag, and the first entry under "ObnorenFCM" must be a warning.
    assertEquals(Log.WARN, ShadowLog.getLogsForTag("ObnorenFCM").get(0).type);
  }

  // Screen on with the app in the background still posts; each notification gets its own id and
  // keeps its own extras, also after the process restarts.
  @Test
  public void titleAndBodySkipBlankKeysElseDefaults() throws Exception {
    // The service's static id counter is set by reflection so that the later reset can stand in
    // for a process restart with the counter back at the same value.
    Field ids = ObnorenFirebaseMessagingService.class.getDeclaredField("NOTIFICATION_IDS");
    ids.setAccessible(true);
    ((AtomicInteger) ids.get(null)).set(1000);
    appInFront(false);
    // A blank title is skipped in favour of notification_title, and message supplies the body. m2
    // has only an empty body, so it gets both defaults.
    service.onMessageReceived(data("m1", "title", " ", "notification_title", "Alert", "message", "Hello"));
    service.onMessageReceived(data("m2", "body", ""));

    StatusBarNotification[] both = posted();
    // getActiveNotifications promises no order, so sorting by id tells which notification came
    // from m1.
    Arrays.sort(both, Comparator.comparingInt(StatusBarNotification::getId));
    StatusBarNotification first = both[0];
    StatusBarNotification second = both[1];
    assertEquals(first.getId() + 1, second.getId());
    assertEquals("Alert", first.getNotification().extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Hello", first.getNotification().extras.getString(Notification.EXTRA_TEXT));
    // The second notification must use the default title and body.
    assertEquals("แจ้งเตือน", second.getNotification().extras.getString(Notification.EXTRA_TITLE));
    assertEquals("คุณมีข้อความใหม่", second.getNotification().extras.getString(Notification.EXTRA_TEXT));
    assertEquals("m1", tap(first).getStringExtra("google.message_id"));
    // Each tap intent must keep its own message id, not one shared across notifications.
    assertEquals("m2", tap(second).getStringExtra("google.message_id"));

    ((AtomicInteger) ids.get(null)).set(1000);
    service.onMessageReceived(data("m3"));
    // After the counter reset, m3 must not replace an earlier notification: three stay posted, and
    // the first one still carries m1.
    assertEquals(3, posted().length);
    assertEquals("m1", tap(first).getStringExtra("google.message_id"));
  }

  @Test
  public void channelFollowsKeywordOrder() {
    screenOn(false);
    // The type is upper-case and the body mentions run4h. The run4h_alert channel must exist
    // afterwards with its own sound.
    service.onMessageReceived(data("m1", "type", "SPEED_ALERT", "body", "run4h reached"));
    // A plain body with no type must lead to the mid_importance channel being created.
    service.onMessageReceived(data("m2", "body", "plain"));

    assertEquals("android.resource://com.obnoren.app_obnoren/raw/sound_alert_run4h2",
        notifications.getNotificationChannel("run4h_alert").getSound().toString());
    assertTrue(notifications.getNotificationChannel("mid_importance") != null);
    assertEquals(2, posted().length);
  }

  @Test
  public void notificationPayloadOrDataInFrontGoesToBothPlugins() {
    screenOn(false);
    // The gcm.n.e and gcm.n.title extras give this message a notification payload, while type
    // becomes its data.
    Bundle withNotification = new Bundle();
    withNotification.putString("gcm.n.e", "1");
    withNotification.putString("gcm.n.title", "Hi");
    withNotification.putString("type", "speed_alert");
    service.onMessageReceived(new RemoteMessage(withNotification));
    screenOn(true);
    appInFront(true);
    service.onMessageReceived(data("m2", "type", "speed_alert"));

    // Neither message is posted. Both reach FirebaseMessagingPlugin, and the second entry in
    // PushNotificationsPlugin shows the data map as JSON.
    assertEquals(0, posted().length);
    assertEquals(2, FirebaseMessagingPlugin.RECEIVED.size());
    assertEquals("pushNotificationReceived {\"type\":\"speed_alert\"}", PushNotificationsPlugin.RECEIVED.get(1));
  }

  @Test
  public void withoutPermissionNothingIsPostedNorForwarded() {
    // This overrides the grant made in @Before for this test only.
    shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
    screenOn(false);
    service.onMessageReceived(data("m1", "type", "speed_alert"));

    // Without permission the message is neither posted nor forwarded to either plugin.
    assertEquals(0, posted().length);
    assertTrue(FirebaseMessagingPlugin.RECEIVED.isEmpty());
    assertTrue(PushNotificationsPlugin.RECEIVED.isEmpty());
  }
}

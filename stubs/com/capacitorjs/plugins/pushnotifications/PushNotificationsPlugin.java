/*
 * Stand-in for Capacitor's push-notifications plugin (not served by Maven Central). What it would
 * hand on to the web layer it logs and keeps in RECEIVED, as "event payload", for the start and
 * tests to read back.
 */
package com.capacitorjs.plugins.pushnotifications;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushNotificationsPlugin {
  public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

  public static void onNewToken(String token) {
    notifyWeb("registration " + token);
  }

  public static void sendRemoteMessage(RemoteMessage message) {
    notifyWeb("pushNotificationReceived " + new JSONObject(message.getData()));
  }

  private static void notifyWeb(String event) {
    Log.d("PushNotifications", event);
    RECEIVED.add(event);
  }
}

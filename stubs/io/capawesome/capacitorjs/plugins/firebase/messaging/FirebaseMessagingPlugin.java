/*
 * Stand-in for Capawesome's Firebase Messaging Capacitor plugin (not served by Maven Central).
 * What it would hand on to the web layer it logs and keeps in RECEIVED, as "event payload", for
 * the start and tests to read back.
 */
package io.capawesome.capacitorjs.plugins.firebase.messaging;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseMessagingPlugin {
  public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

  public static void onNewToken(String token) {
    Log.d("FirebaseMessaging", "tokenReceived " + token);
    RECEIVED.add("tokenReceived " + token);
  }

  public static void onMessageReceived(RemoteMessage message) {
    String event = "notificationReceived " + new JSONObject(message.getData());
    Log.d("FirebaseMessaging", event);
    RECEIVED.add(event);
  }
}

/*
 * Capacitor host activity that registers the export-share plugin before the bridge starts.
 */
package com.obnoren.app_obnoren;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // Must run before super.onCreate, which builds the bridge from registered plugins.
    registerPlugin(AndroidExportSharePlugin.class);
    super.onCreate(savedInstanceState);
  }
}

/* Stand-in for Capacitor's Plugin base class: a plugin knows the activity that hosts its bridge. */
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;

public class Plugin {
  Activity activity;

  public Context getContext() {
    return activity;
  }

  public Activity getActivity() {
    return activity;
  }
}

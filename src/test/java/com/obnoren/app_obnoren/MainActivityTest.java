/*
 * Checks that creating MainActivity builds the bridge with a plugin under "AndroidExportShare"
 * whose activity is that very MainActivity, which assertSame checks by identity.
 */
package com.obnoren.app_obnoren;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startBuildsBridgeWithExportSharePlugin() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    AndroidExportSharePlugin plugin =
        (AndroidExportSharePlugin) activity.getPlugins().get("AndroidExportShare");
    assertSame(activity, plugin.getActivity());
  }
}

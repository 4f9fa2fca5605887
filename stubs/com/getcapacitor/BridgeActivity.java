/*
 * Stand-in for Capacitor's BridgeActivity (Capacitor's Android core is not served by Maven Central,
 * and its real bridge needs a WebView). onCreate builds the bridge: it creates each registered
 * plugin and hands it this activity. call() is the web layer's way in: a plugin method by its
 * @CapacitorPlugin and @PluginMethod names, giving back the call as it was resolved or rejected.
 */
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BridgeActivity extends Activity {
  private final List<Class<? extends Plugin>> pluginClasses = new ArrayList<>();
  private final Map<String, Plugin> plugins = new LinkedHashMap<>();

  public void registerPlugin(Class<? extends Plugin> plugin) {
    pluginClasses.add(plugin);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    for (Class<? extends Plugin> pluginClass : pluginClasses) {
      try {
        Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
        plugin.activity = this;
        plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
      } catch (ReflectiveOperationException error) {
        throw new IllegalStateException("Unable to create plugin " + pluginClass.getName(), error);
      }
    }
  }

  /** The bridge's plugins by name. */
  public Map<String, Plugin> getPlugins() {
    return plugins;
  }

  public PluginCall call(String pluginName, String methodName, JSObject data) throws Exception {
    Plugin plugin = plugins.get(pluginName);
    PluginCall call = new PluginCall(data);
    java.lang.reflect.Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
    if (method.isAnnotationPresent(PluginMethod.class)) {
      method.invoke(plugin, call);
    } else {
      call.reject(pluginName + "." + methodName + " is not a plugin method");
    }
    return call;
  }
}

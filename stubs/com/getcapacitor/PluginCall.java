/* Stand-in for Capacitor's PluginCall: the web layer's values in, and what the plugin resolved or rejected. */
package com.getcapacitor;

public class PluginCall {
  private final JSObject data;
  private JSObject resolved;
  private String errorMessage;
  private Exception error;

  public PluginCall(JSObject data) {
    this.data = data;
  }

  public String getString(String key) {
    return getString(key, null);
  }

  public String getString(String key, String defaultValue) {
    Object value = data.opt(key);
    return value instanceof String ? (String) value : defaultValue;
  }

  public void resolve(JSObject result) {
    resolved = result;
  }

  public void reject(String message) {
    reject(message, null);
  }

  public void reject(String message, Exception exception) {
    errorMessage = message;
    error = exception;
  }

  /** What the call resolved with, or null. */
  public JSObject getResolved() {
    return resolved;
  }

  /** The rejection's message, or null. */
  public String getErrorMessage() {
    return errorMessage;
  }

  public Exception getError() {
    return error;
  }
}

/* Stand-in for Capacitor's JSObject: a JSON object passed between the web layer and a plugin. */
package com.getcapacitor;

import org.json.JSONObject;

public class JSObject extends JSONObject {}

/*
 * Exposes a Capacitor method that takes a file: URI from JavaScript, turns it into a content URI
 * through the app's FileProvider and opens a system chooser to send it as CSV; optional "title"
 * and "dialogTitle" call values override the subject and chooser title.
 */
package com.obnoren.app_obnoren;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.File;

@CapacitorPlugin(name = "AndroidExportShare")
public class AndroidExportSharePlugin extends Plugin {
    @PluginMethod
    public void share(PluginCall call) {
        String uri = call.getString("uri");
        if (uri == null || !uri.startsWith("file:")) {
            // Only file: URIs pass, because the path is read with getPath and handed to
            // FileProvider.
            call.reject("A file URI is required");
            return;
        }

        try {
            File file = new File(Uri.parse(uri).getPath());
            // Authority is the package name plus ".fileprovider"; a file outside the provider's
            // configured paths throws here and the call is rejected.
            Uri fileUri = FileProvider.getUriForFile(
                getContext(),
                getContext().getPackageName() + ".fileprovider",
                file
            );

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/csv");
            sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, call.getString("title", "ประวัติการเดินทาง"));
            // ClipData together with the read-grant flag lets the receiving app open the content
            // URI.
            sendIntent.setClipData(ClipData.newRawUri("export", fileUri));
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(
                sendIntent,
                call.getString("dialogTitle", "บันทึกหรือเปิดไฟล์ด้วย")
            );
            getActivity().startActivity(chooser);
            // Resolves once the chooser starts, not when a target is picked or sharing ends.
            call.resolve(new JSObject());
        } catch (Exception error) {
            call.reject("Unable to share export file", error);
        }
    }
}

// Stands in for AppUpdater (com.king.app.updater, not served here): start() downloads the file
// into the app's files dir on a background thread (through OkGo's "stubs.server" rewrite).
// Installing an APK is the device's part and is not rebuilt.
package com.king.app.updater;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class AppUpdater {
    private final Context context;
    private final String url;

    public AppUpdater(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void start() {
        new Thread(() -> {
            HttpUrl u = OkGo.url(url);
            List<String> segments = u.pathSegments();
            File file = new File(context.getFilesDir(), segments.get(segments.size() - 1));
            Request request = new Request.Builder().url(u).build();
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful()) {
                    Files.copy(response.body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException e) {
                Log.e("AppUpdater", "download failed: " + url, e);
            }
        }).start();
    }
}

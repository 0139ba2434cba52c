/*
 * Splash screen that waits for app configuration, then either shows a splash ad or goes straight
 * to MainAc. A Timer polls the ready flags from a background thread and posts each check to the UI
 * thread; the first check that succeeds cancels the task, so only one navigation happens.
 */
package com.elmerix.xuandong.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elmerix.xuandong.base.BaseAc;
import com.elmerix.xuandong.base.BaseApplication;
import com.elmerix.xuandong.databinding.AcSplashBinding;
import com.elmerix.xuandong.model.SplashModel;
import com.bridelix.ddsdk.ad.DdSdkSplashAd;
import com.bridelix.ddsdk.base.DdSdkHelper;

import java.util.Timer;
import java.util.TimerTask;

public class SplashAc extends BaseAc {
    public AcSplashBinding binding;
    private SplashModel model;
    /**
     * Cancelled in onDestroy so the polling thread stops if the screen closes before any check
     * succeeds.
     */
    private final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcSplashBinding.inflate(getLayoutInflater());
        model = new SplashModel(this);
        setContentView(binding.getRoot());

        // Checking starts after 500 ms and repeats every 1 ms; ticks keep running while the config
        // request or the third-party SDK init is still pending.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (BaseApplication.isFinishConfigRequest) {
                        if (BaseApplication.isAdEnable) {
                            // request ad (when third-party sdk initialization is finished)
                            // cancel() is true only once: runnables posted before it do nothing
                            if (DdSdkHelper.isInitThirdPartySDKOk && cancel()) {
                                requestAd();
                            }
                        } else if (cancel()) {
                            startActivity(new Intent(SplashAc.this, MainAc.class));
                            finish();
                        }
                    }
                });
            }
        }, 500, 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private void requestAd() {
        // show the splash ad, then open the main page when it ends or fails
        new DdSdkSplashAd().show(binding.flAd, this, new DdSdkSplashAd.CountdownCallback() {
            @Override
            public void show() {

            }

            @Override
            public void click() {

            }

            @Override
            public void finishCountdown() {
                // Both the end of the countdown and an ad error lead to MainAc, so a failed ad
                // never leaves the user on the splash screen.
                startActivity(new Intent(SplashAc.this, MainAc.class));
                finish();
            }

            @Override
            public void error(String error) {
                startActivity(new Intent(SplashAc.this, MainAc.class));
                finish();
            }
        });
    }
}

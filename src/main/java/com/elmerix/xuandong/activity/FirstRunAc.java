/*
 * Gates the first launch behind a privacy dialog: while the stored isFirstRun flag is true (its
 * default when absent) it shows PrivacyDg and waits for consent, otherwise it forwards straight to
 * SplashAc. Either path finishes this activity without a transition animation.
 */
package com.elmerix.xuandong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.elmerix.xuandong.base.BaseAc;
import com.elmerix.xuandong.databinding.AcFirstRunBinding;
import com.elmerix.xuandong.dialog.PrivacyDg;
import com.elmerix.xuandong.util.SPUtil;

public class FirstRunAc extends BaseAc {
    public AcFirstRunBinding binding;
    private PrivacyDg privacyDg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcFirstRunBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (SPUtil.getSP().getBoolean("isFirstRun", true)) {
            PrivacyDg.init(new PrivacyDg.PrivacyCallback() {
                @Override
                public void ok() {
                    // commit() writes the flag synchronously before leaving, so the next launch
                    // takes the else branch and skips the dialog.
                    SPUtil.getEditor().putBoolean("isFirstRun", false).commit();
                    startActivity(new Intent(FirstRunAc.this, SplashAc.class));
                    finish();
                    overridePendingTransition(0, 0);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                // Nothing is written to the parcel; the callback carries no state of its own.
                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            }).show(getFragmentManager(), "");
        } else {
            startActivity(new Intent(this, SplashAc.class));
            finish();
            overridePendingTransition(0, 0);
        }
    }
}

/*
 * Settings screen whose back, privacy and update views share one click listener: back closes it,
 * privacy opens PrivacyAc, and update calls SettingsModel.getUpdate().
 */
package com.elmerix.xuandong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.base.BaseAc;
import com.elmerix.xuandong.databinding.AcSettingsBinding;
import com.elmerix.xuandong.model.SettingsModel;

public class SettingsAc extends BaseAc implements View.OnClickListener {
    public AcSettingsBinding binding;
    private SettingsModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcSettingsBinding.inflate(getLayoutInflater());
        model = new SettingsModel(this);
        setContentView(binding.getRoot());
        initOnClick(this, binding.titleBar.getBack(), binding.tvPrivacy, binding.tvUpdate);
    }

    @Override
    public void onClick(View v) {
        // The title bar's back view is matched by R.id.ivBack, the id it must carry for this
        // branch to fire.
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.tvPrivacy) {
            startActivity(new Intent(this, PrivacyAc.class));
        }else if (v.getId() == R.id.tvUpdate) {
            model.getUpdate();
        }
    }
}

/*
 * Shows a permission screen that asks once for a fixed set of location, network, storage, SMS and
 * phone-state permissions, then moves on whatever the user answers. onCreate builds the model,
 * inflates the layout and sends the single request with code 0. The system's answer arrives in
 * onRequestPermissionsResult, which runs two util inits and then next(). next() shows the SDK
 * login dialog on DDGSDK.ac, checks for updates and closes this screen without a transition.
 */
package com.bridelix.ddgsdk.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.ddgame.DDGSDK;
import com.bridelix.ddgsdk.model.DdgPermissionModel;
import com.bridelix.ddgsdk.util.DdgFakeAndroidIdUtil;
import com.bridelix.ddgsdk.util.DdgMangoUtil;
import com.bridelix.ddgsdk.util.DdgUpdateUtil;
import com.bridelix.ddgsdk.widget.DdgLoadingWidget;

public class DdgPermissionAc extends FragmentActivity {


    private DdgPermissionModel model;
    public DdgLoadingWidget loading;

    /**
     * DDGSDK.ac must be non-null here, since its fragment manager is read. The dialog belongs to
     * that activity, not this one, so finishing this screen does not close it.
     */
    public void next() {
        DdgDialogHelper.showDdgLoginDialog(DDGSDK.isCoolOpen, DDGSDK.ac.getFragmentManager());
        DdgUpdateUtil.check();
        finish();
        //去掉Activity关闭时的切换动画
        overridePendingTransition(0, 0);
    }

    /**
     * 权限无所谓是否拒绝，都可以做功能
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = new DdgPermissionModel(this);
        setContentView(R.layout.ddg_permission_ac);
        loading = findViewById(R.id.loading);

        // Build.VERSION_CODES.O is API 26; every other release is locked to portrait, while on 26
        // the orientation is left as the manifest or system sets it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        String[] permissionsString = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.READ_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        };
        // Code 0 is the only request code onRequestPermissionsResult acts on; the grant results
        // are never read, so a refusal still leads to next().
        ActivityCompat.requestPermissions(this, permissionsString, 0);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Both inits run only after the system returns its answer, granted or not, and
                // before the login dialog is shown.
                DdgMangoUtil.init();
                DdgFakeAndroidIdUtil.init();
                next();
                break;
            default:
                break;
        }
    }

}

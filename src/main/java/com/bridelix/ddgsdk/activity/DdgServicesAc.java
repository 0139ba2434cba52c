/*
 * A pass-through screen: onCreate hands itself to DdgQiYuUtil.show and finishes at once, so it
 * shows no UI of its own.
 */
package com.bridelix.ddgsdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bridelix.ddgsdk.util.DdgQiYuUtil;

public class DdgServicesAc extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DdgQiYuUtil.show(this);
        finish();
    }
}

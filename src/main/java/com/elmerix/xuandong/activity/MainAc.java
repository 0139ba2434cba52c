/*
 * Hosts the browser's main screen: one container (R.id.fl) holds the fragments tracked in fgs, and
 * the bottom bar's back, next, home, windows and menu views all route through onClick. HomeFg is
 * placed at index 0 on creation, and switchFragment moves between entries by hiding the one at
 * model.lastFragmentIndex and showing the requested one. The back key needs two presses within a
 * second to exit, and a DDGSDK login runs only when the application enables it.
 */
package com.elmerix.xuandong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.base.BaseAc;
import com.elmerix.xuandong.base.BaseApplication;
import com.elmerix.xuandong.bean.TabBean;
import com.elmerix.xuandong.databinding.AcMainBinding;
import com.elmerix.xuandong.dialog.WindowsDg;
import com.elmerix.xuandong.fragment.HomeFg;
import com.elmerix.xuandong.fragment.TabFg;
import com.elmerix.xuandong.model.MainModel;
import com.elmerix.xuandong.util.ToastUtil;
import com.bridelix.ddgsdk.ddgame.DDGSDK;

import java.util.ArrayList;
import java.util.List;

public class MainAc extends BaseAc implements View.OnClickListener {
    public AcMainBinding binding;
    private MainModel model;

    /**
     * Index-aligned list of tab fragments; model.lastFragmentIndex points into it, and its size is
     * what setWindowsCount shows.
     */
    public List<TabBean> fgs = new ArrayList<TabBean>();
    public List<String> titles = new ArrayList<String>();
    private boolean isPressBackOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcMainBinding.inflate(getLayoutInflater());
        model = new MainModel(this);
        setContentView(binding.getRoot());
        initFragment();
        initOnClick(this, binding.icBottom.ivBack, binding.icBottom.ivNext,
                binding.icBottom.ivHome, binding.icBottom.rlWindows, binding.icBottom.ivMenu);
        model.getUpdate();
        // log in to the DDG SDK
        if (BaseApplication.isDdgEnable) {
            DDGSDK.login(this, new DDGSDK.LoginCallback() {
                @Override
                public void success(String username, String token) {
                    new Handler().postDelayed(() -> initView(), 2000);
                }

                @Override
                public void failed(String error) {

                }

                @Override
                public void logout() {

                }
            });
        }
    }

    private void initView() {
    }

    private void initFragment() {
        HomeFg fg = HomeFg.init();
        fgs.add(new TabBean("炫动启动页",
                "", fg));
        // Added directly to R.id.fl; any later fragment is added lazily by switchFragment the
        // first time it is selected.
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.fl, fg).show(fg).commit();
    }

    public void switchFragment(int tabPosition) {
        // Selecting the current tab is a no-op, so the same fragment is never hidden and then
        // re-shown.
        if (model.lastFragmentIndex == tabPosition) return;

        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.hide(fgs.get(model.lastFragmentIndex).getFg());
        // A fragment is added to the container only on its first selection; afterwards it is just
        // hidden and shown, so it keeps its state.
        if (!fgs.get(tabPosition).getFg().isAdded()) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).add(R.id.fl,
                    fgs.get(tabPosition).getFg());
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
                show(fgs.get(tabPosition).getFg()).commitAllowingStateLoss();
        model.lastFragmentIndex = tabPosition;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The first press shows a toast and arms the flag; a reset posted 1000 ms later
            // disarms it, so only a second press within that second reaches finish(). Example:
            // presses at 0 ms and 600 ms exit, while presses at 0 ms and 1500 ms just show the
            // toast twice.
            if (!isPressBackOnce) {
                ToastUtil.show("再按一次退出炫动浏览器");
                isPressBackOnce = true;
                new Handler().postDelayed(() -> isPressBackOnce = false, 1000);
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            // Back and next are forwarded to the current fragment's onControlCallback only when it
            // is a TabFg; otherwise the press does nothing.
            if (fgs.get(model.lastFragmentIndex).getFg() instanceof TabFg) {
                ((TabFg) (fgs.get(model.lastFragmentIndex).getFg())).onControlCallback.back();
            }
        } else if (v.getId() == R.id.ivNext) {
            if (fgs.get(model.lastFragmentIndex).getFg() instanceof TabFg) {
                ((TabFg) (fgs.get(model.lastFragmentIndex).getFg())).onControlCallback.next();
            }
        } else if (v.getId() == R.id.ivHome) {
            // Home goes to index 0, where initFragment put HomeFg.
            switchFragment(0);
        } else if (v.getId() == R.id.rlWindows) {
            WindowsDg.init().show(getFragmentManager(), "");
        } else if (v.getId() == R.id.ivMenu) {
            startActivity(new Intent(this, SettingsAc.class));
        }
    }

    public void setWindowsCount() {
        binding.icBottom.tvWindowsCount.setText("" + fgs.size());
    }
}

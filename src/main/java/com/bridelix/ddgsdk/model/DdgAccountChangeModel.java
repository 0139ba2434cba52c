/*
 * Drives an account-switching dialog: it fetches the user's accounts after a token check, builds
 * one row per account into the dialog's container, and lets a row either mark that account as
 * default or log in as it. Each request sends the public params, plus any extras, encrypted by
 * DdgDesUtil into a single "p" field, and shows the dialog's loading indicator from start to
 * finish. Replies are parsed with Gson, and status 20001 counts as success. Setting a default or
 * adding an account reloads the list through getList. A login reply ends in loginSuccess, which
 * records the session and closes the dialog, or in loginFailed, which logs out and reopens the
 * login dialog.
 */
package com.bridelix.ddgsdk.model;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgAccountsBean;
import com.bridelix.ddgsdk.bean.DdgBaseBean;
import com.bridelix.ddgsdk.bean.DdgLoginBean;
import com.bridelix.ddgsdk.bean.DdgOneKeyRegisterBean;
import com.bridelix.ddgsdk.ddgame.DDGSDK;
import com.bridelix.ddgsdk.dialog.DdgAccountChangeDialog;
import com.bridelix.ddgsdk.dialog.DdgNoAdultDialog;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.util.DdgBaseBeanUtil;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgLocalAccountsUtil;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgMD5Util;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgTokenUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgAccountChangeModel {
    /**
     * Owning dialog; this model uses its loading indicator, views list, linAccounts container,
     * activity and fragment manager directly.
     */
    private final DdgAccountChangeDialog dg;

    public DdgAccountChangeModel(DdgAccountChangeDialog dg) {
        this.dg = dg;
    }

    /**
     * Loads the account list, but only after DdgTokenUtil confirms the token; the reply goes to
     * handleList, which rebuilds the rows.
     */
    public void getList() {
        // Time in whole seconds as text, e.g. 12345678 ms becomes "12345"; the same value feeds
        // both the public params and the SignPin, so the two match.
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time);
        String signPin = DdgMD5Util.toMd5Value("YOUR_SIGN_SALT" + DdgParams.AppId + time);
        DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
            @Override
            public void success() {
                // SignPin is appended before encryption, so the whole query travels inside the
                // encrypted "p" value.
                OkGo.<String>post("https://signin.sdkhost.example/api/v2/accounts")
                        .params("p", DdgDesUtil.encrypt(params + "&SignPin=" + signPin))
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> r) {
                                super.onStart(r);
                                dg.loading.show();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // No onError override here, so a failed fetch only hides the
                                // loading indicator and leaves the current rows in place.
                                handleList(response.body());
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // onFinish follows both success and error, so the indicator shown
                                // in onStart is hidden either way.
                                dg.loading.dismiss();
                            }
                        });
            }

            @Override
            public void failed() {
                // With an expired token the user is told to log in again and the dialog closes
                // without any request being sent.
                DdgToastUtil.show("登录已过期，请重新登录");
                dg.dismiss();
            }
        });
    }

    /**
     * Marks regID as the default account; unlike getList it sends no SignPin and skips the token
     * check, only adding RegID to the public params.
     */
    private void setDefaultAccount(String regID) {
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&RegID=" + regID;
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/accounts/default")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleSetDefaultAccount(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }
                });
    }

    /**
     * Creates a new account on the server; handleRegister stores the returned ID and pin locally
     * and reloads the list.
     */
    public void register() {
        String time = System.currentTimeMillis() / 1000 + "";
        String params = DdgToolsUtil.getMangoPublicParams(time);
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/accounts/add")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleRegister(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dg.loading.dismiss();
                    }
                });
    }

    /**
     * Logs in as user with pwd; the SignPin hashes the salt, user, password, the device IMEI from
     * DdgToolsUtil.getIMEI and the time, so changing any of these fields means changing the hash
     * input too.
     */
    public void login(String user, String pwd) {
        String time = System.currentTimeMillis() / 1000 + "";
        String signPin = DdgMD5Util.toMd5Value("YOUR_SIGN_SALT" + user + pwd + DdgToolsUtil.getIMEI(dg.getActivity()) + time);
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&login=" + user + "&password=" + pwd + "&SignPin=" + signPin;
        OkGo.<String>post("https://signin.sdkhost.example/api/v2/auth/login")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> r) {
                        super.onStart(r);
                        dg.loading.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        handleData(response.body(), user, pwd);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the switching flag set by a row click once the reply or error has
                        // been handled, whatever the outcome.
                        DdgParams.isSwitchingAccount = false;
                        dg.loading.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error is treated as a failed login, so the session is cleared
                        // and the login dialog reopens.
                        loginFailed("网络问题");
                    }
                });
    }

    /**
     * Parses twice: first as DdgBaseBean to read status and info, then, on 20001 only, as the full
     * DdgLoginBean; any parse error or other status goes to loginFailed with a message.
     */
    private void handleData(String data, String user, String pwd) {
        DdgBaseBean baseBean;
        try {
            baseBean = new Gson().fromJson(data, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            loginFailed("解析数据失败");
            return;
        }
        if (20001 == baseBean.getStatus()) {
            DdgLoginBean bean;
            try {
                bean = new Gson().fromJson(data, DdgLoginBean.class);
            } catch (JsonSyntaxException e) {
                loginFailed("解析数据失败");
                return;
            }
            // Credentials are saved to the local account store before the session is set up; on a
            // row-click switch, pwd is the empty string passed by the click handler.
            DdgLocalAccountsUtil.addUser(user, pwd);
            loginSuccess(bean);
        } else {
            loginFailed(baseBean.getInfo());
        }
    }

    /**
     * A successful default change reloads the whole list so the check icons follow the server's
     * new default; other statuses only show the server's info text.
     */
    private void handleSetDefaultAccount(String data) {
        DdgBaseBean bean;
        try {
            bean = new Gson().fromJson(data, DdgBaseBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("解析数据失败");
            return;
        }
        if (20001 == bean.getStatus()) {
            getList();
        } else {
            DdgToastUtil.show(bean.getInfo());
        }
    }

    /**
     * DdgBaseBeanUtil.check decides success from the reply; on success the new account's RegID and
     * RegPin, turned into strings by concatenation with "", are saved as a local user and pin
     * before the list reloads.
     */
    private void handleRegister(String data) {
        DdgBaseBeanUtil.check(data, new DdgBaseBeanUtil.ResultCallback() {
            @Override
            public void onSuccess() {
                DdgOneKeyRegisterBean bean;
                try {
                    bean = new Gson().fromJson(data, DdgOneKeyRegisterBean.class);
                } catch (JsonSyntaxException e) {
                    DdgToastUtil.show("解析数据失败");
                    return;
                }
                DdgLocalAccountsUtil.addUser(bean.getData().getRegID() + "", bean.getData().getRegPin() + "");
                getList();
            }

            @Override
            public void onError(boolean isLogout, String msg) {
                // Only a logout-type error closes the dialog; other errors get no handling here.
                if (isLogout) dg.dismiss();
            }
        });
    }

    /**
     * Rebuilds the rows from scratch: views and linAccounts are both cleared first, so a reload
     * after set-default or register does not leave old rows behind, and views.get(i) stays aligned
     * with account i.
     */
    private void handleList(String data) {
        DdgAccountsBean bean;
        try {
            bean = new Gson().fromJson(data, DdgAccountsBean.class);
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("解析数据失败");
            return;
        }
        dg.views.clear();
        dg.linAccounts.removeAllViews();
        for (int i = 0; i < bean.getData().size(); i++) {
            View view = LayoutInflater.from(dg.getActivity()).inflate(R.layout.ddg_item_account, null);
            // Only defaultX == 1 gets the checked icon; 0 or any other value shows the unchecked
            // one.
            if (bean.getData().get(i).getDefaultX() == 1) {
                ((ImageView) view.findViewById(R.id.iv)).setImageResource(R.mipmap.ddg_ic_check_1);
            } else {
                ((ImageView) view.findViewById(R.id.iv)).setImageResource(R.mipmap.ddg_ic_check_0);
            }
            ((TextView) view.findViewById(R.id.tv1)).setText(bean.getData().get(i).getRegID());
            // Copy of i for the lambdas, which need an effectively final value that still names
            // this row's account.
            int index = i;
            view.findViewById(R.id.linSetDefault).setOnClickListener(v -> setDefaultAccount(bean.getData().get(index).getRegID()));
            // A row click switches account: the flag and target RegID are stored globally,
            // changeAccount removes the float ball, stops the online timer and reports logout to
            // the game, and then login is sent with an empty password.
            view.setOnClickListener(v -> {
                DdgParams.isSwitchingAccount = true;
                DdgParams.switchingAccount = bean.getData().get(index).getRegID();
                DdgAfterLogoutModel.changeAccount(dg.getActivity());
                // the reply's handlers close the dialog
                login(DdgParams.switchingAccount, "");
            });
            // Because views was cleared, the view just added sits at index i, so views.get(i)
            // returns this row.
            dg.views.add(view);
            dg.linAccounts.addView(dg.views.get(i));
        }
    }

    /**
     * Accepts any type, but only a DdgLoginBean proceeds; anything else is reported as a parse
     * failure.
     */
    private <T> void loginSuccess(T a) {
        if (a instanceof DdgLoginBean) {
            DdgLoginBean bean;
            try {
                bean = (DdgLoginBean) a;
            } catch (Exception e) {
                loginFailed("数据解析失败");
                return;
            }
            // Stores the session before any follow-up, so DdgUserUtil.getRegId below returns the
            // new account.
            DdgUserUtil.login(bean.getData().getRegID(), bean.getData().getAccess_token(), bean.getData().getUserPhone(), bean.getData().isPassedRealName(), bean.getData().getExpires_in(), bean.getData().getVipLevel());
            // Three cases: if real name is already passed, the after-login steps run now;
            // otherwise a server-requested real-name dialog is shown instead, without running them
            // here; otherwise they run anyway. For example, passed false with show-dialog true
            // leads only to the dialog.
            if (bean.getData().isPassedRealName())
                DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
            else if (bean.getData().isIsShowRealNameDialog()) {
                DdgRealNameDialog.init(true, false, bean.getData().isIsRealNameDialogCanDismiss()).show(dg.getFragmentManager(), "");
            } else {
                DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
            }
            // The adult notice is independent of the branch above and may open alongside the
            // real-name dialog.
            if (bean.getData().isIsShowAdultDialog()) {
                DdgNoAdultDialog.init(bean.getData().isIsAdultDialogCanDismiss()).show(dg.getFragmentManager(), "");
            }
            DdgToastUtil.show("登录成功");
            dg.dismiss();
        } else {
            loginFailed("数据解析失败");
        }
    }

    /**
     * Clears the session, then reports the message by toast, by log and through the SDK failure
     * callback, opens the login dialog and closes this one.
     */
    private void loginFailed(String msg) {
        DdgUserUtil.logout();
        DdgToastUtil.show("登录失败: " + msg);
        DdgLogUtil.log("登录失败: " + msg);
        DDGSDK.getCallback().failed("登录失败: " + msg);
        //显示登录界面
        DdgDialogHelper.showDdgLoginDialog(false, dg.getFragmentManager());
        dg.dismiss();
    }
}

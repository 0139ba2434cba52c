/*
 * Submits a real name and ID card number for verification and applies the result. register signs
 * and posts the fields. handleData runs the shared response check, then requires status 20001 and
 * a true data flag before storing the verified state and closing the dialog. Failures are reported
 * as toasts and leave the dialog open.
 */
package com.bridelix.ddgsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bridelix.ddgsdk.bean.DdgRealNameBean;
import com.bridelix.ddgsdk.dialog.DdgRealNameDialog;
import com.bridelix.ddgsdk.util.DdgBaseBeanUtil;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgMD5Util;
import com.bridelix.ddgsdk.util.DdgSPUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;

public class DdgRealNameModel {

    private final DdgRealNameDialog dg;

    public DdgRealNameModel(DdgRealNameDialog dg) {
        this.dg = dg;
    }

    private void handleData(String data) {
        DdgBaseBeanUtil.check(data, new DdgBaseBeanUtil.ResultCallback() {
            @Override
            public void onError(boolean isLoginAgain, String msg) {
                // Session-expired results show nothing here; every other error shows the server's
                // message.
                if (!isLoginAgain) {
                    DdgToastUtil.show(msg);
                }
            }

            @Override
            public void onSuccess() {


                DdgRealNameBean bean;
                try {
                    bean = new Gson().fromJson(data, DdgRealNameBean.class);
                } catch (JsonSyntaxException e) {
                    DdgToastUtil.showAlways("实名验证失败: 数据出错");
                    return;
                }
                // Verification passes only when the status is 20001 and the data flag is true;
                // either failing gives the same message.
                if (20001 == bean.getStatus()) {
                    if (bean.isData()) {
                        DdgToastUtil.showAlways("实名验证成功");
                        // commit writes the flag to preferences synchronously before the dialog
                        // closes.
                        DdgSPUtil.getEditor().putBoolean("isRealNameWin", true).commit();
                        dg.dismiss();
                        DdgUserUtil.setIsRealNameAccept(true);
                        // Post-login steps run only when the dialog was opened from the login
                        // flow, so verifying later from elsewhere does not repeat them.
                        if (dg.isLoginUI)
                            DdgAfterLoginModel.run(dg.getActivity(), DdgUserUtil.getRegId());
                    } else {
                        DdgToastUtil.showAlways("填入信息错误，请核对");
                    }
                } else {
                    DdgToastUtil.showAlways("填入信息错误，请核对");
                }
            }
        });
    }

    public void register(String realName, String idCardNumber) {
        String time = System.currentTimeMillis() / 1000 + "";
        // SignPin hashes the fixed prefix, name, ID number, device IMEI and the same seconds value
        // sent in the common parameters.
        String params = DdgToolsUtil.getMangoPublicParams(time) + "&RealName=" + realName + "&IDCardNumber=" + idCardNumber
                + "&SignPin=" + DdgMD5Util.toMd5Value("SIGN_SALT_PLACEHOLDER" + realName + idCardNumber + DdgToolsUtil.getIMEI(dg.getActivity()) + time);
        OkGo.<String>post("https://signin.portal.example/api/v2/auth/realName").params("p", DdgDesUtil.encrypt(params)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error shows a toast; the loading view is still hidden in onFinish and
                // the dialog stays open for another try.
                DdgToastUtil.showAlways("实名验证失败: 网络错误");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dg.loading.dismiss();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                dg.loading.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                handleData(response.body());
            }
        });
    }

}

/*
 * Fetches the floating menu's badge state and applies it both to a shared flag and to individual
 * menu items of the dialog in dg. getBadge first checks the token and only then posts the
 * encrypted public parameters; a failed token check closes the dialog. handleBadge passes the body
 * through DdgBaseBeanUtil.check and parses it. It then stores the overall flag in
 * DdgParams.hasBadges and marks each known item.
 */
package com.bridelix.ddgsdk.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddgsdk.base.DdgFloatBallHelper;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgBadgeBean;
import com.bridelix.ddgsdk.dialog.DdgFloatDialog;
import com.bridelix.ddgsdk.util.DdgBaseBeanUtil;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgLogUtil;
import com.bridelix.ddgsdk.util.DdgTokenUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;

public class DdgFloatDialogModel {
    private final DdgFloatDialog dg;

    public DdgFloatDialogModel(DdgFloatDialog dg) {
        this.dg = dg;
    }

    /**
     * No loading view is shown and network errors are not reported; only a successful response
     * changes anything.
     */
    public void getBadge() {
        DdgTokenUtil.check(new DdgTokenUtil.TokenIsValidCallback() {
            @Override
            public void success() {
                String time = System.currentTimeMillis() / 1000 + "";
                String params = DdgToolsUtil.getMangoPublicParams(time);
                OkGo.<String>post("https://signin.sdkhost.example/api/v2/badge")
                        .params("p", DdgDesUtil.encrypt(params))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                handleBadge(response.body());
                            }
                        });
            }

            @Override
            public void failed() {
                dg.dismiss();
            }
        });
    }

    //处理数据
    private void handleBadge(String body) {
        DdgBaseBeanUtil.check(body, new DdgBaseBeanUtil.ResultCallback() {
            @Override
            public void onSuccess() {
                DdgBadgeBean bean;
                try {
                    bean = new Gson().fromJson(body, DdgBadgeBean.class);
                } catch (JsonSyntaxException e) {
                    DdgLogUtil.log("红点解析数据失败");
                    return;
                }

                // The flag is stored in the static DdgParams field before
                // DdgFloatBallHelper.setHasBadges runs, so that call sees the updated value.
                DdgParams.hasBadges = bean.getData().isHasBadges();

                DdgFloatBallHelper.setHasBadges();

                // Each badge is matched by exact name to one menu item: account to item1, gifts to
                // item3, announcement to item4, wechatOfficialAccount to item5 and
                // wechatCustomerService to item7. Unknown names are skipped. A number of 1 or more
                // turns the dot on, and 0 or less turns it off; for example, name gifts with
                // number 2 lights item3. If a name appears twice, the later entry wins.
                for (int i = 0; i < bean.getData().getBadges().size(); i++) {
                    if (bean.getData().getBadges().get(i).getName().equals("account")) {
                        dg.item1.setHasBadges(bean.getData().getBadges().get(i).getNumber() > 0);
                    } else if (bean.getData().getBadges().get(i).getName().equals("gifts")) {
                        dg.item3.setHasBadges(bean.getData().getBadges().get(i).getNumber() > 0);
                    } else if (bean.getData().getBadges().get(i).getName().equals("announcement")) {
                        dg.item4.setHasBadges(bean.getData().getBadges().get(i).getNumber() > 0);
                    } else if (bean.getData().getBadges().get(i).getName().equals("wechatOfficialAccount")) {
                        dg.item5.setHasBadges(bean.getData().getBadges().get(i).getNumber() > 0);
                    } else if (bean.getData().getBadges().get(i).getName().equals("wechatCustomerService")) {
                        dg.item7.setHasBadges(bean.getData().getBadges().get(i).getNumber() > 0);
                    }
                }
            }

            @Override
            public void onError(boolean isNeedLogin, String msg) {
                // Only a need-login error closes the dialog; other errors change nothing.
                if (isNeedLogin) {
                    dg.dismiss();
                }
            }
        });
    }
}

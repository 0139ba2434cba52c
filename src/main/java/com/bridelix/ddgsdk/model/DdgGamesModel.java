/*
 * Loads a list of recommended games and builds one row per game inside the dialog in dg. get signs
 * the request with an MD5 check key built from the game and zone ids, a salt and the current time,
 * sends it encrypted in the "p" field, and passes the body to handle. handle inflates a row for
 * each game and fills in the icon, banner, name, score, types and up to three tags. It also wires
 * the row's button to open the game if installed or download it otherwise.
 */
package com.bridelix.ddgsdk.model;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.king.app.updater.AppUpdater;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgGamesBean;
import com.bridelix.ddgsdk.dialog.DdgGamesDialog;
import com.bridelix.ddgsdk.util.DdgDesUtil;
import com.bridelix.ddgsdk.util.DdgImageUtil;
import com.bridelix.ddgsdk.util.DdgMD5Util;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;

public class DdgGamesModel {

    private final DdgGamesDialog dg;

    public DdgGamesModel(DdgGamesDialog dg) {
        this.dg = dg;
    }

    public void get() {
        String time = System.currentTimeMillis() / 1000L + "";

        // CheckKey is the MD5 of GameID, ZoneId, the fixed salt and the timestamp, concatenated in
        // that order with no separators. The same time value is sent as CurrentTime, so both must
        // come from this one variable.
        String checkKey = DdgMD5Util.toMd5Value(DdgParams.GameID + DdgParams.ZoneId + "YOUR_CHECK_KEY_SALT" + time);

        // The fields are in plain form before encryption; DeviceName is the device model from
        // Build.MODEL.
        final String params = "GameID=" + DdgParams.GameID
                + "&ZoneID=" + DdgParams.ZoneId
                + "&DeviceName=" + Build.MODEL
                + "&CurrentTime=" + time
                + "&CheckKey=" + checkKey;

        OkGo.<String>post("https://api.example/sdk_game_p.php")
                .params("p", DdgDesUtil.encrypt(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handle(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading view is hidden when the request ends, whether or not it
                        // succeeded.
                        dg.loading.dismiss();
                    }
                });

    }

    private void handle(String body) {

        DdgGamesBean bean;
        try {
            bean = new Gson().fromJson(body, DdgGamesBean.class);
            // A null bean or a null data list is turned into a parse error, so all three cases
            // share one fallback: a no-recommendations toast and closing the dialog.
            if (bean == null || bean.getData() == null) throw new JsonSyntaxException("no data");
        } catch (JsonSyntaxException e) {
            DdgToastUtil.show("暂无推荐");
            dg.dismiss();
            return;
        }

        // An empty list passes the check above and simply adds no rows.
        for (int i = 0; i < bean.getData().size(); i++) {
            View view = LayoutInflater.from(dg.getActivity()).inflate(R.layout.ddg_item_games, null);

            ImageView imageView = view.findViewById(R.id.ivMute);
            ImageView imageView1 = view.findViewById(R.id.ivPlay);
            // The score line strips the brackets from the type list's toString, so a point of 8.5
            // with types ["RPG","Card"] shows as "8.5分 | RPG, Card".
            DdgImageUtil.load(view.findViewById(R.id.ivLogo), bean.getData().get(i).getIcon(), null);
            DdgImageUtil.load(view.findViewById(R.id.iv), bean.getData().get(i).getBanner(), null);
            ((TextView)view.findViewById(R.id.tv1)).setText(bean.getData().get(i).getName());
            ((TextView)view.findViewById(R.id.tv2)).setText(bean.getData().get(i).getPoint() + "分 | " + bean.getData().get(i).getType().toString().replace("[", "").replace("]", ""));

            // Tag views are filled from the front. With 0 tags all three are hidden, and with 1 or
            // 2 the unused trailing views are hidden. With 3 or more all three are filled and any
            // extra tags are ignored.
            switch (bean.getData().get(i).getTag().size()) {
                case 0:
                    view.findViewById(R.id.tag1).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.tag2).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.tag3).setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    ((TextView) view.findViewById(R.id.tag1)).setText(bean.getData().get(i).getTag().get(0));
                    view.findViewById(R.id.tag2).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.tag3).setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    ((TextView) view.findViewById(R.id.tag1)).setText(bean.getData().get(i).getTag().get(0));
                    ((TextView) view.findViewById(R.id.tag2)).setText(bean.getData().get(i).getTag().get(1));
                    view.findViewById(R.id.tag3).setVisibility(View.INVISIBLE);
                    break;
                default:
                    ((TextView) view.findViewById(R.id.tag1)).setText(bean.getData().get(i).getTag().get(0));
                    ((TextView) view.findViewById(R.id.tag2)).setText(bean.getData().get(i).getTag().get(1));
                    ((TextView) view.findViewById(R.id.tag3)).setText(bean.getData().get(i).getTag().get(2));
                    break;
            }

            // A copy of i is needed because the lambda may only capture an effectively final
            // variable.
            int finalI = i;
            view.findViewById(R.id.tvGet).setOnClickListener(v -> {
                // A null or empty package name goes straight to download. Otherwise the app is
                // launched by package name, and the download starts only if that launch reports
                // failure.
                if (bean.getData().get(finalI).getPackageX() == null || bean.getData().get(finalI).getPackageX().length() <= 0) {
                    DdgToastUtil.show("开始下载…");
                    new AppUpdater(dg.getActivity(), bean.getData().get(finalI).getDownload()).start();
                } else {
                    if (!DdgToolsUtil.openAppByPackageName(bean.getData().get(finalI).getPackageX(), dg.getActivity())) {
                        DdgToastUtil.show("开始下载…");
                        new AppUpdater(dg.getActivity(), bean.getData().get(finalI).getDownload()).start();
                    }
                }
            });

            // Rows are appended to linGame in list order.
            dg.linGame.addView(view);
        }
    }

}

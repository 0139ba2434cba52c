/*
 * Shows the floating menu dialog: a registration id at the top and a set of items. Each item opens
 * another dialog, a web page, a toast or an update check, and then closes this menu. onCreateView
 * inflates the layout once and fills it from DdgUserUtil, shared preferences and DdgParams flags.
 * It also wires the clickable views to onClick and calls DdgFloatDialogModel.getBadge. Several
 * item clicks also pass a key to DdgPublicPoster.read before dismissing.
 */
package com.bridelix.ddgsdk.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.activity.DdgWebViewAc;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.model.DdgFloatDialogModel;
import com.bridelix.ddgsdk.model.DdgPublicPoster;
import com.bridelix.ddgsdk.util.DdgQiYuUtil;
import com.bridelix.ddgsdk.util.DdgSPUtil;
import com.bridelix.ddgsdk.util.DdgToastUtil;
import com.bridelix.ddgsdk.util.DdgUpdateUtil;
import com.bridelix.ddgsdk.util.DdgUserUtil;
import com.bridelix.ddgsdk.widget.DdgItemWidget;

public class DdgFloatDialog extends DdgBaseDialogFragment implements View.OnClickListener {
    //View
    private View view;
    public DdgItemWidget item1,item2,item3,item4,item5,item6,item7,item9,itemUpdate;
    private RelativeLayout layout;
    private LinearLayout linGift;
    private TextView tv1,tv3;

    //Model
    private DdgFloatDialogModel model;

    private void findViewById() {
        layout = view.findViewById(R.id.layout);
        tv1 = view.findViewById(R.id.tv1);
        tv3 = view.findViewById(R.id.tv3);
        linGift = view.findViewById(R.id.linGift);
        item1 = view.findViewById(R.id.item1);
        item2 = view.findViewById(R.id.item2);
        item3 = view.findViewById(R.id.item3);
        item4 = view.findViewById(R.id.item4);
        item5 = view.findViewById(R.id.item5);
        item6 = view.findViewById(R.id.item6);
        item7 = view.findViewById(R.id.item7);
        item9 = view.findViewById(R.id.item9);
        itemUpdate = view.findViewById(R.id.itemUpdate);
    }

    public static DdgFloatDialog init() {
        DdgFloatDialog fragment = new DdgFloatDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(){
        tv1.setText(DdgUserUtil.getRegId());
        // firstTimeToRun falls back to 0 when absent, which makes the elapsed time the full
        // current millisecond value, so item9 shows. Example: a stored time 1000 ms ago gives
        // 1000, which is not above 86400000, so item9 stays hidden until more than a day has
        // passed.
        long firstTimeToRun = DdgSPUtil.getSP().getLong("firstTimeToRun",0);
        if (System.currentTimeMillis() - firstTimeToRun > DateUtils.DAY_IN_MILLIS){
            item9.setVisibility(View.VISIBLE);
        }else {
            item9.setVisibility(View.GONE);
        }
        // Badges are read from DdgParams when the view is first built; later flag changes appear
        // only if something sets the badges again.
        item7.setHasBadges(DdgParams.hasServiceMsg);
        itemUpdate.setHasBadges(DdgParams.isHaveUpdate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            dismiss();
        } else if (v.getId() == R.id.tv3) {
            // An empty phone string sends the user to phone binding first, and a non-empty one
            // opens account switching. Both paths close this menu afterwards.
            if (DdgUserUtil.getUserPhone().length() <= 0) {
                DdgToastUtil.show("请先绑定手机");
                DdgBindPhoneDialog.init().show(getFragmentManager(), "");/*绑定手机（没有）*/
            } else {
                DdgAccountChangeDialog.init().show(getFragmentManager(), "");/*切换账号*/
            }
            dismiss();
        } else if (v.getId() == R.id.item1) { //账户
            DdgAccountManagerDialog.init().show(getFragmentManager(), "");
            DdgPublicPoster.read("account");
            dismiss();
        } else if (v.getId() == R.id.linGift) { //优惠券
            // The coupon, wallet and forum items only show a toast naming the item and then close
            // the menu.
            DdgToastUtil.show("优惠券");
            dismiss();
        } else if (v.getId() == R.id.item2) { //钱包
            DdgToastUtil.show("钱包");
            dismiss();
        } else if (v.getId() == R.id.item3) { //兑换礼包
            DdgGiftDialog.init().show(getFragmentManager(), "");
            DdgPublicPoster.read("gifts");
            dismiss();
        } else if (v.getId() == R.id.item4) { //公告
            DdgAnnouncementDialog.init().show(getFragmentManager(), "");
            DdgPublicPoster.read("announcement");
            dismiss();
        } else if (v.getId() == R.id.item5) { //微信公众号
            DdgServicePicDialog.init(DdgParams.WeChatOfficialAccountInfo,false).show(getFragmentManager(), "");
            DdgPublicPoster.read("wechatOfficialAccount");
            dismiss();
        } else if (v.getId() == R.id.item6) { // 论坛
            DdgToastUtil.show("论坛");
            dismiss();
        } else if (v.getId() == R.id.item7) { // 客服
            // The type picks how customer service opens. 0 shows a toast, 1 calls DdgQiYuUtil, 2
            // loads WeChatCustomerService as a url in DdgWebViewAc, and 3 shows it in a picture
            // dialog. Any other value opens nothing, yet the read call and dismiss still run.
            int type = DdgParams.WeChatCustomerServiceType;
            if (0 == type) {
                DdgToastUtil.show("敬请期待");
            } else if (1 == type) {
                DdgQiYuUtil.show(getActivity());
            } else if (2 == type) {
                startActivity(new Intent(getActivity(), DdgWebViewAc.class).putExtra("title", "客服").putExtra("url", DdgParams.WeChatCustomerService));
            } else if (3 == type) {
                DdgServicePicDialog.init(DdgParams.WeChatCustomerService, false).show(getFragmentManager(), "");
            }
            DdgPublicPoster.read("wechatCustomerService");
            dismiss();
        } else if (v.getId() == R.id.item9) {
            DdgGamesDialog.init().show(getFragmentManager(), "");
            dismiss();
        }else if (v.getId() == R.id.itemUpdate) {
            DdgToastUtil.show("正在检查更新...");
            // The toast is shown before DdgUpdateUtil.check() is called, and the menu is dismissed
            // once check() returns.
            DdgUpdateUtil.check();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // The model is given this dialog and created once per fragment, before onCreateView calls
        // its getBadge.
        model = new DdgFloatDialogModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); //设置背景透明
        }
        // The view is cached, so lookups, initView, listener wiring and getBadge run only on first
        // inflation; initFragment runs on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.ddg_dg_float, container, false);
            findViewById();
            initView();
            // Every view handled in onClick is registered here, so a new menu item needs both a
            // branch in onClick and an entry in this list.
            initOnClick(this,
                    layout, linGift, tv3,
                    item1, item2, item3, item4, item5, item6, item7, item9, itemUpdate
            );

            //初始化View
            model.getBadge();
            // The update item shows a badge only when an update is known.
            itemUpdate.setHasBadges(DdgParams.isHaveUpdate);
        }
        initFragment(view);
        return view;
    }

}

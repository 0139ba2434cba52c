/*
 * Binds each HotListFlowBean by its item type: news rows get the title, a "source · time" line and
 * a child click on ly reported through the adapter, while ad rows host a View that the bean
 * already holds. Items of any other type are left unbound.
 */
package com.elmerix.xuandong.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmerix.xuandong.R;
import com.elmerix.xuandong.bean.HotListFlowBean;

import java.util.List;

/**
 * 新闻列表：1 新闻（item_hot_list），2 信息流广告（item_ad）
 */
public class HotListAp extends BaseMultiItemQuickAdapter<HotListFlowBean, BaseViewHolder> {

    public HotListAp(List<HotListFlowBean> data) {
        super(data);
        addItemType(1, R.layout.item_hot_list);
        addItemType(2, R.layout.item_ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotListFlowBean item) {
        if (item.getItemType() == 1) {
            // Source and time are joined with " · ", so source X and time 10:00 show as "X ·
            // 10:00".
            helper.setText(R.id.tvTitle, item.getData().getTitle())
                    .setText(R.id.tvOther, item.getData().getSource() + " · " + item.getData().getIssueTime())
                    .addOnClickListener(R.id.ly);
        } else if (item.getItemType() == 2) {
            FrameLayout flAd = helper.getView(R.id.flAd);
            View flowView = item.getFlowView();
            // Clearing the container first drops whatever ad view a recycled row held before.
            flAd.removeAllViews();
            // 同一个广告view再次绑定时先从原来的容器移除
            if (flowView.getParent() != null) {
                ((ViewGroup) flowView.getParent()).removeView(flowView);
            }
            flAd.addView(flowView);
        }
    }
}

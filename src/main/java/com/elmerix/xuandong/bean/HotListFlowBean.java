/*
 * Row model for a multi-type list adapter: getItemType picks the row layout, and a row carries
 * either a HotListBean for news or a ready-made View for an ad.
 */
package com.elmerix.xuandong.bean;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 列表的一行：1 新闻，2 信息流广告
 */
public class HotListFlowBean implements MultiItemEntity {
    /**
     * Fixed at construction, because the type decides which layout the row's view holder uses.
     */
    private final int itemType;
    private HotListBean data;
    private View flowView;

    public HotListFlowBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public HotListBean getData() {
        return data;
    }

    public void setData(HotListBean data) {
        this.data = data;
    }

    public View getFlowView() {
        return flowView;
    }

    public void setFlowView(View flowView) {
        this.flowView = flowView;
    }
}

/*
 * Loads the two home sections for HomeFg with OkGo GET requests and turns them into lists with
 * Gson. Hot words go into the header's HotTagView; news items go into hotList, which the adapter
 * ap displays. Each response is a JSON object whose values are entries, so it is wrapped as
 * {"data": ...} and each value is parsed on its own, which lets one bad entry be skipped. HomeFg
 * must set headerView and ap before any response arrives, since the handlers use both. Only
 * successful responses are handled; a failed request leaves the views unchanged.
 */
package com.elmerix.xuandong.model;

import android.view.View;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.adapter.HotListAp;
import com.elmerix.xuandong.base.BaseApplication;
import com.elmerix.xuandong.bean.HotListBaseBean;
import com.elmerix.xuandong.bean.HotListBean;
import com.elmerix.xuandong.bean.HotListFlowBean;
import com.elmerix.xuandong.bean.HotWordsBaseBean;
import com.elmerix.xuandong.bean.HotWordsBean;
import com.elmerix.xuandong.bean.TabBean;
import com.elmerix.xuandong.fragment.HomeFg;
import com.elmerix.xuandong.fragment.TabFg;
import com.elmerix.xuandong.widget.HotTagView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;

import java.util.ArrayList;
import java.util.List;

public class HomeModel {

    private final HomeFg fg;
    /**
     * Assigned by HomeFg, whose load-more callback calls getHotList again.
     */
    public HotListAp ap;
    public List<HotWordsBean> hotWords = new ArrayList<>();
    /**
     * Holds news entries (type 1) and ad views (type 2) in arrival order. Pages are appended and
     * never cleared here.
     */
    public List<HotListFlowBean> hotList = new ArrayList<>();

    public HomeModel(HomeFg fragment) {
        this.fg = fragment;
    }

    /**
     * 获取热搜
     */
    public void getHotWords() {
        OkGo.<String>get("http://api.example/xuandong_index_hot.php?xdindexhot=xdindexhot")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleHotWords(response.body());
                    }
                });
    }

    /**
     * 处理热搜
     */
    private void handleHotWords(String jsonInfo) {
        // A body {"a":{...},"b":{...}} becomes {"data":{"a":{...},"b":{...}}}, so its keys land in
        // bean.data.
        jsonInfo = "{" + "\"data\":" + jsonInfo + "}";
        HotWordsBaseBean bean;
        try {
            bean = new Gson().fromJson(jsonInfo, HotWordsBaseBean.class);
        } catch (JsonSyntaxException e) {
            // A malformed body hides the whole hot words block.
            fg.headerView.findViewById(R.id.lyHotWords).setVisibility(View.GONE);
            return;
        }
        // Emptied before refilling, so a refresh replaces the words instead of adding to them.
        hotWords.clear();
        if (bean.data != null) {
            for (String key : bean.data.keySet()) {
                HotWordsBean hotWordsBean;
                try {
                    hotWordsBean = new Gson().fromJson(bean.data.get(key), HotWordsBean.class);
                } catch (JsonSyntaxException e) {
                    // An unparsable entry is dropped and the rest still show.
                    continue;
                }
                hotWords.add(hotWordsBean);
            }
        } else {
            fg.headerView.findViewById(R.id.lyHotWords).setVisibility(View.GONE);
        }
        ((HotTagView) fg.headerView.findViewById(R.id.flowLayout)).setTags(hotWords);
        ((HotTagView) fg.headerView.findViewById(R.id.flowLayout)).setOnWordClickListener(index -> {
            // The tapped word becomes the title and its url feeds both the entry and the TabFg.
            // The index is the fgs size before the add, which is the new entry's position.
            fg.ac.fgs.add(new TabBean(hotWords.get(index).getWord(), hotWords.get(index).getXdurl(),
                    TabFg.init(hotWords.get(index).getXdurl(), fg.ac.fgs.size())
            ));
            fg.ac.switchFragment(fg.ac.fgs.size() - 1);
            fg.ac.setWindowsCount();
        });
    }

    /**
     * 获取热搜列表
     */
    public void getHotList() {
        OkGo.<String>get("http://api.example/xuandong_news_list.php?xdindexlist=xdindexlist")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleHotList(response.body());
                    }
                });
    }

    /**
     * 处理热搜列表
     */
    private void handleHotList(String jsonInfo) {
        jsonInfo = "{" + "\"data\":" + jsonInfo + "}";
        HotListBaseBean bean;
        try {
            bean = new Gson().fromJson(jsonInfo, HotListBaseBean.class);
        } catch (JsonSyntaxException e) {
            // A body that is not valid JSON hides the list block; hotList and the adapter keep
            // what they had.
            fg.headerView.findViewById(R.id.lyRv).setVisibility(View.GONE);
            return;
        }
        // 根据返回数据处理
        if (bean.data == null) {
            fg.headerView.findViewById(R.id.lyRv).setVisibility(View.GONE);
            return;
        }
        for (String key : bean.data.keySet()) {
            HotListBean hotListBean;
            try {
                hotListBean = new Gson().fromJson(bean.data.get(key), HotListBean.class);
            } catch (JsonSyntaxException e) {
                continue;
            }
            // Type 1 marks a news entry carrying parsed data.
            HotListFlowBean hotListFlowBean = new HotListFlowBean(1);
            hotListFlowBean.setData(hotListBean);
            hotList.add(hotListFlowBean);
        }
        // One ad request per page. Its view arrives later and is appended after that page's items.
        if (BaseApplication.isAdEnable) {
            getAd();
        }
        ap.notifyDataSetChanged();
        // Ends the load-more state so that scrolling to the end can request another page.
        ap.loadMoreComplete();
    }

    public void getAd() {
        DdSdkFlowAd ddSdkFlowAd = new DdSdkFlowAd();
        ddSdkFlowAd.getFlowViews(fg.getActivity(),
                fg.getActivity().getIntent().getIntExtra("type", 1), new DdSdkFlowAd.FlowCallback() {
            @Override
            public void error(String error) {

            }

            @Override
            public void getFlowView(View flowView) {
                HotListFlowBean bean = new HotListFlowBean(2);
                bean.setFlowView(flowView);
                hotList.add(bean);
                ap.notifyDataSetChanged();
            }

            @Override
            public void show() {

            }
        });
    }

}

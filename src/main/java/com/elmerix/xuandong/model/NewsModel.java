/*
 * Loads one article for NewsAc. get requests it by contentId, and handle decodes its text fields
 * and adds a header to the adapter ap holding the title, source line and HTML body; getHotList
 * then loads a list below it. The list is parsed as on the home page, one JSON value at a time,
 * with an ad view appended per page when ads are enabled. contentId and ap must be set before get
 * is called, since both URLs and the handlers use them.
 */
package com.elmerix.xuandong.model;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.activity.NewsAc;
import com.elmerix.xuandong.adapter.HotListAp;
import com.elmerix.xuandong.base.BaseApplication;
import com.elmerix.xuandong.bean.DetailBean;
import com.elmerix.xuandong.bean.HotListBaseBean;
import com.elmerix.xuandong.bean.HotListBean;
import com.elmerix.xuandong.bean.HotListFlowBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddsdk.ad.DdSdkFlowAd;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class NewsModel {
    private final NewsAc ac;
    /**
     * Put into both request URLs through %s; a null value would be sent as the text "null".
     */
    public String contentId;

    public NewsModel(NewsAc newsAc) {
        ac = newsAc;
    }

    /**
     * 请求新闻详情
     */
    public void get() {
        OkGo.<String>get(String.format("http://api.example/xuandong_news_view.php?contentId=%s", contentId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handle(response.body());
                    }
                });
    }

    /**
     * 处理新闻详情
     */
    private void handle(String jsonInfo) {
        DetailBean bean;
        try {
            bean = new Gson().fromJson(jsonInfo, DetailBean.class);
        } catch (JsonSyntaxException e) {
            // An unparsable body ends here, with no header and no list.
            return;
        }
        // A null or empty body sends the article request again.
        if (jsonInfo == null) {
            get();
            return;
        }
        if (jsonInfo.length() <= 0) {
            get();
            return;
        }
        // 根据返回数据处理

        try {
            // The server sends these fields URL-encoded; decoding turns "a+b%21" into "a b!". Java
            // always supports UTF-8, so the catch below is not reached.
            bean.setTitle(URLDecoder.decode(bean.getTitle(), "UTF-8"));
            bean.setAuthor(URLDecoder.decode(bean.getAuthor(), "UTF-8"));
            bean.setSource(URLDecoder.decode(bean.getSource(), "UTF-8"));
            bean.setIssueTime(URLDecoder.decode(bean.getIssueTime(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }

        View header = LayoutInflater.from(ac).inflate(R.layout.item_detail_header, null);
        ((TextView) header.findViewById(R.id.tvTitle)).setText(bean.getTitle());
        ((TextView) header.findViewById(R.id.tvOther)).setText("来源: " + bean.getAuthor() + " · " + bean.getSource() + " · " + bean.getIssueTime());
        ((WebView) header.findViewById(R.id.webView)).loadDataWithBaseURL(null, bean.getArticle(), "text/html; charset=utf-8", "utf-8", null);
        // A notFound of 1 swaps the article for the 404 image; any other value shows the article.
        if (bean.getNotFound() == 1) {
            header.findViewById(R.id.tvTitle).setVisibility(View.GONE);
            header.findViewById(R.id.tvOther).setVisibility(View.GONE);
            header.findViewById(R.id.webView).setVisibility(View.GONE);
            header.findViewById(R.id.iv404).setVisibility(View.VISIBLE);
        } else {
            header.findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
            header.findViewById(R.id.tvOther).setVisibility(View.VISIBLE);
            header.findViewById(R.id.webView).setVisibility(View.VISIBLE);
            header.findViewById(R.id.iv404).setVisibility(View.GONE);
        }
        ac.initWebView(header.findViewById(R.id.webView));
        // The header is added before getHotList runs, so the list items appear beneath it.
        ap.addHeaderView(header);
        getHotList();
    }

    /**
     * Must be assigned before get(): handle adds the header to it, and the list handlers notify
     * it.
     */
    public HotListAp ap;
    public List<HotListFlowBean> hotList = new ArrayList<>();

    /**
     * 获取热搜列表
     */
    public void getHotList() {
        // Same path as the home list, but with a different mode value and this article's
        // contentId.
        OkGo.<String>get(String.format("http://api.example/xuandong_news_list.php?xdindexlist=xdcontentlist&contentId=%s", contentId))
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
        // Wrapped as {"data": body} so the object's values map into bean.data and can be parsed
        // one by one.
        jsonInfo = "{" + "\"data\":" + jsonInfo + "}";
        HotListBaseBean bean;
        try {
            bean = new Gson().fromJson(jsonInfo, HotListBaseBean.class);
        } catch (JsonSyntaxException e) {

            // A body that is not valid JSON hides the RecyclerView.
            ac.binding.rv.setVisibility(View.GONE);
            return;
        }
        // 根据返回数据处理
        if (bean.data == null) {
            // Null data leaves the list unchanged and still visible.
            return;
        }
        for (String key : bean.data.keySet()) {
            HotListBean hotListBean;
            try {
                hotListBean = new Gson().fromJson(bean.data.get(key), HotListBean.class);
            } catch (JsonSyntaxException e) {
                continue;
            }
            HotListFlowBean hotListFlowBean = new HotListFlowBean(1);
            hotListFlowBean.setData(hotListBean);
            hotList.add(hotListFlowBean);
        }
        if (BaseApplication.isAdEnable) {
            getAd();
        }
        ap.notifyDataSetChanged();
        // Ends the load-more state so another page can be requested.
        ap.loadMoreComplete();
    }

    public void getAd() {
        DdSdkFlowAd ddSdkFlowAd = new DdSdkFlowAd();
        // The ad type comes from NewsAc's launch intent, or 1 when it is absent.
        ddSdkFlowAd.getFlowViews(ac, ac.getIntent().getIntExtra("type", 1),
                new DdSdkFlowAd.FlowCallback() {
                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void getFlowView(View flowView) {
                        // Type 2 marks an ad entry that holds a ready view rather than news data.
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

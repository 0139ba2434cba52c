/*
 * Shows the home page: a top search bar, a header with refreshable hot words, and a RecyclerView
 * of news items, all fed by a HomeModel created here. The views are built once, on the first
 * onCreateView, and later calls return the cached binding, so the loaded data survives leaving and
 * returning. initView must run before initHeaderView because it sets ac and model.ap, which the
 * header needs. A submitted search becomes a new TabFg appended to MainAc.fgs and shown at once,
 * as a tapped hot word does in HomeModel.
 */
package com.elmerix.xuandong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.activity.MainAc;
import com.elmerix.xuandong.activity.NewsAc;
import com.elmerix.xuandong.adapter.HotListAp;
import com.elmerix.xuandong.base.BaseFg;
import com.elmerix.xuandong.bean.TabBean;
import com.elmerix.xuandong.databinding.FgHomeBinding;
import com.elmerix.xuandong.model.HomeModel;
import com.elmerix.xuandong.util.ToolsUtil;

public class HomeFg extends BaseFg {

    private HomeModel model;
    public FgHomeBinding binding;
    public MainAc ac;
    public View headerView;

    public static HomeFg init() {
        return new HomeFg();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            // 初始化
            model = new HomeModel(this);
            binding = FgHomeBinding.inflate(getLayoutInflater());
            initView();
            // Needs ac and model.ap from initView. The two fetches come after it, so their
            // callbacks find the header and adapter already in place.
            initHeaderView();
            model.getHotWords();
            model.getHotList();
        }
        initFragment(binding.getRoot());
        return binding.getRoot();
    }

    private void initView() {
        // EditText点击搜索
        binding.icTop.etUrl.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // The unspecified action is accepted too, so a keyboard that reports no specific
            // action can still submit.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                ToolsUtil.hideKeyboard(ac);
                binding.icTop.etUrl.clearFocus();
                // The index passed is the list size before the add on the next line, which is the
                // position the new entry takes: with 3 tabs it is 3, and switchFragment(3) then
                // shows it.
                TabFg fragment = TabFg.init(binding.icTop.etUrl.getText().toString().trim(), ac.fgs.size());
                // The same trimmed text fills both text fields of the entry, which HomeModel fills
                // with a hot word and its url.
                ac.fgs.add(new TabBean(binding.icTop.etUrl.getText().toString().trim(), binding.icTop.etUrl.getText().toString().trim(), fragment));
                ac.switchFragment(ac.fgs.size() - 1);
                ac.setWindowsCount();
                return true;
            }
            return false;
        });
        // EditText获取、失去焦点的处理
        binding.icTop.etUrl.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.icTop.etUrl.setVisibility(View.VISIBLE);
                binding.icTop.tvTitle.setVisibility(View.INVISIBLE);
            } else {
                binding.icTop.etUrl.setVisibility(View.INVISIBLE);
                binding.icTop.tvTitle.setVisibility(View.VISIBLE);
            }
        });
        // 标题点击事件，显示EditText便于输入搜索
        binding.icTop.tvTitle.setOnClickListener(view -> {
            binding.icTop.etUrl.setVisibility(View.VISIBLE);
            binding.icTop.tvTitle.setVisibility(View.INVISIBLE);
            // Focusing fires the listener above, which repeats the same visibility swap.
            binding.icTop.etUrl.requestFocus();
        });
        // Set after the listeners are registered, which works because they read ac only when they
        // fire.
        ac = (MainAc) getActivity();
        model.ap = new HotListAp(model.hotList);
        // Each load-more request fetches again and appends to hotList.
        model.ap.setOnLoadMoreListener(() -> model.getHotList(), binding.rv);
        model.ap.setOnItemChildClickListener((adapter, view, position) ->
                ac.startActivity(new Intent(ac, NewsAc.class).putExtra("contentId", "" + model.hotList.get(position).getData().getContentId())));
        binding.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rv.setAdapter(model.ap);
    }

    private void initHeaderView() {
        // With a null parent, the layout's root layout params are not applied.
        headerView = LayoutInflater.from(ac).inflate(R.layout.item_home_header, null);
        headerView.findViewById(R.id.linRefresh).setOnClickListener(view -> {
            // The list is emptied at once; handleHotWords refills it and sets the tags when the
            // response arrives.
            model.hotWords.clear();
            model.getHotWords();
        });
        model.ap.addHeaderView(headerView);

    }

}

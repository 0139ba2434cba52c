/*
 * Shows an image from a URL in a dialog, with a long-press screenshot and a back button. init
 * stores the URL and an isLoginPage flag. onCreateView inflates the layout once and loads the
 * image through DdgImageUtil when a URL is present. It also wires a long press on the image to
 * DdgToolsUtil.shotScreen. The back button reopens the login dialog first when the flag is set,
 * then dismisses.
 */
package com.bridelix.ddgsdk.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridelix.ddgsdk.R;
import com.bridelix.ddgsdk.base.DdgBaseDialogFragment;
import com.bridelix.ddgsdk.base.DdgDialogHelper;
import com.bridelix.ddgsdk.util.DdgImageUtil;
import com.bridelix.ddgsdk.util.DdgToolsUtil;

public class DdgServicePicDialog extends DdgBaseDialogFragment {
    private ImageView iv;
    /**
     * A boxed Boolean that is set only from the arguments. It stays null when the fragment has no
     * arguments, and the back handler unboxes it, so build the fragment through init.
     */
    private Boolean isLoginPage;

    private View view;
    //通过静态方法回传需要的参数
    public static DdgServicePicDialog init(String imgUrl,boolean isLoginPage) {
        DdgServicePicDialog fragment = new DdgServicePicDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        bundle.putBoolean("isLoginPage", isLoginPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void findViewById() {
        iv = view.findViewById(R.id.iv);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //透明背景
        if (getDialog()!=null&&getDialog().getWindow()!=null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (view == null) {
            view =  inflater.inflate(R.layout.ddg_dg_service_pic, container, false);
            findViewById();

            if (getArguments()!=null) {
                String imgUrl = getArguments().getString("imgUrl");
                isLoginPage = getArguments().getBoolean("isLoginPage");
                // Without a URL, no image is loaded and no long-press listener is set. The load
                // outcome is ignored, because both listener callbacks are empty.
                if (imgUrl != null) {
                    //img不为空
                    DdgImageUtil.load(iv, imgUrl, new DdgImageUtil.ImageLoaderListener() {
                        @Override
                        public void onLoadFailed(String errorInfo) {

                        }

                        @Override
                        public void onLoadSuccess() {

                        }
                    });

                    //长按截图
                    iv.setOnLongClickListener(v -> {
                        DdgToolsUtil.shotScreen(iv,getActivity());
                        // Returning false leaves the long click unconsumed.
                        return false;
                    });

                }
            }

            view.findViewById(R.id.ivBack).setOnClickListener(v -> {
                //从登录页打开时返回登录弹窗
                if (isLoginPage)
                    DdgDialogHelper.showDdgLoginDialog(true, getFragmentManager());
                dismiss();
            });
        }
        //初始化
        initFragment(view);
        return view;
    }

}

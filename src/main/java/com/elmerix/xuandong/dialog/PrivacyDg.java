/*
 * Presents a consent dialog from dg_privacy: text with two tappable agreement links, a decline
 * button and an accept button. init stores a Parcelable callback in the arguments. On first
 * creation, onCreateView reads the callback back, builds the linked text, and registers this
 * dialog for the two button clicks. Declining ends the whole process. Accepting only invokes the
 * callback, so any dismissal or follow-up is left to the callback's implementation.
 */
package com.elmerix.xuandong.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.activity.PrivacyAc;
import com.elmerix.xuandong.base.BaseDg;

public class PrivacyDg extends BaseDg implements View.OnClickListener {

    private View view;//需要设置的contentView
    private TextView tvContent,tvNo,tvOk;

    /**
     * Read from the arguments bundle and not kept from init, so it is available again whenever a
     * new instance first creates its view, including a recreated fragment.
     */
    private PrivacyCallback callback;

    /**
     * Extends Parcelable so that an implementation can be stored in the arguments Bundle;
     * implementers must supply Parcelable's methods.
     */
    public interface PrivacyCallback extends Parcelable {
        void ok();
    }

    public static PrivacyDg init(PrivacyCallback callback) {
        PrivacyDg fragment = new PrivacyDg();
        Bundle args = new Bundle();
        args.putParcelable("callback", callback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (view == null) {
            view = inflater.inflate(R.layout.dg_privacy, container, false);

            findViewById();

            // Must be set before any click can reach onClick, because tvOk calls callback.ok(). A
            // missing "callback" entry leaves it null.
            callback = getArguments().getParcelable("callback");

            initView();

            initOnClick(this,
                    tvNo,
                    tvOk);
        }
        initFragment(view);
        return view;
    }

    private void findViewById() {
        tvContent = view.findViewById(R.id.tvContent);
        tvNo = view.findViewById(R.id.tvNo);
        tvOk = view.findViewById(R.id.tvOk);
    }

    private void initView() {
        // The text is built as plain prefix, link, connector, link, suffix. Each link's spans
        // cover 0 to its full length, so the whole bracketed title is both clickable and colored.
        SpannableStringBuilder ssb=new SpannableStringBuilder();
        ssb.append("　　非常感谢您选择炫动浏览器！我们非常重视您的隐私和个人信息保护。在您使用我们提供的服务前，请务必认真阅读");//第一串文字

        SpannableString privacyLink=new SpannableString("《隐私协议》");//第二串文字

        privacyLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens PrivacyAc with no extras; the second link below starts the same activity.
                startActivity(new Intent(getActivity(), PrivacyAc.class));
            }
        }, 0, privacyLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//为《》设置监听
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge of the link from inheriting
        // the span.
        privacyLink.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc850")), 0, privacyLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//为《》设置颜色
        ssb.append(privacyLink);//连接

        ssb.append("和");//加入文字

        SpannableString userAgreementLink=new SpannableString("《用户协议》");

        userAgreementLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(getActivity(), PrivacyAc.class));
            }
        }, 0, userAgreementLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//为《》设置监听
        userAgreementLink.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc850")), 0, userAgreementLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//为《》设置颜色
        ssb.append(userAgreementLink);//连接
        ssb.append("所有的条款及内容。");
        // Without LinkMovementMethod the ClickableSpans would receive no taps. The transparent
        // highlight color set below hides the tint drawn while a link is pressed.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(ssb);
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvNo) {
            // Ends the process immediately instead of only closing the dialog.
            System.exit(0);
            return;
        }
        if (v.getId() == R.id.tvOk) {
            // callback is not null-checked, so init must have been given a non-null callback.
            callback.ok();
            return;
        }
    }

}

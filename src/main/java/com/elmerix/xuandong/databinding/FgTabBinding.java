/*
 * Binds the fg_tab layout: a LinearLayout root with flTop, a nested IcTopBinding for the icTop
 * include, a ProgressBar and a WebView. It follows the same shape as FgHomeBinding, with webView
 * in place of the list. bind checks flTop, icTop, viewProgress and webView in that order and stops
 * at the first one missing.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class FgTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final IcTopBinding icTop;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Held by this binding, so keeping the binding reachable also keeps the WebView and the Context
   * it was built with reachable.
   */
  @NonNull
  public final WebView webView;

  private FgTabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
      @NonNull IcTopBinding icTop, @NonNull ProgressBar viewProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.icTop = icTop;
    this.viewProgress = viewProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flTop;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.icTop;
      View icTop = rootView.findViewById(id);
      if (icTop == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so a bad include fails here with IcTopBinding's
      // message naming an inner id, not one of this layout's ids.
      IcTopBinding binding_icTop = IcTopBinding.bind(icTop);

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // surfaces as a ClassCastException only when all ids are present.
      return new FgTabBinding((LinearLayout) rootView, flTop, binding_icTop, viewProgress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_detail_header layout, giving typed access to the ImageView iv404, two TextViews
 * and a WebView under a LinearLayout root. The path matches the other bindings here. inflate
 * builds the tree, or bind takes an existing one, then the four ids are looked up in order. The
 * result is either a wrapper with final fields or an exception naming the first missing id.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class ItemDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv404;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ItemDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv404,
      @NonNull TextView tvOther, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.iv404 = iv404;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent without attaching lets that parent's LayoutParams type apply to
    // the root; inflating with a null parent drops the XML root's width and height settings.
    View root = inflater.inflate(R.layout.item_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv404;
      ImageView iv404 = rootView.findViewById(id);
      if (iv404 == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is constructed during inflation; this lookup only fetches it, so that cost is
      // paid before bind runs.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // tvTitle also appears in IcTopBinding and ItemHotListBinding, but each lookup is scoped to
      // its own root, so the shared id does not collide.
      return new ItemDetailHeaderBinding((LinearLayout) rootView, iv404, tvOther, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

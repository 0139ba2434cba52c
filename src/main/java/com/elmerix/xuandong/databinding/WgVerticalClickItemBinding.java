/*
 * Binds the wg_vertical_click_item layout, a LinearLayout root holding an ImageView and a
 * TextView. inflate builds the hierarchy and calls bind. bind resolves iv and then tv by id. If
 * either is missing, it throws a NullPointerException that names the resource, so a returned
 * binding has all fields set.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class WgVerticalClickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * This refers to the root view, not to a separate child.
   */
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final TextView tv;

  private WgVerticalClickItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout lin, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.lin = lin;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WgVerticalClickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WgVerticalClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false. A given parent only supplies layout params
    // until the addView below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.wg_vertical_click_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WgVerticalClickItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The root is reused as lin, so a root that is not a LinearLayout fails here with
      // ClassCastException once iv has been found.
      LinearLayout lin = (LinearLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new WgVerticalClickItemBinding((LinearLayout) rootView, iv, lin, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

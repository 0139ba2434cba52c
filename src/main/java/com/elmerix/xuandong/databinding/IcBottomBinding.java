/*
 * Binds the ic_bottom layout: a LinearLayout root containing four ImageViews, the RelativeLayout
 * rlWindows and the TextView tvWindowsCount. It can be inflated on its own or bound to an existing
 * tree. bind checks the six ids in declaration order and reports the first absent one by resource
 * name.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class IcBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNext;

  /**
   * Holds the windows count; its child tvWindowsCount is bound separately, found by searching from
   * the root rather than from this layout.
   */
  @NonNull
  public final RelativeLayout rlWindows;

  @NonNull
  public final TextView tvWindowsCount;

  private IcBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHome, @NonNull ImageView ivMenu, @NonNull ImageView ivNext,
      @NonNull RelativeLayout rlWindows, @NonNull TextView tvWindowsCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivMenu = ivMenu;
    this.ivNext = ivNext;
    this.rlWindows = rlWindows;
    this.tvWindowsCount = tvWindowsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; attaching it, for example through addView on a container, is up to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ic_bottom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; addView appends the view after
      // the parent's existing children and keeps the layout params inflate derived from that
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rlWindows;
      // findViewById returns a generic type, so if this id belongs to a view that is not a
      // RelativeLayout, the assignment throws a ClassCastException instead of breaking out.
      RelativeLayout rlWindows = rootView.findViewById(id);
      if (rlWindows == null) {
        break missingId;
      }

      id = R.id.tvWindowsCount;
      TextView tvWindowsCount = rootView.findViewById(id);
      if (tvWindowsCount == null) {
        break missingId;
      }

      return new IcBottomBinding((LinearLayout) rootView, ivBack, ivHome, ivMenu, ivNext,
          rlWindows, tvWindowsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

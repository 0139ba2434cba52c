/*
 * Binds the wg_title_bar layout: a ConstraintLayout root holding back and next icons, next and
 * title texts, and a divider view. inflate builds the hierarchy and delegates to bind. bind checks
 * the five child ids in the order ivBack, ivNext, tvNext, tvTitle, viewLine and stops at the first
 * one that is absent. The root is exposed both by getRoot and as the layout field, and both refer
 * to the same object.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class WgTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View viewLine;

  private WgTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNext, @NonNull ConstraintLayout layout, @NonNull TextView tvNext,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.layout = layout;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WgTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WgTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. When attachToParent is true, parent must be non-null
    // because it is added explicitly here.
    View root = inflater.inflate(R.layout.wg_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WgTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the current id out of the block. For example, if tvNext is absent, id
    // still equals R.id.tvNext and the thrown message names that resource.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      // This casts the root itself. A root of another type throws ClassCastException here, after
      // ivBack and ivNext were found, instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new WgTitleBarBinding((ConstraintLayout) rootView, ivBack, ivNext, layout, tvNext,
          tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

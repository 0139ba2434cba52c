/*
 * Wraps the item_ad layout, whose root FrameLayout is itself flAd. No id lookup is done, so bind
 * never throws for a missing child.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the one view to both fields.
   */
  @NonNull
  public final FrameLayout flAd;

  private ItemAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAd) {
    this.rootView = rootView;
    this.flAd = flAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind could return a binding with two null
    // fields despite the @NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException when the root is not a FrameLayout.
    FrameLayout flAd = (FrameLayout) rootView;

    return new ItemAdBinding((FrameLayout) rootView, flAd);
  }
}

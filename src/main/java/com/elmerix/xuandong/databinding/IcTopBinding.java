/*
 * Binds the ic_top layout: a LinearLayout root with the EditText etUrl, the ImageView ivScan and
 * the TextView tvTitle. FgHomeBinding and FgTabBinding call bind on their icTop include. Any id or
 * type change here therefore affects both of them as well as direct inflate callers.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class IcTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only stores this reference; reading the text or listening for edits is left to
   * callers.
   */
  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvTitle;

  private IcTopBinding(@NonNull LinearLayout rootView, @NonNull EditText etUrl,
      @NonNull ImageView ivScan, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etUrl = etUrl;
    this.ivScan = ivScan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ic_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etUrl;
      // Checked first, so a tree missing every id reports etUrl.
      EditText etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; an include whose root is another type
      // passes the lookups above and then fails here.
      return new IcTopBinding((LinearLayout) rootView, etUrl, ivScan, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

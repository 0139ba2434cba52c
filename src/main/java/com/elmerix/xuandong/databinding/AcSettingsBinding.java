/*
 * Gives typed access to ac_settings: bind resolves titleBar, tvPrivacy and tvUpdate in that order
 * below the LinearLayout root and returns a binding only when all three are found. Both inflate
 * overloads end in bind, and the first missing id is reported by resource name through a
 * NullPointerException.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.widget.TitleBar;

/**
 * Views of R.layout.ac_settings: the title bar and the two setting rows.
 */
public final class AcSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUpdate;

  private AcSettingsBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TextView tvPrivacy, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvPrivacy = tvPrivacy;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before it searches. For example, if tvPrivacy and tvUpdate are both
    // absent, the break happens at tvPrivacy, so only tvPrivacy is named and tvUpdate is never
    // searched for.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      // If tvPrivacy's id belongs to a view that is not a TextView, this assignment throws
      // ClassCastException instead of the missing-view message.
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded.
      return new AcSettingsBinding((LinearLayout) rootView, titleBar, tvPrivacy, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

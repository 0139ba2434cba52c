/*
 * Binds the fg_home layout, whose LinearLayout root contains flTop, an icTop sub-layout, the
 * RecyclerView rv and a ProgressBar. Lookups run in field order. The icTop view is wrapped by
 * IcTopBinding.bind, so this binding holds a second binding rather than a raw view.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class FgHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  /**
   * Nested binding for the included header; its views are reached as icTop.etUrl, icTop.ivScan and
   * icTop.tvTitle.
   */
  @NonNull
  public final IcTopBinding icTop;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ProgressBar viewProgress;

  private FgHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTop,
      @NonNull IcTopBinding icTop, @NonNull RecyclerView rv, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.icTop = icTop;
    this.rv = rv;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgHomeBinding bind(@NonNull View rootView) {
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
      // IcTopBinding.bind runs its own checks and casts the found view to LinearLayout. If the
      // included view lacks etUrl, ivScan or tvTitle, it throws naming that inner id before rv or
      // viewProgress are checked.
      IcTopBinding binding_icTop = IcTopBinding.bind(icTop);

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      return new FgHomeBinding((LinearLayout) rootView, flTop, binding_icTop, rv, viewProgress);
    }
    // Example: a tree with flTop and icTop but no rv breaks with id set to R.id.rv, so the message
    // names rv even if viewProgress is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

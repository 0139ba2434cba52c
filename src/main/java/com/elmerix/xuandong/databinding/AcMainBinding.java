/*
 * Gives typed access to ac_main: bind looks up fl and then the included bottom bar by id, wraps
 * the include with IcBottomBinding, and returns a binding only when both are found. A missing id
 * ends in an exception that names it, so the public fields of a finished binding are never null.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

/**
 * Views of R.layout.ac_main: the fragment container fl and the included bottom bar, bound through
 * IcBottomBinding.
 */
public final class AcMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final IcBottomBinding icBottom;

  private AcMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull IcBottomBinding icBottom) {
    this.rootView = rootView;
    this.fl = fl;
    this.icBottom = icBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added by hand below, so layout params come from parent
    // in either case.
    View root = inflater.inflate(R.layout.ac_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.icBottom;
      // Fetched as a plain View, because only its presence is checked here before IcBottomBinding
      // binds its children.
      View icBottom = rootView.findViewById(id);
      if (icBottom == null) {
        break missingId;
      }
      IcBottomBinding binding_icBottom = IcBottomBinding.bind(icBottom);

      return new AcMainBinding((LinearLayout) rootView, fl, binding_icBottom);
    }
    // id still holds the lookup that failed, so when only the bottom bar is absent getResourceName
    // gives, for example, com.elmerix.xuandong:id/icBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

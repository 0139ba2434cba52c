/*
 * Wraps the dg_windows layout, a LinearLayout root holding lin and two views named viewDismiss and
 * viewDismiss2, and gives typed access to them. inflate builds the view tree and hands it to bind.
 * bind looks up each id under the root and either returns the wrapper or fails naming the first
 * absent id.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class DgWindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lin;

  /**
   * Typed as plain View, so a widget of any type under this id satisfies the lookup; no narrower
   * cast is applied.
   */
  @NonNull
  public final View viewDismiss;

  @NonNull
  public final View viewDismiss2;

  private DgWindowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lin,
      @NonNull View viewDismiss, @NonNull View viewDismiss2) {
    this.rootView = rootView;
    this.lin = lin;
    this.viewDismiss = viewDismiss;
    this.viewDismiss2 = viewDismiss2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dg_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgWindowsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.viewDismiss;
      // findViewById searches the root and all its descendants, so this id is accepted at any
      // depth of the tree.
      View viewDismiss = rootView.findViewById(id);
      if (viewDismiss == null) {
        break missingId;
      }

      id = R.id.viewDismiss2;
      View viewDismiss2 = rootView.findViewById(id);
      if (viewDismiss2 == null) {
        break missingId;
      }

      return new DgWindowsBinding((LinearLayout) rootView, lin, viewDismiss, viewDismiss2);
    }
    // This line is reached only through a break, so id still holds the last id tried;
    // getResourceName turns it into a name of the form package:id/viewDismiss2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_hot_list layout, a ConstraintLayout root with a CardView, an ImageView and two
 * TextViews. Unlike most bindings here, ly is not looked up but is the root itself. Only four ids
 * can be reported missing, and bind checks them in the order cv, iv, tvOther, tvTitle.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class ItemHotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView iv;

  /**
   * Refers to the same object as rootView, so it cannot be null on its own, and changes made
   * through it change the root.
   */
  @NonNull
  public final ConstraintLayout ly;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  private ItemHotListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cv,
      @NonNull ImageView iv, @NonNull ConstraintLayout ly, @NonNull TextView tvOther,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cv = cv;
    this.iv = iv;
    this.ly = ly;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // Casting here, before tvOther and tvTitle are checked, means a root that is not a
      // ConstraintLayout throws a ClassCastException even when a later id is also missing.
      ConstraintLayout ly = (ConstraintLayout) rootView;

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

      return new ItemHotListBinding((ConstraintLayout) rootView, cv, iv, ly, tvOther, tvTitle);
    }
    // Example: with cv and iv present but tvOther absent, the block breaks after the root cast
    // with id equal to R.id.tvOther, so the exception names tvOther and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

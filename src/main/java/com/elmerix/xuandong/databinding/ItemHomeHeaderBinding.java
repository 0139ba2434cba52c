/*
 * Binds the item_home_header layout: a LinearLayout root holding a HotTagView, a LinearLayout
 * linRefresh, two ConstraintLayout sections, and TextViews and plain Views named for a hot list
 * and hot words. bind checks the eight ids in declaration order. Once it returns, every field is
 * final and non-null, so callers need no null checks. A view whose type differs from its field's
 * type surfaces as a ClassCastException inside bind, not as the missing-id NullPointerException.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;
import com.elmerix.xuandong.widget.HotTagView;

public final class ItemHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id is flowLayout but the field is typed HotTagView, so the view under that id must be a
   * HotTagView or a subclass of it.
   */
  @NonNull
  public final HotTagView flowLayout;

  @NonNull
  public final LinearLayout linRefresh;

  @NonNull
  public final ConstraintLayout lyHotWords;

  @NonNull
  public final ConstraintLayout lyRv;

  @NonNull
  public final TextView tvHotList;

  @NonNull
  public final TextView tvHotWords;

  /**
   * Plain View, so a widget of any type under this id passes; its pairing with tvHotList is by
   * name only, and bind does not relate the two.
   */
  @NonNull
  public final View viewHotList;

  @NonNull
  public final View viewHotWords;

  private ItemHomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull HotTagView flowLayout,
      @NonNull LinearLayout linRefresh, @NonNull ConstraintLayout lyHotWords,
      @NonNull ConstraintLayout lyRv, @NonNull TextView tvHotList, @NonNull TextView tvHotWords,
      @NonNull View viewHotList, @NonNull View viewHotWords) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.linRefresh = linRefresh;
    this.lyHotWords = lyHotWords;
    this.lyRv = lyRv;
    this.tvHotList = tvHotList;
    this.tvHotWords = tvHotWords;
    this.viewHotList = viewHotList;
    this.viewHotWords = viewHotWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's Context is the one every view here, HotTagView included, is constructed with,
    // so its theme decides their styling.
    View root = inflater.inflate(R.layout.item_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flowLayout;
      HotTagView flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.linRefresh;
      LinearLayout linRefresh = rootView.findViewById(id);
      if (linRefresh == null) {
        break missingId;
      }

      id = R.id.lyHotWords;
      ConstraintLayout lyHotWords = rootView.findViewById(id);
      if (lyHotWords == null) {
        break missingId;
      }

      id = R.id.lyRv;
      ConstraintLayout lyRv = rootView.findViewById(id);
      if (lyRv == null) {
        break missingId;
      }

      id = R.id.tvHotList;
      TextView tvHotList = rootView.findViewById(id);
      if (tvHotList == null) {
        break missingId;
      }

      id = R.id.tvHotWords;
      TextView tvHotWords = rootView.findViewById(id);
      if (tvHotWords == null) {
        break missingId;
      }

      id = R.id.viewHotList;
      View viewHotList = rootView.findViewById(id);
      if (viewHotList == null) {
        break missingId;
      }

      id = R.id.viewHotWords;
      View viewHotWords = rootView.findViewById(id);
      if (viewHotWords == null) {
        break missingId;
      }

      // Nine arguments in a fixed order; reordering fields means changing this call and the
      // constructor together, and same-typed pairs such as lyHotWords and lyRv would still compile
      // if swapped.
      return new ItemHomeHeaderBinding((LinearLayout) rootView, flowLayout, linRefresh, lyHotWords,
          lyRv, tvHotList, tvHotWords, viewHotList, viewHotWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

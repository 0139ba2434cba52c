/*
 * Holds typed references to the views of the dg_privacy layout so callers need not look them up by
 * id again. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required view by id, throws if any is absent, and otherwise returns a new instance whose fields
 * are final. The constructor is private, so every instance comes from bind.
 */
package com.elmerix.xuandong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.elmerix.xuandong.R;

public final class DgPrivacyBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so a root of another type
   * fails with a ClassCastException before any field is used.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final Guideline line1;

  @NonNull
  public final Guideline line2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOk;

  private DgPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cv,
      @NonNull Guideline line1, @NonNull Guideline line2, @NonNull TextView tvContent,
      @NonNull TextView tvNo, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.cv = cv;
    this.line1 = line1;
    this.line2 = line2;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, so
    // the returned root has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the parent supply layout params
    // without adding the view, so the add below happens once; when attachToParent is true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dg_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      Guideline line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      return new DgPrivacyBinding((ConstraintLayout) rootView, cv, line1, line2, tvContent, tvNo,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

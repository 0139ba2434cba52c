package com.bridelix.ddgsdk.base;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the SDK's dialogs. It is the platform DialogFragment, so the dialogs are shown with an
 * Activity's getFragmentManager().
 */
public class DdgBaseDialogFragment extends DialogFragment {

    public void initOnClick(View.OnClickListener listener, View... views) {
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * The dialogs keep their root view and return it again when re-created, so it is taken out
     * of the parent it had last time.
     */
    public void initFragment(View root) {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}

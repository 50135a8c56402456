/*
 * DialogFragment whose whole view is a single cancel button; clicks go to a
 * FontPermissionDismissListener that is given this fragment.
 */
package com.lorvaria.base.utils.magnify.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import unnamed.FontPermissionDismissListener;

/** Asks for the permission that font magnifying needs; its cancel button tells the callback. */
public class FontPermissionDialog extends DialogFragment {
    public static int classInitTrigger;

    /**
     * Set by whoever creates the dialog. onCreateView does not read it; the button's click goes to
     * FontPermissionDismissListener instead.
     */
    public Callback callback;

    public interface Callback {
        void onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button cancel = new Button(requireContext());
        cancel.setText("取消");
        cancel.setOnClickListener(new FontPermissionDismissListener(this));
        return cancel;
    }
}

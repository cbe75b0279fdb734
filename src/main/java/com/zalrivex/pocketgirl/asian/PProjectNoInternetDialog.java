/*
 * Builds the alert that the info screen shows in place of opening a link when no network is
 * active.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells that there is no internet connection.
 */
public class PProjectNoInternetDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.no_internet_title);
        builder.setMessage(R.string.no_internet_msg);
        // A null listener makes the close button only dismiss the dialog.
        builder.setNegativeButton(R.string.close, null);

        return builder.create();
    }
}

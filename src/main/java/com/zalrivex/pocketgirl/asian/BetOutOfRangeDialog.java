/*
 * Builds the alert shown when a bet is outside the allowed range. GameTest checks it for empty,
 * too small, too large and overflowing bets.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells that a bet must be from 5 to 100 credits.
 */
public class BetOutOfRangeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.bet_out_of_range_title);
        builder.setMessage(R.string.bet_out_of_range_msg);
        // With a null listener the close button only dismisses the dialog.
        builder.setNegativeButton(R.string.close, null);

        return builder.create();
    }
}

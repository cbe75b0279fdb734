/*
 * Offers the shop when the unlock-all button cannot be paid for. ActionsScreenTest shows it at 499
 * credits against a price of 500.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shown when unlocking every action costs more than the available credits.
 */
public class PProjectUnlockAllActionsDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.locked);
        builder.setMessage(R.string.unlock_all_insufficient);

        builder.setPositiveButton(R.string.earn_free_credits, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Only opens the shop screen. Credits and locks stay as they were.
                Intent intent = new Intent(getActivity(), PProjectVGShopActivity.class);
                startActivity(intent);
            }
        });

        // The close button just dismisses the dialog.
        builder.setNegativeButton(R.string.close, null);

        return builder.create();
    }
}

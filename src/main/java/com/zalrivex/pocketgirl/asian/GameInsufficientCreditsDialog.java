/*
 * Builds an alert dialog telling the player they lack credits. Its positive button opens the shop
 * activity and its close button only dismisses the dialog.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class GameInsufficientCreditsDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The base context is used only to read the shop button's text from string resources.
        Context c = getActivity().getBaseContext();

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.game_dialog_insufficient_text);
        builder.setMessage(R.string.game_dialog_insufficient);

        // free credits button
        String shopBtnText = c.getResources().getString(R.string.earn_free_credits);
        builder.setPositiveButton(shopBtnText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // start the Shop activity with an intent
                Intent intent = new Intent(getActivity().getBaseContext(), PProjectVGShopActivity.class);
                // The intent is started from the fragment, which routes it through its host
                // activity; the alert dialog dismisses itself after any button click.
                startActivity(intent);
            }
        });

        // close button
        builder.setNegativeButton(R.string.close, null);

        return builder.create();
    }
}

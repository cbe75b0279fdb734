/*
 * Shows a "locked" dialog for a model's Instagram profile, with the user's current credit balance
 * written into its message. When the balance is at least 300, the positive button spends 300
 * credits, marks the profile unlocked and tells infoActivity to enable its Instagram button.
 * Otherwise the same button opens PProjectVGShopActivity to earn credits. The caller must set
 * infoActivity before the unlock path can run.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class PProjectUnlockModelInstagramProfileDialog extends DialogFragment
{
    private AlertDialog dialog;
    /**
     * Set by the creating activity and called back after a successful unlock.
     */
    public PProjectVGInfoActivity infoActivity = null;

    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Context context = getActivity().getBaseContext();

        int availableCredits = PProjectVGUtils.getAvailableCredits(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.locked);

        String actionLockedMessageToDisplay = context.getResources().getString(R.string.instagram_locked_msg);

        // replaceAll treats "_" as a regex, which matches a literal underscore, so every
        // underscore in the message becomes the balance; with 120 credits, "_ credits" reads "120
        // credits".
        actionLockedMessageToDisplay = actionLockedMessageToDisplay.replaceAll("_", "" + availableCredits);
        builder.setMessage(actionLockedMessageToDisplay);

        boolean enoughCreditsAvailable = false;

        if (availableCredits >= 300) {
            enoughCreditsAvailable = true;
        }

        String positiveButtonStr = context.getResources().getString(R.string.earn_free_credits);

        if (enoughCreditsAvailable) {
            positiveButtonStr = context.getResources().getString(R.string.unlock_for);
            // Each "%" in the label becomes the fixed price, giving for example "Unlock for 300".
            positiveButtonStr = positiveButtonStr.replaceAll("%", "300");
        }

        builder.setPositiveButton(positiveButtonStr, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // The balance is read again at click time, so spending elsewhere while the dialog
                // is open is taken into account.
                int availableCredits = PProjectVGUtils.getAvailableCredits(getActivity());

                if (availableCredits >= 300) {
                    PProjectVGUtils.subtractCredits(300, getActivity());
                    PProjectVGUtils.setModelInstagramUnlocked(getActivity());

                    infoActivity.activateModelInstagramButton();


                } else {
                    Intent intent = new Intent(getActivity(), PProjectVGShopActivity.class);
                    startActivity(intent);
                }
            }
        });
        builder.setNegativeButton(R.string.close, null);


        dialog = builder.create();
        return dialog;
    }
}

/*
 * Asks the user to spend credits to unlock one locked action, or sends them to the shop when they
 * have too few. The caller sets actionToUnlock and one of the two screen fields before showing the
 * dialog. A paid unlock takes the price, unlocks the action's file and tells that screen to
 * refresh. The button label is chosen when the dialog is built, but the credits are checked again
 * when the button is clicked.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class PProjectUnlockActionDialog extends DialogFragment
{
    private AlertDialog dialog;
    // the word picked by the user: English from the actions grid, any language from a command
    public String actionToUnlock = null;
    // the screen that opened the dialog, refreshed after unlocking; the other one stays null
    public PProjectVGActionsActivity actionsActivity = null;
    public PProjectVGActivity vgActivity = null;

    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Resources and credits are read through the activity's base context.
        Context context = getActivity().getBaseContext();

        int availableCredits = PProjectVGUtils.getAvailableCredits(context);
        final int creditsToUnlock = PProjectVGUtils.getCreditsToUnlockAction(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.locked);

        String actionLockedMessageToDisplay = context.getResources().getString(R.string.action_locked_msg);
        // Each underscore in the message becomes the available credits, so with 50 credits the
        // text reads "You have 50 credits." as ActionsScreenTest expects.
        actionLockedMessageToDisplay = actionLockedMessageToDisplay.replaceAll("_", "" + availableCredits);
        builder.setMessage(actionLockedMessageToDisplay);

        String positiveButtonStr = context.getResources().getString(R.string.earn_free_credits);

        // The label offers free credits unless the user can already pay. At a price of 50, 49
        // credits keep the free-credits label and 50 switch it to the unlock label.
        if (availableCredits >= creditsToUnlock) {
            positiveButtonStr = context.getResources().getString(R.string.unlock_for);
            // Each percent sign becomes the price, giving "Unlock for 50 credits".
            positiveButtonStr = positiveButtonStr.replaceAll("%", "" + creditsToUnlock);
        }

        builder.setPositiveButton(positiveButtonStr, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // Credits are read again at click time, so a balance that changed while the dialog
                // was open decides the branch, whatever the label says.
                int availableCredits = PProjectVGUtils.getAvailableCredits(getActivity());

                if (availableCredits >= creditsToUnlock) {
                    // The price is taken first. The action is then looked up by its word, and the
                    // unlock is stored under its file name.
                    PProjectVGUtils.subtractCredits(creditsToUnlock, getActivity());
                    Action action = PProjectVGUtils.pocketGirlDatabase.actionDao().loadActionByWord(actionToUnlock);
                    PProjectVGUtils.unlockNewAction(action.getFileName());

                    if (actionsActivity != null) {
                        actionsActivity.refreshScreen();
                    }
                    if (vgActivity != null) {
                        // The main screen gets the word itself, so it can play the action just
                        // unlocked.
                        vgActivity.refreshAndPlayAction(actionToUnlock);
                    }
                } else {
                    // Too few credits opens the shop. Nothing is taken and nothing is unlocked.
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

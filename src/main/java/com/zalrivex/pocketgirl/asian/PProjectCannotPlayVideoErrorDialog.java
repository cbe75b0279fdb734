/*
 * Builds the alert that the game screen and the main screen show when their video view reports a
 * playback error, as GameTest triggers through the error listener.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells that a video cannot be played.
 */
public class PProjectCannotPlayVideoErrorDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.cannot_play_video_title);
        builder.setMessage(R.string.cannot_play_video_msg);
        // A null listener makes the close button dismiss the dialog and run nothing else.
        builder.setNegativeButton(R.string.close, null);

        return builder.create();
    }
}

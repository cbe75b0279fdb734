package com.zalrivex.pocketgirl.asian;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import tourguide.tourguide.TourGuide;

/**
 * Grid adapter with one thumbnail button per action row. A position indexes both actionPreviews
 * and actionVideoNames, so both need at least getCount() entries in the same order.
 */
public class PProjectActionThumbsAdapter extends BaseAdapter  {

    private Context mContext;

    // reference to parent activity
    private PProjectVGActionsActivity mParentActivity;

    private TourGuide mTg;

    public PProjectActionThumbsAdapter(Context c,
                                       PProjectVGActionsActivity parentActivity,
                                       TourGuide tg) {
        mContext = c;
        mParentActivity = parentActivity;
        mTg = tg;
    }

    public int getCount() {

        // Queries the database on every call, on the calling thread. If there are more rows than
        // preview entries, getView fails with an index error.
        return PProjectVGUtils.pocketGirlDatabase.actionDao().getNumberOfPossibleActions();

    }

    /**
     * Items are identified by the position stored in the view tag, not through getItem or
     * getItemId.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageButton for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageButton imageButton;
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            imageButton = new ImageButton(mContext);
            // Sizes are raw pixels, so the thumbnail's on-screen size changes with screen density.
            AbsListView.LayoutParams par = new AbsListView.LayoutParams(150, 266);
            imageButton.setLayoutParams(par);
            imageButton.setPadding(8, 8, 8, 8);
            imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageButton = (ImageButton) convertView;
        }
        // The tag is rewritten on every bind, including recycled views, so a click reads the
        // position currently shown.
        imageButton.setTag(position);

        if (PProjectVGUtils.actionIsUnlocked(position)) {
            if (PProjectVGUtils.actionIsNew(position)) {
                // action is new
                Resources r = mContext.getResources();
                // Layer 1 is drawn over layer 0, so the badge overlays the preview. Swapping them
                // would hide the badge.
                Drawable[] layers = new Drawable[2];
                layers[0] = r.getDrawable(PProjectVGResourcesMapping.actionPreviews[position]);
                layers[1] = r.getDrawable(R.drawable.newaction);
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                imageButton.setImageDrawable(layerDrawable);
            } else {
                // action is not new
                imageButton.setImageResource(PProjectVGResourcesMapping.actionPreviews[position]);
            }
        } else {
            // action is not unlocked
            Resources r = mContext.getResources();
            Drawable[] layers = new Drawable[2];
            layers[0] = r.getDrawable(PProjectVGResourcesMapping.actionPreviews[position]);
            layers[1] = r.getDrawable(R.drawable.locked);
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            imageButton.setImageDrawable(layerDrawable);
        }



        // set on click listener for each individual gridview item
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // destroy the TourGuide if it exists
                Log.d("MGS","before cleanUp()");
                // mTg is not cleared afterwards, so cleanUp() runs again on every later click.
                if (mTg != null) mTg.cleanUp();

                Log.d("MPG", "setOnClickListener");
                int tag = (int) v.getTag();
                Log.d("MPG", "tag = " + tag);

                // get the file name for the current action ID
                String fileName = PProjectVGResourcesMapping.actionVideoNames.get(tag);
                Log.d("MPG", "fileName = " + fileName);

                // get the action for the current action ID
                Action action = PProjectVGUtils.pocketGirlDatabase.actionDao().loadActionByFileName(fileName);
                Log.d("MPG", "action = " + action);

                // get the English word for the current action
                String actionWord = action.getWordEN();
                Log.d("MPG", "actionWord = " + actionWord);

                // depending on whether the action has been unlocked or not,
                // either play it or display the unlocking dialog
                if (PProjectVGUtils.actionIsUnlocked(tag)) {
                    Log.d("MPG", "action is unlocked");
                    // mark the action as not new
                    PProjectVGUtils.setActionNotNew(tag);
                    // The activity receives the English word, not the file name or position.
                    mParentActivity.closeAndPlayAction(actionWord);
                } else {
                    Log.d("MPG", "Show unlocking dialog");
                    // instantiate the dialog box
                    PProjectUnlockActionDialog unlockActionDialog = new PProjectUnlockActionDialog ();
                    // Set before show() so the dialog has both values when it builds itself.
                    unlockActionDialog.actionsActivity = mParentActivity;
                    unlockActionDialog.actionToUnlock = actionWord;
                    // custom theme for the dialog
                    unlockActionDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
                    unlockActionDialog.show(mParentActivity.getFragmentManager(), "Unlock action dialog");
                }
            }
        });

        return imageButton;
    }

}

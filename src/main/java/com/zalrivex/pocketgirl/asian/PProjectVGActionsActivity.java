/*
 * Shows the grid of action thumbnails with counts of discovered versus possible actions and the
 * credit balance, and offers an unlock-all purchase for 500 credits. A caller started for a result
 * gets RESULT_OK with a "videoToPlay" extra through closeAndPlayAction, or RESULT_CANCELED from
 * the close button. On first run, a TourGuide tooltip is anchored to a non-clickable placeholder
 * button, and the first-run flag is then cleared so it appears once. onResume redraws the counters
 * and the grid, so changes made on other screens, such as buying credits, show up on return.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class PProjectVGActionsActivity extends AppCompatActivity
{

    private GridView gridview;
    private Button closeButton;
    private Button unlockAllButton;

    private ImageButton fakeButton; // for TourGuide

    private TextView availableActionsTextView;
    private TextView availableCreditsTextView;

    private TourGuide mTourGuideHandler;

    /**
     * Public so other classes holding this activity can end it with the chosen action's name.
     */
    public void closeAndPlayAction(String actionToPlay)
    {
        Intent returnIntent = new Intent();

        returnIntent.putExtra("videoToPlay", actionToPlay);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vgactions);

        initAvailableActionsTextView();
        initAvailableCreditsTextView();

        unlockAllButton = (Button) findViewById(R.id.unlock_all_button);
        // When everything is already unlocked, no click listener is attached and the button is
        // only dimmed.
        if (PProjectVGUtils.areAllActionsUnlocked()) {
            disableUnlockAllButton();
        } else {
            unlockAllButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    int availableCredits = PProjectVGUtils.getAvailableCredits(v.getContext());
                    // The check uses the same 500 as the deduction, so the balance cannot go
                    // negative here; 650 credits leaves 150.
                    if (availableCredits >= 500) {
                        PProjectVGUtils.subtractCredits(500, v.getContext());
                        PProjectVGUtils.unlockAllActions();
                        // Dimming and refreshing at once shows the new balance and the unlocked
                        // thumbnails without leaving the screen.
                        disableUnlockAllButton();
                        refreshScreen();
                    } else {
                        // Too few credits opens an explanatory dialog instead of unlocking.
                        PProjectUnlockAllActionsDialog unlockAllActionsDialog = new PProjectUnlockAllActionsDialog();
                        unlockAllActionsDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
                        unlockAllActionsDialog.show(getFragmentManager(), "Unlock all actions dialog");
                    }
                }
            });
        }

        // The placeholder exists only as the tooltip's anchor; making it unclickable and
        // unfocusable keeps it from reacting to input.
        fakeButton = (ImageButton) findViewById(R.id.fakeButton);
        fakeButton.setClickable(false);
        fakeButton.setFocusable(false);

        // The tour must start before the adapter is built, because mTourGuideHandler is handed to
        // it; when this is not the first run, the adapter receives null.
        if (PProjectVGUtils.isFirstRun(getBaseContext())) {
            startTour();
        }

        gridview = (GridView) findViewById(R.id.thumbs_view);
        gridview.setAdapter(new PProjectActionThumbsAdapter(this, this, mTourGuideHandler));


        closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, returnIntent);
                finish();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs after onCreate on each return to the screen, so gridview is already assigned when
        // refreshScreen uses it.
        refreshScreen();
    }

    private void startTour()
    {
        Animation enterAnimation = new AlphaAnimation(0f, 1f);

        // A fully transparent rectangle overlay that still takes clicks; tapping it calls cleanUp
        // and dismisses the tour.
        Overlay overlay = new Overlay()
                .setBackgroundColor(Color.parseColor("#00000000"))
                .disableClick(false)
                .disableClickThroughHole(false)
                .setStyle(Overlay.Style.RECTANGLE)
                .setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        mTourGuideHandler.cleanUp();
                    }
                });

        mTourGuideHandler = TourGuide.init(this).with(TourGuide.Technique.CLICK)
                .setPointer(null)
                .setToolTip(new ToolTip()
                        .setTitle(getResources().getString(R.string.tour_unlock_title))
                        .setDescription(getResources().getString(R.string.tour_unlock_description))
                        .setEnterAnimation(enterAnimation)
                        .setGravity(Gravity.TOP)
                        .setShadow(false))
                .setOverlay(overlay)

                .playOn(fakeButton);

        // Clearing the flag here means the tooltip is not shown again on later visits.
        if (PProjectVGUtils.isFirstRun(getBaseContext())) {
            PProjectVGUtils.setNotFirstRun(getBaseContext());
        }
    }

    private void initAvailableActionsTextView()
    {
        int numberOfUnlockedActions = PProjectVGUtils.getNumberOfDiscoveredActions();
        int numberOfAvailableActions = PProjectVGUtils.getNumberOfPossibleActions();

        String s = getBaseContext().getResources().getString(R.string.available_actions);
        // Appends the counts, e.g. " (3 / 10)" for 3 discovered out of 10 possible actions.
        s += " (" + numberOfUnlockedActions + " / " + numberOfAvailableActions + ")";
        availableActionsTextView = (TextView) findViewById(R.id.available_actions_textview);
        availableActionsTextView.setText(s);
    }

    private void initAvailableCreditsTextView()
    {
        String s = getBaseContext().getResources().getString(R.string.available_credits);
        // The balance is appended right after the resource text with no separator added, e.g. the
        // label followed by 250.
        s += PProjectVGUtils.getAvailableCredits(getBaseContext());
        availableCreditsTextView = (TextView) findViewById(R.id.available_credits_textview);
        availableCreditsTextView.setText(s);
    }

    public void refreshScreen()
    {
        initAvailableActionsTextView();
        initAvailableCreditsTextView();
        // invalidateViews redraws the existing cells so lock states and counts stay in step with
        // the stored data.
        gridview.invalidateViews();
    }

    private void disableUnlockAllButton()
    {
        // Half alpha shows the button as unavailable, and setClickable(false) stops it from taking
        // clicks.
        unlockAllButton.setAlpha(0.5f);
        unlockAllButton.setClickable(false);
    }
}

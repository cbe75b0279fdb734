/*
 * Shows a four-page tutorial on one screen, swapping the image and text in place on each press of
 * the next button. Page 1 is whatever the layout shows at start, because next() only sets content
 * for pages 2 to 4. On page 4 the close button appears and the next button is relabeled. If the
 * "firstrun" preference is still 1, that button clears the flag and closes the screen; otherwise
 * it is dimmed and made unclickable.
 */
package com.zalrivex.pocketgirl.asian;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PProjectVGTutorialActivity extends AppCompatActivity {

    /**
     * Starts at 1 to match the layout's initial content; next() increments before checking, so the
     * first press shows page 2.
     */
    private int whichPage = 1;

    private ImageView tutorialImageView;
    private TextView tutorialTextView;
    private Button nextButton;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        tutorialImageView = (ImageView) findViewById(R.id.tutorial_bg_view);
        tutorialTextView = (TextView) findViewById(R.id.tutorial_text_view);

        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });

        closeButton = (Button) findViewById(R.id.close_button);
        // Hidden here and shown only when next() reaches page 4.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void next() {
        whichPage ++;
        if (whichPage == 2) {
            tutorialImageView.setImageResource(R.drawable.tutorial_02);
            tutorialTextView.setText(R.string.tutorial_text_2);
        }
        if (whichPage == 3) {
            tutorialImageView.setImageResource(R.drawable.tutorial_03);
            tutorialTextView.setText(R.string.tutorial_text_3);
        }
        if (whichPage == 4) {
            tutorialImageView.setImageResource(R.drawable.tutorial_04);
            tutorialTextView.setText(R.string.tutorial_text_4);
            closeButton.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.do_not_show_again);

            // Same file, key and default of 1 as PProjectVGUtils.isFirstRun, so an unset flag
            // counts as a first run.
            int firstRun = getBaseContext().getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("firstrun", 1);
            if (firstRun == 1) {
                // Replacing the listener means later presses no longer call next(), so whichPage
                // stays at 4.
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PProjectVGUtils.setNotFirstRun(getBaseContext());
                        finish();
                    }
                });
            } else {
                nextButton.setAlpha(0.5f);
                nextButton.setClickable(false);
            }
        }
    }
}

/*
 * Shows an info screen with the app name and installed version name, links to social pages opened
 * through PProjectVGUtils, and a model profile button. The profile button stays dimmed until
 * PProjectVGUtils reports it unlocked. While it is locked, tapping it opens an unlock dialog that
 * receives this activity through myself. activateModelInstagramButton then gives the button its
 * unlocked look and link. When isMikandi is false, both Instagram buttons and the label are
 * hidden, and the Facebook and YouTube buttons are rearranged.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.DialogFragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PProjectVGInfoActivity extends AppCompatActivity {

    private Button closeButton;
    private Button facebookButton, instagramButton, modelInstagramButton, youtubeButton;
    private TextView appNameTextView, modelInstagramLabel;
    /**
     * Inside the anonymous listeners "this" means the listener, so this field lets them hand the
     * activity to the dialog and reach its getFragmentManager.
     */
    private PProjectVGInfoActivity myself;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.myself = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vginfo);

        appNameTextView = (TextView)findViewById(R.id.app_name_text_view);
        String titleText = getResources().getString(R.string.app_name);
        // This fallback is shown only if the package lookup throws; otherwise the installed
        // versionName replaces it, and the title reads the app name, then " v. ", then the
        // version.
        String version = "4.0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        titleText += " v. " + version;
        appNameTextView.setText(titleText);


        facebookButton = (Button)findViewById(R.id.facebook_button);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PProjectVGUtils.openFacebookPage(view.getContext());
            }
        });

        instagramButton = (Button)findViewById(R.id.instagram_button);
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PProjectVGUtils.openInstagramPage(view.getContext());
            }
        });

        youtubeButton = (Button)findViewById(R.id.youtube_button);
        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PProjectVGUtils.openYoutube(view.getContext());
            }
        });

        modelInstagramButton = (Button)findViewById(R.id.model_instagram_button);
        // The unlock state is read once, here. A later unlock reaches the button only through
        // activateModelInstagramButton.
        if(PProjectVGUtils.hasUnlockedModelInstagram(this)) {
            //can click instagram
            modelInstagramButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PProjectVGUtils.openModelInstagramPage(view.getContext());
                }
            });
        }
        else {
            //gray button and ask to show popup when clicking
            modelInstagramButton.setAlpha(0.5f);
            // setOnClickListener on the next line makes the view clickable again, so taps still
            // reach the listener that opens the unlock dialog; only the alpha marks the button as
            // locked.
            modelInstagramButton.setClickable(false);
            modelInstagramButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //show popup to unlock the model instagram profile
                    PProjectUnlockModelInstagramProfileDialog unlockInstagramDialog = new PProjectUnlockModelInstagramProfileDialog();
                    // The dialog receives the activity through myself rather than the listener.
                    unlockInstagramDialog.infoActivity = myself;
                    unlockInstagramDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
                    unlockInstagramDialog.show(myself.getFragmentManager(), "Unlock instagram dialog");
                }
            });
        }

        if(!PProjectVGUtils.isMikandi) {
            //hide instagram button and model instagram button,
            //center the facebook button vertically
            //and put the youtube button below it
            instagramButton.setVisibility(View.GONE);
            modelInstagramButton.setVisibility(View.GONE);
            modelInstagramLabel = (TextView)findViewById(R.id.model_instagram_label);
            modelInstagramLabel.setVisibility(View.GONE);

            // The new rules are added to the params from the layout, and setLayoutParams is needed
            // for the view to be laid out again with them.
            RelativeLayout.LayoutParams facebookParams = (RelativeLayout.LayoutParams)facebookButton.getLayoutParams();
            facebookParams.addRule(RelativeLayout.CENTER_VERTICAL);
            facebookButton.setLayoutParams(facebookParams);

            RelativeLayout.LayoutParams youtubeParams = (RelativeLayout.LayoutParams)youtubeButton.getLayoutParams();
            // BELOW refers to facebook_button by id, so YouTube sits under the Facebook button
            // once that is centered.
            youtubeParams.addRule(RelativeLayout.BELOW, R.id.facebook_button);
            youtubeButton.setLayoutParams(youtubeParams);
        }

        closeButton = (Button)findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Needs onCreate to have run, because modelInstagramButton is assigned there. Replacing the
     * listener drops the unlock-dialog one, so later taps open the profile directly.
     */
    public void activateModelInstagramButton() {
        modelInstagramButton.setAlpha(1.0f);
        modelInstagramButton.setClickable(true);
        modelInstagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PProjectVGUtils.openModelInstagramPage(view.getContext());
            }
        });
    }
}

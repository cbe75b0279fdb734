/*
 * Runs the main screen, which plays bundled raw video resources in one VideoView. It switches
 * between a random waiting clip and clips picked by the user: typed commands, taps on screen
 * regions, a device shake, the random button, or a result from the actions list screen. Action
 * words map to a video resource through PProjectVGUtils; a locked action opens an unlock dialog,
 * and an unknown word plays a not-found clip, sometimes with a suggestion of a locked action in
 * the device language. Lifecycle methods and listeners share state through isPlayingAction and the
 * pending-action pair, and a two-step TourGuide overlay walks first-run users from the actions
 * button to the game button.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class PProjectVGActivity extends AppCompatActivity
{

    /**
     * Every clip goes through this one view: each setVideoURI replaces the current clip, and the
     * prepared listener set in onCreate starts playback once it is ready.
     */
    private VideoView videoView; //must be invoked only from UI thread
    private Button dressButton;
    private Button actionsButton;
    private Button randomButton;
    private Button shopButton;
    private Button infoButton;
    private Button helpButton;
    private Button gameButton;
    private TextView availableCreditsTextView; //must be invoked only from UI thread

    // The following are used for the shake detection
    private SensorManager mSensorManager;
    /**
     * Accelerometer that feeds mShakeDetector; the detector is registered in onResume and
     * unregistered in onPause, so shakes are only seen while the screen is in the foreground.
     */
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    private Random rand;
    /**
     * Set to true when a waiting or not-found clip is loaded and to false when playVideoForAction
     * starts handling a request.
     */
    private boolean isWaiting;
    /**
     * Set by onActivityResult and consumed in onResume, because the result arrives before
     * onResume; playing at once would be overwritten by the waiting clip that onResume otherwise
     * loads.
     */
    private boolean mustPlayActionOnResume = false;
    /**
     * True from the moment an unlocked action clip is loaded until it completes; the shake handler
     * ignores shakes while it is set.
     */
    private boolean isPlayingAction = false;
    private String actionToPlayOnResume = null;
    private EditText commandEditText;
    private Button sendButton;
    /**
     * Two-letter language of the locale read in onCreate; it picks which translated word to show
     * in toasts and suggestions.
     */
    String languageISOCode;

    OrientationEventListener mOrientationListener;

    /**
     * Display size measured once in onCreate; it sets the bounds of the touch regions in
     * onTouchEvent.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Maps the finger lift to a clip by screen region, using integer division. For a 1080x1920
     * display the first band is x in (360,720) with y under 320, the centre box is x in (460,620)
     * with y in (880,1040), and the lower halves are x in (360,540) or (540,720) with y over 960.
     * Boxes can overlap, for example x 500, y 1000 falls in the centre box and the lower-left box,
     * so the last matching setVideoURI wins. A null action skips the unlock check and leaves
     * isPlayingAction unchanged; returning false reports the event as not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int)event.getX();
        int y = (int)event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (x < screenWidth / 3 * 2 && x > screenWidth / 3) {
                    if (y < screenHeight / 6) {
                        playVideoAndShowMessage(null, R.raw.spmvo030, null); //hair
                    }
                }
                if (x < screenWidth / 2 + 80 && x > screenWidth / 2 - 80) {
                    if (y < screenHeight / 2 + 80 && y > screenHeight / 2 - 80) {
                        playVideoAndShowMessage(null, R.raw.spmvo035, null); //navel
                    }
                }
                if (x < screenWidth / 2 && x > screenWidth / 3) {
                    if (y > screenHeight / 2) {
                        playVideoAndShowMessage(null, R.raw.spmvo038, null); //panties
                    }
                }
                if (x > screenWidth / 2 && x < screenWidth / 3 * 2) {
                    if (y > screenHeight / 2) {
                        playVideoAndShowMessage(null, R.raw.spmvo037, null); //thigh
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the credits label so it shows the stored count after returning from another
        // screen.
        initAvailableCreditsTextView();
        // Register the shake listener while the activity is visible
        mSensorManager.registerListener(mShakeDetector, mAccelerometer,	SensorManager.SENSOR_DELAY_UI);

        if (mustPlayActionOnResume) {
            // The flag is cleared before playing, so the next resume falls back to a random
            // waiting clip.
            mustPlayActionOnResume = false;
            playVideoForAction(actionToPlayOnResume);
        }
        else
            setRandomWaitingVideo();
    }

    @Override
    public void onPause() {

        // Unregister the shake listener when the activity is paused
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The update routine and the measurements below run before the layout is set; the measured
        // size is the whole default display, not the content view.
        PProjectVGUtils.runUpdate(getBaseContext());

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        setContentView(R.layout.activity_vg);

        // ShakeDetector initialization
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        // The count argument is ignored; one shake is treated like any other.
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(int count) {

                Log.d("MPG", "onShake");

                // With the isAsian flag and not nude, a specific clip is loaded and started. In
                // every other started case the current clip is simply resumed or restarted, and
                // the curvy and classic branches only do so when not nude.
                if (!isPlayingAction) {
                    if (PProjectVGUtils.isAsian) {
                        if (!PProjectVGUtils.isNude) {
                            videoView.setVideoURI(Uri.parse("android.resource://"
                                    + getPackageName() + "/" + R.raw.aovo026));

                            videoView.start();
                        }
                        else
                            videoView.start();
                    }


                    if (PProjectVGUtils.isCurvy) {
                        if (!PProjectVGUtils.isNude)
                            videoView.start();
                    }
                    if (PProjectVGUtils.isClassic) {
                        if (!PProjectVGUtils.isNude)
                            videoView.start();
                    }
                }
            }
        });

        // Only logs orientation changes; it is enabled when the sensor supports it and disabled
        // again in onDestroy.
        mOrientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_FASTEST) {

            @Override
            public void onOrientationChanged(int orientation) {

                Log.v("MPG", "Orientation changed to " + orientation);
            }

        };

        if (mOrientationListener.canDetectOrientation()) {
            Log.v("MPG", "Can detect orientation");
            mOrientationListener.enable();
        } else {
            Log.v("MPG", "Cannot detect orientation");
            mOrientationListener.disable();
        }

        languageISOCode = getResources().getConfiguration().locale.getLanguage();

        // The database must exist before any listener below queries pocketGirlDatabase through its
        // DAO.
        PProjectVGUtils.initPocketGirlDatabase(getBaseContext());

        // rand has to be created before setRandomWaitingVideo runs, because setRandomVideoAmong
        // draws the clip index from it.
        rand = new Random();
        isWaiting = true;

        videoView = (VideoView) findViewById(R.id.video_view);

        try {
            setRandomWaitingVideo();
        } catch (Exception e) {
            Log.d("Error", e.getMessage());
            e.printStackTrace();
        }

        videoView.requestFocus();

        // Starts each newly set URI as soon as it is prepared, so callers only need to call
        // setVideoURI.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {

                videoView.start();

            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                // When any clip finishes, the action flag is cleared and a new random waiting clip
                // is queued.
                isPlayingAction = false;
                setRandomWaitingVideo();

                // Once the discovered count equals the possible count, allActionsDiscovered is
                // stored as 1; the check on 0 writes it only the first time, and commit writes
                // synchronously.
                if (PProjectVGUtils.getNumberOfDiscoveredActions() == PProjectVGUtils.getNumberOfPossibleActions()) {
                    SharedPreferences prefs = getBaseContext().getSharedPreferences("MPG", Context.MODE_PRIVATE);
                    int allActionsDiscovered = prefs.getInt("allActionsDiscovered", 0);

                    if (allActionsDiscovered == 0) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("allActionsDiscovered", 1);
                        editor.commit();
                    }
                }
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                PProjectCannotPlayVideoErrorDialog cannotPlayVideoDialog = new PProjectCannotPlayVideoErrorDialog();
                cannotPlayVideoDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
                cannotPlayVideoDialog.show(getFragmentManager(), "Cannot Play Video Dialog");
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });


        commandEditText = (EditText) findViewById(R.id.edit_text);
        // Opaque ARGB colour for the typed command text.
        commandEditText.setTextColor(0xFFFF4081);

        sendButton = (Button) findViewById(R.id.send_button);
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Trimmed input must be 1 to 60 characters; anything else only shows a toast and
                // plays nothing.
                String inputText = commandEditText.getText().toString();
                inputText = inputText.trim();

                if (inputText.length() == 0) {
                    Toast.makeText(getApplicationContext(), R.string.enter_command_instructions, Toast.LENGTH_LONG).show();
                }
                else if (inputText.length() > 60) {
                    Toast.makeText(getApplicationContext(), R.string.too_long_text, Toast.LENGTH_LONG).show();
                }
                else {

                    // first try to match any action input by the user for any language, e.g., "touch your hair" => find match "touch your hair"
                    if (inputText.length() >= 4) {
                        List<Action> all_actions = PProjectVGUtils.pocketGirlDatabase.actionDao().getAllActions();
                        boolean found = false;

                        // Each code forms a getter name such as getWordEN, called by reflection on
                        // every Action. A missing getter, a null word or a failed invoke throws,
                        // and the empty catch simply moves on to the next language.
                        String languagesArray[] = {"EN", "AR", "DE", "ES", "FR", "HI", "HU", "IT", "JA", "PT", "RU", "ZH"};

                        for (int j = 0; j < all_actions.size(); j++) {
                            if (!found) {
                                Action act = all_actions.get(j);

                                for (int i = 0; i < languagesArray.length; i++) {
                                    try {
                                        Method method = act.getClass().getMethod("getWord" + languagesArray[i]);
                                        String actionInThisLanguage = (String) method.invoke(act);

                                        // Pattern.quote treats the word literally and
                                        // CASE_INSENSITIVE ignores case, so "Hello, TOUCH YOUR
                                        // HAIR!" finds "touch your hair". The word may be in any
                                        // of the listed languages; that same word, not the user's
                                        // text, is passed on.
                                        found = Pattern.compile(Pattern.quote(actionInThisLanguage), Pattern.CASE_INSENSITIVE).matcher(inputText).find();

                                        if (found) {
                                            commandEditText.setText("");
                                            hideKeyboard();
                                            //looking for a match in the input, as soon as one is found we should stop
                                            playVideoForAction(actionInThisLanguage);
                                            // Returning here stops both loops at the first action
                                            // and language that match, in database order then
                                            // array order.
                                            return;
                                        } else
                                            continue;

                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }

                    // Reached when the input is under 4 characters or no stored word occurs in it;
                    // the whole trimmed text becomes the lookup key, which playVideoForAction
                    // lowercases.
                    commandEditText.setText("");
                    hideKeyboard();
                    playVideoForAction(inputText);
                }
            }
        });

        availableCreditsTextView = (TextView) findViewById(R.id.available_credits_textview);
        initAvailableCreditsTextView();

        //shop button
        shopButton = (Button) findViewById(R.id.shop_button);
        shopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getBaseContext(), PProjectVGShopActivity.class);
                startActivity(intent);
            }
        });

        //help button
        helpButton = (Button) findViewById(R.id.help_button);
        helpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sets both tour flags before restarting the tour, so after the actions screen
                // returns, onActivityResult also shows step two.
                PProjectVGUtils.setFirstRun(getBaseContext());
                PProjectVGUtils.setStepTwo(getBaseContext());
                startTour();
            }
        });

        //dress button
        dressButton = (Button) findViewById(R.id.dress_button);
        dressButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PProjectVGComingSoonActivity.class);
                startActivity(intent);
            }
        });

        infoButton = (Button)findViewById(R.id.info_button);
        infoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PProjectVGInfoActivity.class);
                startActivity(intent);
            }
        });

        actionsButton = (Button)findViewById(R.id.action_button);
        actionsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Removes the first tour step if one is showing, then opens the actions screen
                // with request code 0, the code onActivityResult checks.
                if (mTourGuideHandler != null) {

                    mTourGuideHandler.cleanUp();
                }

                Intent intent = new Intent(getBaseContext(), PProjectVGActionsActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        randomButton = (Button)findViewById(R.id.random_button);
        randomButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Picks one of the unlocked actions and uses its English word both as the video
                // lookup key and for the localized toast; because the action is unlocked,
                // playVideoAndShowMessage plays it straight away.
                List<Action> unlockedActions = PProjectVGUtils.pocketGirlDatabase.actionDao().loadUnlockedActions();
                int actionIndex = PProjectVGUtils.randomInt(0, unlockedActions.size() - 1);
                Action actionToPlay = unlockedActions.get(actionIndex);
                int videoCode = PProjectVGUtils.getVideoCodeForAction(actionToPlay.getWordEN());
                playVideoAndShowMessage(actionToPlay.getWordEN(),videoCode, getLocalizedActionString(actionToPlay.getWordEN()));
            }
        });

        //game button
        gameButton = (Button) findViewById(R.id.game_button);
        gameButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Leaving for the game while a tour object exists removes it and clears the
                // step-two flag, so step two is not shown again.
                if (mTourGuideHandler != null) {
                    mTourGuideHandler.cleanUp();
                    PProjectVGUtils.setNotStepTwo(getBaseContext());
                }

                Intent intent = new Intent(getBaseContext(), PProjectVGGameActivity.class);
                startActivity(intent);
            }
        });

        // Runs last, after actionsButton is assigned, because the first tour step is anchored to
        // that button.
        startTour();
    } 

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Turns off the orientation listener enabled in onCreate.
        mOrientationListener.disable();
    }

    /**
     * The tour step currently on screen; null until startTour or startTourStepTwo creates one, and
     * the button handlers clean it up before leaving the screen.
     */
    TourGuide mTourGuideHandler;

    /**
     * Shows the first tour step only while the first-run flag is set. It points at the actions
     * button and fades the tooltip in from alpha 0 to 1.
     */
    private void startTour() {
        if (PProjectVGUtils.isFirstRun(getBaseContext())) {
            Log.d("MGS", "startTour isFirstRun is true");
            Animation enterAnimation = new AlphaAnimation(0f, 1f);
            mTourGuideHandler = TourGuide.init(this).with(TourGuide.Technique.CLICK)
                    .setPointer(new Pointer())
                    .setToolTip(new ToolTip()
                    .setTitle(getResources().getString(R.string.tour_actions_title))
                    .setDescription(getResources().getString(R.string.tour_actions_description))
                    .setEnterAnimation(enterAnimation)
                    .setShadow(false))
                    .setOverlay(new Overlay())
                    .playOn(actionsButton);
        }
    }

    /**
     * Second tour step, shown after the actions screen returns while the step-two flag is set. A
     * click on its overlay removes the tour and clears the flag.
     */
    private void startTourStepTwo() {
        if (PProjectVGUtils.isStepTwo(getBaseContext())) {
            Overlay myOverlay = new Overlay()
                    .disableClick(false)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mTourGuideHandler.cleanUp();
                            PProjectVGUtils.setNotStepTwo(getBaseContext());
                        }
                    } );
            Animation enterAnimation = new AlphaAnimation(0f, 1f);
            mTourGuideHandler = TourGuide.init(this).with(TourGuide.Technique.CLICK)
                    .setPointer(new Pointer())
                    .setToolTip(new ToolTip()
                    .setTitle(getResources().getString(R.string.tour_game_title))
                    .setDescription(getResources().getString(R.string.tour_game_description))
                    .setEnterAnimation(enterAnimation)
                    .setShadow(false))
                    .setOverlay(myOverlay)
                    .playOn(gameButton);
        }
    }

    private void hideButtons() {
        // Hides the dress button when the isNurse flag is set.
        if (PProjectVGUtils.isNurse) {
            dressButton.setVisibility(View.GONE);
        }
    }

    /**
     * The label is the localized prefix joined directly to the stored credit count, with no
     * separator added. The view is looked up again on each call.
     */
    private void initAvailableCreditsTextView() {
        String availableCreditsLabel = getBaseContext().getResources().getString(R.string.available_credits);
        String availableCredits = String.valueOf(PProjectVGUtils.getAvailableCredits(getBaseContext()));
        String localizedString = availableCreditsLabel + availableCredits;

        availableCreditsTextView = (TextView)findViewById(R.id.available_credits_textview);
        availableCreditsTextView.setText(localizedString);
    }

    private void startTutorial() {
        Intent intent = new Intent(getBaseContext(), PProjectVGTutorialActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 from the actions screen is handled. An OK result stores the chosen
        // word for onResume to play, and step two of the tour is tried whatever the result code.
        switch (requestCode) {
            case 0: {
                if (resultCode == RESULT_OK) {

                    String videoToPlay = data.getStringExtra("videoToPlay");
                    mustPlayActionOnResume = true;
                    actionToPlayOnResume = videoToPlay;
                }
                startTourStepTwo();
                break;
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the command field's window token, since that field is the one that raised the
        // keyboard.
        inputManager.hideSoftInputFromWindow(commandEditText.getWindowToken(), 0);
    }

    /**
     * Loads a random waiting clip without a toast and calls start; playback also begins through
     * the prepared listener.
     */
    private void setRandomWaitingVideo() {
        isWaiting = true;
        setRandomVideoAmong(PProjectVGResourcesMapping.waitingArray, null);
        videoView.start();
    }

    private void setRandomVideoAmong(int[] videoCodes, String message) {
        // nextInt(length) gives an index from 0 to length-1, for example 0 to 3 for four clips, so
        // the array must not be empty or nextInt throws.
        int videoIndex = rand.nextInt(videoCodes.length);
        // Builds an android.resource URI from the package name and the raw resource id.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoCodes[videoIndex]));

        if (message != null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    private void playVideoAndShowMessage(String actionString, int videoCode, String message) {
        // A null action, as from the touch regions, loads the clip with no unlock check and no
        // toast. A non-null action is checked against its unlocked state first.
        if (actionString != null) {
            if (!PProjectVGUtils.actionIsUnlocked(actionString)) {
                // locked actions must be unlocked before they can be played
                PProjectUnlockActionDialog unlockActionDialog = new PProjectUnlockActionDialog();
                // The dialog receives the action word and this activity; the activity's public
                // refreshAndPlayAction plays an action after refreshing the credits label.
                unlockActionDialog.actionToUnlock = actionString;
                unlockActionDialog.vgActivity = this;
                unlockActionDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
                unlockActionDialog.show(getFragmentManager(), "Unlock action dialog");
            }
            else {
                // Marked as an action clip so shakes are ignored until the completion listener
                // clears the flag.
                isPlayingAction = true;
                videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoCode));

                if (message != null) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            }
        }
        else {
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoCode));
        }
    }

    /**
     * Public entry point that refreshes the credits label, then plays the action through the same
     * unlock check as the other paths.
     */
    public void refreshAndPlayAction(String action) {
        initAvailableCreditsTextView();
        int videoCode = PProjectVGUtils.getVideoCodeForAction(action);
        playVideoAndShowMessage(action, videoCode, getLocalizedActionString(action));
    }

    /**
     * Looks the action up by its word and starts from the passed word as the default, which stays
     * in use for English and for any language not tested below, such as zh. Later tests override
     * it with the matching translation, then the first character is upper-cased, so "touch your
     * hair" becomes "Touch your hair".
     */
    private String getLocalizedActionString(String actionString) {
        Action action = PProjectVGUtils.pocketGirlDatabase.actionDao().loadActionByWord(actionString);
        String localizedString = actionString;

        if (languageISOCode.equals("ar")) {
            localizedString = action.getWordAR();
        }
        if (languageISOCode.equals("de")) {
            localizedString = action.getWordDE();
        }
        if (languageISOCode.equals("es")) {
            localizedString = action.getWordES();
        }
        if (languageISOCode.equals("fr")) {
            localizedString = action.getWordFR();
        }
        if (languageISOCode.equals("hi")) {
            localizedString = action.getWordHI();
        }
        if (languageISOCode.equals("hu")) {
            localizedString = action.getWordHU();
        }
        if (languageISOCode.equals("it")) {
            localizedString = action.getWordIT();
        }
        if (languageISOCode.equals("ja")) {
            localizedString = action.getWordJA();
        }
        if (languageISOCode.equals("pt")) {
            localizedString = action.getWordPT();
        }
        if (languageISOCode.equals("ru")) {
            localizedString = action.getWordRU();
        }

        return Character.toUpperCase(localizedString.charAt(0)) + localizedString.substring(1);
    }

    public void playVideoForAction(String actionString) {
        isWaiting = false;
        // The input is lowercased before lookup; a code of -1 from getVideoCodeForAction means no
        // clip is mapped to the word.
        String lowerCaseAction = actionString.toLowerCase();
        int videoCode = PProjectVGUtils.getVideoCodeForAction(lowerCaseAction);

        if (videoCode == -1) {
            // With the counter at 0, five misses raise it to 5 and each shows the generic
            // not-found toast; the next miss finds 5, shows a suggestion or the all-found message,
            // and resets the counter to 0.
            if (PProjectVGUtils.failedAttempts == 5) {
                // after several failed attempts suggest an action that is still locked
                String outputPhrase;
                if (PProjectVGUtils.areAllActionsUnlocked()) {
                    outputPhrase = getResources().getString(R.string.all_actions_found);
                }
                else {
                    // A random locked action is suggested, translated with the same language
                    // checks as getLocalizedActionString and falling back to its English word.
                    Action lockedAction = PProjectVGUtils.pocketGirlDatabase.actionDao().getRandomLockedAction();
                    Log.d("MSG", lockedAction.getFileName());
                    String suggestedAction = lockedAction.getWordEN();

                    if (languageISOCode.equals("ar")) {
                        suggestedAction = lockedAction.getWordAR();
                    }
                    if (languageISOCode.equals("de")) {
                        suggestedAction = lockedAction.getWordDE();
                    }
                    if (languageISOCode.equals("es")) {
                        suggestedAction = lockedAction.getWordES();
                    }
                    if (languageISOCode.equals("fr")) {
                        suggestedAction = lockedAction.getWordFR();
                    }
                    if (languageISOCode.equals("hi")) {
                        suggestedAction = lockedAction.getWordHI();
                    }
                    if (languageISOCode.equals("hu")) {
                        suggestedAction = lockedAction.getWordHU();
                    }
                    if (languageISOCode.equals("it")) {
                        suggestedAction = lockedAction.getWordIT();
                    }
                    if (languageISOCode.equals("ja")) {
                        suggestedAction = lockedAction.getWordJA();
                    }
                    if (languageISOCode.equals("pt")) {
                        suggestedAction = lockedAction.getWordPT();
                    }
                    if (languageISOCode.equals("ru")) {
                        suggestedAction = lockedAction.getWordRU();
                    }

                    String helpMessage = getBaseContext().getResources().getString(R.string.help_msg);
                    // The suggestion is the localized help text, a space, then the suggested word.
                    outputPhrase = helpMessage + " " + suggestedAction;
                }

                PProjectVGUtils.failedAttempts = 0;
                setRandomVideoAmong(PProjectVGResourcesMapping.notFoundArray, outputPhrase);
                isWaiting = true;
            }
            else {
                PProjectVGUtils.failedAttempts++;
                setRandomVideoAmong(PProjectVGResourcesMapping.notFoundArray, getResources().getString(R.string.action_not_found));
                isWaiting = true;
            }
        }
        else {
            // A found word still passes through the unlock check, so a locked action opens the
            // unlock dialog instead of playing.
            playVideoAndShowMessage(lowerCaseAction, videoCode, getLocalizedActionString(lowerCaseAction));
        }

        // start runs on every branch; when the unlock dialog opened and no new URI was set, it
        // resumes the clip already loaded.
        videoView.start();
    }
}

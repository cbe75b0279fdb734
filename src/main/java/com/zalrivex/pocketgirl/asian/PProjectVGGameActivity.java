/*
 * Runs a stone, paper, scissors betting round that is shown through videos. The player types a bet
 * and taps a radio option. The group listener checks the bet against the 5 to 100 range and the
 * stored credits, rolls the outcome with playSCFGame and plays a clip chosen by the option's
 * index. The VideoView completion listener drives the rest: while gameResult holds 0, 1 or 2 it
 * runs the matching handler, which plays an outcome clip, calls resetGame and, for 1 and 2,
 * changes credits by the bet. Once gameResult is back at -1, the waiting clip loops.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.Random;

public class PProjectVGGameActivity extends AppCompatActivity {

    private VideoView videoView;
    private RadioButton paperButton, stoneButton, scissorButton;
    private Button helpButton, shopButton, dressButton, infoButton, actionsButton, closeButton;
    private EditText edit_bet;
    /**
     * A single generator shared by the outcome roll in playSCFGame and the draw-clip choice in
     * setRandomVideoAmong; it is built in the constructor, so it exists before onCreate uses it.
     */
    private Random rand;
    private RadioGroup radioGroup;
    private RadioButton selectedRadioButton;
    private TextView availableCreditsTextView;
    private boolean isWaiting;
    /**
     * Round state that the completion listener reads: -1 means no round is in play and the waiting
     * clip loops, 0 is a draw, and 1 and 2 are as playSCFGame returns them. An accepted bet sets
     * it, and only resetGame puts it back to -1.
     */
    private int gameResult = -1;
    /**
     * Holds the last bet that passed the checks. resetGame leaves it alone, which lets gameIsWon
     * and gameIsLose apply it after resetting. Rejected input can overwrite it, but only while no
     * round is in play.
     */
    private int betNumber = -1;
    String languageISOCode;
    /**
     * Set to false by an accepted bet and back to true by resetGame; the radio listener ignores
     * every selection while it is false.
     */
    private boolean enableGame = true;
    int screenHeight, screenWidth;
    private boolean mustPlayActionOnResume = false;
    private String actionToPlayOnResume = null;

    private TextView amountTextView;

    public PProjectVGGameActivity() {
        super();
        rand = new Random();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Credits may have changed while another screen was in front, so the label is rebuilt
        // here. On first launch the waiting clip is set twice, once by onCreate and once here. If
        // the activity resumes mid-round, gameResult keeps its value, so the outcome handler runs
        // when this waiting clip completes.
        initAvailableCreditsTextView();
        setGameWaitingVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        setContentView(R.layout.activity_game);

        amountTextView = (TextView)findViewById(R.id.betAmountText);
        amountTextView.setText(R.string.bet_amount_text);
        // Only the isAsian and isClassic variants switch this label to white; in every other
        // variant the layout's color stays.
        if(PProjectVGUtils.isAsian || PProjectVGUtils.isClassic) {
            amountTextView.setTextColor(Color.parseColor("#ffffff"));
        }

        closeButton = (Button)findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        stoneButton = (RadioButton)findViewById(R.id.stone_button);
        paperButton = (RadioButton)findViewById(R.id.paper_button);
        scissorButton = (RadioButton)findViewById(R.id.scissor_button);

        languageISOCode = getResources().getConfiguration().locale.getLanguage();
        // Runs before the first getAvailableCredits call further down in this method.
        PProjectVGUtils.initPocketGirlDatabase(getBaseContext());

        isWaiting = true;

        videoView = (VideoView)findViewById(R.id.video_view);

        // An exception while setting the first clip is logged and swallowed, so the rest of the
        // screen still gets wired up.
        try {
            setGameWaitingVideo();
        }
        catch(Exception ex) {
            Log.d("Error", ex.getMessage());
            ex.printStackTrace();
        }
        videoView.requestFocus();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Starts each clip once it is prepared. setRandomVideoAmong sets a URI without
                // calling start, so draw clips depend on this listener to play.
                videoView.start();
            }
        });

        //react on video events like stopped or completed
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Trace of a round: the option clip ends with gameResult at 1, gameIsWon plays the
                // win clip and resetGame sets -1, so when that clip ends the first branch loops
                // the waiting clip. Because each handler resets to -1, only one of these checks
                // fires per completion.
                if (gameResult == -1) setGameWaitingVideo();
                if (gameResult == 0) gameIsDraw();
                if (gameResult == 1) gameIsWon();
                if (gameResult == 2) gameIsLose();
            }

        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                //cannot play video?
                PProjectCannotPlayVideoErrorDialog cannotPlayVideoDialog = new PProjectCannotPlayVideoErrorDialog();
                cannotPlayVideoDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
                cannotPlayVideoDialog.show(getFragmentManager(), "Cannot Play Video Dialog");

                // Returning true marks the error as handled, so the completion listener is not
                // also called for the clip that failed.
                return true;
            }
        });

        edit_bet = (EditText)findViewById(R.id.edit_bet);

        availableCreditsTextView = (TextView)findViewById(R.id.available_credits_textview);
        // Shows the credits at startup; onResume and setAvailableCreditsText refresh the label
        // later.
        initAvailableCreditsTextView();

        radioGroup = (RadioGroup)findViewById(R.id.radioSCF);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // clearCheck (resetGame, a rejected bet) fires this listener with -1, so -1 must be ignored.
                // enableGame blocks a second round while one is playing.
                if(checkedId != -1 && enableGame) {   //we have selected an option

                    String betAmount = edit_bet.getText().toString();
                    // An empty field, or a number too long for an int, counts as 0, which is
                    // below the range and shows the range dialog.
                    if(betAmount.length()==0) betNumber = 0;
                    else try { betNumber = Integer.parseInt(betAmount); } catch (NumberFormatException e) { betNumber = 0; }

                    // The range is inclusive: 5 and 100 pass, while 4 and 101 open the range
                    // dialog.
                    if(betNumber < 5 || betNumber > 100) {
                        BetOutOfRangeDialog betDialog = new BetOutOfRangeDialog();
                        betDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
                        betDialog.show(getFragmentManager(), "Wrong range");
                        // Unchecked again, so that the same option can be tapped once the bet is fixed.
                        group.clearCheck();
                    }
                    else {
                        int availableCredits = PProjectVGUtils.getAvailableCredits(getBaseContext());

                        // A bet equal to the balance is allowed. With 20 credits, a bet of 20
                        // leaves 0 and passes, and a bet of 21 gives -1 and shows the dialog.
                        // Credits are only checked here; the outcome handlers change them.
                        if(availableCredits - betNumber < 0) {
                            //alert credit, block everything
                            GameInsufficientCreditsDialog insDialog = new GameInsufficientCreditsDialog();
                            insDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
                            insDialog.show(getFragmentManager(), "Insufficient credits");
                            group.clearCheck();
                        }
                        else {
                            selectedRadioButton = (RadioButton)findViewById(checkedId);
                            // guessNumber is the option's position in the group's child order, not
                            // its id, so reordering the buttons in activity_game changes which
                            // clip each play method chooses.
                            int guessNumber = group.indexOfChild(selectedRadioButton);
                            Log.d("MSG", "Chosen option " + guessNumber);

                            //Return -1 for waiting video
                            //Return 0 for draw
                            //Return 1 for win
                            //Return 2 for lose

                            gameResult = playSCFGame();
                            // The outcome is rolled before any clip plays. The clip started here
                            // is the one whose completion leads to the outcome handler.
                            if (gameResult == 0) playDrawGame(guessNumber);
                            if (gameResult == 1) playWinGame(guessNumber);
                            if (gameResult == 2) playLoseGame(guessNumber);

                            // Return value of game
                            Log.d("MSG", "Game result " + gameResult);

                            // The controls stay disabled and enableGame stays false until
                            // resetGame, which runs from the completion listener after this clip
                            // ends.
                            for(int i = 0; i < group.getChildCount(); i++) {
                                group.getChildAt(i).setEnabled(false);
                            }

                            edit_bet.setEnabled(false);
                            enableGame = false;
                        }
                    }
                }
            }
        });

        //shop button
        shopButton = (Button) findViewById(R.id.shop_button);
        shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //go to shop
                Intent intent = new Intent(getBaseContext(), PProjectVGShopActivity.class);
                startActivity(intent);
            }
        });

        helpButton = (Button) findViewById(R.id.help_button);
        //only show the helpTutorial button if not in the nude version
        if(!PProjectVGUtils.isNude) {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //go to helpTutorial
                    startTutorial();
                }
            });
        }
        else {
            helpButton.setVisibility(View.GONE);
        }

        dressButton = (Button) findViewById(R.id.dress_button);
        dressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dress button
                Intent intent = new Intent(getBaseContext(), PProjectVGComingSoonActivity.class);
                startActivity(intent);
            }
        });

        infoButton = (Button) findViewById(R.id.info_button);


        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent infoIntent = new Intent(getBaseContext(), PProjectVGInfoActivity.class);
                startActivity(infoIntent);
            }
        });

        actionsButton = (Button)findViewById(R.id.action_button);
        actionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent actionsIntent = new Intent(getBaseContext(), PProjectVGActionsActivity.class);
                startActivityForResult(actionsIntent, 0);
            }
        });

        //Hide these buttons
        infoButton.setVisibility(View.GONE);
        // These calls run after all the listeners above are attached, so all five buttons end up
        // hidden whatever the isNude branch did.
        actionsButton.setVisibility(View.GONE);
        shopButton.setVisibility(View.GONE);
        dressButton.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
    }

    /**
     * Outcome odds: nextInt(4) == 3 gives 0 one time in 4. The other 3 in 4 are split 4 to 6 by
     * nextInt(10), so 2 comes up in 3/4 × 4/10 = 30% of rounds and 1 in 3/4 × 6/10 = 45%.
     */
    private int playSCFGame() {
        int gameResult;

        //draw one time out of 4
        if(rand.nextInt(4) == 3) gameResult = 0;
        else {
            int randomNum = rand.nextInt(10);
            if(randomNum < 4) {
                //4 times out of 10
                gameResult = 2;
            }
            else {
                //6 times out of 10
                gameResult = 1;
            }
        }
        return gameResult;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the label view again on each call. setAvailableCreditsText builds the same text
     * without the lookup, so it relies on availableCreditsTextView having been assigned already.
     */
    private void initAvailableCreditsTextView() {
        String baseText = getBaseContext().getResources().getString(R.string.available_credits);
        String labelText = baseText + PProjectVGUtils.getAvailableCredits(getBaseContext());
        availableCreditsTextView = (TextView)findViewById(R.id.available_credits_textview);
        availableCreditsTextView.setText(labelText);
    }

    private void startTutorial() {
        Intent intent = new Intent(getBaseContext(), PProjectVGTutorialActivity.class);
        startActivity(intent);
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
    }

    private void setGameWaitingVideo() {
        // The clip loops because its completion finds gameResult at -1 and calls back here.
        isWaiting = true;
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + PProjectVGResourcesMapping.gameWait));
        videoView.start();
    }

    /**
     * inputNumber is the option's child index. The three play methods map the same index to
     * different clips: index 0 plays paper here, stone on a draw and scissor in playLoseGame.
     */
    private void playWinGame(int inputNumber) {
        //paper
        int videoNumber = -1;
        if(inputNumber == 0) videoNumber = PProjectVGResourcesMapping.gamePaper;
        //scissor
        if(inputNumber == 1) videoNumber = PProjectVGResourcesMapping.gameScissor;
        //stone
        if(inputNumber == 2) videoNumber = PProjectVGResourcesMapping.gameStone;

        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoNumber));
        videoView.start(); // to play video
    }

    private void playDrawGame(int inputNumber) {
        int videoNumber = -1;
        if(inputNumber == 0) videoNumber = PProjectVGResourcesMapping.gameStone;
        if(inputNumber == 1) videoNumber = PProjectVGResourcesMapping.gamePaper;
        if(inputNumber == 2) videoNumber = PProjectVGResourcesMapping.gameScissor;

        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoNumber));
        videoView.start();
    }

    private void playLoseGame(int inputNumber) {
        int videoNumber = -1;
        if(inputNumber == 0) videoNumber = PProjectVGResourcesMapping.gameScissor;
        if(inputNumber == 1) videoNumber = PProjectVGResourcesMapping.gameStone;
        if(inputNumber == 2) videoNumber = PProjectVGResourcesMapping.gamePaper;

        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + videoNumber));
        videoView.start();
    }

    private void gameIsWon() {
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + PProjectVGResourcesMapping.gameWin));
        videoView.start();
        // resetGame runs before the credit change. betNumber survives the reset, so
        // subtractCredits still gets the accepted bet, and the label is refreshed only after that
        // change. Result 1 deducts the bet.
        resetGame();
        Toast t = Toast.makeText(getApplicationContext(), getBaseContext().getResources().getString(R.string.game_lose), Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
        PProjectVGUtils.subtractCredits(betNumber, this);
        setAvailableCreditsText();
    }

    private void gameIsDraw() {
        // A draw picks a random clip from gameDraw and leaves the credits unchanged.
        setRandomVideoAmong(PProjectVGResourcesMapping.gameDraw, null);
        resetGame();
        Toast t = Toast.makeText(getApplicationContext(), getBaseContext().getResources().getString(R.string.game_draw), Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    private void gameIsLose() {
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + PProjectVGResourcesMapping.gameLose));
        videoView.start();
        resetGame();
        Toast t = Toast.makeText(getApplicationContext(), getBaseContext().getResources().getString(R.string.game_won), Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
        // Result 2 adds the bet through addCredits, again after resetGame has cleared the round.
        PProjectVGUtils.addCredits(betNumber, this);
        setAvailableCreditsText();
    }

    private void resetGame() {
        gameResult = -1;
        // clearCheck runs while enableGame is still false, so the listener it fires cannot start a
        // round, even apart from its -1 check. enableGame is set last.
        radioGroup.clearCheck();
        for(int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
        edit_bet.setEnabled(true);
        enableGame = true;
    }

    private void setAvailableCreditsText() {
        String baseText = getBaseContext().getResources().getString(R.string.available_credits);
        String labelText = baseText + PProjectVGUtils.getAvailableCredits(getBaseContext());
        availableCreditsTextView.setText(labelText);
    }

    /**
     * toChoose must hold at least one entry, because rand.nextInt(0) throws
     * IllegalArgumentException. A null message skips the toast.
     */
    private void setRandomVideoAmong(int[] toChoose, String message) {
        int upperLimit = toChoose.length;
        int index = rand.nextInt(upperLimit);

        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + toChoose[index]));
        if(message != null) Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}

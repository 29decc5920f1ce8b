/*
 * Runs one round of a sentence-building game: a stored sentence is split into word tiles, the
 * tiles are shuffled into one flow container, and the player taps them in the original order to
 * rebuild the sentence in a second container. onCreate loads and shuffles the sentence list for
 * the chosen language and category. It then calls loadRandomSentence, which builds the tiles, the
 * countdown timer and a result dialog whose buttons lead to loadNextSentence, a replay, the home
 * screen or a share intent. Each tile's tap handler checks its text against the word expected at
 * wordIndex, moves correct tiles to the answer row and takes a life for wrong ones. Lives, star
 * awards and the replay and share flags live in fields shared by these handlers, while the
 * background music player is the static one in MainActivity.
 */
package com.solbenix.sentence_creator;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class CreateSentenceActivity extends AppCompatActivity {
    /**
     * Holds the shuffled tiles still to be tapped; each tile's id is its index in the shuffled
     * list, which getTextFromTextView uses to find a tapped tile's text.
     */
    private FlowLayout linearLayoutWordContainer;
    /**
     * Receives a copy of each correctly tapped word, in tapping order, so it reads as the rebuilt
     * sentence.
     */
    private FlowLayout linearLayoutAnswerWordContainer;
    int displayWidth;
    TextView newText1;
    DatabaseAccess databaseAccess;
    /**
     * Filled in onCreate from the database for the selected language and shuffled once;
     * sentenceIndex walks through it in that shuffled order.
     */
    List<SentenceDetails> sentenceList = new ArrayList<>();
    SentenceDetails sentenceDetails;
    String sentence,sentenceTransList;
    /**
     * Words of the current sentence, each with its position in the sentence as wordId.
     */
    ArrayList<WordClass> mylist = new ArrayList<>();
    ArrayList<WordClass> shuffledMylist = new ArrayList<>();
    /**
     * Maps each word position to its word; map.get(wordIndex) is the word the next tap must match.
     */
    Map<Integer,String> map = new HashMap<Integer,String>();
    Button loadNextQuest,dialogButtonShare;
    /**
     * i is shared by the tile loop and by createText; wordIndex counts correct taps in the current
     * sentence; sentenceIndex is the next sentence to load.
     */
    int i=0,wordIndex=0,timeTaken,sentenceIndex=0;
    String word,orgWord,strSentenceTransList;
    /**
     * These are public static, so other classes can reach the dialog's widgets and the timer text
     * without a reference to the activity.
     */
    public static Button dialogButtonReplay;
    public static TextView textTryAgain,textTryAgainEng;
    public static TextView textTimer;
    TextView textChild;
    String selectedLang;
    TextView textCorrectSentence,textEnglishTranslation;
    /**
     * btnReplayPressed makes loadRandomSentence keep the existing word list; sharePressed stops
     * onResume from restarting the music.
     */
    boolean btnReplayPressed,sharePressed;
    LinearLayout linear_layout_next_line,linear_layout2_next_line,linear_layout_next_line2,linear_layout2_next_line2,root,root2;
    Drawable bgDrawable,cd;
    public static Dialog dialog;
    private CountDownTimer countDownTimer;
    private long startTime;
    String category;
    MediaPlayer mp_tap,mp_bg;
    ImageView life1,life2,life3;
    MediaPlayer mp_wrong;
    MediaPlayer mp_fail;
    private final long interval = 1 * 1000;
    int colorCode,colorCode2,colorCode3,colorCode4;
    String splittedString;
    /**
     * Lives left in the current sentence, from 3 down to 0; each lower value hides one life icon.
     */
    int lifeCount = 3;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    boolean threadStop = false;
    ImageView star1,star2,star3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_sentence);

        linearLayoutWordContainer = findViewById(R.id.llWordContainer);
        linearLayoutAnswerWordContainer = findViewById(R.id.llAnswerWordContainer);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayWidth = displayMetrics.widthPixels;

        life1 = findViewById(R.id.life_1);
        life2 = findViewById(R.id.life_2);
        life3 = findViewById(R.id.life_3);

        textTimer = findViewById(R.id.timer);

        // The database is opened before any of the list queries below.
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();

        category= getIntent().getStringExtra("Category");
        selectedLang = getIntent().getStringExtra("selectedLang");

        // The intent must carry selectedLang and Category; a missing extra makes equals throw
        // NullPointerException, and a language other than the three handled leaves sentenceList
        // empty, so the first sentenceList.get in loadRandomSentence throws.
        if(selectedLang.equals("English")){
            sentenceList = databaseAccess.getSentenceList(category);
        }else if(selectedLang.equals("Marathi")){
            sentenceList = databaseAccess.getSentenceListMarathi(category);
        }else if(selectedLang.equals("Hindi")){
            sentenceList = databaseAccess.getSentenceListHindi(category);
        }

        Collections.shuffle(sentenceList);

        mp_tap = MediaPlayer.create(this,R.raw.btn_tap_sound);
        mp_wrong = MediaPlayer.create(this,R.raw.wrong_sound);
        mp_fail = MediaPlayer.create(this,R.raw.failure_sound);

        // Background music uses the shared player in MainActivity, started or stopped according to
        // the mute flag held by SplashScreen.
        if(!SplashScreen.isSoundMute){
            MainActivity.mp_bg.start();
            MainActivity.mp_bg.setLooping(true);
        }else{
            MainActivity.mp_bg.stop();
        }

        loadRandomSentence();
    }

    Thread thread;
    /**
     * Sets up one sentence: it picks the entry at sentenceIndex, makes a countdown timer, rebuilds
     * the word list unless a replay is in progress, builds a fresh result dialog and adds one
     * tappable tile per shuffled word. It advances sentenceIndex before returning, so the next
     * call gets the following sentence. Callers must empty both containers first, as
     * loadNextSentence does, or new tiles are added beside the old ones.
     */
    public void loadRandomSentence(){


        threadStop = false;
        sentenceDetails = sentenceList.get(sentenceIndex);
        // "Beginner" and "सोपे" share the short limit; for example category "Beginner" gives
        // startTime 30000 ms with ticks every 1000 ms, any other category 60000 ms.
        if(category.equals("Beginner")||(category.equals("सोपे"))){
            startTime=30000;
        }else{
            startTime=60000;
        }

        // A new timer object is made on every call, but it is started only when timerHasStarted is
        // false, which restartTimer and the dialog buttons set before the next sentence.
        countDownTimer = new MyCountDownTimer(startTime,interval);
        timeTaken = MyCountDownTimer.timePerSec;

        if(!timerHasStarted) {
            countDownTimer.start();
            timerHasStarted = true;

        }

        // On replay the previous sentence's tiles are reused
        if(!btnReplayPressed){
        // After the first call shuffledMylist refers to the same object as mylist, so this clear
        // also empties mylist before the new words are added.
        shuffledMylist.clear();

        sentence = sentenceDetails.getCorrectSentence();
            if(selectedLang.equals("Marathi")){
                // Marathi and Hindi sentences also fetch an English translation, shown in the
                // result dialog after a success; for English, sentenceTransList keeps its previous
                // value.
                sentenceTransList = databaseAccess.getSentenceListEnglishTrans(sentence);
            }else if(selectedLang.equals("Hindi")){
                sentenceTransList = databaseAccess.getSentenceListHindiEnglishTrans(sentence);
            }

        String[] spltSentenceStr = sentence.split(" ");
        for(i=0;i<spltSentenceStr.length;i++){
            splittedString = spltSentenceStr[i];
            mylist.add(new WordClass(i,splittedString));
        }

        // Word position -> word, used to check the tapping order
        for(i=0;i<mylist.size();i++){
            map.put(mylist.get(i).wordId,mylist.get(i).word);

        }


        // shuffledMylist now refers to the same list object as mylist, so the shuffle reorders
        // mylist too; the original positions survive in wordId and in map, which is filled before
        // the shuffle.
        shuffledMylist = mylist;
        Collections.shuffle(shuffledMylist);

        }
        //===================new dialog design=============

        dialog = new Dialog(this,R.style.CustomDialogTheme);
        loadNextQuest = dialog.findViewById(R.id.dialogButtonOK);
        // The dialog layout is chosen per language; the later lookups of buttons, texts and stars
        // need the content view set here first.
        if(selectedLang.equals("English")){
            dialog.setContentView(R.layout.custom_dialog);
        }else if(selectedLang.equals("Marathi")){
            dialog.setContentView(R.layout.custom_dialog_marathi);
        }else if(selectedLang.equals("Hindi")){
            dialog.setContentView(R.layout.custom_dialog_hindi);
        }
        textEnglishTranslation = dialog.findViewById(R.id.textEnglishTranslation);
        // Not cancelable, so the player leaves the dialog only through its buttons.
        dialog.setCancelable(false);
        dialog.setTitle("Your Score : ");

        // Wraps around: with 4 sentences, index 3 becomes 0, so the list repeats in the same
        // shuffled order after its last entry.
        sentenceIndex = (sentenceIndex + 1) % sentenceList.size();

       final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);


        // Each tile gets id i, its index in shuffledMylist, and a random background from the
        // loading_images array, falling back to color_bg1 if the chosen entry has no resource.
        for (i=0;i<shuffledMylist.size();i++) {
           final TextView newText = new TextView(this);

            newText.setId(i);
            newText.setText(shuffledMylist.get(i).word); // text appears of TextView
            newText.setPadding(20,10,20,10);

            newText.setTextColor(getResources().getColor(R.color.colorWhite));

            // The typed array is obtained and recycled inside each iteration, so none stays open
            // between tiles.
            TypedArray images = getResources().obtainTypedArray(R.array.loading_images);
            int choice = (int) (Math.random() * images.length());
            newText.setBackgroundResource(images.getResourceId(choice, R.drawable.color_bg1));

            images.recycle();


            // One params object is shared by every tile added in this loop.
            params.setMargins(10,10,10,10);
            newText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.new_text_size));


        newText.setGravity(Gravity.CENTER);
        newText.setSingleLine(true);
        newText.setMaxLines(1);

        linearLayoutWordContainer.addView(newText, params);

        newText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // orgWord is the expected word, captured before wordIndex moves; on a correct tap it
            // is the text copied to the answer row.
            orgWord = map.get(wordIndex);

            String valPos = getTextFromTextView(v.getId(),linearLayoutWordContainer);
            // The check compares text rather than position, so when a word appears twice either of
            // its tiles is accepted there. Example: with map {0:"I",1:"am",2:"happy"} and
            // wordIndex 1, only a tile reading "am" passes.
            if(valPos.equals(map.get(wordIndex))){

                wordIndex=wordIndex+1;


                bgDrawable = newText.getBackground();
                // The tap player is released and created anew on each correct tap, so each tap
                // plays the sound from its start.
                mp_tap.release();
                mp_tap = MediaPlayer.create(CreateSentenceActivity.this,R.raw.btn_tap_sound);

                if(!SplashScreen.isSoundMute){
                    mp_tap.start();
                }else{
                    mp_tap.stop();
                }

                // The answer tile reuses the tapped tile's background Drawable, taken before the
                // tapped tile is removed.
                createText(orgWord,bgDrawable);
                linearLayoutWordContainer.removeView(v);

            }else{
                Animation wrongAnim = AnimationUtils.loadAnimation(CreateSentenceActivity.this,R.anim.anim_shake_2);
                newText.startAnimation(wrongAnim);
                if(!SplashScreen.isSoundMute){
                    mp_wrong.start();
                }else{
                    mp_wrong.stop();
                }


                // Example: the first wrong tap takes lifeCount from 3 to 2 and hides life1; the
                // third hides life3 and reaches the failure branch.
                lifeCount--;
                if (lifeCount == 2) {
                    life1.setVisibility(View.GONE);
                } else if (lifeCount == 1) {
                    life2.setVisibility(View.GONE);
                } else if (lifeCount == 0) {
                    life3.setVisibility(View.GONE);
                }

                // On failure the dialog hides the correct sentence and shows the try-again texts
                // and the replay button; the timer is cancelled and wordIndex reset, while the
                // answer row keeps its words until the next load clears it.
                if(lifeCount<=0) {
                    textCorrectSentence.setVisibility(View.INVISIBLE);
                    textTryAgain.setVisibility(View.VISIBLE);
                    textTryAgainEng.setVisibility(View.VISIBLE);
                    dialogButtonReplay.setVisibility(View.VISIBLE);
                    countDownTimer.cancel();
                    timerHasStarted = false;
                    wordIndex = 0;
                    threadStop = true;
                    //show failure dialog here
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

                    dialog.show();
                    MainActivity.mp_bg.pause();
                    // The failure player is released and created again each time; when muted the
                    // new player is stopped and set to zero volume instead of started.
                    mp_fail.release();
                    if(!SplashScreen.isSoundMute) {

                        mp_fail = MediaPlayer.create(CreateSentenceActivity.this,R.raw.failure_sound);
                        mp_fail.start();
                        mp_fail.setVolume(1.0f,1.0f);
                    }else {
                        mp_fail = MediaPlayer.create(CreateSentenceActivity.this,R.raw.failure_sound);
                        mp_fail.stop();
                        mp_fail.setVolume(0.0f,0.0f);
                    }

                }

            }

            // Runs after every tap, right or wrong; after a failure wordIndex is already 0, so
            // this branch fires only once every word of the current sentence has been placed.
            if((wordIndex)>=(mylist.size())){

              countDownTimer.cancel();
                timerHasStarted = false;
                wordIndex=0;

                final Animation myAnimStar1 = AnimationUtils.loadAnimation(CreateSentenceActivity.this, R.anim.star_anim);
                final Animation myAnimStar2 = AnimationUtils.loadAnimation(CreateSentenceActivity.this, R.anim.star_anim);
                final Animation myAnimStar3 = AnimationUtils.loadAnimation(CreateSentenceActivity.this, R.anim.star_anim);

                dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                //show alert dialog here

                dialog.show();
                MainActivity.mp_bg.pause();

                // One star per remaining life, animated one after another
                if (lifeCount == 3) {
                    star1.setVisibility(View.VISIBLE);
                    System.out.println("Star 1");
                    myAnimStar1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            star2.setVisibility(View.VISIBLE);
                            System.out.println("Star 2");

                            myAnimStar2.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    star3.setVisibility(View.VISIBLE);
                                    star3.startAnimation(myAnimStar3);
                                    System.out.println("Star 3");

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            star2.startAnimation(myAnimStar2);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    star1.startAnimation(myAnimStar1);
                } else if (lifeCount == 2) {
                    star1.setVisibility(View.VISIBLE);

                    myAnimStar1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            star2.setVisibility(View.VISIBLE);
                            star2.startAnimation(myAnimStar2);


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    star1.startAnimation(myAnimStar1);

                } else if (lifeCount == 1) {
                    star1.setVisibility(View.VISIBLE);
                    star1.startAnimation(myAnimStar1);

                }
                // Lives are reset here so the next sentence starts with three.
                lifeCount = 3;
                threadStop = true;

                // The dialog shows the sentence just solved and, for Marathi and Hindi, its
                // English translation.
                textCorrectSentence.setText(sentence);
                if(selectedLang.equals("Marathi")){
                    textEnglishTranslation.setText(sentenceTransList);
                }else if(selectedLang.equals("Hindi")){
                    textEnglishTranslation.setText(sentenceTransList);
                }

                dialogButtonShare.setVisibility(View.VISIBLE);
            }

                // After a correct tap the tile has already been removed, so this lookup returns an
                // empty string; after a wrong tap it returns the tile's text.
                word = getTextFromTextView(v.getId(),linearLayoutWordContainer);



            }
        });

        // These lookups run after the tap listeners are attached but before any tap can occur, so
        // the fields those listeners use are set by the time they run.
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        Button dialogButtonHome = dialog.findViewById(R.id.dialogButtonHome);
        dialogButtonReplay = dialog.findViewById(R.id.dialogButtonReplay);
        dialogButtonShare = dialog.findViewById(R.id.dialogButtonShare);

        textCorrectSentence = dialog.findViewById(R.id.textCorrectSentence);
        textTryAgain = dialog.findViewById(R.id.textTryAgain);
        textTryAgainEng = dialog.findViewById(R.id.textTryAgainEng);

        star1 = dialog.findViewById(R.id.star_1);
        star2 = dialog.findViewById(R.id.star_2);
        star3 = dialog.findViewById(R.id.star_3);
        // OK button: close the dialog and load the next sentence
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each dialog button plays the same press animation and acts only when it ends.
                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.anim);
                v.startAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Dismiss current dialog
                        dialog.dismiss();
                        // Clearing btnReplayPressed makes the next load build a new word list from
                        // the next sentence.
                        btnReplayPressed = false;
                        timerHasStarted = false;
                        wordIndex=0;
                        if(!SplashScreen.isSoundMute) {

                            MainActivity.mp_bg.start();
                            MainActivity.mp_bg.setLooping(true);
                        }else {
                            MainActivity.mp_bg.pause();
                        }

                        // Loads the sentence at sentenceIndex, which loadRandomSentence already
                        // advanced when this dialog was built.
                        loadNextSentence();
                        progressStatus=0;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                }
        });

        dialogButtonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.anim);
                view.startAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent i = new Intent(CreateSentenceActivity.this, SplashScreen.class);
                        // If a SplashScreen is already in the task, CLEAR_TOP closes the
                        // activities above it, this one included.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        dialogButtonReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.anim);
                view.startAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        lifeCount = 3;
                        life1.setVisibility(View.VISIBLE);
                        life2.setVisibility(View.VISIBLE);
                        life3.setVisibility(View.VISIBLE);
                        // With btnReplayPressed set, loadRandomSentence skips rebuilding the word
                        // list, so the tiles are made again from the existing list, the sentence
                        // just played.
                        btnReplayPressed = true;
                        wordIndex=0;
                        dialog.dismiss();

                        if(!SplashScreen.isSoundMute) {

                            // The activity's own mp_bg is created and released within this block;
                            // the music heard is the shared MainActivity.mp_bg.
                            mp_bg = MediaPlayer.create(CreateSentenceActivity.this,R.raw.bg_music);
                            mp_bg.setVolume(1.0f,1.0f);
                            MainActivity.mp_bg.start();
                            MainActivity.mp_bg.setLooping(true);

                        }else {
                            mp_bg = MediaPlayer.create(CreateSentenceActivity.this,R.raw.bg_music);
                            mp_bg.setVolume(0.0f,0.0f);
                            MainActivity.mp_bg.pause();
                        }
                        mp_bg.release();

                        loadNextSentence();
                        progressStatus=0;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        dialogButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.anim);
                view.startAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Setting sharePressed keeps onResume from restarting the music on return
                        // from the share target; nothing in this class sets it back to false.
                        sharePressed = true;

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The shared text is a fixed message followed by the app name and a store
                        // link built from the package name.
                        String link = "\n\n"+getApplicationContext().getResources().getString(R.string.app_name)+" - \n https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Learn English with Sentence Creator"
                            + link);

                        try {
                            // NEW_TASK is required because the activity is started from the
                            // application context; any exception from starting it is caught and
                            // ignored.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(shareIntent);
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        }

    }
    /**
     * Returns the text of the child TextView whose id matches, or of a matching view inside a
     * non-TextView child; if none matches it returns an empty string, and if several match the
     * last one wins. Tile ids are shuffled indexes, so the remaining tiles keep their ids after
     * others are removed.
     */
    public String getTextFromTextView(final int positionOfTextView, FlowLayout mLinearLayout) {
        String result = "";
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            if (mLinearLayout.getChildAt(i) != null) {
                View mView = mLinearLayout.getChildAt(i);
                if (mView instanceof TextView) {
                    TextView mTextView = (TextView) mView;
                    if (mTextView != null) {
                        if (mTextView.getId() == positionOfTextView) {
                            result = mTextView.getText().toString();
                        }

                    }
                } else {
                    TextView mTextView = mView.findViewById(positionOfTextView);
                    if (mTextView != null) {
                        result = mTextView.getText().toString();
                    }
                }

            }

        }
        return result;

    }

    /**
     * Appends a copy of a placed word to the answer row with the given background and no tap
     * handler; its id comes from the shared counter i, which holds whatever value the last loop
     * over i left.
     */
    public void createText(String selectedWord, Drawable tileBackground  ) {
        LinearLayout.LayoutParams dim = new LinearLayout.LayoutParams
                (ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);

        newText1 = new TextView(this);

        newText1.setId(i);

        newText1.setPadding(20, 10, 20, 10);

        newText1.setText(selectedWord);
        dim.setMargins(10,10,10,10);
        newText1.setLayoutParams(dim);
        newText1.setTextColor(getResources().getColor(R.color.colorWhite));

        // Reuse the background of the tapped tile
        newText1.setBackgroundDrawable(tileBackground);

        newText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.new_text1_size));

        newText1.setSingleLine(true);
        newText1.setMaxLines(1);

        linearLayoutAnswerWordContainer.addView(newText1);

    }

    /////countdown timer
    private boolean timerHasStarted = false;

    /**
     * Cancelling and clearing the flag lets the next loadRandomSentence start its new timer.
     */
    public void restartTimer(){
        countDownTimer.cancel();
        timerHasStarted = false;
    }


    /**
     * Clears both tile rows, stops the timer and restores three lives before loadRandomSentence
     * builds the next sentence, which reads the entry at sentenceIndex again itself.
     */
    public void loadNextSentence(){

        linearLayoutWordContainer.removeAllViews();
        linearLayoutAnswerWordContainer.removeAllViews();
        restartTimer();

        lifeCount = 3;
        life1.setVisibility(View.VISIBLE);
        life2.setVisibility(View.VISIBLE);
        life3.setVisibility(View.VISIBLE);

        sentenceDetails = sentenceList.get(sentenceIndex);

        loadRandomSentence();
    }

    @Override
    public void onBackPressed() {

        // The timer is cancelled before finishing so it stops ticking once the activity leaves.
        restartTimer();
        MainActivity.mp_bg.pause();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        MainActivity.mp_bg.pause();
        super.onPause();
    }
    @Override
    public void onResume() {

        super.onResume();
        // Music restarts on resume only when sound is not muted and no share has taken place.
        if(!SplashScreen.isSoundMute && !sharePressed) {
            MainActivity.mp_bg.start();
            MainActivity.mp_bg.setLooping(true);
            sharePressed = false;
        }

    }
    @Override
    protected void onDestroy() {
        // Releases the three effect players held by this activity; the shared background player is
        // left to MainActivity.
        mp_tap.release();
        mp_wrong.release();
        mp_fail.release();
        super.onDestroy();
    }
}

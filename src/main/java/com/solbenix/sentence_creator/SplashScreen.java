/*
 * Start screen. It plays looping background music, loads the shared typeface, lets the user pick a
 * language from a spinner and toggles the global mute flag. After the play button's animation it
 * opens MainActivity with the chosen language. The static typeface and isSoundMute are read by
 * CustomList and MainActivity, so this activity's onCreate has to run before those screens draw
 * rows or start music. Each language choice is also written to SharedPreferences and kept in
 * selectedLang for the play button.
 */
package com.solbenix.sentence_creator;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

public class SplashScreen extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * The spinner shows these in this order, and onItemSelected maps its index straight back into
     * this array.
     */
    String[] languages = {"English", "Hindi", "Marathi"};
    ImageView btnPlay;
    /**
     * Assigned in onCreate and read by CustomList for every row it draws.
     */
    public static Typeface typeface;
    /**
     * Static so the choice carries across screens; only the mute and unmute buttons change it.
     */
    public static Boolean isSoundMute = false;
    Boolean isLangSelected;
    String selectedLang;
    String prefSelectedLang;

    TextView toolbar_title;
    Toolbar toolbar;
    Button buttonSoundMute, buttonSoundUnmute;
    public MediaPlayer mp_bg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Set background music
        mp_bg = MediaPlayer.create(SplashScreen.this, R.raw.bg_music);
        System.out.println("##Activity created...");
        // A muted start still creates the player but stops it, so mp_bg is never null in the
        // lifecycle methods below.
        if(isSoundMute == false){
            mp_bg.start();
            mp_bg.setLooping(true);
        }
        else{
            mp_bg.stop();
        }
        // Reloaded each time this activity is created, overwriting the shared static value.
        typeface = Typeface.createFromAsset(getAssets(), "KGHAPPY.ttf");
        btnPlay = findViewById(R.id.btn_play);
        buttonSoundMute = findViewById(R.id.button_sound_mute);
        buttonSoundUnmute = findViewById(R.id.button_sound_unmute);
        Spinner spin = findViewById(R.id.simpleSpinner);
        spin.setOnItemSelectedListener(this);
        CustomSpinner customAdapter = new CustomSpinner(getApplicationContext(), languages);
        spin.setAdapter(customAdapter);

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim);
                // The listener is attached before the animation starts so that onAnimationEnd is
                // sure to fire.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                        // selectedLang holds the last value delivered by onItemSelected, and it is
                        // null if no selection event has arrived yet.
                        i.putExtra("language",selectedLang);
                        // Paused rather than released, so onResume can continue the same player
                        // when the user comes back.
                        mp_bg.pause();
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animation);
            }
        });
        buttonSoundMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonSoundMute.setVisibility(View.GONE);
                buttonSoundUnmute.setVisibility(View.VISIBLE);
                mp_bg.stop();
                // MainActivity and both onResume methods check this flag before starting music.
                isSoundMute = true;
            }
        });
        buttonSoundUnmute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonSoundUnmute.setVisibility(View.GONE);
                buttonSoundMute.setVisibility(View.VISIBLE);
                // A stopped MediaPlayer cannot start again without being prepared, so the old
                // player is released and a new one is created before playback.
                mp_bg.release();
                mp_bg = MediaPlayer.create(SplashScreen.this, R.raw.bg_music);
                mp_bg.start();
                mp_bg.setLooping(true);
                isSoundMute = false;
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // "MyPref" is a private preferences file for this app.
        SharedPreferences pref =  getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The same language is stored under two keys, "selected_lang_pref" and "spinnerSelection".
        // Each commit writes to disk synchronously on the UI thread.
        editor.putString("selected_lang_pref", languages[i]);
        editor.commit();
        selectedLang = languages[i];
        editor.putString("spinnerSelection", selectedLang);
        editor.commit();
        isLangSelected = true;
        System.out.println("Selected Language : "+selectedLang);
        System.out.println("Selected Language pref : "+pref.getString("selected_lang_pref", null));
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing at once: Yes stops the music and finishes
        // the activity, and No only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.app_name)
                .setMessage(R.string.close_app)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mp_bg.stop();
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses unconditionally; onResume restarts playback only when sound is not muted.
        mp_bg.pause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(isSoundMute == false){
            mp_bg.start();
            mp_bg.setLooping(true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp_bg.release();
    }
}

/*
 * Category screen. It reads the chosen language from the launching intent, loads category names in
 * that language plus their image names from DatabaseAccess, and shows them through CustomList.
 * Tapping a row plays an animation, then opens CreateSentenceActivity with the category and the
 * language. The activity also owns the static background player mp_bg, which it pauses and
 * restarts with the lifecycle according to SplashScreen.isSoundMute.
 */
package com.solbenix.sentence_creator;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    private ListView listViewCategory;
    public static boolean backPressed;
    CustomList customList;
    List<String> listCat;
    List<String> listImages;
    TextView toolbar_title;
    Toolbar toolbar;
    String selectedLanguage;
    public int position;
    /**
     * Static, so it is shared across instances of this activity; each onCreate replaces it with a
     * new player.
     */
    public  static MediaPlayer mp_bg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set background music
        mp_bg = MediaPlayer.create(MainActivity.this, R.raw.bg_music);
        // When sound is on, the player made just above is released and a fresh one is started
        // looping.
        if(!SplashScreen.isSoundMute){
            mp_bg.release();
            mp_bg = MediaPlayer.create(MainActivity.this, R.raw.bg_music);
            mp_bg.start();
            mp_bg.setLooping(true);
        }
        else{
            mp_bg.stop();
            }
        // SplashScreen puts this extra under the key "language". The branches below expect exactly
        // "English", "Marathi" or "Hindi"; any other value leaves listCat unset before it reaches
        // the adapter.
        selectedLanguage = getIntent().getStringExtra("language");
        System.out.println("Selected Language From User : "+selectedLanguage);
        listViewCategory = findViewById(R.id.listViewCat); // got the reference of list view
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // for getting category list from database
        if(selectedLanguage.equals("English")){
            listCat = databaseAccess.getCategoryList();
        }
        else if(selectedLanguage.equals("Marathi")){
            listCat = databaseAccess.getCategoryListMarathi();
        }
        else if(selectedLanguage.equals("Hindi")){
            listCat = databaseAccess.getCategoryListHindi();
        }
        // for getting category image name for found image resource ID
        listImages = databaseAccess.getCatImageTitle(); // got category image names
        customList = new CustomList(this, listCat, listImages);
        listViewCategory.setAdapter(customList);
        listViewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, long l) {
                final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim);
                view.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent i = new Intent(MainActivity.this, CreateSentenceActivity.class);
                        // pass category name and selected language
                        i.putExtra("Category",listCat.get(position));
                        i.putExtra("selectedLang",selectedLanguage);
                        // Music is paused, not released, so onResume can continue the same player
                        // on return.
                        mp_bg.pause();
                        startActivity(i);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }
    @Override
    public void onBackPressed() {
        if(!SplashScreen.isSoundMute){
            mp_bg.pause();
        }
        Intent i = new Intent(MainActivity.this, SplashScreen.class);
        // If SplashScreen is already in the task, CLEAR_TOP removes the activities above it and
        // brings it forward instead of stacking a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        super.onBackPressed();
    }
    /*
    On Pause and onResume methods handles to play and stop Background music
    */
    @Override
    public void onPause() {
        super.onPause();
        // Pauses whether or not sound is muted; onResume restarts playback only when
        // SplashScreen.isSoundMute is false.
        mp_bg.pause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(!SplashScreen.isSoundMute){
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

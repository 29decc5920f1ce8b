/*
 * Covers the start screen: its language spinner and buttons, and the chosen language, which is
 * saved to shared preferences and handed to the category screen. It also covers the switch of
 * music on Play, the mute flag that later screens obey, and the confirm dialog on Back. Each test
 * launches from the launcher intent with sound unmuted, as AppTest sets before every test.
 */
package com.solbenix.sentence_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SplashScreenTest extends AppTest {
    @Test
    public void start() throws Exception {
        SplashScreen splash = launch();
        Spinner spinner = splash.findViewById(R.id.simpleSpinner);
        assertEquals(3, spinner.getAdapter().getCount());
        // Index 2 matches the LANGUAGES order, which the play helper uses to pick spinner
        // positions.
        assertEquals("Marathi", spinner.getAdapter().getItem(2));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.button_sound_mute).getVisibility());
        assertTrue(splash.mp_bg.isPlaying());
    }

    @Test
    public void chosenLanguageIsKeptAndHandedOn() throws Exception {
        SplashScreen splash = launch();
        MainActivity main = play(splash, "Hindi");
        assertEquals("Hindi", RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPref", 0).getString("selected_lang_pref", null));
        assertEquals("Hindi", main.selectedLanguage);
    }

    @Test
    public void playOpensCategoriesWithTheirMusic() throws Exception {
        SplashScreen splash = launch();
        MainActivity main = play(splash, "English");
        assertFalse(splash.mp_bg.isPlaying());
        assertTrue(MainActivity.mp_bg.isPlaying());
        assertEquals("Beginner", main.listCat.get(0));
    }

    @Test
    public void muteSilencesEveryScreenAndUnmuteRestarts() throws Exception {
        SplashScreen splash = launch();
        splash.findViewById(R.id.button_sound_mute).performClick();
        // isSoundMute is static, so the muted state carries over to the category and game screens
        // opened next.
        assertTrue(SplashScreen.isSoundMute);
        assertFalse(splash.mp_bg.isPlaying());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.button_sound_unmute).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.button_sound_mute).getVisibility());
        pick(play(splash, "English"), 0);
        assertFalse(MainActivity.mp_bg.isPlaying());

        // The muted player is kept to show that unmuting releases it and that mp_bg then plays a
        // different player.
        MediaPlayer muted = splash.mp_bg;
        splash.findViewById(R.id.button_sound_unmute).performClick();
        assertFalse(SplashScreen.isSoundMute);
        assertTrue(splash.mp_bg.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(muted).getState());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.button_sound_mute).getVisibility());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        SplashScreen splash = launch();
        splash.onBackPressed();
        // Negative keeps the screen open. Positive finishes it, and destroying it releases its
        // music.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(splash.isFinishing());
        destroy(splash);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(splash.mp_bg).getState());
    }
}

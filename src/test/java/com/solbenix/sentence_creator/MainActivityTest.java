/*
 * Checks the category screen. For each language, the list shows that language's three category
 * names, each with an image. Picking a category opens the game with that category's name and
 * language. Back goes to the splash screen, and destroying the screen releases the category music.
 */
package com.solbenix.sentence_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MainActivityTest extends AppTest {
    @Test
    public void listsTheChosenLanguagesCategoriesWithImages() throws Exception {
        // Rows follow the LANGUAGES order: English, Hindi, Marathi.
        String[][] expected = {{"Beginner", "Intermediate", "Advanced"}, {"आसान", "मध्यम", "कठिन"}, {"सोपे", "मध्यम", "कठीण"}};
        for (int l = 0; l < LANGUAGES.length; l++) {
            ListView list = play(launch(), LANGUAGES[l]).findViewById(R.id.listViewCat);
            assertEquals(3, list.getChildCount());
            for (int i = 0; i < 3; i++) {
                assertEquals(expected[l][i], ((TextView) list.getChildAt(i).findViewById(R.id.category_textView)).getText().toString());
                assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.category_image)).getDrawable());
            }
        }
    }

    @Test
    public void pickingACategoryOpensItsGameAndBackReturnsToTheStart() throws Exception {
        SplashScreen splash = launch();
        // Counts the players made so far. The player at this index is the first one created after
        // launch, and its END state shows it was released once Play moved on.
        int created = players.size();
        MainActivity main = play(splash, "Marathi");
        assertEquals(ShadowMediaPlayer.State.END, players.get(created).getState());
        CreateSentenceActivity game = pick(main, 2);
        assertEquals("कठीण", game.category);
        assertEquals("Marathi", game.selectedLang);

        main.onBackPressed();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), back.getComponent().getClassName());
        assertTrue(main.isFinishing());
        destroy(main);
        // mp_bg is static on MainActivity, so it is read from the class after the activity is
        // destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(MainActivity.mp_bg).getState());
    }
}

/*
 * Drives the sentence game end to end under Robolectric. Each test starts at the launcher
 * activity, chooses a language and a category, then taps word tiles and dialog buttons. It checks
 * the tiles, lives, timer text, sounds and the result dialog. The helpers read tiles as TextView
 * children of the word and answer containers, and use the activity's current sentence, split on
 * single spaces, to pick right or wrong taps. The main looper clock is moved on with idle so that
 * timers and delayed steps run. The result dialog is read through the static
 * CreateSentenceActivity.dialog, so it reflects the game started last.
 */
package com.solbenix.sentence_creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameTest extends AppTest {
    static CreateSentenceActivity startGame(String language, int category) throws Exception {
        return pick(play(launch(), language), category);
    }

    /**
     * Reads tile labels in child order. Every child must be a TextView, or the cast fails.
     */
    static List<String> texts(CreateSentenceActivity game, int container) {
        ViewGroup row = game.findViewById(container);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Clicks only the first tile with the given label, so for a repeated word the leftmost tile is
     * taken. If no tile matches, the test fails.
     */
    static void tap(CreateSentenceActivity game, String word) {
        ViewGroup row = game.findViewById(R.id.llWordContainer);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (((TextView) row.getChildAt(i)).getText().toString().equals(word)) {
                row.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + word);
    }

    static void tapWrong(CreateSentenceActivity game) {
        // The expected word is the sentence word at the index equal to the number of tiles already
        // placed. For example, with two words placed in "the cat is sleeping", "is" is expected
        // next.
        String next = game.sentence.split(" ")[texts(game, R.id.llAnswerWordContainer).size()];
        // Taps the first remaining tile whose label differs from the expected word. If every
        // remaining tile equals that word, nothing is tapped.
        for (String word : texts(game, R.id.llWordContainer)) {
            if (!word.equals(next)) {
                tap(game, word);
                return;
            }
        }
    }

    /**
     * Three wrong taps, one for each of the three life icons checked in the tests.
     */
    static void loseAllLives(CreateSentenceActivity game) {
        tapWrong(game);
        tapWrong(game);
        tapWrong(game);
    }

    static void finish(CreateSentenceActivity game) {
        String[] words = game.sentence.split(" ");
        // Starts after the words already placed, so it can complete an answer that is partly
        // built.
        for (int i = texts(game, R.id.llAnswerWordContainer).size(); i < words.length; i++) {
            tap(game, words[i]);
        }
    }

    /**
     * Looks inside the static dialog, which is the one shown last by any game instance.
     */
    static View inDialog(int id) {
        return CreateSentenceActivity.dialog.findViewById(id);
    }

    /**
     * The pause lets delayed work scheduled by the button run before the test checks the result.
     */
    static void press(int button) {
        inDialog(button).performClick();
        idle(500);
    }

    @Test
    public void tappingTheWordsInOrderBuildsTheSentence() throws Exception {
        CreateSentenceActivity game = startGame("English", 0);
        String[] words = game.sentence.split(" ");
        assertEquals(words.length, texts(game, R.id.llWordContainer).size());
        // The tap player is captured before each tap, and the asserts below expect both captured
        // players to be released (END) after the taps.
        MediaPlayer first = game.mp_tap;
        tap(game, words[0]);
        MediaPlayer second = game.mp_tap;
        tap(game, words[1]);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertEquals(Arrays.asList(words[0], words[1]), texts(game, R.id.llAnswerWordContainer));
        assertEquals(words.length - 2, texts(game, R.id.llWordContainer).size());
    }

    @Test
    public void aWrongWordCostsALifeAndTheLastOneEndsTheTry() throws Exception {
        CreateSentenceActivity game = startGame("Hindi", 1);
        // One wrong tap hides the first life icon and empties the answer row.
        tapWrong(game);
        assertEquals(View.GONE, game.findViewById(R.id.life_1).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.life_2).getVisibility());
        assertTrue(texts(game, R.id.llAnswerWordContainer).isEmpty());
        tapWrong(game);
        // Captured before the third wrong tap, which ends the try; this fail-sound player is
        // expected to end up released.
        MediaPlayer fail = game.mp_fail;
        tapWrong(game);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(fail).getState());
        assertEquals(View.GONE, game.findViewById(R.id.life_3).getVisibility());
        assertTrue(CreateSentenceActivity.dialog.isShowing());
        assertEquals(View.VISIBLE, inDialog(R.id.textTryAgain).getVisibility());
        assertEquals(View.VISIBLE, inDialog(R.id.dialogButtonReplay).getVisibility());
        // INVISIBLE rather than GONE, so the correct-sentence text keeps its space in the dialog
        // layout.
        assertEquals(View.INVISIBLE, inDialog(R.id.textCorrectSentence).getVisibility());
    }

    @Test
    public void aFinishedSentenceShowsStarsTheSentenceAndItsTranslation() throws Exception {
        // Pairs of a Hindi or Marathi sentence with its English translation. English sentences
        // match no pair, so for them the expected translation stays the empty string.
        String[][] translations = {
                {"मुझे आम खाना पसंद है", "I like to eat mangoes"}, {"बिल्ली सो रही है", "The cat is sleeping"},
                {"वह रोज़ स्कूल जाती है", "She goes to school every day"}, {"हम शाम को क्रिकेट खेलते हैं", "We play cricket in the evening"},
                {"मला आंबे खायला आवडतात", "I like to eat mangoes"}, {"मांजर झोपली आहे", "The cat is sleeping"},
                {"ती रोज शाळेत जाते", "She goes to school every day"}, {"आम्ही संध्याकाळी क्रिकेट खेळतो", "We play cricket in the evening"}};
        for (String language : LANGUAGES) {
            CreateSentenceActivity game = startGame(language, 0);
            // One wrong tap before finishing leaves two of the three stars.
            tapWrong(game);
            finish(game);
            // The dialog is checked only after the clock moves on a second.
            idle(1000);
            assertTrue(CreateSentenceActivity.dialog.isShowing());
            assertEquals(View.VISIBLE, inDialog(R.id.star_1).getVisibility());
            assertEquals(View.VISIBLE, inDialog(R.id.star_2).getVisibility());
            assertEquals(View.INVISIBLE, inDialog(R.id.star_3).getVisibility());
            assertEquals(game.sentence, ((TextView) inDialog(R.id.textCorrectSentence)).getText().toString());
            assertEquals(View.VISIBLE, inDialog(R.id.dialogButtonShare).getVisibility());
            String translation = "";
            for (String[] pair : translations) {
                if (pair[0].equals(game.sentence)) {
                    translation = pair[1];
                }
            }
            assertEquals(translation, ((TextView) inDialog(R.id.textEnglishTranslation)).getText().toString());
        }
    }

    @Test
    public void okLoadsTheNextSentenceAndBackReturnsToTheCategories() throws Exception {
        CreateSentenceActivity game = startGame("Marathi", 1);
        String first = game.sentence;
        tapWrong(game);
        // After 20 seconds on the old sentence and then OK, the timer still reads 59. That is the
        // first tick of a fresh 60-second count for this category.
        idle(20000);
        finish(game);
        press(R.id.dialogButtonOK);
        assertNotEquals(first, game.sentence);
        assertEquals(game.sentence.split(" ").length, texts(game, R.id.llWordContainer).size());
        assertTrue(texts(game, R.id.llAnswerWordContainer).isEmpty());
        assertEquals(View.VISIBLE, game.findViewById(R.id.life_1).getVisibility());
        assertEquals(3, game.lifeCount);
        assertEquals("59", CreateSentenceActivity.textTimer.getText().toString());

        // Back finishes the game. Destroying it must then leave the tap, wrong and fail players
        // all released.
        game.onBackPressed();
        assertTrue(game.isFinishing());
        destroy(game);
        for (MediaPlayer sound : new MediaPlayer[] {game.mp_tap, game.mp_wrong, game.mp_fail}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
    }

    @Test
    public void replayPlaysTheSameSentenceAgainWithThreeLives() throws Exception {
        CreateSentenceActivity game = startGame("English", 2);
        String sentence = game.sentence;
        loseAllLives(game);
        press(R.id.dialogButtonReplay);
        // After Replay, the mp_bg field refers to a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mp_bg).getState());
        assertEquals(sentence, game.sentence);
        assertEquals(sentence.split(" ").length, texts(game, R.id.llWordContainer).size());
        assertEquals(View.VISIBLE, game.findViewById(R.id.life_1).getVisibility());
        assertEquals(3, game.lifeCount);
        finish(game);
        assertEquals(Arrays.asList(sentence.split(" ")), texts(game, R.id.llAnswerWordContainer));
    }

    @Test
    public void replayAfterTheTimeRanOutStartsFromTheFirstWord() throws Exception {
        CreateSentenceActivity game = startGame("English", 0);
        tap(game, game.sentence.split(" ")[0]);
        // 30 seconds runs out the beginner timer while the answer is only partly built. The replay
        // must start again from the first word with full lives.
        idle(30000);
        assertEquals(View.VISIBLE, inDialog(R.id.dialogButtonReplay).getVisibility());
        press(R.id.dialogButtonReplay);
        tap(game, game.sentence.split(" ")[0]);
        assertEquals(3, game.lifeCount);
        assertEquals(1, texts(game, R.id.llAnswerWordContainer).size());
    }

    @Test
    public void theCategoryStartsAgainAfterItsLastSentence() throws Exception {
        CreateSentenceActivity game = startGame("Hindi", 0);
        // With four sentences, four OKs wrap back to sentence 0 and three more reach sentence 3.
        // Replay there keeps the last sentence instead of wrapping.
        List<SentenceDetails> sentences = game.sentenceList;
        for (int i = 0; i < sentences.size(); i++) {
            finish(game);
            press(R.id.dialogButtonOK);
        }
        assertEquals(sentences.get(0).getCorrectSentence(), game.sentence);
        for (int i = 1; i < sentences.size(); i++) {
            finish(game);
            press(R.id.dialogButtonOK);
        }
        String last = sentences.get(sentences.size() - 1).getCorrectSentence();
        assertEquals(last, game.sentence);
        loseAllLives(game);
        press(R.id.dialogButtonReplay);
        assertEquals(last, game.sentence);
        assertEquals(last.split(" ").length, texts(game, R.id.llWordContainer).size());
    }

    @Test
    public void homeReturnsToTheStart() throws Exception {
        CreateSentenceActivity game = startGame("English", 0);
        finish(game);
        press(R.id.dialogButtonHome);
        // Home starts the splash screen from the game activity.
        Intent home = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void shareSendsTheAppsNameAndStoreLink() throws Exception {
        CreateSentenceActivity game = startGame("English", 0);
        finish(game);
        press(R.id.dialogButtonShare);
        // The share intent is read from the application's record of started activities.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message shows the whole shared text if an assert fails.
        assertTrue(text, text.contains("Sentence Creator"));
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.solbenix.sentence_creator"));
    }

    @Test
    public void theTimerGivesBeginnersThirtySecondsAndShowsTryAgainAtItsLastSecond() throws Exception {
        // Each row holds a language, a category index and the timer length in seconds: category 0
        // gets 30, category 1 gets 60.
        String[][] games = {{"English", "0", "30"}, {"Marathi", "0", "30"}, {"English", "1", "60"}};
        for (String[] g : games) {
            CreateSentenceActivity game = startGame(g[0], Integer.parseInt(g[1]));
            int seconds = Integer.parseInt(g[2]);
            // the first tick comes a moment after the start, and shows the whole seconds left
            assertEquals(String.valueOf(seconds - 1), CreateSentenceActivity.textTimer.getText().toString());
            // Moving on seconds minus 3, such as 27 of 30, leaves the timer at 2 with no dialog
            // shown. One more second shows the dialog.
            idle((seconds - 3) * 1000);
            assertEquals("2", CreateSentenceActivity.textTimer.getText().toString());
            assertFalse(CreateSentenceActivity.dialog.isShowing());
            idle(1000);
            assertTrue(CreateSentenceActivity.dialog.isShowing());
            assertEquals(View.VISIBLE, inDialog(R.id.textTryAgain).getVisibility());
            assertEquals(View.VISIBLE, inDialog(R.id.dialogButtonReplay).getVisibility());
            // Back finishes this game before the next row launches another.
            game.onBackPressed();
        }
    }
}

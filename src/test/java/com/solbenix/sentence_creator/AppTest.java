package com.solbenix.sentence_creator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Runs the app as a user does: from its LAUNCHER activity, through the screens it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Kept in the spinner's order: play() uses the index here as the spinner position, so
     * "Marathi" must stay at 2.
     */
    static final String[] LANGUAGES = {"English", "Hindi", "Marathi"};
    /**
     * Static and so shared by all tests; setUpDevice clears both lists before each test.
     */
    static final List<ShadowMediaPlayer> players = new ArrayList<>();
    static final Map<Activity, ActivityController<?>> running = new HashMap<>();

    @Before
    public void setUpDevice() {
        // the device plays the sounds; a long duration keeps the looping music from slowing the clock
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // The mute flag is static and outlives an activity, so a test that mutes would otherwise
        // silence the next one.
        SplashScreen.isSoundMute = false;
        players.clear();
        // Records every player in creation order, so a test can note players.size() before an
        // action and index the first one created after it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        running.clear();
    }

    static SplashScreen launch() throws Exception {
        // Resolves the launcher from the manifest instead of naming a class; if the launcher is
        // not SplashScreen, the cast below throws ClassCastException.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return (SplashScreen) started(Robolectric.buildActivity(start, launcher).setup());
    }

    static <T extends Activity> T started(ActivityController<T> controller) {
        // The controller is kept so destroy() can drive the lifecycle later; an activity not
        // passed through here gives null there and a NullPointerException.
        running.put(controller.get(), controller);
        return controller.get();
    }

    /** Ends an activity as the system does once it has left the screen. */
    static void destroy(Activity activity) {
        running.get(activity).pause().stop().destroy();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock, running every posted task and timer due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that the given one started last, running. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each started intent is handed out once, so call this only once per start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return started(Robolectric.buildActivity(type, intent).setup());
    }

    /** Chooses a language on the splash screen and presses Play. */
    static MainActivity play(SplashScreen splash, String language) {
        ((Spinner) splash.findViewById(R.id.simpleSpinner)).setSelection(Arrays.asList(LANGUAGES).indexOf(language));
        // Gives the selection time to settle before Play is pressed.
        idle(100);
        splash.findViewById(R.id.btn_play).performClick();
        idle(500);
        return next(splash, MainActivity.class);
    }

    /** Taps a category in the list. */
    static CreateSentenceActivity pick(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.listViewCat);
        // getChildAt only finds rows already laid out, which holds for the three categories.
        list.performItemClick(list.getChildAt(position), position, position);
        idle(500);
        return next(main, CreateSentenceActivity.class);
    }
}

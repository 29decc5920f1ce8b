// Stand-in for the old support library's AppCompatActivity, which no registry reached here serves:
// it hands everything on to the framework's Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Lacks setSupportActionBar and AppCompat theming, unlike the support class.
 */
public class AppCompatActivity extends Activity {
}

// Stand-in for appcompat's ActionBarActivity, which is served only as an AAR: a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}

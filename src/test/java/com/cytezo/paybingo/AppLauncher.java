package com.cytezo.paybingo;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: `mvn -B test -Dtest=AppLauncher` starts the backend stand-in and the app's launcher
 * activity (or -Dlaunch.activity=class with -Dlaunch.extras=key=value,...), follows the screens the app
 * opens by itself and prints the one it reaches. -Dlaunch.user=ID stores that stand-in user's login
 * first, as a phone that signed in before has it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        TestApp.backend();
        if (!System.getProperty("launch.user", "").isEmpty()) {
            TestApp.signedIn(System.getProperty("launch.user"));
        }
        String name = System.getProperty("launch.activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cytezo.paybingo")
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name.startsWith(".") ? "com.cytezo.paybingo" + name : name);
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity activity = TestApp.open(intent);
        Intent next;
        for (int hops = 0; hops < 10 && (next = TestApp.nextStarted(Long.getLong("launch.wait", 4000))) != null
                && next.getComponent() != null; hops++) {
            activity = TestApp.open(next);
        }
        TestApp.settle(1000);
        System.out.println("=== screen ===\n" + TestApp.screen(activity));
    }
}

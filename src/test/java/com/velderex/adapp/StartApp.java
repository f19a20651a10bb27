package com.velderex.adapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): starts the API stand-in, then launches the app as Android would:
 * Robolectric creates the Application named in the manifest, and the launcher activity is the one
 * the package manager finds for the manifest's MAIN/LAUNCHER intent filter. It prints the activity
 * in front and saves a PNG of its screen under target/. On a first run it then taps through the
 * intro to the next screen and shows that one too (-Dstartapp.intro=false stops at the intro).
 *
 *     mvn -B -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ApiTest {

    @Test
    public void start() throws Exception {
        System.out.println("[StartApp] API stand-in at " + api.baseUrl());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("[StartApp] application " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", launcher activity " + launcher.getComponent().getClassName());
        Activity front = show(launcher, 1);

        if (!Boolean.parseBoolean(System.getProperty("startapp.intro", "true"))
                || front.findViewById(R.id.banner_home) == null) {
            return;
        }
        AccountTest.tapIntroPage(front, 3);
        Activity splash = front;
        Intent[] next = new Intent[1];
        // the app's own next screen; the storage permission request goes to the system
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getPackageName().equals(splash.getPackageName()));
        show(next[0], 2);
    }

    /** Starts the activity of the intent, prints it, and saves its screen as a PNG. */
    private static Activity show(Intent intent, int step) throws ClassNotFoundException, IOException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/startapp-" + step + "-" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[StartApp] in front: " + type.getName() + " (screen saved to " + png.getPath() + ")");
        return activity;
    }
}

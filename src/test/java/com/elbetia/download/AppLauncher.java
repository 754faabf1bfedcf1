package com.elbetia.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host: opens the app's launcher entry as a phone's
 * launcher does, prints the screen, taps refresh as often as -Dtaps says (0 when unset), printing
 * the screen and the latest toast after each tap, and saves the final screen as target/screen.png.
 * Run it with {@code mvn -B test -Dtest=AppLauncher -Dtaps=3}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** Resolves the app's launch intent through PackageManager and brings its activity up. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> entry =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(entry, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("title:    " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        printTexts(activity);
        System.out.println("button:   " + text(activity, R.id.refreshButton));
        for (int tap = 1; tap <= Integer.getInteger("taps", 0); tap++) {
            activity.findViewById(R.id.refreshButton).performClick();
            System.out.println("tap " + tap + ":");
            printTexts(activity);
            System.out.println("toast:    " + ShadowToast.getTextOfLatestToast());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(Activity activity) {
        System.out.println("greeting: " + text(activity, R.id.greetingText));
        System.out.println("time:     " + text(activity, R.id.timeText));
        System.out.println("fact:     " + text(activity, R.id.factText));
    }
}

/*
 * The single test method reads the activity class name and every extra.* property, then starts the
 * activity through its full lifecycle. It renders the decor view into a bitmap at its laid-out
 * size. Screens.settle does the waiting and Screens.texts collects the texts.
 */
package com.yugyd.quiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here (not part of the test run):
 * mvn test -Dtest=AppStart [-Dactivity=com.yugyd.quiz.MainActivity] [-Dextra.NAME=VALUE ...].
 * Sets up Picasso's provider as the device would, builds the activity, lets it settle, saves a
 * picture of its window to target/screens/ACTIVITY.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class AppStart {

    @Test
    public void start() throws Exception {
        // Picasso takes its context from this provider, so the provider must exist before any
        // screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(System.getProperty("activity", "com.yugyd.quiz.MainActivity"))
                .asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("extra.")) {
                String value = System.getProperty(name);
                // For example, -Dextra.EXTRA_ID=5 adds the int extra EXTRA_ID = 5, while a
                // non-numeric value is added as a string. A digit string outside the int range
                // makes parseInt throw.
                if (value.matches("-?\\d+")) {
                    intent.putExtra(name.substring(6), Integer.parseInt(value));
                } else {
                    intent.putExtra(name.substring(6), value);
                }
            }
        }
        // setup runs create, start, resume and visible, so the decor view is laid out before it is
        // drawn.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();

        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + type.getSimpleName() + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
        for (String text : Screens.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}

/*
 * The steps run in a set order: the server starts before the activity is built so the app's first
 * calls reach it, permissions are granted before launch, and the looper is advanced before drawing
 * so pending startup work has run. A dialog that is showing is printed after the screen and drawn
 * centred over the same bitmap.
 */
package com.example.eggnest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * Not a test: the README's start command. Starts the API stand-in on this machine, then does the host's
 * part for the app under Robolectric: grants the permissions it asks for as a user would, starts the
 * launcher intent and lets time run. Prints the screen that shows, with its visible texts, and writes it
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        new ApiServer().startHere();
        Application app = RuntimeEnvironment.getApplication();
        // requestedPermissions holds the permissions the manifest asks for, so all of them are
        // granted at once.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named by the launcher intent is loaded by name and built with setup, which
        // runs create, start and resume before the screen is read.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // Advances the main looper's clock by two seconds, so posts delayed by up to that much
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View window = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's size; the screen is drawn first so a dialog can go on
        // top.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        window.draw(canvas);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
        print(window);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogWindow = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            print(dialogWindow);
            // Centres the dialog: for a 1080 by 1920 screen and a 900 by 600 dialog, the canvas
            // shifts by 90 and 660.
            canvas.translate((shot.getWidth() - dialogWindow.getWidth()) / 2f, (shot.getHeight() - dialogWindow.getHeight()) / 2f);
            dialogWindow.draw(canvas);
        }
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }

    /**
     * Walks the tree depth first, skipping whole hidden subtrees and printing only text views that
     * have text.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

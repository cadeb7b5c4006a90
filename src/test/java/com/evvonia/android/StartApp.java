package com.evvonia.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program (not a test of the suite: `mvn -B test -Dtest=StartApp`): the servers'
 * replacement on a loopback port, the app pointed at it, the launcher activity of the manifest
 * launched as Android does it, every screen it goes on to opened in turn; then the screen that
 * shows is written to target/start/screen.png and named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ScreenTestBase {

    @Test
    public void start() throws IOException {
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // launch would then fail.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = launch(launcher);
        // Follows each screen to the one it starts, until a screen starts none; that last one is
        // drawn.
        for (Activity next = next(screen); next != null; next = next(screen)) {
            screen = next;
        }
        // Three seconds of looper runs, so network answers and layout settle before drawing.
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        View root = screen.getWindow().getDecorView();
        // A zero width or height makes createBitmap throw. The @Config qualifiers give 360×640 dp
        // at xhdpi (2 px per dp), so 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE this draw produces real pixels for the PNG.
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app shows " + screen.getClass().getSimpleName() + ": " + png.getAbsolutePath());
    }
}

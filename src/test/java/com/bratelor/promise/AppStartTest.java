/*
 * Runs the whole start-up through AppTest.startApp, pumps the looper until the main window shows
 * any text, then prints that text and draws the window into a PNG. Native graphics mode renders
 * real pixels on a 360 by 640 dp xhdpi screen; the assertion only checks that the main screen is
 * still open.
 */
package com.bratelor.promise;

import static org.junit.Assert.assertTrue;

import com.bratelor.promise.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launcher, welcome pages on a first run, then the main screen. Its run prints what the
 * main screen shows and writes target/main-screen.png, so it is also the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class AppStartTest extends AppTest {

    @Test
    public void launcherLeadsToTheMainScreen() throws Exception {
        MainActivity main = startApp();
        waitFor(() -> visibleText(main.getWindow().getDecorView()).length() > 0);
        String text = visibleText(main.getWindow().getDecorView());
        System.out.println("=== main screen ===\n" + text + "===================");
        savePicture(main, "target/main-screen.png");
        assertTrue(!main.isFinishing());
    }
}

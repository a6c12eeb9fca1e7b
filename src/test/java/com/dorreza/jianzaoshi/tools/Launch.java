package com.dorreza.jianzaoshi.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * {@code mvn -q test-compile exec:exec [-Dscreenshot=/abs/path/shot.png] [-Dtap=...]}: starts the manifest's launcher Activity in
 * Robolectric's sandbox (via JUnitCore, outside the Surefire suite), prints the texts a person would see and optionally
 * saves a PNG of the decor view.
 */
public final class Launch {
    public static void main(String[] args) {
        // pixels need Robolectric's native graphics (nativeruntime); the text dump works without it
        if (!System.getProperty("screenshot", "").isEmpty()) System.setProperty("robolectric.graphicsMode", "NATIVE");
        Result result = new JUnitCore().run(ScreenProbe.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

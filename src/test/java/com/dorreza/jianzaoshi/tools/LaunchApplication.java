/*
 * Keeps the app's files, including MMKV data, between launcher runs. It copies the saved directory
 * into the files directory before the base start-up runs, and save copies them back out.
 * ScreenProbe calls save each time it shows a screen. The directory is -Djz.data, or
 * target/launch-data when that is unset.
 */
package com.dorreza.jianzaoshi.tools;

import com.dorreza.jianzaoshi.JZApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** The app as the start command runs it: its files (what MMKV keeps) live on between runs in -Djz.data. */
public class LaunchApplication extends JZApplication {
    static final File SAVED = new File(System.getProperty("jz.data", "target/launch-data"));

    @Override
    public void onCreate() {
        // This runs first so that whatever super.onCreate reads already finds the restored files.
        copy(SAVED, getFilesDir());
        super.onCreate();
    }

    void save() {
        copy(getFilesDir(), SAVED);
    }

    private static void copy(File from, File to) {
        // On a first run nothing is saved yet, so nothing is copied.
        if (!from.isDirectory()) return;
        try (Stream<Path> files = Files.walk(from.toPath())) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // For example, from/mmkv/a becomes to/mmkv/a. Files.walk yields a directory before
                // its contents, so the directory exists before anything is copied into it.
                Path target = to.toPath().resolve(from.toPath().relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(target);
                else Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            // Rethrown unchecked because neither onCreate nor save declares IOException.
            throw new IllegalStateException(e);
        }
    }
}

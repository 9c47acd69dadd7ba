/*
 * Collects the image files lying directly inside one folder into a shared static list of absolute
 * paths.
 */
package com.sollalio.selfiewithchiranjeevi.utils;

import java.io.File;
import java.util.ArrayList;

public class Utilities {

    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    public static void listAllImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Appends without clearing, so scanning twice lists each picture twice; a name ending in
        // .JPG matches after lowercasing.
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                IMAGEALLARY.add(file.getAbsolutePath());
            }
        }
    }
}

/*
 * Copies the sample.mp4 test resource to a path under root, creating its folders, then indexes it.
 * Files.copy throws if the path already exists, so each path can be added only once per root.
 */
package com.selvetro.hdsaxvideo;

import device.Device;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/** Puts copies of the sample video on disk and into the media store stand-in. */
public class Videos {

    public static void add(File root, String path) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (InputStream sample = Videos.class.getResourceAsStream("/sample.mp4")) {
            Files.copy(sample, file.toPath());
        }
        Device.index(file);
    }
}

package com.app.aedan.service;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Reads META-INF/MANIFEST.MF of an archive. For each entry section it keeps the "Name: ..." line
 * and the first digest line after it, so the list alternates name and digest. The main section,
 * blank lines and sections with no digest are left out; continuation lines are joined.
 */
public class FileListTask extends Thread {
    private static final String TAG = "FileListTask";

    private final String sourceDir;
    private final LinkedList<String> lines = new LinkedList<>();

    public FileListTask(Context context, String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public LinkedList getLines() {
        return lines;
    }

    @Override
    public void run() {
        try (JarFile jar = new JarFile(sourceDir)) {
            ZipEntry manifest = jar.getEntry(JarFile.MANIFEST_NAME);
            if (manifest == null)
                return;
            BufferedReader reader = new BufferedReader(new InputStreamReader(jar.getInputStream(manifest), StandardCharsets.UTF_8));
            LinkedList<String> joined = new LinkedList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(" ") && !joined.isEmpty())
                    joined.add(joined.removeLast() + line.substring(1));
                else
                    joined.add(line);
            }
            String name = null;
            for (String l : joined) {
                if (l.isEmpty()) {
                    name = null;
                } else if (l.startsWith("Name: ")) {
                    name = l;
                } else if (name != null && l.contains("-Digest")) {
                    lines.add(name);
                    lines.add(l);
                    name = null;
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Cannot read the manifest of " + sourceDir, e);
        }
    }
}

/*
 * Tests the virus scan. The helpers build small jar archives whose manifest lists a SHA1-Digest
 * for one entry, then install them as fake packages that request two permissions. The main test
 * opens the scan screen, runs the Scan service synchronously, and checks the screen, the shared
 * ScanState and the "permission" report file. The other tests cover FileListTask on a manifest
 * without digests, JarEntryDigest.hashJarEntry on present, missing and unknown-algorithm input,
 * hex decoding, and PackagePermissions for a package that isn't installed.
 */
package com.app.aedan.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.aedan.R;

import com.app.aedan.netguard.scan.ScanMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import app.codec.DecodeException;
import app.codec.hex.HexCodec;
import scan.state.data.util.ScanState;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    // Longer than a manifest line, so its "Name:" line is continued on the next.
    private static final String LONG_NAME = "assets/a/rather/long/folder/name/that/wraps/in/the/manifest/file.txt";

    /**
     * Each test gets its own folder for the archives, and JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String sha1(byte[] data) throws Exception {
        // Base64 of the raw SHA-1 digest bytes, the form that SHA1-Digest manifest attributes use.
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
    }

    /** An archive with the given entry and a manifest that lists its SHA1-Digest. */
    private File jar(String entry, String content) throws Exception {
        // The listed digest is taken from the same content, so the entry matches its manifest.
        return jar(entry, content, content);
    }

    /** An archive whose manifest lists the SHA1-Digest of {@code listed} for an entry holding {@code content}. */
    private File jar(String entry, String listed, String content) throws Exception {
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        Attributes attributes = new Attributes();
        // The digest of listed rather than content, so different strings give an entry whose bytes
        // don't match the manifest.
        attributes.putValue("SHA1-Digest", sha1(listed.getBytes(StandardCharsets.UTF_8)));
        manifest.getEntries().put(entry, attributes);
        File file = folder.newFile();
        // JarOutputStream writes the manifest as the first entry; try-with-resources closes the
        // archive, so it is complete before the scan reads it.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file), manifest)) {
            out.putNextEntry(new JarEntry(entry));
            out.write(data);
        }
        return file;
    }

    private void install(String packageName, File sourceDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // These two permissions must appear, comma-separated, on the report's second line.
        info.requestedPermissions = new String[]{"android.permission.INTERNET", "android.permission.CAMERA"};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // sourceDir points at the jar, which serves as the app's archive for the scan.
        info.applicationInfo.sourceDir = sourceDir.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void scanScreenShowsProgressOfTheScanOverInstalledApps() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        install("org.example.one", jar("classes.dex", "one"));
        install("org.example.two", jar(LONG_NAME, "two"));
        // Changed after its manifest was written: the listed digest is that of other content.
        install("org.example.patched", jar("classes.dex", "original", "patched"));

        ActivityController<ScanMainActivity> controller = Robolectric.buildActivity(ScanMainActivity.class).setup();
        ScanMainActivity screen = controller.get();
        // Opening the screen marks a scan as running and starts Scan with data "partial";
        // Robolectric only records the start, so the service is built and run by hand below.
        assertTrue(ScanState.isScanning(app));
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(Scan.class.getName(), start.getComponent().getClassName());
        assertEquals("partial", start.getDataString());

        Scan scan = Robolectric.buildService(Scan.class, start).create().get();
        // Calling onHandleIntent directly runs the whole scan on the test thread; idle then
        // delivers its progress updates to the screen.
        scan.onHandleIntent(start);
        shadowOf(Looper.getMainLooper()).idle();

        // The expected name is taken from the service's third listed app, or null if it didn't
        // list exactly three, since the screen shows the last app scanned.
        String last = scan.installedApps.size() == 3 ? ((ApplicationInfo) scan.installedApps.get(2)).packageName : null;
        assertEquals("100%", ((TextView) screen.findViewById(R.id.progress_tv)).getText().toString());
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.circularProgressbar)).getProgress());
        assertEquals(last, ((TextView) screen.findViewById(R.id.scanningFileTextView)).getText().toString());
        // Only the changed app is infected; the intact ones match their listed digests, the wrapped name joined.
        assertEquals("1", ((TextView) screen.findViewById(R.id.infectedFilesCount)).getText().toString());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.installed_apps_rv)).getAdapter().getItemCount());
        assertFalse(ScanState.isScanning(app));
        assertNotEquals("Never", ScanState.getLastScanDate(app));

        // Each app is checked against its own entry only.
        assertEquals(1, scan.fileNames.size());
        // The report holds the last app: name, permissions, then a hash per listed file.
        String[] report = new String(Files.readAllBytes(new File(app.getFilesDir(), "permission").toPath()),
                StandardCharsets.UTF_8).split("\n");
        // Report lines are name, permissions, then one comma-separated hash per listed file; split
        // with -1 keeps empty trailing parts, so one listed file counts as one field even if its
        // hash is empty.
        assertEquals(last, report[0]);
        assertEquals("android.permission.INTERNET,android.permission.CAMERA", report[1]);
        assertEquals(1, report[2].split(",", -1).length);

        // Back finishes the screen; after it is destroyed, a late progress broadcast must leave
        // its list at three items.
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        scan.broadcastProgress(50, 1, "late", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.installed_apps_rv)).getAdapter().getItemCount());
    }

    @Test
    public void manifestWithoutEntryDigestsListsNothing() throws Exception {
        File plain = folder.newFile();
        // A bare Manifest has no per-entry attributes, so there are no digests to list; the entry
        // itself holds no data.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(plain), new Manifest())) {
            out.putNextEntry(new JarEntry("a.txt"));
        }
        FileListTask task = new FileListTask(RuntimeEnvironment.getApplication(), plain.getPath());
        // run() is called directly, so the task finishes before its lines are read.
        task.run();
        assertTrue(task.getLines().isEmpty());
    }

    @Test
    public void hashJarEntryGivesBase64Sha1OrEmpty() throws Exception {
        File archive = jar("a.txt", "hello");
        // A present entry gives the Base64 SHA-1 of its bytes, a missing entry or missing archive
        // gives "", and an unknown algorithm gives null.
        assertEquals(sha1("hello".getBytes(StandardCharsets.UTF_8)), JarEntryDigest.hashJarEntry(archive.getPath(), "a.txt", "SHA1"));
        assertEquals("", JarEntryDigest.hashJarEntry(archive.getPath(), "missing.txt", "SHA1"));
        assertEquals("", JarEntryDigest.hashJarEntry(new File(folder.getRoot(), "none.jar").getPath(), "a.txt", "SHA1"));
        assertNull(JarEntryDigest.hashJarEntry(archive.getPath(), "a.txt", "NO-SUCH-DIGEST"));
        // No call leaves the archive open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(archive.getCanonicalPath(), fd.getCanonicalPath());
        }
    }

    @Test
    public void decodeHexRejectsOddLengthAndNonHex() throws Exception {
        // Decoding accepts either letter case and encodeHex writes lowercase, so "00FF7f" comes
        // back as "00ff7f".
        assertArrayEquals(new byte[]{31}, HexCodec.decodeHex("1F".toCharArray()));
        assertEquals("00ff7f", HexUtils.encodeHex(HexCodec.decodeHex("00FF7f".toCharArray())));
        // An odd digit count and a non-hex character must each raise DecodeException; fail(bad) is
        // reached only if decoding returned normally.
        for (String bad : new String[]{"1F0", "1G"}) {
            try {
                HexCodec.decodeHex(bad.toCharArray());
                fail(bad);
            } catch (DecodeException expected) {
                // rejected
            }
        }
    }

    @Test
    public void unknownPackageHasNoPermissions() {
        ApplicationInfo unknown = new ApplicationInfo();
        unknown.packageName = "org.example.absent";
        // A package unknown to the package manager yields null rather than an empty array.
        assertNull(PackagePermissions.getRequestedPermissions(RuntimeEnvironment.getApplication().getPackageManager(), unknown));
    }
}

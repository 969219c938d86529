/*
 * Robolectric tests that call the app's native modules directly and check what their promises
 * settle with. setUp builds the modules from the host's own packages and makes a real MainActivity
 * current in a fresh React context. Every promise() appends to one shared list, so a test compares
 * that list as text. The helpers answer whatever screen a module started, either as a picker
 * returning paths or as a camera writing a file.
 */
package com.torrito.hmxc;

import static android.Manifest.permission.*;
import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.facebook.react.*;
import com.facebook.react.bridge.*;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.torrito.hmxc.photoalbum.PhotoAlbum;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.*;

// Plays React Native's part (see README).
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The order here must match what takeVideo requests, and each grant array passed with it has
     * one slot per entry.
     */
    private static final String[] PERMS = {CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
    private final ReactApplicationContext context = new ReactApplicationContext(app);
    private final Map<String, NativeModule> modules = new HashMap<>();
    private final List<Object> resolved = new ArrayList<>();
    private PhotoAlbum album;

    @Before
    public void setUp() {
        // Packages that are TurboReactPackage instances are skipped, so the map holds only modules
        // from plain packages, keyed by getName.
        for (ReactPackage reactPackage : (List<ReactPackage>) callInstanceMethod(app.getReactNativeHost(), "getPackages")) {
            if (!(reactPackage instanceof TurboReactPackage)) {
                reactPackage.createNativeModules(context).forEach(module -> modules.put(module.getName(), module));
            }
        }
        // Makes activity the context's current activity, so screens the modules start are recorded
        // on it.
        context.onHostResume(activity);
        album = (PhotoAlbum) modules.get("YBDImagePickManager");
        // FileProvider keeps the first test's folders.
        ((Map<?, ?>) getStaticField(FileProvider.class, "sCache")).clear();
    }

    private Promise promise() {
        // A resolve stores its first argument and a reject stores only its code, so both kinds
        // land in resolved in call order.
        return new PromiseImpl(args -> resolved.add(args[0]), null) {
            @Override
            public void reject(String code, String message, Throwable e, WritableMap userInfo) {
                resolved.add(code);
            }
        };
    }

    /**
     * Takes the next started screen off Robolectric's queue, or null if there is none, so each
     * call consumes one.
     */
    private IntentForResult started() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Intent picked(String... paths) {
        ArrayList<Photo> photos = new ArrayList<>();
        for (String path : paths) {
            photos.add(new Photo(path));
        }
        return new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
    }

    private Intent answer(String... paths) {
        IntentForResult screen = started();
        // Replies with the request code the module used, so the module's listener receives the
        // answer. The started intent is returned so a test can check its MIME type.
        context.onActivityResult(activity, screen.requestCode, RESULT_OK, picked(paths));
        return screen.intent;
    }

    // Answers as a camera app does.
    private String record() throws Exception {
        IntentForResult capture = started();
        assertEquals(15, capture.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        String name = ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // openFileOutput writes into getFilesDir, where the stub creates the video file, and
        // writing one byte matters because the stub treats an empty file as a failed recording.
        app.openFileOutput(name, 0).write(1);
        // Sent through the activity's result registry because the stub registered its callback
        // there, not with onActivityResult.
        activity.getActivityResultRegistry().dispatchResult(capture.requestCode, RESULT_OK, null);
        return "file://" + app.getFileStreamPath(name);
    }

    @Test
    public void getAppVersionCodeResolvesTheVersionCode() {
        ((AppInfoModule) modules.get("AppInfoModule")).getAppVersionCode(promise());
        assertEquals("[1050]", resolved.toString());
    }

    @Test
    public void takePhotoResolvesTheShot() {
        album.takePhoto("", promise());
        answer("/shot.jpg");
        assertEquals("[file:///shot.jpg]", resolved.toString());
    }

    @Test
    public void selectPhotosResolvesEveryPickFollowedByAComma() {
        album.selectPhotos("", promise());
        assertEquals("image/*", answer("/a.jpg", "/b.jpg").getType());
        assertEquals("[file:///a.jpg,file:///b.jpg,]", resolved.toString());
    }

    @Test
    public void selectVideosAsksForVideosOnly() {
        album.selectVideos("", promise());
        assertEquals("video/*", answer("/v.mp4").getType());
        assertEquals("[file:///v.mp4,]", resolved.toString());
    }

    @Test
    public void aCancelRejectsButEmptyOrLateAnswersLeaveThePromisePending() {
        album.takePhoto("", promise());
        // An OK answer with an empty photo list settles nothing.
        context.onActivityResult(activity, 100, RESULT_OK, picked());
        album.selectPhotos("", promise());
        // The cancel is the only answer that reaches the list, as the code "cancel".
        context.onActivityResult(activity, 101, RESULT_CANCELED, null);
        album.takePhoto("", promise());
        // After onHostDestroy, the answer on the next line settles nothing, so the list keeps one
        // entry.
        context.onHostDestroy();
        answer("/shot.jpg");
        assertEquals("[cancel]", resolved.toString());
    }

    @Test
    public void takeVideoAsksForThePermissionsThenRecordsOrRejects() throws Exception {
        album.takeVideo("", promise());
        // The permission request shows up as the first started screen; popping it here lets
        // record() find the capture next.
        assertEquals(100, started().requestCode);
        assertArrayEquals(PERMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // new int[4] is four zeros, which is PERMISSION_GRANTED for each permission. The grant
        // made in the shadow application lets the later takeVideo calls start a capture at once,
        // with no new request.
        shadowOf(app).grantPermissions(PERMS);
        activity.onRequestPermissionsResult(100, PERMS, new int[4]);
        String first = record();
        album.takeVideo("", promise());
        String second = record();
        album.takeVideo("", promise());
        activity.getActivityResultRegistry().dispatchResult(started().requestCode, RESULT_CANCELED, null);
        assertEquals(Arrays.asList(first, second, null), resolved);
    }

    @Test
    public void aDeniedPermissionRecordsNothing() {
        album.takeVideo("", promise());
        started();
        // A single -1 (PERMISSION_DENIED) keeps EasyPermissions from running the callback, and
        // MainActivity clears it anyway, so the full grant on the next line starts no capture.
        activity.onRequestPermissionsResult(100, PERMS, new int[] {0, -1, 0, 0});
        activity.onRequestPermissionsResult(100, PERMS, new int[4]);
        assertNull(started());
    }
}

/*
 * Tests that run the real render, which calls the ffmpeg found on the machine, and then inspect
 * the frames it produces with ffmpeg and ffprobe through run(). openEditor prepares the blue
 * cut-out, grants storage permission, and waits until the editor has copied its videos. Only then
 * can a save find its input. The tests cover the editor's save and the failure toast, sharing the
 * layer as a picture, and the final screen's share targets and home button. They also cover
 * CreateVideoActivity.createVideo on generated inputs, including two calls that fail.
 */
package cinematic.video.background.changer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import cinematic.video.background.changer.CreateVideoActivity;
import cinematic.video.background.changer.R;
import cinematic.video.background.changer.Waiter;
import cinematic.video.background.changer.ui.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The render with the machine's ffmpeg, and the final screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderTest {
    /**
     * The sixth view added after the editor's two lists.
     */
    private static final int SAVE_BUTTON = 5;
    /**
     * The toast text shown by both the editor and CreateVideoActivity when a render fails.
     */
    private static final String FAILED = "Video could not be created";

    private static File external(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    private static void writePng(File file, int width, int height, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static String run(String... command) throws Exception {
        // Error output is merged into the stream that is read, so one loop drains all of it and
        // the process cannot block on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line).append('\n');
        }
        // The exit code is ignored; callers judge the run by what it produced.
        process.waitFor();
        return out.toString();
    }

    private static Bitmap firstFrame(File video) throws Exception {
        File frame = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.png");
        // -y overwrites the frame from a previous call, and decodeFile returns null if no frame
        // was written.
        run("ffmpeg", "-v", "error", "-y", "-i", video.getPath(), "-frames:v", "1", frame.getPath());
        return BitmapFactory.decodeFile(frame.getPath());
    }

    private static boolean near(int expected, int actual) {
        // Each of red, green and blue may differ by at most 23, which allows for lossy video
        // coding; alpha is ignored. For example, 0xff0000e8 counts as near Color.BLUE.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 24 && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24;
    }

    private static EditActivity openEditor() throws Exception {
        writePng(external("temporary_new_cut_out_tai.png"), 200, 150, Color.BLUE);
        // Granted before the build, so the editor starts with write access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity activity = Robolectric.setupActivity(EditActivity.class);
        Waiter.waitFor("the copied videos", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Done".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        return activity;
    }

    @Test
    public void saveRendersTheLayerOverTheChosenVideoAndOpensTheFinalScreen() throws Exception {
        EditActivity activity = openEditor();
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.listview);
        long now = SystemClock.uptimeMillis();
        // This taps the middle of the third cell, 72 * 2 + 36 = 180, which picks background b2 and
        // its video.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 72 * 2 + 36, 30, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 72 * 2 + 36, 30, 0));

        activity.layoutMain.getChildAt(SAVE_BUTTON).performClick();
        // Waits until the editor starts an activity for a result with code 1111.
        ShadowActivity.IntentForResult next = Waiter.startedForResult("the final screen", activity, 1111);
        assertEquals(FinalSaveActivity.class.getName(), next.intent.getComponent().getClassName());
        File video = new File(next.intent.getStringExtra(EditActivity.LINK_PHOTO));
        assertEquals(external("VideoBackgroundChanger"), video.getParentFile());
        assertTrue(video.getName().matches("Video_\\d+\\.mp4"));
        // The saved video is 640 x 480.
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "stream=width,height", "-of", "csv=p=0", video.getPath()).contains("640,480"));

        Bitmap picture = firstFrame(video);
        InputStream in = activity.getAssets().open("Background/b2.jpg");
        int backgroundColour = BitmapFactory.decodeStream(in).getPixel(10, 10);
        in.close();
        // The corner shows the chosen background, and the centre of the frame shows the blue
        // cut-out.
        assertTrue(near(backgroundColour, picture.getPixel(20, 20)));
        assertTrue(near(Color.BLUE, picture.getPixel(320, 240)));

        // Returning RESULT_OK for the final screen closes the editor.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedRenderSaysSoAndStaysInTheEditor() throws Exception {
        final EditActivity activity = openEditor();
        // Replaces the copied default video v0 with text, so the render fails.
        FileOutputStream out = new FileOutputStream(external("VideoTai/v0.mp4"));
        out.write("not a video".getBytes());
        out.close();
        activity.layoutMain.getChildAt(SAVE_BUTTON).performClick();
        Waiter.waitFor("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FAILED.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the failure the progress dialog is closed and no final screen is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void shareOffersThePictureOfTheLayer() throws Exception {
        final EditActivity activity = openEditor();
        // With true, the task ends in a chooser that shares an image, with the URI of the cut-out
        // file name as its stream.
        activity.new SaveVideoTask(EditActivity.getBitmapFromView((ViewGroup) EditActivity.mCurrentView.getParent()), true).execute();
        Waiter.waitFor("the chooser", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(external("temporary_new_cut_out_tai.png")), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theFinalScreenPlaysAndSharesTheVideo() throws Exception {
        File video = external("video.mp4");
        writePng(video, 4, 4, Color.BLACK);
        FinalSaveActivity activity = Robolectric.buildActivity(FinalSaveActivity.class,
                new Intent().putExtra("link_photo_es", video.getPath())).setup().get();
        // The VideoView is given the path passed in the extra named link_photo_es.
        assertEquals(video.getPath(), shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString());

        // While this is on, a start only succeeds if the package manager resolves the intent. The
        // hike activity registered below resolves; the other targets tested here do not, and each
        // shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName hike = new ComponentName("com.bsb.hike", "com.bsb.hike.ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(hike);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(hike, filter);

        activity.findViewById(R.id.ll_hike).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bsb.hike", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("video/*", sent.getType());
        assertEquals(Uri.fromFile(video), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.app_name)));

        activity.findViewById(R.id.ll_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_insta).performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
        // Turned off, so the chooser and the home intent below can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.findViewById(R.id.ll_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.fromFile(video), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.iv_home).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        // Home goes to the splash screen in a new task and clears the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
    }

    @Test
    public void createVideoOverlaysTheInputsAndToastsTheOutput() throws Exception {
        CreateVideoActivity activity = Robolectric.setupActivity(CreateVideoActivity.class);
        File background = external("background video.mp4");
        // A one-second green 64 x 48 background video at 10 frames per second; the space in the
        // file name is kept as it is.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=green:s=64x48:d=1:r=10", background.getPath());
        File overlay = external("overlay image.png");
        // A 64 x 48 overlay whose left half is opaque blue and whose right half is transparent.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=32x48,format=rgba,pad=64:48:0:0:color=black@0", "-frames:v", "1", overlay.getPath());
        final File output = external("created video.mp4");

        // The first call names an input that does not exist. By the asserts below it has already
        // shown the failure toast and closed its dialog.
        activity.createVideo(external("missing.mp4").getPath(), overlay.getPath(), output.getPath(), 320, 240, 10);
        activity.createVideo(background.getPath(), overlay.getPath(), output.getPath(), 320, 240, 10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        // The second call, made right after the first with the same output, also ends with the
        // failure toast, so the wait is for a second toast.
        Waiter.waitFor("the failed render", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

        // The third call succeeds and shows the output path as its toast.
        activity.createVideo(background.getPath(), overlay.getPath(), output.getPath(), 320, 240, 10);
        Waiter.waitFor("the toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return output.getPath().equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Bitmap picture = firstFrame(output);
        assertEquals(320, picture.getWidth());
        assertEquals(240, picture.getHeight());
        // The output is 320 x 240. The overlay's left half puts blue at (80, 120), and the
        // transparent right half lets the background's green, rgb(0, 128, 0), show at (240, 120).
        assertTrue(near(Color.BLUE, picture.getPixel(80, 120)));
        assertTrue(near(Color.rgb(0, 128, 0), picture.getPixel(240, 120)));
    }
}

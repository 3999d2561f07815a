/*
 * Drives the real flow under Robolectric with native graphics, so reading pixels shows what was
 * actually drawn. SplashActivity's pick result is faked, the CropActivity it starts asks for the
 * cropper screen under request 203, that screen is built and confirmed, and its result is fed
 * back. Tests reach CropActivity's controls by child index in layoutMain and judge erasing by the
 * alpha of drawImg.bitmap after synthetic touches. The save case waits through Waiter for
 * savingProcessing to close and expects the editor under request 1111.
 */
package cinematic.video.background.changer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import cinematic.video.background.changer.R;
import cinematic.video.background.changer.Waiter;
import cinematic.video.background.changer.ui.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the launcher to the cut-out: the gallery pick, the 4:5 crop and the eraser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutTest {
    // The views CropActivity adds to its layout, in order.
    private static final int BRUSH = 2, UNDO = 3, REDO = 4, DONE = 5, OFFSET = 6, SIZE = 7, HARDNESS = 8, HARDNESS_LABEL = 11;

    /** With storage granted, the only activities started for a result are the app's own. */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Uri photo(int width, int height) throws Exception {
        // Solid opaque red, so any pixel whose alpha is below 255 afterwards was touched by the
        // eraser.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The same file name on every call, so each call overwrites the last photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    private static CropActivity pickAndCrop(Uri photo) {
        return crop(launch(photo));
    }

    /** Picks the photo on the launcher and opens CropActivity, which asks for the crop screen. */
    private static CropActivity launch(Uri photo) {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.buttonStart).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call below sees what
        // came after it.
        Intent pick = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The result is matched to the pick by its intent and carries the photo's URI.
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, SplashActivity.selectedImageUri);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), next.getComponent().getClassName());
        // Built with the intent SplashActivity started; the photo itself reaches it through
        // SplashActivity.selectedImageUri, asserted above.
        return Robolectric.buildActivity(CropActivity.class, next).setup().get();
    }

    /** Runs the crop screen that CropActivity asked for and hands its result back. */
    private static CropActivity crop(CropActivity crop) {
        ShadowActivity.IntentForResult cropRequest = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(203, cropRequest.requestCode);
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        // If the cropper screen already finished during setup, its result is used as is; otherwise
        // its first Button in tree order is pressed.
        if (!screen.isFinishing()) {
            find(screen.getWindow().getDecorView(), Button.class).performClick();
        }
        // Code and data come from the cropper screen, so a cancel or an error reaches CropActivity
        // unchanged.
        shadowOf(crop).receiveResult(cropRequest.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Runs work posted while the result was handled, so drawImg holds the cropped image before
        // the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return crop;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the view before its children and children in order; returns the first
        // match, or null when there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View control(CropActivity activity, int index) {
        // The index constants follow the order in which CropActivity adds its views, so a view
        // added earlier in that order shifts them.
        return activity.layoutMain.getChildAt(index);
    }

    private static void stroke(CropActivity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time: one dab of the brush with no movement.
        activity.drawImg.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.drawImg.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int alphaAt(CropActivity activity, int x, int y) {
        return Color.alpha(activity.drawImg.bitmap.getPixel(x, y));
    }

    /** The blurred brush leaves a trace of alpha even at its centre. */
    private static boolean erased(int alpha) {
        // Below 8 out of 255.
        return alpha < 8;
    }

    @Test
    public void launcherPicksAPhotoAndTheCropFillsTheEraser() throws Exception {
        CropActivity crop = pickAndCrop(photo(400, 600));
        assertEquals(View.VISIBLE, control(crop, UNDO).getVisibility());
        assertEquals(View.VISIBLE, control(crop, DONE).getVisibility());
        // The top-left pixel is still opaque red, so the crop kept the photo's colours.
        assertEquals(255, alphaAt(crop, 10, 10));
        assertEquals(Color.RED, crop.drawImg.bitmap.getPixel(10, 10));
    }

    @Test
    public void aCancelledCropLeavesAButtonThatPicksAgain() throws Exception {
        Uri photo = photo(400, 600);
        CropActivity crop = launch(photo);
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, crop.layoutSelectPhoto.getVisibility());
        find(crop.layoutSelectPhoto, Button.class).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        crop(crop);
        assertEquals(View.VISIBLE, control(crop, DONE).getVisibility());
        assertEquals(View.GONE, crop.layoutSelectPhoto.getVisibility());
    }

    @Test
    public void unreadablePhotoKeepsDoneHiddenAndTheScreenOpen() throws Exception {
        File notAnImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        FileOutputStream out = new FileOutputStream(notAnImage);
        out.write("not an image".getBytes());
        out.close();
        CropActivity crop = pickAndCrop(Uri.fromFile(notAnImage));
        assertEquals(View.GONE, control(crop, DONE).getVisibility());
        assertTrue(!crop.isFinishing());
    }

    @Test
    public void cancelledPickStaysOnTheLauncher() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.buttonStart).performClick();
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void myCreationsOpensTheList() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.buttonMyCreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void touchErasesABrushCircleAboveTheFinger() throws Exception {
        CropActivity crop = pickAndCrop(photo(400, 600));
        // The brush lands 250 px above the finger with the default offset, so touching at y 300
        // erases around (144, 50); (144, 200) between them and (20, 50), 124 px to the side, stay
        // untouched.
        stroke(crop, 144, 300);
        assertTrue(erased(alphaAt(crop, 144, 50)));
        assertEquals(255, alphaAt(crop, 144, 200));
        assertEquals(255, alphaAt(crop, 20, 50));
    }

    @Test
    public void slidersStartAtTheirValuesAndSetTheBrush() throws Exception {
        CropActivity crop = pickAndCrop(photo(400, 600));
        // Defaults: offset 250, size 40, hardness 75.
        assertEquals(250, ((SeekBar) control(crop, OFFSET)).getProgress());
        assertEquals(40, ((SeekBar) control(crop, SIZE)).getProgress());
        assertEquals(75, ((SeekBar) control(crop, HARDNESS)).getProgress());
        ((SeekBar) control(crop, OFFSET)).setProgress(100);
        ((SeekBar) control(crop, SIZE)).setProgress(10);
        ((SeekBar) control(crop, HARDNESS)).setProgress(99);
        assertEquals("99% Hardness", ((TextView) control(crop, HARDNESS_LABEL)).getText().toString());
        stroke(crop, 144, 200);
        // With offset 100, a touch at y 200 erases at y 100, while y 120, 20 px away, is outside
        // the size-10 brush.
        assertTrue(erased(alphaAt(crop, 144, 100)));
        assertEquals(255, alphaAt(crop, 144, 120));

        // The brush button toggles the offset slider between GONE and VISIBLE.
        control(crop, BRUSH).performClick();
        assertEquals(View.GONE, control(crop, OFFSET).getVisibility());
        control(crop, BRUSH).performClick();
        assertEquals(View.VISIBLE, control(crop, OFFSET).getVisibility());
    }

    @Test
    public void undoStepsBackOneStrokeAndRedoBringsItBack() throws Exception {
        CropActivity crop = pickAndCrop(photo(400, 600));
        ((SeekBar) control(crop, SIZE)).setProgress(15);
        ((SeekBar) control(crop, HARDNESS)).setProgress(99);
        // An undo with no strokes yet must leave the image unchanged.
        control(crop, UNDO).performClick();
        assertEquals(255, alphaAt(crop, 50, 50));
        // Five strokes at x 50, 100, 150, 200, 250, each erasing around (x, 50) with the default
        // offset.
        for (int x = 50; x <= 250; x += 50) {
            stroke(crop, x, 300);
        }
        // One undo brings back only the last stroke, at x 250; the one at 200 stays erased.
        control(crop, UNDO).performClick();
        assertTrue(erased(alphaAt(crop, 200, 50)));
        assertEquals(255, alphaAt(crop, 250, 50));
        control(crop, REDO).performClick();
        assertTrue(erased(alphaAt(crop, 250, 50)));
        // A second redo has nothing left to redo and changes nothing.
        control(crop, REDO).performClick();
        assertTrue(erased(alphaAt(crop, 250, 50)));
        // Five undos after five strokes restore the one at x 100 but leave x 50 erased, so only
        // four strokes can be stepped back.
        for (int i = 0; i < 5; i++) {
            control(crop, UNDO).performClick();
        }
        assertTrue(erased(alphaAt(crop, 50, 50)));
        assertEquals(255, alphaAt(crop, 100, 50));
        // Each new stroke erases around (x, 150) and is undone at once; undoing it must not reach
        // back to the remaining first stroke, which stays erased at (50, 50).
        stroke(crop, 100, 400);
        control(crop, UNDO).performClick();
        stroke(crop, 150, 400);
        control(crop, UNDO).performClick();
        assertTrue(erased(alphaAt(crop, 50, 50)));
        assertEquals(255, alphaAt(crop, 100, 150));
        assertEquals(255, alphaAt(crop, 150, 150));
    }

    @Test
    public void doneSavesTheCutOutAndOpensTheEditor() throws Exception {
        final CropActivity crop = pickAndCrop(photo(400, 600));
        stroke(crop, 144, 300);
        // A directory made at the target path makes the first save fail, because no file can be
        // written where a directory stands.
        File target = new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_tai.png");
        target.delete();
        assertTrue(target.mkdirs());
        control(crop, DONE).performClick();
        // The first save counts as done once the savingProcessing dialog has closed.
        Waiter.waitFor("the failed save", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return crop.savingProcessing != null && !crop.savingProcessing.isShowing();
            }
        });
        ShadowActivity.IntentForResult started;
        // Drains every start; none of them may be the editor request 1111.
        while ((started = shadowOf(crop).getNextStartedActivityForResult()) != null) {
            assertTrue(started.requestCode != 1111);
        }
        // Removing the empty directory lets the second save write the file.
        assertTrue(target.delete());

        control(crop, DONE).performClick();
        ShadowActivity.IntentForResult edit = Waiter.startedForResult("the editor", crop, 1111);
        assertEquals(EditActivity.class.getName(), edit.intent.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_tai.png").getPath());
        // The saved file keeps the erased pixel at (144, 50) and the red at (40, 50), 104 px to
        // the side of the stroke.
        assertTrue(erased(Color.alpha(saved.getPixel(144, 50))));
        assertEquals(Color.RED, saved.getPixel(40, 50));

        // An OK result from the editor finishes CropActivity with RESULT_OK as well.
        shadowOf(crop).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }
}

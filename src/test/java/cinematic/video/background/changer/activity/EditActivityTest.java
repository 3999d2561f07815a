/*
 * Robolectric tests, run with native graphics, drive the edit screen through its real views and
 * check the results by reading rendered pixels. Each test first runs openEditor. It writes a plain
 * blue 200 x 150 PNG under the file name the editor loads as its cut-out, builds the activity, and
 * keeps the parent of the static sticker in edit as the layer that pixel() renders. Touches go
 * through touch and tap, which drain the main looper after every event so that work the views post
 * finishes before the asserts. Because the editor keeps its sticker in edit and its text flag in
 * static fields, the tests read those fields directly.
 */
package cinematic.video.background.changer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import cinematic.video.background.changer.HorizontalListView;
import cinematic.video.background.changer.R;
import cinematic.video.background.changer.Waiter;
import unnamed.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The edit screen: background videos, stickers, text and colour. The sticker layer is 320 x 240;
 * the 200 x 150 cut-out sits at (60, 45) and a 128 x 128 sticker at (96, 56), each with its delete
 * control on its top left corner, its top control on the top right and its handle on the bottom
 * right.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    // The views EditActivity adds after the two lists of its layout, in order.
    private static final int STICKER_BUTTON = 2, BACKGROUND_BUTTON = 3, TEXT_BUTTON = 4, VIDEO = 6;

    private ActivityController<EditActivity> controller;
    private EditActivity activity;
    /**
     * The group that holds every sticker; later stickers are expected to join it, as the child
     * counts show.
     */
    private ViewGroup layer;

    @Before
    public void openEditor() throws Exception {
        Bitmap cutOut = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // A single colour means any pixel inside the cut-out reads exactly Color.BLUE, whatever
        // point a test samples.
        cutOut.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_tai.png"));
        cutOut.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The flag is static state of the class, not of one activity, so it is cleared before the
        // build.
        EditActivity.isTextOK = false;
        controller = Robolectric.buildActivity(EditActivity.class).setup();
        activity = controller.get();
        // Taken right after setup, while the cut-out is the only sticker and is the one in edit.
        layer = (ViewGroup) EditActivity.mCurrentView.getParent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and metaState is 0; each call makes a single
        // event, so a gesture is a series of calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Draining here lets handlers posted by one event run before the next event arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private int pixel(int x, int y) {
        // The layer is rendered again on every call, so the result includes the controls drawn on
        // the sticker in edit, such as the red at its delete corner.
        return EditActivity.getBitmapFromView(layer).getPixel(x, y);
    }

    private int assetColour(String name) throws Exception {
        InputStream in = activity.getAssets().open(name);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        // The centre pixel stands for the asset's colour. A 128 x 128 sticker placed at (96, 56)
        // has its centre at (96 + 64, 56 + 64) = (160, 120), which is the layer's centre.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private StickerView addSticker(int position) {
        activity.layoutMain.getChildAt(STICKER_BUTTON).performClick();
        HorizontalListView list = (HorizontalListView) activity.findViewById(R.id.listSticker);
        // Cells are 72 pixels wide and each tap lands in the middle of one: position 3 taps x = 72
        // * 3 + 36 = 252. The picked sticker becomes the static one in edit, and the method
        // returns it.
        tap(list, 72 * position + 36, 30);
        return EditActivity.mCurrentView;
    }

    @Test
    public void opensWithTheCutOutInEditAndCopiesTheVideos() throws Exception {
        // At first the cut-out is the only child.
        assertEquals(1, layer.getChildCount());
        // The cut-out's centre is (60 + 100, 45 + 75) = (160, 120).
        assertEquals(Color.BLUE, pixel(160, 120));
        // The cut-out starts in edit, so its delete control is drawn red at its top left corner.
        assertEquals(Color.RED, pixel(60, 45));
        VideoView video = (VideoView) activity.layoutMain.getChildAt(VIDEO);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.v0));
        // The editor shows a "Done" toast once the copy has finished; the file checks below depend
        // on that.
        Waiter.waitFor("the copied videos", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Done".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Each raw video v0 to v14 must reach VideoTai/vN.mp4 at its full length; available() is
        // used as the size of the raw resource.
        for (int i = 0; i < 15; i++) {
            InputStream raw = activity.getResources().openRawResource(activity.getResources().getIdentifier("v" + i, "raw", activity.getPackageName()));
            assertEquals(raw.available(), new File(Environment.getExternalStorageDirectory(), "VideoTai/v" + i + ".mp4").length());
            raw.close();
        }
    }

    @Test
    public void theLastBackgroundCanBePicked() throws Exception {
        HorizontalListView list = (HorizontalListView) activity.findViewById(R.id.listview);
        activity.layoutMain.getChildAt(STICKER_BUTTON).performClick();
        // The background button shows its list again after the sticker button has hidden it.
        activity.layoutMain.getChildAt(BACKGROUND_BUTTON).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listSticker).getVisibility());
        assertEquals(15, list.getAdapter().getCount());
        // The drag of 900 pixels, from x 300 to x -600, scrolls the list to its end, so the tap at
        // x 300 lands on the last of the 15 items, index 14.
        touch(list, MotionEvent.ACTION_DOWN, 300, 30);
        touch(list, MotionEvent.ACTION_MOVE, 100, 30);
        touch(list, MotionEvent.ACTION_MOVE, -600, 30);
        touch(list, MotionEvent.ACTION_UP, -600, 30);
        tap(list, 300, 30);
        VideoView video = (VideoView) activity.layoutMain.getChildAt(VIDEO);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.v14));
        Bitmap background = ((BitmapDrawable) activity.imageViewBackground.getDrawable()).getBitmap();
        assertEquals(assetColour("Background/b14.jpg"), background.getPixel(80, 60));
    }

    @Test
    public void aPickedStickerBecomesTheOneInEdit() throws Exception {
        StickerView cutOut = EditActivity.mCurrentView;
        StickerView sticker = addSticker(3);
        // Choosing a sticker has hidden the background list.
        assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
        assertNotSame(cutOut, sticker);
        assertEquals(2, layer.getChildCount());
        assertEquals(assetColour("Sticker/sticker_3.png"), pixel(160, 120));
        // Edit controls move to the new sticker: red at its corner (96, 56), while the cut-out's
        // corner (60, 45) shows its blue body again.
        assertEquals(Color.RED, pixel(96, 56));
        assertEquals(Color.BLUE, pixel(60, 45));
    }

    @Test
    public void aStickerIsDraggedAndScaled() throws Exception {
        addSticker(0);
        int colour = assetColour("Sticker/sticker_0.png");
        // The sticker covers x 96 to 224, so x 230 is outside it.
        assertNotEquals(colour, pixel(230, 130));
        touch(layer, MotionEvent.ACTION_DOWN, 160, 120);
        // A drag from inside the body by (+20, +10) moves the sticker to x 116 to 244 and y 66 to
        // 194, which covers (230, 130).
        touch(layer, MotionEvent.ACTION_MOVE, 180, 130);
        touch(layer, MotionEvent.ACTION_UP, 180, 130);
        assertEquals(colour, pixel(230, 130));

        assertNotEquals(colour, pixel(180, 200));
        // (244, 194) is the moved sticker's bottom right handle, which it had reached in the drag
        // above. Pulling the handle out to (290, 230) enlarges the sticker until it covers (180,
        // 200), a point below its old bottom edge at 194.
        touch(layer, MotionEvent.ACTION_DOWN, 244, 194);
        touch(layer, MotionEvent.ACTION_MOVE, 290, 230);
        touch(layer, MotionEvent.ACTION_UP, 290, 230);
        assertEquals(colour, pixel(180, 200));
    }

    @Test
    public void theTopControlCopiesAndTheDeleteControlRemoves() {
        StickerView sticker = addSticker(0);
        // (224, 56) is the sticker's top right corner (96 + 128, 56). The control there adds a
        // copy, and the copy becomes the sticker in edit.
        tap(layer, 224, 56);
        assertEquals(3, layer.getChildCount());
        StickerView copy = EditActivity.mCurrentView;
        assertNotSame(sticker, copy);
        // The copy sits where the original was, so its delete corner is also (96, 56).
        tap(layer, 96, 56);
        assertEquals(2, layer.getChildCount());
        assertNull(copy.getParent());
        // With the copy gone, the first tap on the original's corner only puts it in edit again;
        // the second tap deletes it.
        tap(layer, 96, 56);
        assertSame(sticker, EditActivity.mCurrentView);
        assertEquals(2, layer.getChildCount());
        tap(layer, 96, 56);
        assertEquals(1, layer.getChildCount());
    }

    @Test
    public void theCutOutRefusesToBeDeleted() {
        // (60, 45) is the cut-out's delete corner, and the cut-out is the only child at that
        // moment.
        tap(layer, 60, 45);
        assertEquals(1, layer.getChildCount());
        assertEquals("Can not delete this image, at least one image is required..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTouchOutsideAStickerReachesTheOneBelow() {
        StickerView cutOut = EditActivity.mCurrentView;
        StickerView sticker = addSticker(5);
        // (70, 60) lies inside the cut-out (x 60 to 260, y 45 to 195) but outside the sticker (x
        // 96 to 224, y 56 to 184), so the cut-out below is chosen.
        tap(layer, 70, 60);
        assertSame(cutOut, EditActivity.mCurrentView);
        assertEquals(Color.RED, pixel(60, 45));
        assertNotEquals(Color.RED, pixel(96, 56));
        // The centre lies inside both, and the sticker added last is the one chosen.
        tap(layer, 160, 120);
        assertSame(sticker, EditActivity.mCurrentView);
        // A point outside every sticker leaves the sticker in edit unchanged.
        tap(layer, 10, 10);
        assertSame(sticker, EditActivity.mCurrentView);
    }

    @Test
    public void aTypedTextIsAddedAsASticker() {
        activity.layoutMain.getChildAt(TEXT_BUTTON).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTextActivity.class.getName(), intent.getComponent().getClassName());
        EditTextActivity text = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        ((EditText) text.findViewById(R.id.editText)).setText("Hello");
        text.findViewById(R.id.buttonOk).performClick();
        assertTrue(text.isFinishing());
        // The text screen renders the text to this fixed file, with a transparent corner pixel,
        // and sets the preference flag.
        Bitmap rendered = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_text_tai.png").getPath());
        assertEquals(0, Color.alpha(rendered.getPixel(0, 0)));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.tai.cutout.bubble_id.true", false));

        // Only after pause and resume does the editor add the rendered text. It adds it as a new
        // sticker in edit, then clears the static flag and the preference.
        controller.pause().resume();
        assertEquals(2, layer.getChildCount());
        assertNotSame(layer.getChildAt(0), EditActivity.mCurrentView);
        assertFalse(EditActivity.isTextOK);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.tai.cutout.bubble_id.true", true));
    }

    @Test
    public void anEmptyTextIsRefused() {
        EditTextActivity text = Robolectric.setupActivity(EditTextActivity.class);
        ((EditText) text.findViewById(R.id.editText)).setText("  ");
        text.findViewById(R.id.buttonOk).performClick();
        // A text of only spaces keeps the screen open, shows a toast, and leaves the flag unset.
        assertFalse(text.isFinishing());
        assertEquals("Please enter a text", ShadowToast.getTextOfLatestToast());
        assertFalse(EditActivity.isTextOK);
    }

    @Test
    public void aGalleryPhotoCroppedSquareBecomesTheBackground() throws Exception {
        // The pick request is answered with the test's own blue PNG. The editor then opens the
        // crop screen with request code 203.
        activity.loadImage();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Uri photo = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_tai.png"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, request.requestCode);
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Bitmap background = ((BitmapDrawable) activity.imageViewBackground.getDrawable()).getBitmap();
        // The crop comes back as a 600 x 600 square, with the blue photo still at its centre.
        assertEquals(600, background.getWidth());
        assertEquals(600, background.getHeight());
        assertEquals(Color.BLUE, background.getPixel(300, 300));
    }

    private static int seekBars(View view) {
        // A SeekBar counts as 1 and its children are not searched; any other group adds up the
        // counts of its children, and a leaf view counts 0.
        if (view instanceof SeekBar) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += seekBars(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void theColourPickerSetsTheBackgroundColour() {
        activity.openDialog(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With true the dialog has four SeekBars; with false it has three.
        assertEquals(4, seekBars(dialog.getWindow().getDecorView()));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling leaves the background image in place.
        assertTrue(activity.imageViewBackground.getDrawable() != null);

        activity.openDialog(true);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((BitmapDrawable) activity.imageViewBackground.getDrawable()).getBitmap());
        // Accepting without moving a bar clears the image's bitmap and sets this colour as the
        // background.
        assertEquals(0xffac3342, ((ColorDrawable) activity.imageViewBackground.getBackground()).getColor());

        activity.openDialog(false);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, seekBars(dialog.getWindow().getDecorView()));
        // Setting the bar that CutOutTest.find returns to 0x10 changes only the red byte, 0xac to
        // 0x10. The other bytes are kept from the colour chosen before.
        CutOutTest.find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(0x10);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xff103342, ((ColorDrawable) activity.imageViewBackground.getBackground()).getColor());
    }
}

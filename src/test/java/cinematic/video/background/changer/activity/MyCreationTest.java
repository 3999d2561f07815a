/*
 * Robolectric tests of the creations screen, run on files in external storage under
 * VideoBackgroundChanger. The helper creation writes zero-filled files of a chosen size, and row
 * drains the looper before it looks up a holder, because the RecyclerView binds rows in posted
 * layout work. The tests check which files get listed and in what order. They also cover the share
 * chooser a row opens, the delete dialog's two answers, and the back control.
 */
package cinematic.video.background.changer.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cinematic.video.background.changer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Creations: the saved videos, their share and delete controls, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    private static File creation(String name, int size) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "VideoBackgroundChanger");
        // The folder may not exist yet; the files hold only zero bytes of the size given.
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    private static View row(MyCreationActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the idle
        // above must come first.
        return activity.fast_motion_video_mycreation.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheSavedVideosNewestFirst() throws Exception {
        File older = creation("Video_1.mp4", 2000);
        File newer = creation("Video_2.mp4", 2000);
        creation("Video_3.mp4", 1024);
        creation("notes.txt", 2000);
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        RecyclerView list = activity.fast_motion_video_mycreation;
        // Of the four files, only the two 2000-byte .mp4 files are listed; the 1024-byte video and
        // the text file are left out.
        assertEquals(2, list.getAdapter().getItemCount());
        // The static list holds Video_2 before Video_1.
        assertEquals(newer.getPath(), MyCreationActivity.CREATION_VIDEO_LIST.get(0));
        assertEquals(older.getPath(), MyCreationActivity.CREATION_VIDEO_LIST.get(1));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fast_motion_video_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        assertTrue(row(activity, 1).findViewById(R.id.iv_thumbnail) != null);
    }

    @Test
    public void withNoVideoTheEmptyTextShows() {
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fast_motion_video_text).getVisibility());
        assertEquals(View.GONE, activity.fast_motion_video_mycreation.getVisibility());
    }

    @Test
    public void aRowSharesItsVideo() throws Exception {
        creation("Video_1.mp4", 2000);
        File newer = creation("Video_2.mp4", 2000);
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        // Row 0 is the newer file, so its share carries that file's URI.
        row(activity, 0).findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text begins with the app name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.app_name)));
    }

    /** Taps the row's delete control and answers the dialog with the button. */
    private static void delete(MyCreationActivity activity, int position, int button) {
        // The tap shows a dialog; the button then answers it.
        row(activity, position).findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksAndRemovesTheFileAndItsRow() throws Exception {
        File older = creation("Video_1.mp4", 2000);
        File newer = creation("Video_2.mp4", 2000);
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        // The negative answer keeps both the file and its row.
        delete(activity, 1, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(older.exists());
        assertEquals(2, activity.fast_motion_video_mycreation.getAdapter().getItemCount());

        // The positive answer deletes only the file of that row, and the list shrinks by one.
        delete(activity, 1, AlertDialog.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(1, activity.fast_motion_video_mycreation.getAdapter().getItemCount());

        // Deleting the last video also shows the "No Video Found.." toast.
        delete(activity, 0, AlertDialog.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals("No Video Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheScreen() {
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        activity.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

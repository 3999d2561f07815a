/*
 * Shows the .mp4 files saved in the VideoBackgroundChanger folder on external storage in a
 * one-column grid, with share and delete actions. onCreate refills the static CREATION_VIDEO_LIST
 * from that folder and hands the same list to GalleryAdapter, so adapter positions are indexes
 * into it and every change to the list has to be followed by a notify. The share and delete
 * callbacks read the path at the given position; delete removes the file, then the entry, and
 * switches to the empty message once none remain.
 */
package cinematic.video.background.changer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cinematic.video.background.changer.R;
import cinematic.video.background.changer.ui.MyApplication;

import com.facebook.ads.m;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.GalleryAdapter;

public class MyCreationActivity extends AppCompatActivity implements GalleryAdapter.GalleryItemListener {
    /**
     * Static, so the list outlives this activity; it is cleared at the start of onCreate so that
     * opening the screen again does not duplicate entries.
     */
    public static ArrayList<String> CREATION_VIDEO_LIST = new ArrayList<String>();
    RecyclerView fast_motion_video_mycreation;
    GalleryAdapter creationAdapter;
    private TextView no_image;
    private m interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fast_motion);

        MyApplication.showFBNativeAd(this, findViewById(R.id.native_ad_container));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        no_image = findViewById(R.id.fast_motion_video_text);
        CREATION_VIDEO_LIST.clear();
        File video_show = new File(Environment.getExternalStorageDirectory() + "/VideoBackgroundChanger/");
        listAllVideos(video_show);

        fast_motion_video_mycreation = findViewById(R.id.fast_motion_video_mycreation);
        fast_motion_video_mycreation.setHasFixedSize(true);
        fast_motion_video_mycreation.setLayoutManager(new GridLayoutManager(this, 1));

        creationAdapter = new GalleryAdapter(this, this, CREATION_VIDEO_LIST);
        fast_motion_video_mycreation.setAdapter(creationAdapter);
        // An empty list hides the grid and shows the empty-folder text in its place.
        if (CREATION_VIDEO_LIST.size() <= 0) {
            no_image.setVisibility(View.VISIBLE);
            fast_motion_video_mycreation.setVisibility(View.GONE);
        } else {
            no_image.setVisibility(View.GONE);
            fast_motion_video_mycreation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads only the folder's direct children, from the last array entry to the first. Files of
     * 1024 bytes or less are logged and skipped but not deleted; of the rest, only paths
     * containing ".mp4" anywhere are kept. The sort and reverse after each add leave the list in
     * descending string order whatever order listFiles returns, e.g. "a/v10.mp4" and "a/v2.mp4"
     * end up as "a/v2.mp4" then "a/v10.mp4".
     */
    private void listAllVideos(File path) {
        File[] files = path.listFiles();
        String video_path = "";
        // listFiles gives null when the path is not a readable directory, and the list then stays
        // empty.
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {

                video_path = files[i].toString();
                File file = new File(video_path);
                Log.d("" + file.length(), "" + file.length());

                if (file.length() <= 1024) {
                    Log.e("Invalid Video", "Delete Video");
                } else if (file.toString().contains(".mp4")) {
                    CREATION_VIDEO_LIST.add(video_path);

                    Collections.sort(CREATION_VIDEO_LIST);
                    Collections.reverse(CREATION_VIDEO_LIST);
                }
                System.out.println(video_path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }


    @Override
    public void OnGalleryShareItemClick(int position) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("video/*");
        String shareBody = getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id="
                + getPackageName();

        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The path at the tapped position is shared as a file URI through a chooser.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(CREATION_VIDEO_LIST.get(position))));
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    @Override
    public void OnGalleryImageItemClick(int position) {

    }

    @Override
    public void OnGalleryDeleteItemClick(int position) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure you want delete this?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position is the one given when the dialog was built; nothing changes until
                // the user confirms.
                File file = new File(CREATION_VIDEO_LIST.get(position));
                if (file.exists()) {
                    {
                        // The result of delete is not checked, so the entry is removed from the
                        // list even if the file stays.
                        file.delete();
                    }
                }
                // remove takes the index here, so the entry at that position goes and every later
                // entry moves up by one.
                CREATION_VIDEO_LIST.remove(position);
                creationAdapter.notifyDataSetChanged();
                // Once the list is empty, the empty message replaces it and a toast says so.
                if (CREATION_VIDEO_LIST.size() == 0) {
                    no_image.setVisibility(View.VISIBLE);
                    fast_motion_video_mycreation.setVisibility(View.GONE);
                    Toast.makeText(MyCreationActivity.this,
                            "No Video Found..", Toast.LENGTH_SHORT).show();
                }

            }
        });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void OnGallerySetAsItemClick(int position) {

    }

}

/*
 * Lets the user erase parts of a cropped photo with a finger and then passes the result on.
 * onCreate builds the whole screen in code, sizes it from the display, and opens the 4:5 crop
 * screen on SplashActivity.selectedImageUri right away. onActivityResult scales the cropped image
 * into the shared bitmapCanvas and shows the editing buttons. EraserView clears circles from that
 * bitmap as the finger moves, and each finger lift stores a snapshot in bitmapArrayList, which
 * undo and redo redraw by bitmapIndex. Done captures the view, SaveImageTask writes it as a PNG,
 * and then EditActivity starts with request code 1111, whose result finishes this activity.
 */
package cinematic.video.background.changer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cinematic.video.background.changer.R;
import cinematic.video.background.changer.ui.SplashActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CropActivity extends Activity {

    /**
     * Request code for the gallery picker; onActivityResult matches it to send the picked image
     * through the crop screen. It shares the value 1 with REQUEST_EXTERNAL_STORAGE, but that code
     * only comes back through onRequestPermissionsResult, so the two never meet in the same
     * callback.
     */
    private static final int SELECT_PICTURE = 1;

    ProgressDialog progressStatus;


    FrameLayout layoutMain;
    LinearLayout layoutSelectPhoto;
    LinearLayout layoutEdit;
    private FrameLayout frameLayoutSave;
    /**
     * The eraser surface, and also the view that getBitmapFromView captures for history snapshots
     * and for saving.
     */
    EraserView drawImg;
    /**
     * Canvas over EraserView's backing bitmap, assigned in the EraserView constructor. Undo, redo,
     * the crop result and every touch draw through it, so drawImg must be built before any of them
     * can run, as onCreate does.
     */
    Canvas bitmapCanvas;


    private Button buttonBrush, buttonUndo, buttonRedo;
    private Button buttonDone;
    private Button buttonSelectPhoto;
    private SeekBar seekBarOffset, seekBarEraser, seekBarHardness;
    private int imageWidth, imageHeight;
    private String selectedImagePath;
    /**
     * Undo history of captured view snapshots, oldest first, capped at five entries by the touch
     * handler; bitmapIndex marks the entry currently shown.
     */
    private ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
    private int bitmapIndex = 0;

    /**
     * Static usable screen size set in onCreate. EraserView reads it in its field initializer and
     * constructor, so it must be set before the view is created.
     */
    static int width, height;

    private TextView textViewOffset, textViewEraser, textViewHardness;

    /**
     * Holds the decoded and then scaled crop result; the 600 by 600 bitmap it starts with is
     * replaced in onActivityResult before it is ever drawn.
     */
    private Bitmap bitmapSR = Bitmap.createBitmap(600, 600, Bitmap.Config.RGB_565);
    /**
     * Radius in pixels of each erased circle, set by seekBarEraser in the range 0 to 150.
     */
    private int eraserSize = 40;
    private boolean slidersHidden = false;
    /**
     * Path of the last saved PNG. SaveImageTask.doInBackground writes it and onPostExecute reads
     * it, where an empty string means the save failed.
     */
    private String linkSave = "";
    /**
     * Vertical distance in pixels from the finger up to the centre of the erased circle, set by
     * seekBarOffset in the range 0 to 600. It starts at 250, the slider's initial progress.
     */
    private int offsetSize = 250;


    /**
     * Static interstitial shared through the class. It is created and loaded in onCreate, shown
     * after a successful save and cleared in onDestroy, so after onDestroy the load and show
     * methods do nothing.
     */
    public static InterstitialAd mBaseInterstitialAd;

    /**
     * Creates the interstitial with an ad unit id read from SecureEnvironment. Every listener
     * override only calls the superclass, so ad events change nothing in this activity.
     */
    public void initAdmobInterstitial() {
        mBaseInterstitialAd = new InterstitialAd(this);
        mBaseInterstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        mBaseInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    public void loadAdmobInterstitial() {
        // The null check lets this run after onDestroy has cleared the static field without
        // throwing.
        if (mBaseInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mBaseInterstitialAd.loadAd(adRequest);
        }
    }

    public void showAdmobInterstitial() {
        // Shows the ad only when loading has finished; otherwise nothing is shown and no new load
        // is started.
        if (mBaseInterstitialAd != null && mBaseInterstitialAd.isLoaded()) {
            mBaseInterstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad object was created with this activity as its context, so the static reference is
        // dropped when the activity ends.
        if (mBaseInterstitialAd != null) {
            mBaseInterstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is called a few lines
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Display display = getWindowManager().getDefaultDisplay();
        // width and height set every size and position below, so they are read before any view is
        // built.
        width = display.getWidth();
        height = display.getHeight() - 210;
        Log.d("w x h", width + " x " + height);
        setContentView(R.layout.activity_main);

        initAdmobInterstitial();
        loadAdmobInterstitial();

        // Asks for storage access up front; onRequestPermissionsResult handles the answer and may
        // finish the activity if access is refused.
        verifyStoragePermissions(this);

        layoutMain = findViewById(R.id.ln1);
        drawImg = new EraserView(this);
        // The eraser view takes 90% of the screen width on screens up to 1080 pixels wide and 50%
        // on wider ones, always with a 4:5 width to height ratio that matches the crop. For
        // example, a width of 1080 gives 972 by 1215.
        if (width <= 1080) {
            drawImg.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.9), (int) (width * 0.9 * 5 / 4)));
        } else {
            drawImg.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.5), (int) (width * 0.5 * 5 / 4)));
        }
        // Draws the two guide circles at their start position before any touch arrives.
        drawImg.onOffset(offsetSize, eraserSize);

        // Dark band behind the three sliders, a third of the usable height tall and starting at
        // 71% of it; the brush button hides and shows it together with the sliders.
        layoutEdit = new LinearLayout(this);
        layoutEdit.setBackgroundColor(Color.parseColor("#141414"));
        layoutEdit.setLayoutParams(new LinearLayout.LayoutParams(width, height / 3));
        layoutEdit.setY((int) (height * 0.71));

        // Full-height cover that holds the Select Photo button. It is added last, so it sits over
        // the editor until a successful crop makes onActivityResult hide it.
        layoutSelectPhoto = new LinearLayout(this);
        layoutSelectPhoto.setBackgroundColor(Color.parseColor("#141414"));
        layoutSelectPhoto.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        layoutSelectPhoto.setY(0);

        frameLayoutSave = new FrameLayout(this);
        frameLayoutSave.setBackgroundColor(Color.parseColor("#98cfaf"));
        // Same size as the eraser view and centred horizontally; for a width of 1080 the x offset
        // is (1080 - 972) / 2 = 54.
        if (width <= 1080) {
            frameLayoutSave.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.9), (int) (width * 0.9 * 5 / 4)));
            frameLayoutSave.setX((int) ((width - width * 0.9) / 2));
        } else {
            frameLayoutSave.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.5), (int) (width * 0.5 * 5 / 4)));
            frameLayoutSave.setX((int) ((width - width * 0.5) / 2));
        }
        // The four bottom buttons are each a quarter of the width wide and 4/7 of that tall, side
        // by side at x = 0, width/4, width/2 and 3·width/4, along the bottom of the usable height.
        // For a width of 1080 each is 270 by 1080 / 7 = 154 pixels.
        buttonBrush = new Button(this);
        buttonBrush.setLayoutParams(new LinearLayout.LayoutParams(width / 4, width / 4 * 4 / 7));
        buttonBrush.setBackgroundResource(R.drawable.button_brush);
        buttonBrush.setX(0);
        buttonBrush.setY(height - width / 4 * 4 / 7);

        buttonBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidersHidden) {
                    seekBarOffset.setVisibility(View.VISIBLE);
                    seekBarEraser.setVisibility(View.VISIBLE);
                    seekBarHardness.setVisibility(View.VISIBLE);
                    textViewOffset.setVisibility(View.VISIBLE);
                    textViewHardness.setVisibility(View.VISIBLE);
                    textViewEraser.setVisibility(View.VISIBLE);
                    layoutEdit.setVisibility(View.VISIBLE);
                    buttonBrush.setBackgroundResource(R.drawable.button_brush);
                } else {
                    seekBarOffset.setVisibility(View.GONE);
                    seekBarEraser.setVisibility(View.GONE);
                    seekBarHardness.setVisibility(View.GONE);
                    textViewOffset.setVisibility(View.GONE);
                    textViewHardness.setVisibility(View.GONE);
                    textViewEraser.setVisibility(View.GONE);
                    layoutEdit.setVisibility(View.GONE);
                    buttonBrush.setBackgroundResource(R.drawable.button_brush);
                }
                // The flag is flipped after the UI change, so the first tap (slidersHidden false)
                // hides the sliders and the second tap shows them again.
                slidersHidden = !slidersHidden;
            }
        });

        buttonUndo = new Button(this);
        buttonUndo.setLayoutParams(new LinearLayout.LayoutParams(width / 4, width / 4 * 4 / 7));
        buttonUndo.setBackgroundResource(R.drawable.button_undo);
        buttonUndo.setX(width / 4);
        buttonUndo.setY(height - width / 4 * 4 / 7);

        buttonUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo never moves below index 0, the oldest snapshot kept: the freshly cropped
                // image until the cap drops it. With an empty list, get(0) would throw.
                if (bitmapIndex >= 1) {
                    bitmapIndex -= 1;
                }
                if (bitmapIndex >= 0) {
                    // Clear the existing bitmap to set the blank bitmap image.
                    bitmapCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

                    // Draw the stored image onto the bitmap.
                    bitmapCanvas.drawBitmap(bitmapArrayList.get(bitmapIndex), 0, 0, null);

                }
                Log.d("bitmapIndex", bitmapIndex + "");
            }
        });


        buttonRedo = new Button(this);
        buttonRedo.setLayoutParams(new LinearLayout.LayoutParams(width / 4, width / 4 * 4 / 7));
        buttonRedo.setBackgroundResource(R.drawable.button_redo);
        buttonRedo.setX(width / 2);
        buttonRedo.setY(height - width / 4 * 4 / 7);

        buttonRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Redo stops at the newest snapshot. The touch handler drops later snapshots
                // whenever it stores a new stroke, so redo never brings back an image from an
                // abandoned branch. With an empty list neither check passes and nothing is drawn.
                if (bitmapIndex < bitmapArrayList.size() - 1) {
                    bitmapIndex += 1;
                }
                if (bitmapIndex < bitmapArrayList.size()) {
                    // Clear the existing bitmap to set the blank bitmap image.
                    bitmapCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

                    // Draw the stored image onto the bitmap.
                    bitmapCanvas.drawBitmap(bitmapArrayList.get(bitmapIndex), 0, 0, null);

                }
                Log.d("bitmapIndex", bitmapIndex + "");
                Log.d("Bitmap siza", bitmapArrayList.size() + "");
            }
        });


        buttonDone = new Button(this);
        buttonDone.setLayoutParams(new LinearLayout.LayoutParams(width / 4, width / 4 * 4 / 7));
        buttonDone.setBackgroundResource(R.drawable.button_done);
        buttonDone.setX(width * 3 / 4);
        buttonDone.setY(height - width / 4 * 4 / 7);

        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting runs the capture on the UI thread after pending layout and drawing. The
                // guide paths are emptied first so onDraw adds no circles to the saved image.
                drawImg.post(new Runnable() {
                    @Override
                    public void run() {
                        drawImg.circlePath.reset();
                        drawImg.fingerPath.reset();
                        // share is false, so once the image is saved, onPostExecute opens
                        // EditActivity with request code 1111 rather than the share chooser.
                        SaveImageTask saveImageTask = new SaveImageTask(getBitmapFromView(drawImg), false);
                        saveImageTask.execute();
                    }
                });
            }
        });


        // Centred button on the cover; it opens the gallery picker, and the picked image then goes
        // through the crop screen.
        buttonSelectPhoto = new Button(this);
        buttonSelectPhoto.setLayoutParams(new LinearLayout.LayoutParams(width / 3, width / 3 * 4 / 6));
        buttonSelectPhoto.setX((width - width / 3) / 2);
        buttonSelectPhoto.setY((height - width / 3 * 4 / 7) / 2);
        buttonSelectPhoto.setText("Select Photo");
        buttonSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });

        // The three sliders sit at 85%, 79% and 73% of the usable height, inside layoutEdit's
        // band, each indented by an eighth of the width. Each change stores the new value and
        // redraws the guide circles through onOffset.
        seekBarOffset = new SeekBar(this);

        seekBarOffset.setMax(600);
        seekBarOffset.setProgress(250);
        seekBarOffset.setY((int) (height * 0.85));
        seekBarOffset.setX(width / 8);
        seekBarOffset.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        seekBarOffset.setLayoutParams(new LinearLayout.LayoutParams(width * 9 / 10, height / 20));
        seekBarOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                offsetSize = progress;

                drawImg.onOffset(offsetSize, eraserSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBarEraser = new SeekBar(this);
        // Progress is used directly as the eraser radius in pixels for both the guide circle and
        // the erased circle.
        seekBarEraser.setMax(150);
        seekBarEraser.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));

        // The brush-size slider starts at the initial eraserSize of 40.
        seekBarEraser.setProgress(40);
        seekBarEraser.setY((int) (height * 0.79));
        seekBarEraser.setX(width / 8);
        seekBarEraser.setLayoutParams(new LinearLayout.LayoutParams(width * 9 / 10, height / 20));
        seekBarEraser.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserSize = progress;

                drawImg.onOffset(offsetSize, eraserSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        seekBarHardness = new SeekBar(this);
        // Only eraserPaint's mask filter follows this slider; the radius and offset are left as
        // they are.
        seekBarHardness.setMax(100);
        seekBarHardness.setProgress(75);
        seekBarHardness.setY((int) (height * 0.73));
        seekBarHardness.setX(width / 8);
        seekBarHardness.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        seekBarHardness.setLayoutParams(new LinearLayout.LayoutParams(width * 9 / 10, height / 20));
        seekBarHardness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textViewHardness.setText(progress + "% Hardness");
                // At 100% hardness the mask filter is removed, because a blur radius of 0 is not
                // allowed for BlurMaskFilter. Lower values blur by 100 - progress, for example 25%
                // gives a radius of 75.
                if (progress != 100) {
                    drawImg.eraserPaint.setMaskFilter(new BlurMaskFilter(100 - progress, BlurMaskFilter.Blur.NORMAL));
                } else {
                    drawImg.eraserPaint.setMaskFilter(null);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        textViewOffset = new TextView(this);

        textViewOffset.setText("Offset distance");
        textViewOffset.setY((int) (height * 0.85));
        textViewOffset.setX(0);
        textViewOffset.setTextColor(Color.WHITE);
        textViewOffset.setGravity(Gravity.CENTER);
        // Label text scales with the screen width; setTextSize takes scaled pixels, so a width of
        // 1080 gives 1080 / 120 = 9sp.
        textViewOffset.setTextSize(width / 120);
        textViewOffset.setLayoutParams(new LinearLayout.LayoutParams(width / 7, height / 20));


        textViewEraser = new TextView(this);

        textViewEraser.setText("Brush Size");
        textViewEraser.setY((int) (height * 0.79));
        textViewEraser.setX(0);
        textViewEraser.setTextColor(Color.WHITE);
        textViewEraser.setGravity(Gravity.CENTER);
        textViewEraser.setTextSize(width / 120);
        textViewEraser.setLayoutParams(new LinearLayout.LayoutParams(width / 7, height / 20));


        textViewHardness = new TextView(this);
        // The initial label says 75%, like the slider, matching the constructor's blur of 25,
        // which corresponds to 75% hardness under the 100 - progress mapping.
        textViewHardness.setText("75% Hardness");
        textViewHardness.setY((int) (height * 0.73));
        textViewHardness.setX(0);
        textViewHardness.setTextColor(Color.WHITE);
        textViewHardness.setGravity(Gravity.CENTER);
        textViewHardness.setTextSize(width / 120);
        textViewHardness.setLayoutParams(new LinearLayout.LayoutParams(width / 7, height / 20));

        // In the FrameLayout, views added later draw on top, so the select-photo cover, added
        // last, hides everything added before it.
        frameLayoutSave.addView(drawImg);

        layoutMain.addView(frameLayoutSave);
        layoutMain.addView(layoutEdit);
        layoutMain.addView(buttonBrush);
        layoutMain.addView(buttonUndo);
        layoutMain.addView(buttonRedo);
        layoutMain.addView(buttonDone);
        layoutMain.addView(seekBarOffset);
        layoutMain.addView(seekBarEraser);
        layoutMain.addView(seekBarHardness);
        layoutMain.addView(textViewOffset);
        layoutMain.addView(textViewEraser);
        layoutMain.addView(textViewHardness);
        layoutSelectPhoto.addView(buttonSelectPhoto);
        layoutMain.addView(layoutSelectPhoto);

        // The editing buttons stay hidden until a crop result arrives, and the cover keeps the
        // sliders out of view until then.
        buttonBrush.setVisibility(View.GONE);
        buttonUndo.setVisibility(View.GONE);
        buttonRedo.setVisibility(View.GONE);
        buttonDone.setVisibility(View.GONE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        params.topMargin = 0;

        // Opens the crop screen at once on the image chosen earlier, locked to 4:5 like the eraser
        // view; the result returns to onActivityResult under CropImage's request code.
        CropImage.activity(SplashActivity.selectedImageUri)
                .setAspectRatio(4, 5)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);


    }

    /**
     * Writes the bitmap as a full-quality PNG to one fixed file in the external storage root, so
     * each save replaces the previous one, then asks the media scanner to index it. It returns the
     * file path, or an empty string if opening, writing or closing the file fails. SaveImageTask
     * calls it from its background thread.
     */
    public String savePhotoTextCollage(Bitmap next) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dest = new File(sdCard, "/temporary_new_cut_out_tai" + ".png");


        try {
            FileOutputStream out = new FileOutputStream(dest);
            try {
                next.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                scanPhoto(dest.toString());
                return dest.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // An empty string tells onPostExecute that nothing was saved; the same is
                // returned below when the stream cannot be opened.
                return "";
            }
        } catch (Exception e) {

        }


        return "";
    }


    /**
     * Renders a view into a new ARGB bitmap of the view's current size, first its background
     * (white when it has none) and then the view itself. The view must already have been laid out,
     * because createBitmap throws for a width or height of 0 before the try block is reached.
     * EraserView's background is a transparent colour, so erased areas stay transparent in the
     * capture.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            //Bind a canvas to it
            Canvas canvas = new Canvas(returnedBitmap);
            //Get the view's background
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            // draw the view on the canvas
            view.draw(canvas);
        } catch (Exception ex) {

        }
        return returnedBitmap;
    }


    /**
     * Draws the backing bitmap with two guide circles over it: a red one where the eraser acts and
     * a green 30-pixel one under the finger. Touches clear pixels in the bitmap through the
     * activity's bitmapCanvas, and each finger lift records a snapshot for undo.
     */
    public class EraserView extends View implements View.OnTouchListener {

        /**
         * Outline of the erase area drawn in red. Every capture resets it first so it never ends
         * up in snapshots or the saved image.
         */
        Path circlePath;
        Paint circlePaint;

        Path fingerPath;
        Paint fingerPaint;

        /**
         * Backing image that bitmapCanvas draws into and onDraw shows at the view origin.
         */
        Bitmap bitmap;
        /**
         * The CLEAR transfer mode makes each circle drawn with this paint set its pixels fully
         * transparent. The blur mask softens the edge, and the hardness slider replaces or removes
         * that blur.
         */
        private final Paint eraserPaint = new Paint();
        private final Paint paint = new Paint();

        /**
         * Last finger position, starting at 5/6 of the screen width on both axes so the guide
         * circles show before the first touch; for a width of 1080 both start at 900.
         */
        private int x = width * 5 / 6, y = width * 5 / 6;

        public EraserView(Context context) {
            super(context);

            setFocusable(true);
            setFocusableInTouchMode(true);
            setOnTouchListener(this);
            this.setBackgroundColor(Color.TRANSPARENT);
            if (width <= 1080) {
                // The bitmap is sized from both the usable width and the usable height, 90% of
                // each, or 50% on wide screens, rather than from the view's 4:5 size.
                bitmap = Bitmap.createBitmap((int) (width * 0.9), (int) (height * 0.9), Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap((int) (width * 0.5), (int) (height * 0.5), Bitmap.Config.ARGB_8888);
            }
            bitmapCanvas = new Canvas();
            bitmapCanvas.setBitmap(bitmap);
            bitmapCanvas.drawColor(Color.TRANSPARENT);

            circlePath = new Path();
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(Color.RED);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setStrokeJoin(Paint.Join.MITER);


            eraserPaint.setAlpha(0);
            eraserPaint.setStrokeJoin(Paint.Join.ROUND);
            eraserPaint.setStrokeCap(Paint.Cap.ROUND);
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            eraserPaint.setAntiAlias(true);
            eraserPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));

            fingerPath = new Path();
            fingerPaint = new Paint();
            fingerPaint.setAntiAlias(true);
            fingerPaint.setColor(Color.GREEN);
            fingerPaint.setStyle(Paint.Style.FILL);
            fingerPaint.setStrokeJoin(Paint.Join.MITER);
            fingerPaint.setStrokeWidth(4f);

            // Wide screens use the halved view, so the start position is scaled the same way; for
            // a width of 1440 both become 1440 × 0.5 × 5 / 6 = 600.
            if (width > 1080) {
                x = (int) (width * 0.5 * 5 / 6);
                y = (int) (width * 0.5 * 5 / 6);
            }
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The bitmap is drawn first so both guide circles appear over it.
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.drawPath(circlePath, circlePaint);
            canvas.drawPath(fingerPath, fingerPaint);
        }


        /**
         * Rebuilds both guide circles around the last finger position without erasing anything, so
         * slider changes preview the new offset and radius. For x = 900, y = 900, offset 250 and
         * radius 40, the red circle is centred at (900, 650) with radius 40.
         */
        public void onOffset(int offset, int radius) {

            circlePath.reset();
            circlePath.addCircle(x, y - offset, radius, Path.Direction.CW);
            fingerPath.reset();
            fingerPath.addCircle(x, y, 30f, Path.Direction.CW);
            invalidate();

        }


        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Move circle to current finger position
            x = (int) event.getX();
            y = (int) event.getY();

            // Erases into the backing bitmap on every touch event, not just on release, so each
            // move clears a circle of radius eraserSize centred offsetSize pixels above the finger,
            // keeping the erased spot visible above the fingertip.
            bitmapCanvas.drawCircle(x, y - offsetSize, eraserSize, eraserPaint);

            circlePath.reset();
            circlePath.addCircle(x, y - offsetSize, eraserSize, Path.Direction.CW);

            fingerPath.reset();
            fingerPath.addCircle(x, y, 30f, Path.Direction.CW);
            // Only a finger lift stores history, so a whole stroke, however many moves it has, is
            // one undo step. The snapshot is posted so it runs after this event is handled, and it
            // clears the guide paths before capturing.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                drawImg.post(new Runnable() {
                    @Override
                    public void run() {
                        circlePath.reset();
                        fingerPath.reset();

                        // A new stroke drops the snapshots after the current one, so redo has
                        // nothing stale to bring back.
                        while (bitmapArrayList.size() > bitmapIndex + 1) {
                            bitmapArrayList.remove(bitmapArrayList.size() - 1);
                        }
                        bitmapArrayList.add(getBitmapFromView(drawImg));
                        // History is capped: past five snapshots the oldest is dropped, so at most
                        // four undo steps are kept and memory stays bounded. The index points at
                        // the new snapshot, so undo steps back exactly one stroke.
                        if (bitmapArrayList.size() > 5) {
                            bitmapArrayList.remove(0);
                        }
                        bitmapIndex = bitmapArrayList.size() - 1;
                    }
                });

                // Redraws the guides for the lifted finger; the posted snapshot clears them again
                // before it captures.
                circlePath.addCircle(x, y - offsetSize, eraserSize, Path.Direction.CW);
                fingerPath.addCircle(x, y, 30f, Path.Direction.CW);
                Log.d("Bitmap siza", bitmapArrayList.size() + "");
                Log.d("Bitmap index", bitmapIndex + "");
            }
            invalidate();
            // Returning true consumes the event, so the view keeps receiving the move and up
            // events of the stroke.
            return true;
        }
    }


    /**
     * Resolves a content URI to a file path through the media DATA column, reading only the first
     * row. When the resolver returns no cursor, the URI's own path is returned instead.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.getString(image_column_index);
            cursor.close();
            return path;
        }
    }


    /**
     * Shows a chooser for picking an image from the shared media store; the pick returns to
     * onActivityResult under SELECT_PICTURE.
     */
    public void loadImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent = Intent.createChooser(intent, "Select Picture");
        startActivityForResult(intent, SELECT_PICTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode,
                                    final Intent data) {
        // 203: result of the crop screen
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before the result code is checked; on success its URI is
            // resolved to a file path and decoded from that file.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                selectedImagePath = getPath(result.getUri());
                bitmapSR = BitmapFactory.decodeFile(selectedImagePath);


                // The image is scaled to the view width and keeps its own aspect ratio; a 4:5 crop
                // scaled to 972 wide becomes 972 by 1215 and fills the view exactly.
                imageWidth = bitmapSR.getWidth();
                imageHeight = bitmapSR.getHeight();
                if (width <= 1080) {
                    bitmapSR = Bitmap.createScaledBitmap(bitmapSR,
                            (int) (width * 0.9),
                            (int) (width * 0.9 * (imageHeight) / imageWidth), false);
                } else {
                    bitmapSR = Bitmap.createScaledBitmap(bitmapSR,
                            (int) (width * 0.5),
                            (int) (width * 0.5 * (imageHeight) / imageWidth), false);
                }

                // Clear the existing bitmap to set the blank bitmap image.
                bitmapCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

                // Draw the cropped image onto the bitmap.
                bitmapCanvas.drawBitmap(bitmapSR, 0, 0, null);

                // The first history entry is captured after layout, so undo can go back to the
                // unedited image until the cap drops this entry.
                drawImg.post(new Runnable() {
                    @Override
                    public void run() {
                        drawImg.circlePath.reset();
                        drawImg.fingerPath.reset();
                        bitmapArrayList.add(getBitmapFromView(drawImg));
                        drawImg.onOffset(offsetSize, eraserSize);
                    }
                });


                // The cover is hidden and the buttons shown only after a successful crop; a
                // cancelled or failed crop leaves the select-photo screen in place.
                layoutSelectPhoto.setVisibility(View.GONE);
                buttonBrush.setVisibility(View.VISIBLE);
                buttonUndo.setVisibility(View.VISIBLE);
                buttonRedo.setVisibility(View.VISIBLE);
                buttonDone.setVisibility(View.VISIBLE);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }

        // When the picker returns, its image is sent through the same 4:5 crop, and that crop
        // comes back through the crop-result branch above.
        if (resultCode == RESULT_OK) {
            // data is read only for a successful pick, since a cancelled picker may return no
            // intent.
            if (requestCode == SELECT_PICTURE) {
                Uri selectedImageUri = data.getData();
                Log.d("URI VAL", "selectedImageUri = " + selectedImageUri.toString());
                CropImage.activity(selectedImageUri)
                        .setAspectRatio(4, 5)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
        }
        // 1111 is the request code used when EditActivity starts after a save; whatever it
        // returns, this activity reports RESULT_OK to its caller and closes.
        if (requestCode == 1111) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Kept in a field so the client callbacks can reach the connection they belong to.
     */
    MediaScannerConnection msConn;

    /**
     * Connects to the media scanner, scans the file once connected and disconnects when the scan
     * completes, so the saved PNG is listed for other apps. The calls are asynchronous, so
     * savePhotoTextCollage returns without waiting for the scan.
     */
    public void scanPhoto(final String imageFileName) {
        msConn = new MediaScannerConnection(CropActivity.this, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                msConn.scanFile(imageFileName, null);
                Log.i("msClient obj", "connection established");
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                msConn.disconnect();
                Log.i("msClient obj", "scan completed");
            }
        });
        msConn.connect();
    }


    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, though only the write permission is checked
     * before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Requests the permissions only when write access is missing; the answer arrives later in
     * onRequestPermissionsResult, not in this call.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Only the first grant result, the read permission in the requested order, is examined. If it
     * was refused and the system still allows asking, a non-cancelable dialog offers to ask again
     * or close the editor. If the system no longer allows asking, a dialog offers this app's
     * settings page or going back, and both choices finish the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted

                } else {

                    // permission denied
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (showRationale) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("You won't be able to create Cut Out without giving access to your device's storage." +
                                " Will you allow access to your device's storage? If you select no, you will exit this editor.");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(CropActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();


                        return;


                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("You can always change your permissions by going to " +
                                "Setting / Apps / Photo Background Changer" + " / " + "Permission")
                                .setTitle("Need access to storage");
                        builder.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                finish();
                            }
                        });

                        builder.setNegativeButton("Go back", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }

                }
                return;
            }


        }

    }

    /**
     * Progress dialog of the running save, held on the activity so onPostExecute can dismiss it;
     * each new task replaces it.
     */
    ProgressDialog savingProcessing;

    /**
     * Saves a captured bitmap off the UI thread while a progress dialog is shown. The constructor
     * shows the dialog, so the task must be created on the UI thread. doInBackground stores the
     * saved path in linkSave, and onPostExecute, back on the UI thread, acts on it.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        private boolean share;

        public SaveImageTask(Bitmap bitmapFromView, boolean share) {
            bitmap = bitmapFromView;
            this.share = share;
            savingProcessing = new ProgressDialog(CropActivity.this);
            savingProcessing.setMessage("Please wait...");
            savingProcessing.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread; the result goes through the linkSave field because the
            // task's return type is Void.
            linkSave = savePhotoTextCollage(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            savingProcessing.dismiss();
            // With share true the saved file goes to a send chooser as a file URI. Otherwise
            // EditActivity opens and the interstitial shows if it has loaded. An empty linkSave
            // skips both and leaves the user on this screen.
            if (!linkSave.equals("") && share) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");

                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));

                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } else if (!linkSave.equals("")) {
                startActivityForResult(new Intent(CropActivity.this, EditActivity.class), 1111);
                showAdmobInterstitial();
            }
        }
    }

}

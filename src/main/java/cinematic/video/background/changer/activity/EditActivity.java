/*
 * Lets the user place a cut-out image and stickers over a looping background video, then saves the
 * layout as a PNG and uses FFmpeg to overlay it on the chosen video. onCreate builds the screen,
 * loads the saved cut-out PNG as the first sticker, and copies the bundled videos to external
 * storage if that folder is missing or empty. Picking a background sets the preview video and
 * videoIndex. Save captures frameLayoutSticker, SaveVideoTask writes the PNG, createVideo runs the
 * overlay command, and FinalSaveActivity opens with the result; when it returns, this activity
 * finishes. The static mCurrentView tracks the sticker in edit mode, and savingProcessing is
 * shared by both AsyncTasks.
 */
package cinematic.video.background.changer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import cinematic.video.background.changer.HorizontalListView;
import cinematic.video.background.changer.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.FfmpegResponseHandler;
import unnamed.FfmpegException;
import unnamed.FfmpegManager;
import unnamed.ColorPickerDialog;
import unnamed.EditableTextView;
import unnamed.StickerView;

public class EditActivity extends Activity{
	FrameLayout layoutMain;
	/**
	 * The sticker now in edit mode. It is set by setCurrentEdit whenever a view is added, and both
	 * onEdit listeners dereference it without a null check, so they rely on onCreate having added
	 * the cut-out first.
	 */
	public static StickerView mCurrentView;
	public static EditableTextView mCurrentEditTextView;
	private VideoView videoView;
	private String path;
	/**
	 * Starting colour given to the colour picker; nothing here writes it back, so the dialog
	 * always opens at this value.
	 */
	int color=0xffac3342;
	public HorizontalListView listview;
	public HorizontalListView listSticker;
	/**
	 * Display size in pixels from onCreate; every button, the canvas and the lists are placed as
	 * fractions of it.
	 */
	static int width,height;
	private String selectedImagePath;
	public static boolean isTextOK=false;
	public static ArrayList<String> listLatestData;
	/**
	 * Both storage permissions are requested together, though verifyStoragePermissions checks only
	 * the write one.
	 */
	private  static String[] PERMISSIONS_STORAGE = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The deprecated Display getters give the full display size, which the fullscreen flags
		// above let the layout use.
		Display display = getWindowManager().getDefaultDisplay();
	    width = display.getWidth();
	    height = display.getHeight();
		setContentView(R.layout.activity_insert_background);
		initAdmobFullAd(this);
		loadAdmobAd();
		listLatestData= new ArrayList<>();
		// The permission request is asynchronous, so onCreate goes on to create folders and read
		// files before the user answers.
		verifyStoragePermissions(this);
		// VideoBackgroundChanger receives finished videos, and VideoTai holds the bundled videos
		// copied by CopyAssetsTask.
		new File(Environment.getExternalStorageDirectory()+File.separator+"VideoBackgroundChanger").mkdirs();
		
		new File(Environment.getExternalStorageDirectory()+File.separator+"VideoTai").mkdirs();
		FfmpegManager.getInstance(this);
		layoutMain=findViewById(R.id.ln1);
		buttonSticker = new Button(this);
		// Each button is width/4 wide and three quarters of that tall, computed as ((width/4)*3)/4
		// in integers: on a 1080-pixel-wide display that is 270 by 202, and a bottom row sits at
		// height - 202, so 1718 on a 1920-pixel-tall display.
		buttonSticker.setLayoutParams(new LinearLayout.LayoutParams(width/4, width/4 *3/4));
		buttonSticker.setBackgroundResource(R.drawable.button_sticker_insert);
		buttonSticker.setX(width/2);
		buttonSticker.setY(height-width/4 *3/4);
		buttonSticker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listview.setVisibility(View.GONE);
				listSticker.setVisibility(View.VISIBLE);
			}
		});
		buttonBackground = new Button(this);
		buttonBackground.setLayoutParams(new LinearLayout.LayoutParams(width/4, width/4 *3/4));
		buttonBackground.setBackgroundResource(R.drawable.button_bg_insert);
		buttonBackground.setX(0);
		buttonBackground.setY(height-width/4 *3/4);
		buttonBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listview.setVisibility(View.VISIBLE);
				listSticker.setVisibility(View.GONE);
			}
		});
		buttonText = new Button(this);
		buttonText.setLayoutParams(new LinearLayout.LayoutParams(width/4, width/4 *3/4));
		buttonText.setBackgroundResource(R.drawable.button_text_insert);
		buttonText.setX( width/4);
		buttonText.setY(height-width/4 *3/4);
		buttonText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(EditActivity.this,EditTextActivity.class);
				startActivity(i);
				showAdmobInterstitial();
			}
		});
		buttonShare = new Button(this);
		buttonShare.setLayoutParams(new LinearLayout.LayoutParams(width/4, width/4 *3/4));
		buttonShare.setBackgroundResource(R.drawable.button_share_insert);
		buttonShare.setX( width/2);
		buttonShare.setY(0);
		buttonShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCurrentView!=null){
					mCurrentView.setInEdit(false);
				}
				// Share saves the same PNG as Save but, with share true, SaveVideoTask sends that
				// image to a chooser and renders no video.
				new SaveVideoTask(getBitmapFromView(frameLayoutSticker),true).execute();
			}
		});
		buttonSave = new Button(this);
		buttonSave.setLayoutParams(new LinearLayout.LayoutParams(width/4, width/4 *3/4));
		buttonSave.setBackgroundResource(R.drawable.button_save_insert);
		buttonSave.setX( width*3/4);
		buttonSave.setY(height-width/4 *3/4);
		buttonSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCurrentView!=null){
					mCurrentView.setInEdit(false);
				}
				// The capture is taken on the UI thread with no sticker in edit mode, then handed
				// to the task for writing.
				new SaveVideoTask(getBitmapFromView(frameLayoutSticker),false).execute();
			}
		});
		buttonColor = new Button(this);
		buttonColor.setLayoutParams(new LinearLayout.LayoutParams(width/4, width/4 *3/4));
		buttonColor.setBackgroundResource(R.drawable.button_color_insert);
		buttonColor.setX( width*1/4);
		buttonColor.setY(0);
		buttonColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Colour picker with alpha; choosing a colour replaces the background image with a
				// solid fill.
				openDialog(true);
			}
		});
		buttonBackEditor= new Button(this);
		buttonBackEditor.setLayoutParams(new LinearLayout.LayoutParams(width/4, width/4 *3/4));
		buttonBackEditor.setBackgroundResource(R.drawable.button_eraser_insert);
		buttonBackEditor.setX( 0);
		buttonBackEditor.setY(0);
		buttonBackEditor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		buttonGallery= new Button(this);
		buttonGallery.setLayoutParams(new LinearLayout.LayoutParams(width/4, width/4 *3/4));
		buttonGallery.setBackgroundResource(R.drawable.button_gallery_insert);
		buttonGallery.setX(width*3/4);
		buttonGallery.setY(height-width/4 *3/4);
		buttonGallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadImage();
			}
		});
		mViews = new ArrayList<>();
		frameLayoutSticker = new FrameLayout(this);
		// The sticker canvas has a 4:3 ratio, e.g. 1080 by 810, matching the 640x480 video that
		// createVideo renders, so the overlay is scaled without distortion.
		frameLayoutSticker.setLayoutParams(
				new LinearLayout.LayoutParams( width, width * 480/640));
		 	// A transparent colour still gives the view a background drawable, so
		 	// getBitmapFromView draws transparency instead of filling white, and the saved PNG
		 	// keeps an alpha channel that lets the video show through.
		 	frameLayoutSticker.setBackgroundColor(Color.TRANSPARENT);
		// The video, background image and sticker canvas all sit at height/10, so they overlap
		// exactly on screen.
		frameLayoutSticker.setY(height/10);
		layoutMain.addView(buttonSticker);
		layoutMain.addView(buttonBackground);
		layoutMain.addView(buttonText);
		layoutMain.addView(buttonSave);
		FrameLayout.LayoutParams lps= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lps.gravity= Gravity.CENTER_HORIZONTAL|Gravity.TOP;
		lps.topMargin=height/10 + width;
		imageViewBackground= new ImageView(this);
		imageViewBackground.setImageBitmap(getBitmapFromAsset(EditActivity.this,
				"Background/b4.jpg"));
		imageViewBackground.setLayoutParams(
				new LinearLayout.LayoutParams(
				 width, width  * 480/640));
		imageViewBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCurrentView!=null){
					mCurrentView.setInEdit(false);
				}
			}
		});
		imageViewBackground.setY(height/10);
		videoView = new VideoView(this);
		// Looping is set per MediaPlayer when it is prepared, so each newly loaded background
		// video loops too.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setLooping(true);
			}
		});
		videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mCurrentView!=null){
					mCurrentView.setInEdit(false);
				}
			}
		});
		videoView.setY(height/10);
		// The preview starts on raw video v0, which matches the default videoIndex of 0.
		path = "android.resource://" + getPackageName() + "/" + R.raw.v0;
		videoView.setVideoURI(Uri.parse(path));

		videoView.start();


		layoutMain.addView(videoView);
		layoutMain.addView(frameLayoutSticker);
		// The cut-out is read from the same fixed PNG path that savePhotoTextCollage later
		// overwrites. decodeFile returns null when the file is missing.
		addCutOutView(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/temporary_new_cut_out_tai.png"));

		listview = findViewById(R.id.listview);

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Downloading");
		// A background item sets both the still image Background/b<n>.jpg and the preview video,
		// and records the index used later to pick /VideoTai/v<n>.mp4.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				imageViewBackground.setImageBitmap(getBitmapFromAsset(EditActivity.this,
						"Background/b" + position + ".jpg"));
				// videoIndex picks which copied file /VideoTai/v<n>.mp4 createVideo uses, so it
				// must stay in step with the CopyAssetsTask indices.
				videoIndex=position;
				// Positions outside 0 to 14 leave path unchanged, so the previous video is loaded
				// again.
				switch (position){
					case 0:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v0;
						videoView.start();
						break;
					case 1:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v1;
						videoView.start();
						break;
					case 2:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v2;
						videoView.start();
						break;
					case 3:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v3;
						videoView.start();
						break;
					case 4:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v4;
						videoView.start();
						break;
					case 5:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v5;
						videoView.start();
						break;
					case 6:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v6;
						videoView.start();
						break;
					case 7:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v7;
						videoView.start();
						break;
					case 8:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v8;
						videoView.start();
						break;
					case 9:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v9;
						videoView.start();
						break;
					case 10:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v10;
						videoView.start();
						break;
					case 11:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v11;
						videoView.start();
						break;
					case 12:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v12;
						videoView.start();
						break;
					case 13:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v13;
						videoView.start();
						break;
					case 14:
						path = "android.resource://" + getPackageName() + "/" + R.raw.v14;
						videoView.start();
						break;
				}
				// The chosen raw resource is loaded into the preview; the prepared listener then
				// makes it loop.
				videoView.setVideoURI(Uri.parse(path));

			}
		});
		// The background adapter reports 15 items (positions 0 to 14). Each position maps to
		// Background/b<n>.jpg and raw video v<n>.
		listview.setAdapter(mAdapter);
		listview.setBackgroundColor(Color.parseColor("#141414"));
		// Both horizontal lists sit at 80% of the display height (1536 on a 1920-pixel-tall
		// display) and swap visibility through the sticker and background buttons.
		listview.setY((int)(height*.8));
		listview.setVisibility(View.VISIBLE);
		listSticker= findViewById(R.id.listSticker);
		listSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Sticker position n maps to asset Sticker/sticker_<n>.png, while the thumbnails
				// come from ThumbSticker.
				addStickerView(getBitmapFromAsset(EditActivity.this,
						"Sticker/sticker_"+position+".png"));
			}
		});
		listSticker.setAdapter(mAdapterSticker);
		listSticker.setBackgroundColor(Color.parseColor("#141414"));
		listSticker.setY((int)(height*.8));
		listSticker.setVisibility(View.GONE);
        /**
		 * If the video folder on external storage is missing or empty,
		 * copy the bundled videos into it
		 */
		File path=new File(Environment.getExternalStorageDirectory()+"/VideoTai");
		// listFiles returns null when the folder is missing or unreadable. A folder that is only
		// partly filled is not copied again.
		File[] files = path.listFiles();
			if(files==null) {
				new CopyAssetsTask().execute();
			}else if(files.length==0){
				new CopyAssetsTask().execute();
			}

    }

	/**
	 * Copies the 15 raw videos to /VideoTai/v0.mp4 to v14.mp4 so FFmpeg can read them as plain
	 * files. The constructor runs on the calling thread and shows the shared savingProcessing
	 * dialog, which onPostExecute dismisses.
	 */
	public class CopyAssetsTask extends AsyncTask<Void,Void,Void>
	{

		public CopyAssetsTask() {
			savingProcessing = new ProgressDialog(EditActivity.this);
			savingProcessing.setMessage("Plese Wait Initializing...");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... aVoid)
		{

			// Array order decides the file names: src[i] is written as v<i>.mp4, which must match
			// the adapter positions and videoIndex.
			int[] src=new int[]{
					R.raw.v0,R.raw.v1,R.raw.v2,R.raw.v3,R.raw.v4,R.raw.v5,R.raw.v6,R.raw.v7,R.raw.v8,
					R.raw.v9,R.raw.v10,R.raw.v11,R.raw.v12,R.raw.v13,R.raw.v14
			};
			/**
			 * Copy each bundled video to external storage
			 */
			for(int i=0;i<src.length;i++)
			{
				try {
					String path=Environment.getExternalStorageDirectory()+"/VideoTai";
					File file = new File(path);
					// mkdirs returns false when the folder already exists, so isDirectory keeps
					// the copy going in that case; a file is skipped only when no folder is
					// available.
					if(file.mkdirs() || file.isDirectory())
					copyRawToSdCard(src[i], path+File.separator+"v"+i+".mp4");
				}
				catch (IOException e) {
					// A failed copy is logged and the loop moves on to the next video.
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			savingProcessing.dismiss();
			Toast.makeText(EditActivity.this,"Done", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Streams a raw resource to the given path in 1024-byte chunks, overwriting any existing file,
	 * until read returns -1 at the end of the stream. Both streams are closed in finally.
	 */
	private void copyRawToSdCard(int id, String path) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		InputStream in = getResources().openRawResource(id);
		byte[] buff = new byte[1024];
		int read = 0;
		try {
			while ((read = in.read(buff)) > 0) {
				out.write(buff, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
	}


		/**
		 * Draws the view into a new ARGB_8888 bitmap of its current size, with a white fill only
		 * when it has no background. The view must already be laid out, because
		 * Bitmap.createBitmap rejects a width or height of 0.
		 */
		public static Bitmap getBitmapFromView(View view) {
			Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(returnedBitmap);
			Drawable bgDrawable =view.getBackground();
			if (bgDrawable!=null)
			    bgDrawable.draw(canvas);
			else
				canvas.drawColor(Color.WHITE);
			view.draw(canvas);
			return returnedBitmap;
		}


			/**
			 * Shared by CopyAssetsTask and SaveVideoTask; whichever task was built last owns the
			 * reference, and onDestroy dismisses it.
			 */
			ProgressDialog savingProcessing;
			/**
			 * Writes the captured bitmap off the UI thread, then on the UI thread either shares
			 * the PNG or starts the FFmpeg render. The result travels through the activity field
			 * linkSave.
			 */
			public class SaveVideoTask extends AsyncTask<Void, Void, Void>
		{
			Bitmap bitmap;
			private boolean share;

			/**
			 * The progress dialog is shown here, on the thread that builds the task, which is the
			 * UI thread for both buttons.
			 */
			public SaveVideoTask(Bitmap bitmapFromView,boolean isShare)
			{
				this.share=isShare;
				this.bitmap=bitmapFromView;

				savingProcessing=new ProgressDialog(EditActivity.this);
				savingProcessing.setMessage("Saving..");
				savingProcessing.show();

			}

			@Override
			protected Void doInBackground(Void... aVoid)
			{
				// savePhotoTextCollage returns the PNG path or "", which onPostExecute checks.
				linkSave=savePhotoTextCollage(bitmap);
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				savingProcessing.dismiss();
				// An empty linkSave means the PNG could not be written, so nothing is shared or
				// rendered.
				if(!linkSave.equals("")&&share) {
					// The local Intent named share shadows the boolean field inside this block.
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/*");

					// Put text and image uri in extras
					share.putExtra(Intent.EXTRA_SUBJECT,
							"Subject Here");
					share.putExtra(Intent.EXTRA_TEXT,
							"Here is the share content body");
					share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(linkSave)));
					startActivity(Intent.createChooser(share, "Share via"));
				}else if(!linkSave.equals("")){
					// The file name is built from month, day, year, hour, minute and second,
					// joined as plain decimal strings with no separators or padding;
					// Calendar.MONTH counts from 0.
					Calendar calendar= Calendar.getInstance();
					String dateTime=fromInt(calendar.get(Calendar.MONTH))+
							fromInt(calendar.get(Calendar.DAY_OF_MONTH))+
							fromInt(calendar.get(Calendar.YEAR))+
							fromInt(calendar.get(Calendar.HOUR_OF_DAY))+
							fromInt(calendar.get(Calendar.MINUTE))+
							fromInt(calendar.get(Calendar.SECOND));
					// The overlay input is the PNG just written, the background is the copied
					// video chosen by videoIndex, and the output is a fixed 640x480 at 24 frames
					// per second.
					createVideo( Environment.getExternalStorageDirectory()+"/VideoTai/v"+videoIndex+".mp4",
							Environment.getExternalStorageDirectory()+"/temporary_new_cut_out_tai.png",
							Environment.getExternalStorageDirectory()+"/VideoBackgroundChanger/Video_"+dateTime+".mp4",
							640,480,24);
				}
			}
		}

		/**
		 * Background thumbnails: each position shows ThumbBackground/b<n>.png. Clicks use only the
		 * position, so getItem and getItemId return placeholders.
		 */
		private BaseAdapter mAdapter =new BaseAdapter() {
	    	 private View.OnClickListener mOnButtonClicked = new View.OnClickListener() {
	    		 @Override
	    		 public void onClick(View view) {
	    			 int id = view.getId();
	    		 }
	    	 };
	    	 @Override
	    	 public View getView(final int position, View convertView, ViewGroup parent) {
	    		 LayoutInflater li = LayoutInflater.from(parent.getContext());
	    		 // convertView is discarded, so every call inflates a new row instead of reusing
	    		 // one.
	    		 convertView=null;
	    		 View v = li.inflate(R.layout.viewitem_square, null);

	    		 ImageView imageView = v.findViewById(R.id.imageFrame);
	    		 imageView.setImageBitmap(getBitmapFromAsset(EditActivity.this,"ThumbBackground/b"+(position)+".png"));
	    		 imageView.setId(position);
	    		 return v;
	    	 }

	    	 @Override
	    	 public int getCount() {
	    		 // The background list shows 15 items, one for each video v0 to v14.
	    		 return 15;
	    	 }

	    	 @Override
	    	 public Object getItem(int position) {
	    		 return null;
	    	 }

	    	 @Override
	    	 public long getItemId(int position) {
	    		 return 0;
	    	 }

		};

	/**
	 * Sticker thumbnails work the same way as the background adapter, over 21 positions (0 to 20).
	 */
	private BaseAdapter mAdapterSticker =new BaseAdapter() {
		private View.OnClickListener mOnButtonClicked = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int id = view.getId();
			}
		};
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater li = LayoutInflater.from(parent.getContext());
			convertView=null;
			View v = li.inflate(R.layout.viewitem_square, null);

			ImageView imageView = v.findViewById(R.id.imageFrame);
			imageView.setImageBitmap(getBitmapFromAsset(EditActivity.this,"ThumbSticker/sticker_"+(position)+".png"));
			imageView.setId(position);
			return v;
		}

		@Override
		public int getCount() {
			return 21;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

	};

	/**
	 * Handles three results in turn: the gallery pick starts a square crop, the crop result
	 * becomes the background image, and the FinalSaveActivity result (1111) finishes this screen.
	 * These checks are independent ifs, not an else chain.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// setAspectRatio(1, 1) makes the crop square.
			if (requestCode == SELECT_PICTURE) {
				Uri selectedImageUri = data.getData();
				Log.d("URI VAL","selectedImageUri = "+selectedImageUri.toString());

				CropImage.activity(selectedImageUri)
						.setAspectRatio(1, 1)
						.setGuidelines(CropImageView.Guidelines.ON)
						.start(this);
			}
		}
		// result of the crop activity
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			// The cropped file path is decoded and forced to 600x600 before it replaces the
			// background picture.
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (resultCode == RESULT_OK) {
				selectedImagePath = getPath(result.getUri());
				imageViewBackground.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(selectedImagePath),600,600,false));
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				result.getError();
			}
		}
		// This is checked for any result code, so returning from FinalSaveActivity in any way sets
		// RESULT_OK and closes this screen.
		if (requestCode == 1111) {
			this.setResult(RESULT_OK);
			this.finish();
		}
	}
	/**
	 * Resolves a content URI to a file path through the MediaStore DATA column. When the resolver
	 * gives no cursor, it falls back to the URI's own path, as for a file URI.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		if(cursor == null) return uri.getPath();
		else{
			cursor.moveToFirst();
			int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			String s=cursor.getString(idx);
			cursor.close();
			return s;
		}
	}
	/**
	 * supportsAlpha lets the picker return a colour with transparency.
	 */
	void openDialog(boolean supportsAlpha) {
		ColorPickerDialog dialog = new ColorPickerDialog
				(this, color, supportsAlpha, new ColorPickerDialog.ColorPickerListener()
		{
			@Override
			public void onOk(ColorPickerDialog dialogInterface, int colorBG) {
				// The mask does not change the value; %08x prints the int's 32 bits as AARRGGBB,
				// e.g. 0xffac3342 gives "#ffac3342", which parseColor reads back.
				String colorHex = String.format("#%08x", (0xffffffff & colorBG));
				// Clearing the bitmap lets the background colour show; a later gallery or list
				// pick sets a bitmap over it again.
				imageViewBackground.setImageBitmap(null);
				imageViewBackground.setBackgroundColor(Color.parseColor(colorHex));
			}
			@Override
			public void onCancel
					(ColorPickerDialog dialog) {
			}
		});
		dialog.show();
	}

	/**
	 * Path of the last saved PNG, or "" after a failed write. SaveVideoTask sets it on its worker
	 * thread and reads it in onPostExecute.
	 */
	private String linkSave="";
	private Button buttonText;
	private Button buttonShare;
	private Button buttonSave;
	private Button buttonGallery;
	private Button buttonSticker;
	private Button buttonBackEditor;
	private Button buttonBackground;
	private Button buttonColor;
	private FrameLayout frameLayoutSticker;
	private ArrayList<View> mViews;

	// Pick an image from external storage
	public void loadImage() {
		// The result arrives in onActivityResult under SELECT_PICTURE.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
	}

	/**
	 * Index 0 to 14 into the copied /VideoTai videos, kept in step with the background list
	 * position.
	 */
	private int videoIndex=0;
	private boolean isBackground=true;
	/**
	 * Intent extra key under which FinalSaveActivity receives the output video path.
	 */
	public static final String LINK_PHOTO="link_photo_es";
	/**
	 * Restarts the preview, then, if isTextOK is raised, adds the rendered text image as a new
	 * sticker. This class only ever clears isTextOK, and any exception during this step is
	 * ignored.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		videoView.start();
		try {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			boolean isText = settings.getBoolean("com.tai.cutout.bubble_id.true", false);

			// The text image is read from a fixed PNG path on external storage, separate from the
			// cut-out path.
			if(isTextOK) {
				addStickerView(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_text_tai.png"));
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("com.tai.cutout.bubble_id.true",false);
				editor.apply();
			}


			// Clearing the flag stops the same text image from being added again on the next
			// resume.
			isTextOK=false;
		} catch (Exception e) {
		}

	}
	public ImageView imageViewBackground;

	/**
	 * Converts a calendar field to its decimal string for the output file name, without padding.
	 */
	public String fromInt(int i){
		return String.valueOf(i);
	}

	/**
	 * Kept in a field because the client callbacks below must reach the connection, and a local
	 * variable cannot be used inside its own initializer.
	 */
	MediaScannerConnection  msConn;
	public void scanPhoto(final String imageFileName)
	{

		// The scan can only start once the connection reports it is connected, and the connection
		// is closed when the scan completes.
		msConn = new MediaScannerConnection(EditActivity.this, new MediaScannerConnection.MediaScannerConnectionClient() {

			public void onMediaScannerConnected() {
				msConn.scanFile(imageFileName, null /*mimeType*/);
				Log.i("msClient obj", "connection established");
			}

			public void onScanCompleted(String path, Uri uri) {
				msConn.disconnect();
				Log.i("msClient obj", "scan completed");
			}
		});
		msConn.connect();

	}
	/**
	 * Writes the bitmap to a fixed PNG path, overwriting the previous one. It returns "" when
	 * opening, compressing or writing throws.
	 */
	public String savePhotoTextCollage(Bitmap b)
	{

		File file;
		// This is the same fixed path onCreate loads the cut-out from and createVideo reads the
		// overlay from.
		file = new File(Environment.getExternalStorageDirectory(), "/temporary_new_cut_out_tai.png");
		try
		{
			FileOutputStream fos = new FileOutputStream(file);
			try
			{
				b.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				scanPhoto(file.toString());
				return file.toString();
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		} catch (Exception e)
		{
			return "";
		}
	}

	private static final int SELECT_PICTURE=1;
	/**
	 * Builds one FFmpeg argument array and runs it through execFFmpegBinarySave. A blank width x
	 * height base is overlaid first with the scaled video, ending when the shorter input ends,
	 * then with the scaled still image, which FFmpeg keeps repeating because shortest=0. For
	 * example, a 1080x810 capture and the video are both scaled to 640x480.
	 */
	public void createVideo(String inputVideo,String inputImage,String outputVideo,int width, int height, int frameRate)
	{
		progressStatus=new ProgressDialog(this);
		progressStatus.setMessage("Please...");
		progressStatus.show();
		// The command is a list of arguments, so the paths may contain spaces. The -r before the
		// second -i sets the frame rate of the still image input.
		String[] command={"-i",inputVideo,"-r",String.valueOf(frameRate),"-i",inputImage,"-filter_complex",
				"nullsrc=size="+width+"x"+height+"[base];" +
				"[0:v]setpts=PTS-STARTPTS,scale="+width+"x"+height+"[upper0];" +
				"[1:v]setpts=PTS-STARTPTS,scale="+width+"x"+height+"[upper1];" +
				"[base][upper0]overlay=shortest=1:x=0:y=0[temp0];" +
				"[temp0][upper1]overlay=shortest=0:x=0:y=0","-vcodec","mpeg4","-preset","ultrafast","-q:v","1","-strict",
				"experimental",outputVideo};
		// The runner takes a list of commands, so a single render is wrapped as a one-entry list.
		ArrayList<String[]> cmd= new ArrayList<>();
				cmd.add(command);
		execFFmpegBinarySave( 0, cmd,outputVideo);
	}
	ProgressDialog progressStatus;
	/**
	 * Runs the command list one entry at a time; each entry's onFinish starts the next. After the
	 * last entry, it dismisses progress and opens FinalSaveActivity with the output path; a failed
	 * entry ends the list and is shown instead.
	 */
	private void execFFmpegBinarySave(final int index,
									  final ArrayList<String[]> command, final String linkSave)
	{
		// With a one-entry list, index 0 gives lastIndex 1, which equals size() 1, so onFinish
		// takes the final branch.
		final int lastIndex=index +1;
		try {
			FfmpegManager.getInstance(this);
			FfmpegManager.ffmpeg.execute(command.get(index), new FfmpegResponseHandler() {
				// Set by onFailure, which runs just before onFinish.
				boolean failed;

				@Override
				public void onStart() {
				}

				@Override
				public void onFinish() {
					// Whether it succeeded or failed, the progress dialog is cleared before the
					// result is handled.
					if (failed || lastIndex == command.size()) {
						try {
							if (progressStatus != null &&progressStatus.isShowing()) {
								progressStatus.dismiss();
							}
							progressStatus = null;

						}catch (IllegalArgumentException e) {
							progressStatus =null;

						} catch (Exception e) {
							progressStatus =null;
						} catch (Throwable e) {
							progressStatus =null;
							throw e;
						}
						if (failed) {
							Toast.makeText(EditActivity.this, "Video could not be created", Toast.LENGTH_SHORT).show();
							return;
						}
						// Request code 1111 makes onActivityResult close this screen once
						// FinalSaveActivity returns.
						Intent intentf= new Intent(EditActivity.this,FinalSaveActivity.class);
						intentf.putExtra(LINK_PHOTO,linkSave);
						startActivityForResult(intentf,1111);
						showAdmobInterstitial();
					} else {
						// Recursion happens in the callback, so each command starts only after the
						// previous one has finished.
						execFFmpegBinarySave(lastIndex, command,linkSave);
					}
				}

				@Override
				public void onProgress(String message) {
					Log.d("TAG", "Processs command : ffmpeg " + message);
					// onFinish may already have cleared progressStatus, so the message is updated
					// only while the dialog exists.
					if (progressStatus !=null) {
						progressStatus.setMessage("Processing\n" + message);
					}
				}

				@Override
				public void onSuccess(String message) {
				}

				@Override
				public void onFailure(String message) {
					failed = true;
				}
			});

		} catch (FfmpegException e) {
			// Another command is still running, so this one never starts.
			if (progressStatus != null) {
				progressStatus.dismiss();
				progressStatus = null;
			}
			Toast.makeText(this, "Video could not be created", Toast.LENGTH_SHORT).show();
		}
		return;
	}

	/**
	 * Decodes an asset into a bitmap and closes the stream. It returns null when the asset cannot
	 * be opened.
	 */
	public static Bitmap getBitmapFromAsset(Context context,String strName)
	{
		AssetManager assetManager = context.getAssets();

		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			return null;
		}

		return bitmap;
	}

	/**
	 * Adds the startup cut-out as a sticker that cannot be deleted. onTop adds a deletable copy
	 * with the same bitmap through addStickerView.
	 */
	private void addCutOutView(final Bitmap bt) {
		final StickerView mCutOutView = new StickerView(EditActivity.this);
		mCutOutView.setImageBitmap(bt);

		mCutOutView.setOperationListener(new StickerView.OperationListener()
		{
			@Override
			public void onDeleteClick()
			{
				Toast.makeText(getApplicationContext(), "Can not delete this image, at least one image is required..", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onEdit(final StickerView cutOutView) {
				if (mCurrentEditTextView != null) mCurrentEditTextView.setInEdit(false);
				// onEdit switches the edit focus to the tapped view, clearing any text view and
				// the previous sticker first.
				mCurrentView.setInEdit(false);
				mCurrentView = cutOutView;
				mCurrentView.setInEdit(true);

			}

			@Override
			public void onTop(final StickerView cutOutView) {
				addStickerView(bt);
			}
		});
		frameLayoutSticker.addView(mCutOutView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		mViews.add(mCutOutView);
		setCurrentEdit(mCutOutView);
	}
	/**
	 * Adds a deletable sticker filling the canvas and makes it the current edit target. Deleting
	 * it removes it from both mViews and the canvas.
	 */
	private void addStickerView(final Bitmap bt) {
		final StickerView mStickerView = new StickerView(EditActivity.this);
		mStickerView.setImageBitmap(bt);

		mStickerView.setOperationListener(new StickerView.OperationListener()
		{
			@Override
			public void onDeleteClick() {
					mViews.remove(mStickerView);
					frameLayoutSticker.removeView(mStickerView);
			}

			@Override
			public void onEdit(final StickerView stickerView) {
				if (mCurrentEditTextView != null) mCurrentEditTextView.setInEdit(false);
				mCurrentView.setInEdit(false);
				mCurrentView = stickerView;
				mCurrentView.setInEdit(true);

			}

		@Override
		public void onTop(final StickerView stickerView) {
			addStickerView(bt);
		}
	});
		// Views are added in order, so later stickers are drawn above earlier ones, including the
		// cut-out.
		frameLayoutSticker.addView(mStickerView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		mViews.add(mStickerView);
		setCurrentEdit(mStickerView);
	}

	/**
	 * Clears edit mode on the previous sticker and any text view, so only the new view is left in
	 * edit mode.
	 */
	private void setCurrentEdit(StickerView stickerView) {
		if (mCurrentView != null) mCurrentView.setInEdit(false);
		if (mCurrentEditTextView != null) mCurrentEditTextView.setInEdit(false);
		mCurrentView = stickerView;
		stickerView.setInEdit(true);
	}
	/**
	 * Checks only the write permission, but when it is missing, requests both read and write
	 * access.
	 */
	public static void verifyStoragePermissions(Activity activity) {
		// Check if we have write permission
		int writePermission = ContextCompat
				.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (writePermission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE);
		}
	}

    /**
     * Dismisses a still-showing save or copy dialog so it does not outlive its window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savingProcessing != null && savingProcessing.isShowing()) {
            savingProcessing.dismiss();
        }
    }
    /**
     * Prepares one interstitial ad whose unit id comes from SecureEnvironment. Closing the ad
     * loads the next one, so a later show can succeed.
     */
    private void initAdmobFullAd(Context context) {
        mInterstitialAdMob = new InterstitialAd(context);
        mInterstitialAdMob.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });

    }

    /**
     * Loads only when no ad is ready yet, so repeated calls do not replace an ad that has already
     * loaded.
     */
    private void loadAdmobAd() {
        if (mInterstitialAdMob != null && !mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.loadAd(
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the ad only once it has loaded; otherwise the call does nothing, and the text screen
     * or final screen still opens.
     */
    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}

package cinematic.video.background.changer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.FfmpegException;
import unnamed.FfmpegManager;
import unnamed.FfmpegResponseHandler;

public class CreateVideoActivity extends AppCompatActivity {
    ProgressDialog progressStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Load FFmpeg
		FfmpegManager.getInstance(this);
	}

	public void createVideo(String inputVideo, String inputImage, String outputVideo, final int width, final int height, final int frameRate) {
        progressStatus = new ProgressDialog(this);
        progressStatus.setMessage("Please...");
        progressStatus.show();
		// The command is a list of arguments, so an input or output path may contain spaces. Both
		// inputs are scaled to width x height and overlaid at 0,0 on a blank base; the first
		// overlay stops at the shorter stream, the second keeps going.
		final String[] command = {"-i", inputVideo, "-r", String.valueOf(frameRate), "-i", inputImage, "-filter_complex", "nullsrc=size=" + width + "x" + height + "[base];[0:v]setpts=PTS-STARTPTS,scale=" + width + "x" + height + "[upper0];[1:v]setpts=PTS-STARTPTS,scale=" + width + "x" + height + "[upper1];[base][upper0]overlay=shortest=1:x=0:y=0[temp0];[temp0][upper1]overlay=shortest=0:x=0:y=0", "-vcodec", "mpeg4", "-preset", "ultrafast", "-q:v", "1", "-strict", "experimental", outputVideo};
		ArrayList<String[]> list = new ArrayList<>();
		list.add(command);
		// Index 0 starts the chain; each command runs only after the previous one finishes.
		execFFmpegBinarySave(0, list, outputVideo);
	}

	/**
	 * Executing FFmpeg Binary
	 */
	private void execFFmpegBinarySave(final int index,
			final ArrayList<String[]> complexCommand, final String nameOutput) {
		// lastIndex is one past the command being run, so it equals complexCommand.size() exactly
		// when the last command has been started.
		final int lastIndex = index + 1;
		try {
			// Execute binary
			FfmpegManager.getInstance(this);
			FfmpegManager.ffmpeg.execute(complexCommand.get(index),
					new FfmpegResponseHandler() {
						// Set by onFailure, which runs just before onFinish.
						boolean failed;

						@Override
						public void onStart() {
						}

						@Override
						public void onProgress(String message) {
							// Log
							Log.d("TAG", "Processs command : ffmpeg " + message);
                            if(progressStatus!=null) {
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
						
						@Override
						public void onFinish() {
							// A failed command ends the chain, and the failure is shown in place of
							// the output name.
							if (failed || lastIndex == complexCommand.size()) {
                                try {
                                    if(progressStatus!=null && progressStatus.isShowing()) {
                                        progressStatus.dismiss();
                                    }
                                    // The dialog is nulled on every path so onProgress stops
                                    // updating it once the chain is done.
                                    progressStatus=null;
                                }
                                catch (IllegalArgumentException e){
                                    progressStatus=null;
                                }
                                catch (Exception ex){
                                    progressStatus=null;
                                }
                                finally {
                                    progressStatus=null;
                                }

                                Toast.makeText(CreateVideoActivity.this,
										failed ? "Video could not be created" : nameOutput, Toast.LENGTH_SHORT)
										.show();
							} else {
								// Recursion happens from the callback, not the stack, so the depth
								// does not grow with the number of commands.
								execFFmpegBinarySave(lastIndex,
										complexCommand, nameOutput);
							}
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
	}
}

/* Stand-in for the Android FFmpeg library: it runs the ffmpeg program of the machine (Debian package ffmpeg). */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One ffmpeg process runs at a time: execute sets the running flag, a worker thread posts each
 * output line and then the result to the main looper, which clears the flag before the callbacks.
 */
public class FfmpegManager {
    public static FfmpegManager ffmpeg;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean running;

    /**
     * The context is ignored here, unlike the library, which uses it to find its bundled binary.
     */
    public static synchronized FfmpegManager getInstance(Context context) {
        if (ffmpeg == null) {
            ffmpeg = new FfmpegManager();
        }
        return ffmpeg;
    }

    /**
     * Runs ffmpeg with the command's arguments off the main thread; the handler is called on the
     * main thread with each line that ffmpeg prints, then with its whole output by exit status.
     */
    public synchronized void execute(final String[] command, final FfmpegResponseHandler handler) throws FfmpegException {
        if (running) {
            throw new FfmpegException("FFmpeg command is already running");
        }
        running = true;
        handler.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                boolean success = false;
                try {
                    List<String> arguments = new ArrayList<>();
                    arguments.add("ffmpeg");
                    arguments.addAll(Arrays.asList(command));
                    Process process = new ProcessBuilder(arguments).redirectErrorStream(true).start();
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String message = line;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(message);
                            }
                        });
                    }
                    success = process.waitFor() == 0;
                } catch (Exception e) {
                    output.append(e.toString());
                }
                final boolean succeeded = success;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FfmpegManager.this) {
                            running = false;
                        }
                        if (succeeded) {
                            handler.onSuccess(output.toString());
                        } else {
                            handler.onFailure(output.toString());
                        }
                        handler.onFinish();
                    }
                });
            }
        }).start();
    }
}

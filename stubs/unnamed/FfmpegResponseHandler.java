/* Stand-in for the Android FFmpeg library: it runs the ffmpeg program of the machine (Debian package ffmpeg). */
package unnamed;

public interface FfmpegResponseHandler {
    void onStart();

    void onProgress(String message);

    void onSuccess(String message);

    void onFailure(String message);

    void onFinish();
}

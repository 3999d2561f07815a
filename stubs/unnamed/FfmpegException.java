/* Stand-in for the Android FFmpeg library: it runs the ffmpeg program of the machine (Debian package ffmpeg). */
package unnamed;

public class FfmpegException extends Exception {
    public FfmpegException(String message) {
        super(message);
    }
}

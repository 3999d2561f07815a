/*
 * Keeps the chosen colour as one packed ARGB int. Each slider rewrites its own byte of that int in
 * place and repaints the preview, so the preview always matches the value OK will report. OK
 * passes the current value to onOk; the Cancel button and a cancel by back press or outside touch
 * both call onCancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with one slider a channel, starting at the given colour; the alpha slider is
 * offered only when supportsAlpha.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface ColorPickerListener {
        void onOk(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    /**
     * Packed ARGB: alpha in bits 24-31, red 16-23, green 8-15, blue 0-7.
     */
    private int color;

    public ColorPickerDialog(Context context, int color, boolean supportsAlpha, final ColorPickerListener listener) {
        super(context);
        // Without alpha the top byte is forced to 0xff, so the colour is opaque; for example
        // 0x00336699 becomes 0xff336699.
        this.color = supportsAlpha ? color : color | 0xff000000;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(context);
        preview.setBackgroundColor(this.color);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        // shift runs 24, 16, 8, 0 for alpha, red, green, blue; starting at 16 leaves out the alpha
        // slider and gives three sliders.
        for (int shift = supportsAlpha ? 24 : 16; shift >= 0; shift -= 8) {
            // A copy is needed because the listener below cannot capture the changing loop
            // variable.
            final int channelShift = shift;
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(255);
            // Example: 0xff336699 at shift 16 gives 0x33, so the red slider starts at 51.
            seekBar.setProgress((this.color >>> shift) & 0xff);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Clears this channel's byte and ORs in the new value. Example: green (shift
                    // 8) set to 0x10 turns 0xff336699 into 0xff331099.
                    ColorPickerDialog.this.color = (ColorPickerDialog.this.color & ~(0xff << channelShift)) | (progress << channelShift);
                    preview.setBackgroundColor(ColorPickerDialog.this.color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(seekBar);
        }
        setView(layout);
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onOk(ColorPickerDialog.this, ColorPickerDialog.this.color);
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel(ColorPickerDialog.this);
            }
        });
        // Covers back press and outside touch, which dismiss without pressing either button.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel(ColorPickerDialog.this);
            }
        });
    }
}

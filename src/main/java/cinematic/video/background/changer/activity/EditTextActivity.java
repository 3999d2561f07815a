/*
 * Reads the typed text, rejects it when empty after trimming, and renders it through saveTextImage
 * into a PNG file on external storage. Only after the file is written are EditActivity.isTextOK
 * and the shared-preference flag set and the screen finished. A write failure shows a toast and
 * keeps the screen open with no flag set.
 */
package cinematic.video.background.changer.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cinematic.video.background.changer.R;

/**
 * The user types a text; OK renders it to a transparent PNG that EditActivity adds as a sticker
 * when it resumes.
 */
public class EditTextActivity extends Activity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        editText = findViewById(R.id.editText);
        findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty.
                if (text.length() == 0) {
                    Toast.makeText(EditTextActivity.this, "Please enter a text", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    saveTextImage(text);
                } catch (IOException e) {
                    Toast.makeText(EditTextActivity.this, "Can not save the text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after a successful write, so neither flag can announce an image
                // that was not saved.
                EditActivity.isTextOK = true;
                PreferenceManager.getDefaultSharedPreferences(EditTextActivity.this).edit()
                        .putBoolean("com.tai.cutout.bubble_id.true", true).apply();
                finish();
            }
        });
    }

    private void saveTextImage(String text) throws IOException {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(72);
        paint.setColor(Color.WHITE);
        // The shadow reaches at most 6 px past the glyphs (radius 4 plus offset 2), which stays
        // inside the 8 px padding.
        paint.setShadowLayer(4, 2, 2, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int padding = 8;
        // Width is the measured text width and height is ascent to descent, each rounded up, with
        // the padding added on both sides.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 2 * padding,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding, Bitmap.Config.ARGB_8888);
        // ascent is negative, so the baseline at padding - ascent puts the top of the tallest
        // glyphs exactly at the top padding.
        new Canvas(bitmap).drawText(text, padding, padding - metrics.ascent, paint);
        // The same file name is used every time, so each save overwrites the previous text image.
        FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_text_tai.png"));
        // The stream is closed in finally even when compress throws.
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}

/*
 * Binds a list of video file paths to rows, decoding each row's thumbnail from its file on every
 * bind. The adapter keeps the caller's list itself, not a copy, so the caller must notify the
 * adapter after changing it. One click handler in ViewHolder sends taps on the share, delete and
 * thumbnail views to the listener with the row's current adapter position.
 */
package unnamed;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import cinematic.video.background.changer.R;

/**
 * One row a saved video: its thumbnail, and share and delete controls that report the row's
 * position to the listener.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    public interface GalleryItemListener {
        void OnGalleryShareItemClick(int position);

        void OnGalleryImageItemClick(int position);

        void OnGalleryDeleteItemClick(int position);

        void OnGallerySetAsItemClick(int position);
    }

    private final Context context;
    private final GalleryItemListener listener;
    private final ArrayList<String> videoPaths;

    public GalleryAdapter(Context context, GalleryItemListener listener, ArrayList<String> videoPaths) {
        this.context = context;
        this.listener = listener;
        this.videoPaths = videoPaths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The thumbnail is decoded from the video file on the calling thread, also when a recycled
        // row is rebound.
        holder.thumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPaths.get(position), MediaStore.Images.Thumbnails.MINI_KIND));
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView thumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            thumbnail.setOnClickListener(this);
            itemView.findViewById(R.id.iv_share).setOnClickListener(this);
            itemView.findViewById(R.id.iv_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it follows earlier inserts and removals;
            // NO_POSITION means the row is no longer bound to an item and the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() == R.id.iv_share) {
                listener.OnGalleryShareItemClick(position);
            } else if (v.getId() == R.id.iv_delete) {
                listener.OnGalleryDeleteItemClick(position);
            } else {
                listener.OnGalleryImageItemClick(position);
            }
        }
    }
}

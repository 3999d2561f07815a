/*
 * Shows adapter items in one sideways-scrolling row. The gesture detector turns drags into
 * scrollItems calls, which clamp mScrollOffset and request a layout. onLayout then re-attaches
 * only the items that overlap the view, shifted left by that offset, and records the total content
 * width that the next clamp uses. Item views come from the adapter once per position and stay
 * cached in mItemViews until setAdapter clears them; onSingleTapUp uses the same cache to map a
 * tap back to a position.
 */
package cinematic.video.background.changer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's items out from left to right; dragging scrolls them sideways and a tap on an
 * item reports its position to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Item views keyed by adapter position; a view is asked of the adapter only the first time its
     * position is laid out, and the cache is emptied only by setAdapter.
     */
    private final SparseArray<View> mItemViews = new SparseArray<>();
    /**
     * Pixels the content is shifted left; scrollItems keeps it between 0 and mContentWidth -
     * getWidth().
     */
    private int mScrollOffset;
    /**
     * Sum of all item widths from the last onLayout; zero before the first layout.
     */
    private int mContentWidth;
    private final GestureDetector mGestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the detector go on to report scrolls and
                // taps for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a finger moving left gives a
                // positive value, raises the offset and moves the items left.
                scrollItems((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < mItemViews.size(); i++) {
                    View child = mItemViews.valueAt(i);
                    // Only attached views are tested, because the cache also holds views for
                    // off-screen positions whose bounds are left over from an earlier layout.
                    if (child.getParent() == HorizontalListView.this && e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = mItemViews.keyAt(i);
                        performItemClick(child, position, mAdapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
        mGestureDetector.setOnDoubleTapListener(null);
    }

    private void scrollItems(int distance) {
        // min is applied before max, so content narrower than the view (negative upper bound)
        // clamps to 0. Example: content 1000, width 400, offset 550 plus 100 gives min(600, 650) =
        // 600.
        mScrollOffset = Math.max(0, Math.min(mContentWidth - getWidth(), mScrollOffset + distance));
        // The offset only takes effect in onLayout, so this request is what actually moves the
        // items.
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // Starts the new adapter at its left edge and drops views built by the old adapter so
        // their positions are not reused.
        mScrollOffset = 0;
        mItemViews.clear();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each pass detaches every child and re-adds only the visible ones; the views themselves
        // survive in mItemViews.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        int height = bottom - top;
        // x is the left edge of the current item in view coordinates.
        int x = -mScrollOffset;
        for (int position = 0; position < mAdapter.getCount(); position++) {
            View child = mItemViews.get(position);
            if (child == null) {
                child = mAdapter.getView(position, null, this);
                mItemViews.put(position, child);
            }
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // Width is unconstrained so each item takes its natural width; height is capped at the
            // list's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            int childWidth = child.getMeasuredWidth();
            // right - left is the view width; an item is attached only if it overlaps [0, width).
            // Example with width 400: an item at x = -50 of width 100 is shown partly, one at x =
            // 400 is not.
            if (x + childWidth > 0 && x < right - left) {
                addViewInLayout(child, -1, params, true);
                child.layout(x, 0, x + childWidth, child.getMeasuredHeight());
            }
            // Hidden items still advance x, so later items keep their places.
            x += childWidth;
        }
        // x ends at total width minus the offset. Example: offset 200 and three items of 300 leave
        // x = 700, so the content width is 900.
        mContentWidth = x + mScrollOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handler is reached only when the detector did not consume the event.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

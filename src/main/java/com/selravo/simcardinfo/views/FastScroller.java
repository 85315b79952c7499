/*
 * Ties a draggable handle and a text bubble to a RecyclerView. When the list scrolls, the scroll
 * listener moves the handle to the matching height unless a drag is under way. When the user
 * drags, onTouchEvent moves the handle and scrolls the list to the item at the same fraction of
 * the height, and shows that item's bubble text if the adapter supplies it. setRecyclerView must
 * be called before any drag, and the list must use a LinearLayoutManager.
 */
package com.selravo.simcardinfo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravo.simcardinfo.R;

/**
 * A handle beside a RecyclerView: it follows the list as it scrolls, and dragging it scrolls the
 * list while a bubble shows the adapter's BubbleTextGetter text for the position reached.
 */
public class FastScroller extends LinearLayout {
    private final TextView bubble;
    private final View handle;
    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        // attachToRoot true puts the layout's children inside this view, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.fastscroller, this, true);
        bubble = findViewById(R.id.fastscroller_bubble);
        handle = findViewById(R.id.fastscroller_handle);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The selected state marks a drag, and skipping during one keeps the listener from
                // fighting the finger.
                if (handle.isSelected()) return;
                int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
                // Maps the scroll offset to a height: with height 1000, range 4000 and offset
                // 1000, the handle centers at 250. A list that fits has a range of 0 and the
                // handle stays at the top.
                setHandlePosition(range <= 0 ? 0 : getHeight() * (float) view.computeVerticalScrollOffset() / range);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle's column starts a drag.
                if (event.getX() < handle.getX()) return false;
                handle.setSelected(true);
                bubble.setVisibility(VISIBLE);
                // fall through: the list jumps to where the handle was touched
            case MotionEvent.ACTION_MOVE:
                setHandlePosition(event.getY());
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollListTo(float y) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) return;
        // The position is y over height times count, then clamped: with height 1000 and 50 items,
        // y 990 gives 49, and y 1000 gives 50, which is clamped to 49.
        int position = Math.max(0, Math.min(count - 1, (int) (y / getHeight() * count)));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        if (adapter instanceof BubbleTextGetter) {
            bubble.setText(((BubbleTextGetter) adapter).getTextToShowInBubble(position));
        }
    }

    private void setHandlePosition(float y) {
        // Centers the handle on y and keeps it inside the view: with height 1000 and a 100 handle,
        // y 20 gives 0 and y 990 gives 900. The bubble centers on the handle's top but never goes
        // above 0.
        float handleY = Math.max(0, Math.min(getHeight() - handle.getHeight(), y - handle.getHeight() / 2f));
        handle.setY(handleY);
        bubble.setY(Math.max(0, handleY - bubble.getHeight() / 2f));
    }
}

/*
 * Turns single taps on RecyclerView items into OnTapListener callbacks. onInterceptTouchEvent
 * feeds each touch to a GestureDetector whose only override, onSingleTapUp, returns true, so the
 * listener fires on the finger-up of a tap with the child under it and that child's adapter
 * position. Interception always returns false, so scrolling and the child's own touch handling
 * continue.
 */
package app.format;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTapListener implements RecyclerView.OnItemTouchListener {

    public OnTapListener listener;
    public GestureDetector gestureDetector;

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnTapListener {

        void onItemClick(View view, int position);
    }

    public RecyclerTapListener(Context context, OnTapListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

}

// Stand-in for the card stack library, which no registry here serves: a RecyclerView whose top
// card follows a horizontal drag.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    private float downX;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the card at position on top; a position outside the list leaves the stack as it is. */
    public void c(int position) {
        CardStackLayoutManager manager = (CardStackLayoutManager) getLayoutManager();
        if (manager != null && position >= 0 && position < manager.getItemCount()) {
            manager.moveTo(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = (CardStackLayoutManager) getLayoutManager();
        View top = manager == null ? null : manager.findViewByPosition(manager.v.f_2);
        if (top == null || !manager.u.h_3) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                manager.drag(top, dx);
                break;
            case MotionEvent.ACTION_UP:
                manager.release(top, dx);
                break;
            case MotionEvent.ACTION_CANCEL:
                manager.release(top, 0);
                break;
            default:
                break;
        }
        return true;
    }
}

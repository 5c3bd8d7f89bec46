/*
 * Stand-in for com.jwenfeng.library.pulltorefresh.PullToRefreshLayout (not served): a layout
 * holding its child; a pull down at the child's top asks for a refresh, a pull up at its end for
 * more (until finishLoadMore), each while switched on, once a gesture.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean fired;
    private boolean loading;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            fired = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !fired && refreshListener != null && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && canRefresh && !getChildAt(0).canScrollVertically(-1)) {
                fired = true;
                refreshListener.refresh();
            } else if (dy < -slop && canLoadMore && !loading && !getChildAt(0).canScrollVertically(1)) {
                fired = true;
                loading = true;
                refreshListener.loadMore();
            }
        }
        // Always false: the stub only calls the listener, never taking the gesture, moving the
        // child or showing a header or footer, unlike the library, which drags its content and
        // shows refresh indicators.
        return false;
    }
}

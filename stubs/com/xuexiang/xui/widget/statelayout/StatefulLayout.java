// Stand-in for XUI's StatefulLayout: a small replacement built on Android's own FrameLayout and TextView, for this build.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Switches between its content children and one message view (loading, error, empty); called on the main thread. */
public class StatefulLayout extends FrameLayout {

    private TextView messageView;

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading(String msg) {
        showMessage(msg, null);
    }

    /** Shows the error message; a click on it calls retry. */
    public void showError(String msg, View.OnClickListener retry) {
        showMessage(msg, retry);
    }

    public void showEmpty() {
        showMessage("暂无数据", null);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == messageView ? GONE : VISIBLE);
        }
    }

    private void showMessage(String msg, View.OnClickListener onClick) {
        if (messageView == null) {
            messageView = new TextView(getContext());
            messageView.setGravity(Gravity.CENTER);
            addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == messageView ? VISIBLE : GONE);
        }
        messageView.setText(msg);
        messageView.setOnClickListener(onClick);
        messageView.setClickable(onClick != null);
    }
}

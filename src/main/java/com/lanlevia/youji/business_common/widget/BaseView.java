/*
 * The subclass layout is inflated into this view inside the base constructor. getLayoutId()
 * therefore runs before the subclass's fields are initialised, so it must not depend on them.
 */
package com.lanlevia.youji.business_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout that inflates its subclass's layout into itself. */
public abstract class BaseView extends FrameLayout {
    protected View mRootView;

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a non-null root, View.inflate attaches the layout and returns the root, so
        // mRootView is this view.
        mRootView = View.inflate(context, getLayoutId(), this);
    }

    protected abstract int getLayoutId();
}

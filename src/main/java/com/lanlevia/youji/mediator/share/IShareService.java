package com.lanlevia.youji.mediator.share;

import android.app.Activity;

/** The share module's service. */
public interface IShareService {
    void openShare(Activity activity, IShareData data);
}

package com.lanlevia.youji.mediator.account;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** The account module's screens, by class. */
public interface AccountRouterService {
    Class<? extends Fragment> getFrgMy();

    Class<? extends Activity> getActSplash();

    Class<? extends Activity> getActLogin();
}

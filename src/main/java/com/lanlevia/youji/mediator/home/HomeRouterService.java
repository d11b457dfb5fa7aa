package com.lanlevia.youji.mediator.home;

import android.app.Activity;

/** The home module's screens, by class. */
public interface HomeRouterService {
    Class<? extends Activity> getActHome();
}

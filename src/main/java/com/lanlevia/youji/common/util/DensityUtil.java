package com.lanlevia.youji.common.util;

import com.lanlevia.youji.common.ContextProvider;

/** Converts dp to pixels using the app's display metrics. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(int dp) {
        float density = ContextProvider.get().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

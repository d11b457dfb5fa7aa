package com.lanlevia.youji.common;

import androidx.fragment.app.Fragment;

/** The app's base fragment, told when its page is selected in a pager. */
public class BaseFragment extends Fragment {
    public void onViewPageSelected() {
    }
}

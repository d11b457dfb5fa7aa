package com.lanlevia.youji.business_common;

import com.lanlevia.youji.common.BaseActivity;

/** The base of the business screens. */
public class BizBaseActivity extends BaseActivity {
}

package com.bk.android.time.ui.activiy;

import com.bk.android.time.ui.BaseAppActivity;

/**
 * 关于；its own issue gives it its screen.
 */
public class AboutActivity extends BaseAppActivity {
}

package com.bk.android.time.ui.activiy;

import com.bk.android.time.ui.BaseAppActivity;

/**
 * 编辑个人资料；its own issue gives it its screen.
 */
public class PersonInfoEditActivity extends BaseAppActivity {
}

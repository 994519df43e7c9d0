package com.callator.cwzx.activity.other;

import com.callator.cwzx.base.BaseActivity;

/**
 * 营业执照大图（issue 6 的页面，此处只有类，供企业信息的图片条打开）
 */
public class ShowBigImageActivity extends BaseActivity {
}

/*
 * Full-screen pager over the paths in "pic_path_list", with each page a ShowBigImageView. It
 * starts at "edit_position" (default 0) and shows an "n/total" counter that updates on every page
 * change. Tapping a page closes the screen.
 */
package com.callator.cwzx.activity.piaoju.upload;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.ShowBigImageView;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.view.flipper.recycling.RecyclingPagerAdapter;

import java.util.ArrayList;

/**
 * 看图：pic_path_list 的图片（本地路径或网址）左右翻页，从第 edit_position 张开始；点图片关闭
 */
public class LookPictureActivity extends SuperActivity {
    /**
     * Must be non-null because getCount and showIndex read its size.
     */
    private ArrayList<String> paths;
    private TextView indexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bills_activity_look_picture);
        paths = getIntent().getStringArrayListExtra("pic_path_list");
        indexTv = (TextView) findViewById(R.id.tv_look_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_look_picture);
        pager.setAdapter(new PictureAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Moving to page 0, which is already current, raises no page-selected event, so the
        // counter for the first page is set directly.
        int position = getIntent().getIntExtra("edit_position", 0);
        pager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shown 1-based: position 0 of 3 pictures reads "1/3".
        indexTv.setText((position + 1) + "/" + paths.size());
    }

    private class PictureAdapter extends RecyclingPagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A recycled page is reused; the cast assumes this adapter only ever recycles the
            // ShowBigImageView pages it creates.
            ShowBigImageView page = convertView == null ? new ShowBigImageView(LookPictureActivity.this) : (ShowBigImageView) convertView;
            page.setImagePath(paths.get(position));
            // The close listener is set again on every bind, including recycled pages.
            page.setOnClickListener(v -> finish());
            return page;
        }
    }
}

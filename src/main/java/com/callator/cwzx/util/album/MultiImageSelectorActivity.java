/*
 * A picker screen that shows the media store's images in a grid, newest first, and lets the user
 * tick them. cells holds the grid entries, with an optional leading null standing for the camera
 * cell. resultList holds the chosen paths, and the adapter reads it to draw check marks. Taps and
 * camera results change resultList; in single mode, and after a photo is taken, they click the
 * commit button, which confirms the selection.
 */
package com.callator.cwzx.util.album;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.callator.cwzx.R;
import com.callator.cwzx.adapter.BasicAdapter;
import com.callator.cwzx.base.SuperActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 从相册选图（AlbumUtils 打开）：show_camera 时第一格拍照，max_select_count 最多张数，
 * select_count_mode 0 单选（点一张即返回）、1 多选，default_list 已选的图片。
 * 确定后 RESULT_OK，select_result 是所选图片的本地路径；取消为 RESULT_CANCELED。
 */
public class MultiImageSelectorActivity extends SuperActivity {
    public static final int MODE_SINGLE = 0;
    private static final int REQUEST_CAMERA = 100;

    /**
     * Holds paths in the order they were added, starting with any from default_list.
     */
    ArrayList<String> resultList = new ArrayList<>();
    private final ArrayList<String> cells = new ArrayList<>();
    private int maxCount;
    private int mode;
    private TextView commitBtn;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bills_activity_multi_image);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("max_select_count", 9);
        mode = intent.getIntExtra("select_count_mode", 1);
        // Preselected paths count toward maxCount, so a default_list of 9 under the default limit
        // leaves no room for more picks.
        if (intent.getStringArrayListExtra("default_list") != null) {
            resultList.addAll(intent.getStringArrayListExtra("default_list"));
        }
        findViewById(R.id.tv_album_cancel).setOnClickListener(new CancelClickListener(this));
        commitBtn = (TextView) findViewById(R.id.tv_album_commit);
        commitBtn.setOnClickListener(new ConfirmClickListener(this));
        // Single mode hides the button because a tap confirms at once through performClick, which
        // still calls the listener on a hidden view.
        commitBtn.setVisibility(mode == MODE_SINGLE ? View.GONE : View.VISIBLE);

        if (intent.getBooleanExtra("show_camera", false)) {
            // The null entry puts the camera cell at position 0, keeping grid positions equal to
            // cells indexes.
            cells.add(null);
        }
        // 设备上的图片，最新的在前
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // Only the DATA column is read, giving each image's file path; a null cursor leaves only
        // the camera cell, if there is one.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                cells.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = (GridView) findViewById(R.id.gv_album);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        updateCommit();
    }

    private void onItemClick(int position) {
        String path = cells.get(position);
        // The camera cell starts the capture activity when one exists and leaves the selection
        // untouched.
        if (path == null) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (camera.resolveActivity(getPackageManager()) == null) {
                toastShow("没有可用的相机");
            } else {
                startActivityForResult(camera, REQUEST_CAMERA);
            }
            return;
        }
        // Single mode replaces the selection and confirms at once. Multi mode toggles the path and
        // refuses to add past maxCount: with 9 picked and a limit of 9, tapping a new image only
        // shows a toast, but tapping a picked one still removes it.
        if (mode == MODE_SINGLE) {
            resultList.clear();
            resultList.add(path);
            commitBtn.performClick();
        } else if (resultList.contains(path)) {
            resultList.remove(path);
        } else if (resultList.size() >= maxCount) {
            toastShow("最多只能选择" + maxCount + "张图片");
        } else {
            resultList.add(path);
        }
        // Runs after every branch, so the count label and the check marks follow resultList.
        updateCommit();
        adapter.notifyDataSetChanged();
    }

    private void updateCommit() {
        commitBtn.setText("完成(" + resultList.size() + "/" + maxCount + ")");
        // Disabled while nothing is picked; with 2 of 9 chosen the label reads 完成(2/9).
        commitBtn.setEnabled(resultList.size() > 0);
    }

    /**
     * 相机返回的照片存成文件，作为所选的一张返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled captures and results without extras; the capture
        // intent sets no output file, so the photo arrives as a bitmap in the data extra.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        // The millisecond timestamp in the name gives each capture its own file in the cache
        // directory.
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            toastShow("照片保存失败");
            return;
        }
        // Single mode replaces any earlier pick; multi mode appends the photo to the current
        // picks; either way the selection is then confirmed at once.
        if (mode == MODE_SINGLE) {
            resultList.clear();
        }
        resultList.add(file.getAbsolutePath());
        commitBtn.performClick();
    }

    /**
     * 图片格；cells 里的 null 是拍照格
     */
    private class ImageAdapter extends BasicAdapter<String> {
        ImageAdapter() {
            super(cells);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.bills_item_album_image;
        }

        @Override
        public Object createViewHolder(int position, View convertView) {
            // The cell view itself serves as the holder, so showData looks up its children on
            // every bind.
            return convertView;
        }

        @Override
        public void showData(int position, Object holder, String path) {
            View cell = (View) holder;
            ImageView image = (ImageView) cell.findViewById(R.id.iv_album_image);
            ImageView check = (ImageView) cell.findViewById(R.id.iv_album_check);
            // Every bind sets the visibility of each child, because a recycled view may come from
            // the other kind of cell.
            cell.findViewById(R.id.tv_album_camera).setVisibility(path == null ? View.VISIBLE : View.GONE);
            image.setVisibility(path == null ? View.GONE : View.VISIBLE);
            // Check marks appear only on image cells, and only in multi mode.
            check.setVisibility(path == null || mode == MODE_SINGLE ? View.GONE : View.VISIBLE);
            if (path != null) {
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop()
                        .placeholder(R.drawable.default_error).into(image);
                check.setImageResource(resultList.contains(path) ? R.drawable.bills_checked : R.drawable.bills_unchecked);
            }
        }
    }
}

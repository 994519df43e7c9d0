/*
 * One zoomable page of the picture viewer: it inflates a PhotoView into itself and loads a local
 * path or URL into it through Glide.
 */
package com.callator.cwzx.activity.piaoju;

import android.content.Context;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.callator.cwzx.R;
import com.callator.cwzx.chat.view.photoview.PhotoView;

import butterknife.ButterKnife;

/**
 * 一张可缩放的大图（看图页的一页）；图片可以是本地路径，也可以是网址
 */
public class ShowBigImageView extends FrameLayout {
    PhotoView bigImage;

    public ShowBigImageView(Context context) {
        super(context);
        inflate(context, R.layout.bills_view_big_image, this);
        ButterKnife.bind(this);
    }

    /** 点图片（PhotoView 的单击）时通知 l */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes on the PhotoView rather than on this frame, so taps on the image reach
        // l.
        bigImage.setOnClickListener(l);
    }

    public void setImagePath(String path) {
        // dontAnimate skips Glide's fade; default_error is shown both while loading and on
        // failure.
        Glide.with(getContext()).load(path).dontAnimate().placeholder(R.drawable.default_error)
                .error(R.drawable.default_error).into(bigImage);
    }
}

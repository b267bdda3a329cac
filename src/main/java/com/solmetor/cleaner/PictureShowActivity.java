/*
 * Full-screen viewer for one image file. The path comes from the "detailShowPath" extra and loads
 * into a zoomable PhotoView on a black status bar, and a tap anywhere on the image closes the
 * screen.
 */
package com.solmetor.cleaner;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.photo.PhotoView;

public class PictureShowActivity extends AppCompatActivity {
    private PhotoView photoView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai);
        StatusBarUtil.setColor(this,Color.BLACK);
        initPhotoView();
        // Must follow initPhotoView, because loading draws into photoView.
        loadPicture();
    }

    private void initPhotoView() {
        photoView = findViewById(R.id.ln);
        photoView.setZoomable(true);
        photoView.setOnViewTapListener(new PhotoAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                PictureShowActivity.this.finish();
            }
        });
    }

    private void loadPicture() {
        String path = getIntent().getStringExtra("detailShowPath");
        // A missing or empty path loads nothing and leaves the view blank.
        if (!TextUtils.isEmpty(path)) {
        ImageLoader.with(PictureShowActivity.this)
                .load("file://"+ path)
                .cacheStrategy(CacheStrategy.NONE)
                .fitCenter().into(photoView);
        }
    }
}

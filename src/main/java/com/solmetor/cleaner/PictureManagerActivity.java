/*
 * Lists picture directories in a grid. On every resume, PictureManagerPresenter.loadDirectories
 * runs and reports back through onPicturesLoaded, which builds a new adapter with this activity as
 * its item listener. A tapped directory's path and name are passed to PictureDirShowActivity. The
 * title bar's back image finishes the screen.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

import java.util.ArrayList;

public class PictureManagerActivity extends BaseActivity implements View.OnClickListener, PictureManagerView, ImageItemAdapter.OnItemClickListener {
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.jx)
    GridView pictureResultViewGv;
    private ImageItemAdapter pictureAdapter;

    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }

    protected PictureManagerPresenter newPresenter() {
        return new PictureManagerPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached through the title bar's back image, whose listener is set in initViews.
            case R.id.ba://w返回。
                finish();
                break;
        }
    }

    @Override
    public void onPicturesLoaded(ArrayList<FileItem> pictureDirs) {
        // A new adapter per load. Its click listener is set before it is handed to the grid.
        pictureAdapter = new ImageItemAdapter(this, R.layout.cq, pictureDirs);
        pictureAdapter.setOnItemClickListener(this);
        pictureResultViewGv.setAdapter(pictureAdapter);
    }

    @Override
    public void onItemClick(String dirPath, String dirName) {
        Intent intent = new Intent(this, PictureDirShowActivity.class);
        intent.putExtra("dirPath", dirPath);
        // PictureDirShowActivity.initViews uses this name as its title.
        intent.putExtra("dirName", dirName);
        startActivityWithAnim(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aj;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.dq), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        // The load runs on each resume rather than once, so returning from a directory rebuilds
        // the grid through onPicturesLoaded.
        super.onResume();
        ((PictureManagerPresenter)presenter).loadDirectories();
    }
}

/*
 * Grid screen for the images of one directory, driven by PictureDirPresenter through the
 * PictureDirView callbacks. initViews sets the title from the intent and starts loadImages.
 * onFilesLoaded then builds the selectable adapter. Each change in selection count enables or
 * resets the delete label. Confirming the delete dialog shows progress and sends the selected
 * paths to the presenter, whose onDeleteSuccess hides progress, drops those entries from the
 * adapter and resets the label. Tapping a cell opens PictureShowActivity for that image.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

import java.util.HashSet;
import java.util.List;

public class PictureDirShowActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PictureDirView {
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.o3)
    TextView tvDelete;
    @BindView(R.id.e8)
    GridView mGridView;
    /**
     * Stays null until onFilesLoaded runs, yet onItemClick and the delete confirmation both
     * dereference it.
     */
    private SelectableImageAdapter imageAdapter;
    @BindView(R.id.jv)
    ProgressWheel pbJunk;

    @Override
    protected BasePresenter createPresenter() {
       return newPresenter();
    }
    /**
     * Split out from createPresenter so a subclass can supply another PictureDirPresenter. This
     * activity is passed as the presenter's view.
     */
    protected PictureDirPresenter newPresenter() {
        return new PictureDirPresenter(PictureDirShowActivity.this);
    }

    @Override
    protected void initViews() {
        // The "dirName" extra is the one PictureManagerActivity.onItemClick puts into the intent.
        tilteBar.setmTitleDrawer(getIntent().getStringExtra("dirName"), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();
        // Delete stays disabled until onSelectionCountChanged reports a non-zero count.
        tvDelete.setClickable(false);
        // Listeners are attached before loading starts, because the load ends in onFilesLoaded.
        mGridView.setOnItemClickListener(this);
        ((PictureDirPresenter)presenter).loadImages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ba://w返回。
                finish();
                break;
        }
    }

    @Override
    public void onFilesLoaded(List<ImageEntry> files) {
        // Every load creates a fresh adapter, replacing any earlier one and its selection state.
        imageAdapter = new SelectableImageAdapter(this, R.layout.cn, files);
        mGridView.setAdapter(imageAdapter);
    }

    @Override
    public void onSelectionCountChanged(SelectionInfo selection) {
        if (selection.getCount() != 0) {
            tvDelete.setClickable(true);
            tvDelete.setTextColor(getResources().getColor(R.color.bt));
            // With three items selected, the label reads the base string followed by "( 3 )".
            tvDelete.setText(getResources().getString(R.string.cn) +"( "+selection.getCount()+" )");
        } else {
            resetDeleteButton();
        }
    }

    @Override
    public void onDeleteSuccess(HashSet<String> deletedPaths) {
        // Hides the progress wheel that the confirm listener in onViewClicked made visible.
        pbJunk.setVisibility(View.GONE);
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Deleted!")
                .setContentText("Your imaginary file has been deleted!")
                .setConfirmText("OK")
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .show();
        // Only the paths the presenter reports as deleted are removed from the grid.
        imageAdapter.removeSelected(deletedPaths);
        resetDeleteButton();
    }

    /**
     * Shared by the zero-count case and the post-delete case, so both show the same disabled
     * colour and plain label.
     */
    private void resetDeleteButton() {
        tvDelete.setClickable(false);
        tvDelete.setTextColor(getResources().getColor(R.color.dr));
        tvDelete.setText(getResources().getString(R.string.cn));
    }

    /**
     * Wired by the generated binding, which sets a click listener on the delete view that calls
     * this method.
     */
    @OnClick(R.id.o3)
    public void onViewClicked() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Won't be able to recover this file!")
                .setCancelText("No,cancel it!")
                .setConfirmText("Yes,delete it!")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Progress is shown before the delete request and is cleared only in
                        // onDeleteSuccess.
                        pbJunk.setVisibility(View.VISIBLE);
                        ((PictureDirPresenter)presenter).deleteSelected(imageAdapter.getSelectedPaths());
                    }
                })
                .show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PictureShowActivity.class);
        // Key read by PictureShowActivity.loadPicture. The position indexes the current adapter.
        intent.putExtra("detailShowPath", imageAdapter.getItem(position).getPath());
        startActivityWithAnim(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ak;
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter the Activity behind its view interface.
        return this;
    }
}

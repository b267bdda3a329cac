/*
 * Screen half of the video manager: createPresenter hands this activity to a
 * VideoManagerPresenter, and initViews asks it to load the files. The presenter answers through
 * showVideos, which builds the list and its adapter, and through updateDeleteButton whenever the
 * selection changes. The delete button opens a confirmation, and its confirm action passes the
 * adapter's selected paths to the presenter. onDeleteSuccess then hides the wheel, shows a success
 * dialog and removes those paths from the list.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Video manager: the video files on storage with their thumbnails, select-all in the list's
 * header, and deletion of the selected files after a confirmation.
 */
public class VideoManagerActivity extends BaseActivity implements View.OnClickListener, VideoManagerView {
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.h3)
    RecyclerView mRecycView;
    @BindView(R.id.cs)
    TextView mDelete;
    @BindView(R.id.jv)
    ProgressWheel pbJunk;
    /**
     * Created only in showVideos; the delete confirmation and onDeleteSuccess both use it, so they
     * rely on showVideos having run first.
     */
    private FileListAdapter adapter;
    /**
     * Both animations are loaded once, in initViews, and reused for every show and hide of the
     * delete button.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    @Override
    protected BasePresenter createPresenter() {
        return new VideoManagerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_manager;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.video_manager_title), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();
        // These must be loaded before any updateDeleteButton call, since that method starts them.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.a5);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.a6);
        ((VideoManagerPresenter) presenter).loadFiles();
    }

    @Override
    public void onClick(View view) {
        // Clicks with any id other than the one handled below fall through and do nothing.
        switch (view.getId()) {
            case R.id.ba:
                finish();
                break;
        }
    }

    @Override
    public void showVideos(ArrayList<FileEntry> videos) {
        // A new layout manager and adapter are made on each call, so a repeated showVideos
        // replaces the whole list and the adapter field.
        mRecycView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileListAdapter(this, videos);
        mRecycView.setAdapter(adapter);
        // The layout animation is set and scheduled after the adapter, so the new rows animate in
        // on the next layout pass.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.a1);
        mRecycView.setLayoutAnimation(controller);
        mRecycView.scheduleLayoutAnimation();
    }

    @Override
    public void updateDeleteButton(FileSelectionState state) {
        // Shown while anything is selected; the animations run only on a change.
        boolean selected = state.isAllSelected() || state.isSomeSelected();
        if (selected && mDelete.getVisibility() == View.GONE) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.startAnimation(showAnimation);
        } else if (!selected && mDelete.getVisibility() == View.VISIBLE) {
            mDelete.startAnimation(hideAnimation);
            mDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteSuccess(HashSet<String> deletedPaths) {
        // The wheel shown at confirm time is hidden first, and afterwards only the paths reported
        // as deleted are removed from the adapter, not whatever is selected now.
        pbJunk.setVisibility(View.GONE);
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Deleted!")
                .setContentText("Your imaginary file has been deleted!")
                .setConfirmText("OK")
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .show();
        adapter.removeSelected(deletedPaths);
    }

    @OnClick(R.id.cs)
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
                        // The selection is read when confirm is pressed, not when the dialog
                        // opened, and the wheel stays visible until onDeleteSuccess hides it.
                        pbJunk.setVisibility(View.VISIBLE);
                        ((VideoManagerPresenter) presenter).deleteFiles(adapter.getSelectedPaths());
                    }
                }).show();
    }

    /**
     * Returns the activity itself, as VideoManagerView requires.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}

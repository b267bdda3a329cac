/*
 * Lists music files, lets the user check items and deletes the checked ones after a confirmation
 * dialog. initViews sets up the title bar and the show and hide animations, then asks the
 * AudioManagerPresenter to load music. The presenter calls back into showMusic, updateDeleteButton
 * and onDeleteSuccess. Confirming the dialog shows the progress wheel and passes the adapter's
 * checked ids to the presenter. onDeleteSuccess hides the wheel and drops the deleted paths from
 * the adapter, and tapping a row asks the presenter to open that file.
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
import com.solmetor.cleaner.bean.Music;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

import java.util.ArrayList;
import java.util.HashSet;

public class AudioManagerActivity extends BaseActivity implements View.OnClickListener, AudioManagerView, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.h3)
    RecyclerView mRecycView;
    @BindView(R.id.cs)
    TextView mDelete;
    @BindView(R.id.jv)
    ProgressWheel pbJunk;
    private MusicListAdapter adapter;
    private Animation showAnimation;
    private Animation hideAnimation;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected AudioManagerPresenter newPresenter() {
        return new AudioManagerPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.dp), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();
        // Both animations are loaded once and reused on every visibility change of the delete
        // button.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.a5);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.a6);
        ((AudioManagerPresenter) presenter).loadMusic();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ba:
                finish();
                break;
        }
    }

    @Override
    public void showMusic(ArrayList<Music> musics) {
        mRecycView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only here, so onDeleteSuccess, the delete dialog and onItemClick
        // all rely on showMusic having run.
        adapter = new MusicListAdapter(this, musics);
        adapter.setOnItemClickListener(this);
        mRecycView.setAdapter(adapter);
        playLayoutAnimation();
    }


    @Override
    public void updateDeleteButton(CheckState checkModel) {
        // The button is shown only when it is GONE and at least one item is checked, and hidden
        // only when it is VISIBLE and none is checked. The visibility tests stop an animation from
        // replaying on every checkbox change: checking a second item while the button is already
        // visible does nothing.
        if ((checkModel.isAllChecked() && mDelete.getVisibility() == View.GONE)
                || (checkModel.isAnyChecked() && mDelete.getVisibility() == View.GONE)) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.startAnimation(showAnimation);
        } else if (!checkModel.isAllChecked() && !checkModel.isAnyChecked() && mDelete.getVisibility() == View.VISIBLE) {
            mDelete.startAnimation(hideAnimation);
            mDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteSuccess(HashSet<String> deletedPaths) {
        pbJunk.setVisibility(View.GONE);
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Deleted!")
                .setContentText("Your imaginary file has been deleted!")
                .setConfirmText("OK")
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .show();
        // The adapter receives the whole set of deleted paths after the success dialog is shown.
        adapter.removeItems(deletedPaths);
    }

    private void playLayoutAnimation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.a1);
        mRecycView.setLayoutAnimation(controller);
        mRecycView.scheduleLayoutAnimation();
    }

    @Override
    public Activity getActivity() {
        return this;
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
                        // The progress wheel stays visible until the presenter calls
                        // onDeleteSuccess.
                        pbJunk.setVisibility(View.VISIBLE);
                        ((AudioManagerPresenter) presenter).deleteFiles(adapter.getCheckedIds());

                    }
                }).show();
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter parent, RecyclerViewHolder viewHolder, int viewType, int position) {
        // Any exception from the lookup or the open, such as one for a position outside the
        // current data, is caught, and the click is then ignored.
        try{
            ((AudioManagerPresenter) presenter).openFile(adapter.getData().get(position).getPath());
        }catch (Exception e){
            return;
        }

    }
}

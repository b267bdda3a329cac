/*
 * Shows the large-file list and drives deletion through AdvancedCleaningPresenter. initViews
 * disables the delete button and asks the presenter to scan. The result arrives in
 * onLargeFilesLoaded, and selection changes come back as onSelectionChanged. A confirmed delete
 * ends in onDeleteSuccess, which trims the list and reports how many files went. The progress
 * wheel is hidden when a scan result arrives and shown while a delete runs.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

import java.util.HashSet;
import java.util.List;

/**
 * Lists the large files on storage (10 MB and up); the selected ones are deleted after the user
 * confirms.
 */
public class AdvancedCleaningActivity extends BaseActivity implements View.OnClickListener, AdvancedCleaningView {
    @BindView(R.id.advanced_title_bar)
    TitleBarView tilteBar;
    @BindView(R.id.advanced_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.advanced_empty)
    TextView tvEmpty;
    @BindView(R.id.advanced_progress)
    ProgressWheel pbLoading;
    @BindView(R.id.advanced_delete)
    TextView tvDelete;
    private FileListAdapter fileAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return new AdvancedCleaningPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_advanced;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.advanced_title), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Delete starts disabled, since nothing can be selected before the list arrives.
        onSelectionChanged(false);
        ((AdvancedCleaningPresenter) presenter).loadLargeFiles();
    }

    @Override
    public void onLargeFilesLoaded(List<FileEntry> files) {
        pbLoading.setVisibility(View.GONE);
        // The empty text shows only when the scan found no file of 10 MB or more.
        tvEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        // A fresh adapter is made for each result. fileAdapter stays null until the first result
        // arrives, which the delete guard relies on.
        fileAdapter = new FileListAdapter(this, files);
        mRecyclerView.setAdapter(fileAdapter);
    }

    @Override
    public void onSelectionChanged(boolean anySelected) {
        tvDelete.setClickable(anySelected);
        // The button's color follows the same flag, switching between the enabled and disabled
        // home colors.
        tvDelete.setTextColor(getResources().getColor(anySelected ? R.color.home_delete_enabled : R.color.home_delete_disabled));
    }

    @OnClick(R.id.advanced_delete)
    public void onDeleteClicked() {
        // Nothing happens before the list has loaded or while no path is selected.
        if (fileAdapter == null || fileAdapter.getSelectedPaths().isEmpty()) {
            return;
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.advanced_confirm_title))
                .setContentText(getString(R.string.advanced_confirm_text))
                .setCancelText(getString(R.string.advanced_confirm_no))
                .setConfirmText(getString(R.string.advanced_confirm_yes))
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The dialog closes and the wheel shows before the presenter gets the
                        // selected paths, which it copies for its own use.
                        sDialog.dismiss();
                        pbLoading.setVisibility(View.VISIBLE);
                        ((AdvancedCleaningPresenter) presenter).deleteFiles(fileAdapter.getSelectedPaths());
                    }
                })
                .show();
    }

    @Override
    public void onDeleteSuccess(HashSet<String> deleted) {
        pbLoading.setVisibility(View.GONE);
        // Entries are removed by the paths the presenter reports as deleted. The dialog's count is
        // deleted.size(), so it counts reported deletions, not the selection.
        fileAdapter.removeSelected(deleted);
        tvEmpty.setVisibility(fileAdapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.advanced_deleted))
                .setContentText(getString(R.string.advanced_deleted_text, deleted.size()))
                .showCancelButton(false)
                .show();
    }

    @Override
    public void onClick(View v) {
        // Only clicks with id R.id.ba finish the screen; all others are ignored.
        switch (v.getId()) {
            case R.id.ba:
                finish();
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

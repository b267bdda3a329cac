/*
 * Fragment showing memory and storage usage as two round indicators with text, and opening the
 * memory booster or junk-file screens on touch. onCreate subscribes to MemoryInfoEvent and
 * StorageInfoEvent for the whole fragment lifetime, while the bound views exist only between
 * onCreateView and onDestroyView. The handlers check the text view for null so events arriving
 * while unbound are skipped. onDestroy disposes both subscriptions.
 */
package com.solmetor.cleaner;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmetor.cleaner.layout_pro.RoundIndicatorView;

public class RoundViewFragment extends Fragment implements View.OnTouchListener {

    private Unbinder unbinder;
    /**
     * Set in setupViews from getActivity; the cast throws ClassCastException if the host is not a
     * MainActivity.
     */
    private MainActivity activity;
    private EventBus.Subscription memorySubscription;
    private EventBus.Subscription storageSubscription;

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memorySubscription = EventBus.getDefault().toObservable(MemoryInfoEvent.class).subscribe(new EventConsumer<MemoryInfoEvent>() {
            @Override
            public void accept(MemoryInfoEvent event) throws Exception {
                double usedSize = event.getUsed();
                double totalSize = event.getTotal();
                // The text joins the raw doubles, so used 3.5 and total 6.0 show as "3.5GB
                // /6.0GB".
                String text = usedSize + "GB /" + totalSize + "GB";
                // The percent truncates toward zero: 3.5 / 6.0 * 100 is 58.33, giving 58. A zero
                // total gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or
                // 0.
                int percent = (int) ((usedSize / totalSize) * 100);
                // Both views are bound and cleared together, so checking the text view also covers
                // the indicator.
                if (mMemorySize != null) {
                    mMemorySize.setText(text);
                    // When the memoryBoosterInterval preference is true the shown percent is
                    // lowered by 2, so 58 becomes 56.
                    if (Prefs.getInstance().getBoolean("memoryBoosterInterval", false)) {
                        mMemoryView.setCurrentNumAnim(percent - 2);
                    } else {
                        mMemoryView.setCurrentNumAnim(percent);
                    }
                }
            }
        });
        storageSubscription = EventBus.getDefault().toObservable(StorageInfoEvent.class).subscribe(new EventConsumer<StorageInfoEvent>() {
            @Override
            public void accept(StorageInfoEvent event) throws Exception {
                double usedSize = event.getUsed();
                double totalSize = event.getTotal();
                String text = usedSize + "GB /" + totalSize + "GB";
                int percent = (int) ((usedSize / totalSize) * 100);
                if (mStoreSize != null) {
                    mStoreSize.setText(text);
                    // Storage uses the computed percent with no preference adjustment.
                    mStoreView.setCurrentNumAnim(percent);
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.phone.clean.tools.research.R.layout.cv, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // On compact screens both indicators get a fixed height of 161dp, converted to pixels for
        // this device.
        if (DisplayHelper.isCompactScreen()) {
            ViewGroup.LayoutParams storeLayoutParams = mStoreView.getLayoutParams();
            storeLayoutParams.height = DisplayUtils.dp2px(getActivity(), 161);
            mStoreView.setLayoutParams(storeLayoutParams);

            ViewGroup.LayoutParams memLayoutParams = mMemoryView.getLayoutParams();
            memLayoutParams.height = DisplayUtils.dp2px(getActivity(), 161);
            mMemoryView.setLayoutParams(memLayoutParams);
        }
        // Both containers share this fragment as touch listener; onTouch tells them apart by view
        // id.
        llMemory.setOnTouchListener(this);
        llStorage.setOnTouchListener(this);

        activity = (MainActivity) getActivity();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (id) {
            case com.phone.clean.tools.research.R.id.gh:
                // ACTION_DOWN plays one animation and every other action, including moves and
                // cancel, plays the other; only ACTION_UP also opens the memory booster screen.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    llMemory.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), com.phone.clean.tools.research.R.anim.m));
                } else {
                    llMemory.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), com.phone.clean.tools.research.R.anim.n));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    activity.openMemoryBooster();
                }
                break;
            // Storage follows the same pattern, opening the junk-file screen on ACTION_UP.
            case com.phone.clean.tools.research.R.id.gv:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    llStorage.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), com.phone.clean.tools.research.R.anim.m));
                } else {
                    llStorage.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), com.phone.clean.tools.research.R.anim.n));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    activity.openJunkFiles();
                }
                break;
            default:
                break;
        }
        // Returning true consumes every touch so the view keeps receiving the gesture through
        // ACTION_UP.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released here; the subscriptions outlive the view and end in
        // onDestroy.
        unbinder.unbind();
    }

    /**
     * The bus is process-wide: the subscriptions end with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        memorySubscription.dispose();
        storageSubscription.dispose();
    }

    /**
     * These fields are assigned by RoundViewFragment_ViewBinding and are null between
     * onDestroyView and the next onCreateView.
     */
    @BindView(com.phone.clean.tools.research.R.id.hb)
    RoundIndicatorView mMemoryView;

    @BindView(com.phone.clean.tools.research.R.id.o9)
    TextView mMemorySize;

    @BindView(com.phone.clean.tools.research.R.id.mg)
    RoundIndicatorView mStoreView;

    @BindView(com.phone.clean.tools.research.R.id.op)
    TextView mStoreSize;

    @BindView(com.phone.clean.tools.research.R.id.gh)
    LinearLayout llMemory;

    @BindView(com.phone.clean.tools.research.R.id.gv)
    LinearLayout llStorage;
}

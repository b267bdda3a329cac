/*
 * Fragment whose container layout receives ad views published on the event bus. onCreateView
 * inflates and binds the layout, onActivityCreated subscribes to AdViewEvent, and each event's
 * view is appended to the container; onDestroyView unbinds the fields and disposes the
 * subscription.
 */
package com.solmetor.cleaner;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class RoundAdFragment extends Fragment {

    @BindView(com.phone.clean.tools.research.R.id.kg)
    RelativeLayout rlAdContain;
    /**
     * Set in onCreateView and used once in onDestroyView; the binding throws IllegalStateException
     * on a second unbind.
     */
    private Unbinder unbinder;
    private EventBus.Subscription adSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.phone.clean.tools.research.R.layout.c9, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subscription ends in onDestroyView. The null check drops a view that arrives while
        // the fields are unbound instead of throwing.
        adSubscription = EventBus.getDefault().toObservable(AdViewEvent.class).subscribe(new EventConsumer<AdViewEvent>() {
            @Override
            public void accept(AdViewEvent event) throws Exception {
                if (rlAdContain != null) {
                    // Views accumulate: each event appends one, and nothing here removes earlier
                    // ones.
                    rlAdContain.addView(event.getView());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // onActivityCreated subscribes again when the view is recreated.
        adSubscription.dispose();
    }
}

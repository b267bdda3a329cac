/*
 * Presenter for screens that need no logic: initialize does nothing.
 */
package com.solmetor.cleaner;

public class NoopPresenter extends BasePresenter<ActivityProvider> {

    public NoopPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {

    }
}

package com.solmetor.cleaner;

/**
 * view is set between setView and detachView and is null outside that window.
 */
public abstract class BasePresenter<V> {

    public V view;

    public void setView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    private LifecycleSource<LifecycleEvent> lifecycle;

    public BasePresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public LifecycleSource<LifecycleEvent> getLifecycle() {
        return lifecycle;
    }

    public void onDestroy() {
    }

    public abstract void initialize();

}

/*
 * Takes the lifecycle event an activity is at now, works out the event that should end work
 * started now, and hands both to LifecycleBinder.
 */
package com.solmetor.cleaner;

/**
 * Binds work to the part of an activity's lifecycle it started in.
 */
public class ActivityLifecycleBinder {

    /**
     * Work started after CREATE ends at DESTROY, after START at STOP, after RESUME at PAUSE,
     * after PAUSE at STOP and after STOP at DESTROY. Before CREATE it ends at DESTROY; after
     * DESTROY it is complete at once.
     */
    public static <T> LifecycleBinding<T> bindActivity(LifecycleSubject<LifecycleEvent> subject) {
        LifecycleEvent current = subject.getValue();
        // Handled before endOf, which would map DESTROY to DESTROY again, an event that has
        // already been reached. The binding is completed here instead.
        if (current == LifecycleEvent.DESTROY) {
            LifecycleBinding<T> binding = new LifecycleBinding<>();
            binding.complete();
            return binding;
        }
        return LifecycleBinder.bindUntilEvent(subject, endOf(current));
    }

    private static LifecycleEvent endOf(LifecycleEvent event) {
        // No event yet means the activity has not been created, so the work lasts until DESTROY.
        if (event == null) {
            return LifecycleEvent.DESTROY;
        }
        switch (event) {
            case START:
                return LifecycleEvent.STOP;
            case RESUME:
                return LifecycleEvent.PAUSE;
            case PAUSE:
                return LifecycleEvent.STOP;
            default:
                return LifecycleEvent.DESTROY;
        }
    }
}

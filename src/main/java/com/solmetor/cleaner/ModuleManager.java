/*
 * Process-wide registry reached through the static instance, which onCreate sets; before that,
 * getInstance and getContext return null. Modules are stored by name in a map and handlers in a
 * list, each guarded by its own lock, so registration and lookup may happen from any thread.
 * sendMessage copies the handler list under the lock and then hands each handler its own Message
 * copy. This lets handlers unregister while a message is being delivered.
 */
package com.solmetor.cleaner;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's Application. Holds the named modules, the message handlers that screens
 * register and the context of the screen in front.
 */
public class ModuleManager extends Application {

    private static ModuleManager instance;

    /**
     * A later addModule under the same name replaces the earlier module.
     */
    private final Map<String, Object> modules = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    /**
     * Held weakly, so a screen that is never cleared does not stay in memory.
     */
    private WeakReference<Context> currentContext;
    /**
     * Settings of the log upload; null until set, as no log server gives them here.
     */
    private LogConfig logConfig;

    public static ModuleManager getInstance() {
        return instance;
    }

    /**
     * The context set by the screen in front, or the application when none is set.
     */
    public static Context getContext() {
        ModuleManager manager = instance;
        if (manager == null) {
            return null;
        }
        // The screen may have been collected; the application itself is then returned.
        Context context = manager.currentContext == null ? null : manager.currentContext.get();
        return context != null ? context : manager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setContext(Context context) {
        // Passing null clears the stored screen, so getContext falls back to the application.
        currentContext = context == null ? null : new WeakReference<>(context);
    }

    protected void addModule(String name, Object module) {
        synchronized (modules) {
            modules.put(name, module);
        }
    }

    /**
     * The module registered under name, or null.
     */
    public Object getModule(String name) {
        synchronized (modules) {
            return modules.get(name);
        }
    }

    public void registerHandler(Handler handler) {
        synchronized (handlers) {
            // Null and already registered handlers are ignored, so each handler receives a message
            // at most once.
            if (handler != null && !handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public void unregisterHandler(Handler handler) {
        synchronized (handlers) {
            // Removing a handler that is not in the list does nothing.
            handlers.remove(handler);
        }
    }

    /**
     * Delivers a copy of message to every registered handler; a Message can be queued only once.
     */
    public void sendMessage(Message message) {
        List<Handler> targets;
        synchronized (handlers) {
            targets = new ArrayList<>(handlers);
        }
        for (Handler handler : targets) {
            // Message.obtain(message) copies what, args and obj into a fresh message. The passed
            // message itself is never queued, so the caller keeps ownership of it.
            handler.sendMessage(Message.obtain(message));
        }
    }

    public void sendEvent(int what) {
        // Only what is set; arg1, arg2 and obj stay at their defaults.
        Message message = Message.obtain();
        message.what = what;
        sendMessage(message);
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public void setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
    }
}

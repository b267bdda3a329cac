/*
 * Plain int constants grouped by sender in nested classes, suited to Message.what as set by
 * ModuleManager.sendEvent; the holder classes cannot be instantiated. Values must stay distinct,
 * since receivers tell messages apart only by this number.
 */
package com.solmetor.cleaner;

/**
 * Codes of the messages the modules exchange (apart from the screens' R.id codes).
 */
public final class MessageIds {

    private MessageIds() {
    }

    public static final class Engine {
        /** obj is an AppInfo (package added or removed) or a broadcast action string. */
        public static final int msg_ad_engine_outer_ad = 0x1001;
        public static final int msg_low_version_create_shortcut = 0x1002;
    }

    public static final class Type {
        public static final int msg_receive_reinstall_check_info = 0x2001;
    }
}

/*
 * Integer resource ids kept as constants in a nested class.
 */
package com.solmetor.cleaner;

public final class ResourceIds {

    public static final class IntegerRes {
        public static final int abc_config_activityDefaultDur = 0x7f0a0000;
        public static final int abc_config_activityShortDur = 0x7f0a0001;
        public static final int cancel_button_image_alpha = 0x7f0a0004;
        public static final int status_bar_notification_info_maxnum = 0x7f0a000a;
        /**
         * Blank finals set in the static block, so they are not compile-time constants and are
         * read at run time instead of being inlined into callers.
         */
        public static final int type_child;
        public static final int type_footer;
        public static final int type_header;

        static {
            type_child = 0x7f0a000b;
            type_footer = 0x7f0a000c;
            type_header = 0x7f0a000d;
        }
    }

}

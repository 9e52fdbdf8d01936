package com.example.andengine;

public final class R {

    public static final class drawable {
        public static final int ic_action_search = 2130837525;
        public static final int ic_launcher = 2130837526;
    }

    public static final class string {
        public static final int app_name = 2131099831;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165210;
        public static final int AppTheme = 2131165211;
    }
}

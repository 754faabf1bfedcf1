package com.elbetia.download;

public final class R {
    private R() {}

    public static final class color {
        public static int purple_200 = 2131034868;
        public static int purple_500 = 2131034869;
        public static int purple_700 = 2131034870;
        public static int teal_200 = 2131034883;
        public static int teal_700 = 2131034884;
        public static int black = 2131034145;
        public static int white = 2131034887;
        public static int dark_bg = 2131034158;
        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165322;
        public static int ic_launcher_foreground = 2131165323;
        private drawable() {}
    }

    public static final class id {
        public static int greetingText = 2131230924;
        public static int timeText = 2131231179;
        public static int factText = 2131230901;
        public static int refreshButton = 2131231078;
        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131689500;
        private string() {}
    }

    public static final class style {
        public static int Theme_OOPPDownload = 2131755633;
        private style() {}
    }
}

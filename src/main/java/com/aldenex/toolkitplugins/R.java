package com.aldenex.toolkitplugins;

public final class R {
    private R() {}

    public static final class xml {
        public static final int network_security_config = 0x7f100000;

        public static final int universal_toolkit_file_paths = 0x7f100001;

        private xml() {}
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 0x7f0e0005;
        public static final int AppTheme = 0x7f0e0006;
        public static final int FloatingActivityTheme = 0x7f0e00ba;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0d001b;
    }

    public static final class color {
        private color() {}

        public static final int ml_transparent = 0x7f04008d;
    }
}

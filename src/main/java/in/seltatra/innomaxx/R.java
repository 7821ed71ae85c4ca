package in.seltatra.innomaxx;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int md_theme_onPrimary = 0x7f06037b;
        public static final int md_theme_onSecondary = 0x7f06037c;
        public static final int md_theme_onSurface = 0x7f06037d;
        public static final int md_theme_primary = 0x7f06037e;
        public static final int md_theme_secondary = 0x7f06037f;
        public static final int md_theme_surface = 0x7f060380;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_close_24 = 0x7f080212;
        public static final int ic_launcher_background = 0x7f080244;
        public static final int ic_launcher_foreground = 0x7f080245;

        private drawable() {
        }
    }

    public static final class id {
        public static final int main = 0x7f0a0562;
        public static final int topAppBar = 0x7f0a09cc;
        public static final int webView = 0x7f0a0bae;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_insurance_partners = 0x7f0d00ac;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f130055;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_InnomaxxSDK = 0x7f140250;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160000;
        public static final int data_extraction_rules = 0x7f160001;
        public static final int file_paths = 0x7f160002;

        private xml() {
        }
    }
}

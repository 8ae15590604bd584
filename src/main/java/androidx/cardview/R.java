package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130968727;
        public static final int cardCornerRadius = 2130968728;
        public static final int cardElevation = 2130968729;
        public static final int cardMaxElevation = 2130968730;
        public static final int cardPreventCornerOverlap = 2130968731;
        public static final int cardUseCompatPadding = 2130968732;
        public static final int cardViewStyle = 2130968733;
        public static final int contentPadding = 2130968831;
        public static final int contentPaddingBottom = 2130968832;
        public static final int contentPaddingLeft = 2130968833;
        public static final int contentPaddingRight = 2130968834;
        public static final int contentPaddingTop = 2130968835;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099775;
        public static final int cardview_light_background = 2131099776;
        public static final int cardview_shadow_end_color = 2131099777;
        public static final int cardview_shadow_start_color = 2131099778;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165306;
        public static final int cardview_default_elevation = 2131165307;
        public static final int cardview_default_radius = 2131165308;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131886103;
        public static final int CardView = 2131886293;
        public static final int CardView_Dark = 2131886294;
        public static final int CardView_Light = 2131886295;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
        public static final int[] CardView = {16843071, 16843072, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835};

        private styleable() {
        }
    }
}

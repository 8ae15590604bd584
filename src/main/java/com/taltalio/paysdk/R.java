package com.taltalio.paysdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {
    }

    public static final class array {
        public static final int indicatorColorArr = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static final int indicatorColor = 2130969052;
        public static final int indicatorName = 2130969053;
        public static final int maxHeight = 2130969220;
        public static final int maxWidth = 2130969224;
        public static final int minHeight = 2130969234;
        public static final int minWidth = 2130969236;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099736;
        public static final int colorAccent = 2131099790;
        public static final int colorPrimary = 2131099814;
        public static final int colorPrimaryDark = 2131099815;
        public static final int color_387dfb = 2131099834;
        public static final int color_97d94d = 2131099861;
        public static final int color_fca73d = 2131099920;
        public static final int gray = 2131100059;
        public static final int onepay_submit_btn_text_color = 2131100176;
        public static final int onepay_submit_btn_text_color_red = 2131100177;
        public static final int onepay_text_color_enable = 2131100178;
        public static final int onepay_text_color_unable = 2131100179;
        public static final int onepay_theme = 2131100180;
        public static final int onepay_theme_red = 2131100181;
        public static final int onepay_transparent = 2131100182;
        public static final int onepay_white = 2131100183;
        public static final int transparent = 2131100290;
        public static final int white = 2131100325;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165268;
        public static final int activity_vertical_margin = 2131165269;
        public static final int big_text_size = 2131165281;
        public static final int normal_text_size = 2131165783;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231491;
        public static final int ic_launcher_foreground = 2131231492;
        public static final int onepay_ic_color_dialog_bg = 2131232359;
        public static final int onepay_icon_back = 2131232360;
        public static final int onepay_icon_bank_card = 2131232361;
        public static final int onepay_icon_check = 2131232362;
        public static final int onepay_icon_code = 2131232363;
        public static final int onepay_icon_phone = 2131232364;
        public static final int onepay_icon_success = 2131232365;
        public static final int onepay_sdk_ylz = 2131232366;
        public static final int onepay_shape_bg_white_radius_8 = 2131232367;
        public static final int onepay_shape_btn_enable = 2131232368;
        public static final int onepay_shape_btn_enable_red = 2131232369;
        public static final int onepay_shape_btn_unenable = 2131232370;
        public static final int onepay_shape_btn_unenable_red = 2131232371;
        public static final int onepay_submit_btn_bg = 2131232372;
        public static final int onepay_submit_btn_bg_red = 2131232373;
        public static final int onepay_toast_bg_blue = 2131232374;
        public static final int onepay_toast_bg_red = 2131232375;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_sms = 2131296685;
        public static final int btn_submit = 2131296687;
        public static final int et_card = 2131297038;
        public static final int et_code = 2131297039;
        public static final int et_mobile = 2131297058;
        public static final int iv_back = 2131297454;
        public static final int ll_channel = 2131297696;
        public static final int tv_amount = 2131298853;
        public static final int tv_count = 2131298945;
        public static final int tv_method = 2131299171;
        public static final int tv_name = 2131299185;
        public static final int tv_time = 2131299362;
        public static final int tv_title = 2131299367;

        private id() {
        }
    }

    public static final class layout {
        public static final int onepay_activity_cashier = 2131493679;
        public static final int onepay_activity_icbc_success = 2131493680;
        public static final int onepay_activity_icbc_wallet = 2131493681;
        public static final int onepay_activity_success = 2131493682;
        public static final int onepay_dialog_wait = 2131493683;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623947;
        public static final int ic_launcher_round = 2131623948;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131820571;
        public static final int app_name = 2131820576;
        public static final int cancel = 2131820651;
        public static final int loading = 2131820950;

        private string() {
        }
    }

    public static final class style {
        public static final int AVLoadingIndicatorView = 2131886083;
        public static final int AppBaseTheme = 2131886091;
        public static final int AppTheme = 2131886093;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AVLoadingIndicatorView_indicatorColor = 0;
        public static final int AVLoadingIndicatorView_indicatorName = 1;
        public static final int AVLoadingIndicatorView_maxHeight = 2;
        public static final int AVLoadingIndicatorView_maxWidth = 3;
        public static final int AVLoadingIndicatorView_minHeight = 4;
        public static final int AVLoadingIndicatorView_minWidth = 5;
        public static final int[] AVLoadingIndicatorView = {
                2130969052, 2130969053, 2130969220, 2130969224,
                2130969234, 2130969236
        };

        private styleable() {
        }
    }
}

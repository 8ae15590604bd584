package com.lanrifen.ecpaysdk;

public final class R {

    public static final class array {
        public static final int indicatorColorArr = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static final int heightRate = 2130969015;
        public static final int indicatorColor = 2130969052;
        public static final int indicatorName = 2130969053;
        public static final int maxHeight = 2130969220;
        public static final int maxWidth = 2130969224;
        public static final int minHeight = 2130969234;
        public static final int minWidth = 2130969236;
        public static final int state = 2130969526;
        public static final int widthHeightRate = 2130969733;
        public static final int widthRate = 2130969734;
        public static final int widthWithDenvice = 2130969735;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099790;
        public static final int colorPrimary = 2131099814;
        public static final int colorPrimaryDark = 2131099815;
        public static final int color_000000_40 = 2131099816;
        public static final int color_087DFF = 2131099817;
        public static final int color_1B65B9 = 2131099822;
        public static final int color_2B313D = 2131099828;
        public static final int color_303133 = 2131099830;
        public static final int color_303133_5 = 2131099831;
        public static final int color_333333 = 2131099832;
        public static final int color_387dfb = 2131099834;
        public static final int color_3B71E8 = 2131099835;
        public static final int color_3B71E8_5 = 2131099836;
        public static final int color_3CA0F6 = 2131099837;
        public static final int color_3F86FF = 2131099838;
        public static final int color_4593E3 = 2131099840;
        public static final int color_606266 = 2131099848;
        public static final int color_606266_5 = 2131099849;
        public static final int color_67C23A = 2131099851;
        public static final int color_82CBFF = 2131099856;
        public static final int color_909399 = 2131099859;
        public static final int color_909399_5 = 2131099860;
        public static final int color_97d94d = 2131099861;
        public static final int color_99FFFFFF = 2131099863;
        public static final int color_C0C4CC = 2131099870;
        public static final int color_CECECE = 2131099871;
        public static final int color_D9E5FF = 2131099873;
        public static final int color_E5EDFF = 2131099874;
        public static final int color_EAF2FB = 2131099875;
        public static final int color_EDEDED = 2131099876;
        public static final int color_EFF4FB = 2131099877;
        public static final int color_F56C6C = 2131099878;
        public static final int color_F5F7FA = 2131099879;
        public static final int color_FFFFFF_40 = 2131099885;
        public static final int color_FFFFFF_80 = 2131099886;
        public static final int color_b3000000 = 2131099891;
        public static final int color_divider = 2131099907;
        public static final int color_f56c6c = 2131099915;
        public static final int color_f5f6f6 = 2131099917;
        public static final int color_f6 = 2131099918;
        public static final int color_fca73d = 2131099920;
        public static final int color_ffcecece = 2131099922;
        public static final int lanrifen_divider_f5f5f5 = 2131100024;
        public static final int lanrifen_text_color_303133 = 2131100025;
        public static final int lanrifen_text_color_606266 = 2131100026;
        public static final int lanrifen_text_color_909399 = 2131100027;
        public static final int lanrifen_text_color_title_bar = 2131100028;
        public static final int lanrifen_theme = 2131100029;
        public static final int lanrifen_transparent = 2131100030;
        public static final int lanrifen_white = 2131100031;
        public static final int line_color = 2131100113;
        public static final int m_actionbar_blue = 2131100116;
        public static final int m_line_bg = 2131100117;
        public static final int m_text_color_1 = 2131100118;
        public static final int onepay_submit_btn_text_color = 2131100176;
        public static final int onepay_submit_btn_text_color_red = 2131100177;
        public static final int onepay_text_color_enable = 2131100178;
        public static final int onepay_text_color_unable = 2131100179;
        public static final int onepay_theme_red = 2131100181;
        public static final int text_color_1 = 2131100249;
        public static final int text_color_2 = 2131100250;
        public static final int transparent = 2131100290;
        public static final int white = 2131100325;
        public static final int xlistview_text_color = 2131100338;

        private color() {
        }
    }

    public static final class dimen {
        public static final int common_font_10sp = 2131165310;
        public static final int common_font_11sp = 2131165311;
        public static final int common_font_12sp = 2131165312;
        public static final int common_font_13sp = 2131165313;
        public static final int common_font_14sp = 2131165314;
        public static final int common_font_15sp = 2131165315;
        public static final int common_font_16sp = 2131165316;
        public static final int common_font_17sp = 2131165317;
        public static final int common_font_18sp = 2131165318;
        public static final int common_font_20sp = 2131165319;
        public static final int common_font_22sp = 2131165320;
        public static final int common_font_24sp = 2131165321;
        public static final int common_font_25sp = 2131165322;
        public static final int common_font_30sp = 2131165323;
        public static final int common_font_32sp = 2131165324;
        public static final int common_font_33sp = 2131165325;
        public static final int common_font_35sp = 2131165326;
        public static final int common_padding_100dip = 2131165327;
        public static final int common_padding_108dip = 2131165328;
        public static final int common_padding_10dip = 2131165329;
        public static final int common_padding_110dip = 2131165330;
        public static final int common_padding_11dip = 2131165331;
        public static final int common_padding_120dip = 2131165332;
        public static final int common_padding_12dip = 2131165333;
        public static final int common_padding_13dip = 2131165334;
        public static final int common_padding_140dip = 2131165335;
        public static final int common_padding_145dip = 2131165336;
        public static final int common_padding_14dip = 2131165337;
        public static final int common_padding_150dip = 2131165338;
        public static final int common_padding_15dip = 2131165339;
        public static final int common_padding_165dip = 2131165340;
        public static final int common_padding_16dip = 2131165341;
        public static final int common_padding_175dip = 2131165342;
        public static final int common_padding_17dip = 2131165343;
        public static final int common_padding_180dip = 2131165344;
        public static final int common_padding_18dip = 2131165345;
        public static final int common_padding_190dip = 2131165346;
        public static final int common_padding_19dip = 2131165347;
        public static final int common_padding_1dip = 2131165348;
        public static final int common_padding_1px = 2131165349;
        public static final int common_padding_200dip = 2131165350;
        public static final int common_padding_20dip = 2131165351;
        public static final int common_padding_21dip = 2131165352;
        public static final int common_padding_220dip = 2131165353;
        public static final int common_padding_22dip = 2131165354;
        public static final int common_padding_23dip = 2131165355;
        public static final int common_padding_24dip = 2131165356;
        public static final int common_padding_250dip = 2131165357;
        public static final int common_padding_25dip = 2131165358;
        public static final int common_padding_260dip = 2131165359;
        public static final int common_padding_26dip = 2131165360;
        public static final int common_padding_270dip = 2131165361;
        public static final int common_padding_27dip = 2131165362;
        public static final int common_padding_28dip = 2131165363;
        public static final int common_padding_2dip = 2131165364;
        public static final int common_padding_300dip = 2131165365;
        public static final int common_padding_30dip = 2131165366;
        public static final int common_padding_32dip = 2131165367;
        public static final int common_padding_35dip = 2131165368;
        public static final int common_padding_36dip = 2131165369;
        public static final int common_padding_37dip = 2131165370;
        public static final int common_padding_38dip = 2131165371;
        public static final int common_padding_3dip = 2131165372;
        public static final int common_padding_40dip = 2131165373;
        public static final int common_padding_42dip = 2131165374;
        public static final int common_padding_44dip = 2131165375;
        public static final int common_padding_45dip = 2131165376;
        public static final int common_padding_48dip = 2131165377;
        public static final int common_padding_4dip = 2131165378;
        public static final int common_padding_50dip = 2131165379;
        public static final int common_padding_54dip = 2131165380;
        public static final int common_padding_55dip = 2131165381;
        public static final int common_padding_57dip = 2131165382;
        public static final int common_padding_5dip = 2131165383;
        public static final int common_padding_60dip = 2131165384;
        public static final int common_padding_62dip = 2131165385;
        public static final int common_padding_64dip = 2131165386;
        public static final int common_padding_65dip = 2131165387;
        public static final int common_padding_6dip = 2131165388;
        public static final int common_padding_70dip = 2131165389;
        public static final int common_padding_73dip = 2131165390;
        public static final int common_padding_75dip = 2131165391;
        public static final int common_padding_78dip = 2131165392;
        public static final int common_padding_7dip = 2131165393;
        public static final int common_padding_80dip = 2131165394;
        public static final int common_padding_85dip = 2131165395;
        public static final int common_padding_8dip = 2131165396;
        public static final int common_padding_90dip = 2131165397;
        public static final int common_padding_93dip = 2131165398;
        public static final int common_padding_9dip = 2131165399;
        public static final int common_thumbnail_height = 2131165400;
        public static final int common_thumbnail_parent_width = 2131165401;
        public static final int common_thumbnail_width = 2131165402;
        public static final int hsa_base_actionbar_height = 2131165632;
        public static final int hsa_base_actionbar_img_padding = 2131165633;
        public static final int hsa_base_btn_radius = 2131165634;
        public static final int hsa_base_hsanavibar_btn_txt_s = 2131165635;
        public static final int hsa_base_hsanavibar_countdown_time_txt_s = 2131165636;
        public static final int hsa_base_hsanavibar_extend_btn_p_h = 2131165637;
        public static final int hsa_base_hsanavibar_extend_drawable_p = 2131165638;
        public static final int hsa_base_hsanavibar_extend_reconfirm_countdown_p_h = 2131165639;
        public static final int hsa_base_hsanavibar_extend_reconfirm_countdown_p_v = 2131165640;
        public static final int hsa_base_hsanavibar_extend_reconfirm_extend_btn_p_h = 2131165641;
        public static final int hsa_base_hsanavibar_extend_reconfirm_extend_drawable_p = 2131165642;
        public static final int hsa_base_hsanavibar_extend_reconfirm_tip_p_h = 2131165643;
        public static final int hsa_base_hsanavibar_home_btn_p = 2131165644;
        public static final int hsa_base_hsanavibar_home_reconfirm_cancel_drawable_p = 2131165645;
        public static final int hsa_base_hsanavibar_home_reconfirm_cancel_p_h = 2131165646;
        public static final int hsa_base_hsanavibar_home_reconfirm_home_btn_p = 2131165647;
        public static final int hsa_base_hsanavibar_home_reconfirm_home_drawable_p = 2131165648;
        public static final int hsa_base_hsanavibar_path_m_small = 2131165649;
        public static final int hsa_base_hsanavibar_path_p_h = 2131165650;
        public static final int hsa_base_hsanavibar_path_p_v = 2131165651;
        public static final int hsa_base_hsanavibar_path_txt_s = 2131165652;
        public static final int hsa_base_hsanavibar_reconfirm_tip_txt_s = 2131165653;
        public static final int hsa_base_hsanavibar_title_p_h = 2131165654;
        public static final int hsa_base_hsanavibar_title_txt_s = 2131165655;
        public static final int hsa_base_keyboard_height = 2131165656;
        public static final int hsa_base_keyboard_key_height = 2131165657;
        public static final int hsa_base_keyboard_key_radius = 2131165658;
        public static final int hsa_base_load_more_footer_height = 2131165659;
        public static final int hsa_base_load_more_footer_item_height = 2131165660;
        public static final int hsa_base_load_more_height = 2131165661;
        public static final int hsa_base_load_more_padding = 2131165662;
        public static final int hsa_base_spinner_dialog_padding = 2131165663;
        public static final int hsa_cm_dialog_margin = 2131165664;
        public static final int hsa_cm_dialog_padding = 2131165665;
        public static final int hsa_cm_dialog_width = 2131165666;
        public static final int hsa_cm_font_text_size_1 = 2131165667;
        public static final int hsa_cm_font_text_size_2 = 2131165668;
        public static final int hsa_cm_font_text_size_3 = 2131165669;
        public static final int hsa_cm_font_text_size_4 = 2131165670;
        public static final int hsa_cm_font_text_size_5 = 2131165671;
        public static final int hsa_cm_hsanavibar_h = 2131165672;
        public static final int hsa_cm_keyboard_padding = 2131165673;
        public static final int hsa_cm_keyboard_padding_l = 2131165674;
        public static final int hsa_cm_padding_large = 2131165675;
        public static final int hsa_cm_padding_medium = 2131165676;
        public static final int hsa_cm_padding_small = 2131165677;
        public static final int m_util_text_12_sp = 2131165688;
        public static final int m_util_text_14_sp = 2131165689;
        public static final int m_util_text_16_sp = 2131165690;
        public static final int m_utils_dialog_common_view_radius = 2131165691;
        public static final int m_utils_font_size_caption_1 = 2131165692;
        public static final int m_utils_font_size_sub_caption = 2131165693;
        public static final int m_utils_padding_10dip = 2131165694;
        public static final int m_utils_padding_12dip = 2131165695;
        public static final int m_utils_padding_16dip = 2131165696;
        public static final int m_utils_padding_16dp = 2131165697;
        public static final int m_utils_padding_24dp = 2131165698;
        public static final int m_utils_padding_5dip = 2131165699;
        public static final int m_utils_padding_8dip = 2131165700;
        public static final int m_utils_padding_medium = 2131165701;
        public static final int padding_medium = 2131165800;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int lanrifen_add_bank_card = 2131231224;
        public static final int lanrifen_bg_city = 2131231225;
        public static final int lanrifen_btn_bg_red = 2131231226;
        public static final int lanrifen_btn_bg_red_enable = 2131231227;
        public static final int lanrifen_btn_bg_red_unable = 2131231228;
        public static final int lanrifen_cashier_bg = 2131231229;
        public static final int lanrifen_ic_pulltorefresh_arrow = 2131231230;
        public static final int lanrifen_nhsa_fix_pay = 2131231231;
        public static final int lanrifen_pay_channel_check = 2131231232;
        public static final int lanrifen_pay_channel_uncheck = 2131231233;
        public static final int lanrifen_pay_logo_to_ali = 2131231234;
        public static final int lanrifen_pay_logo_to_union = 2131231235;
        public static final int lanrifen_pay_logo_to_wx = 2131231236;
        public static final int lanrifen_progress_load_logo = 2131231237;
        public static final int lanrifen_progress_logo = 2131231238;
        public static final int lanrifen_shape_bg_white_radius_12 = 2131231239;
        public static final int lanrifen_shape_bg_white_radius_8 = 2131231240;
        public static final int error_empty_bill = 2131231257;
        public static final int ic_launcher_background = 2131231491;
        public static final int ic_launcher_foreground = 2131231492;
        public static final int inquiry_arrow_gray_cancel = 2131231674;
        public static final int inquiry_icon_search = 2131231747;
        public static final int m_base_circle_black_dot_10 = 2131231946;
        public static final int m_base_dialog_close_btn = 2131231947;
        public static final int m_base_ic_right_arrow = 2131231948;
        public static final int m_base_loading = 2131231949;
        public static final int m_base_logo_bank_abc = 2131231950;
        public static final int m_base_logo_bank_boc = 2131231951;
        public static final int m_base_logo_bank_bohaib = 2131231952;
        public static final int m_base_logo_bank_ccb = 2131231953;
        public static final int m_base_logo_bank_ceb = 2131231954;
        public static final int m_base_logo_bank_cib = 2131231955;
        public static final int m_base_logo_bank_citic = 2131231956;
        public static final int m_base_logo_bank_cmb = 2131231957;
        public static final int m_base_logo_bank_cmbc = 2131231958;
        public static final int m_base_logo_bank_comm = 2131231959;
        public static final int m_base_logo_bank_czbank = 2131231960;
        public static final int m_base_logo_bank_default = 2131231961;
        public static final int m_base_logo_bank_egbank = 2131231962;
        public static final int m_base_logo_bank_gdb = 2131231963;
        public static final int m_base_logo_bank_hxbank = 2131231964;
        public static final int m_base_logo_bank_icbc = 2131231965;
        public static final int m_base_logo_bank_njcb = 2131231966;
        public static final int m_base_logo_bank_psbc = 2131231967;
        public static final int m_base_logo_bank_spdb = 2131231968;
        public static final int m_base_logo_circle = 2131231969;
        public static final int m_base_shape_white_round_corner_12_bg = 2131231970;
        public static final int m_base_wait_loading = 2131231971;
        public static final int m_base_wait_loading_center = 2131231972;
        public static final int m_pay_bank_add = 2131231973;
        public static final int m_pay_bank_add_code = 2131231974;
        public static final int m_pay_bank_add_date = 2131231975;
        public static final int m_pay_bank_bg_blue = 2131231976;
        public static final int m_pay_bank_bg_green = 2131231977;
        public static final int m_pay_bank_bg_red = 2131231978;
        public static final int m_pay_bank_icon_more = 2131231979;
        public static final int m_pay_btn_bg_blue = 2131231980;
        public static final int m_pay_btn_bg_blue_enable = 2131231981;
        public static final int m_pay_btn_bg_blue_unable = 2131231982;
        public static final int m_pay_btn_bg_red = 2131231983;
        public static final int m_pay_btn_bg_red_enable = 2131231984;
        public static final int m_pay_btn_bg_red_unable = 2131231985;
        public static final int m_pay_cashier_chs_tip = 2131231986;
        public static final int m_pay_cashier_hosp_logo = 2131231987;
        public static final int m_pay_icon_bank_index = 2131231988;
        public static final int m_pay_icon_delete_pwd = 2131231989;
        public static final int m_pay_icon_settle_loading = 2131231990;
        public static final int m_pay_icon_settle_success = 2131231991;
        public static final int m_pay_settle_bg = 2131231992;
        public static final int m_pay_shape_bgblue_radius_14_bottom = 2131231993;
        public static final int m_pay_shape_bgblue_radius_8 = 2131231994;
        public static final int m_pay_shape_blue_radio_22 = 2131231995;
        public static final int m_pay_shape_divider_line_stoken = 2131231996;
        public static final int m_pay_shape_gray_stroken_gray_radius_5 = 2131231997;
        public static final int m_pay_shape_gray_stroken_gray_radius_8 = 2131231998;
        public static final int m_pay_shape_red_radio_22 = 2131231999;
        public static final int m_pay_shape_white_radio_12 = 2131232000;
        public static final int m_pay_shape_white_radio_14 = 2131232001;
        public static final int m_pay_shape_white_radio_20_top = 2131232002;
        public static final int m_pay_shape_white_radio_8 = 2131232003;
        public static final int m_pay_shape_white_storken_red_5 = 2131232004;
        public static final int m_pay_shape_white_stroken_gray_radius_5 = 2131232005;
        public static final int onepay_ic_color_dialog_bg = 2131232359;
        public static final int onepay_icon_back = 2131232360;
        public static final int onepay_icon_bank_card = 2131232361;
        public static final int onepay_icon_check = 2131232362;
        public static final int onepay_icon_code = 2131232363;
        public static final int onepay_icon_phone = 2131232364;
        public static final int onepay_icon_success = 2131232365;
        public static final int onepay_sdk_ylz = 2131232366;
        public static final int onepay_shape_btn_enable = 2131232368;
        public static final int onepay_shape_btn_enable_red = 2131232369;
        public static final int onepay_shape_btn_unenable = 2131232370;
        public static final int onepay_shape_btn_unenable_red = 2131232371;
        public static final int onepay_submit_btn_bg = 2131232372;
        public static final int onepay_submit_btn_bg_red = 2131232373;
        public static final int onepay_toast_bg_blue = 2131232374;
        public static final int onepay_toast_bg_red = 2131232375;
        public static final int state_message_wrong = 2131232617;
        public static final int state_no_data = 2131232618;
        public static final int state_no_find_data = 2131232619;
        public static final int state_no_find_page = 2131232620;
        public static final int state_no_login = 2131232621;
        public static final int state_no_message = 2131232622;
        public static final int state_no_network = 2131232623;
        public static final int state_on_find_data = 2131232624;
        public static final int state_system_busy = 2131232625;
        public static final int state_time_out = 2131232626;
        public static final int title_bar_back = 2131232686;

        private drawable() {
        }
    }

    public static final class id {
        public static final int STATE_EXPECT = 2131296273;
        public static final int STATE_LOADING = 2131296274;
        public static final int STATE_MESSAGE_WRONG = 2131296275;
        public static final int STATE_NORMAL = 2131296276;
        public static final int STATE_NO_DATA = 2131296277;
        public static final int STATE_NO_FIND_PAGE = 2131296278;
        public static final int STATE_NO_MESSAGE = 2131296279;
        public static final int STATE_SYSTEM_BUSY = 2131296280;
        public static final int STATE_TIME_OUT = 2131296281;
        public static final int account_amount = 2131296328;
        public static final int bank_add = 2131296519;
        public static final int bank_content = 2131296520;
        public static final int bank_logo = 2131296521;
        public static final int bank_manager = 2131296522;
        public static final int bank_name = 2131296523;
        public static final int bank_num = 2131296524;
        public static final int bind_agent = 2131296576;
        public static final int btn_submit = 2131296687;
        public static final int cb_bind_protect = 2131296765;
        public static final int fl_title_right = 2131297159;
        public static final int func_amount = 2131297174;
        public static final int hi_amount = 2131297216;
        public static final int ivHeaderArrow = 2131297430;
        public static final int iv_cancle = 2131297465;
        public static final int iv_title_close = 2131297605;
        public static final int iv_title_left = 2131297606;
        public static final int iv_title_right = 2131297607;
        public static final int key_0 = 2131297622;
        public static final int key_1 = 2131297623;
        public static final int key_2 = 2131297624;
        public static final int key_3 = 2131297625;
        public static final int key_4 = 2131297626;
        public static final int key_5 = 2131297627;
        public static final int key_6 = 2131297628;
        public static final int key_7 = 2131297629;
        public static final int key_8 = 2131297630;
        public static final int key_9 = 2131297631;
        public static final int key_clear = 2131297632;
        public static final int key_delete = 2131297633;
        public static final int llFooter = 2131297680;
        public static final int llHeaderText = 2131297681;
        public static final int ll_dise = 2131297708;
        public static final int ll_fei = 2131297717;
        public static final int loading_indicator_view = 2131297792;
        public static final int m_pay_bank_list_recycle = 2131297831;
        public static final int m_pay_code_btn = 2131297832;
        public static final int m_pay_settle_list_recycle = 2131297833;
        public static final int m_voucher_bank_list_recycle = 2131297834;
        public static final int m_voucher_hospital = 2131297835;
        public static final int m_voucher_mis_settle = 2131297836;
        public static final int m_voucher_mis_settle_layout = 2131297837;
        public static final int m_voucher_scroll = 2131297838;
        public static final int m_voucher_settle_detail_layout = 2131297839;
        public static final int m_voucher_settle_list_recycle = 2131297840;
        public static final int m_voucher_settle_pay_title = 2131297841;
        public static final int m_voucher_settle_submit = 2131297842;
        public static final int m_voucher_success_icon = 2131297843;
        public static final int m_voucher_success_title = 2131297844;
        public static final int page_state = 2131298054;
        public static final int page_state_view_btn = 2131298055;
        public static final int page_state_view_image = 2131298056;
        public static final int page_state_view_message = 2131298057;
        public static final int pbFooterProgressbar = 2131298078;
        public static final int pbHeaderProgressbar = 2131298079;
        public static final int pwd_1 = 2131298150;
        public static final int pwd_2 = 2131298151;
        public static final int pwd_3 = 2131298152;
        public static final int pwd_4 = 2131298153;
        public static final int pwd_5 = 2131298154;
        public static final int pwd_6 = 2131298155;
        public static final int rlFooterContent = 2131298295;
        public static final int rlHeaderContent = 2131298296;
        public static final int rl_common_title_bar = 2131298310;
        public static final int rl_title_content = 2131298385;
        public static final int rl_title_middle = 2131298386;
        public static final int splite = 2131298592;
        public static final int submit = 2131298627;
        public static final int submit_btn = 2131298629;
        public static final int submit_btn_layout = 2131298630;
        public static final int title_line = 2131298753;
        public static final int topbar_right_btn = 2131298771;
        public static final int tvFooterHint = 2131298819;
        public static final int tvHeaderHint = 2131298820;
        public static final int tvHeaderTime = 2131298821;
        public static final int tvNoMoreDataHint = 2131298828;
        public static final int tv_amount = 2131298853;
        public static final int tv_card_ed = 2131298902;
        public static final int tv_cardno = 2131298904;
        public static final int tv_cardtype = 2131298905;
        public static final int tv_code = 2131298923;
        public static final int tv_date = 2131298954;
        public static final int tv_depart = 2131298957;
        public static final int tv_dept = 2131298966;
        public static final int tv_doctor = 2131298993;
        public static final int tv_hosp = 2131299085;
        public static final int tv_idno = 2131299098;
        public static final int tv_message = 2131299169;
        public static final int tv_mzno = 2131299184;
        public static final int tv_name = 2131299185;
        public static final int tv_pay_amount_1 = 2131299212;
        public static final int tv_pay_amount_2 = 2131299213;
        public static final int tv_phone = 2131299223;
        public static final int tv_self = 2131299292;
        public static final int tv_self_fee = 2131299294;
        public static final int tv_submit = 2131299335;
        public static final int tv_time = 2131299362;
        public static final int tv_tip = 2131299365;
        public static final int tv_title_right = 2131299368;
        public static final int tv_total = 2131299371;
        public static final int tv_total_amount = 2131299372;
        public static final int tv_total_fee = 2131299373;
        public static final int tv_type = 2131299381;
        public static final int tv_user = 2131299385;
        public static final int tv_yb_account_amount = 2131299400;
        public static final int tv_yb_account_pay = 2131299401;
        public static final int tv_yb_func_amount = 2131299404;
        public static final int tv_yb_func_fee = 2131299405;
        public static final int tv_yn_amount = 2131299408;
        public static final int web_view = 2131299536;
        public static final int xlistview_footer_content = 2131299563;
        public static final int xlistview_footer_hint_ready = 2131299564;
        public static final int xlistview_footer_hint_textview = 2131299565;
        public static final int xlistview_footer_load = 2131299566;
        public static final int xlistview_footer_loading = 2131299567;
        public static final int xlistview_header_arrow = 2131299568;
        public static final int xlistview_header_content = 2131299569;
        public static final int xlistview_header_hint_textview = 2131299570;
        public static final int xlistview_header_progressbar = 2131299571;
        public static final int xlistview_header_text = 2131299572;
        public static final int xlistview_header_time = 2131299573;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_yh_web_view = 2131493080;
        public static final int lanrifen_common_title_bar = 2131493185;
        public static final int lanrifen_dialog_wait = 2131493186;
        public static final int lanrifen_xlistview_foot = 2131493187;
        public static final int lanrifen_xlistview_footer = 2131493188;
        public static final int lanrifen_xlistview_footer_new = 2131493189;
        public static final int lanrifen_xlistview_header = 2131493190;
        public static final int lanrifen_xlistview_header_new = 2131493191;
        public static final int lanrifen_xlistview_loader_header = 2131493192;
        public static final int m_pay_activity_bank_add = 2131493461;
        public static final int m_pay_activity_bank_add_next = 2131493462;
        public static final int m_pay_activity_bank_add_validate = 2131493463;
        public static final int m_pay_activity_bank_detail = 2131493464;
        public static final int m_pay_activity_bank_list = 2131493465;
        public static final int m_pay_activity_bank_list_footer = 2131493466;
        public static final int m_pay_activity_bank_list_header = 2131493467;
        public static final int m_pay_activity_cashier = 2131493468;
        public static final int m_pay_activity_record_list = 2131493469;
        public static final int m_pay_activity_settle_detail = 2131493470;
        public static final int m_pay_activity_settle_list = 2131493471;
        public static final int m_pay_activity_settle_success = 2131493472;
        public static final int m_pay_dialog_bank_add = 2131493473;
        public static final int m_pay_dialog_bank_list = 2131493474;
        public static final int m_pay_dialog_check_pwd = 2131493475;
        public static final int m_pay_item_record_list = 2131493476;
        public static final int m_pay_item_settle_bank_list = 2131493477;
        public static final int m_pay_item_settle_bank_list_dialog = 2131493478;
        public static final int m_pay_item_settle_list = 2131493479;
        public static final int m_pay_item_settle_record_list = 2131493480;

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
        public static final int lanrifen_xlistview_footer_hint_no = 2131820743;
        public static final int lanrifen_xlistview_footer_hint_normal = 2131820744;
        public static final int lanrifen_xlistview_footer_hint_ready = 2131820745;
        public static final int lanrifen_xlistview_footer_loading = 2131820746;
        public static final int lanrifen_xlistview_header_hint_loading = 2131820747;
        public static final int lanrifen_xlistview_header_hint_normal = 2131820748;
        public static final int lanrifen_xlistview_header_hint_ready = 2131820749;
        public static final int lanrifen_xlistview_header_last_time = 2131820750;

        private string() {
        }
    }

    public static final class style {
        public static final int AVLoadingIndicatorView = 2131886083;
        public static final int myProgressBarStyleLarge = 2131886690;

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
        public static final int PageStateView_state = 0;
        public static final int RateView_heightRate = 0;
        public static final int RateView_widthHeightRate = 1;
        public static final int RateView_widthRate = 2;
        public static final int RateView_widthWithDenvice = 3;
        public static final int[] AVLoadingIndicatorView = {R.attr.indicatorColor, R.attr.indicatorName, R.attr.maxHeight, R.attr.maxWidth, R.attr.minHeight, R.attr.minWidth};
        public static final int[] PageStateView = {R.attr.state};
        public static final int[] RateView = {R.attr.heightRate, R.attr.widthHeightRate, R.attr.widthRate, R.attr.widthWithDenvice};

        private styleable() {
        }
    }

    private R() {
    }
}

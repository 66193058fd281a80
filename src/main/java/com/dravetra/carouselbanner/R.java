package com.dravetra.carouselbanner;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int autoPlaying = 2130968636;
        public static final int cardBackgroundColor = 2130968673;
        public static final int cardCornerRadius = 2130968674;
        public static final int cardElevation = 2130968676;
        public static final int cardMaxElevation = 2130968678;
        public static final int cardPreventCornerOverlap = 2130968679;
        public static final int cardUseCompatPadding = 2130968682;
        public static final int contentPadding = 2130968719;
        public static final int contentPaddingBottom = 2130968720;
        public static final int contentPaddingLeft = 2130968721;
        public static final int contentPaddingRight = 2130968722;
        public static final int contentPaddingTop = 2130968723;
        public static final int fastScrollEnabled = 2130968777;
        public static final int fastScrollHorizontalThumbDrawable = 2130968778;
        public static final int fastScrollHorizontalTrackDrawable = 2130968779;
        public static final int fastScrollVerticalThumbDrawable = 2130968780;
        public static final int fastScrollVerticalTrackDrawable = 2130968781;
        public static final int font = 2130968783;
        public static final int fontProviderAuthority = 2130968785;
        public static final int fontProviderCerts = 2130968786;
        public static final int fontProviderFetchStrategy = 2130968787;
        public static final int fontProviderFetchTimeout = 2130968788;
        public static final int fontProviderPackage = 2130968789;
        public static final int fontProviderQuery = 2130968790;
        public static final int fontStyle = 2130968791;
        public static final int fontWeight = 2130968792;
        public static final int indicatorGravity = 2130968823;
        public static final int indicatorMarginBottom = 2130968824;
        public static final int indicatorMarginLeft = 2130968825;
        public static final int indicatorMarginRight = 2130968826;
        public static final int indicatorSelectedSrc = 2130968827;
        public static final int indicatorSpace = 2130968828;
        public static final int indicatorUnselectedSrc = 2130968829;
        public static final int interval = 2130968844;
        public static final int layoutManager = 2130968855;
        public static final int orientation = 2130968952;
        public static final int reverseLayout = 2130969012;
        public static final int showIndicator = 2130969049;
        public static final int spanCount = 2130969062;
        public static final int speedPerPixelMillisecond = 2130969063;
        public static final int stackFromEnd = 2130969117;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100021;
        public static final int notification_icon_bg_color = 2131100022;
        public static final int ripple_material_light = 2131100070;
        public static final int secondary_text_default_material_light = 2131100087;
        public static final int selectIndicationColor;
        public static final int unSelectIndicationColor;

        static {
            selectIndicationColor = 2131100090;
            unSelectIndicationColor = 2131100146;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165262;
        public static final int cardview_default_elevation = 2131165263;
        public static final int cardview_default_radius = 2131165264;
        public static final int compat_button_inset_horizontal_material = 2131165265;
        public static final int compat_button_inset_vertical_material = 2131165266;
        public static final int compat_button_padding_horizontal_material = 2131165267;
        public static final int compat_button_padding_vertical_material = 2131165268;
        public static final int compat_control_corner_material = 2131165269;
        public static final int fastscroll_default_thickness = 2131165479;
        public static final int fastscroll_margin = 2131165480;
        public static final int fastscroll_minimum_range = 2131165481;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165495;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165496;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165497;
        public static final int notification_action_icon_size = 2131165505;
        public static final int notification_action_text_size = 2131165506;
        public static final int notification_big_circle_margin = 2131165507;
        public static final int notification_content_margin_start = 2131165508;
        public static final int notification_large_icon_height = 2131165509;
        public static final int notification_large_icon_width = 2131165510;
        public static final int notification_main_column_padding_top = 2131165511;
        public static final int notification_media_narrow_margin = 2131165512;
        public static final int notification_right_icon_size = 2131165513;
        public static final int notification_right_side_padding_top = 2131165514;
        public static final int notification_small_icon_background_padding = 2131165515;
        public static final int notification_small_icon_size_as_large = 2131165516;
        public static final int notification_subtext_size = 2131165517;
        public static final int notification_top_pad = 2131165518;
        public static final int notification_top_pad_large_text = 2131165519;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232144;
        public static final int notification_bg = 2131232145;
        public static final int notification_bg_low = 2131232146;
        public static final int notification_bg_low_normal = 2131232147;
        public static final int notification_bg_low_pressed = 2131232148;
        public static final int notification_bg_normal = 2131232149;
        public static final int notification_bg_normal_pressed = 2131232150;
        public static final int notification_icon_background = 2131232151;
        public static final int notification_template_icon_bg = 2131232152;
        public static final int notification_template_icon_low_bg = 2131232153;
        public static final int notification_tile_bg = 2131232154;
        public static final int notify_panel_notification_icon_bg = 2131232155;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296322;
        public static final int action_divider = 2131296324;
        public static final int action_image = 2131296327;
        public static final int action_text = 2131296333;
        public static final int actions = 2131296334;
        public static final int async = 2131296470;
        public static final int blocking = 2131296554;
        public static final int center = 2131296747;
        public static final int chronometer = 2131296791;
        public static final int forever = 2131297349;
        public static final int horizontal = 2131297820;
        public static final int icon = 2131297832;
        public static final int icon_group = 2131297833;
        public static final int info = 2131297875;
        public static final int italic = 2131297910;
        public static final int item_touch_helper_previous_elevation = 2131298147;
        public static final int left = 2131298280;
        public static final int line1 = 2131298455;
        public static final int line3 = 2131298456;
        public static final int normal = 2131299010;
        public static final int notification_background = 2131299016;
        public static final int notification_main_column = 2131299020;
        public static final int notification_main_column_container = 2131299021;
        public static final int right = 2131299556;
        public static final int right_icon = 2131299563;
        public static final int right_side = 2131299566;
        public static final int text = 2131300067;
        public static final int text2 = 2131300069;
        public static final int time = 2131300144;
        public static final int title = 2131300157;
        public static final int vertical = 2131300391;
        public static final int image;

        static {
            image = 2131297839;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361803;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131428370;
        public static final int notification_action_tombstone = 2131428371;
        public static final int notification_template_custom_big = 2131428378;
        public static final int notification_template_icon_group = 2131428379;
        public static final int notification_template_part_chronometer = 2131428383;
        public static final int notification_template_part_time = 2131428384;
        public static final int item_image;

        static {
            item_image = 2131428153;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131624041;
        public static final int status_bar_notification_info_overflow = 2131626243;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131689490;
        public static final int CardView = 2131689649;
        public static final int CardView_Dark = 2131689650;
        public static final int CardView_Light = 2131689651;
        public static final int TextAppearance_Compat_Notification = 2131689765;
        public static final int TextAppearance_Compat_Notification_Info = 2131689766;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689768;
        public static final int TextAppearance_Compat_Notification_Time = 2131689771;
        public static final int TextAppearance_Compat_Notification_Title = 2131689773;
        public static final int Widget_Compat_NotificationActionContainer = 2131689897;
        public static final int Widget_Compat_NotificationActionText = 2131689898;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CarouselBannerBase_autoPlaying;
        public static final int CarouselBannerBase_indicatorGravity;
        public static final int CarouselBannerBase_indicatorMarginBottom;
        public static final int CarouselBannerBase_indicatorMarginLeft;
        public static final int CarouselBannerBase_indicatorMarginRight;
        public static final int CarouselBannerBase_indicatorSelectedSrc;
        public static final int CarouselBannerBase_indicatorSpace;
        public static final int CarouselBannerBase_indicatorUnselectedSrc;
        public static final int CarouselBannerBase_interval;
        public static final int CarouselBannerBase_orientation;
        public static final int CarouselBannerBase_showIndicator;
        public static final int CarouselBannerBase_speedPerPixelMillisecond;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] CarouselBannerBase = {R.attr.autoPlaying, R.attr.indicatorGravity, R.attr.indicatorMarginBottom, R.attr.indicatorMarginLeft, R.attr.indicatorMarginRight, R.attr.indicatorSelectedSrc, R.attr.indicatorSpace, R.attr.indicatorUnselectedSrc, R.attr.interval, R.attr.orientation, R.attr.showIndicator, R.attr.speedPerPixelMillisecond};
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int[] RecyclerView = {16842948, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

        static {
            CarouselBannerBase_autoPlaying = 0;
            CarouselBannerBase_indicatorGravity = 1;
            CarouselBannerBase_indicatorMarginBottom = 2;
            CarouselBannerBase_indicatorMarginLeft = 3;
            CarouselBannerBase_indicatorMarginRight = 4;
            CarouselBannerBase_indicatorSelectedSrc = 5;
            CarouselBannerBase_indicatorSpace = 6;
            CarouselBannerBase_indicatorUnselectedSrc = 7;
            CarouselBannerBase_interval = 8;
            CarouselBannerBase_orientation = 9;
            CarouselBannerBase_showIndicator = 10;
            CarouselBannerBase_speedPerPixelMillisecond = 11;
        }

        private styleable() {
        }
    }
}

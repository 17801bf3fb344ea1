package com.meldelin.plugin_core;

public final class R {


    public static final class dimen {
        /**
         * 页面边距
         */
        public static final int activity_horizontal_margin = 0x7f060000;
        /**
         * 页面上下边距
         */
        public static final int activity_vertical_margin = 0x7f060001;
        /**
         * large 屏幕默认最小高度
         */
        public static final int mohist_utility_large_pad_min_height = 0x7f060002;
        /**
         * large屏幕默认最小宽度
         */
        public static final int mohist_utility_large_pad_min_width = 0x7f060003;
    }


    public static final class string {
        /**
         * app name
         */
        public static final int app_name = 0x7f080000;

        public static final int just_now = 0x7f080002;

        public static final int minutes_ago = 0x7f080003;

        public static final int hours_ago = 0x7f080001;
    }


    public static final class color {
        public static final int background_light_dark = 0x7f070000;
        /**
         * 黑色
         */
        public static final int black = 0x7f070001;
        public static final int colorAccent = 0x7f070002;
        public static final int colorControlActivated = 0x7f070003;
        public static final int colorPrimaryDark = 0x7f070005;
        public static final int colorSplashBackground = 0x7f070006;
        /**
         * 工具栏字体颜色
         */
        public static final int colorToolbarText = 0x7f070007;
        /**
         * 颜色透明
         */
        public static final int colorTransparent = 0x7f070008;
        /**
         * 默认分割线颜色
         */
        public static final int defaultDivisionLine = 0x7f070009;
        /**
         * 默认提示语颜色
         */
        public static final int defaultHintText = 0x7f07000a;
        /**
         * 默认链接颜色
         */
        public static final int defaultLinkText = 0x7f07000b;
        /**
         * 应用默认主要的颜色
         */
        public static final int defaultMainText = 0x7f07000c;
        /**
         * switch按钮选中颜色
         */
        public static final int switch_blue = 0x7f07000d;
        public static final int w1 = 0x7f07000e;
        public static final int w2 = 0x7f07000f;
        public static final int w3 = 0x7f070010;
        public static final int w4 = 0x7f070011;
        public static final int w5 = 0x7f070012;
        /**
         * 白色
         */
        public static final int white = 0x7f070013;
    }


    public static final class drawable {
        /**
         * 圆角填充背景，20dp
         */
        public static final int shape_corner_20 = 0x7f020000;
        /**
         * 按钮选择器
         */
        public static final int zw_selector_color_btn = 0x7f020004;
        /**
         * 白色按钮选择器
         */
        public static final int zw_selector_white_btn = 0x7f020005;
        /**
         * 关闭按钮
         */
        public static final int zw_sobot_close = 0x7f020006;

    }


    public static final class layout {
        public static final int activity_simulate = 0x7f040001;
        /**
         * 隐私提示弹窗
         */
        public static final int zw_dialog_layout_privacy_tips1 = 0x7f040004;
        /**
         * 申请设备权限弹窗
         */
        public static final int zw_dialog_layout_request_device_info = 0x7f040005;
        /**
         * 申请外部空间权限弹窗
         */
        public static final int zw_dialog_layout_request_storage = 0x7f040006;
    }


    public static final class id {

        public static final int top = 0x7f0a0005;


        public static final int none = 0x7f0a0013;

        public static final int end = 0x7f0a0001;
        public static final int left = 0x7f0a0002;
        public static final int right = 0x7f0a0003;

        public static final int tv_agree = 0x7f0a0029;
        public static final int bottom = 0x7f0a0000;
        public static final int start = 0x7f0a0004;


        public static final int tv_tips1 = 0x7f0a0025;
        public static final int tv_user_agreement = 0x7f0a0026;
        public static final int tv_user_privacy = 0x7f0a0027;

        public static final int tv_disagree = 0x7f0a0028;

        public static final int text = 0x7f0a001c;
        public static final int text_tip = 0x7f0a0015;
    }

    public static final class xml {
        public static final int file_paths = 0x7f050000;
    }


    public static final class style {


        public static final int AppBaseTheme = 0x7f090000;

        public static final int AppTheme = 0x7f090001;

        public static final int dialogFullScreen = 0x7f090002;
    }
}

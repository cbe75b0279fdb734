package android.arch.paging.runtime;

public final class R {
    private R() {
    }

    public final static class attr {
        private attr() {
        }

        public static final int fastScrollEnabled = 2130968789;
        public static final int fastScrollHorizontalThumbDrawable = 2130968790;
        public static final int fastScrollHorizontalTrackDrawable = 2130968791;
        public static final int fastScrollVerticalThumbDrawable = 2130968792;
        public static final int fastScrollVerticalTrackDrawable = 2130968793;
        public static final int font = 2130968795;
        public static final int fontProviderAuthority = 2130968797;
        public static final int fontProviderCerts = 2130968798;
        public static final int fontProviderFetchStrategy = 2130968799;
        public static final int fontProviderFetchTimeout = 2130968800;
        public static final int fontProviderPackage = 2130968801;
        public static final int fontProviderQuery = 2130968802;
        public static final int fontStyle = 2130968803;
        public static final int fontWeight = 2130968804;
        public static final int layoutManager = 2130968842;
        public static final int reverseLayout = 2130968972;
        public static final int spanCount = 2130969000;
        public static final int stackFromEnd = 2130969006;
    }

    public final static class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public final static class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099922;
        public static final int notification_icon_bg_color = 2131099923;
        public static final int ripple_material_light = 2131099944;
        public static final int secondary_text_default_material_light = 2131099946;
    }

    public final static class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165289;
        public static final int compat_button_inset_vertical_material = 2131165290;
        public static final int compat_button_padding_horizontal_material = 2131165291;
        public static final int compat_button_padding_vertical_material = 2131165292;
        public static final int compat_control_corner_material = 2131165293;
        public static final int fastscroll_default_thickness = 2131165345;
        public static final int fastscroll_margin = 2131165346;
        public static final int fastscroll_minimum_range = 2131165347;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165355;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165356;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165357;
        public static final int notification_action_icon_size = 2131165364;
        public static final int notification_action_text_size = 2131165365;
        public static final int notification_big_circle_margin = 2131165366;
        public static final int notification_content_margin_start = 2131165367;
        public static final int notification_large_icon_height = 2131165368;
        public static final int notification_large_icon_width = 2131165369;
        public static final int notification_main_column_padding_top = 2131165370;
        public static final int notification_media_narrow_margin = 2131165371;
        public static final int notification_right_icon_size = 2131165372;
        public static final int notification_right_side_padding_top = 2131165373;
        public static final int notification_small_icon_background_padding = 2131165374;
        public static final int notification_small_icon_size_as_large = 2131165375;
        public static final int notification_subtext_size = 2131165376;
        public static final int notification_top_pad = 2131165377;
        public static final int notification_top_pad_large_text = 2131165378;
    }

    public final static class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231226;
        public static final int notification_bg = 2131231227;
        public static final int notification_bg_low = 2131231228;
        public static final int notification_bg_low_normal = 2131231229;
        public static final int notification_bg_low_pressed = 2131231230;
        public static final int notification_bg_normal = 2131231231;
        public static final int notification_bg_normal_pressed = 2131231232;
        public static final int notification_icon_background = 2131231233;
        public static final int notification_template_icon_bg = 2131231234;
        public static final int notification_template_icon_low_bg = 2131231235;
        public static final int notification_tile_bg = 2131231236;
        public static final int notify_panel_notification_icon_bg = 2131231237;
    }

    public final static class id {
        private id() {
        }

        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_text = 2131296281;
        public static final int actions = 2131296282;
        public static final int async = 2131296299;
        public static final int blocking = 2131296309;
        public static final int chronometer = 2131296344;
        public static final int forever = 2131296403;
        public static final int icon = 2131296417;
        public static final int icon_group = 2131296418;
        public static final int info = 2131296426;
        public static final int italic = 2131296435;
        public static final int item_touch_helper_previous_elevation = 2131296436;
        public static final int line1 = 2131296441;
        public static final int line3 = 2131296442;
        public static final int normal = 2131296491;
        public static final int notification_background = 2131296492;
        public static final int notification_main_column = 2131296493;
        public static final int notification_main_column_container = 2131296494;
        public static final int right_icon = 2131296523;
        public static final int right_side = 2131296524;
        public static final int text = 2131296584;
        public static final int text2 = 2131296586;
        public static final int time = 2131296596;
        public static final int title = 2131296597;
    }

    public final static class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361806;
    }

    public final static class layout {
        private layout() {
        }

        public static final int notification_action = 2131492924;
        public static final int notification_action_tombstone = 2131492925;
        public static final int notification_template_custom_big = 2131492932;
        public static final int notification_template_icon_group = 2131492933;
        public static final int notification_template_part_chronometer = 2131492937;
        public static final int notification_template_part_time = 2131492938;
    }

    public final static class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131755208;
    }

    public final static class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131820815;
        public static final int TextAppearance_Compat_Notification_Info = 2131820816;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820818;
        public static final int TextAppearance_Compat_Notification_Time = 2131820821;
        public static final int TextAppearance_Compat_Notification_Title = 2131820823;
        public static final int Widget_Compat_NotificationActionContainer = 2131820957;
        public static final int Widget_Compat_NotificationActionText = 2131820958;
    }

    public final static class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {
                2130968797, 2130968798, 2130968799, 2130968800,
                2130968801, 2130968802};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
                2130968795, 2130968803, 2130968804};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] RecyclerView = {
                16842948, 16842993, 2130968789, 2130968790,
                2130968791, 2130968792, 2130968793, 2130968842,
                2130968972, 2130969000, 2130969006};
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
    }
}

package com.huawei.android.hms.push;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int upsdk_black = 0x7f060186;
        public static final int upsdk_blue_text_007dff = 0x7f060187;
        public static final int upsdk_category_button_select_pressed = 0x7f060188;
        public static final int upsdk_white = 0x7f060189;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_dialog_content_size = 0x7f0701f0;
        public static final int upsdk_dialog_subtitle_size = 0x7f0701f1;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 0x7f080324;
        public static final int upsdk_cancel_normal = 0x7f080325;
        public static final int upsdk_cancel_pressed = 0x7f080326;
        public static final int upsdk_third_download_bg = 0x7f080327;
        public static final int upsdk_update_all_button = 0x7f080328;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 0x7f0a0043;
        public static final int appsize_textview = 0x7f0a008b;
        public static final int big_pic = 0x7f0a00b8;
        public static final int cancel_imageview = 0x7f0a00db;
        public static final int content_layout = 0x7f0a011c;
        public static final int content_textview = 0x7f0a011d;
        public static final int divider = 0x7f0a0174;
        public static final int download_info_progress = 0x7f0a0180;
        public static final int hms_message_text = 0x7f0a01e4;
        public static final int hms_progress_bar = 0x7f0a01e5;
        public static final int hms_progress_text = 0x7f0a01e6;
        public static final int icon = 0x7f0a01ef;
        public static final int line1 = 0x7f0a024c;
        public static final int line3 = 0x7f0a024d;
        public static final int linear_buttons = 0x7f0a0250;
        public static final int linear_icons = 0x7f0a0251;
        public static final int name = 0x7f0a02a0;
        public static final int name_layout = 0x7f0a02a3;
        public static final int name_textview = 0x7f0a02a4;
        public static final int right_btn = 0x7f0a045f;
        public static final int size = 0x7f0a04dd;
        public static final int size_layout = 0x7f0a04de;
        public static final int small_btn = 0x7f0a04e9;
        public static final int smallicon = 0x7f0a04ea;
        public static final int status_bar_latest_event_content = 0x7f0a0512;
        public static final int text = 0x7f0a0537;
        public static final int third_app_dl_progress_text = 0x7f0a054f;
        public static final int third_app_dl_progressbar = 0x7f0a0550;
        public static final int third_app_warn_text = 0x7f0a0551;
        public static final int title = 0x7f0a055b;
        public static final int version = 0x7f0a05d4;
        public static final int version_layout = 0x7f0a05d5;
        public static final int version_textview = 0x7f0a05d6;

        private id() {
        }
    }

    public static final class layout {
        public static final int hms_download_progress = 0x7f0d00f2;
        public static final int hwpush_buttons_layout = 0x7f0d00f6;
        public static final int hwpush_icons_layout = 0x7f0d00f7;
        public static final int hwpush_layout2 = 0x7f0d00f8;
        public static final int hwpush_layout4 = 0x7f0d00f9;
        public static final int hwpush_layout7 = 0x7f0d00fa;
        public static final int hwpush_layout8 = 0x7f0d00fb;
        public static final int upsdk_app_dl_progress_dialog = 0x7f0d022b;
        public static final int upsdk_ota_update_view = 0x7f0d022c;

        private layout() {
        }
    }

    public static final class string {
        public static final int connect_server_fail_prompt_toast = 0x7f110066;
        public static final int getting_message_fail_prompt_toast = 0x7f110075;
        public static final int hms_abort = 0x7f11007a;
        public static final int hms_abort_message = 0x7f11007b;
        public static final int hms_bindfaildlg_message = 0x7f11007c;
        public static final int hms_bindfaildlg_title = 0x7f11007d;
        public static final int hms_cancel = 0x7f11007e;
        public static final int hms_check_failure = 0x7f11007f;
        public static final int hms_check_no_update = 0x7f110080;
        public static final int hms_checking = 0x7f110081;
        public static final int hms_confirm = 0x7f110082;
        public static final int hms_download_failure = 0x7f110083;
        public static final int hms_download_no_space = 0x7f110084;
        public static final int hms_download_retry = 0x7f110085;
        public static final int hms_downloading = 0x7f110086;
        public static final int hms_downloading_loading = 0x7f110087;
        public static final int hms_downloading_new = 0x7f110088;
        public static final int hms_gamebox_name = 0x7f110089;
        public static final int hms_install = 0x7f11008a;
        public static final int hms_install_message = 0x7f11008b;
        public static final int hms_push_channel = 0x7f11008c;
        public static final int hms_retry = 0x7f11008d;
        public static final int hms_update = 0x7f11008e;
        public static final int hms_update_message = 0x7f11008f;
        public static final int hms_update_message_new = 0x7f110090;
        public static final int hms_update_title = 0x7f110091;
        public static final int no_available_network_prompt_toast = 0x7f1100c5;
        public static final int third_app_dl_cancel_download_prompt_ex = 0x7f1102b3;
        public static final int third_app_dl_install_failed = 0x7f1102b4;
        public static final int third_app_dl_sure_cancel_download = 0x7f1102b5;
        public static final int upsdk_app_dl_installing = 0x7f1102b7;
        public static final int upsdk_app_download_info_new = 0x7f1102b8;
        public static final int upsdk_app_size = 0x7f1102b9;
        public static final int upsdk_app_version = 0x7f1102ba;
        public static final int upsdk_cancel = 0x7f1102bb;
        public static final int upsdk_checking_update_prompt = 0x7f1102bc;
        public static final int upsdk_choice_update = 0x7f1102bd;
        public static final int upsdk_detail = 0x7f1102be;
        public static final int upsdk_install = 0x7f1102bf;
        public static final int upsdk_ota_app_name = 0x7f1102c0;
        public static final int upsdk_ota_cancel = 0x7f1102c1;
        public static final int upsdk_ota_force_cancel_new = 0x7f1102c2;
        public static final int upsdk_ota_notify_updatebtn = 0x7f1102c3;
        public static final int upsdk_ota_title = 0x7f1102c4;
        public static final int upsdk_update_check_no_new_version = 0x7f1102c5;
        public static final int upsdk_updating = 0x7f1102c6;

        private string() {
        }
    }

    public static final class style {
        public static final int upsdkDlDialog = 0x7f12030d;

        private style() {
        }
    }
}

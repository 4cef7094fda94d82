package com.example.bethedonor;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static int black = 0x7f020002;
        public static int purple_200 = 0x7f020007;
        public static int purple_500 = 0x7f020008;
        public static int purple_700 = 0x7f020009;
        public static int teal_200 = 0x7f02000a;
        public static int teal_700 = 0x7f02000b;
        public static int white = 0x7f02000e;
    }

    public static final class drawable {

        private drawable() {}

        public static int baseline_person_outline_24 = 0x7f040013;
        public static int ic_acceptor = 0x7f040071;
        public static int ic_blood_donation = 0x7f040072;
        public static int ic_blood_drop = 0x7f040073;
        public static int ic_launcher_background = 0x7f04007b;
        public static int ic_launcher_foreground = 0x7f04007c;
        public static int ic_location = 0x7f04007d;
        public static int ic_otp = 0x7f04007e;
        public static int ic_profile = 0x7f04007f;
        public static int ic_ring_phone = 0x7f040080;
        public static int ic_step_1_donate = 0x7f040081;
        public static int ic_time_past = 0x7f040082;
        public static int icon = 0x7f040083;
        public static int indian_falg = 0x7f040089;
    }

    public static final class mipmap {

        private mipmap() {}

        public static int ic_launcher = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;
    }

    public static final class string {

        private string() {}

        public static int _verification = 0x7f090000;
        public static int agree_to_receive_code = 0x7f090002;
        public static int app_name = 0x7f09000c;
        public static int app_name_for_logo = 0x7f09000d;
        public static int apply = 0x7f09000e;
        public static int back = 0x7f090015;
        public static int button_login = 0x7f09002a;
        public static int button_next = 0x7f09002b;
        public static int button_register = 0x7f09002c;
        public static int change_email_address = 0x7f09003c;
        public static int creating_indicator = 0x7f090049;
        public static int delete_account_indicator = 0x7f090051;
        public static int delete_request_indicator = 0x7f090052;
        public static int don_t_have_account = 0x7f090057;
        public static int don_t_receive_otp = 0x7f090058;
        public static int edit_email_title = 0x7f09005b;
        public static int email_verification_message = 0x7f09005e;
        public static int label_blood_group = 0x7f090092;
        public static int label_blood_unit = 0x7f090093;
        public static int label_city = 0x7f090094;
        public static int label_deadline = 0x7f090095;
        public static int label_district = 0x7f090096;
        public static int label_donation_center = 0x7f090097;
        public static int label_emailId = 0x7f090098;
        public static int label_gender = 0x7f090099;
        public static int label_name = 0x7f09009a;
        public static int label_password = 0x7f09009b;
        public static int label_pin = 0x7f09009c;
        public static int label_state = 0x7f09009d;
        public static int loading_indicator = 0x7f0900a7;
        public static int login_indicator = 0x7f0900a8;
        public static int message = 0x7f0900ef;
        public static int no_acceptors = 0x7f090105;
        public static int otp_custom_image_desc = 0x7f09010c;
        public static int otp_digit_field = 0x7f09010d;
        public static int registering_indicator = 0x7f09011e;
        public static int resend_otp = 0x7f09011f;
        public static int retry = 0x7f090120;
        public static int send_request = 0x7f090132;
        public static int sending_indicator = 0x7f090133;
        public static int status_code_success = 0x7f090147;
        public static int title_activity_before_log_in = 0x7f090156;
        public static int updating_profile_indicator = 0x7f090167;
        public static int verify_and_proceed = 0x7f09016d;
        public static int verifying_indicator = 0x7f09016e;
    }

    public static final class style {

        private style() {}

        public static int Theme_BeTheDonor = 0x7f0a0008;
    }

    public static final class xml {

        private xml() {}

        public static int backup_rules = 0x7f0c0000;
        public static int data_extraction_rules = 0x7f0c0001;
    }
}

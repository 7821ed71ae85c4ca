package com.pos.possdk;

public final class R {

    public static final class array {
        public static final int array_dot_active = 2130903042;
        public static final int array_dot_inactive = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int Bluetiful = 2131099648;
        public static final int MediumSlateBlue = 2131099649;
        public static final int PermanentGeraniumLake = 2131099650;
        public static final int VioletBlue = 2131099652;
        public static final int amount = 2131099681;
        public static final int black;
        public static final int blue = 2131099696;
        public static final int brown = 2131099707;
        public static final int buttonSolidColor = 2131099709;
        public static final int buttonTextColors = 2131099710;
        public static final int button_success_color = 2131099714;
        public static final int cardDark = 2131099719;
        public static final int cardDarkLight = 2131099720;
        public static final int colorAccent = 2131099729;
        public static final int colorAccentDark = 2131099731;
        public static final int colorBlack = 2131099741;
        public static final int colorBlue = 2131099743;
        public static final int colorGrey = 2131099746;
        public static final int colorGreyLight = 2131099747;
        public static final int colorPrimary = 2131099749;
        public static final int colorPrimaryDark = 2131099751;
        public static final int colorPrimary_aar = 2131099772;
        public static final int colorTextDisable = 2131099779;
        public static final int colorTextDivider = 2131099780;
        public static final int colorTextPrimary = 2131099781;
        public static final int colorTextSecondary = 2131099782;
        public static final int colorTransparentWhite = 2131099788;
        public static final int colorWhite = 2131099789;
        public static final int color_report_green = 2131099790;
        public static final int color_report_red = 2131099791;
        public static final int cyan = 2131099825;
        public static final int darkblue01 = 2131099829;
        public static final int darkblue02 = 2131099830;
        public static final int dot_dark_screen1 = 2131099883;
        public static final int dot_dark_screen2 = 2131099884;
        public static final int dot_dark_screen3 = 2131099885;
        public static final int dot_dark_screen4 = 2131099886;
        public static final int dot_light_screen1 = 2131099887;
        public static final int dot_light_screen2 = 2131099888;
        public static final int dot_light_screen3 = 2131099889;
        public static final int dot_light_screen4 = 2131099890;
        public static final int editTextBaseLine = 2131099892;
        public static final int edittextSolidColor = 2131099894;
        public static final int error = 2131099896;
        public static final int gayGrafity = 2131099903;
        public static final int gray = 2131099904;
        public static final int green = 2131099905;
        public static final int green01 = 2131099906;
        public static final int grey = 2131099910;
        public static final int lightDark = 2131099930;
        public static final int light_blue = 2131099932;
        public static final int lightblue = 2131099936;
        public static final int mdtp_accent_color = 2131100545;
        public static final int mdtp_accent_color_dark = 2131100546;
        public static final int orange = 2131100651;
        public static final int red = 2131100674;
        public static final int redpos;
        public static final int secondery = 2131100695;
        public static final int seconderyDark = 2131100696;
        public static final int selected = 2131100697;
        public static final int selectedSecondary = 2131100698;
        public static final int shimmer_background = 2131100722;
        public static final int sky = 2131100723;
        public static final int statusfail = 2131100727;
        public static final int textColor = 2131100741;
        public static final int textColorDark = 2131100742;
        public static final int textViewTxnPos = 2131100744;
        public static final int trans_fail_insuff_bal_txt = 2131100755;
        public static final int trans_fail_rupees_txt = 2131100756;
        public static final int trans_success_rupees_txt = 2131100757;
        public static final int trans_success_txt_green = 2131100758;
        public static final int trans_txt = 2131100759;
        public static final int transaction_fail = 2131100760;
        public static final int transaction_success = 2131100761;
        public static final int transparent = 2131100762;
        public static final int try_again = 2131100765;
        public static final int txnBkgDarkblue = 2131100766;
        public static final int txnBkgGrey = 2131100767;
        public static final int txnBkgbkgblue = 2131100768;
        public static final int txnBkgblack = 2131100769;
        public static final int txnBkggreen = 2131100770;
        public static final int txnBkglightblue = 2131100771;
        public static final int txnBkgred = 2131100772;
        public static final int txnBkgtextColor = 2131100773;
        public static final int txnBkgwhite = 2131100774;
        public static final int txnIdColor = 2131100775;
        public static final int unselected = 2131100801;
        public static final int very_light_grey = 2131100805;
        public static final int white;
        public static final int yellow = 2131100811;

        static {
            black = 2131099694;
            redpos = 2131100678;
            white = 2131100808;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static final int atm1 = 2131230909;
        public static final int bg = 2131230924;
        public static final int btn_bkg = 2131230951;
        public static final int button_background_success = 2131230964;
        public static final int cancel_btn = 2131230976;
        public static final int card_master_mastercard_icon = 2131230981;
        public static final int chip = 2131230990;
        public static final int eyepos = 2131231147;
        public static final int failed;
        public static final int ic_back = 2131231214;
        public static final int ic_baseline_arrow_back_24 = 2131231219;
        public static final int ic_blue_outline = 2131231227;
        public static final int ic_checked;
        public static final int ic_close_black_24dp = 2131231251;
        public static final int ic_error = 2131231279;
        public static final int ic_round_warning;
        public static final int mastercard = 2131231480;
        public static final int mastercard_icon;
        public static final int payment_rupay_icon = 2131231589;
        public static final int pos_success = 2131231600;
        public static final int print = 2131231603;
        public static final int rupay_icon;
        public static final int rupaycard = 2131231643;
        public static final int submit_btn = 2131231685;
        public static final int visa_icon;
        public static final int visacard = 2131231744;

        static {
            failed = 2131231149;
            ic_checked = 2131231245;
            ic_round_warning = 2131231392;
            mastercard_icon = 2131231481;
            rupay_icon = 2131231642;
            visa_icon = 2131231743;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int BankName = 2131361799;
        public static final int Bank_Name;
        public static final int BenificiaryName = 2131361801;
        public static final int aadharNum = 2131361845;
        public static final int ac_no;
        public static final int accountholdername;
        public static final int accountnumber;
        public static final int acno = 2131361901;
        public static final int amount;
        public static final int back_iv;
        public static final int balanceText;
        public static final int bank_name_suggestion;
        public static final int bkgLayout;
        public static final int btn1;
        public static final int btn2;
        public static final int btnDownload;
        public static final int btnDownloadMerchant;
        public static final int btnPrint;
        public static final int btnPrintMerchant;
        public static final int cardViewLayout;
        public static final int card_amount;
        public static final int chip;
        public static final int closeBtn;
        public static final int closeView;
        public static final int cnf_ac_no;
        public static final int cnf_acno = 2131362343;
        public static final int contentImage;
        public static final int customer_Text;
        public static final int dateOfBirth = 2131362447;
        public static final int date_time;
        public static final int description;
        public static final int edDOB;
        public static final int error_txt;
        public static final int etAadharNum;
        public static final int etBenificiary_Name;
        public static final int etGSTNum;
        public static final int etIFSC_code;
        public static final int et_pos = 2131362707;
        public static final int fail_balanceText;
        public static final int fail_card_amount;
        public static final int fail_date_time;
        public static final int fail_status_icon;
        public static final int fail_tranId = 2131362743;
        public static final int fail_tranType = 2131362744;
        public static final int fail_tranType_name = 2131362745;
        public static final int fail_txnID;
        public static final int failedCloseBtn;
        public static final int gstNum = 2131362838;
        public static final int gstUpdateBtn;
        public static final int ifsccode = 2131362884;
        public static final int imgSchema;
        public static final int ivBack;
        public static final int layout_personalAc_details = 2131363066;
        public static final int linearAccountHolder = 2131363100;
        public static final int ll_fail_maiin = 2131363120;
        public static final int ll_maiin = 2131363121;
        public static final int login_proceed;
        public static final int main_layout = 2131363173;
        public static final int merchant_Text;
        public static final int mob_no;
        public static final int ok;
        public static final int pdfImageView;
        public static final int pincode_ET;
        public static final int pincode_TV = 2131363602;
        public static final int pos = 2131363617;
        public static final int progress_bar = 2131363678;
        public static final int progress_text;
        public static final int r_layout = 2131363690;
        public static final int rl_failure;
        public static final int rl_success;
        public static final int status_icon;
        public static final int submit;
        public static final int tittle;
        public static final int tool = 2131364294;
        public static final int toolbar = 2131364295;
        public static final int tranId = 2131364318;
        public static final int tranType = 2131364319;
        public static final int tranType_name = 2131364320;
        public static final int transactionamount;
        public static final int tvError;
        public static final int tv_success_message = 2131364620;
        public static final int tv_wallet = 2131364644;
        public static final int txnID;
        public static final int type_trans = 2131364675;

        static {
            Bank_Name = 2131361800;
            ac_no = 2131361848;
            accountholdername = 2131361898;
            accountnumber = 2131361899;
            amount = 2131361995;
            back_iv = 2131362053;
            balanceText = 2131362057;
            bank_name_suggestion = 2131362078;
            bkgLayout = 2131362113;
            btn1 = 2131362155;
            btn2 = 2131362156;
            btnDownload = 2131362160;
            btnDownloadMerchant = 2131362161;
            btnPrint = 2131362163;
            btnPrintMerchant = 2131362164;
            cardViewLayout = 2131362264;
            card_amount = 2131362265;
            chip = 2131362319;
            closeBtn = 2131362335;
            closeView = 2131362339;
            cnf_ac_no = 2131362342;
            contentImage = 2131362386;
            customer_Text = 2131362431;
            date_time = 2131362455;
            description = 2131362475;
            edDOB = 2131362569;
            error_txt = 2131362637;
            etAadharNum = 2131362642;
            etBenificiary_Name = 2131362646;
            etGSTNum = 2131362649;
            etIFSC_code = 2131362650;
            fail_balanceText = 2131362739;
            fail_card_amount = 2131362740;
            fail_date_time = 2131362741;
            fail_status_icon = 2131362742;
            fail_txnID = 2131362746;
            failedCloseBtn = 2131362747;
            gstUpdateBtn = 2131362842;
            imgSchema = 2131362913;
            ivBack = 2131362968;
            login_proceed = 2131363151;
            merchant_Text = 2131363233;
            mob_no = 2131363247;
            ok = 2131363470;
            pdfImageView = 2131363589;
            pincode_ET = 2131363601;
            progress_text = 2131363681;
            rl_failure = 2131363879;
            rl_success = 2131363880;
            status_icon = 2131364105;
            submit = 2131364119;
            tittle = 2131364287;
            transactionamount = 2131364350;
            tvError = 2131364437;
            txnID = 2131364647;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int gstMaxLength;

        static {
            gstMaxLength = 2131427337;
        }

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_error;
        public static final int activity_error2 = 2131558536;
        public static final int activity_morefun_service = 2131558593;
        public static final int activity_permissions = 2131558626;
        public static final int activity_possettlement_account;
        public static final int activity_postransaction_details;
        public static final int activity_preview_pdf;
        public static final int activity_transaction_status_posactivity;
        public static final int dialog_gst_limit;
        public static final int newdmt_row_bank_list;
        public static final int pop_up_message_dialog;
        public static final int progress_dialog;

        static {
            activity_error = 2131558535;
            activity_possettlement_account = 2131558629;
            activity_postransaction_details = 2131558631;
            activity_preview_pdf = 2131558632;
            activity_transaction_status_posactivity = 2131558665;
            dialog_gst_limit = 2131558829;
            newdmt_row_bank_list = 2131558964;
            pop_up_message_dialog = 2131558989;
            progress_dialog = 2131558993;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int _3 = 2131951627;
        public static final int _6 = 2131951628;
        public static final int aadhar_number_onboard = 2131951633;
        public static final int abcdefghijklmnopqrstuvwxyz1234567890 = 2131951661;
        public static final int account_numberOnboard = 2131951663;
        public static final int account_number_doesn_t_match;
        public static final int agree_to_pay;
        public static final int aid;
        public static final int alert;
        public static final int app_not_found;
        public static final int auth_test_failed;
        public static final int balance_amt_txt = 2131951716;
        public static final int bank_nameOnboard = 2131951719;
        public static final int bank_pin_codeOnboard = 2131951720;
        public static final int beneficiary_nameOnboard = 2131951724;
        public static final int bluetooth_not_supported;
        public static final int btn_gotohome = 2131951736;
        public static final int btn_gstupdate = 2131951737;
        public static final int cancel;
        public static final int card_issuer_agreement;
        public static final int card_number_txt;
        public static final int card_type_txt;
        public static final int cash_withdrawal = 2131951767;
        public static final int cnf_account_numberOnboard = 2131951793;
        public static final int confirm_account_number_can_t_be_empty;
        public static final int connected_with = 2131951825;
        public static final int customer_copy = 2131951846;
        public static final int customer_copy_pdf;
        public static final int date_of_birthOnboard = 2131951851;
        public static final int date_time_txt;
        public static final int device_type_not_found = 2131951865;
        public static final int do_you_want_to_re_initiate_the_transaction;
        public static final int download_now;
        public static final int enter_a_valid_aadhar_number;
        public static final int enter_a_valid_account_no;
        public static final int enter_a_valid_bank_name;
        public static final int enter_a_valid_bank_pin_code;
        public static final int enter_a_valid_benificiary_name;
        public static final int enter_a_valid_date_of_birth;
        public static final int enter_a_valid_gst_number = 2131951900;
        public static final int enter_a_valid_ifsc_code;
        public static final int error = 2131951908;
        public static final int error_creating_transaction_json;
        public static final int error_while_processing;
        public static final int f4 = 2131951915;
        public static final int gps_is_not_enabled_do_you_want_to_go_to_settings_menu;
        public static final int gps_settings;
        public static final int gst_numberOnboard = 2131951948;
        public static final int gst_number_update_successfully;
        public static final int gst_update = 2131951950;
        public static final int gst_update_failed;
        public static final int gst_update_failed_contact_please_contact_support_team;
        public static final int gst_update_successful;
        public static final int gstupdateMsg;
        public static final int i_agree_to_pay_as_per;
        public static final int ifsc_codeOnboard = 2131951966;
        public static final int is_unreachable_or_off_otherwise_it_is_connected_with_other_device;
        public static final int maximum_amount_is_1_00_000;
        public static final int merchant_copy = 2131952090;
        public static final int merchant_copy_pdf;
        public static final int mid_txt = 2131952101;
        public static final int minimum_amount_is_100;
        public static final int n_a;
        public static final int na;
        public static final int no_paired_printers_found;
        public static final int not_connected;
        public static final int not_now;
        public static final int ok;
        public static final int out_of_paper;
        public static final int overheat = 2131952221;
        public static final int parameter_error = 2131952223;
        public static final int pdf_file_generated_successfully;
        public static final int pdf_files;
        public static final int please_check_the_printer_or_do_restart;
        public static final int please_download_the_pos_service_application;
        public static final int please_enter_Mobile_number = 2131952244;
        public static final int please_enter_a_valid_mobile_number;
        public static final int please_enter_gst;
        public static final int please_enter_mobile_number;
        public static final int please_enter_the_amount;
        public static final int please_enter_valid_gst;
        public static final int please_install_the_integrated_pos_service_application = 2131952251;
        public static final int please_try_again;
        public static final int please_try_again_after_sometime;
        public static final int please_wait;
        public static final int print_finish = 2131952315;
        public static final int printer_error = 2131952320;
        public static final int printer_initialization_failed = 2131952321;
        public static final int printer_status_ok = 2131952323;
        public static final int retry;
        public static final int rrn_txt = 2131952361;
        public static final int sale_pos;
        public static final int settings;
        public static final int some_data_missing;
        public static final int something_went_wrong;
        public static final int something_went_wrong_please_try_again;
        public static final int string_permission_help;
        public static final int string_permission_help_text;
        public static final int string_permission_quit;
        public static final int string_settings;
        public static final int submit;
        public static final int success;
        public static final int tc;
        public static final int terminal_id_txt = 2131952449;
        public static final int thanks_txt;
        public static final int the_device_is_already_connected;
        public static final int trans_details;
        public static final int transaction_amount;
        public static final int transaction_amount_rs;
        public static final int transaction_failed = 2131952662;
        public static final int transaction_id_txt;
        public static final int transaction_type_sale_pos;
        public static final int transaction_type_txt = 2131952671;
        public static final int tvr_txt;
        public static final int txn_amt_txt = 2131952677;
        public static final int txn_report_txt = 2131952679;
        public static final int txn_success_str;
        public static final int u = 2131952684;
        public static final int unable_to_connect;
        public static final int warning = 2131952770;
        public static final int your_common_onboarding_status_is;

        static {
            account_number_doesn_t_match = 2131951664;
            agree_to_pay = 2131951680;
            aid = 2131951683;
            alert = 2131951684;
            app_not_found = 2131951702;
            auth_test_failed = 2131951709;
            bluetooth_not_supported = 2131951726;
            cancel = 2131951747;
            card_issuer_agreement = 2131951753;
            card_number_txt = 2131951756;
            card_type_txt = 2131951758;
            confirm_account_number_can_t_be_empty = 2131951820;
            customer_copy_pdf = 2131951847;
            date_time_txt = 2131951853;
            do_you_want_to_re_initiate_the_transaction = 2131951875;
            download_now = 2131951876;
            enter_a_valid_aadhar_number = 2131951894;
            enter_a_valid_account_no = 2131951895;
            enter_a_valid_bank_name = 2131951896;
            enter_a_valid_bank_pin_code = 2131951897;
            enter_a_valid_benificiary_name = 2131951898;
            enter_a_valid_date_of_birth = 2131951899;
            enter_a_valid_ifsc_code = 2131951901;
            error_creating_transaction_json = 2131951910;
            error_while_processing = 2131951912;
            gps_is_not_enabled_do_you_want_to_go_to_settings_menu = 2131951938;
            gps_settings = 2131951941;
            gst_number_update_successfully = 2131951949;
            gst_update_failed = 2131951951;
            gst_update_failed_contact_please_contact_support_team = 2131951952;
            gst_update_successful = 2131951953;
            gstupdateMsg = 2131951954;
            i_agree_to_pay_as_per = 2131951961;
            is_unreachable_or_off_otherwise_it_is_connected_with_other_device = 2131951982;
            maximum_amount_is_1_00_000 = 2131952056;
            merchant_copy_pdf = 2131952091;
            minimum_amount_is_100 = 2131952104;
            n_a = 2131952173;
            na = 2131952174;
            no_paired_printers_found = 2131952195;
            not_connected = 2131952196;
            not_now = 2131952197;
            ok = 2131952201;
            out_of_paper = 2131952216;
            pdf_file_generated_successfully = 2131952235;
            pdf_files = 2131952237;
            please_check_the_printer_or_do_restart = 2131952242;
            please_download_the_pos_service_application = 2131952243;
            please_enter_a_valid_mobile_number = 2131952245;
            please_enter_gst = 2131952246;
            please_enter_mobile_number = 2131952247;
            please_enter_the_amount = 2131952248;
            please_enter_valid_gst = 2131952249;
            please_try_again = 2131952252;
            please_try_again_after_sometime = 2131952253;
            please_wait = 2131952254;
            retry = 2131952357;
            sale_pos = 2131952364;
            settings = 2131952405;
            some_data_missing = 2131952417;
            something_went_wrong = 2131952418;
            something_went_wrong_please_try_again = 2131952419;
            string_permission_help = 2131952429;
            string_permission_help_text = 2131952430;
            string_permission_quit = 2131952431;
            string_settings = 2131952432;
            submit = 2131952433;
            success = 2131952434;
            tc = 2131952444;
            thanks_txt = 2131952453;
            the_device_is_already_connected = 2131952454;
            trans_details = 2131952655;
            transaction_amount = 2131952658;
            transaction_amount_rs = 2131952660;
            transaction_id_txt = 2131952665;
            transaction_type_sale_pos = 2131952670;
            tvr_txt = 2131952673;
            txn_success_str = 2131952680;
            unable_to_connect = 2131952697;
            your_common_onboarding_status_is = 2131952792;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017165;

        private style() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2132148228;

        private xml() {
        }
    }

    private R() {
    }
}

package it.services.pspwdmt;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int base_ppi_color = 2131099692;
        public static final int black_ppi = 2131099695;
        public static final int blue_ppi = 2131099698;
        public static final int dark_green_ppi = 2131099827;
        public static final int green_ppi = 2131099908;
        public static final int grey_ppi = 2131099913;
        public static final int off_white_ppi = 2131100650;
        public static final int red_ppi = 2131100677;
        public static final int white_ppi = 2131100810;

        private color() {
        }
    }

    public static final class drawable {
        public static final int button_border_ppi = 2131230965;
        public static final int button_ppi_shape = 2131230972;
        public static final int card_inside_ppi_gradient = 2131230980;
        public static final int close_ppi = 2131231003;
        public static final int delete_ppi = 2131231120;
        public static final int dmt_fill_pw = 2131231135;
        public static final int floating_btn_ppi_icon = 2131231156;
        public static final int mobile_ppi = 2131231505;
        public static final int payworld_logo1 = 2131231592;
        public static final int ppi_ic_search = 2131231602;
        public static final int remitter_ppi_icon = 2131231636;
        public static final int top_round_corner_ppi = 2131231706;
        public static final int transaction_flow_ppi = 2131231709;
        public static final int white_back_ppi = 2131231748;

        private drawable() {
        }
    }

    public static final class font {
        public static final int montserrat_medium = 2131296256;
        public static final int montserrat_regular = 2131296257;
        public static final int montserrat_semibold = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static final int TitleLayout = 2131361820;
        public static final int account_type_ly = 2131361897;
        public static final int bene_recycler = 2131362089;
        public static final int btn_add_bene = 2131362168;
        public static final int btn_add_bene_otp = 2131362169;
        public static final int btn_cancel = 2131362173;
        public static final int btn_deposit = 2131362179;
        public static final int btn_submit = 2131362203;
        public static final int btn_verify_bene = 2131362204;
        public static final int charges_recycler = 2131362305;
        public static final int details_layout = 2131362486;
        public static final int et_account_no = 2131362657;
        public static final int et_amount = 2131362661;
        public static final int et_bank_name = 2131362664;
        public static final int et_bene_name = 2131362666;
        public static final int et_confirm_account_no = 2131362670;
        public static final int et_ifsc = 2131362688;
        public static final int et_mobile = 2131362697;
        public static final int et_otp = 2131362703;
        public static final int et_search = 2131362714;
        public static final int ifscCodeText = 2131362883;
        public static final int img_close = 2131362917;
        public static final int img_delete_bene = 2131362918;
        public static final int img_logo = 2131362920;
        public static final int img_next = 2131362921;
        public static final int main = 2131363170;
        public static final int mobile_container = 2131363254;
        public static final int payview = 2131363586;
        public static final int rb_current = 2131363715;
        public static final int rb_imps = 2131363729;
        public static final int rb_neft = 2131363731;
        public static final int rb_saving = 2131363735;
        public static final int recycler = 2131363765;
        public static final int remitter_detail_layout = 2131363804;
        public static final int service_frame = 2131363988;
        public static final int tab_layout = 2131364164;
        public static final int text_beneficiary = 2131364231;
        public static final int title_ly = 2131364283;
        public static final int tv_account_no = 2131364454;
        public static final int tv_activate_bene = 2131364455;
        public static final int tv_add_bene = 2131364458;
        public static final int tv_amount = 2131364467;
        public static final int tv_balance = 2131364477;
        public static final int tv_bank_name = 2131364479;
        public static final int tv_bene_name = 2131364483;
        public static final int tv_cash_deposit = 2131364491;
        public static final int tv_charges = 2131364495;
        public static final int tv_convenience_fee = 2131364504;
        public static final int tv_data = 2131364517;
        public static final int tv_error = 2131364540;
        public static final int tv_go_back = 2131364545;
        public static final int tv_gst = 2131364547;
        public static final int tv_ifsc = 2131364553;
        public static final int tv_limit = 2131364555;
        public static final int tv_message = 2131364569;
        public static final int tv_name = 2131364577;
        public static final int tv_ok = 2131364579;
        public static final int tv_otp = 2131364581;
        public static final int tv_pay = 2131364587;
        public static final int tv_payable_amount = 2131364588;
        public static final int tv_remitter_name = 2131364601;
        public static final int tv_remitter_phone = 2131364602;
        public static final int tv_resend_otp = 2131364604;
        public static final int tv_sub_heading = 2131364619;
        public static final int tv_title = 2131364625;
        public static final int tv_transfer = 2131364638;
        public static final int tv_verified = 2131364641;
        public static final int tv_verify_bene = 2131364642;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_dmt_host = 2131558529;
        public static final int activity_service = 2131558655;
        public static final int bene_ppi_item = 2131558702;
        public static final int charges_ppi_item = 2131558716;
        public static final int common_item_ppi_view = 2131558756;
        public static final int fragment_add_bene_ppi = 2131558847;
        public static final int fragment_bene_list_ppi = 2131558849;
        public static final int fragment_cash_deposit_ppi = 2131558851;
        public static final int fragment_dmt_pay_ppi = 2131558852;
        public static final int fragment_list_ppi = 2131558853;
        public static final int fragment_mobile_ppi_verify = 2131558854;
        public static final int message_ppi_dialog = 2131558924;
        public static final int progress_ppi_dialog = 2131558994;

        private layout() {
        }
    }

    public static final class style {
        public static final int ppi = 2132018353;

        private style() {
        }
    }
}

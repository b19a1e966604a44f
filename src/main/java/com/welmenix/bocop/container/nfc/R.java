package com.welmenix.bocop.container.nfc;

/**
  * 自动生成文件. 
  */
public final class R {
	public static final class anim {
		/**  0x7f040000 */
		public static final int activity_bottom_in=0x7f040000;
		/**  0x7f040001 */
		public static final int activity_bottom_out=0x7f040001;
		/**  0x7f040002 */
		public static final int activity_close_enter=0x7f040002;
		/**  0x7f040003 */
		public static final int activity_close_exit=0x7f040003;
		/**  0x7f040004 */
		public static final int activity_open_enter=0x7f040004;
		/**  0x7f040005 */
		public static final int activity_open_exit=0x7f040005;
		/**  0x7f040006 */
		public static final int alpha_in=0x7f040006;
		/**  0x7f040007 */
		public static final int bocop_pulltorefresh_slide_in_from_bottom=0x7f040007;
		/**  0x7f040008 */
		public static final int bocop_pulltorefresh_slide_in_from_top=0x7f040008;
		/**  0x7f040009 */
		public static final int bocop_pulltorefresh_slide_out_to_bottom=0x7f040009;
		/**  0x7f04000a */
		public static final int bocop_pulltorefresh_slide_out_to_top=0x7f04000a;
		/**  0x7f040013 */
		public static final int push_left_in=0x7f040013;
		/**  0x7f040014 */
		public static final int push_left_out=0x7f040014;
		/**  0x7f040015 */
		public static final int push_up_in=0x7f040015;
		/**  0x7f040016 */
		public static final int push_up_out=0x7f040016;
	}
	public static final class array {
		/**  0x7f090000 */
		public static final int certificateTypes=0x7f090000;
		/**  0x7f09000f */
		public static final int seekbarLevel=0x7f09000f;
		/**  0x7f090010 */
		public static final int sharesdk_text=0x7f090010;
	}
	public static final class attr {
		/**  0x7f010000 */
		public static final int autoScaleTextViewStyle=0x7f010000;
		/**  0x7f010001 */
		public static final int minTextSize=0x7f010001;
		/**  0x7f010024 */
		public static final int ptrAdapterViewBackground=0x7f010024;
		/**  0x7f010020 */
		public static final int ptrAnimationStyle=0x7f010020;
		/**  0x7f01001a */
		public static final int ptrDrawable=0x7f01001a;
		/**  0x7f010026 */
		public static final int ptrDrawableBottom=0x7f010026;
		/**  0x7f01001c */
		public static final int ptrDrawableEnd=0x7f01001c;
		/**  0x7f01001b */
		public static final int ptrDrawableStart=0x7f01001b;
		/**  0x7f010025 */
		public static final int ptrDrawableTop=0x7f010025;
		/**  0x7f010015 */
		public static final int ptrHeaderBackground=0x7f010015;
		/**  0x7f010017 */
		public static final int ptrHeaderSubTextColor=0x7f010017;
		/**  0x7f01001e */
		public static final int ptrHeaderTextAppearance=0x7f01001e;
		/**  0x7f010016 */
		public static final int ptrHeaderTextColor=0x7f010016;
		/**  0x7f010027 */
		public static final int ptrIconRotateMode=0x7f010027;
		/**  0x7f010022 */
		public static final int ptrListViewExtrasEnabled=0x7f010022;
		/**  0x7f010018 */
		public static final int ptrMode=0x7f010018;
		/**  0x7f01001d */
		public static final int ptrOverScroll=0x7f01001d;
		/**  0x7f010014 */
		public static final int ptrRefreshableViewBackground=0x7f010014;
		/**  0x7f010023 */
		public static final int ptrRotateDrawableWhilePulling=0x7f010023;
		/**  0x7f010021 */
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f010021;
		/**  0x7f010019 */
		public static final int ptrShowIndicator=0x7f010019;
		/**  0x7f01001f */
		public static final int ptrSubHeaderTextAppearance=0x7f01001f;
		/**  0x7f010030 */
		public static final int swipeActionLeft=0x7f010030;
		/**  0x7f010031 */
		public static final int swipeActionRight=0x7f010031;
		/**  0x7f010029 */
		public static final int swipeAnimationTime=0x7f010029;
		/**  0x7f01002e */
		public static final int swipeBackView=0x7f01002e;
		/**  0x7f01002c */
		public static final int swipeCloseAllItemsWhenMoveList=0x7f01002c;
		/**  0x7f010032 */
		public static final int swipeDrawableChecked=0x7f010032;
		/**  0x7f010033 */
		public static final int swipeDrawableUnchecked=0x7f010033;
		/**  0x7f01002d */
		public static final int swipeFrontView=0x7f01002d;
		/**  0x7f01002f */
		public static final int swipeMode=0x7f01002f;
		/**  0x7f01002a */
		public static final int swipeOffsetLeft=0x7f01002a;
		/**  0x7f01002b */
		public static final int swipeOffsetRight=0x7f01002b;
		/**  0x7f010028 */
		public static final int swipeOpenOnLongPress=0x7f010028;
	}
	public static final class color {
		/**  0x7f0a0000 */
		public static final int add_card_text_bg=0x7f0a0000;
		/**  0x7f0a0002 */
		public static final int black=0x7f0a0002;
		/**  0x7f0a0003 */
		public static final int card_middle_separator_bg=0x7f0a0003;
		/**  0x7f0a0004 */
		public static final int card_text_color_bg=0x7f0a0004;
		/**  0x7f0a0006 */
		public static final int default_card_checked_bg=0x7f0a0006;
		/**  0x7f0a0007 */
		public static final int default_text_bg_black=0x7f0a0007;
		/**  0x7f0a0072 */
		public static final int dialog_blue_gray_selector=0x7f0a0072;
		/**  0x7f0a0009 */
		public static final int dialog_btn_blue=0x7f0a0009;
		/**  0x7f0a000a */
		public static final int dialog_line_gray=0x7f0a000a;
		/**  0x7f0a000b */
		public static final int dialog_multi_text=0x7f0a000b;
		/**  0x7f0a000c */
		public static final int et_hint=0x7f0a000c;
		/**  0x7f0a000f */
		public static final int flat_bg_gray_dark=0x7f0a000f;
		/**  0x7f0a0010 */
		public static final int flat_bg_guide=0x7f0a0010;
		/**  0x7f0a0012 */
		public static final int flat_default_bg=0x7f0a0012;
		/**  0x7f0a0013 */
		public static final int flat_default_dialog_bg=0x7f0a0013;
		/**  0x7f0a0014 */
		public static final int flat_default_line=0x7f0a0014;
		/**  0x7f0a0015 */
		public static final int flat_default_list_item_selected=0x7f0a0015;
		/**  0x7f0a0016 */
		public static final int flat_default_multi_dialog_bg=0x7f0a0016;
		/**  0x7f0a0017 */
		public static final int flat_default_text_black=0x7f0a0017;
		/**  0x7f0a0019 */
		public static final int flat_default_text_blue=0x7f0a0019;
		/**  0x7f0a001a */
		public static final int flat_default_text_disable=0x7f0a001a;
		/**  0x7f0a001b */
		public static final int flat_default_text_gray=0x7f0a001b;
		/**  0x7f0a001d */
		public static final int flat_default_text_hint=0x7f0a001d;
		/**  0x7f0a001e */
		public static final int flat_default_text_orange=0x7f0a001e;
		/**  0x7f0a001f */
		public static final int flat_default_text_red_dark=0x7f0a001f;
		/**  0x7f0a0020 */
		public static final int flat_default_text_red_gray=0x7f0a0020;
		/**  0x7f0a0021 */
		public static final int flat_default_text_red_light=0x7f0a0021;
		/**  0x7f0a0022 */
		public static final int flat_default_title_bar_line=0x7f0a0022;
		/**  0x7f0a0023 */
		public static final int flat_device_hint=0x7f0a0023;
		/**  0x7f0a0024 */
		public static final int flat_forget_pwd_bottom_bg=0x7f0a0024;
		/**  0x7f0a0025 */
		public static final int flat_forget_pwd_top_bg=0x7f0a0025;
		/**  0x7f0a0027 */
		public static final int flat_login_bottom_text=0x7f0a0027;
		/**  0x7f0a0028 */
		public static final int flat_login_line=0x7f0a0028;
		/**  0x7f0a0029 */
		public static final int flat_login_pop_text=0x7f0a0029;
		/**  0x7f0a002a */
		public static final int flat_login_separate_line=0x7f0a002a;
		/**  0x7f0a002b */
		public static final int flat_login_user_list_bg=0x7f0a002b;
		/**  0x7f0a002c */
		public static final int flat_paywidget_login_hint_color=0x7f0a002c;
		/**  0x7f0a0043 */
		public static final int login_hint_color=0x7f0a0043;
		/**  0x7f0a0048 */
		public static final int nfc_card_backcolor=0x7f0a0048;
		/**  0x7f0a0049 */
		public static final int nfc_card_backcolor_area=0x7f0a0049;
		/**  0x7f0a004a */
		public static final int nfc_card_cz_font_color=0x7f0a004a;
		/**  0x7f0a004b */
		public static final int nfc_card_cz_font_color_alert=0x7f0a004b;
		/**  0x7f0a004c */
		public static final int nfc_card_font_color_area_tip=0x7f0a004c;
		/**  0x7f0a004d */
		public static final int nfc_card_font_color_main=0x7f0a004d;
		/**  0x7f0a004e */
		public static final int nfc_card_font_invalid=0x7f0a004e;
		/**  0x7f0a004f */
		public static final int nfc_card_font_valid=0x7f0a004f;
		/**  0x7f0a0050 */
		public static final int nfc_card_info_background=0x7f0a0050;
		/**  0x7f0a0051 */
		public static final int nfc_card_no=0x7f0a0051;
		/**  0x7f0a0052 */
		public static final int nfc_card_read_cz_masking=0x7f0a0052;
		/**  0x7f0a0053 */
		public static final int nfc_card_writeselect_bg=0x7f0a0053;
		/**  0x7f0a0054 */
		public static final int nfc_green=0x7f0a0054;
		/**  0x7f0a0055 */
		public static final int nfc_red=0x7f0a0055;
		/**  0x7f0a0056 */
		public static final int nfc_text_color_hint=0x7f0a0056;
		/**  0x7f0a0057 */
		public static final int nfc_trans_background_normal=0x7f0a0057;
		/**  0x7f0a0058 */
		public static final int nfc_trans_list_background=0x7f0a0058;
		/**  0x7f0a0059 */
		public static final int nfc_trans_list_divider=0x7f0a0059;
		/**  0x7f0a005a */
		public static final int popupwindow_line_gray=0x7f0a005a;
		/**  0x7f0a005b */
		public static final int possible_result_points=0x7f0a005b;
		/**  0x7f0a005c */
		public static final int protocol_sign_text_gray=0x7f0a005c;
		/**  0x7f0a005d */
		public static final int pull_fresh_text_color=0x7f0a005d;
		/**  0x7f0a005e */
		public static final int reg_text_color=0x7f0a005e;
		/**  0x7f0a0060 */
		public static final int remote_line=0x7f0a0060;
		/**  0x7f0a0064 */
		public static final int result_view=0x7f0a0064;
		/**  0x7f0a0065 */
		public static final int share_text_red=0x7f0a0065;
		/**  0x7f0a0067 */
		public static final int text_bg_grey=0x7f0a0067;
		/**  0x7f0a0068 */
		public static final int trans_bg_norm_prompt=0x7f0a0068;
		/**  0x7f0a0069 */
		public static final int trans_card_lightshow=0x7f0a0069;
		/**  0x7f0a006a */
		public static final int transparent=0x7f0a006a;
		/**  0x7f0a006b */
		public static final int transparent_background=0x7f0a006b;
		/**  0x7f0a006c */
		public static final int viewfinder_mask=0x7f0a006c;
		/**  0x7f0a0071 */
		public static final int white=0x7f0a0071;
	}
	public static final class dimen {
		/**  0x7f070021 */
		public static final int activity_horizontal_margin=0x7f070021;
		/**  0x7f070022 */
		public static final int activity_vertical_margin=0x7f070022;
		/**  0x7f070009 */
		public static final int click_btn_margintop=0x7f070009;
		/**  0x7f070023 */
		public static final int dialog_title_height=0x7f070023;
		/**  0x7f070025 */
		public static final int header_footer_left_right_padding=0x7f070025;
		/**  0x7f070026 */
		public static final int header_footer_top_bottom_padding=0x7f070026;
		/**  0x7f070027 */
		public static final int indicator_corner_radius=0x7f070027;
		/**  0x7f070028 */
		public static final int indicator_internal_padding=0x7f070028;
		/**  0x7f070029 */
		public static final int indicator_right_padding=0x7f070029;
		/**  0x7f07000c */
		public static final int layout_margin_left_and_right=0x7f07000c;
		/**  0x7f07000d */
		public static final int login_btn_marginTop=0x7f07000d;
		/**  0x7f07000e */
		public static final int login_prompt=0x7f07000e;
		/**  0x7f07000f */
		public static final int login_promptTextView=0x7f07000f;
		/**  0x7f07002a */
		public static final int nfc_padding_default=0x7f07002a;
		/**  0x7f07002b */
		public static final int qrcode_size=0x7f07002b;
		/**  0x7f070018 */
		public static final int toast_offset_y=0x7f070018;
	}
	public static final class drawable {
		/**  0x7f020000 */
		public static final int abc=0x7f020000;
		/**  0x7f020001 */
		public static final int bcm=0x7f020001;
		/**  0x7f020002 */
		public static final int bob=0x7f020002;
		/**  0x7f020003 */
		public static final int boc=0x7f020003;
		/**  0x7f020004 */
		public static final int bocop_bg=0x7f020004;
		/**  0x7f020005 */
		public static final int bocop_pulltorefresh_default_ptr_flip=0x7f020005;
		/**  0x7f020006 */
		public static final int bocop_pulltorefresh_default_ptr_rotate=0x7f020006;
		/**  0x7f020007 */
		public static final int bocop_pulltorefresh_indicator_arrow=0x7f020007;
		/**  0x7f020008 */
		public static final int bocop_pulltorefresh_indicator_bg_bottom=0x7f020008;
		/**  0x7f020009 */
		public static final int bocop_pulltorefresh_indicator_bg_top=0x7f020009;
		/**  0x7f02000a */
		public static final int browser_progress_horizontal=0x7f02000a;
		/**  0x7f02000e */
		public static final int btn_box_login_default=0x7f02000e;
		/**  0x7f02000f */
		public static final int btn_box_login_down=0x7f02000f;
		/**  0x7f020010 */
		public static final int btn_box_login_selector=0x7f020010;
		/**  0x7f020011 */
		public static final int btn_box_register_default=0x7f020011;
		/**  0x7f020012 */
		public static final int btn_box_register_down=0x7f020012;
		/**  0x7f020013 */
		public static final int btn_box_register_selector=0x7f020013;
		/**  0x7f020014 */
		public static final int btn_check_red_selector=0x7f020014;
		/**  0x7f020015 */
		public static final int button_delete_up=0x7f020015;
		/**  0x7f020016 */
		public static final int cancel_up=0x7f020016;
		/**  0x7f020017 */
		public static final int cbhb=0x7f020017;
		/**  0x7f020018 */
		public static final int ccb=0x7f020018;
		/**  0x7f020019 */
		public static final int ceb=0x7f020019;
		/**  0x7f02001a */
		public static final int cgb=0x7f02001a;
		/**  0x7f02001b */
		public static final int cib=0x7f02001b;
		/**  0x7f02001c */
		public static final int citic=0x7f02001c;
		/**  0x7f02001d */
		public static final int cmb=0x7f02001d;
		/**  0x7f02001e */
		public static final int cmbc=0x7f02001e;
		/**  0x7f020023 */
		public static final int credit_repay_popu_btn_bg=0x7f020023;
		/**  0x7f020024 */
		public static final int credit_repay_popu_btn_down=0x7f020024;
		/**  0x7f020025 */
		public static final int credit_repay_popu_btn_up=0x7f020025;
		/**  0x7f020026 */
		public static final int credit_repay_popu_list_bg=0x7f020026;
		/**  0x7f020027 */
		public static final int czb=0x7f020027;
		/**  0x7f020028 */
		public static final int debit_loading=0x7f020028;
		/**  0x7f02005c */
		public static final int flat_bg_account_top=0x7f02005c;
		/**  0x7f02005d */
		public static final int flat_bg_bill_detail=0x7f02005d;
		/**  0x7f020064 */
		public static final int flat_bg_dialog_gray=0x7f020064;
		/**  0x7f020065 */
		public static final int flat_bg_goss=0x7f020065;
		/**  0x7f020066 */
		public static final int flat_bg_login_top=0x7f020066;
		/**  0x7f020067 */
		public static final int flat_bg_prompt=0x7f020067;
		/**  0x7f020068 */
		public static final int flat_bg_trans_success=0x7f020068;
		/**  0x7f020069 */
		public static final int flat_bg_user_pop=0x7f020069;
		/**  0x7f02006b */
		public static final int flat_btn_back_red=0x7f02006b;
		/**  0x7f02006c */
		public static final int flat_btn_back_white=0x7f02006c;
		/**  0x7f020070 */
		public static final int flat_btn_finish1_default=0x7f020070;
		/**  0x7f020071 */
		public static final int flat_btn_finish1_selector=0x7f020071;
		/**  0x7f020072 */
		public static final int flat_btn_finish_pressed=0x7f020072;
		/**  0x7f020073 */
		public static final int flat_btn_orange_default=0x7f020073;
		/**  0x7f020074 */
		public static final int flat_btn_orange_disable=0x7f020074;
		/**  0x7f020075 */
		public static final int flat_btn_orange_press=0x7f020075;
		/**  0x7f020076 */
		public static final int flat_btn_orange_selector=0x7f020076;
		/**  0x7f020077 */
		public static final int flat_btn_red_click_disable=0x7f020077;
		/**  0x7f020078 */
		public static final int flat_btn_red_default=0x7f020078;
		/**  0x7f020079 */
		public static final int flat_btn_red_pressed=0x7f020079;
		/**  0x7f02007a */
		public static final int flat_btn_red_selector=0x7f02007a;
		/**  0x7f02007b */
		public static final int flat_btn_register_default=0x7f02007b;
		/**  0x7f02007c */
		public static final int flat_btn_register_pressed=0x7f02007c;
		/**  0x7f02007d */
		public static final int flat_btn_register_selector=0x7f02007d;
		/**  0x7f02007e */
		public static final int flat_btn_share1=0x7f02007e;
		/**  0x7f02007f */
		public static final int flat_btn_share1_default=0x7f02007f;
		/**  0x7f020080 */
		public static final int flat_btn_share1_pressed=0x7f020080;
		/**  0x7f020081 */
		public static final int flat_contract_card_selector=0x7f020081;
		/**  0x7f020082 */
		public static final int flat_contract_selected=0x7f020082;
		/**  0x7f020083 */
		public static final int flat_contract_unselected=0x7f020083;
		/**  0x7f020086 */
		public static final int flat_credit_card=0x7f020086;
		/**  0x7f020087 */
		public static final int flat_debit_card=0x7f020087;
		/**  0x7f020088 */
		public static final int flat_easypay_login_not_selected=0x7f020088;
		/**  0x7f020089 */
		public static final int flat_easypay_login_selected=0x7f020089;
		/**  0x7f02008a */
		public static final int flat_ebank_bind_success=0x7f02008a;
		/**  0x7f02008b */
		public static final int flat_ebank_login_not_selected=0x7f02008b;
		/**  0x7f02008c */
		public static final int flat_ebank_login_selected=0x7f02008c;
		/**  0x7f020333 */
		public static final int flat_first_fav_grid_default=0x7f020333;
		/**  0x7f020334 */
		public static final int flat_first_fav_grid_pressed=0x7f020334;
		/**  0x7f02008e */
		public static final int flat_ic_arrow_right=0x7f02008e;
		/**  0x7f02008f */
		public static final int flat_ic_bulb=0x7f02008f;
		/**  0x7f020091 */
		public static final int flat_ic_list_arrow=0x7f020091;
		/**  0x7f020092 */
		public static final int flat_ic_pay_user_success=0x7f020092;
		/**  0x7f020094 */
		public static final int flat_icon_acc_pay=0x7f020094;
		/**  0x7f020095 */
		public static final int flat_icon_arrow_down=0x7f020095;
		/**  0x7f020096 */
		public static final int flat_icon_arrow_down_register=0x7f020096;
		/**  0x7f020097 */
		public static final int flat_icon_arrow_up=0x7f020097;
		/**  0x7f020098 */
		public static final int flat_icon_arrow_up_register=0x7f020098;
		/**  0x7f020099 */
		public static final int flat_icon_clear=0x7f020099;
		/**  0x7f02009a */
		public static final int flat_icon_login_bottom=0x7f02009a;
		/**  0x7f02009b */
		public static final int flat_icon_login_password_pay=0x7f02009b;
		/**  0x7f02009c */
		public static final int flat_icon_login_userid_pay=0x7f02009c;
		/**  0x7f02009d */
		public static final int flat_icon_logo=0x7f02009d;
		/**  0x7f02009e */
		public static final int flat_input_round_default=0x7f02009e;
		/**  0x7f02009f */
		public static final int flat_item_up_round_bg=0x7f02009f;
		/**  0x7f0200a0 */
		public static final int flat_iv_code_error=0x7f0200a0;
		/**  0x7f0200a1 */
		public static final int flat_iv_default_head=0x7f0200a1;
		/**  0x7f0200a2 */
		public static final int flat_iv_head_bg=0x7f0200a2;
		/**  0x7f0200a3 */
		public static final int flat_line_bill_detail_top=0x7f0200a3;
		/**  0x7f0200a4 */
		public static final int flat_locus_grid_checked=0x7f0200a4;
		/**  0x7f0200a5 */
		public static final int flat_locus_grid_normal=0x7f0200a5;
		/**  0x7f0200a6 */
		public static final int flat_locus_line=0x7f0200a6;
		/**  0x7f0200a7 */
		public static final int flat_locus_line_error=0x7f0200a7;
		/**  0x7f0200a8 */
		public static final int flat_locus_round_click=0x7f0200a8;
		/**  0x7f0200a9 */
		public static final int flat_locus_round_click_error=0x7f0200a9;
		/**  0x7f0200aa */
		public static final int flat_locus_round_original=0x7f0200aa;
		/**  0x7f0200ab */
		public static final int flat_login_userlist_back=0x7f0200ab;
		/**  0x7f0200ac */
		public static final int flat_pay_bg_down=0x7f0200ac;
		/**  0x7f0200ad */
		public static final int flat_pay_bg_up=0x7f0200ad;
		/**  0x7f0200ae */
		public static final int flat_select_green=0x7f0200ae;
		/**  0x7f0200af */
		public static final int flat_table_bottom_bg_default=0x7f0200af;
		/**  0x7f0200b0 */
		public static final int flat_table_center_bg_default=0x7f0200b0;
		/**  0x7f0200b1 */
		public static final int flat_table_item_bottom_bg_selector=0x7f0200b1;
		/**  0x7f0200b2 */
		public static final int flat_table_item_center_bg_selector=0x7f0200b2;
		/**  0x7f0200b3 */
		public static final int flat_table_item_top_bg_selector=0x7f0200b3;
		/**  0x7f0200b4 */
		public static final int flat_table_top_bg_default=0x7f0200b4;
		/**  0x7f0200b5 */
		public static final int flat_toggle_close=0x7f0200b5;
		/**  0x7f0200b6 */
		public static final int flat_toggle_del_btn=0x7f0200b6;
		/**  0x7f0200b7 */
		public static final int flat_toggle_open=0x7f0200b7;
		/**  0x7f0200b8 */
		public static final int gif_loading=0x7f0200b8;
		/**  0x7f0200ed */
		public static final int ic_box_cancel_selcetor=0x7f0200ed;
		/**  0x7f0200ee */
		public static final int ic_box_password=0x7f0200ee;
		/**  0x7f0200ef */
		public static final int ic_box_user_name=0x7f0200ef;
		/**  0x7f0200f0 */
		public static final int ic_cancel_down=0x7f0200f0;
		/**  0x7f0200f1 */
		public static final int ic_cancel_loading=0x7f0200f1;
		/**  0x7f0200f2 */
		public static final int ic_cancel_up=0x7f0200f2;
		/**  0x7f0200f3 */
		public static final int ic_check_default=0x7f0200f3;
		/**  0x7f0200f4 */
		public static final int ic_check_selected=0x7f0200f4;
		/**  0x7f0200f5 */
		public static final int ic_launcher=0x7f0200f5;
		/**  0x7f0200f6 */
		public static final int icbc=0x7f0200f6;
		/**  0x7f0200f7 */
		public static final int icon_clear=0x7f0200f7;
		/**  0x7f0200fe */
		public static final int icon_logo_small=0x7f0200fe;
		/**  0x7f0200ff */
		public static final int icon_logo_zhonghang=0x7f0200ff;
		/**  0x7f020101 */
		public static final int item_remote_baseinfo_selector=0x7f020101;
		/**  0x7f02014f */
		public static final int logo_box_login=0x7f02014f;
		/**  0x7f020150 */
		public static final int logo_sinaweibo=0x7f020150;
		/**  0x7f020151 */
		public static final int logo_wechat=0x7f020151;
		/**  0x7f020152 */
		public static final int logo_wechatfavorite=0x7f020152;
		/**  0x7f020153 */
		public static final int logo_wechatmoments=0x7f020153;
		/**  0x7f020180 */
		public static final int nfc_account_icon=0x7f020180;
		/**  0x7f020181 */
		public static final int nfc_account_success_icon=0x7f020181;
		/**  0x7f020182 */
		public static final int nfc_account_unable_icon=0x7f020182;
		/**  0x7f020183 */
		public static final int nfc_arrow_right=0x7f020183;
		/**  0x7f020184 */
		public static final int nfc_balance_budeng_bg=0x7f020184;
		/**  0x7f020185 */
		public static final int nfc_balance_quancun_bg=0x7f020185;
		/**  0x7f020186 */
		public static final int nfc_balance_sel_default=0x7f020186;
		/**  0x7f020187 */
		public static final int nfc_balance_sel_down=0x7f020187;
		/**  0x7f020188 */
		public static final int nfc_btn_back_down=0x7f020188;
		/**  0x7f020189 */
		public static final int nfc_btn_back_selector=0x7f020189;
		/**  0x7f02018a */
		public static final int nfc_btn_back_up=0x7f02018a;
		/**  0x7f02018b */
		public static final int nfc_btn_chongzheng_selector=0x7f02018b;
		/**  0x7f02018c */
		public static final int nfc_btn_correct_selector=0x7f02018c;
		/**  0x7f02018d */
		public static final int nfc_btn_del_bg=0x7f02018d;
		/**  0x7f02018e */
		public static final int nfc_btn_icard_cz_down=0x7f02018e;
		/**  0x7f02018f */
		public static final int nfc_btn_icard_cz_up=0x7f02018f;
		/**  0x7f020190 */
		public static final int nfc_btn_quancun_amt_selector=0x7f020190;
		/**  0x7f020191 */
		public static final int nfc_btn_quancun_bg_selector=0x7f020191;
		/**  0x7f020192 */
		public static final int nfc_btn_quancun_down=0x7f020192;
		/**  0x7f020193 */
		public static final int nfc_btn_quancun_selector=0x7f020193;
		/**  0x7f020194 */
		public static final int nfc_btn_quancun_up=0x7f020194;
		/**  0x7f020195 */
		public static final int nfc_btn_submit_selector=0x7f020195;
		/**  0x7f020196 */
		public static final int nfc_budeng_icon=0x7f020196;
		/**  0x7f020197 */
		public static final int nfc_budeng_success_icon=0x7f020197;
		/**  0x7f020198 */
		public static final int nfc_budeng_unable_icon=0x7f020198;
		/**  0x7f020199 */
		public static final int nfc_cardno_border=0x7f020199;
		/**  0x7f02019a */
		public static final int nfc_chongzhi_icon=0x7f02019a;
		/**  0x7f02019b */
		public static final int nfc_correct_btn_down=0x7f02019b;
		/**  0x7f02019c */
		public static final int nfc_correct_btn_up=0x7f02019c;
		/**  0x7f02019d */
		public static final int nfc_cz_lst_ffbg=0x7f02019d;
		/**  0x7f02019e */
		public static final int nfc_et_pay_amount_selected=0x7f02019e;
		/**  0x7f02019f */
		public static final int nfc_et_pay_amount_selector=0x7f02019f;
		/**  0x7f0201a0 */
		public static final int nfc_et_pay_amount_unselected=0x7f0201a0;
		/**  0x7f0201a1 */
		public static final int nfc_icard_cz_cardbg=0x7f0201a1;
		/**  0x7f0201a2 */
		public static final int nfc_icard_cz_line=0x7f0201a2;
		/**  0x7f0201a3 */
		public static final int nfc_icard_cz_qctype=0x7f0201a3;
		/**  0x7f0201a4 */
		public static final int nfc_icard_tip_bg=0x7f0201a4;
		/**  0x7f0201a5 */
		public static final int nfc_left_currency=0x7f0201a5;
		/**  0x7f0201a6 */
		public static final int nfc_notsupport=0x7f0201a6;
		/**  0x7f0201a7 */
		public static final int nfc_quancun_icon=0x7f0201a7;
		/**  0x7f0201a8 */
		public static final int nfc_quancun_result_bg=0x7f0201a8;
		/**  0x7f0201a9 */
		public static final int nfc_quancun_success_icon=0x7f0201a9;
		/**  0x7f0201aa */
		public static final int nfc_quancun_unable_icon=0x7f0201aa;
		/**  0x7f0201ab */
		public static final int nfc_read_card_hint=0x7f0201ab;
		/**  0x7f0201ac */
		public static final int nfc_right_currency=0x7f0201ac;
		/**  0x7f0201ad */
		public static final int nfc_success_ic_card=0x7f0201ad;
		/**  0x7f0201ae */
		public static final int nfc_success_icon=0x7f0201ae;
		/**  0x7f0201af */
		public static final int nfc_trans_arrow_down=0x7f0201af;
		/**  0x7f0201b0 */
		public static final int nfc_trans_arrow_up=0x7f0201b0;
		/**  0x7f0201b1 */
		public static final int nfc_write_select_banner=0x7f0201b1;
		/**  0x7f0201b4 */
		public static final int pab=0x7f0201b4;
		/**  0x7f0201b5 */
		public static final int password_mid_icon=0x7f0201b5;
		/**  0x7f0201b6 */
		public static final int password_strong_icon=0x7f0201b6;
		/**  0x7f0201b7 */
		public static final int password_tip_icon=0x7f0201b7;
		/**  0x7f0201b8 */
		public static final int password_weak_icon=0x7f0201b8;
		/**  0x7f0201ec */
		public static final int psbc=0x7f0201ec;
		/**  0x7f0201ed */
		public static final int qr_back=0x7f0201ed;
		/**  0x7f0201ee */
		public static final int qr_flashlight=0x7f0201ee;
		/**  0x7f0201ef */
		public static final int qr_merchant_transfer_success=0x7f0201ef;
		/**  0x7f0201f0 */
		public static final int qr_photo=0x7f0201f0;
		/**  0x7f0201f1 */
		public static final int qrcode_scan_line=0x7f0201f1;
		/**  0x7f020278 */
		public static final int shortcut_electron_logo=0x7f020278;
		/**  0x7f020279 */
		public static final int spd=0x7f020279;
		/**  0x7f020288 */
		public static final int trans_common_linkman_select_selector=0x7f020288;
		/**  0x7f0202ab */
		public static final int transfer_finish=0x7f0202ab;
		/**  0x7f0202ad */
		public static final int transfer_ic_check_default=0x7f0202ad;
		/**  0x7f0202ae */
		public static final int transfer_ic_check_selected=0x7f0202ae;
		/**  0x7f0202b3 */
		public static final int ui_toast_bg=0x7f0202b3;
		/**  0x7f020332 */
		public static final int wealth_electron_logo=0x7f020332;
	}
	public static final class id {
		/**  0x7f0b0014 */
		public static final int auto_focus=0x7f0b0014;
		/**  0x7f0b01af */
		public static final int bank_icon=0x7f0b01af;
		/**  0x7f0b01b1 */
		public static final int bank_name=0x7f0b01b1;
		/**  0x7f0b0008 */
		public static final int both=0x7f0b0008;
		/**  0x7f0b02cf */
		public static final int bt_currency1=0x7f0b02cf;
		/**  0x7f0b02d0 */
		public static final int bt_currency2=0x7f0b02d0;
		/**  0x7f0b02d4 */
		public static final int bt_hint=0x7f0b02d4;
		/**  0x7f0b0160 */
		public static final int bt_pay=0x7f0b0160;
		/**  0x7f0b0025 */
		public static final int bt_photo=0x7f0b0025;
		/**  0x7f0b015d */
		public static final int bt_replace_card=0x7f0b015d;
		/**  0x7f0b0101 */
		public static final int btn_back=0x7f0b0101;
		/**  0x7f0b012f */
		public static final int btn_cancel=0x7f0b012f;
		/**  0x7f0b0299 */
		public static final int btn_confirm_security=0x7f0b0299;
		/**  0x7f0b02de */
		public static final int btn_cz=0x7f0b02de;
		/**  0x7f0b009a */
		public static final int btn_finish=0x7f0b009a;
		/**  0x7f0b0039 */
		public static final int btn_login=0x7f0b0039;
		/**  0x7f0b02fd */
		public static final int btn_pay_sure=0x7f0b02fd;
		/**  0x7f0b0164 */
		public static final int btn_register=0x7f0b0164;
		/**  0x7f0b0064 */
		public static final int btn_register_bind_card=0x7f0b0064;
		/**  0x7f0b005c */
		public static final int btn_register_next=0x7f0b005c;
		/**  0x7f0b0063 */
		public static final int btn_register_no_card=0x7f0b0063;
		/**  0x7f0b0079 */
		public static final int btn_register_sure=0x7f0b0079;
		/**  0x7f0b0077 */
		public static final int btn_send_again=0x7f0b0077;
		/**  0x7f0b007c */
		public static final int btn_send_sms=0x7f0b007c;
		/**  0x7f0b0099 */
		public static final int btn_share=0x7f0b0099;
		/**  0x7f0b0130 */
		public static final int btn_update_now=0x7f0b0130;
		/**  0x7f0b0024 */
		public static final int button_back=0x7f0b0024;
		/**  0x7f0b01b3 */
		public static final int card_name=0x7f0b01b3;
		/**  0x7f0b01b2 */
		public static final int card_num=0x7f0b01b2;
		/**  0x7f0b01b5 */
		public static final int cb_selected=0x7f0b01b5;
		/**  0x7f0b0013 */
		public static final int choice=0x7f0b0013;
		/**  0x7f0b02d5 */
		public static final int content=0x7f0b02d5;
		/**  0x7f0b0028 */
		public static final int credit_repay_popu_cancel=0x7f0b0028;
		/**  0x7f0b0029 */
		public static final int credit_repay_popu_card_list=0x7f0b0029;
		/**  0x7f0b002c */
		public static final int credit_repay_popu_item_info=0x7f0b002c;
		/**  0x7f0b0322 */
		public static final int custom_icon=0x7f0b0322;
		/**  0x7f0b0015 */
		public static final int decode=0x7f0b0015;
		/**  0x7f0b0016 */
		public static final int decode_failed=0x7f0b0016;
		/**  0x7f0b0017 */
		public static final int decode_succeeded=0x7f0b0017;
		/**  0x7f0b0005 */
		public static final int disabled=0x7f0b0005;
		/**  0x7f0b0012 */
		public static final int dismiss=0x7f0b0012;
		/**  0x7f0b0019 */
		public static final int editview_pwd=0x7f0b0019;
		/**  0x7f0b001a */
		public static final int editview_user=0x7f0b001a;
		/**  0x7f0b0074 */
		public static final int et_atm_pwd=0x7f0b0074;
		/**  0x7f0b0071 */
		public static final int et_bank_mobile_no=0x7f0b0071;
		/**  0x7f0b0060 */
		public static final int et_card_alias=0x7f0b0060;
		/**  0x7f0b005e */
		public static final int et_card_no=0x7f0b005e;
		/**  0x7f0b007b */
		public static final int et_cardsecurity=0x7f0b007b;
		/**  0x7f0b006e */
		public static final int et_certificate_no=0x7f0b006e;
		/**  0x7f0b0062 */
		public static final int et_email=0x7f0b0062;
		/**  0x7f0b02e8 */
		public static final int et_etoken=0x7f0b02e8;
		/**  0x7f0b0076 */
		public static final int et_input_checkcode=0x7f0b0076;
		/**  0x7f0b0032 */
		public static final int et_name=0x7f0b0032;
		/**  0x7f0b0037 */
		public static final int et_password=0x7f0b0037;
		/**  0x7f0b0057 */
		public static final int et_password_confirm=0x7f0b0057;
		/**  0x7f0b02fc */
		public static final int et_pay_input=0x7f0b02fc;
		/**  0x7f0b0053 */
		public static final int et_user_id=0x7f0b0053;
		/**  0x7f0b0068 */
		public static final int et_user_name=0x7f0b0068;
		/**  0x7f0b031d */
		public static final int fl_bg=0x7f0b031d;
		/**  0x7f0b031e */
		public static final int fl_delbg=0x7f0b031e;
		/**  0x7f0b004c */
		public static final int fl_down_single=0x7f0b004c;
		/**  0x7f0b009b */
		public static final int fl_inner=0x7f0b009b;
		/**  0x7f0b02e3 */
		public static final int fl_nfc_read_activity=0x7f0b02e3;
		/**  0x7f0b009e */
		public static final int fl_progressbar=0x7f0b009e;
		/**  0x7f0b000d */
		public static final int flip=0x7f0b000d;
		/**  0x7f0b02c4 */
		public static final int flipper=0x7f0b02c4;
		/**  0x7f0b0119 */
		public static final int gif_view=0x7f0b0119;
		/**  0x7f0b001b */
		public static final int gridview=0x7f0b001b;
		/**  0x7f0b0044 */
		public static final int gv_show=0x7f0b0044;
		/**  0x7f0b02c5 */
		public static final int header=0x7f0b02c5;
		/**  0x7f0b0034 */
		public static final int ib_clear_name=0x7f0b0034;
		/**  0x7f0b0038 */
		public static final int ib_clear_password=0x7f0b0038;
		/**  0x7f0b01b8 */
		public static final int ib_delete_login_user=0x7f0b01b8;
		/**  0x7f0b01b6 */
		public static final int imageView_grid=0x7f0b01b6;
		/**  0x7f0b02ec */
		public static final int img_balance_bg=0x7f0b02ec;
		/**  0x7f0b02ed */
		public static final int img_count_cash=0x7f0b02ed;
		/**  0x7f0b02ef */
		public static final int img_count_five=0x7f0b02ef;
		/**  0x7f0b02ee */
		public static final int img_count_one=0x7f0b02ee;
		/**  0x7f0b02f0 */
		public static final int img_count_two=0x7f0b02f0;
		/**  0x7f0b0311 */
		public static final int iv_account_arrow=0x7f0b0311;
		/**  0x7f0b0310 */
		public static final int iv_accountqc=0x7f0b0310;
		/**  0x7f0b02e0 */
		public static final int iv_bank_icon=0x7f0b02e0;
		/**  0x7f0b030d */
		public static final int iv_budeng=0x7f0b030d;
		/**  0x7f0b030e */
		public static final int iv_budeng_arrow=0x7f0b030e;
		/**  0x7f0b011a */
		public static final int iv_cancel_request=0x7f0b011a;
		/**  0x7f0b01b0 */
		public static final int iv_card_type=0x7f0b01b0;
		/**  0x7f0b015b */
		public static final int iv_change_account=0x7f0b015b;
		/**  0x7f0b0059 */
		public static final int iv_checkable=0x7f0b0059;
		/**  0x7f0b02fe */
		public static final int iv_chongzhi_icon=0x7f0b02fe;
		/**  0x7f0b0073 */
		public static final int iv_clear_atm_pwd=0x7f0b0073;
		/**  0x7f0b0070 */
		public static final int iv_clear_bank_mobile_no=0x7f0b0070;
		/**  0x7f0b005f */
		public static final int iv_clear_card_alias=0x7f0b005f;
		/**  0x7f0b005d */
		public static final int iv_clear_card_no=0x7f0b005d;
		/**  0x7f0b006d */
		public static final int iv_clear_certificate_no=0x7f0b006d;
		/**  0x7f0b0061 */
		public static final int iv_clear_email=0x7f0b0061;
		/**  0x7f0b0054 */
		public static final int iv_clear_password=0x7f0b0054;
		/**  0x7f0b0056 */
		public static final int iv_clear_password_confirm=0x7f0b0056;
		/**  0x7f0b0052 */
		public static final int iv_clear_user_id=0x7f0b0052;
		/**  0x7f0b0067 */
		public static final int iv_clear_user_name=0x7f0b0067;
		/**  0x7f0b02c1 */
		public static final int iv_hint=0x7f0b02c1;
		/**  0x7f0b0313 */
		public static final int iv_iccard_line=0x7f0b0313;
		/**  0x7f0b0026 */
		public static final int iv_light=0x7f0b0026;
		/**  0x7f0b0162 */
		public static final int iv_name=0x7f0b0162;
		/**  0x7f0b0163 */
		public static final int iv_password=0x7f0b0163;
		/**  0x7f0b0055 */
		public static final int iv_password_rule=0x7f0b0055;
		/**  0x7f0b030a */
		public static final int iv_quancun=0x7f0b030a;
		/**  0x7f0b030b */
		public static final int iv_quancun_arrow=0x7f0b030b;
		/**  0x7f0b002b */
		public static final int iv_right_arrow=0x7f0b002b;
		/**  0x7f0b006a */
		public static final int iv_select_certificate_type=0x7f0b006a;
		/**  0x7f0b0035 */
		public static final int iv_select_name=0x7f0b0035;
		/**  0x7f0b007e */
		public static final int iv_success=0x7f0b007e;
		/**  0x7f0b02ff */
		public static final int iv_success_ic_card=0x7f0b02ff;
		/**  0x7f0b02d9 */
		public static final int iv_trans=0x7f0b02d9;
		/**  0x7f0b001c */
		public static final int launch_product_query=0x7f0b001c;
		/**  0x7f0b0043 */
		public static final int layout_more_gesture=0x7f0b0043;
		/**  0x7f0b0010 */
		public static final int left=0x7f0b0010;
		/**  0x7f0b0091 */
		public static final int line_dealdate=0x7f0b0091;
		/**  0x7f0b0094 */
		public static final int line_fee=0x7f0b0094;
		/**  0x7f0b0085 */
		public static final int line_flowid=0x7f0b0085;
		/**  0x7f0b01ad */
		public static final int line_in_title=0x7f0b01ad;
		/**  0x7f0b008b */
		public static final int line_payer=0x7f0b008b;
		/**  0x7f0b0088 */
		public static final int line_receiver=0x7f0b0088;
		/**  0x7f0b008e */
		public static final int line_trandate=0x7f0b008e;
		/**  0x7f0b02df */
		public static final int ll_bank_icon=0x7f0b02df;
		/**  0x7f0b0314 */
		public static final int ll_bottom=0x7f0b0314;
		/**  0x7f0b015f */
		public static final int ll_buttons=0x7f0b015f;
		/**  0x7f0b02c6 */
		public static final int ll_card_info=0x7f0b02c6;
		/**  0x7f0b02c3 */
		public static final int ll_card_no=0x7f0b02c3;
		/**  0x7f0b02fb */
		public static final int ll_cashcenter=0x7f0b02fb;
		/**  0x7f0b02eb */
		public static final int ll_cashtop=0x7f0b02eb;
		/**  0x7f0b02ea */
		public static final int ll_cashtop_bg=0x7f0b02ea;
		/**  0x7f0b0075 */
		public static final int ll_checkcode=0x7f0b0075;
		/**  0x7f0b0319 */
		public static final int ll_correct_currency=0x7f0b0319;
		/**  0x7f0b02c7 */
		public static final int ll_currency=0x7f0b02c7;
		/**  0x7f0b02bb */
		public static final int ll_czcashtop_bg=0x7f0b02bb;
		/**  0x7f0b02c8 */
		public static final int ll_date=0x7f0b02c8;
		/**  0x7f0b008f */
		public static final int ll_dealdate=0x7f0b008f;
		/**  0x7f0b02cc */
		public static final int ll_dlimit=0x7f0b02cc;
		/**  0x7f0b003e */
		public static final int ll_ebank_login=0x7f0b003e;
		/**  0x7f0b0083 */
		public static final int ll_flowid=0x7f0b0083;
		/**  0x7f0b0082 */
		public static final int ll_group=0x7f0b0082;
		/**  0x7f0b0315 */
		public static final int ll_left=0x7f0b0315;
		/**  0x7f0b012a */
		public static final int ll_left_version=0x7f0b012a;
		/**  0x7f0b0328 */
		public static final int ll_msg_code=0x7f0b0328;
		/**  0x7f0b02dc */
		public static final int ll_nfc_cz_alert=0x7f0b02dc;
		/**  0x7f0b02dd */
		public static final int ll_nfc_cz_alert_left=0x7f0b02dd;
		/**  0x7f0b02bd */
		public static final int ll_nfc_cz_alert_tip1=0x7f0b02bd;
		/**  0x7f0b02be */
		public static final int ll_nfc_cz_alert_tip2=0x7f0b02be;
		/**  0x7f0b02bc */
		public static final int ll_nfc_cz_top=0x7f0b02bc;
		/**  0x7f0b02e4 */
		public static final int ll_nfc_read=0x7f0b02e4;
		/**  0x7f0b02c0 */
		public static final int ll_nfc_read_bg=0x7f0b02c0;
		/**  0x7f0b02e6 */
		public static final int ll_nfc_read_cz_masking=0x7f0b02e6;
		/**  0x7f0b004a */
		public static final int ll_pay_procedure=0x7f0b004a;
		/**  0x7f0b0048 */
		public static final int ll_pay_results=0x7f0b0048;
		/**  0x7f0b0089 */
		public static final int ll_payer=0x7f0b0089;
		/**  0x7f0b0058 */
		public static final int ll_protocol=0x7f0b0058;
		/**  0x7f0b0300 */
		public static final int ll_quancun_result=0x7f0b0300;
		/**  0x7f0b0086 */
		public static final int ll_receiver=0x7f0b0086;
		/**  0x7f0b0051 */
		public static final int ll_register_basic=0x7f0b0051;
		/**  0x7f0b0318 */
		public static final int ll_right=0x7f0b0318;
		/**  0x7f0b0033 */
		public static final int ll_right_iv=0x7f0b0033;
		/**  0x7f0b0161 */
		public static final int ll_screen=0x7f0b0161;
		/**  0x7f0b049c */
		public static final int ll_sent_sms=0x7f0b049c;
		/**  0x7f0b0047 */
		public static final int ll_titlebar=0x7f0b0047;
		/**  0x7f0b02ca */
		public static final int ll_tlimit=0x7f0b02ca;
		/**  0x7f0b0095 */
		public static final int ll_trade_amount=0x7f0b0095;
		/**  0x7f0b0092 */
		public static final int ll_trade_fee=0x7f0b0092;
		/**  0x7f0b008c */
		public static final int ll_trandate=0x7f0b008c;
		/**  0x7f0b02d6 */
		public static final int ll_trans=0x7f0b02d6;
		/**  0x7f0b02da */
		public static final int ll_trans_list=0x7f0b02da;
		/**  0x7f0b0304 */
		public static final int ll_write_result_balance=0x7f0b0304;
		/**  0x7f0b0100 */
		public static final int lly_black=0x7f0b0100;
		/**  0x7f0b0046 */
		public static final int locus_password_view=0x7f0b0046;
		/**  0x7f0b02bf */
		public static final int lv_bd_cardlist=0x7f0b02bf;
		/**  0x7f0b02b4 */
		public static final int lv_data=0x7f0b02b4;
		/**  0x7f0b0040 */
		public static final int lv_login_users=0x7f0b0040;
		/**  0x7f0b02db */
		public static final int lv_trans=0x7f0b02db;
		/**  0x7f0b0030 */
		public static final int main_layout=0x7f0b0030;
		/**  0x7f0b0009 */
		public static final int manualOnly=0x7f0b0009;
		/**  0x7f0b02e5 */
		public static final int nfc_reading_tip=0x7f0b02e5;
		/**  0x7f0b02e9 */
		public static final int nfc_write_layout=0x7f0b02e9;
		/**  0x7f0b000e */
		public static final int none=0x7f0b000e;
		/**  0x7f0b0098 */
		public static final int pay_aa_chb_add=0x7f0b0098;
		/**  0x7f0b0022 */
		public static final int preview_view=0x7f0b0022;
		/**  0x7f0b000a */
		public static final int pullDownFromTop=0x7f0b000a;
		/**  0x7f0b0007 */
		public static final int pullFromEnd=0x7f0b0007;
		/**  0x7f0b0006 */
		public static final int pullFromStart=0x7f0b0006;
		/**  0x7f0b000b */
		public static final int pullUpFromBottom=0x7f0b000b;
		/**  0x7f0b009c */
		public static final int pull_to_refresh_image=0x7f0b009c;
		/**  0x7f0b00a1 */
		public static final int pull_to_refresh_imagenormal=0x7f0b00a1;
		/**  0x7f0b009d */
		public static final int pull_to_refresh_progress=0x7f0b009d;
		/**  0x7f0b00a0 */
		public static final int pull_to_refresh_sub_text=0x7f0b00a0;
		/**  0x7f0b009f */
		public static final int pull_to_refresh_text=0x7f0b009f;
		/**  0x7f0b0298 */
		public static final int pwdbox=0x7f0b0298;
		/**  0x7f0b001d */
		public static final int quit=0x7f0b001d;
		/**  0x7f0b001e */
		public static final int restart_preview=0x7f0b001e;
		/**  0x7f0b001f */
		public static final int return_scan_result=0x7f0b001f;
		/**  0x7f0b0011 */
		public static final int reveal=0x7f0b0011;
		/**  0x7f0b000f */
		public static final int right=0x7f0b000f;
		/**  0x7f0b030f */
		public static final int rl_accountqc=0x7f0b030f;
		/**  0x7f0b0072 */
		public static final int rl_atm_pwd=0x7f0b0072;
		/**  0x7f0b006f */
		public static final int rl_bank_mobile_no=0x7f0b006f;
		/**  0x7f0b030c */
		public static final int rl_budeng=0x7f0b030c;
		/**  0x7f0b006c */
		public static final int rl_certificate_no=0x7f0b006c;
		/**  0x7f0b0069 */
		public static final int rl_certificate_type=0x7f0b0069;
		/**  0x7f0b02c2 */
		public static final int rl_iccard_infos=0x7f0b02c2;
		/**  0x7f0b0031 */
		public static final int rl_name=0x7f0b0031;
		/**  0x7f0b0036 */
		public static final int rl_password=0x7f0b0036;
		/**  0x7f0b0309 */
		public static final int rl_quancun=0x7f0b0309;
		/**  0x7f0b0118 */
		public static final int rl_root=0x7f0b0118;
		/**  0x7f0b007d */
		public static final int rl_success=0x7f0b007d;
		/**  0x7f0b0066 */
		public static final int rl_user_name=0x7f0b0066;
		/**  0x7f0b01b7 */
		public static final int rl_user_pop=0x7f0b01b7;
		/**  0x7f0b000c */
		public static final int rotate=0x7f0b000c;
		/**  0x7f0b0020 */
		public static final int scrollview=0x7f0b0020;
		/**  0x7f0b0112 */
		public static final int sl_view=0x7f0b0112;
		/**  0x7f0b0049 */
		public static final int sv_normal=0x7f0b0049;
		/**  0x7f0b01a9 */
		public static final int titlebar_btn_left=0x7f0b01a9;
		/**  0x7f0b01ab */
		public static final int titlebar_btn_right=0x7f0b01ab;
		/**  0x7f0b01ac */
		public static final int titlebar_title_text=0x7f0b01ac;
		/**  0x7f0b049d */
		public static final int toast_image=0x7f0b049d;
		/**  0x7f0b049e */
		public static final int toast_text=0x7f0b049e;
		/**  0x7f0b011b */
		public static final int tv=0x7f0b011b;
		/**  0x7f0b0065 */
		public static final int tv_authentication=0x7f0b0065;
		/**  0x7f0b0306 */
		public static final int tv_balance_amt=0x7f0b0306;
		/**  0x7f0b0305 */
		public static final int tv_balance_amt_pre=0x7f0b0305;
		/**  0x7f0b0307 */
		public static final int tv_balance_amt_unit=0x7f0b0307;
		/**  0x7f0b02f1 */
		public static final int tv_balance_budeng=0x7f0b02f1;
		/**  0x7f0b02f2 */
		public static final int tv_balance_budeng_hint=0x7f0b02f2;
		/**  0x7f0b02d3 */
		public static final int tv_balance_currency=0x7f0b02d3;
		/**  0x7f0b02d2 */
		public static final int tv_balance_last=0x7f0b02d2;
		/**  0x7f0b02d1 */
		public static final int tv_balance_pre=0x7f0b02d1;
		/**  0x7f0b02f5 */
		public static final int tv_balance_quancun=0x7f0b02f5;
		/**  0x7f0b02f6 */
		public static final int tv_balance_quancun_hint=0x7f0b02f6;
		/**  0x7f0b02e1 */
		public static final int tv_bank_name=0x7f0b02e1;
		/**  0x7f0b02f3 */
		public static final int tv_budeng_count=0x7f0b02f3;
		/**  0x7f0b02f4 */
		public static final int tv_budeng_count_hint=0x7f0b02f4;
		/**  0x7f0b004d */
		public static final int tv_business_name=0x7f0b004d;
		/**  0x7f0b02e2 */
		public static final int tv_card_no=0x7f0b02e2;
		/**  0x7f0b015e */
		public static final int tv_card_num=0x7f0b015e;
		/**  0x7f0b002a */
		public static final int tv_card_type=0x7f0b002a;
		/**  0x7f0b006b */
		public static final int tv_certificate_type=0x7f0b006b;
		/**  0x7f0b0320 */
		public static final int tv_coating=0x7f0b0320;
		/**  0x7f0b004f */
		public static final int tv_consume_date=0x7f0b004f;
		/**  0x7f0b0050 */
		public static final int tv_consume_money=0x7f0b0050;
		/**  0x7f0b0316 */
		public static final int tv_correct_cardno=0x7f0b0316;
		/**  0x7f0b031a */
		public static final int tv_correct_currency=0x7f0b031a;
		/**  0x7f0b031b */
		public static final int tv_correct_currency_unit=0x7f0b031b;
		/**  0x7f0b0312 */
		public static final int tv_correct_info=0x7f0b0312;
		/**  0x7f0b0317 */
		public static final int tv_correct_time=0x7f0b0317;
		/**  0x7f0b031c */
		public static final int tv_correct_type=0x7f0b031c;
		/**  0x7f0b02f7 */
		public static final int tv_count_cash=0x7f0b02f7;
		/**  0x7f0b02f9 */
		public static final int tv_count_five=0x7f0b02f9;
		/**  0x7f0b02f8 */
		public static final int tv_count_one=0x7f0b02f8;
		/**  0x7f0b02fa */
		public static final int tv_count_two=0x7f0b02fa;
		/**  0x7f0b0321 */
		public static final int tv_currency=0x7f0b0321;
		/**  0x7f0b0325 */
		public static final int tv_custom_content=0x7f0b0325;
		/**  0x7f0b0324 */
		public static final int tv_custom_time=0x7f0b0324;
		/**  0x7f0b0323 */
		public static final int tv_custom_title=0x7f0b0323;
		/**  0x7f0b02c9 */
		public static final int tv_date=0x7f0b02c9;
		/**  0x7f0b0308 */
		public static final int tv_date_time=0x7f0b0308;
		/**  0x7f0b0090 */
		public static final int tv_dealdate=0x7f0b0090;
		/**  0x7f0b02ce */
		public static final int tv_dlimit=0x7f0b02ce;
		/**  0x7f0b02cd */
		public static final int tv_dlimit_hint=0x7f0b02cd;
		/**  0x7f0b0165 */
		public static final int tv_flow_id=0x7f0b0165;
		/**  0x7f0b0084 */
		public static final int tv_flowid=0x7f0b0084;
		/**  0x7f0b003b */
		public static final int tv_forget_pwd=0x7f0b003b;
		/**  0x7f0b031f */
		public static final int tv_functions=0x7f0b031f;
		/**  0x7f0b01b9 */
		public static final int tv_login_user=0x7f0b01b9;
		/**  0x7f0b007a */
		public static final int tv_message_notice=0x7f0b007a;
		/**  0x7f0b012d */
		public static final int tv_new=0x7f0b012d;
		/**  0x7f0b02e7 */
		public static final int tv_nfc_cz_masking=0x7f0b02e7;
		/**  0x7f0b012c */
		public static final int tv_old=0x7f0b012c;
		/**  0x7f0b003d */
		public static final int tv_online=0x7f0b003d;
		/**  0x7f0b004e */
		public static final int tv_order_number=0x7f0b004e;
		/**  0x7f0b015c */
		public static final int tv_pay_name=0x7f0b015c;
		/**  0x7f0b008a */
		public static final int tv_payer=0x7f0b008a;
		/**  0x7f0b0078 */
		public static final int tv_phone=0x7f0b0078;
		/**  0x7f0b011c */
		public static final int tv_point=0x7f0b011c;
		/**  0x7f0b005a */
		public static final int tv_protocol=0x7f0b005a;
		/**  0x7f0b005b */
		public static final int tv_protocol_jump=0x7f0b005b;
		/**  0x7f0b0302 */
		public static final int tv_quancun_amt=0x7f0b0302;
		/**  0x7f0b0301 */
		public static final int tv_quancun_amt_pre=0x7f0b0301;
		/**  0x7f0b0303 */
		public static final int tv_quancun_amt_unit=0x7f0b0303;
		/**  0x7f0b0087 */
		public static final int tv_receiver=0x7f0b0087;
		/**  0x7f0b0166 */
		public static final int tv_receiver_time=0x7f0b0166;
		/**  0x7f0b003a */
		public static final int tv_register=0x7f0b003a;
		/**  0x7f0b0045 */
		public static final int tv_show=0x7f0b0045;
		/**  0x7f0b007f */
		public static final int tv_success=0x7f0b007f;
		/**  0x7f0b0103 */
		public static final int tv_title=0x7f0b0103;
		/**  0x7f0b02cb */
		public static final int tv_tlimit=0x7f0b02cb;
		/**  0x7f0b0096 */
		public static final int tv_trade_amount=0x7f0b0096;
		/**  0x7f0b0093 */
		public static final int tv_trade_fee=0x7f0b0093;
		/**  0x7f0b008d */
		public static final int tv_trandate=0x7f0b008d;
		/**  0x7f0b02d7 */
		public static final int tv_trans_count=0x7f0b02d7;
		/**  0x7f0b02d8 */
		public static final int tv_trans_recent=0x7f0b02d8;
		/**  0x7f0b00fd */
		public static final int tv_type=0x7f0b00fd;
		/**  0x7f0b01b4 */
		public static final int tv_type_name=0x7f0b01b4;
		/**  0x7f0b004b */
		public static final int tv_union_pay=0x7f0b004b;
		/**  0x7f0b012e */
		public static final int tv_update_content=0x7f0b012e;
		/**  0x7f0b012b */
		public static final int tv_ver=0x7f0b012b;
		/**  0x7f0b003c */
		public static final int tv_visit=0x7f0b003c;
		/**  0x7f0b003f */
		public static final int tv_wy_login=0x7f0b003f;
		/**  0x7f0b0115 */
		public static final int ui_bocop_dialog_btn_cancel=0x7f0b0115;
		/**  0x7f0b0116 */
		public static final int ui_bocop_dialog_btn_confirm=0x7f0b0116;
		/**  0x7f0b0114 */
		public static final int ui_bocop_dialog_tv_text=0x7f0b0114;
		/**  0x7f0b0113 */
		public static final int ui_bocop_dialog_tv_text_version=0x7f0b0113;
		/**  0x7f0b0111 */
		public static final int ui_bocop_dialog_tv_title=0x7f0b0111;
		/**  0x7f0b011f */
		public static final int ui_bocop_multi_dialog_btn_cancel=0x7f0b011f;
		/**  0x7f0b0120 */
		public static final int ui_bocop_multi_dialog_btn_confirm=0x7f0b0120;
		/**  0x7f0b011e */
		public static final int ui_bocop_multi_dialog_content=0x7f0b011e;
		/**  0x7f0b011d */
		public static final int ui_bocop_multi_dialog_tv_title=0x7f0b011d;
		/**  0x7f0b00e9 */
		public static final int view_line=0x7f0b00e9;
		/**  0x7f0b0080 */
		public static final int view_line1=0x7f0b0080;
		/**  0x7f0b0081 */
		public static final int view_line2=0x7f0b0081;
		/**  0x7f0b0097 */
		public static final int view_line3=0x7f0b0097;
		/**  0x7f0b0117 */
		public static final int view_separate_line=0x7f0b0117;
		/**  0x7f0b0023 */
		public static final int viewfinder_view=0x7f0b0023;
		/**  0x7f0b002e */
		public static final int web_view_register=0x7f0b002e;
		/**  0x7f0b002d */
		public static final int web_view_register_layout=0x7f0b002d;
		/**  0x7f0b0021 */
		public static final int webview=0x7f0b0021;
		/**  0x7f0b002f */
		public static final int webview_bindcard_progressbar=0x7f0b002f;
		/**  0x7f0b0167 */
		public static final int wv_union_pay=0x7f0b0167;
	}
	public static final class layout {
		/**  0x7f030000 */
		public static final int activity_capture=0x7f030000;
		/**  0x7f030002 */
		public static final int activity_credit_card_repay_popuw=0x7f030002;
		/**  0x7f030003 */
		public static final int activity_credit_card_repay_popuw_item=0x7f030003;
		/**  0x7f030004 */
		public static final int activity_h5_register=0x7f030004;
		/**  0x7f030005 */
		public static final int activity_login=0x7f030005;
		/**  0x7f030007 */
		public static final int activity_more_gesture=0x7f030007;
		/**  0x7f030008 */
		public static final int activity_paywidget_main=0x7f030008;
		/**  0x7f030009 */
		public static final int activity_paywidget_main_top=0x7f030009;
		/**  0x7f03000a */
		public static final int activity_register_basic_info=0x7f03000a;
		/**  0x7f03000b */
		public static final int activity_register_bind_card=0x7f03000b;
		/**  0x7f03000c */
		public static final int activity_register_confirm=0x7f03000c;
		/**  0x7f03000d */
		public static final int activity_trade_seller_security=0x7f03000d;
		/**  0x7f03000e */
		public static final int activity_transfer_successful=0x7f03000e;
		/**  0x7f03000f */
		public static final int bocop_pulltorefresh_header_horizontal=0x7f03000f;
		/**  0x7f030010 */
		public static final int bocop_pulltorefresh_header_vertical=0x7f030010;
		/**  0x7f030011 */
		public static final int bocop_pulltorefresh_header_vertical2=0x7f030011;
		/**  0x7f030026 */
		public static final int dialog_bocop=0x7f030026;
		/**  0x7f030027 */
		public static final int dialog_bocop_loading=0x7f030027;
		/**  0x7f030028 */
		public static final int dialog_bocop_multi=0x7f030028;
		/**  0x7f03002a */
		public static final int dialog_update_prompt=0x7f03002a;
		/**  0x7f030032 */
		public static final int fragment_paywidget_already_login=0x7f030032;
		/**  0x7f030033 */
		public static final int fragment_paywidget_never_login=0x7f030033;
		/**  0x7f030034 */
		public static final int fragment_paywidget_pay_success=0x7f030034;
		/**  0x7f030035 */
		public static final int fragment_paywidget_unionpay=0x7f030035;
		/**  0x7f03004c */
		public static final int item_card_boc_normal=0x7f03004c;
		/**  0x7f03004d */
		public static final int item_certificate_type=0x7f03004d;
		/**  0x7f03004e */
		public static final int item_choose_pop=0x7f03004e;
		/**  0x7f03004f */
		public static final int item_contract_un_card_list=0x7f03004f;
		/**  0x7f030050 */
		public static final int item_gesture_gridview=0x7f030050;
		/**  0x7f030051 */
		public static final int item_login_users=0x7f030051;
		/**  0x7f030082 */
		public static final int nfc_activity_chongzheng_lst=0x7f030082;
		/**  0x7f030083 */
		public static final int nfc_activity_quancun_success=0x7f030083;
		/**  0x7f030084 */
		public static final int nfc_activity_read=0x7f030084;
		/**  0x7f030085 */
		public static final int nfc_activity_trade_seller_security=0x7f030085;
		/**  0x7f030086 */
		public static final int nfc_activity_write=0x7f030086;
		/**  0x7f030087 */
		public static final int nfc_activity_write_result=0x7f030087;
		/**  0x7f030088 */
		public static final int nfc_activity_writeselect=0x7f030088;
		/**  0x7f030089 */
		public static final int nfc_item_correct=0x7f030089;
		/**  0x7f03008a */
		public static final int nfc_item_iccard_trans=0x7f03008a;
		/**  0x7f03008b */
		public static final int nfc_view_notification=0x7f03008b;
		/**  0x7f0300b1 */
		public static final int popup_window_choose=0x7f0300b1;
		/**  0x7f0300d6 */
		public static final int validate_activity_sms_pwd_check=0x7f0300d6;
		/**  0x7f0300d7 */
		public static final int view_titlebar=0x7f0300d7;
		/**  0x7f0300d8 */
		public static final int view_toast=0x7f0300d8;
	}
	public static final class raw {
		/**  0x7f060000 */
		public static final int beep=0x7f060000;
		/**  0x7f060001 */
		public static final int nfc_bank_cardno=0x7f060001;
	}
	public static final class string {
		/**  0x7f0c0000 */
		public static final int abc=0x7f0c0000;
		/**  0x7f0c0001 */
		public static final int acc_contract_card=0x7f0c0001;
		/**  0x7f0c0002 */
		public static final int account_out=0x7f0c0002;
		/**  0x7f0c0003 */
		public static final int account_receive=0x7f0c0003;
		/**  0x7f0c0004 */
		public static final int action_settings=0x7f0c0004;
		/**  0x7f0c000d */
		public static final int app_name=0x7f0c000d;
		/**  0x7f0c000f */
		public static final int baidutieba=0x7f0c000f;
		/**  0x7f0c0010 */
		public static final int baidutieba_client_inavailable=0x7f0c0010;
		/**  0x7f0c0011 */
		public static final int base_add_contacts_warn=0x7f0c0011;
		/**  0x7f0c0012 */
		public static final int base_bill_detail_last_number=0x7f0c0012;
		/**  0x7f0c0013 */
		public static final int base_inaccno=0x7f0c0013;
		/**  0x7f0c0014 */
		public static final int base_outaccno=0x7f0c0014;
		/**  0x7f0c0015 */
		public static final int base_pay_amount=0x7f0c0015;
		/**  0x7f0c0016 */
		public static final int base_pay_chitnull=0x7f0c0016;
		/**  0x7f0c0017 */
		public static final int base_pay_input_cardsecurity=0x7f0c0017;
		/**  0x7f0c0018 */
		public static final int base_pay_input_error=0x7f0c0018;
		/**  0x7f0c0019 */
		public static final int base_pay_input_etoken=0x7f0c0019;
		/**  0x7f0c001a */
		public static final int base_pay_input_null=0x7f0c001a;
		/**  0x7f0c001b */
		public static final int base_pay_security=0x7f0c001b;
		/**  0x7f0c001c */
		public static final int base_pay_security_ebank=0x7f0c001c;
		/**  0x7f0c001d */
		public static final int base_str_transfer_success=0x7f0c001d;
		/**  0x7f0c001e */
		public static final int base_text_gesture=0x7f0c001e;
		/**  0x7f0c001f */
		public static final int base_tracfee=0x7f0c001f;
		/**  0x7f0c0020 */
		public static final int base_transaccount=0x7f0c0020;
		/**  0x7f0c0021 */
		public static final int base_transfer=0x7f0c0021;
		/**  0x7f0c0022 */
		public static final int base_transfer_deal=0x7f0c0022;
		/**  0x7f0c0023 */
		public static final int base_transfer_dealdate=0x7f0c0023;
		/**  0x7f0c0024 */
		public static final int base_transfer_flowid=0x7f0c0024;
		/**  0x7f0c0025 */
		public static final int base_transfer_repay=0x7f0c0025;
		/**  0x7f0c0026 */
		public static final int base_transfer_trandate=0x7f0c0026;
		/**  0x7f0c0027 */
		public static final int bcm=0x7f0c0027;
		/**  0x7f0c0028 */
		public static final int bind_bankcard_tips=0x7f0c0028;
		/**  0x7f0c0029 */
		public static final int bind_bankcard_title=0x7f0c0029;
		/**  0x7f0c002a */
		public static final int bind_customer_success_account_one=0x7f0c002a;
		/**  0x7f0c002b */
		public static final int bind_customer_success_account_text=0x7f0c002b;
		/**  0x7f0c002c */
		public static final int bind_customer_success_account_two=0x7f0c002c;
		/**  0x7f0c002d */
		public static final int bind_customer_success_button_text=0x7f0c002d;
		/**  0x7f0c002e */
		public static final int bind_customer_success_show_message=0x7f0c002e;
		/**  0x7f0c002f */
		public static final int bind_customer_success_title=0x7f0c002f;
		/**  0x7f0c0030 */
		public static final int bind_etoken_tip=0x7f0c0030;
		/**  0x7f0c0031 */
		public static final int bind_phone_conflict_tips=0x7f0c0031;
		/**  0x7f0c0032 */
		public static final int bind_phone_conflict_title=0x7f0c0032;
		/**  0x7f0c0033 */
		public static final int bind_phone_tips=0x7f0c0033;
		/**  0x7f0c0034 */
		public static final int bind_phone_title=0x7f0c0034;
		/**  0x7f0c0035 */
		public static final int bluetooth=0x7f0c0035;
		/**  0x7f0c0036 */
		public static final int bob=0x7f0c0036;
		/**  0x7f0c0037 */
		public static final int boc=0x7f0c0037;
		/**  0x7f0c0038 */
		public static final int boc_dual=0x7f0c0038;
		/**  0x7f0c0039 */
		public static final int bos=0x7f0c0039;
		/**  0x7f0c003a */
		public static final int boxForgetPwd=0x7f0c003a;
		/**  0x7f0c003b */
		public static final int boxPwdHint=0x7f0c003b;
		/**  0x7f0c003c */
		public static final int btn_confirm=0x7f0c003c;
		/**  0x7f0c003d */
		public static final int cancel=0x7f0c003d;
		/**  0x7f0c003e */
		public static final int card_credit=0x7f0c003e;
		/**  0x7f0c003f */
		public static final int card_debit=0x7f0c003f;
		/**  0x7f0c0040 */
		public static final int card_null=0x7f0c0040;
		/**  0x7f0c0041 */
		public static final int cbhb=0x7f0c0041;
		/**  0x7f0c0042 */
		public static final int ccb=0x7f0c0042;
		/**  0x7f0c0043 */
		public static final int ceb=0x7f0c0043;
		/**  0x7f0c0044 */
		public static final int cgb=0x7f0c0044;
		/**  0x7f0c0045 */
		public static final int check=0x7f0c0045;
		/**  0x7f0c0046 */
		public static final int check_code_tip=0x7f0c0046;
		/**  0x7f0c0047 */
		public static final int cib=0x7f0c0047;
		/**  0x7f0c0048 */
		public static final int citic=0x7f0c0048;
		/**  0x7f0c0049 */
		public static final int cmb=0x7f0c0049;
		/**  0x7f0c004a */
		public static final int cmbc=0x7f0c004a;
		/**  0x7f0c004b */
		public static final int commit=0x7f0c004b;
		/**  0x7f0c004c */
		public static final int complete=0x7f0c004c;
		/**  0x7f0c004d */
		public static final int confirm=0x7f0c004d;
		/**  0x7f0c004e */
		public static final int confirm_no_space=0x7f0c004e;
		/**  0x7f0c004f */
		public static final int confirm_pay=0x7f0c004f;
		/**  0x7f0c0050 */
		public static final int conflict_easypay_login_title=0x7f0c0050;
		/**  0x7f0c0051 */
		public static final int conflict_easypay_users_info=0x7f0c0051;
		/**  0x7f0c00c2 */
		public static final int customer_info_button_text=0x7f0c00c2;
		/**  0x7f0c00c3 */
		public static final int customer_info_credentials=0x7f0c00c3;
		/**  0x7f0c00c4 */
		public static final int customer_info_phone=0x7f0c00c4;
		/**  0x7f0c00c5 */
		public static final int customer_info_prompt_message=0x7f0c00c5;
		/**  0x7f0c00c6 */
		public static final int customer_info_show_message=0x7f0c00c6;
		/**  0x7f0c00c7 */
		public static final int customer_info_title=0x7f0c00c7;
		/**  0x7f0c00c8 */
		public static final int customer_info_username=0x7f0c00c8;
		/**  0x7f0c00c9 */
		public static final int czb=0x7f0c00c9;
		/**  0x7f0c00ca */
		public static final int delete=0x7f0c00ca;
		/**  0x7f0c00cb */
		public static final int dialog_ok_message=0x7f0c00cb;
		/**  0x7f0c00cc */
		public static final int douban=0x7f0c00cc;
		/**  0x7f0c00cd */
		public static final int dropbox=0x7f0c00cd;
		/**  0x7f0c00ce */
		public static final int easyPayUserHint=0x7f0c00ce;
		/**  0x7f0c00cf */
		public static final int ebank_phone_register_text=0x7f0c00cf;
		/**  0x7f0c00d0 */
		public static final int ebank_phone_register_title=0x7f0c00d0;
		/**  0x7f0c00d1 */
		public static final int ebank_phone_userid=0x7f0c00d1;
		/**  0x7f0c00d2 */
		public static final int ebank_randomFormatErr=0x7f0c00d2;
		/**  0x7f0c00d3 */
		public static final int ebank_setpwd_text=0x7f0c00d3;
		/**  0x7f0c00d4 */
		public static final int email=0x7f0c00d4;
		/**  0x7f0c00d5 */
		public static final int erorUserNameLength=0x7f0c00d5;
		/**  0x7f0c00d6 */
		public static final int error=0x7f0c00d6;
		/**  0x7f0c00d7 */
		public static final int errorMaxUserText=0x7f0c00d7;
		/**  0x7f0c00d8 */
		public static final int errorMinEbankPwdText=0x7f0c00d8;
		/**  0x7f0c00d9 */
		public static final int errorMinPwdText=0x7f0c00d9;
		/**  0x7f0c00da */
		public static final int errorMinUserText=0x7f0c00da;
		/**  0x7f0c00db */
		public static final int errorMsgPwd=0x7f0c00db;
		/**  0x7f0c00dc */
		public static final int errorMsgRepeatPwd=0x7f0c00dc;
		/**  0x7f0c00dd */
		public static final int errorMsgUser=0x7f0c00dd;
		/**  0x7f0c00de */
		public static final int errorPWD=0x7f0c00de;
		/**  0x7f0c00df */
		public static final int errorPWD2=0x7f0c00df;
		/**  0x7f0c00e0 */
		public static final int error_msg_one=0x7f0c00e0;
		/**  0x7f0c00e1 */
		public static final int error_msg_show=0x7f0c00e1;
		/**  0x7f0c00e2 */
		public static final int error_msg_three=0x7f0c00e2;
		/**  0x7f0c00e3 */
		public static final int error_msg_two=0x7f0c00e3;
		/**  0x7f0c00e4 */
		public static final int evernote=0x7f0c00e4;
		/**  0x7f0c00e5 */
		public static final int exception_default=0x7f0c00e5;
		/**  0x7f0c00e6 */
		public static final int exitAccout=0x7f0c00e6;
		/**  0x7f0c00e7 */
		public static final int facebook=0x7f0c00e7;
		/**  0x7f0c00e8 */
		public static final int facebookmessenger=0x7f0c00e8;
		/**  0x7f0c00f6 */
		public static final int finish=0x7f0c00f6;
		/**  0x7f0c00f7 */
		public static final int finish_register=0x7f0c00f7;
		/**  0x7f0c00f8 */
		public static final int first_tip_cardinfoerr=0x7f0c00f8;
		/**  0x7f0c00f9 */
		public static final int first_tip_notreg=0x7f0c00f9;
		/**  0x7f0c00fa */
		public static final int first_tip_notsetdef=0x7f0c00fa;
		/**  0x7f0c00fb */
		public static final int first_tip_notsetdefin=0x7f0c00fb;
		/**  0x7f0c00fc */
		public static final int first_tip_notsetdefout=0x7f0c00fc;
		/**  0x7f0c00fd */
		public static final int first_title_pay=0x7f0c00fd;
		/**  0x7f0c00fe */
		public static final int flat_atm_pwd_less_six=0x7f0c00fe;
		/**  0x7f0c00ff */
		public static final int flat_doller_sign=0x7f0c00ff;
		/**  0x7f0c0100 */
		public static final int flat_input_atm_pwd_hint=0x7f0c0100;
		/**  0x7f0c0101 */
		public static final int flat_register=0x7f0c0101;
		/**  0x7f0c0102 */
		public static final int flat_unit=0x7f0c0102;
		/**  0x7f0c0103 */
		public static final int flickr=0x7f0c0103;
		/**  0x7f0c0104 */
		public static final int forget_pwd=0x7f0c0104;
		/**  0x7f0c0105 */
		public static final int foursquare=0x7f0c0105;
		/**  0x7f0c0106 */
		public static final int get_message_code=0x7f0c0106;
		/**  0x7f0c0107 */
		public static final int get_success=0x7f0c0107;
		/**  0x7f0c0108 */
		public static final int google_plus_client_inavailable=0x7f0c0108;
		/**  0x7f0c0109 */
		public static final int googleplus=0x7f0c0109;
		/**  0x7f0c010a */
		public static final int goupLike=0x7f0c010a;
		/**  0x7f0c010b */
		public static final int hb=0x7f0c010b;
		/**  0x7f0c0191 */
		public static final int icbc=0x7f0c0191;
		/**  0x7f0c0198 */
		public static final int input_bank_mobile_no=0x7f0c0198;
		/**  0x7f0c0199 */
		public static final int input_card_alias_hint=0x7f0c0199;
		/**  0x7f0c019a */
		public static final int input_card_no_hint=0x7f0c019a;
		/**  0x7f0c019b */
		public static final int input_email_hint=0x7f0c019b;
		/**  0x7f0c019c */
		public static final int input_etoken_code=0x7f0c019c;
		/**  0x7f0c019d */
		public static final int input_msg_code=0x7f0c019d;
		/**  0x7f0c019e */
		public static final int input_password_confirm_hint=0x7f0c019e;
		/**  0x7f0c019f */
		public static final int input_userid_hint=0x7f0c019f;
		/**  0x7f0c01a0 */
		public static final int instagram=0x7f0c01a0;
		/**  0x7f0c01a1 */
		public static final int instagram_client_inavailable=0x7f0c01a1;
		/**  0x7f0c01a2 */
		public static final int instapager_email_or_password_incorrect=0x7f0c01a2;
		/**  0x7f0c01a3 */
		public static final int instapaper=0x7f0c01a3;
		/**  0x7f0c01a4 */
		public static final int instapaper_email=0x7f0c01a4;
		/**  0x7f0c01a5 */
		public static final int instapaper_login=0x7f0c01a5;
		/**  0x7f0c01a6 */
		public static final int instapaper_logining=0x7f0c01a6;
		/**  0x7f0c01a7 */
		public static final int instapaper_pwd=0x7f0c01a7;
		/**  0x7f0c01a8 */
		public static final int internetBankUserHint=0x7f0c01a8;
		/**  0x7f0c01ad */
		public static final int kaixin=0x7f0c01ad;
		/**  0x7f0c01ae */
		public static final int kakaostory=0x7f0c01ae;
		/**  0x7f0c01af */
		public static final int kakaostory_client_inavailable=0x7f0c01af;
		/**  0x7f0c01b0 */
		public static final int kakaotalk=0x7f0c01b0;
		/**  0x7f0c01b1 */
		public static final int kakaotalk_client_inavailable=0x7f0c01b1;
		/**  0x7f0c01b2 */
		public static final int line=0x7f0c01b2;
		/**  0x7f0c01b3 */
		public static final int line_client_inavailable=0x7f0c01b3;
		/**  0x7f0c01b4 */
		public static final int linkedin=0x7f0c01b4;
		/**  0x7f0c01b5 */
		public static final int list_friends=0x7f0c01b5;
		/**  0x7f0c01b6 */
		public static final int loading=0x7f0c01b6;
		/**  0x7f0c0212 */
		public static final int login=0x7f0c0212;
		/**  0x7f0c0213 */
		public static final int login_code=0x7f0c0213;
		/**  0x7f0c0214 */
		public static final int login_ebank_username_error=0x7f0c0214;
		/**  0x7f0c0215 */
		public static final int login_get_random_error=0x7f0c0215;
		/**  0x7f0c0216 */
		public static final int login_input_code=0x7f0c0216;
		/**  0x7f0c0217 */
		public static final int login_input_code_error=0x7f0c0217;
		/**  0x7f0c0218 */
		public static final int login_or_register=0x7f0c0218;
		/**  0x7f0c0219 */
		public static final int login_password=0x7f0c0219;
		/**  0x7f0c021a */
		public static final int login_to_modify_pwd=0x7f0c021a;
		/**  0x7f0c021b */
		public static final int login_userName=0x7f0c021b;
		/**  0x7f0c021c */
		public static final int login_username_error=0x7f0c021c;
		/**  0x7f0c021d */
		public static final int login_username_format_error=0x7f0c021d;
		/**  0x7f0c021f */
		public static final int message_check_title=0x7f0c021f;
		/**  0x7f0c0220 */
		public static final int mingdao=0x7f0c0220;
		/**  0x7f0c0221 */
		public static final int mingdao_share_content=0x7f0c0221;
		/**  0x7f0c023d */
		public static final int more_email_set=0x7f0c023d;
		/**  0x7f0c023e */
		public static final int more_end_no=0x7f0c023e;
		/**  0x7f0c0271 */
		public static final int more_text_gesture=0x7f0c0271;
		/**  0x7f0c0279 */
		public static final int msg_code_prompt=0x7f0c0279;
		/**  0x7f0c027a */
		public static final int multi_share=0x7f0c027a;
		/**  0x7f0c027b */
		public static final int netError=0x7f0c027b;
		/**  0x7f0c027c */
		public static final int neteasemicroblog=0x7f0c027c;
		/**  0x7f0c027d */
		public static final int network_error=0x7f0c027d;
		/**  0x7f0c027e */
		public static final int networkexceptionturntoset=0x7f0c027e;
		/**  0x7f0c027f */
		public static final int newPasswordInput=0x7f0c027f;
		/**  0x7f0c0280 */
		public static final int newPasswordInputAgain=0x7f0c0280;
		/**  0x7f0c0281 */
		public static final int newPasswordInputError=0x7f0c0281;
		/**  0x7f0c0282 */
		public static final int nextstep=0x7f0c0282;
		/**  0x7f0c0283 */
		public static final int nfc_aa_collect_money_default=0x7f0c0283;
		/**  0x7f0c0284 */
		public static final int nfc_amount_no_zero=0x7f0c0284;
		/**  0x7f0c0285 */
		public static final int nfc_balance=0x7f0c0285;
		/**  0x7f0c0286 */
		public static final int nfc_card_balance=0x7f0c0286;
		/**  0x7f0c0287 */
		public static final int nfc_card_cz_no_same=0x7f0c0287;
		/**  0x7f0c0288 */
		public static final int nfc_card_cz_wrong_atc=0x7f0c0288;
		/**  0x7f0c0289 */
		public static final int nfc_card_date=0x7f0c0289;
		/**  0x7f0c028a */
		public static final int nfc_card_dlimit=0x7f0c028a;
		/**  0x7f0c028b */
		public static final int nfc_card_no_same=0x7f0c028b;
		/**  0x7f0c028c */
		public static final int nfc_card_qc_account_suspended=0x7f0c028c;
		/**  0x7f0c028d */
		public static final int nfc_card_qc_not_sufficient_funds=0x7f0c028d;
		/**  0x7f0c028e */
		public static final int nfc_card_tlimit=0x7f0c028e;
		/**  0x7f0c028f */
		public static final int nfc_card_tran_count=0x7f0c028f;
		/**  0x7f0c0290 */
		public static final int nfc_card_tran_no_recent=0x7f0c0290;
		/**  0x7f0c0291 */
		public static final int nfc_card_tran_recent=0x7f0c0291;
		/**  0x7f0c0292 */
		public static final int nfc_chitnull=0x7f0c0292;
		/**  0x7f0c0293 */
		public static final int nfc_chitnull2=0x7f0c0293;
		/**  0x7f0c0294 */
		public static final int nfc_chongzheng_card=0x7f0c0294;
		/**  0x7f0c0295 */
		public static final int nfc_chongzheng_tip1=0x7f0c0295;
		/**  0x7f0c0296 */
		public static final int nfc_chongzheng_tip2=0x7f0c0296;
		/**  0x7f0c0297 */
		public static final int nfc_count_five=0x7f0c0297;
		/**  0x7f0c0298 */
		public static final int nfc_count_one=0x7f0c0298;
		/**  0x7f0c0299 */
		public static final int nfc_count_two=0x7f0c0299;
		/**  0x7f0c029a */
		public static final int nfc_cz_alertList_tip1=0x7f0c029a;
		/**  0x7f0c029b */
		public static final int nfc_cz_alertList_tip2=0x7f0c029b;
		/**  0x7f0c029c */
		public static final int nfc_cz_alertList_tip3=0x7f0c029c;
		/**  0x7f0c029d */
		public static final int nfc_cz_alert_tip1=0x7f0c029d;
		/**  0x7f0c029e */
		public static final int nfc_cz_alert_tip2=0x7f0c029e;
		/**  0x7f0c029f */
		public static final int nfc_cz_notrace=0x7f0c029f;
		/**  0x7f0c02a0 */
		public static final int nfc_czwrite_dlg_info=0x7f0c02a0;
		/**  0x7f0c02a1 */
		public static final int nfc_czwrite_dlg_ok=0x7f0c02a1;
		/**  0x7f0c02a2 */
		public static final int nfc_czwrite_failure_got_arqc_info=0x7f0c02a2;
		/**  0x7f0c02a3 */
		public static final int nfc_czwrite_failure_got_arqc_title=0x7f0c02a3;
		/**  0x7f0c02a4 */
		public static final int nfc_czwrite_failure_info=0x7f0c02a4;
		/**  0x7f0c02a5 */
		public static final int nfc_czwrite_failure_notification_text=0x7f0c02a5;
		/**  0x7f0c02a6 */
		public static final int nfc_czwrite_failure_notification_title=0x7f0c02a6;
		/**  0x7f0c02a7 */
		public static final int nfc_czwrite_failure_title=0x7f0c02a7;
		/**  0x7f0c02a8 */
		public static final int nfc_czwrite_lst_info=0x7f0c02a8;
		/**  0x7f0c02a9 */
		public static final int nfc_czwrite_lst_success_tip=0x7f0c02a9;
		/**  0x7f0c02aa */
		public static final int nfc_czwrite_lst_wrong_atc_tip=0x7f0c02aa;
		/**  0x7f0c02ab */
		public static final int nfc_czwrite_no_login=0x7f0c02ab;
		/**  0x7f0c02ac */
		public static final int nfc_czwrite_out_text=0x7f0c02ac;
		/**  0x7f0c02ad */
		public static final int nfc_czwrite_out_title=0x7f0c02ad;
		/**  0x7f0c02ae */
		public static final int nfc_czwrite_success_info1=0x7f0c02ae;
		/**  0x7f0c02af */
		public static final int nfc_czwrite_success_info2=0x7f0c02af;
		/**  0x7f0c02b0 */
		public static final int nfc_czwrite_success_info3=0x7f0c02b0;
		/**  0x7f0c02b1 */
		public static final int nfc_czwrite_success_info6=0x7f0c02b1;
		/**  0x7f0c02b2 */
		public static final int nfc_czwrite_success_title=0x7f0c02b2;
		/**  0x7f0c02b3 */
		public static final int nfc_delete=0x7f0c02b3;
		/**  0x7f0c02b4 */
		public static final int nfc_disable_nfc=0x7f0c02b4;
		/**  0x7f0c02b5 */
		public static final int nfc_eaccount_balance=0x7f0c02b5;
		/**  0x7f0c02b6 */
		public static final int nfc_from_actualizaraccount_to_ic=0x7f0c02b6;
		/**  0x7f0c02b7 */
		public static final int nfc_from_masteraccount_to_ic=0x7f0c02b7;
		/**  0x7f0c02b8 */
		public static final int nfc_iccard_info=0x7f0c02b8;
		/**  0x7f0c02b9 */
		public static final int nfc_info_error=0x7f0c02b9;
		/**  0x7f0c02ba */
		public static final int nfc_info_unknown=0x7f0c02ba;
		/**  0x7f0c02bb */
		public static final int nfc_input_cardsecurity=0x7f0c02bb;
		/**  0x7f0c02bc */
		public static final int nfc_input_etoken=0x7f0c02bc;
		/**  0x7f0c02bd */
		public static final int nfc_input_money=0x7f0c02bd;
		/**  0x7f0c02be */
		public static final int nfc_please_input_confirm=0x7f0c02be;
		/**  0x7f0c02bf */
		public static final int nfc_please_input_money=0x7f0c02bf;
		/**  0x7f0c02c0 */
		public static final int nfc_qc_account=0x7f0c02c0;
		/**  0x7f0c02c1 */
		public static final int nfc_qc_bz=0x7f0c02c1;
		/**  0x7f0c02c2 */
		public static final int nfc_qc_caccount=0x7f0c02c2;
		/**  0x7f0c02c3 */
		public static final int nfc_qc_caccount_detail=0x7f0c02c3;
		/**  0x7f0c02c4 */
		public static final int nfc_qcfail_dlg_info=0x7f0c02c4;
		/**  0x7f0c02c5 */
		public static final int nfc_qcfail_dlg_text=0x7f0c02c5;
		/**  0x7f0c02c6 */
		public static final int nfc_qcfail_got_arqc_dlg_info=0x7f0c02c6;
		/**  0x7f0c02c7 */
		public static final int nfc_qcfail_got_arqc_dlg_text=0x7f0c02c7;
		/**  0x7f0c02c8 */
		public static final int nfc_quancun=0x7f0c02c8;
		/**  0x7f0c02c9 */
		public static final int nfc_quancun_budeng=0x7f0c02c9;
		/**  0x7f0c02ca */
		public static final int nfc_quancun_card=0x7f0c02ca;
		/**  0x7f0c02cb */
		public static final int nfc_quancun_ecash=0x7f0c02cb;
		/**  0x7f0c02cc */
		public static final int nfc_quancun_success1=0x7f0c02cc;
		/**  0x7f0c02cd */
		public static final int nfc_read=0x7f0c02cd;
		/**  0x7f0c02ce */
		public static final int nfc_read_area_tips=0x7f0c02ce;
		/**  0x7f0c02cf */
		public static final int nfc_read_error=0x7f0c02cf;
		/**  0x7f0c02d0 */
		public static final int nfc_read_tips=0x7f0c02d0;
		/**  0x7f0c02d1 */
		public static final int nfc_recharge_success=0x7f0c02d1;
		/**  0x7f0c02d2 */
		public static final int nfc_security=0x7f0c02d2;
		/**  0x7f0c02d3 */
		public static final int nfc_security_ebank=0x7f0c02d3;
		/**  0x7f0c02d4 */
		public static final int nfc_setting=0x7f0c02d4;
		/**  0x7f0c02d5 */
		public static final int nfc_spec_app_beijing=0x7f0c02d5;
		/**  0x7f0c02d6 */
		public static final int nfc_spec_app_changantong=0x7f0c02d6;
		/**  0x7f0c02d7 */
		public static final int nfc_spec_app_octopus_hk=0x7f0c02d7;
		/**  0x7f0c02d8 */
		public static final int nfc_spec_app_qcredit=0x7f0c02d8;
		/**  0x7f0c02d9 */
		public static final int nfc_spec_app_quickpass=0x7f0c02d9;
		/**  0x7f0c02da */
		public static final int nfc_spec_app_shanghai=0x7f0c02da;
		/**  0x7f0c02db */
		public static final int nfc_spec_app_shenzhentong=0x7f0c02db;
		/**  0x7f0c02dc */
		public static final int nfc_spec_app_unknown=0x7f0c02dc;
		/**  0x7f0c02dd */
		public static final int nfc_spec_app_wuhantong=0x7f0c02dd;
		/**  0x7f0c02de */
		public static final int nfc_spec_cur_cny=0x7f0c02de;
		/**  0x7f0c02df */
		public static final int nfc_spec_cur_cnyType=0x7f0c02df;
		/**  0x7f0c02e0 */
		public static final int nfc_spec_cur_hkd=0x7f0c02e0;
		/**  0x7f0c02e1 */
		public static final int nfc_spec_cur_hkdType=0x7f0c02e1;
		/**  0x7f0c02e2 */
		public static final int nfc_spec_cur_mau=0x7f0c02e2;
		/**  0x7f0c02e3 */
		public static final int nfc_spec_cur_mauType=0x7f0c02e3;
		/**  0x7f0c02e4 */
		public static final int nfc_spec_cur_unknown=0x7f0c02e4;
		/**  0x7f0c02e5 */
		public static final int nfc_spec_cur_usd=0x7f0c02e5;
		/**  0x7f0c02e6 */
		public static final int nfc_spec_cur_usdType=0x7f0c02e6;
		/**  0x7f0c02e7 */
		public static final int nfc_spec_prop_access=0x7f0c02e7;
		/**  0x7f0c02e8 */
		public static final int nfc_spec_prop_balance=0x7f0c02e8;
		/**  0x7f0c02e9 */
		public static final int nfc_spec_prop_count=0x7f0c02e9;
		/**  0x7f0c02ea */
		public static final int nfc_spec_prop_currency=0x7f0c02ea;
		/**  0x7f0c02eb */
		public static final int nfc_spec_prop_date=0x7f0c02eb;
		/**  0x7f0c02ec */
		public static final int nfc_spec_prop_dlimit=0x7f0c02ec;
		/**  0x7f0c02ed */
		public static final int nfc_spec_prop_ecash=0x7f0c02ed;
		/**  0x7f0c02ee */
		public static final int nfc_spec_prop_exception=0x7f0c02ee;
		/**  0x7f0c02ef */
		public static final int nfc_spec_prop_iccderror=0x7f0c02ef;
		/**  0x7f0c02f0 */
		public static final int nfc_spec_prop_id=0x7f0c02f0;
		/**  0x7f0c02f1 */
		public static final int nfc_spec_prop_param=0x7f0c02f1;
		/**  0x7f0c02f2 */
		public static final int nfc_spec_prop_result=0x7f0c02f2;
		/**  0x7f0c02f3 */
		public static final int nfc_spec_prop_serial=0x7f0c02f3;
		/**  0x7f0c02f4 */
		public static final int nfc_spec_prop_sn=0x7f0c02f4;
		/**  0x7f0c02f5 */
		public static final int nfc_spec_prop_tlimit=0x7f0c02f5;
		/**  0x7f0c02f6 */
		public static final int nfc_spec_prop_translog=0x7f0c02f6;
		/**  0x7f0c02f7 */
		public static final int nfc_tip_title=0x7f0c02f7;
		/**  0x7f0c02f8 */
		public static final int nfc_write_result_text=0x7f0c02f8;
		/**  0x7f0c02f9 */
		public static final int nfc_write_the_account=0x7f0c02f9;
		/**  0x7f0c02fa */
		public static final int nfc_writecard_tip=0x7f0c02fa;
		/**  0x7f0c02fb */
		public static final int no_thanks=0x7f0c02fb;
		/**  0x7f0c02fc */
		public static final int notBindCard=0x7f0c02fc;
		/**  0x7f0c02fd */
		public static final int notConnect=0x7f0c02fd;
		/**  0x7f0c02fe */
		public static final int oauthing=0x7f0c02fe;
		/**  0x7f0c02ff */
		public static final int openUserText=0x7f0c02ff;
		/**  0x7f0c0300 */
		public static final int originalPasswordInputError=0x7f0c0300;
		/**  0x7f0c0301 */
		public static final int pab=0x7f0c0301;
		/**  0x7f0c0302 */
		public static final int passwordHint=0x7f0c0302;
		/**  0x7f0c0303 */
		public static final int passwordistooshortinputagain=0x7f0c0303;
		/**  0x7f0c0304 */
		public static final int pasteAlert=0x7f0c0304;
		/**  0x7f0c0336 */
		public static final int pay_my_order=0x7f0c0336;
		/**  0x7f0c034e */
		public static final int pay_order_commercial_tenant=0x7f0c034e;
		/**  0x7f0c034f */
		public static final int pay_order_money=0x7f0c034f;
		/**  0x7f0c0350 */
		public static final int pay_order_no=0x7f0c0350;
		/**  0x7f0c0351 */
		public static final int pay_order_time=0x7f0c0351;
		/**  0x7f0c0354 */
		public static final int pay_pwd_tip=0x7f0c0354;
		/**  0x7f0c036e */
		public static final int pay_success_bypayer=0x7f0c036e;
		/**  0x7f0c037c */
		public static final int pay_widget=0x7f0c037c;
		/**  0x7f0c037e */
		public static final int payer=0x7f0c037e;
		/**  0x7f0c037f */
		public static final int pinterest=0x7f0c037f;
		/**  0x7f0c0380 */
		public static final int pinterest_client_inavailable=0x7f0c0380;
		/**  0x7f0c0381 */
		public static final int platform=0x7f0c0381;
		/**  0x7f0c0382 */
		public static final int please_choose_certificate_type=0x7f0c0382;
		/**  0x7f0c0383 */
		public static final int please_input_again=0x7f0c0383;
		/**  0x7f0c0384 */
		public static final int please_input_certificate_no=0x7f0c0384;
		/**  0x7f0c0385 */
		public static final int please_input_name=0x7f0c0385;
		/**  0x7f0c0386 */
		public static final int pocket=0x7f0c0386;
		/**  0x7f0c0387 */
		public static final int prompt=0x7f0c0387;
		/**  0x7f0c0388 */
		public static final int psbc=0x7f0c0388;
		/**  0x7f0c0389 */
		public static final int pull_to_refresh=0x7f0c0389;
		/**  0x7f0c038a */
		public static final int pull_to_refresh_from_bottom_pull_label=0x7f0c038a;
		/**  0x7f0c038b */
		public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0c038b;
		/**  0x7f0c038c */
		public static final int pull_to_refresh_from_bottom_release_label=0x7f0c038c;
		/**  0x7f0c038d */
		public static final int pull_to_refresh_pull_label=0x7f0c038d;
		/**  0x7f0c038e */
		public static final int pull_to_refresh_refreshing_label=0x7f0c038e;
		/**  0x7f0c038f */
		public static final int pull_to_refresh_release_label=0x7f0c038f;
		/**  0x7f0c0390 */
		public static final int pwdHint=0x7f0c0390;
		/**  0x7f0c0391 */
		public static final int pwd_confirm_error=0x7f0c0391;
		/**  0x7f0c0392 */
		public static final int pwd_new_error=0x7f0c0392;
		/**  0x7f0c0393 */
		public static final int pwd_pwd_empty_toast=0x7f0c0393;
		/**  0x7f0c0394 */
		public static final int pwd_sms_empty_toast=0x7f0c0394;
		/**  0x7f0c0395 */
		public static final int qq=0x7f0c0395;
		/**  0x7f0c0396 */
		public static final int qq_client_inavailable=0x7f0c0396;
		/**  0x7f0c0397 */
		public static final int qzone=0x7f0c0397;
		/**  0x7f0c0398 */
		public static final int randomFormatErr=0x7f0c0398;
		/**  0x7f0c0399 */
		public static final int randomFormatErr1=0x7f0c0399;
		/**  0x7f0c039a */
		public static final int randomFormatErr2=0x7f0c039a;
		/**  0x7f0c039c */
		public static final int receive_time=0x7f0c039c;
		/**  0x7f0c039d */
		public static final int refreshing=0x7f0c039d;
		/**  0x7f0c039e */
		public static final int regist_success=0x7f0c039e;
		/**  0x7f0c039f */
		public static final int register=0x7f0c039f;
		/**  0x7f0c03a0 */
		public static final int register_account_info=0x7f0c03a0;
		/**  0x7f0c03a1 */
		public static final int register_card_alias_format_error=0x7f0c03a1;
		/**  0x7f0c03a2 */
		public static final int register_card_info=0x7f0c03a2;
		/**  0x7f0c03a3 */
		public static final int register_card_num_not_empty=0x7f0c03a3;
		/**  0x7f0c03a4 */
		public static final int register_card_num_regex=0x7f0c03a4;
		/**  0x7f0c03a5 */
		public static final int register_email_format_error=0x7f0c03a5;
		/**  0x7f0c03a6 */
		public static final int register_email_not_empty=0x7f0c03a6;
		/**  0x7f0c03a7 */
		public static final int register_error_toast_nomobile=0x7f0c03a7;
		/**  0x7f0c03a8 */
		public static final int register_identity_confirm=0x7f0c03a8;
		/**  0x7f0c03a9 */
		public static final int register_indentify_card_info=0x7f0c03a9;
		/**  0x7f0c03aa */
		public static final int register_m310_error=0x7f0c03aa;
		/**  0x7f0c03ab */
		public static final int register_protocol=0x7f0c03ab;
		/**  0x7f0c03ac */
		public static final int register_protocol_jump=0x7f0c03ac;
		/**  0x7f0c03ad */
		public static final int register_protocol_title=0x7f0c03ad;
		/**  0x7f0c03ae */
		public static final int register_username_format_error=0x7f0c03ae;
		/**  0x7f0c03af */
		public static final int register_username_type_error=0x7f0c03af;
		/**  0x7f0c03b0 */
		public static final int release_to_refresh=0x7f0c03b0;
		/**  0x7f0c03c3 */
		public static final int renren=0x7f0c03c3;
		/**  0x7f0c03c4 */
		public static final int reserve_confirm_title=0x7f0c03c4;
		/**  0x7f0c03c7 */
		public static final int scan_text=0x7f0c03c7;
		/**  0x7f0c03c8 */
		public static final int scanqrcode_invalid=0x7f0c03c8;
		/**  0x7f0c03c9 */
		public static final int select_a_friend=0x7f0c03c9;
		/**  0x7f0c03ca */
		public static final int select_one_plat_at_least=0x7f0c03ca;
		/**  0x7f0c03cb */
		public static final int send_again=0x7f0c03cb;
		/**  0x7f0c03cc */
		public static final int send_success_nomobile=0x7f0c03cc;
		/**  0x7f0c03cd */
		public static final int setDefaultPassword=0x7f0c03cd;
		/**  0x7f0c03ce */
		public static final int setGesturePasswordSuccess=0x7f0c03ce;
		/**  0x7f0c03cf */
		public static final int set_newpwd=0x7f0c03cf;
		/**  0x7f0c03d0 */
		public static final int setpassword=0x7f0c03d0;
		/**  0x7f0c03d1 */
		public static final int setting=0x7f0c03d1;
		/**  0x7f0c03d2 */
		public static final int shake2share=0x7f0c03d2;
		/**  0x7f0c03d3 */
		public static final int share=0x7f0c03d3;
		/**  0x7f0c03d4 */
		public static final int share_canceled=0x7f0c03d4;
		/**  0x7f0c03d5 */
		public static final int share_completed=0x7f0c03d5;
		/**  0x7f0c03d6 */
		public static final int share_failed=0x7f0c03d6;
		/**  0x7f0c03d7 */
		public static final int share_to=0x7f0c03d7;
		/**  0x7f0c03d8 */
		public static final int share_to_baidutieba=0x7f0c03d8;
		/**  0x7f0c03d9 */
		public static final int share_to_mingdao=0x7f0c03d9;
		/**  0x7f0c03da */
		public static final int share_to_qq=0x7f0c03da;
		/**  0x7f0c03db */
		public static final int share_to_qzone=0x7f0c03db;
		/**  0x7f0c03dc */
		public static final int share_to_qzone_default=0x7f0c03dc;
		/**  0x7f0c03dd */
		public static final int sharing=0x7f0c03dd;
		/**  0x7f0c041d */
		public static final int shop_name=0x7f0c041d;
		/**  0x7f0c041e */
		public static final int shortmessage=0x7f0c041e;
		/**  0x7f0c041f */
		public static final int sign_success=0x7f0c041f;
		/**  0x7f0c0420 */
		public static final int sinaweibo=0x7f0c0420;
		/**  0x7f0c0421 */
		public static final int sipinputerror=0x7f0c0421;
		/**  0x7f0c0422 */
		public static final int sms_msg_hint=0x7f0c0422;
		/**  0x7f0c0423 */
		public static final int sms_pwd_check_msg=0x7f0c0423;
		/**  0x7f0c0424 */
		public static final int sohumicroblog=0x7f0c0424;
		/**  0x7f0c0425 */
		public static final int sohusuishenkan=0x7f0c0425;
		/**  0x7f0c0426 */
		public static final int spd=0x7f0c0426;
		/**  0x7f0c0427 */
		public static final int spec_cur_cny=0x7f0c0427;
		/**  0x7f0c0428 */
		public static final int strBestToBindCard=0x7f0c0428;
		/**  0x7f0c0429 */
		public static final int str_armed_police_id_card=0x7f0c0429;
		/**  0x7f0c042a */
		public static final int str_border_exist_entry_pass=0x7f0c042a;
		/**  0x7f0c042b */
		public static final int str_business_license=0x7f0c042b;
		/**  0x7f0c042c */
		public static final int str_diplomatic_staff_id_card=0x7f0c042c;
		/**  0x7f0c042d */
		public static final int str_foreigners_residence_permit=0x7f0c042d;
		/**  0x7f0c042e */
		public static final int str_hongkong_pass=0x7f0c042e;
		/**  0x7f0c042f */
		public static final int str_identify_card=0x7f0c042f;
		/**  0x7f0c0430 */
		public static final int str_interim_identify_card=0x7f0c0430;
		/**  0x7f0c0431 */
		public static final int str_macao_pass=0x7f0c0431;
		/**  0x7f0c0432 */
		public static final int str_mainland_pass=0x7f0c0432;
		/**  0x7f0c0433 */
		public static final int str_military_id_card=0x7f0c0433;
		/**  0x7f0c0434 */
		public static final int str_other_card=0x7f0c0434;
		/**  0x7f0c0435 */
		public static final int str_passport=0x7f0c0435;
		/**  0x7f0c0436 */
		public static final int str_pay_back_merchant=0x7f0c0436;
		/**  0x7f0c0437 */
		public static final int str_pay_success=0x7f0c0437;
		/**  0x7f0c0438 */
		public static final int str_residence_booklet=0x7f0c0438;
		/**  0x7f0c0439 */
		public static final int str_taiwan_pass=0x7f0c0439;
		/**  0x7f0c043a */
		public static final int str_union_pay=0x7f0c043a;
		/**  0x7f0c043b */
		public static final int str_use_easypay_account=0x7f0c043b;
		/**  0x7f0c043c */
		public static final int stream_number=0x7f0c043c;
		/**  0x7f0c043d */
		public static final int string_dialog_prompt=0x7f0c043d;
		/**  0x7f0c043e */
		public static final int string_promptText=0x7f0c043e;
		/**  0x7f0c0449 */
		public static final int tencentweibo=0x7f0c0449;
		/**  0x7f0c044a */
		public static final int tips_input_easypay=0x7f0c044a;
		/**  0x7f0c044c */
		public static final int trade_amount=0x7f0c044c;
		/**  0x7f0c048c */
		public static final int tumblr=0x7f0c048c;
		/**  0x7f0c048d */
		public static final int twitter=0x7f0c048d;
		/**  0x7f0c048e */
		public static final int un_login_tip=0x7f0c048e;
		/**  0x7f0c048f */
		public static final int update_msg=0x7f0c048f;
		/**  0x7f0c0490 */
		public static final int update_msg_not_wifi=0x7f0c0490;
		/**  0x7f0c0491 */
		public static final int update_now=0x7f0c0491;
		/**  0x7f0c0492 */
		public static final int use_login_button=0x7f0c0492;
		/**  0x7f0c0493 */
		public static final int user_not_realname=0x7f0c0493;
		/**  0x7f0c0494 */
		public static final int validate=0x7f0c0494;
		/**  0x7f0c0495 */
		public static final int vertical_separate_line=0x7f0c0495;
		/**  0x7f0c0496 */
		public static final int visitor_entrance=0x7f0c0496;
		/**  0x7f0c0497 */
		public static final int vkontakte=0x7f0c0497;
		/**  0x7f0c04db */
		public static final int wallet_input_pay_pwd=0x7f0c04db;
		/**  0x7f0c050d */
		public static final int want_do_something=0x7f0c050d;
		/**  0x7f0c0516 */
		public static final int wave_pay_get_success=0x7f0c0516;
		/**  0x7f0c052e */
		public static final int wavepay_etoken_alert=0x7f0c052e;
		/**  0x7f0c052f */
		public static final int wavepay_limitmiddle_alert=0x7f0c052f;
		/**  0x7f0c0530 */
		public static final int wavepay_paypwd_alert=0x7f0c0530;
		/**  0x7f0c0531 */
		public static final int wavepay_send_sms=0x7f0c0531;
		/**  0x7f0c0532 */
		public static final int wavepay_shopbill_lasttip=0x7f0c0532;
		/**  0x7f0c0533 */
		public static final int wavepay_trade_star=0x7f0c0533;
		/**  0x7f0c0534 */
		public static final int website=0x7f0c0534;
		/**  0x7f0c0535 */
		public static final int wechat=0x7f0c0535;
		/**  0x7f0c0536 */
		public static final int wechat_client_inavailable=0x7f0c0536;
		/**  0x7f0c0537 */
		public static final int wechatfavorite=0x7f0c0537;
		/**  0x7f0c0538 */
		public static final int wechatmoments=0x7f0c0538;
		/**  0x7f0c0539 */
		public static final int weibo_oauth_regiseter=0x7f0c0539;
		/**  0x7f0c053a */
		public static final int weibo_upload_content=0x7f0c053a;
		/**  0x7f0c053b */
		public static final int welcome=0x7f0c053b;
		/**  0x7f0c053c */
		public static final int whatsapp=0x7f0c053c;
		/**  0x7f0c053d */
		public static final int whatsapp_client_inavailable=0x7f0c053d;
		/**  0x7f0c053e */
		public static final int yixin=0x7f0c053e;
		/**  0x7f0c053f */
		public static final int yixin_client_inavailable=0x7f0c053f;
		/**  0x7f0c0540 */
		public static final int yixinmoments=0x7f0c0540;
		/**  0x7f0c0541 */
		public static final int youdao=0x7f0c0541;
		/**  0x7f0c0542 */
		public static final int yuan=0x7f0c0542;
	}
	public static final class style {
		/**  0x7f080000 */
		public static final int AppBaseTheme=0x7f080000;
		/**  0x7f080001 */
		public static final int AppTheme=0x7f080001;
		/**  0x7f080002 */
		public static final int Dialog_bocop=0x7f080002;
		/**  0x7f080006 */
		public static final int NotificationContent=0x7f080006;
		/**  0x7f080007 */
		public static final int NotificationTitle=0x7f080007;
		/**  0x7f080008 */
		public static final int SetGesturePassword=0x7f080008;
		/**  0x7f080009 */
		public static final int WindowAnimationStyle=0x7f080009;
		/**  0x7f08000c */
		public static final int background_black=0x7f08000c;
		/**  0x7f08000f */
		public static final int background_login_gesture=0x7f08000f;
		/**  0x7f080010 */
		public static final int background_login_user=0x7f080010;
		/**  0x7f080011 */
		public static final int background_paywidget=0x7f080011;
		/**  0x7f080012 */
		public static final int background_transparent=0x7f080012;
		/**  0x7f080013 */
		public static final int background_view_toast=0x7f080013;
		/**  0x7f080014 */
		public static final int background_white=0x7f080014;
		/**  0x7f080019 */
		public static final int btn_login_register=0x7f080019;
		/**  0x7f08001a */
		public static final int clear_icon_in_rrlayout=0x7f08001a;
		/**  0x7f080024 */
		public static final int edittext_in_rrlayout=0x7f080024;
		/**  0x7f08002c */
		public static final int flat_background=0x7f08002c;
		/**  0x7f080031 */
		public static final int layout_margin_style=0x7f080031;
		/**  0x7f080034 */
		public static final int login_layout=0x7f080034;
		/**  0x7f080035 */
		public static final int match_layout_style=0x7f080035;
		/**  0x7f080037 */
		public static final int more_divider=0x7f080037;
		/**  0x7f080039 */
		public static final int more_left_icon=0x7f080039;
		/**  0x7f08003b */
		public static final int more_right_arrow=0x7f08003b;
		/**  0x7f08003c */
		public static final int nfc_auto_check_cash_edit=0x7f08003c;
		/**  0x7f08003d */
		public static final int nfc_background=0x7f08003d;
		/**  0x7f08003e */
		public static final int nfc_background_quancun_success=0x7f08003e;
		/**  0x7f08003f */
		public static final int nfc_background_writeselect=0x7f08003f;
		/**  0x7f080040 */
		public static final int nfc_text=0x7f080040;
		/**  0x7f080056 */
		public static final int paywidget_text2_style=0x7f080056;
		/**  0x7f080057 */
		public static final int paywidget_text_style=0x7f080057;
		/**  0x7f08006a */
		public static final int trans_query=0x7f08006a;
		/**  0x7f08006b */
		public static final int trans_sure=0x7f08006b;
		/**  0x7f08006c */
		public static final int trans_trade_success=0x7f08006c;
		/**  0x7f08006d */
		public static final int trans_trade_success_content=0x7f08006d;
		/**  0x7f080072 */
		public static final int tv_parent_style=0x7f080072;
		/**  0x7f080075 */
		public static final int ui_titlebar_text=0x7f080075;
		/**  0x7f080076 */
		public static final int username_tv_black15=0x7f080076;
		/**  0x7f080077 */
		public static final int username_tv_black20=0x7f080077;
	}
	public static final class styleable {
		public static final int[] AutoScaleTextView={ 0x7f010000, 0x7f010001 };
		/**  0x7f010000 */
		public static final int AutoScaleTextView_autoScaleTextViewStyle=0;
		/**  0x7f010001 */
		public static final int AutoScaleTextView_minTextSize=1;

		public static final int[] PullToRefresh={ 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027 };
		/**  0x7f010024 */
		public static final int PullToRefresh_ptrAdapterViewBackground=16;
		/**  0x7f010020 */
		public static final int PullToRefresh_ptrAnimationStyle=12;
		/**  0x7f01001a */
		public static final int PullToRefresh_ptrDrawable=6;
		/**  0x7f010026 */
		public static final int PullToRefresh_ptrDrawableBottom=18;
		/**  0x7f01001c */
		public static final int PullToRefresh_ptrDrawableEnd=8;
		/**  0x7f01001b */
		public static final int PullToRefresh_ptrDrawableStart=7;
		/**  0x7f010025 */
		public static final int PullToRefresh_ptrDrawableTop=17;
		/**  0x7f010015 */
		public static final int PullToRefresh_ptrHeaderBackground=1;
		/**  0x7f010017 */
		public static final int PullToRefresh_ptrHeaderSubTextColor=3;
		/**  0x7f01001e */
		public static final int PullToRefresh_ptrHeaderTextAppearance=10;
		/**  0x7f010016 */
		public static final int PullToRefresh_ptrHeaderTextColor=2;
		/**  0x7f010027 */
		public static final int PullToRefresh_ptrIconRotateMode=19;
		/**  0x7f010022 */
		public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
		/**  0x7f010018 */
		public static final int PullToRefresh_ptrMode=4;
		/**  0x7f01001d */
		public static final int PullToRefresh_ptrOverScroll=9;
		/**  0x7f010014 */
		public static final int PullToRefresh_ptrRefreshableViewBackground=0;
		/**  0x7f010023 */
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
		/**  0x7f010021 */
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
		/**  0x7f010019 */
		public static final int PullToRefresh_ptrShowIndicator=5;
		/**  0x7f01001f */
		public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
		public static final int[] SwipeListView={ 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033 };
		/**  0x7f010030 */
		public static final int SwipeListView_swipeActionLeft=8;
		/**  0x7f010031 */
		public static final int SwipeListView_swipeActionRight=9;
		/**  0x7f010029 */
		public static final int SwipeListView_swipeAnimationTime=1;
		/**  0x7f01002e */
		public static final int SwipeListView_swipeBackView=6;
		/**  0x7f01002c */
		public static final int SwipeListView_swipeCloseAllItemsWhenMoveList=4;
		/**  0x7f010032 */
		public static final int SwipeListView_swipeDrawableChecked=10;
		/**  0x7f010033 */
		public static final int SwipeListView_swipeDrawableUnchecked=11;
		/**  0x7f01002d */
		public static final int SwipeListView_swipeFrontView=5;
		/**  0x7f01002f */
		public static final int SwipeListView_swipeMode=7;
		/**  0x7f01002a */
		public static final int SwipeListView_swipeOffsetLeft=2;
		/**  0x7f01002b */
		public static final int SwipeListView_swipeOffsetRight=3;
		/**  0x7f010028 */
		public static final int SwipeListView_swipeOpenOnLongPress=0;
	}
}

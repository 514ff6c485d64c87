package com.alvovel.smalltool;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int btn_bg=0x7f040000;
        public static final int delete_btn_hide=0x7f040001;
        public static final int delete_btn_show=0x7f040002;
        public static final int dialog_enter=0x7f040003;
        public static final int dialog_exit=0x7f040004;
        public static final int fragment_in=0x7f040005;
        public static final int fragment_out=0x7f040006;
        public static final int menu_top_add_selector=0x7f040007;
        public static final int my_alpha_action=0x7f040008;
        public static final int recode_mic_icon_anim=0x7f040009;
        public static final int scale_translate_rotate=0x7f04000a;
        public static final int txticon_selector=0x7f04000b;
        public static final int voice_from_icon_anim=0x7f04000c;
        public static final int voice_to_icon_anim=0x7f04000d;
    }
    public static final class array {
        public static final int smssdk_country_group_a=0x7f060000;
        public static final int smssdk_country_group_b=0x7f060001;
        public static final int smssdk_country_group_c=0x7f060002;
        public static final int smssdk_country_group_d=0x7f060003;
        public static final int smssdk_country_group_e=0x7f060004;
        public static final int smssdk_country_group_f=0x7f060005;
        public static final int smssdk_country_group_g=0x7f060006;
        public static final int smssdk_country_group_h=0x7f060007;
        public static final int smssdk_country_group_i=0x7f060008;
        public static final int smssdk_country_group_j=0x7f060009;
        public static final int smssdk_country_group_k=0x7f06000a;
        public static final int smssdk_country_group_l=0x7f06000b;
        public static final int smssdk_country_group_m=0x7f06000c;
        public static final int smssdk_country_group_n=0x7f06000d;
        public static final int smssdk_country_group_o=0x7f06000e;
        public static final int smssdk_country_group_p=0x7f06000f;
        public static final int smssdk_country_group_q=0x7f060010;
        public static final int smssdk_country_group_r=0x7f060011;
        public static final int smssdk_country_group_s=0x7f060012;
        public static final int smssdk_country_group_t=0x7f060013;
        public static final int smssdk_country_group_u=0x7f060014;
        public static final int smssdk_country_group_v=0x7f060015;
        public static final int smssdk_country_group_w=0x7f060016;
        public static final int smssdk_country_group_x=0x7f060017;
        public static final int smssdk_country_group_y=0x7f060018;
        public static final int smssdk_country_group_z=0x7f060019;
        public static final int tab_news_titles=0x7f06001a;
    }
    public static final class attr {
        public static final int SlidingMenuMode=0x7f010010;
        public static final int activeColor=0x7f010020;
        public static final int activeRadius=0x7f010028;
        public static final int activeType=0x7f010026;
        public static final int adapterViewBackground=0x7f01000c;
        public static final int headerBackground=0x7f01000d;
        public static final int headerTextColor=0x7f01000e;
        public static final int mode=0x7f01000f;
        public static final int viewAbove=0x7f010011;
        public static final int viewBehind=0x7f010012;
        public static final int behindOffset=0x7f010013;
        public static final int behindWidth=0x7f010014;
        public static final int behindScrollScale=0x7f010015;
        public static final int touchModeAbove=0x7f010016;
        public static final int touchModeBehind=0x7f010017;
        public static final int shadowDrawable=0x7f010018;
        public static final int shadowWidth=0x7f010019;
        public static final int fadeEnabled=0x7f01001a;
        public static final int fadeDegree=0x7f01001b;
        public static final int selectorEnabled=0x7f01001c;
        public static final int selectorDrawable=0x7f01001d;
        public static final int inactiveColor=0x7f010021;
        public static final int sidebuffer=0x7f01001e;
        public static final int scrollmode=0x7f01001f;
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textSize=0x7f010002;
        public static final int barColor=0x7f010003;
        public static final int rimColor=0x7f010004;
        public static final int rimWidth=0x7f010005;
        public static final int spinSpeed=0x7f010006;
        public static final int delayMillis=0x7f010007;
        public static final int circleColor=0x7f010008;
        public static final int circleRadius=0x7f010009;
        public static final int barWidth=0x7f01000a;
        public static final int barLength=0x7f01000b;
        public static final int radius=0x7f010022;
        public static final int fadeOut=0x7f010024;
        public static final int inactiveType=0x7f010025;
        public static final int centered=0x7f010023;
        public static final int circleSeparation=0x7f010027;
        public static final int wheel_size=0x7f01002a;
        public static final int pointer_size=0x7f01002b;
        public static final int dividerWidth=0x7f010029;
        public static final int max=0x7f01002c;
        public static final int show_text=0x7f01002d;
        public static final int start_angle=0x7f01002e;
        public static final int end_angle=0x7f01002f;
        public static final int text_size=0x7f010030;
        public static final int init_position=0x7f010031;
        public static final int color=0x7f010032;
        public static final int wheel_active_color=0x7f010033;
        public static final int wheel_unactive_color=0x7f010034;
        public static final int pointer_color=0x7f010035;
        public static final int pointer_halo_color=0x7f010036;
        public static final int text_color=0x7f010037;
        public static final int gdQuickActionBarItemStyle=0x7f010038;
        public static final int defaultSrc=0x7f010039;
        public static final int url=0x7f01003a;
        public static final int inDensity=0x7f01003b;
    }
    public static final class color {
        public static final int smssdk_black=0x7f070007;
        public static final int smssdk_gray=0x7f070008;
        public static final int smssdk_gray_press=0x7f070001;
        public static final int smssdk_lv_item_divider=0x7f070006;
        public static final int smssdk_lv_item_selector=0x7f070005;
        public static final int smssdk_lv_title_color=0x7f070004;
        public static final int smssdk_lv_tv_color=0x7f070003;
        public static final int smssdk_transparent=0x7f070002;
        public static final int smssdk_white=0x7f070000;
        public static final int panding=0x7f07000a;
        public static final int white=0x7f07000b;
        public static final int black=0x7f07000c;
        public static final int red=0x7f07000d;
        public static final int green=0x7f07000e;
        public static final int blue=0x7f07000f;
        public static final int transparent=0x7f070010;
        public static final int transparent_half=0x7f070011;
        public static final int transparent_half_white=0x7f070012;
        public static final int gray=0x7f070013;
        public static final int new_gray=0x7f070014;
        public static final int gray_white=0x7f070015;
        public static final int light_gray=0x7f070016;
        public static final int dark_gray=0x7f070017;
        public static final int main_color=0x7f070009;
        public static final int light_yellow=0x7f070018;
        public static final int net_prompt_color=0x7f070019;
        public static final int divider_line=0x7f07001a;
        public static final int welcome_loading_text=0x7f07001b;
        public static final int chat_input_bg=0x7f07001f;
        public static final int main_tab_selected=0x7f07001c;
        public static final int main_tab_normal=0x7f07001d;
        public static final int chat_control_bg=0x7f07001e;
        public static final int chat_speak_txt=0x7f070020;
        public static final int friend_c_txt=0x7f070021;
        public static final int login_err_bg=0x7f070022;
        public static final int login_suc_bg=0x7f070023;
        public static final int user_protocal_bg=0x7f070024;
        public static final int login_switch=0x7f070025;
        public static final int sms_bg=0x7f070026;
        public static final int friend_info_grey=0x7f070027;
        public static final int sign_address=0x7f070028;
        public static final int sign_msg_bg=0x7f070029;
        public static final int dialog_btn_bg=0x7f07002a;
    }
    public static final class dimen {
        public static final int foot_loading_view_text_size=0x7f0b0001;
        public static final int recharge_home_table_text_size=0x7f0b0000;
        public static final int http_task_dialog_layout_width=0x7f0b0002;
        public static final int http_task_dialog_layout_height=0x7f0b0003;
        public static final int http_task_dialog__width=0x7f0b0004;
        public static final int http_task_dialog__height=0x7f0b0005;
        public static final int http_task_dialog__text_size=0x7f0b0006;
        public static final int slidingmenu_offset=0x7f0b0007;
        public static final int shadow_width=0x7f0b0008;
        public static final int diment_temp=0x7f0b0009;
        public static final int userhead_size=0x7f0b000a;
        public static final int shape_corners=0x7f0b000b;
        public static final int btn_shape_corners=0x7f0b000c;
        public static final int message_userphoto_size=0x7f0b000d;
        public static final int message_padding_default=0x7f0b000e;
        public static final int message_padding_textmsgeditor_bottom=0x7f0b000f;
        public static final int message_padding_contentArrow=0x7f0b0010;
        public static final int message_content_maxwidth=0x7f0b0011;
        public static final int message_status_new_stroke=0x7f0b0012;
        public static final int imagebrower_currentpage=0x7f0b0013;
        public static final int weibo_textsize=0x7f0b0014;
        public static final int pic_item_margin=0x7f0b0015;
        public static final int pic_layout_margin=0x7f0b0016;
        public static final int titile_second=0x7f0b0017;
        public static final int message_status_new_textsize=0x7f0b0018;
        public static final int message_map_width=0x7f0b0019;
        public static final int message_map_height=0x7f0b001a;
        public static final int splash_ft_margintop=0x7f0b001b;
        public static final int emoji_item_width=0x7f0b001c;
        public static final int momoemote_item_width=0x7f0b001d;
        public static final int BasicTextSize=0x7f0b001f;
        public static final int LargeTextSize=0x7f0b001e;
        public static final int SmallTextSize=0x7f0b0021;
        public static final int TitleTextSize=0x7f0b0020;
        public static final int SmallerTextSize=0x7f0b0022;
        public static final int LargestTextSize=0x7f0b0023;
        public static final int ChattingContentMinHeight=0x7f0b0025;
        public static final int emotion_item_view_height=0x7f0b0024;
        public static final int updatebar_height=0x7f0b0026;
        public static final int updatebar_content_height=0x7f0b0027;
        public static final int updatebar_padding=0x7f0b0028;
        public static final int tab_padding_top_bottom=0x7f0b0029;
        public static final int tab_padding_left_right=0x7f0b002a;
        public static final int tab_height=0x7f0b002b;
        public static final int text_size_extra_micro=0x7f0b002c;
        public static final int text_size_micro=0x7f0b002d;
    }
    public static final class drawable {
        public static final int activities_item_bg=0x7f020000;
        public static final int activity_content_color=0x7f02012a;
        public static final int arrow=0x7f020001;
        public static final int arrow_down=0x7f020002;
        public static final int arrow_right=0x7f020003;
        public static final int auxiliary_text_color_gray=0x7f02012c;
        public static final int auxiliary_text_color_green=0x7f02012e;
        public static final int auxiliary_text_color_pink=0x7f02012d;
        public static final int back_nor=0x7f020004;
        public static final int back_pre=0x7f020005;
        public static final int back_selector=0x7f020006;
        public static final int bg_chat=0x7f020007;
        public static final int bg_list_white=0x7f020008;
        public static final int bg_tab_chat=0x7f020009;
        public static final int bgd_relatly_line=0x7f02000a;
        public static final int btn_bg=0x7f02000b;
        public static final int btn_down=0x7f02000c;
        public static final int btn_grey=0x7f02000d;
        public static final int btn_grey_default=0x7f02000e;
        public static final int btn_grey_sel=0x7f02000f;
        public static final int btn_guide_bg=0x7f020010;
        public static final int btn_guide_nor=0x7f020011;
        public static final int btn_guide_pre=0x7f020012;
        public static final int btn_map_mark=0x7f020013;
        public static final int btn_mark_radio=0x7f020014;
        public static final int btn_mark_radio_delt=0x7f020015;
        public static final int btn_mark_radio_press=0x7f020016;
        public static final int btn_style_five_focused=0x7f020017;
        public static final int btn_style_five_normal=0x7f020018;
        public static final int btn_style_five_pressed=0x7f020019;
        public static final int btn_up=0x7f02001a;
        public static final int btn_user_up=0x7f02001b;
        public static final int bubble_voice_receive_icon_3=0x7f02001c;
        public static final int bubble_voice_send_icon_3=0x7f02001d;
        public static final int button_share_time=0x7f02001e;
        public static final int chat_date_left_bg=0x7f02001f;
        public static final int chat_date_middle_bg=0x7f020020;
        public static final int chat_date_right_bg=0x7f020021;
        public static final int chat_edit_bg=0x7f020022;
        public static final int chat_icon_hot=0x7f020023;
        public static final int chat_input=0x7f020024;
        public static final int chat_laoding=0x7f020025;
        public static final int chat_send=0x7f020026;
        public static final int chat_speak=0x7f020027;
        public static final int chat_speak_bg=0x7f020028;
        public static final int chat_speak_bg_up=0x7f020029;
        public static final int chatfrom_bg=0x7f02002a;
        public static final int chatto_bg=0x7f02002b;
        public static final int convene_bg=0x7f02002c;
        public static final int convene_button_changekey=0x7f02002d;
        public static final int convene_button_voice=0x7f02002e;
        public static final int convene_button_voiceperss=0x7f02002f;
        public static final int convene_voice=0x7f020030;
        public static final int custom_pb=0x7f020031;
        public static final int d_delete_btn=0x7f020032;
        public static final int darkred=0x7f020131;
        public static final int db=0x7f020133;
        public static final int default_dot1=0x7f020033;
        public static final int default_dot2=0x7f020034;
        public static final int dialog_bg_del=0x7f020035;
        public static final int dialog_bottom_bg=0x7f020036;
        public static final int dialog_button_bgno=0x7f020037;
        public static final int dialog_button_bgok=0x7f020038;
        public static final int dialog_top_bg=0x7f020039;
        public static final int download_bg=0x7f02003a;
        public static final int edit_bg=0x7f02003b;
        public static final int edittext_normal=0x7f02003c;
        public static final int foot_defaut_img=0x7f02003d;
        public static final int foot_map_mark=0x7f02003e;
        public static final int foot_path=0x7f02003f;
        public static final int foot_share=0x7f020040;
        public static final int footprint_nophoto=0x7f020041;
        public static final int foottheme_bg=0x7f020042;
        public static final int friend_c_bg=0x7f020043;
        public static final int friend_c_cursor=0x7f020044;
        public static final int friend_c_foot=0x7f020045;
        public static final int friend_c_invisiable=0x7f020046;
        public static final int friend_c_phone=0x7f020047;
        public static final int friend_c_rote=0x7f020048;
        public static final int friend_c_talk=0x7f020049;
        public static final int friend_c_visiable=0x7f02004a;
        public static final int friend_del_normal=0x7f02004b;
        public static final int friend_detail_c_bg=0x7f02004c;
        public static final int friend_info_head_bg=0x7f02004d;
        public static final int friend_info_line=0x7f02004e;
        public static final int friend_info_look=0x7f02004f;
        public static final int friend_info_name_bg=0x7f020050;
        public static final int friend_info_path=0x7f020051;
        public static final int friend_info_please=0x7f020052;
        public static final int friend_invisiable=0x7f020053;
        public static final int friend_not_line_gray=0x7f020054;
        public static final int friend_search=0x7f020055;
        public static final int friend_search_del=0x7f020056;
        public static final int gray=0x7f020132;
        public static final int gray9b938e=0x7f020139;
        public static final int grayAAA=0x7f02013a;
        public static final int head_icon_delete=0x7f020057;
        public static final int http_task_dialog=0x7f020058;
        public static final int icon_default=0x7f020059;
        public static final int icon_del=0x7f02005a;
        public static final int icon_en=0x7f02005b;
        public static final int icon_paopao=0x7f02005c;
        public static final int icon_st=0x7f02005d;
        public static final int index_default_head=0x7f02005e;
        public static final int index_fcoor=0x7f02005f;
        public static final int index_friend_del=0x7f020060;
        public static final int index_nav_add=0x7f020061;
        public static final int index_sel_0=0x7f020062;
        public static final int index_sel_1=0x7f020063;
        public static final int index_sel_2=0x7f020064;
        public static final int index_sel_3=0x7f020065;
        public static final int index_sel_pre_0=0x7f020066;
        public static final int index_sel_pre_1=0x7f020067;
        public static final int index_sel_pre_2=0x7f020068;
        public static final int index_sel_pre_3=0x7f020069;
        public static final int iv_download_normal=0x7f02006a;
        public static final int iv_download_press=0x7f02006b;
        public static final int landmark_bg=0x7f02006c;
        public static final int left_listview_item=0x7f02006d;
        public static final int left_new_help=0x7f02006e;
        public static final int li=0x7f020134;
        public static final int lightgray=0x7f020136;
        public static final int list_add_0=0x7f02006f;
        public static final int list_add_1=0x7f020070;
        public static final int list_friends=0x7f020071;
        public static final int list_location=0x7f020072;
        public static final int list_location_grey=0x7f020073;
        public static final int list_menu_0=0x7f020074;
        public static final int list_menu_1=0x7f020075;
        public static final int list_menu_10=0x7f020076;
        public static final int list_menu_12=0x7f020077;
        public static final int list_menu_2=0x7f020078;
        public static final int list_menu_3=0x7f020079;
        public static final int list_menu_4=0x7f02007a;
        public static final int list_menu_5=0x7f02007b;
        public static final int list_menu_6=0x7f02007c;
        public static final int list_menu_7=0x7f02007d;
        public static final int list_menu_8=0x7f02007e;
        public static final int list_menu_9=0x7f02007f;
        public static final int list_menu_add=0x7f020080;
        public static final int list_menu_agree=0x7f020081;
        public static final int list_menu_ignore=0x7f020082;
        public static final int list_picker_norma=0x7f020083;
        public static final int list_picker_normal=0x7f020084;
        public static final int list_picker_pitch=0x7f020085;
        public static final int list_right=0x7f020086;
        public static final int listview_line=0x7f020087;
        public static final int location_off=0x7f020088;
        public static final int location_on=0x7f020089;
        public static final int login_agree_no=0x7f02008a;
        public static final int login_agree_yew=0x7f02008b;
        public static final int login_btn_norec=0x7f02008c;
        public static final int login_code=0x7f02008d;
        public static final int login_key=0x7f02008e;
        public static final int login_name=0x7f02008f;
        public static final int login_phone=0x7f020090;
        public static final int login_sms=0x7f020091;
        public static final int logo=0x7f020092;
        public static final int main_tab_selector=0x7f020093;
        public static final int main_tab_text_color=0x7f020094;
        public static final int main_text_color=0x7f02012b;
        public static final int map_button_switch_01=0x7f020095;
        public static final int map_button_switch_02=0x7f020096;
        public static final int map_friend_sel=0x7f020097;
        public static final int menu_bg=0x7f020098;
        public static final int nav_btn_addmark_press=0x7f020099;
        public static final int nav_left=0x7f02009a;
        public static final int neglect=0x7f02009b;
        public static final int new_guide_1=0x7f02009c;
        public static final int new_guide_2=0x7f02009d;
        public static final int new_guide_3=0x7f02009e;
        public static final int new_guide_4=0x7f02009f;
        public static final int new_guide_5=0x7f0200a0;
        public static final int new_guide_bg1=0x7f0200a1;
        public static final int new_guide_bg2=0x7f0200a2;
        public static final int new_guide_bg3=0x7f0200a3;
        public static final int new_guide_bg4=0x7f0200a4;
        public static final int next=0x7f0200a5;
        public static final int next_down_=0x7f0200a6;
        public static final int not_login=0x7f0200a7;
        public static final int notify_icon=0x7f0200a8;
        public static final int off_on_checkbox=0x7f0200a9;
        public static final int off_on_location=0x7f0200aa;
        public static final int pop_menu_bg=0x7f0200ab;
        public static final int pop_menu_bottom_normal=0x7f0200ac;
        public static final int pop_menu_bottom_pre=0x7f0200ad;
        public static final int pop_menu_center_bg=0x7f0200ae;
        public static final int pop_menu_center_normal=0x7f0200af;
        public static final int pop_menu_center_pre=0x7f0200b0;
        public static final int pop_menu_top_bg=0x7f0200b1;
        public static final int pop_menu_top_normal=0x7f0200b2;
        public static final int pop_menu_top_pre=0x7f0200b3;
        public static final int popup_bottom_image=0x7f0200b4;
        public static final int popup_down=0x7f0200b5;
        public static final int popup_middle=0x7f0200b6;
        public static final int popup_side=0x7f0200b7;
        public static final int pre=0x7f0200b8;
        public static final int pre_down_=0x7f0200b9;
        public static final int progressbar_bg=0x7f0200ba;
        public static final int prompt=0x7f0200bb;
        public static final int qrcode_scan_line=0x7f0200bc;
        public static final int radiobutton_style_center_backgroud=0x7f0200bd;
        public static final int radiobutton_style_center_backgroud_false=0x7f0200be;
        public static final int radiobutton_style_center_backgroud_true=0x7f0200bf;
        public static final int radiobutton_style_left_backgroud=0x7f0200c0;
        public static final int radiobutton_style_left_backgroud_false=0x7f0200c1;
        public static final int radiobutton_style_left_backgroud_true=0x7f0200c2;
        public static final int radiobutton_style_picker_backgroud=0x7f0200c3;
        public static final int radiobutton_style_right_backgroud=0x7f0200c4;
        public static final int radiobutton_style_right_backgroud_false=0x7f0200c5;
        public static final int radiobutton_style_right_backgroud_true=0x7f0200c6;
        public static final int red=0x7f020130;
        public static final int rote_text_colr=0x7f0200c7;
        public static final int search=0x7f0200c8;
        public static final int send_message_faild_bg=0x7f0200c9;
        public static final int service=0x7f0200ca;
        public static final int service_bg=0x7f0200cb;
        public static final int service_gray=0x7f0200cc;
        public static final int setup_item_bg=0x7f0200cd;
        public static final int sevice_head=0x7f0200ce;
        public static final int shadow=0x7f0200cf;
        public static final int sign_add_photo=0x7f0200d0;
        public static final int sign_address=0x7f0200d1;
        public static final int sign_in=0x7f0200d2;
        public static final int sign_in_map_sights=0x7f0200d3;
        public static final int sign_msg_bg=0x7f0200d4;
        public static final int sign_pen=0x7f0200d5;
        public static final int sign_photo=0x7f0200d6;
        public static final int sign_quick_bg=0x7f0200d7;
        public static final int sign_quick_normal=0x7f0200d8;
        public static final int sign_quick_pre=0x7f0200d9;
        public static final int sms_bg=0x7f0200da;
        public static final int sms_normal=0x7f0200db;
        public static final int sms_pres=0x7f0200dc;
        public static final int smssdk_back_arrow=0x7f0200dd;
        public static final int smssdk_back_arrow2=0x7f0200de;
        public static final int smssdk_btn_disenable=0x7f0200df;
        public static final int smssdk_btn_enable=0x7f0200e0;
        public static final int smssdk_cl_divider=0x7f0200e1;
        public static final int smssdk_clear_search=0x7f0200e2;
        public static final int smssdk_corners_bg=0x7f0200e3;
        public static final int smssdk_corners_bg_nor=0x7f0200e4;
        public static final int smssdk_corners_bg_pre=0x7f0200e5;
        public static final int smssdk_country_bg_selector=0x7f0200e6;
        public static final int smssdk_country_group_scroll_down=0x7f0200e7;
        public static final int smssdk_country_group_scroll_up=0x7f0200e8;
        public static final int smssdk_cp_default_avatar=0x7f0200e9;
        public static final int smssdk_default_avatar=0x7f0200ea;
        public static final int smssdk_dialog_back=0x7f0200eb;
        public static final int smssdk_dialog_bg=0x7f0200ec;
        public static final int smssdk_dialog_btn_back=0x7f0200ed;
        public static final int smssdk_dialog_btn_nor=0x7f020128;
        public static final int smssdk_dialog_btn_pre=0x7f020129;
        public static final int smssdk_edittext_bg_selector=0x7f0200ee;
        public static final int smssdk_input_bg_focus=0x7f0200ef;
        public static final int smssdk_input_bg_normal=0x7f0200f0;
        public static final int smssdk_input_bg_special_focus=0x7f0200f1;
        public static final int smssdk_input_bg_special_normal=0x7f0200f2;
        public static final int smssdk_search_icon=0x7f0200f3;
        public static final int smssdk_sharesdk_icon=0x7f0200f4;
        public static final int sos_dialog_down_left_selected=0x7f0200f5;
        public static final int sos_dialog_down_reight_selected=0x7f0200f6;
        public static final int sos_dialog_item_left_bg=0x7f0200f7;
        public static final int sos_dialog_item_reight_bg=0x7f0200f8;
        public static final int sos_dialog_up_left_selected=0x7f0200f9;
        public static final int sos_dialog_up_reight_selected=0x7f0200fa;
        public static final int sos_pause=0x7f0200fb;
        public static final int sos_play=0x7f0200fc;
        public static final int speech_sound_tag=0x7f0200fd;
        public static final int start_background=0x7f0200fe;
        public static final int stea=0x7f0200ff;
        public static final int stea1=0x7f020100;
        public static final int tab_call_icon=0x7f020101;
        public static final int tab_chat_icon=0x7f020102;
        public static final int tab_foot_chat=0x7f020103;
        public static final int tab_foot_date=0x7f020104;
        public static final int tab_foot_dot1=0x7f020105;
        public static final int tab_foot_dot2=0x7f020106;
        public static final int tab_foot_dot3=0x7f020107;
        public static final int tab_friend_icon=0x7f020108;
        public static final int tab_near_icon=0x7f020109;
        public static final int tabgray=0x7f02012f;
        public static final int title_bg=0x7f02010a;
        public static final int together_location_03=0x7f02010b;
        public static final int together_tack2=0x7f02010c;
        public static final int top_bg=0x7f02010d;
        public static final int transparent=0x7f020138;
        public static final int txticon_down_selected=0x7f02010e;
        public static final int txticon_up_selected=0x7f02010f;
        public static final int unicon_logo=0x7f020110;
        public static final int user_protocal_btn=0x7f020111;
        public static final int voice_0=0x7f020112;
        public static final int voice_1=0x7f020113;
        public static final int voice_2=0x7f020114;
        public static final int voice_3=0x7f020115;
        public static final int voice_4=0x7f020116;
        public static final int voice_5=0x7f020117;
        public static final int voice_6=0x7f020118;
        public static final int voice_del=0x7f020119;
        public static final int voice_from1=0x7f02011a;
        public static final int voice_from2=0x7f02011b;
        public static final int voice_from3=0x7f02011c;
        public static final int voice_redtime=0x7f02011d;
        public static final int voice_to1=0x7f02011e;
        public static final int voice_to2=0x7f02011f;
        public static final int voice_to3=0x7f020120;
        public static final int voice_unread=0x7f020121;
        public static final int weixin=0x7f020122;
        public static final int welcome_bg=0x7f020123;
        public static final int welcome_logo=0x7f020124;
        public static final int welcome_slogo=0x7f020125;
        public static final int white=0x7f020135;
        public static final int yellow=0x7f020137;
        public static final int yuanjiao_backgroud=0x7f020126;
        public static final int zhaonina_kingli=0x7f020127;
    }
    public static final class id {
        public static final int Land_edit=0x7f0a0051;
        public static final int LinearLayoutPopup=0x7f0a01a4;
        public static final int PoiName=0x7f0a01a5;
        public static final int Speech_sound=0x7f0a00fa;
        public static final int about_version_code=0x7f0a001e;
        public static final int about_webview_layout=0x7f0a0025;
        public static final int activity_bmapView=0x7f0a0052;
        public static final int activity_friend_near_add_layout_list=0x7f0a004b;
        public static final int activity_main_bottom=0x7f0a0069;
        public static final int activity_main_chat=0x7f0a018d;
        public static final int activity_main_fragment=0x7f0a0068;
        public static final int activity_main_friend=0x7f0a018e;
        public static final int activity_main_location=0x7f0a018c;
        public static final int activity_main_radiogroup=0x7f0a018b;
        public static final int activity_main_sys=0x7f0a018f;
        public static final int activity_main_top_menu=0x7f0a0024;
        public static final int activity_max_icon_icon=0x7f0a006e;
        public static final int activity_max_icon_progressBar=0x7f0a006f;
        public static final int activity_my_qrcode_icon=0x7f0a0072;
        public static final int activity_my_qrcode_img=0x7f0a0076;
        public static final int activity_my_qrcode_logininfo=0x7f0a0071;
        public static final int activity_my_qrcode_textview_logininfo=0x7f0a0073;
        public static final int activity_my_qrcode_textview_logininfoloc=0x7f0a0074;
        public static final int activity_my_qrcode_top_menu=0x7f0a0070;
        public static final int activity_navigation_web_layout_web=0x7f0a0077;
        public static final int activity_near_friend_item_add=0x7f0a007b;
        public static final int activity_near_friend_item_beenadded=0x7f0a007d;
        public static final int activity_near_friend_item_distance=0x7f0a007a;
        public static final int activity_near_friend_item_ending=0x7f0a007c;
        public static final int activity_near_friend_item_icon=0x7f0a0078;
        public static final int activity_near_friend_item_name=0x7f0a0079;
        public static final int activity_update_user_name_et=0x7f0a008c;
        public static final int activity_welcome_viewpager_how_much=0x7f0a00a3;
        public static final int add_lan_etext=0x7f0a00a5;
        public static final int add_land_list=0x7f0a00a6;
        public static final int addtype=0x7f0a0160;
        public static final int aderss_com=0x7f0a00f1;
        public static final int app_start_view=0x7f0a009d;
        public static final int auto_focus=0x7f0a0012;
        public static final int base_activity_not_interent=0x7f0a00b0;
        public static final int base_ll=0x7f0a00af;
        public static final int both=0x7f0a0002;
        public static final int bt=0x7f0a004f;
        public static final int btn_add=0x7f0a01c1;
        public static final int btn_chat_edit_speak=0x7f0a00c1;
        public static final int btn_dialog_cancel=0x7f0a01b7;
        public static final int btn_dialog_ok=0x7f0a01b6;
        public static final int btn_invite=0x7f0a01bc;
        public static final int btn_next=0x7f0a01cc;
        public static final int btn_submit=0x7f0a01c7;
        public static final int c=0x7f0a013a;
        public static final int c_layout=0x7f0a00b9;
        public static final int call_phone=0x7f0a009c;
        public static final int chat_edit=0x7f0a00c0;
        public static final int chat_history_lv=0x7f0a00bb;
        public static final int chat_linear_time=0x7f0a00c7;
        public static final int chat_record_item_img=0x7f0a00b5;
        public static final int chat_record_item_layout_icon=0x7f0a00b4;
        public static final int chat_record_item_message_txt=0x7f0a00b8;
        public static final int chat_record_item_msgtime=0x7f0a00b6;
        public static final int chat_record_item_title_txt=0x7f0a00b7;
        public static final int chat_record_layout_list=0x7f0a002c;
        public static final int chatting_content_itv=0x7f0a00e9;
        public static final int chatting_istrue=0x7f0a00ef;
        public static final int chatting_item_from_first_image=0x7f0a00d1;
        public static final int chatting_item_from_first_txt=0x7f0a00d0;
        public static final int chatting_item_from_header_frame=0x7f0a00ca;
        public static final int chatting_item_from_icon=0x7f0a00c9;
        public static final int chatting_item_from_second_image=0x7f0a00ce;
        public static final int chatting_item_from_second_txt=0x7f0a00cf;
        public static final int chatting_item_from_third_image=0x7f0a00cb;
        public static final int chatting_item_text_from_first_image=0x7f0a00d4;
        public static final int chatting_item_text_from_first_txt=0x7f0a00d6;
        public static final int chatting_item_text_from_header_layout=0x7f0a00d3;
        public static final int chatting_item_text_from_icon=0x7f0a00d2;
        public static final int chatting_item_text_from_istrue_layout=0x7f0a00e0;
        public static final int chatting_item_text_to_first_txt_=0x7f0a00da;
        public static final int chatting_item_text_to_header_firstimage=0x7f0a00db;
        public static final int chatting_item_text_to_header_frame=0x7f0a00d9;
        public static final int chatting_item_text_to_icon=0x7f0a00dd;
        public static final int chatting_item_text_to_username=0x7f0a00d8;
        public static final int chatting_item_text_to_username_left=0x7f0a00d5;
        public static final int chatting_item_time=0x7f0a00c8;
        public static final int chatting_item_to_first_imageview=0x7f0a00e1;
        public static final int chatting_item_to_first_text=0x7f0a00df;
        public static final int chatting_item_to_header_frame=0x7f0a00e4;
        public static final int chatting_item_to_header_third_image=0x7f0a00e5;
        public static final int chatting_item_to_icon=0x7f0a00e6;
        public static final int chatting_item_to_second_imageview=0x7f0a00e3;
        public static final int chatting_item_to_second_txt=0x7f0a00dc;
        public static final int chatting_item_to_third_txt=0x7f0a00e2;
        public static final int chatting_item_vioce_to_username=0x7f0a00de;
        public static final int chatting_item_vioce_to_username_left=0x7f0a00cc;
        public static final int chatting_relative_txt=0x7f0a00d7;
        public static final int chatting_sending_back=0x7f0a00cd;
        public static final int chatting_state_iv=0x7f0a00ec;
        public static final int chatting_time_tv=0x7f0a00ee;
        public static final int chatting_voice_play_anim_im=0x7f0a00ea;
        public static final int chatting_voice_play_anim_tv=0x7f0a00eb;
        public static final int chatting_voice_time=0x7f0a00ed;
        public static final int circleProgressBar=0x7f0a019f;
        public static final int ck_user_protocal=0x7f0a0086;
        public static final int clContact=0x7f0a01bd;
        public static final int clCountry=0x7f0a01c2;
        public static final int comeVoiceButton=0x7f0a00f7;
        public static final int comeVoiceSecond=0x7f0a00f6;
        public static final int come_text_show=0x7f0a0101;
        public static final int cometext_show=0x7f0a00fb;
        public static final int count=0x7f0a017c;
        public static final int current_position=0x7f0a00f0;
        public static final int custom_dialog_content=0x7f0a0106;
        public static final int custom_dialog_content_msg=0x7f0a0107;
        public static final int custom_dialog_layout=0x7f0a0104;
        public static final int custom_dialog_title=0x7f0a0103;
        public static final int custom_dialog_txtbtn_cancel=0x7f0a0108;
        public static final int custom_dialog_txtbtn_comfirm=0x7f0a0109;
        public static final int custom_dialog_txtbtn_layout=0x7f0a0105;
        public static final int custom_onverlay_layout_icon=0x7f0a010a;
        public static final int decode=0x7f0a0013;
        public static final int decode_failed=0x7f0a0014;
        public static final int decode_succeeded=0x7f0a0015;
        public static final int dialog_my_qrcode_cancel=0x7f0a01a3;
        public static final int dialog_my_qrcode_save=0x7f0a01a0;
        public static final int dialog_my_qrcode_scanning=0x7f0a01a1;
        public static final int dialog_refresh_location=0x7f0a01a2;
        public static final int encode_failed=0x7f0a0016;
        public static final int encode_succeeded=0x7f0a0017;
        public static final int et_msg=0x7f0a0141;
        public static final int et_put_identify=0x7f0a01c4;
        public static final int et_write_phone=0x7f0a01cb;
        public static final int etlinear_di=0x7f0a00ba;
        public static final int fill=0x7f0a000a;
        public static final int firend_con=0x7f0a00f4;
        public static final int firend_dele=0x7f0a00f3;
        public static final int fl_foot=0x7f0a002d;
        public static final int fragment_bmapView=0x7f0a0121;
        public static final int fragment_new_help=0x7f0a0137;
        public static final int fragment_setup_icon=0x7f0a0126;
        public static final int fragment_setup_parent=0x7f0a0124;
        public static final int fragment_setup_textview_about=0x7f0a0133;
        public static final int fragment_setup_textview_landmark=0x7f0a0130;
        public static final int fragment_setup_textview_logininfo=0x7f0a0128;
        public static final int fragment_setup_textview_logininfoloc=0x7f0a0129;
        public static final int fragment_setup_textview_map=0x7f0a012b;
        public static final int fragment_setup_textview_question=0x7f0a0132;
        public static final int fragment_setup_textview_sysexit=0x7f0a0138;
        public static final int fragment_setup_textview_sysupdate=0x7f0a0135;
        public static final int fragment_setup_textview_tellafriend=0x7f0a0131;
        public static final int fragment_setup_tv_activity=0x7f0a0134;
        public static final int fragment_setup_tv_app=0x7f0a0136;
        public static final int fragment_setup_tv_friend=0x7f0a012c;
        public static final int fragment_setup_tv_msg=0x7f0a012e;
        public static final int frameLayout=0x7f0a0173;
        public static final int friend_add_contacts=0x7f0a0031;
        public static final int friend_add_img=0x7f0a0033;
        public static final int friend_add_text=0x7f0a0176;
        public static final int friend_add_tip=0x7f0a0177;
        public static final int friend_contacts_item_icon=0x7f0a0154;
        public static final int friend_list=0x7f0a0034;
        public static final int friend_list_item_action=0x7f0a0152;
        public static final int friend_list_item_distance=0x7f0a015a;
        public static final int friend_list_item_headicon=0x7f0a0151;
        public static final int friend_list_item_icon=0x7f0a015b;
        public static final int friend_list_item_location=0x7f0a015c;
        public static final int friend_list_item_name=0x7f0a0153;
        public static final int friend_list_item_not_line=0x7f0a0157;
        public static final int friend_list_item_phone=0x7f0a0155;
        public static final int friend_list_map_item_icon=0x7f0a015d;
        public static final int friend_list_map_item_not_line=0x7f0a015e;
        public static final int friend_near_list_item_distance=0x7f0a0164;
        public static final int friend_near_list_item_headicon=0x7f0a0161;
        public static final int friend_near_list_item_icon=0x7f0a0165;
        public static final int friend_near_list_item_location=0x7f0a0166;
        public static final int friend_near_list_item_name=0x7f0a0163;
        public static final int friend_near_list_item_not_line=0x7f0a0162;
        public static final int friend_new_layout=0x7f0a004c;
        public static final int fullscreen=0x7f0a0006;
        public static final int gameItemImage=0x7f0a00e7;
        public static final int gameItemImage_sel=0x7f0a00e8;
        public static final int gridview=0x7f0a000f;
        public static final int guide_view_layout_btn=0x7f0a0168;
        public static final int guide_view_layout_image=0x7f0a0167;
        public static final int gv_photo=0x7f0a0047;
        public static final int hdpi=0x7f0a000d;
        public static final int head_arrowImageView=0x7f0a016a;
        public static final int head_contentLayout=0x7f0a0169;
        public static final int head_lastUpdatedTextView=0x7f0a016d;
        public static final int head_progressBar=0x7f0a016b;
        public static final int head_tipsTextView=0x7f0a016c;
        public static final int heard=0x7f0a01d9;
        public static final int heard_dele=0x7f0a01da;
        public static final int help_dialog_from_cancel_btn=0x7f0a0171;
        public static final int help_dialog_from_help_btn=0x7f0a0170;
        public static final int help_dialog_message_text=0x7f0a016f;
        public static final int hlvSimpleList=0x7f0a0123;
        public static final int horizontal=0x7f0a0007;
        public static final int hsv_switch_login=0x7f0a005b;
        public static final int hsv_switch_sign=0x7f0a013d;
        public static final int http_task_fresh_dialog_layout=0x7f0a0172;
        public static final int id_item_btn=0x7f0a0112;
        public static final int image=0x7f0a0179;
        public static final int imageView=0x7f0a0175;
        public static final int imageView1=0x7f0a00b1;
        public static final int imageView2=0x7f0a00b3;
        public static final int include1=0x7f0a002b;
        public static final int indicator=0x7f0a01a8;
        public static final int isselected=0x7f0a017a;
        public static final int item_image_grid_text=0x7f0a017d;
        public static final int item_popupwindows_Photo=0x7f0a0180;
        public static final int item_popupwindows_camera=0x7f0a017f;
        public static final int item_popupwindows_cancel=0x7f0a0181;
        public static final int ivSearch=0x7f0a01cf;
        public static final int iv_addphoto=0x7f0a0142;
        public static final int iv_arrow=0x7f0a0045;
        public static final int iv_bg=0x7f0a011c;
        public static final int iv_chat_edit_send=0x7f0a00bf;
        public static final int iv_chat_input=0x7f0a00bd;
        public static final int iv_chat_speak=0x7f0a00bc;
        public static final int iv_clear=0x7f0a01c5;
        public static final int iv_contact=0x7f0a01bf;
        public static final int iv_contact_icon=0x7f0a01b8;
        public static final int iv_control=0x7f0a011a;
        public static final int iv_del=0x7f0a0113;
        public static final int iv_dialog_cancle=0x7f0a0102;
        public static final int iv_dialog_icon=0x7f0a00fe;
        public static final int iv_divider=0x7f0a003b;
        public static final int iv_dot=0x7f0a0116;
        public static final int iv_download=0x7f0a00ac;
        public static final int iv_friend_flag=0x7f0a012d;
        public static final int iv_friend_invisiable_flag=0x7f0a0158;
        public static final int iv_guide=0x7f0a006b;
        public static final int iv_head=0x7f0a0037;
        public static final int iv_icon=0x7f0a00ab;
        public static final int iv_img=0x7f0a0022;
        public static final int iv_line=0x7f0a0114;
        public static final int iv_msg_flag=0x7f0a012f;
        public static final int iv_no_photo=0x7f0a0048;
        public static final int iv_pop_icon=0x7f0a0195;
        public static final int iv_pop_mic=0x7f0a019b;
        public static final int iv_pop_path=0x7f0a019c;
        public static final int iv_pop_phone=0x7f0a019a;
        public static final int iv_promot=0x7f0a006a;
        public static final int iv_prompt=0x7f0a0159;
        public static final int iv_psd=0x7f0a005f;
        public static final int iv_psd_divider=0x7f0a0060;
        public static final int iv_sos_voice=0x7f0a0100;
        public static final int iv_switch_visiable=0x7f0a004a;
        public static final int iv_union_logo=0x7f0a00a4;
        public static final int iv_welcome_360=0x7f0a009f;
        public static final int iv_welcome_logo=0x7f0a009e;
        public static final int keyboard=0x7f0a00f8;
        public static final int land_addr=0x7f0a0184;
        public static final int land_address=0x7f0a0186;
        public static final int land_addrs=0x7f0a00aa;
        public static final int land_list_item_action=0x7f0a00a7;
        public static final int land_name=0x7f0a0185;
        public static final int land_rbtn2=0x7f0a0182;
        public static final int land_title=0x7f0a0183;
        public static final int land_titles=0x7f0a00a9;
        public static final int landmark_listview=0x7f0a0053;
        public static final int launch_product_query=0x7f0a0018;
        public static final int layout_bottom=0x7f0a018a;
        public static final int ldpi=0x7f0a000b;
        public static final int left=0x7f0a0003;
        public static final int line=0x7f0a00f5;
        public static final int linearLayout1=0x7f0a00a8;
        public static final int llSearch=0x7f0a01d0;
        public static final int llTitle=0x7f0a01ce;
        public static final int ll_back=0x7f0a01cd;
        public static final int ll_foot_info=0x7f0a0118;
        public static final int ll_friend_call=0x7f0a0043;
        public static final int ll_friend_find=0x7f0a0042;
        public static final int ll_friend_path=0x7f0a0041;
        public static final int ll_friend_phone=0x7f0a003c;
        public static final int ll_friend_talk=0x7f0a003d;
        public static final int ll_left=0x7f0a0197;
        public static final int ll_login_left=0x7f0a005c;
        public static final int ll_login_phone=0x7f0a0059;
        public static final int ll_popup=0x7f0a017e;
        public static final int ll_regist_input=0x7f0a0080;
        public static final int ll_right=0x7f0a0146;
        public static final int ll_search=0x7f0a0050;
        public static final int ll_user=0x7f0a0125;
        public static final int ll_user_info=0x7f0a0127;
        public static final int ll_welcome_loading=0x7f0a00a0;
        public static final int load_more=0x7f0a0189;
        public static final int loading_ll=0x7f0a0099;
        public static final int loading_rl=0x7f0a0098;
        public static final int loading_title=0x7f0a009a;
        public static final int login_edit_password=0x7f0a005d;
        public static final int login_edit_phone=0x7f0a005a;
        public static final int login_txtbtn_regist=0x7f0a0065;
        public static final int login_txtbtn_submit=0x7f0a0064;
        public static final int login_ver_password=0x7f0a0061;
        public static final int lv_activities=0x7f0a0027;
        public static final int lv_apps=0x7f0a0028;
        public static final int mListView=0x7f0a0120;
        public static final int main_relativel_layout=0x7f0a0067;
        public static final int main_top_menu_left=0x7f0a0089;
        public static final int main_top_menu_right=0x7f0a008a;
        public static final int main_top_menu_title=0x7f0a008b;
        public static final int map_foot=0x7f0a0190;
        public static final int map_foot_address=0x7f0a0192;
        public static final int map_foot_button=0x7f0a006d;
        public static final int map_foot_time=0x7f0a0191;
        public static final int mapbutton=0x7f0a0122;
        public static final int mapfoot_bmapView=0x7f0a006c;
        public static final int margin=0x7f0a0005;
        public static final int mdpi=0x7f0a000c;
        public static final int menu_fragment_setup_main=0x7f0a019e;
        public static final int menu_item_share_action_provider_action_bar=0x7f0a01e1;
        public static final int menu_item_share_action_provider_overflow=0x7f0a01e2;
        public static final int menu_settings=0x7f0a01e3;
        public static final int message=0x7f0a014e;
        public static final int name=0x7f0a017b;
        public static final int navigation=0x7f0a00b2;
        public static final int negativeButton=0x7f0a0150;
        public static final int new_help=0x7f0a004e;
        public static final int pb_download=0x7f0a0110;
        public static final int pb_welcome_loading=0x7f0a00a2;
        public static final int popAddress=0x7f0a01a7;
        public static final int popTitle=0x7f0a01a6;
        public static final int popdown=0x7f0a010e;
        public static final int popinfo=0x7f0a010c;
        public static final int popleft=0x7f0a010b;
        public static final int popright=0x7f0a010f;
        public static final int positiveButton=0x7f0a014f;
        public static final int preview_view=0x7f0a0029;
        public static final int progress=0x7f0a01a9;
        public static final int progressBar=0x7f0a0174;
        public static final int pullDownFromTop=0x7f0a0000;
        public static final int pullUpFromBottom=0x7f0a0001;
        public static final int pull_to_refresh_progress=0x7f0a0188;
        public static final int quit=0x7f0a0019;
        public static final int qur_btn=0x7f0a0187;
        public static final int record_img=0x7f0a00c4;
        public static final int record_layout=0x7f0a00c2;
        public static final int record_text=0x7f0a00c5;
        public static final int record_time=0x7f0a00c6;
        public static final int record_wait=0x7f0a00c3;
        public static final int refresh_hint=0x7f0a01aa;
        public static final int refresh_time=0x7f0a01ab;
        public static final int regist_edittext_password=0x7f0a0083;
        public static final int regist_edittext_phonenumber=0x7f0a0081;
        public static final int regist_textbtn_regist=0x7f0a0084;
        public static final int regsit_edittext_hint=0x7f0a008d;
        public static final int regsit_edittext_username=0x7f0a0082;
        public static final int relativel_login_input=0x7f0a0058;
        public static final int relativel_verification_input=0x7f0a0094;
        public static final int request=0x7f0a0055;
        public static final int restart_preview=0x7f0a001a;
        public static final int return_scan_result=0x7f0a001b;
        public static final int right=0x7f0a0004;
        public static final int rl_chat_input=0x7f0a00be;
        public static final int rl_country=0x7f0a01c8;
        public static final int rl_foot=0x7f0a0049;
        public static final int rl_friend_recom=0x7f0a0032;
        public static final int rl_icon=0x7f0a0156;
        public static final int rl_left=0x7f0a013e;
        public static final int rl_login_right=0x7f0a005e;
        public static final int rl_lv_item_bg=0x7f0a01be;
        public static final int rl_map_friend_info=0x7f0a0194;
        public static final int rl_pop_top=0x7f0a0196;
        public static final int rl_right=0x7f0a0115;
        public static final int rl_sign_msg=0x7f0a013f;
        public static final int rl_user_protocal=0x7f0a0085;
        public static final int route_bmapView=0x7f0a01ad;
        public static final int route_next=0x7f0a01af;
        public static final int route_pre=0x7f0a01ae;
        public static final int routelayout_bottom=0x7f0a01ac;
        public static final int routeplan_drive=0x7f0a01b1;
        public static final int routeplan_rg=0x7f0a01b0;
        public static final int routeplan_transit=0x7f0a01b2;
        public static final int routeplan_walk=0x7f0a01b3;
        public static final int search_book_contents_failed=0x7f0a001c;
        public static final int search_book_contents_succeeded=0x7f0a001d;
        public static final int search_friend_del=0x7f0a002f;
        public static final int search_friend_edit=0x7f0a0030;
        public static final int search_friend_edit_btn=0x7f0a002e;
        public static final int selected_view=0x7f0a0011;
        public static final int sendbtn=0x7f0a013b;
        public static final int slidingmenumain=0x7f0a01b4;
        public static final int sos_dialog_layout_distance=0x7f0a01d5;
        public static final int sos_dialog_layout_icon=0x7f0a01d3;
        public static final int sos_dialog_layout_ll=0x7f0a01d1;
        public static final int sos_dialog_layout_message=0x7f0a01d6;
        public static final int sos_dialog_layout_name=0x7f0a01d4;
        public static final int sos_dialog_txtbtn_cancel=0x7f0a01d7;
        public static final int sos_dialog_txtbtn_comfirm=0x7f0a01d8;
        public static final int sos_dialog_txtbtn_layout=0x7f0a01d2;
        public static final int split=0x7f0a001f;
        public static final int stroke=0x7f0a0009;
        public static final int substance=0x7f0a00f9;
        public static final int suggestion_webview_layout=0x7f0a0088;
        public static final int sv_regist=0x7f0a007f;
        public static final int sv_vertificationlogin=0x7f0a008f;
        public static final int take_phone=0x7f0a0066;
        public static final int text=0x7f0a0139;
        public static final int textView1=0x7f0a0075;
        public static final int textView2=0x7f0a00f2;
        public static final int text_show=0x7f0a0054;
        public static final int textcache=0x7f0a010d;
        public static final int textview=0x7f0a0036;
        public static final int tis_text=0x7f0a0056;
        public static final int tishi=0x7f0a0097;
        public static final int title=0x7f0a014d;
        public static final int tv_add_new_foot=0x7f0a0117;
        public static final int tv_addphoto=0x7f0a0143;
        public static final int tv_address=0x7f0a0040;
        public static final int tv_address_label=0x7f0a003e;
        public static final int tv_app_description=0x7f0a00ae;
        public static final int tv_app_name=0x7f0a00ad;
        public static final int tv_contact=0x7f0a01c0;
        public static final int tv_contact_name=0x7f0a01b9;
        public static final int tv_contact_phones=0x7f0a01ba;
        public static final int tv_content=0x7f0a0119;
        public static final int tv_country=0x7f0a01c9;
        public static final int tv_country_num=0x7f0a01ca;
        public static final int tv_current_address=0x7f0a013c;
        public static final int tv_currentdate=0x7f0a011d;
        public static final int tv_custom_sign=0x7f0a014c;
        public static final int tv_date=0x7f0a011b;
        public static final int tv_dialog_address=0x7f0a00ff;
        public static final int tv_dialog_btn=0x7f0a00fd;
        public static final int tv_dialog_hint=0x7f0a01b5;
        public static final int tv_dialog_title=0x7f0a00fc;
        public static final int tv_distance=0x7f0a003f;
        public static final int tv_empty_text=0x7f0a0035;
        public static final int tv_five=0x7f0a014b;
        public static final int tv_foot_num=0x7f0a0193;
        public static final int tv_foot_prompt=0x7f0a011f;
        public static final int tv_foot_time=0x7f0a0044;
        public static final int tv_four=0x7f0a014a;
        public static final int tv_friend_del=0x7f0a0039;
        public static final int tv_friend_resh=0x7f0a0178;
        public static final int tv_identify_notify=0x7f0a01c3;
        public static final int tv_input_num=0x7f0a0140;
        public static final int tv_invite_hint=0x7f0a01bb;
        public static final int tv_login_prompt=0x7f0a0057;
        public static final int tv_login_switch=0x7f0a0063;
        public static final int tv_map_name=0x7f0a015f;
        public static final int tv_name=0x7f0a0038;
        public static final int tv_no_photo=0x7f0a0046;
        public static final int tv_nofriend_msg=0x7f0a004d;
        public static final int tv_not_login=0x7f0a012a;
        public static final int tv_null_msg=0x7f0a0026;
        public static final int tv_one=0x7f0a0147;
        public static final int tv_phone=0x7f0a003a;
        public static final int tv_pop_address=0x7f0a019d;
        public static final int tv_pop_distance=0x7f0a0199;
        public static final int tv_pop_name=0x7f0a0198;
        public static final int tv_progress=0x7f0a0111;
        public static final int tv_quick_sign=0x7f0a0144;
        public static final int tv_regist_prompt=0x7f0a0087;
        public static final int tv_signup=0x7f0a0145;
        public static final int tv_sms=0x7f0a0062;
        public static final int tv_statu=0x7f0a0021;
        public static final int tv_three=0x7f0a0149;
        public static final int tv_time=0x7f0a0023;
        public static final int tv_title=0x7f0a0020;
        public static final int tv_two=0x7f0a0148;
        public static final int tv_unreceive_identify=0x7f0a01c6;
        public static final int tv_username=0x7f0a011e;
        public static final int tv_ver_prompt=0x7f0a009b;
        public static final int tv_welcome_loading=0x7f0a00a1;
        public static final int verification_edit_msgcode=0x7f0a0092;
        public static final int verification_text_msg=0x7f0a0090;
        public static final int verification_text_showphone=0x7f0a0091;
        public static final int verification_txtbtn_second=0x7f0a0093;
        public static final int verification_txtbtn_second_bk=0x7f0a0096;
        public static final int verification_txtbtn_submit=0x7f0a0095;
        public static final int version_detection_dialog_title=0x7f0a016e;
        public static final int vertical=0x7f0a0008;
        public static final int viewfinder_view=0x7f0a002a;
        public static final int viewpager=0x7f0a007e;
        public static final int wair_for_dispose_listview=0x7f0a01e0;
        public static final int wait_for_dispose_item_add_btn=0x7f0a01dd;
        public static final int wait_for_dispose_item_agree_btn=0x7f0a01de;
        public static final int wait_for_dispose_item_img=0x7f0a01db;
        public static final int wait_for_dispose_item_neglect_btn=0x7f0a01df;
        public static final int wait_for_dispose_item_nickname=0x7f0a01dc;
        public static final int webview=0x7f0a0010;
        public static final int wv_user_protocal=0x7f0a008e;
        public static final int xhdpi=0x7f0a000e;
    }
    public static final class layout {
        public static final int activities_item=0x7f030000;
        public static final int activity_about_layout=0x7f030001;
        public static final int activity_activities=0x7f030002;
        public static final int activity_app=0x7f030003;
        public static final int activity_capture=0x7f030004;
        public static final int activity_chatrecord_layout=0x7f030005;
        public static final int activity_foot=0x7f030006;
        public static final int activity_friend_add=0x7f030007;
        public static final int activity_friend_choose=0x7f030008;
        public static final int activity_friend_contacts=0x7f030009;
        public static final int activity_friend_detail=0x7f03000a;
        public static final int activity_friend_near_add_layout=0x7f03000b;
        public static final int activity_friendlist=0x7f03000c;
        public static final int activity_helpnovice=0x7f03000d;
        public static final int activity_image_bucket=0x7f03000e;
        public static final int activity_image_grid=0x7f03000f;
        public static final int activity_landmark=0x7f030010;
        public static final int activity_login_layout=0x7f030011;
        public static final int activity_main=0x7f030012;
        public static final int activity_mapfoot=0x7f030013;
        public static final int activity_max_icon=0x7f030014;
        public static final int activity_my_qrcode=0x7f030015;
        public static final int activity_navigation_web_layout=0x7f030016;
        public static final int activity_near_friend_item=0x7f030017;
        public static final int activity_photo=0x7f030018;
        public static final int activity_regist_layout=0x7f030019;
        public static final int activity_suggestion_layout=0x7f03001a;
        public static final int activity_top_menu=0x7f03001b;
        public static final int activity_update_user_name=0x7f03001c;
        public static final int activity_user_protocal=0x7f03001d;
        public static final int activity_verificationlogin_layout=0x7f03001e;
        public static final int activity_welcome=0x7f03001f;
        public static final int add_land_activity=0x7f030020;
        public static final int add_land_item=0x7f030021;
        public static final int app_item=0x7f030022;
        public static final int base_activity_layout=0x7f030023;
        public static final int chat_record_item_layout=0x7f030024;
        public static final int chatting_activity_layout=0x7f030025;
        public static final int chatting_item_from=0x7f030026;
        public static final int chatting_item_text_from=0x7f030027;
        public static final int chatting_item_text_to=0x7f030028;
        public static final int chatting_item_to=0x7f030029;
        public static final int chatting_text_item_from=0x7f03002a;
        public static final int chatting_text_item_to=0x7f03002b;
        public static final int come_item=0x7f03002c;
        public static final int convene_laout=0x7f03002d;
        public static final int custom_dialog=0x7f03002e;
        public static final int custom_dialog_layout=0x7f03002f;
        public static final int custom_overlay_layout=0x7f030030;
        public static final int custom_text_view=0x7f030031;
        public static final int customprogressdialog=0x7f030032;
        public static final int delete_btn=0x7f030033;
        public static final int foot_img_item=0x7f030034;
        public static final int footprint_item=0x7f030035;
        public static final int fragment_footprint=0x7f030036;
        public static final int fragment_map=0x7f030037;
        public static final int fragment_setup=0x7f030038;
        public static final int fragment_share=0x7f030039;
        public static final int fragment_signin=0x7f03003a;
        public static final int frend_add_styles=0x7f03003b;
        public static final int friend_choose_item=0x7f03003c;
        public static final int friend_contacts_item=0x7f03003d;
        public static final int friend_list_item=0x7f03003e;
        public static final int friend_list_map_item=0x7f03003f;
        public static final int friend_near_list_item=0x7f030040;
        public static final int guide_view_layout=0x7f030041;
        public static final int head=0x7f030042;
        public static final int help_dialog=0x7f030043;
        public static final int http_task_fresh_dialog=0x7f030044;
        public static final int image_detail_fragment=0x7f030045;
        public static final int include_friend_add_contacts=0x7f030046;
        public static final int include_friend_add_new=0x7f030047;
        public static final int include_friend_my_friend=0x7f030048;
        public static final int item_image_bucket=0x7f030049;
        public static final int item_image_grid=0x7f03004a;
        public static final int item_popupwindows=0x7f03004b;
        public static final int land_listview_item=0x7f03004c;
        public static final int landmark_name=0x7f03004d;
        public static final int listfooter_more=0x7f03004e;
        public static final int main_bottom_navigate=0x7f03004f;
        public static final int map_foot_info=0x7f030050;
        public static final int map_foot_mark=0x7f030051;
        public static final int marker_popup=0x7f030052;
        public static final int menu_fragment_setup=0x7f030053;
        public static final int my_promptbox=0x7f030054;
        public static final int net_loading=0x7f030055;
        public static final int pop_menu_layout=0x7f030056;
        public static final int popup=0x7f030057;
        public static final int popview=0x7f030058;
        public static final int refresh_top_item=0x7f030059;
        public static final int routeplan=0x7f03005a;
        public static final int slidingmenumain=0x7f03005b;
        public static final int smssdk_back_verify_dialog=0x7f03005c;
        public static final int smssdk_contact_detail_page=0x7f03005d;
        public static final int smssdk_contact_list_page=0x7f03005e;
        public static final int smssdk_contacts_listview_item=0x7f03005f;
        public static final int smssdk_country_list_page=0x7f030060;
        public static final int smssdk_input_identify_num_page=0x7f030061;
        public static final int smssdk_listview_title_layout=0x7f030062;
        public static final int smssdk_progress_dialog=0x7f030063;
        public static final int smssdk_regist_page=0x7f030064;
        public static final int smssdk_search_title_layout=0x7f030065;
        public static final int smssdk_send_msg_dialog=0x7f030066;
        public static final int smssdk_title_layout=0x7f030067;
        public static final int sos_dialog_layout=0x7f030068;
        public static final int user_heard_item=0x7f030069;
        public static final int wait_for_dispose_item=0x7f03006a;
        public static final int wait_for_dispose_layout=0x7f03006b;
    }
    public static final class menu {
        public static final int action_bar_share_action_provider=0x7f0c0000;
        public static final int activity_main=0x7f0c0001;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int music=0x7f050001;
        public static final int ormlite_config=0x7f050002;
        public static final int realm_properties=0x7f050003;
        public static final int ringin=0x7f050004;
        public static final int robot=0x7f050005;
        public static final int smssdk_pydb=0x7f050006;
        public static final int xmpp=0x7f050007;
    }
    public static final class string {
        public static final int app_name=0x7f08004b;
        public static final int welcome_loading_text=0x7f08004c;
        public static final int mapApi_key=0x7f08004d;
        public static final int remind=0x7f08004e;
        public static final int cancel=0x7f08004f;
        public static final int ok=0x7f080050;
        public static final int menu_top_title=0x7f080051;
        public static final int menu_top_connectivity_title=0x7f080052;
        public static final int activity_registforsubmit=0x7f080055;
        public static final int activity_loginforsubmit=0x7f080056;
        public static final int activity_verification_titlemsg=0x7f080053;
        public static final int activity_verification_edithint=0x7f080054;
        public static final int activity_regist_edituserhint=0x7f080058;
        public static final int activity_login_editphonehint=0x7f080057;
        public static final int activity_regist_editphonehint=0x7f080059;
        public static final int activity_regist_editpwdhint=0x7f08005a;
        public static final int menu_settings=0x7f08005b;
        public static final int hello_world=0x7f08005c;
        public static final int action_bar_share_with=0x7f08005d;
        public static final int tab_news_top=0x7f08005e;
        public static final int tab_news_phy=0x7f08005f;
        public static final int fragment_near_contacts=0x7f080063;
        public static final int fragment_scanning_contacts=0x7f080064;
        public static final int fragment_friend_contacts=0x7f080062;
        public static final int fragment_friend_search_hit=0x7f080060;
        public static final int fragment_friend_new=0x7f080061;
        public static final int fragment_friend_address_book=0x7f080068;
        public static final int fragment_friend_my_friend=0x7f080065;
        public static final int share_text=0x7f080069;
        public static final int fragment_friend_broadcast=0x7f080067;
        public static final int fragment_friend_txt_resh=0x7f080066;
        public static final int main_top_menu_verification=0x7f08006a;
        public static final int main_top_menu_verification_isempty=0x7f08006b;
        public static final int fragment_setup_txtstring_showname=0x7f08006d;
        public static final int fragment_setup_txtstring_location=0x7f08006c;
        public static final int fragment_setup_txtstring_map=0x7f08006e;
        public static final int fragment_setup_txtstring_landmark=0x7f08006f;
        public static final int fragment_setup_txtstring_tellafriend=0x7f080070;
        public static final int fragment_setup_txtstring_question=0x7f080071;
        public static final int fragment_setup_txtstring_about=0x7f080072;
        public static final int fragment_setup_txtstring_sysupdate=0x7f080073;
        public static final int fragment_setup_txtstring_sysupdate_ver=0x7f080074;
        public static final int fragment_setup_img_contentdescription=0x7f080075;
        public static final int fragment_setup_txtstring_sysexit=0x7f080076;
        public static final int fragment_setup_txtstring_update_txt1=0x7f080077;
        public static final int custom_dialog_txtbtn_cancel=0x7f080078;
        public static final int custom_dialog_txtbtn_comfirm=0x7f080079;
        public static final int username_protocal=0x7f08007a;
        public static final int regist_hit_phone_isnull=0x7f08007b;
        public static final int regist_hit_phone_isregular=0x7f08007c;
        public static final int regist_hit_username_isnull=0x7f08007d;
        public static final int regist_hit_pwd_isnull=0x7f08007e;
        public static final int regist_hit_verpwd_isnull=0x7f08007f;
        public static final int regist_hit_pwd_isregular=0x7f080080;
        public static final int regist_hit_verpwd_isregular=0x7f080081;
        public static final int please_login=0x7f080082;
        public static final int scan_text=0x7f080083;
        public static final int regist_prompt_top=0x7f080084;
        public static final int regist_prompt_down=0x7f080085;
        public static final int regist_prompt_detail=0x7f080086;
        public static final int verifi_prompt_detail=0x7f080087;
        public static final int nofriend_msg=0x7f080088;
        public static final int p2refresh_head_load_more=0x7f080089;
        public static final int p2refresh_end_click_load_more=0x7f08008a;
        public static final int p2refresh_pull_to_refresh=0x7f08008c;
        public static final int p2refresh_release_refresh=0x7f08008b;
        public static final int p2refresh_doing_head_refresh=0x7f08008d;
        public static final int p2refresh_doing_end_refresh=0x7f08008e;
        public static final int p2refresh_refresh_lasttime=0x7f08008f;
        public static final int smssdk_back=0x7f08001f;
        public static final int smssdk_regist=0x7f080020;
        public static final int smssdk_next=0x7f080023;
        public static final int smssdk_country=0x7f080022;
        public static final int smssdk_make_sure_country_mobile=0x7f080021;
        public static final int smssdk_write_mobile_phone=0x7f080028;
        public static final int smssdk_write_right_mobile_phone=0x7f080029;
        public static final int smssdk_make_sure_mobile_num=0x7f080024;
        public static final int smssdk_ok=0x7f080026;
        public static final int smssdk_cancel=0x7f080025;
        public static final int smssdk_make_sure_mobile_detail=0x7f080027;
        public static final int smssdk_write_identify_code=0x7f08002a;
        public static final int smssdk_contacts_phones=0x7f080040;
        public static final int smssdk_send_mobile_detail=0x7f08002b;
        public static final int smssdk_choice_invite_phones=0x7f080041;
        public static final int smssdk_submit=0x7f08002d;
        public static final int smssdk_identify_code=0x7f08002e;
        public static final int smssdk_receive_msg=0x7f08002f;
        public static final int smssdk_resend_identify_code=0x7f080030;
        public static final int smssdk_network_error=0x7f080032;
        public static final int smssdk_choose_country=0x7f080031;
        public static final int smssdk_country_not_support_currently=0x7f080033;
        public static final int smssdk_search=0x7f080034;
        public static final int smssdk_search_contact=0x7f080035;
        public static final int smssdk_virificaition_code_sent=0x7f080036;
        public static final int smssdk_virificaition_code_wrong=0x7f080037;
        public static final int smssdk_your_ccount_is_verified=0x7f080038;
        public static final int smssdk_user_info_submited=0x7f080039;
        public static final int smssdk_contacts_in_app=0x7f08003a;
        public static final int smssdk_contacts_out_app=0x7f08003b;
        public static final int smssdk_invite=0x7f08003c;
        public static final int smssdk_send_invitation=0x7f08003d;
        public static final int smssdk_not_invite=0x7f08003e;
        public static final int smssdk_contacts_detail=0x7f08003f;
        public static final int smssdk_add_contact=0x7f080045;
        public static final int smssdk_invite_content=0x7f080042;
        public static final int smssdk_close_identify_page_dialog=0x7f080043;
        public static final int smssdk_wait=0x7f080044;
        public static final int smssdk_get_verifycode_frequentlly=0x7f080046;
        public static final int smssdk_get_phone_verifycode_today_frequentlly=0x7f080047;
        public static final int sysDatabaseName=0x7f080048;
        public static final int sysDatabaseVersion=0x7f080049;
        public static final int sysVersionPack=0x7f08004a;
        public static final int smssdk_unreceive_identify_code=0x7f08002c;
        public static final int smssdk_error_desc_server_busy=0x7f080000;
        public static final int smssdk_error_desc_511=0x7f080001;
        public static final int smssdk_error_desc_512=0x7f080002;
        public static final int smssdk_error_desc_513=0x7f080003;
        public static final int smssdk_error_desc_514=0x7f080004;
        public static final int smssdk_error_desc_515=0x7f080005;
        public static final int smssdk_error_desc_516=0x7f080006;
        public static final int smssdk_error_desc_517=0x7f080007;
        public static final int smssdk_error_desc_518=0x7f080008;
        public static final int smssdk_error_desc_519=0x7f080009;
        public static final int smssdk_error_desc_520=0x7f08000a;
        public static final int smssdk_error_desc_521=0x7f08000b;
        public static final int smssdk_error_desc_522=0x7f08000c;
        public static final int smssdk_error_desc_523=0x7f08000d;
        public static final int smssdk_error_desc_524=0x7f08000e;
        public static final int smssdk_error_desc_525=0x7f08000f;
        public static final int smssdk_error_detail_511=0x7f080010;
        public static final int smssdk_error_detail_512=0x7f080011;
        public static final int smssdk_error_detail_513=0x7f080012;
        public static final int smssdk_error_detail_514=0x7f080013;
        public static final int smssdk_error_detail_515=0x7f080014;
        public static final int smssdk_error_detail_516=0x7f080015;
        public static final int smssdk_error_detail_517=0x7f080016;
        public static final int smssdk_error_detail_518=0x7f080017;
        public static final int smssdk_error_detail_519=0x7f080018;
        public static final int smssdk_error_detail_520=0x7f080019;
        public static final int smssdk_error_detail_521=0x7f08001a;
        public static final int smssdk_error_detail_522=0x7f08001b;
        public static final int smssdk_error_detail_523=0x7f08001c;
        public static final int smssdk_error_detail_524=0x7f08001d;
        public static final int smssdk_error_detail_525=0x7f08001e;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
        public static final int CommonDialog=0x7f090001;
        public static final int AppBaseTheme=0x7f090002;
        public static final int AdTheme=0x7f090003;
        public static final int notitle_dialog=0x7f090004;
        public static final int ChattingUIContent2=0x7f090005;
        public static final int ChattingUIText=0x7f090006;
        public static final int ChattingUIContent=0x7f090007;
        public static final int ChattingUISenderTextss=0x7f090008;
        public static final int Transparent=0x7f090009;
        public static final int MenuDialogStyle=0x7f09000a;
        public static final int MenuDialogAnimation=0x7f09000c;
        public static final int SetDialogStyle=0x7f09000b;
        public static final int common_menu_dialog_btn_style=0x7f09000d;
        public static final int common_menu_dialog_layout_style=0x7f09000e;
        public static final int custom_dialog_layout_style=0x7f09000f;
        public static final int main_tab_bottom=0x7f090010;
        public static final int edittext_style=0x7f090011;
        public static final int edittext_style2=0x7f090012;
        public static final int txtbtn_style=0x7f090013;
        public static final int line_style=0x7f090014;
        public static final int list_style=0x7f090015;
        public static final int costom_dialog=0x7f090016;
        public static final int customDialog=0x7f090017;
        public static final int CustomDialog=0x7f090018;
        public static final int MyDialog=0x7f090019;
        public static final int popwindow_delete_btn_anim_style=0x7f09001a;
        public static final int text_18_ffffff=0x7f09001b;
        public static final int text_16_666666=0x7f09001c;
        public static final int sdw_white=0x7f09001d;
        public static final int sdw_79351b=0x7f09001e;
        public static final int text_15_ffffff_sdw=0x7f09001f;
        public static final int text_15_666666_sdw=0x7f090020;
        public static final int Dialog=0x7f090021;
    }
    public static final class styleable {
        /** Attributes that can be used with a AsyncImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AsyncImageView_defaultSrc com.alvovel.smalltool:defaultSrc}</code></td><td></td></tr>
           <tr><td><code>{@link #AsyncImageView_inDensity com.alvovel.smalltool:inDensity}</code></td><td></td></tr>
           <tr><td><code>{@link #AsyncImageView_url com.alvovel.smalltool:url}</code></td><td></td></tr>
           </table>
           @see #AsyncImageView_defaultSrc
           @see #AsyncImageView_inDensity
           @see #AsyncImageView_url
         */
        public static final int[] AsyncImageView = {
            0x7f010039, 0x7f01003a, 0x7f01003b
        };
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#defaultSrc}
          attribute's value can be found in the {@link #AsyncImageView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:defaultSrc
        */
        public static final int AsyncImageView_defaultSrc = 0;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#inDensity}
          attribute's value can be found in the {@link #AsyncImageView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:inDensity
        */
        public static final int AsyncImageView_inDensity = 2;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#url}
          attribute's value can be found in the {@link #AsyncImageView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:url
        */
        public static final int AsyncImageView_url = 1;
        /** Attributes that can be used with a CircleFlowIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeColor com.alvovel.smalltool:activeColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeRadius com.alvovel.smalltool:activeRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeType com.alvovel.smalltool:activeType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_centered com.alvovel.smalltool:centered}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_circleSeparation com.alvovel.smalltool:circleSeparation}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_fadeOut com.alvovel.smalltool:fadeOut}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveColor com.alvovel.smalltool:inactiveColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveType com.alvovel.smalltool:inactiveType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_radius com.alvovel.smalltool:radius}</code></td><td></td></tr>
           </table>
           @see #CircleFlowIndicator_activeColor
           @see #CircleFlowIndicator_activeRadius
           @see #CircleFlowIndicator_activeType
           @see #CircleFlowIndicator_centered
           @see #CircleFlowIndicator_circleSeparation
           @see #CircleFlowIndicator_fadeOut
           @see #CircleFlowIndicator_inactiveColor
           @see #CircleFlowIndicator_inactiveType
           @see #CircleFlowIndicator_radius
         */
        public static final int[] CircleFlowIndicator = {
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
            0x7f010028
        };
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#activeColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:activeColor
        */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#activeRadius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:activeRadius
        */
        public static final int CircleFlowIndicator_activeRadius = 8;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#activeType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:activeType
        */
        public static final int CircleFlowIndicator_activeType = 6;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#centered}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:centered
        */
        public static final int CircleFlowIndicator_centered = 3;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#circleSeparation}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:circleSeparation
        */
        public static final int CircleFlowIndicator_circleSeparation = 7;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#fadeOut}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:fadeOut
        */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#inactiveColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:inactiveColor
        */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#inactiveType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:inactiveType
        */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#radius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:radius
        */
        public static final int CircleFlowIndicator_radius = 2;
        /** Attributes that can be used with a HoloCircleSeekBar.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_color com.alvovel.smalltool:color}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_end_angle com.alvovel.smalltool:end_angle}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_init_position com.alvovel.smalltool:init_position}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_max com.alvovel.smalltool:max}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_pointer_color com.alvovel.smalltool:pointer_color}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_pointer_halo_color com.alvovel.smalltool:pointer_halo_color}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_pointer_size com.alvovel.smalltool:pointer_size}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_show_text com.alvovel.smalltool:show_text}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_start_angle com.alvovel.smalltool:start_angle}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_text_color com.alvovel.smalltool:text_color}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_text_size com.alvovel.smalltool:text_size}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_wheel_active_color com.alvovel.smalltool:wheel_active_color}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_wheel_size com.alvovel.smalltool:wheel_size}</code></td><td></td></tr>
           <tr><td><code>{@link #HoloCircleSeekBar_wheel_unactive_color com.alvovel.smalltool:wheel_unactive_color}</code></td><td></td></tr>
           </table>
           @see #HoloCircleSeekBar_color
           @see #HoloCircleSeekBar_end_angle
           @see #HoloCircleSeekBar_init_position
           @see #HoloCircleSeekBar_max
           @see #HoloCircleSeekBar_pointer_color
           @see #HoloCircleSeekBar_pointer_halo_color
           @see #HoloCircleSeekBar_pointer_size
           @see #HoloCircleSeekBar_show_text
           @see #HoloCircleSeekBar_start_angle
           @see #HoloCircleSeekBar_text_color
           @see #HoloCircleSeekBar_text_size
           @see #HoloCircleSeekBar_wheel_active_color
           @see #HoloCircleSeekBar_wheel_size
           @see #HoloCircleSeekBar_wheel_unactive_color
         */
        public static final int[] HoloCircleSeekBar = {
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
            0x7f010036, 0x7f010037
        };
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#color}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:color
        */
        public static final int HoloCircleSeekBar_color = 8;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#end_angle}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:end_angle
        */
        public static final int HoloCircleSeekBar_end_angle = 5;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#init_position}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:init_position
        */
        public static final int HoloCircleSeekBar_init_position = 7;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#max}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:max
        */
        public static final int HoloCircleSeekBar_max = 2;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#pointer_color}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:pointer_color
        */
        public static final int HoloCircleSeekBar_pointer_color = 11;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#pointer_halo_color}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:pointer_halo_color
        */
        public static final int HoloCircleSeekBar_pointer_halo_color = 12;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#pointer_size}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:pointer_size
        */
        public static final int HoloCircleSeekBar_pointer_size = 1;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#show_text}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:show_text
        */
        public static final int HoloCircleSeekBar_show_text = 3;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#start_angle}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:start_angle
        */
        public static final int HoloCircleSeekBar_start_angle = 4;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#text_color}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:text_color
        */
        public static final int HoloCircleSeekBar_text_color = 13;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#text_size}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:text_size
        */
        public static final int HoloCircleSeekBar_text_size = 6;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#wheel_active_color}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:wheel_active_color
        */
        public static final int HoloCircleSeekBar_wheel_active_color = 9;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#wheel_size}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:wheel_size
        */
        public static final int HoloCircleSeekBar_wheel_size = 0;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#wheel_unactive_color}
          attribute's value can be found in the {@link #HoloCircleSeekBar} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:wheel_unactive_color
        */
        public static final int HoloCircleSeekBar_wheel_unactive_color = 10;
        /** Attributes that can be used with a HorizontalListView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #HorizontalListView_android_divider com.alvovel.smalltool:android_divider}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalListView_android_fadingEdgeLength com.alvovel.smalltool:android_fadingEdgeLength}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalListView_android_requiresFadingEdge com.alvovel.smalltool:android_requiresFadingEdge}</code></td><td></td></tr>
           <tr><td><code>{@link #HorizontalListView_dividerWidth com.alvovel.smalltool:dividerWidth}</code></td><td></td></tr>
           </table>
           @see #HorizontalListView_android_divider
           @see #HorizontalListView_android_fadingEdgeLength
           @see #HorizontalListView_android_requiresFadingEdge
           @see #HorizontalListView_dividerWidth
         */
        public static final int[] HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f010029
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#divider}
          attribute's value can be found in the {@link #HorizontalListView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name android:divider
        */
        public static final int HorizontalListView_android_divider = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#fadingEdgeLength}
          attribute's value can be found in the {@link #HorizontalListView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name android:fadingEdgeLength
        */
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#requiresFadingEdge}
          attribute's value can be found in the {@link #HorizontalListView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name android:requiresFadingEdge
        */
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#dividerWidth}
          attribute's value can be found in the {@link #HorizontalListView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:dividerWidth
        */
        public static final int HorizontalListView_dividerWidth = 3;
        /** Attributes that can be used with a ProgressWheel.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ProgressWheel_barColor com.alvovel.smalltool:barColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_barLength com.alvovel.smalltool:barLength}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_barWidth com.alvovel.smalltool:barWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_circleColor com.alvovel.smalltool:circleColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_circleRadius com.alvovel.smalltool:circleRadius}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_delayMillis com.alvovel.smalltool:delayMillis}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_rimColor com.alvovel.smalltool:rimColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_rimWidth com.alvovel.smalltool:rimWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_spinSpeed com.alvovel.smalltool:spinSpeed}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_text com.alvovel.smalltool:text}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_textColor com.alvovel.smalltool:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_textSize com.alvovel.smalltool:textSize}</code></td><td></td></tr>
           </table>
           @see #ProgressWheel_barColor
           @see #ProgressWheel_barLength
           @see #ProgressWheel_barWidth
           @see #ProgressWheel_circleColor
           @see #ProgressWheel_circleRadius
           @see #ProgressWheel_delayMillis
           @see #ProgressWheel_rimColor
           @see #ProgressWheel_rimWidth
           @see #ProgressWheel_spinSpeed
           @see #ProgressWheel_text
           @see #ProgressWheel_textColor
           @see #ProgressWheel_textSize
         */
        public static final int[] ProgressWheel = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#barColor}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:barColor
        */
        public static final int ProgressWheel_barColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#barLength}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:barLength
        */
        public static final int ProgressWheel_barLength = 11;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#barWidth}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:barWidth
        */
        public static final int ProgressWheel_barWidth = 10;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#circleColor}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:circleColor
        */
        public static final int ProgressWheel_circleColor = 8;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#circleRadius}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:circleRadius
        */
        public static final int ProgressWheel_circleRadius = 9;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#delayMillis}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:delayMillis
        */
        public static final int ProgressWheel_delayMillis = 7;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#rimColor}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:rimColor
        */
        public static final int ProgressWheel_rimColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#rimWidth}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:rimWidth
        */
        public static final int ProgressWheel_rimWidth = 5;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#spinSpeed}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:spinSpeed
        */
        public static final int ProgressWheel_spinSpeed = 6;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#text}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:text
        */
        public static final int ProgressWheel_text = 0;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#textColor}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:textColor
        */
        public static final int ProgressWheel_textColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#textSize}
          attribute's value can be found in the {@link #ProgressWheel} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:textSize
        */
        public static final int ProgressWheel_textSize = 2;
        /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_adapterViewBackground com.alvovel.smalltool:adapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_headerBackground com.alvovel.smalltool:headerBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_headerTextColor com.alvovel.smalltool:headerTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_mode com.alvovel.smalltool:mode}</code></td><td></td></tr>
           </table>
           @see #PullToRefresh_adapterViewBackground
           @see #PullToRefresh_headerBackground
           @see #PullToRefresh_headerTextColor
           @see #PullToRefresh_mode
         */
        public static final int[] PullToRefresh = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#adapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:adapterViewBackground
        */
        public static final int PullToRefresh_adapterViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#headerBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:headerBackground
        */
        public static final int PullToRefresh_headerBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#headerTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:headerTextColor
        */
        public static final int PullToRefresh_headerTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#mode}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:mode
        */
        public static final int PullToRefresh_mode = 3;
        /** Attributes that can be used with a SlidingMenu.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SlidingMenu_SlidingMenuMode com.alvovel.smalltool:SlidingMenuMode}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindOffset com.alvovel.smalltool:behindOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindScrollScale com.alvovel.smalltool:behindScrollScale}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindWidth com.alvovel.smalltool:behindWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeDegree com.alvovel.smalltool:fadeDegree}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeEnabled com.alvovel.smalltool:fadeEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorDrawable com.alvovel.smalltool:selectorDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorEnabled com.alvovel.smalltool:selectorEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowDrawable com.alvovel.smalltool:shadowDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowWidth com.alvovel.smalltool:shadowWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeAbove com.alvovel.smalltool:touchModeAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeBehind com.alvovel.smalltool:touchModeBehind}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewAbove com.alvovel.smalltool:viewAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewBehind com.alvovel.smalltool:viewBehind}</code></td><td></td></tr>
           </table>
           @see #SlidingMenu_SlidingMenuMode
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d
        };
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#SlidingMenuMode}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:SlidingMenuMode
        */
        public static final int SlidingMenu_SlidingMenuMode = 0;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#behindOffset}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:behindOffset
        */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#behindScrollScale}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:behindScrollScale
        */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#behindWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:behindWidth
        */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#fadeDegree}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:fadeDegree
        */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#fadeEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:fadeEnabled
        */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#selectorDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:selectorDrawable
        */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#selectorEnabled}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:selectorEnabled
        */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#shadowDrawable}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:shadowDrawable
        */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#shadowWidth}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:shadowWidth
        */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#touchModeAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:touchModeAbove
        */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#touchModeBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:touchModeBehind
        */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#viewAbove}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:viewAbove
        */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#viewBehind}
          attribute's value can be found in the {@link #SlidingMenu} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:viewBehind
        */
        public static final int SlidingMenu_viewBehind = 2;
        /** Attributes that can be used with a ViewFlow.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewFlow_scrollmode com.alvovel.smalltool:scrollmode}</code></td><td></td></tr>
           <tr><td><code>{@link #ViewFlow_sidebuffer com.alvovel.smalltool:sidebuffer}</code></td><td></td></tr>
           </table>
           @see #ViewFlow_scrollmode
           @see #ViewFlow_sidebuffer
         */
        public static final int[] ViewFlow = {
            0x7f01001e, 0x7f01001f
        };
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#scrollmode}
          attribute's value can be found in the {@link #ViewFlow} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:scrollmode
        */
        public static final int ViewFlow_scrollmode = 1;
        /**
          <p>This symbol is the offset where the {@link com.alvovel.smalltool.R.attr#sidebuffer}
          attribute's value can be found in the {@link #ViewFlow} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".

          @attr name com.alvovel.smalltool:sidebuffer
        */
        public static final int ViewFlow_sidebuffer = 0;
    }
}

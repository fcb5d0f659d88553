package com.belvilor.ability;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int http_unauthoriesd = 2131755272;

        public static final int acs_db_error = 2131755043;
        public static final int acs_unknow_error = 2131755067;
        public static final int acs_network_error = 2131755050;
        public static final int acs_timeout_error = 2131755066;
        public static final int acs_param_error = 2131755056;
        public static final int acs_unsupport_msg_type_error = 2131755068;
        public static final int acs_protocol_parse_error = 2131755057;
        public static final int acs_rpc_error = 2131755063;
        public static final int acs_url_invalid_error = 2131755069;
        public static final int acs_fail = 2131755047;
        public static final int acs_succeed = 2131755065;

        public static final int acs_username_or_password_error = 2131755074;
        public static final int acs_no_live_right_error = 2131755051;
        public static final int acs_user_loginname_expired_error = 2131755072;
        public static final int acs_user_locked_error = 2131755071;
        public static final int acs_user_stopped_error = 2131755073;
        public static final int acs_client_edleted_error = 2131755037;
        public static final int acs_client_unactivated_error = 2131755039;
        public static final int acs_client_stopped_error = 2131755038;
        public static final int acs_device_deleted_error = 2131755044;
        public static final int acs_device_offline_error = 2131755045;
        public static final int acs_device_stopped_error = 2131755046;
        public static final int acs_no_query_alarm_right_error = 2131755055;
        public static final int acs_no_plat_record_right_error = 2131755052;
        public static final int acs_no_pu_record_right_error = 2131755054;
        public static final int acs_user_exceed_session_maxnum_error = 2131755070;

        public static final int acs_no_ptz_right_error = 2131755053;
        public static final int acs_ptz_locked_by_others_error = 2131755059;
        public static final int acs_ptz_locked_byself_error = 2131755060;
        public static final int acs_ptz_unlocked_error = 2131755062;
        public static final int acs_ptz_cmd_unsupport_error = 2131755058;
        public static final int acs_ptz_operate_error = 2131755061;
        public static final int acs_get_cruise_track_error = 2131755048;
        public static final int acs_cruise_track_number_error = 2131755042;
        public static final int acs_cruise_track_not_exist_error = 2131755041;
        public static final int acs_mode_track_index_not_exist_error = 2131755049;
        public static final int acs_cruise_track_exceed_maxnum_error = 2131755040;
        public static final int acs_set_cruise_track_error = 2131755064;

        public static final int alarm_type_all = 2131755087; //全部报警
        public static final int alarm_type_no_signal = 2131755109; //视频信号丢失
        public static final int alarm_type_no_peference = 2131755108;
        public static final int alarm_type_shield = 2131755122; //视频遮挡
        public static final int alarm_type_motion = 2131755099; //动态检测
        public static final int alarm_type_disk_fault = 2131755092; //硬盘错误
        public static final int alarm_type_disk_full = 2131755093; //磁盘满
        public static final int alarm_type_sd_card_fault = 2131755121;
        public static final int alarm_type_presence = 2131755118; //警戒
        public static final int alarm_type_loitering = 2131755097; //徘徊
        public static final int alarm_type_line = 2131755096; //轨迹
        public static final int alarm_type_speed = 2131755123; //速度
        public static final int alarm_type_people_gathering = 2131755117; //人群聚集拥堵
        public static final int alarm_type_object_started = 2131755112; //拿起
        public static final int alarm_type_object_abandoned = 2131755110; //遗留
        public static final int alarm_type_object_removal = 2131755111; //遗失
        public static final int alarm_type_ip_conflict = 2131755095; //IP地址冲突
        public static final int alarm_type_tv_show = 2131755128;
        public static final int alarm_type_move_dection = 2131755105; //移动侦测
        public static final int alarm_type_intrusion = 2131755094; //区域入侵
        public static final int alarm_type_directional_motion = 2131755091;

        public static final int alarm_type_missing_msf_file = 2131755098; //msf文件找不到
        public static final int alarm_type_msf_size_error = 2131755106;//msf文件大小错误

        public static final int alarm_type_static_vehicle = 2131755127;
        public static final int alarm_type_static_human = 2131755124;
        public static final int alarm_type_static_object = 2131755125;
        public static final int alarm_type_static_other = 2131755126;
        public static final int alarm_type_path_vehicle = 2131755116;
        public static final int alarm_type_path_human = 2131755114;
        public static final int alarm_type_path_other = 2131755115;
        public static final int alarm_type_path = 2131755113;
        public static final int alarm_type_motion_vehicle = 2131755104;
        public static final int alarm_type_motion_human = 2131755102;
        public static final int alarm_type_motion_other = 2131755103;
        public static final int alarm_type_motion_activity = 2131755100;
        public static final int alarm_type_motion_animal = 2131755101;

        public static final int alarm_type_di = 2131755090; //pu开关量输入触发的报警
        public static final int alarm_type_camera_offline = 2131755088; //通道掉线
        public static final int alarm_type_camera_online = 2131755089; //通道上线
        public static final int alarm_type_pu_online = 2131755120; //pu上线
        public static final int alarm_type_pu_offline = 2131755119; //pu下线
        public static final int alarm_type_net_interrupt = 2131755107; //网络中断

        public static final int alarm_type_ai_helmet_not_wear = 2131755081;//安全帽
        public static final int alarm_ai_smoke_detection = 2131755078;//烟雾检测
        public static final int alarm_type_ai_crowd_mass = 2131755080;//人群聚集
        public static final int alarm_type_ai_waste_gas = 2131755086;//工废气
        public static final int alarm_type_ai_burn = 2131755079;//工露天燃烧
        public static final int alarm_type_ai_raise_dust = 2131755083;//工扬尘污染
        public static final int alarm_type_ai_sewage = 2131755084;//工污水直排


        public static final int alarm_type_ai_solid_waste = 2131755085;//工固废倾倒
        public static final int alarm_type_ai_illegal_building = 2131755082;//工违规建筑


        public static final int app_name = 2131755194;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int transparent_background = 2131231370;

        public static final int image_default = 2131231178;
    }
}

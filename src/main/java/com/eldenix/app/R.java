package com.eldenix.app;

public final class R {
	private R() {}
	public static final class color {
		private color() {}
		public static int colorPrimary = 2131099701;
		public static int iconBackground = 2131099773;
		public static int notification_icon_color = 2131100601;
		public static int splashscreen_background = 2131100617;
	}
	public static final class drawable {
		private drawable() {}
		public static int assets_images_businesseshero = 2131230839;
		public static int assets_images_campusfallback = 2131230840;
		public static int assets_images_eventshero = 2131230841;
		public static int assets_images_globalhero = 2131230842;
		public static int assets_images_guideshero = 2131230843;
		public static int assets_images_learninghero = 2131230844;
		public static int assets_images_marketplacehero = 2131230845;
		public static int assets_images_peoplehero = 2131230846;
		public static int assets_images_serviceshero = 2131230847;
		public static int assets_images_spaceshero = 2131230848;
		public static int assets_images_universitieshero = 2131230849;
		public static int ic_launcher_background = 2131230984;
		public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131231134;
		public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131231135;
		public static int notification_icon = 2131231143;
		public static int rn_edit_text_material = 2131231154;
		public static int splashscreen_logo = 2131231162;
		public static int src_assljs_hafrikbg = 2131231163;
		public static int src_assljs_icon = 2131231164;
		public static int src_assljs_layer3 = 2131231165;
		public static int src_assljs_logo1 = 2131231166;
		public static int src_assljs_pexelsfreestockpro2070485 = 2131231167;
		public static int src_assljs_pexelsisabellamendes10731319551010 = 2131231168;
		public static int src_assljs_youtube_logo = 2131231169;
	}
	public static final class integer {
		private integer() {}
		public static int react_native_dev_server_port = 2131427400;
	}
	public static final class mipmap {
		private mipmap() {}
		public static int ic_launcher = 2131755008;
		public static int ic_launcher_foreground = 2131755009;
	}
	public static final class raw {
		private raw() {}
		public static int assets_audio_exchangechime = 2131886082;
		public static int assets_fonts_feather = 2131886083;
		public static int assets_fonts_ionicons = 2131886084;
		public static int assets_fonts_materialcommunity = 2131886085;
		public static int keep = 2131886110;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 2131886114;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 2131886115;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 2131886116;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 2131886117;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 2131886118;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 2131886119;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 2131886120;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 2131886121;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 2131886122;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 2131886123;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 2131886124;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 2131886125;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 2131886126;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 2131886127;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 2131886128;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 2131886129;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 2131886130;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 2131886131;
		public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 2131886132;
		public static int node_modules_expogooglefonts_dmsans_100thin_dmsans_100thin = 2131886133;
		public static int node_modules_expogooglefonts_dmsans_100thin_italic_dmsans_100thin_italic = 2131886134;
		public static int node_modules_expogooglefonts_dmsans_200extralight_dmsans_200extralight = 2131886135;
		public static int node_modules_expogooglefonts_dmsans_200extralight_italic_dmsans_200extralight_italic = 2131886136;
		public static int node_modules_expogooglefonts_dmsans_300light_dmsans_300light = 2131886137;
		public static int node_modules_expogooglefonts_dmsans_300light_italic_dmsans_300light_italic = 2131886138;
		public static int node_modules_expogooglefonts_dmsans_400regular_dmsans_400regular = 2131886139;
		public static int node_modules_expogooglefonts_dmsans_400regular_italic_dmsans_400regular_italic = 2131886140;
		public static int node_modules_expogooglefonts_dmsans_500medium_dmsans_500medium = 2131886141;
		public static int node_modules_expogooglefonts_dmsans_500medium_italic_dmsans_500medium_italic = 2131886142;
		public static int node_modules_expogooglefonts_dmsans_600semibold_dmsans_600semibold = 2131886143;
		public static int node_modules_expogooglefonts_dmsans_600semibold_italic_dmsans_600semibold_italic = 2131886144;
		public static int node_modules_expogooglefonts_dmsans_700bold_dmsans_700bold = 2131886145;
		public static int node_modules_expogooglefonts_dmsans_700bold_italic_dmsans_700bold_italic = 2131886146;
		public static int node_modules_expogooglefonts_dmsans_800extrabold_dmsans_800extrabold = 2131886147;
		public static int node_modules_expogooglefonts_dmsans_800extrabold_italic_dmsans_800extrabold_italic = 2131886148;
		public static int node_modules_expogooglefonts_dmsans_900black_dmsans_900black = 2131886149;
		public static int node_modules_expogooglefonts_dmsans_900black_italic_dmsans_900black_italic = 2131886150;
		public static int node_modules_expogooglefonts_inter_100thin_inter_100thin = 2131886151;
		public static int node_modules_expogooglefonts_inter_100thin_italic_inter_100thin_italic = 2131886152;
		public static int node_modules_expogooglefonts_inter_200extralight_inter_200extralight = 2131886153;
		public static int node_modules_expogooglefonts_inter_200extralight_italic_inter_200extralight_italic = 2131886154;
		public static int node_modules_expogooglefonts_inter_300light_inter_300light = 2131886155;
		public static int node_modules_expogooglefonts_inter_300light_italic_inter_300light_italic = 2131886156;
		public static int node_modules_expogooglefonts_inter_400regular_inter_400regular = 2131886157;
		public static int node_modules_expogooglefonts_inter_400regular_italic_inter_400regular_italic = 2131886158;
		public static int node_modules_expogooglefonts_inter_500medium_inter_500medium = 2131886159;
		public static int node_modules_expogooglefonts_inter_500medium_italic_inter_500medium_italic = 2131886160;
		public static int node_modules_expogooglefonts_inter_600semibold_inter_600semibold = 2131886161;
		public static int node_modules_expogooglefonts_inter_600semibold_italic_inter_600semibold_italic = 2131886162;
		public static int node_modules_expogooglefonts_inter_700bold_inter_700bold = 2131886163;
		public static int node_modules_expogooglefonts_inter_700bold_italic_inter_700bold_italic = 2131886164;
		public static int node_modules_expogooglefonts_inter_800extrabold_inter_800extrabold = 2131886165;
		public static int node_modules_expogooglefonts_inter_800extrabold_italic_inter_800extrabold_italic = 2131886166;
		public static int node_modules_expogooglefonts_inter_900black_inter_900black = 2131886167;
		public static int node_modules_expogooglefonts_inter_900black_italic_inter_900black_italic = 2131886168;
		public static int node_modules_expogooglefonts_outfit_100thin_outfit_100thin = 2131886169;
		public static int node_modules_expogooglefonts_outfit_200extralight_outfit_200extralight = 2131886170;
		public static int node_modules_expogooglefonts_outfit_300light_outfit_300light = 2131886171;
		public static int node_modules_expogooglefonts_outfit_400regular_outfit_400regular = 2131886172;
		public static int node_modules_expogooglefonts_outfit_500medium_outfit_500medium = 2131886173;
		public static int node_modules_expogooglefonts_outfit_600semibold_outfit_600semibold = 2131886174;
		public static int node_modules_expogooglefonts_outfit_700bold_outfit_700bold = 2131886175;
		public static int node_modules_expogooglefonts_outfit_800extrabold_outfit_800extrabold = 2131886176;
		public static int node_modules_expogooglefonts_outfit_900black_outfit_900black = 2131886177;
		public static int node_modules_expogooglefonts_readexpro_200extralight_readexpro_200extralight = 2131886178;
		public static int node_modules_expogooglefonts_readexpro_300light_readexpro_300light = 2131886179;
		public static int node_modules_expogooglefonts_readexpro_400regular_readexpro_400regular = 2131886180;
		public static int node_modules_expogooglefonts_readexpro_500medium_readexpro_500medium = 2131886181;
		public static int node_modules_expogooglefonts_readexpro_600semibold_readexpro_600semibold = 2131886182;
		public static int node_modules_expogooglefonts_readexpro_700bold_readexpro_700bold = 2131886183;
		public static int node_modules_expogooglefonts_shadowsintolight_400regular_shadowsintolight_400regular = 2131886184;
		public static int node_modules_expogooglefonts_syne_400regular_syne_400regular = 2131886185;
		public static int node_modules_expogooglefonts_syne_500medium_syne_500medium = 2131886186;
		public static int node_modules_expogooglefonts_syne_600semibold_syne_600semibold = 2131886187;
		public static int node_modules_expogooglefonts_syne_700bold_syne_700bold = 2131886188;
		public static int node_modules_expogooglefonts_syne_800extrabold_syne_800extrabold = 2131886189;
		public static int node_modules_expogooglefonts_worksans_100thin_italic_worksans_100thin_italic = 2131886190;
		public static int node_modules_expogooglefonts_worksans_100thin_worksans_100thin = 2131886191;
		public static int node_modules_expogooglefonts_worksans_200extralight_italic_worksans_200extralight_italic = 2131886192;
		public static int node_modules_expogooglefonts_worksans_200extralight_worksans_200extralight = 2131886193;
		public static int node_modules_expogooglefonts_worksans_300light_italic_worksans_300light_italic = 2131886194;
		public static int node_modules_expogooglefonts_worksans_300light_worksans_300light = 2131886195;
		public static int node_modules_expogooglefonts_worksans_400regular_italic_worksans_400regular_italic = 2131886196;
		public static int node_modules_expogooglefonts_worksans_400regular_worksans_400regular = 2131886197;
		public static int node_modules_expogooglefonts_worksans_500medium_italic_worksans_500medium_italic = 2131886198;
		public static int node_modules_expogooglefonts_worksans_500medium_worksans_500medium = 2131886199;
		public static int node_modules_expogooglefonts_worksans_600semibold_italic_worksans_600semibold_italic = 2131886200;
		public static int node_modules_expogooglefonts_worksans_600semibold_worksans_600semibold = 2131886201;
		public static int node_modules_expogooglefonts_worksans_700bold_italic_worksans_700bold_italic = 2131886202;
		public static int node_modules_expogooglefonts_worksans_700bold_worksans_700bold = 2131886203;
		public static int node_modules_expogooglefonts_worksans_800extrabold_italic_worksans_800extrabold_italic = 2131886204;
		public static int node_modules_expogooglefonts_worksans_800extrabold_worksans_800extrabold = 2131886205;
		public static int node_modules_expogooglefonts_worksans_900black_italic_worksans_900black_italic = 2131886206;
		public static int node_modules_expogooglefonts_worksans_900black_worksans_900black = 2131886207;
	}
	public static final class string {
		private string() {}
		public static int app_name = 2131951645;
		public static int react_native_dev_server_ip = 2131951940;
	}
	public static final class style {
		private style() {}
		public static int AppTheme = 2132017165;
		public static int Theme_App_SplashScreen = 2132017792;
	}
	public static final class xml {
		private xml() {}
		public static int network_security_config = 2132148234;
	}
}

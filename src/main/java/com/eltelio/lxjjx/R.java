package com.eltelio.lxjjx;

public final class R {

	public static final class attr {
	}

	public static final class drawable {
		public static final int app_banner = 0x7f020000;
		public static final int app_icon = 0x7f020001;
		public static final int ic_launcher = 0x7f020002;
	}
	public static final class id {
		public static final int action_settings = 0x7f070007;
		public static final int btnShare = 0x7f070005;
		public static final int btnaccountcenter = 0x7f070003;
		public static final int btnexitgame = 0x7f070006;
		public static final int btnlogout = 0x7f070002;
		public static final int btnshowwindowmanager = 0x7f070004;
		public static final int butlogin = 0x7f070000;
		public static final int butpay = 0x7f070001;
	}
	public static final class layout {
		public static final int demoactivity_main = 0x7f030000;
	}
	public static final class menu {
		public static final int main = 0x7f060000;
	}
	public static final class string {
		public static final int app_name = 0x7f040000;
		public static final int demoaction_settings = 0x7f040001;
		public static final int demohello_world = 0x7f040002;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f050000;
		public static final int AppTheme = 0x7f050001;
		public static final int UnityThemeSelector = 0x7f050002;
	}
}

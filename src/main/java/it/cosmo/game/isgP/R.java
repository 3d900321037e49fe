package it.cosmo.game.isgP;

public final class R
{
	public static final class drawable
	{
		public static final int icon = 0x7f020000;
	}

	public static final class attr {
	}

	public static final class string
	{
		public static final int hello = 0x7f050000;
		public static final int app_name = 0x7f050001;
	}

	public static final class layout
	{
		public static final int bug_report_view = 0x7f030000;
		public static final int main = 0x7f030001;
	}
	
	public static final class id {
		public static final int report_text = 0x7f060000;
		public static final int btnOk = 0x7f060001;
	}

	public static final class raw
	{
		public static final int bomb = 0x7f040000;
		public static final int button_click = 0x7f040001;
		public static final int checkpoint = 0x7f040002;
		public static final int die = 0x7f040003;
		public static final int drop = 0x7f040004;
		public static final int drop_normal = 0x7f040005;
		public static final int enter_effect = 0x7f040006;
		public static final int finish = 0x7f040007;
		public static final int fly = 0x7f040008;
		public static final int go = 0x7f040009;
		public static final int helth_minus = 0x7f04000a;
		public static final int hit = 0x7f04000b;
		public static final int logo_effect = 0x7f04000c;
		public static final int main_background_sound = 0x7f04000d;
		public static final int mainmenu_sound = 0x7f04000e;
		public static final int moto_sound = 0x7f04000f;
		public static final int no_click = 0x7f040010;
		public static final int realdie = 0x7f040011;
		public static final int star_eat = 0x7f040012;
		public static final int timeend = 0x7f040013;
	}
}

/*
 * Holds Android resource identifiers as int constants, grouped into nested classes by resource
 * type: one boolean flag and several colors.
 */
package com.zalvara.connect.extensions;

public final class AppResources
{
	/**
	 * The private constructor keeps this holder from being instantiated.
	 */
	private AppResources() {}

	public static final class bool {
		public static int is_tablet = 0x7f050005;

		private bool() {}
	}

	public static final class color {
		public static int button_active_color = 0x7f06003a;
		public static int button_passive_color = 0x7f06003d;
		public static int dark_purple = 0x7f0600a6;
		public static int mid_purple = 0x7f060350;
		public static int second = 0x7f0603b6;
		public static int transparent = 0x7f0603d2;

		private color() {}
	}
}

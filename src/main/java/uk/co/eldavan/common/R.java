package uk.co.eldavan.common;

public final class R {
	private R() {}

// style
	public static final class style {
		private style() {}

		public static final int AppTheme = 2131886095;
	}


// drawable
	public static final class drawable {
		private drawable() {}

		public static final int ic_launcher = 2131231158;
	}

// string
	public static final class string {
		private string() {}

		public static final int androidwear_app_name = 2131820725;
	}
}

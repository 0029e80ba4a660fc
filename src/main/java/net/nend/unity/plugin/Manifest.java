package net.nend.unity.plugin;

public final class  Manifest {
	public static final class permission {
		/**
		 * The permission name uses the com.midator.fill package, not this class's package.
		 */
		public static final String C2D_MESSAGE = "com.midator.fill.permission.C2D_MESSAGE";
	}
}

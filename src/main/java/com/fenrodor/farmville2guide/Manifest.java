/*
 * Declares a single permission name as a string constant.
 */
package com.fenrodor.farmville2guide;

public final class  Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.fenrodor.guidefarm2.permission.C2D_MESSAGE";
	}
}

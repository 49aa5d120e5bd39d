// Stand-in for the maker's licence manager library, which can't be had here.
// It holds only the member that the licence checks call, and it always refuses.
package com.geotomo.util;

public class LicenseMgr {

	public static void validateJTipsLicense(String path) throws Exception {
		throw new Exception("No licence manager is available: licence refused.");
	}
}

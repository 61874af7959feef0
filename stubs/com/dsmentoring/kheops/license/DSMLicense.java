/*
 * Stand-in for the licence library, which no registry serves: it ALWAYS REFUSES.
 * Whatever licence is given, checkLicense hands a refusing status to the runner's ErrorExit and
 * returns what that returns; StartService is never called.
 */
package com.dsmentoring.kheops.license;

public class DSMLicense {

	public DSMLicense() {
	}

	public int checkLicense(String license, LicenseRunner runner, Object caller) {
		return runner.ErrorExit(LicenseStatus.REFUSED);
	}
}

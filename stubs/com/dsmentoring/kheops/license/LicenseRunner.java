/*
 * Stand-in for the licence library (see DSMLicense): the callbacks a licensed program implements.
 * The stand-in always refuses, so only ErrorExit is ever called.
 */
package com.dsmentoring.kheops.license;

public interface LicenseRunner {

	int StartService(LicenseStatus licStatus, int nRestDay, String extData);

	int ErrorExit(LicenseStatus licStatus);
}

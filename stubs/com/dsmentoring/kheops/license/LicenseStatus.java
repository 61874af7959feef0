/*
 * Stand-in for the licence library (see DSMLicense): the status handed to a LicenseRunner.
 * The stand-in always refuses, so REFUSED is its only status.
 */
package com.dsmentoring.kheops.license;

public enum LicenseStatus {
	REFUSED
}

/*
 * String constants naming screens: device, first and second SIM, contacts, and main.
 */
package com.selravo.simcardinfo.utils;

public class ScreenNames {
	public static final String DEVICE = "Device";
	public static final String SIM1 = "Sim1";
	public static final String SIM2 = "Sim2";
	public static final String CONTACTS = "Contacts";
	public static final String MAIN = "Main";
}

/*
 * Holds two shared constants: a release flag and a messaging sender identifier.
 */
package ru.melrano.syrovel.utils;

public class Consts {

	public static final boolean RELEASE = true;
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; // ключ GCM

}

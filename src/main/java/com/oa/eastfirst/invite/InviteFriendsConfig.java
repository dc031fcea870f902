/*
 * Holds one mutable static string used as the invite-friends tag.
 */
package com.oa.eastfirst.invite;

public class InviteFriendsConfig {

	public static String inviteFriendsTag= "InviteFriends";
}

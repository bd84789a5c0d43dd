/*
 * Holds the four values of one confirmed login; every field is final, so LTUnionSDK builds a new
 * one for each successful login rather than changing an old one.
 */
package com.bh.sdk;

/**
 * The logged-in user as the union server confirmed it.
 */
public class LTEntity {
	private final String uid;
	private final String token;
	private final String gameid;
	private final String channelid;

	public LTEntity(String uid, String token, String gameid, String channelid) {
		this.uid = uid;
		this.token = token;
		this.gameid = gameid;
		this.channelid = channelid;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getGameid() {
		return gameid;
	}

	public String getChannelid() {
		return channelid;
	}
}

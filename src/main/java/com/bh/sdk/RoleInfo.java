/*
 * Holds the role's values as text; LTUnionSDKRoleInfo passes it, with the logged-in LTEntity, to
 * the channel adapter's sendRoleInfo. Only rolename and roleLevelMTime can be read back here; the
 * other fields have setters alone.
 */
package com.bh.sdk;

/**
 * The player's role, as Unity reports it.
 */
public class RoleInfo {
	private String sendtype;
	private String playerid;
	private String rolename;
	private String rolelevel;
	private String viplevel;
	private String serverid;
	private String servername;
	private String laborunion;
	/**
	 * Times are kept in whatever text form the caller gives, and nothing here parses them.
	 */
	private String roleCreateTime;
	private String roleLevelMTime;

	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
	}

	public void setPlayerid(String playerid) {
		this.playerid = playerid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public void setViplevel(String viplevel) {
		this.viplevel = viplevel;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public void setLaborunion(String laborunion) {
		this.laborunion = laborunion;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getRoleLevelMTime() {
		return roleLevelMTime;
	}

	public void setRoleLevelMTime(String roleLevelMTime) {
		this.roleLevelMTime = roleLevelMTime;
	}
}

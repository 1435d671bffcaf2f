package com.i2c.achloadbatch.framework;

/**
 * @description This class is representing the SFTP paramaters. 
**/
public class SFTPConfiguration {
	
	/**
	 * Every setting, including the port and the allowed flag, is held as a String and stays null
	 * until set. Nothing here parses or validates them.
	 */
	private String password = null;
	private String sftpAddress = null;
	private String sftpAllowed = null;
	private String sftpLocPath = null;
	private String sftpPath = null;
	private String sftpPort = null;
	private String sftpType = null;
	private String userId = null;

	public SFTPConfiguration() {
		super();
	}
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		// Returns the password exactly as stored, in plain text.
		return password;
	}
	/**
	 * @return Returns the sftpAddress.
	 */
	public String getSftpAddress() {
		return sftpAddress;
	}
	/**
	 * @return Returns the sftpAllowed.
	 */
	public String getSftpAllowed() {
		return sftpAllowed;
	}
	/**
	 * @return Returns the sftpLocPath.
	 */
	public String getSftpLocPath() {
		return sftpLocPath;
	}
	/**
	 * @return Returns the sftpPath.
	 */
	public String getSftpPath() {
		return sftpPath;
	}
	/**
	 * @return Returns the sftpPort.
	 */
	public String getSftpPort() {
		return sftpPort;
	}
	/**
	 * @return Returns the sftpType.
	 */
	public String getSftpType() {
		return sftpType;
	}
	/**
	 * @return Returns the userId.
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @param sftpAddress The sftpAddress to set.
	 */
	public void setSftpAddress(String sftpAddress) {
		this.sftpAddress = sftpAddress;
	}
	/**
	 * @param sftpAllowed The sftpAllowed to set.
	 */
	public void setSftpAllowed(String sftpAllowed) {
		this.sftpAllowed = sftpAllowed;
	}
	/**
	 * @param sftpLocPath The sftpLocPath to set.
	 */
	public void setSftpLocPath(String sftpLocPath) {
		this.sftpLocPath = sftpLocPath;
	}
	/**
	 * @param sftpPath The sftpPath to set.
	 */
	public void setSftpPath(String sftpPath) {
		this.sftpPath = sftpPath;
	}
	/**
	 * @param sftpPort The sftpPort to set.
	 */
	public void setSftpPort(String sftpPort) {
		this.sftpPort = sftpPort;
	}
	/**
	 * @param sftpType The sftpType to set.
	 */
	public void setSftpType(String sftpType) {
		this.sftpType = sftpType;
	}
	/**
	 * @param userId The userId to set.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
}

/*
 * Replacement for the outside SFTP library (com.i2c.sftp), which cannot be had here. It hands the
 * upload to JSch.
 */
package com.i2c.sftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;

public class SecureFileTransfer {

	/**
	 * Puts localPath/localName to remotePath/remoteName on the server. Any failure throws.
	 */
	public static void putFile(String address, int port, String userId, String password, String remotePath,
			String remoteName, String localPath, String localName) throws JSchException, SftpException {
		Session session = new JSch().getSession(userId, address, port);
		session.setPassword(password);
		session.setConfig("StrictHostKeyChecking", "no");
		session.connect();
		try {
			ChannelSftp channel = (ChannelSftp) session.openChannel("sftp");
			channel.connect();
			channel.put(new File(localPath, localName).getPath(), remotePath + "/" + remoteName);
			channel.disconnect();
		} finally {
			session.disconnect();
		}
	}
}

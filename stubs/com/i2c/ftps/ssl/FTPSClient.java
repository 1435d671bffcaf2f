/*
 * Replacement for the outside FTPS library (com.i2c.ftps.ssl), which cannot be had here. It hands
 * the transfers to Apache Commons Net's FTPSClient (explicit TLS, protected data channel).
 */
package com.i2c.ftps.ssl;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FTPSClient {

	private final org.apache.commons.net.ftp.FTPSClient client = new org.apache.commons.net.ftp.FTPSClient();
	/** Each fetched local file with the remote file it came from. */
	private final Map<File, String> fetched = new LinkedHashMap<File, String>();

	public FTPSClient(String logPath) {
	}

	public void connect(String host, int port, String user, String password, String account) throws IOException {
		client.connect(host, port);
		if (!client.login(user, password)) {
			throw new IOException("FTPS login refused for " + user + ": " + client.getReplyString());
		}
		client.execPBSZ(0);
		client.execPROT("P");
		client.enterLocalPassiveMode();
		client.setFileType(FTP.BINARY_FILE_TYPE);
	}

	/**
	 * Fetches every file of remotePath whose name matches the wildcard (* and ?) into localPath.
	 */
	public void getFilesUsingWildCard(String wildCard, String remotePath, String localPath) throws IOException {
		String regex = wildCard.replace(".", "\\.").replace("?", ".").replace("*", ".*");
		FTPFile[] files = client.listFiles(remotePath);
		if (files == null) {
			throw new IOException("FTPS listing of " + remotePath + " failed: " + client.getReplyString());
		}
		for (FTPFile file : files) {
			if (file.isFile() && file.getName().matches(regex)) {
				String remote = remotePath + "/" + file.getName();
				File local = new File(localPath, file.getName()).getCanonicalFile();
				try (OutputStream out = new FileOutputStream(local)) {
					if (!client.retrieveFile(remote, out)) {
						throw new IOException("FTPS download of " + remote + " failed: " + client.getReplyString());
					}
				}
				fetched.put(local, remote);
			}
		}
	}

	/**
	 * Removes from the server the files that were fetched into localPath.
	 */
	public void delete(String localPath) throws IOException {
		File folder = new File(localPath).getCanonicalFile();
		for (Iterator<Map.Entry<File, String>> it = fetched.entrySet().iterator(); it.hasNext();) {
			Map.Entry<File, String> entry = it.next();
			if (folder.equals(entry.getKey().getParentFile())) {
				if (!client.deleteFile(entry.getValue())) {
					throw new IOException("FTPS delete of " + entry.getValue() + " failed: " + client.getReplyString());
				}
				it.remove();
			}
		}
	}

	public void putFile(String remotePath, String remoteName, String localPath, String localName) throws IOException {
		try (InputStream in = new FileInputStream(new File(localPath, localName))) {
			if (!client.storeFile(remotePath + "/" + remoteName, in)) {
				throw new IOException("FTPS upload of " + remoteName + " failed: " + client.getReplyString());
			}
		}
	}
}

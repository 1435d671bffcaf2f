package com.i2c.achloadbatch.framework;

/**
 * @description This is class representing the Sols Park Entry Objects present in MCP File.  
**/
public class McpTransExtractFileSolsParkEntry extends McpTransExtractFileEntry {

	/**
	 * Adds no fields or behaviour, so it differs from McpTransExtractFileEntry only by its type.
	 */
	public McpTransExtractFileSolsParkEntry() {
		super();
	}

}

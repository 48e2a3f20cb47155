package com.obleno.sdk;

import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;

/**
 * @hide
 */

public class OblenoSDKServer {
	public ServerProtocol protocol;
	public String server;

	public OblenoSDKServer() {
		// A default instance has HTTP and an empty host. createOblenoServer never returns such an
		// object, because it rejects an empty host.
		this.protocol = ServerProtocol.HTTP;
		this.server = "";
	}

	/**
	 * Creates the `OblenoSDKServer` object using the protocol and server host specified.
	 */
	public static OblenoSDKServer createOblenoServer(ServerProtocol protocol, String server) {
		// A null or empty host yields null instead of a server, so callers must check the result.
		if (server == null || server.isEmpty()) {
			return null;
		}

		if (server.contains("://")) {
			Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "OblenoSDK", "Invalid server string: Should be like demo.adserver.example");
		}

		OblenoSDKServer server1 = new OblenoSDKServer();
		server1.protocol = protocol;
		server1.server = server;
		return server1;
	}

	/**
	 * Creates the `OblenoSDKServer` object using `HTTP` as protocol and the server host specified.
	 */
	public static OblenoSDKServer createHTTPServer(String server) {
		return OblenoSDKServer.createOblenoServer(ServerProtocol.HTTP, server);
	}

	/**
	 * Protocol specifies if the server is on http or https
	 */
	public enum ServerProtocol {
		HTTP, HTTPS, UNKNOWN
	}

	public String getProtocolString() {
		switch (protocol) {
			case HTTP:
				return "http";
			case HTTPS:
				return "https";
		}
		// UNKNOWN, or any protocol without a case above, gives null. A URL built from this result
		// would then contain "null".
		return null;
	}

}

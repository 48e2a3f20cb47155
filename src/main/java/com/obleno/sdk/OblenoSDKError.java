package com.obleno.sdk;

/**
 * @hide
 */

public class OblenoSDKError {
	private String message;

	/**
	 * Creates Obleno SDK Errors with custom message
	 *
	 * @param message custom error message
	 */
	public OblenoSDKError(String message) {
		// The message is kept as given, so a null message prints as "OblenoSDKError :null".
		this.message = message;
	}

	/**
	 * Returns string of the object
	 *
	 * @return String
	 */
	@Override
	public String toString() {
		return "OblenoSDKError :" + message;
	}


}

/*
 * Stand-in for the ad SDK: why a request failed.
 */
package com.millennialmedia.android;

public class MMException extends Exception {

	public MMException(String mensagem) {
		super(mensagem);
	}
}

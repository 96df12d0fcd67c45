/*
 * Stand-in for the ad SDK: what an ad request says of its user.
 */
package com.millennialmedia.android;

public class MMRequest {

	private String age;

	public void setAge(String age) {
		this.age = age;
	}
}

/*
 * Builds a Gson with default settings on every call, with no type adapters or naming policy.
 */
package com.zallevia.mobile.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MyGsonBuilder {
	public Gson createGson() {
		return new GsonBuilder().create();
	}
}

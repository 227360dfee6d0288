package com.zallevia.mobile.domain;

import java.io.Serializable;

public class Airport implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
}

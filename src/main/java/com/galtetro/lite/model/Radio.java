package com.galtetro.lite.model;

/**
 * A radio station and the URL of its stream.
 */
public class Radio {

	private long id;
	private String name, url, image;

	public Radio(long id, String name, String url, String image) {
		this.id = id;
		this.name = name;
		this.url = url;
		this.image = image;
	}

	public String getUrl() {
		return url;
	}
}

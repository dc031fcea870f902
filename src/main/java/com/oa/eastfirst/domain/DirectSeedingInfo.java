/*
 * Carries four strings through plain getters and setters: audience_num, image_url, star_id and
 * star_name. audience_num is kept as text, so any numeric use must parse it; fields not set stay
 * null.
 */
package com.oa.eastfirst.domain;

public class DirectSeedingInfo {

	private String audience_num;
	private String image_url;
	private String star_id;
	private String star_name;

	public String getAudience_num() {
		return audience_num;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getStar_id() {
		return star_id;
	}

	public String getStar_name() {
		return star_name;
	}

	public void setAudience_num(String audience_num) {
		this.audience_num = audience_num;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setStar_id(String star_id) {
		this.star_id = star_id;
	}

	public void setStar_name(String star_name) {
		this.star_name = star_name;
	}

}

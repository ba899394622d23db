/*
 * Holds a long URL, set by the single constructor, alongside id, kind and key strings that stay
 * null until assigned.
 */
package com.project.vivareal.pojos;

public class GooglUrl {

	public String id;
	public String longUrl;
	public String kind;
	public String key;
	
	public GooglUrl(String longUrl){
		this.longUrl=longUrl;
	}
	
	public String getId() {
		return id;
	}
	public String getKind() {
		return kind;
	}
	public String getLongUrl() {
		return longUrl;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}
	public void setLongUrl(String longUrl) {
		this.longUrl = longUrl;
	}
}

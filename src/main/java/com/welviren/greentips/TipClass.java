/*
 * Holds one tip's fields as the XML parser sets them one by one: title text, description, guid,
 * link, author and publication date. Nothing is checked or defaulted, so a getter returns null, or
 * 0 for id, until its setter has run; the tip screen, the lists and the share text read these
 * values back.
 */
package com.welviren.greentips;

import java.util.Date;

/**
 * One tip read from the XML by ManejadorXML. Its id is its place in Globales.tipsList.
 */
public class TipClass {

	private int id;
	private String text;
	private String descripcion;
	private String guid;
	private String link;
	private String author;
	private Date date;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

}

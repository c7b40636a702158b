package com.info.lingosmio.model;

/**
 * One entry of the feedback chat: the day it belongs to (blank when the entry above has the same
 * day), the team's message and the user's text.
 */
public class notification_model {

	private String date = "";
	private String message = "";
	private String reply = "";

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}
}

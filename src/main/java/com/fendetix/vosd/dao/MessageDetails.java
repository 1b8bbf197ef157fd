package com.fendetix.vosd.dao;

public class MessageDetails {
	String _msg,_date;

	public MessageDetails(String _msg, String _date) {
		super();
		this._msg = _msg;
		this._date = _date;
	}

	public String get_msg() {
		return _msg;
	}

	public String get_date() {
		return _date;
	}

}

/*
 * Plain holder for one case's details. CaseDetailsFragment fills it through a single constructor
 * call from the GetCaseInfo reply, then reads it back through the getters. Every field is a String
 * kept exactly as given; none is parsed or checked.
 */
package com.fendetix.vosd.swipepage;

public class Case {
	String caseId,callerName,mail,mobile,address,gender,injdescrp,puloc,crtDate;
	
	/**
	 * Leaves every field null, so the getters return null until the setters are called.
	 */
	public Case() {
		
	}
	
	/**
	 * In CaseDetailsFragment, caseId receives the organization case id from the intent, injdescrp
	 * the injury description and puloc the Location value.
	 */
	public Case(String caseId, String callerName, String mail,
			String mobile, String address, String gender, String injdescrp,
			String puloc, String crtDate) {
		super();
		this.caseId = caseId;
		this.callerName = callerName;
		this.mail = mail;
		this.mobile = mobile;
		this.address = address;
		this.gender = gender;
		this.injdescrp = injdescrp;
		this.puloc = puloc;
		this.crtDate = crtDate;
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public String getCallerName() {
		return callerName;
	}

	public void setCallerName(String callerName) {
		this.callerName = callerName;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getInjdescrp() {
		return injdescrp;
	}

	public void setInjdescrp(String injdescrp) {
		this.injdescrp = injdescrp;
	}
	
	public String getPuloc() {
		return puloc;
	}

	public void setPuloc(String puloc) {
		this.puloc = puloc;
	}

	public String getCrtDate() {
		return crtDate;
	}

	public void setCrtDate(String crtDate) {
		this.crtDate = crtDate;
	}
	
}

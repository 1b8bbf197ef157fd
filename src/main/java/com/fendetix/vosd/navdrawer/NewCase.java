package com.fendetix.vosd.navdrawer;

public class NewCase {
	String caseNo,orgCaseId,callerName,mobile,species,gender,desc,location,regDate,email,medHistory,status;

	public NewCase(String caseNo, String orgCaseId, String callerName,
			String mobile, String species, String gender, String desc,
			String location, String regDate, String email, String medHistory,
			String status) {
		super();
		this.caseNo = caseNo;
		this.orgCaseId = orgCaseId;
		this.callerName = callerName;
		this.mobile = mobile;
		this.species = species;
		this.gender = gender;
		this.desc = desc;
		this.location = location;
		this.regDate = regDate;
		this.email = email;
		this.medHistory = medHistory;
		this.status = status;
	}

	public String getCaseNo() {
		return caseNo;
	}

	public String getOrgCaseId() {
		return orgCaseId;
	}

	public String getCallerName() {
		return callerName;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

}

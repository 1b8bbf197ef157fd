package com.fendetix.vosd.swipepage;

public class MedicalNote {
	String caseNo,note,createdBy,createdDate;

	public MedicalNote(String caseNo, String note, String createdBy,
			String createdDate) {
		super();
		this.caseNo = caseNo;
		this.note = note;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
	}

	public String getCaseNo() {
		return caseNo;
	}

	public String getNote() {
		return note;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getCreatedDate() {
		return createdDate;
	}

}

package com.fendetix.vosd.swipepage;

public class MedicalHistory {
	String caseNo,presStartDate,presEndDate,tabName,morning,afternoon,evening,updatedBy,createdDate;

	public MedicalHistory(String caseNo, String presStartDate,
			String presEndDate, String tabName, String morning,
			String afternoon, String evening, String updatedBy, String createdDate) {
		super();
		this.caseNo = caseNo;
		this.presStartDate = presStartDate;
		this.presEndDate = presEndDate;
		this.tabName = tabName;
		this.morning = morning;
		this.afternoon = afternoon;
		this.evening = evening;
		this.updatedBy = updatedBy;
		this.createdDate = createdDate;
	}

	public String getCaseNo() {
		return caseNo;
	}

	public String getPresStartDate() {
		return presStartDate;
	}

	public String getPresEndDate() {
		return presEndDate;
	}

	public String getTabName() {
		return tabName;
	}

	public String getMorning() {
		return morning;
	}

	public String getAfternoon() {
		return afternoon;
	}

	public String getEvening() {
		return evening;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public String getCreatedDate() {
		return createdDate;
	}

}

/*
 * Plain holder for a case's follow-up record: two pick-up time and date pairs, a location,
 * diagnosis details and a closure value. All are kept as Strings with no parsing or checks.
 */
package com.fendetix.vosd.swipepage;

public class FollowUp {
	
	String pickUpTime1;
	
	String pickUpTime2;
	String pickUpDate2;
	
	String pickUpDate1;
	
	String location;
	String diagnosDetails;
	String closure;
	
	/**
	 * Each time comes before its date: pickUpTime1, pickUpDate1, then pickUpTime2, pickUpDate2.
	 * This differs from the order the fields are declared in, so callers must pass arguments in
	 * this constructor order.
	 */
	public FollowUp(String pickUpTime1, String pickUpDate1,
			String pickUpTime2, String pickUpDate2, String location,
			String diagnosDetails, String closure) {
		super();
		this.pickUpTime1 = pickUpTime1;
		this.pickUpDate1 = pickUpDate1;
		this.pickUpTime2 = pickUpTime2;
		this.pickUpDate2 = pickUpDate2;
		this.location = location;
		this.diagnosDetails = diagnosDetails;
		this.closure = closure;
	}
	
	public String getPickUpTime1() {
		return pickUpTime1;
	}
	public void setPickUpTime1(String pickUpTime1) {
		this.pickUpTime1 = pickUpTime1;
	}
	public String getPickUpDate1() {
		return pickUpDate1;
	}
	public void setPickUpDate1(String pickUpDate1) {
		this.pickUpDate1 = pickUpDate1;
	}
	public String getPickUpTime2() {
		return pickUpTime2;
	}
	public void setPickUpTime2(String pickUpTime2) {
		this.pickUpTime2 = pickUpTime2;
	}
	public String getPickUpDate2() {
		return pickUpDate2;
	}
	public void setPickUpDate2(String pickUpDate2) {
		this.pickUpDate2 = pickUpDate2;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getDiagnosDetails() {
		return diagnosDetails;
	}
	public void setDiagnosDetails(String diagnosDetails) {
		this.diagnosDetails = diagnosDetails;
	}
	public String getClosure() {
		return closure;
	}
	public void setClosure(String closure) {
		this.closure = closure;
	}
	
	

}

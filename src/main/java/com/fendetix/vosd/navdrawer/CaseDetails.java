/*
 * Plain mutable holder for the text fields of one case, with a getter and a setter for each field
 * and no checks or other behaviour.
 */
package com.fendetix.vosd.navdrawer;

public class CaseDetails {

	/**
	 * caseId has no initializer, so getCaseId returns null until it is set.
	 */
	String caseId;
	/**
	 * Every other field starts as an empty string, so its getter returns "" rather than null until
	 * a setter runs.
	 */
	String clname = "";
	String mobile = "";
	String mail = "";
	String addr = "";
	String animname = "";
	String spcs = "";
	String gndr = "";
	String animAge = "";
	String injry = "";
	String dscr = "";
	String loc = "";
	String brd = "";
	String wght = "";
	String hsptl = "";
	String cndtn = "";
	String urgncy = "";
	public String getCaseId() {
		return caseId;
	}
	/**
	 * Each setter stores the value exactly as given, null included, with no trimming or
	 * validation.
	 */
	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}
	public String getClname() {
		return clname;
	}
	public void setClname(String clname) {
		this.clname = clname;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getAnimname() {
		return animname;
	}
	public void setAnimname(String animname) {
		this.animname = animname;
	}
	public String getSpcs() {
		return spcs;
	}
	public void setSpcs(String spcs) {
		this.spcs = spcs;
	}
	public String getGndr() {
		return gndr;
	}
	public void setGndr(String gndr) {
		this.gndr = gndr;
	}
	public String getAnimAge() {
		return animAge;
	}
	public void setAnimAge(String animAge) {
		this.animAge = animAge;
	}
	public String getInjry() {
		return injry;
	}
	public void setInjry(String injry) {
		this.injry = injry;
	}
	public String getDscr() {
		return dscr;
	}
	public void setDscr(String dscr) {
		this.dscr = dscr;
	}
	public String getLoc() {
		return loc;
	}
	public void setLoc(String loc) {
		this.loc = loc;
	}
	public String getBrd() {
		return brd;
	}
	public void setBrd(String brd) {
		this.brd = brd;
	}
	public String getWght() {
		return wght;
	}
	public void setWght(String wght) {
		this.wght = wght;
	}
	public String getHsptl() {
		return hsptl;
	}
	public void setHsptl(String hsptl) {
		this.hsptl = hsptl;
	}
	
	public String getCndtn() {
		return cndtn;
	}
	public void setCndtn(String cndtn) {
		this.cndtn = cndtn;
	}
	public String getUrgncy() {
		return urgncy;
	}
	public void setUrgncy(String urgncy) {
		this.urgncy = urgncy;
	}
	
	
}

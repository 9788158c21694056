/*
 * Holds one producer row of datatest002, with a field for each column that the code reads. The map
 * screen fills only name, biolat and biolong, and the list screens fill rowid, name, country and
 * region. Fields that are not set stay null, or 0.0 for the coordinates.
 */
package com.bradarel.organicfood;

public class ProducerListItems {
	
	/**
	 * This class provides the fields and methods to manage values relative to the items
	 * of the List View, as selected from the database.
	 */
	
	private String name;
	private String address;
	private String cert;
	private String certcomp;
	private String city;
	private String country;
	private String email;
	private String prodde;
	private String proden;
	private String prodes;
	private String prodfr;
	private String prodit;
	private String region;
	/**
	 * Keeps the _id column as text, as the list screens read it with getString.
	 */
	private String rowid;
	private String tel;
	private String www;
	private String zip;
	/**
	 * Coordinates from the biolat and biolong columns, filled in MapGridActivity.
	 */
	private double biolat;
	private double biolong;
	
	// ---- Constructors
	
	public ProducerListItems(){
		// this is empty
	}

	/**
	 * The parameter order differs from the field order: address comes before name, and prodes and
	 * prodfr come before prodit and proden. Callers must match this order by position. biolat and
	 * biolong are boxed Double, so passing null throws a NullPointerException when they are
	 * unboxed into the double fields.
	 */
	public ProducerListItems(String address, String name, String cert, String certcomp, String city,
			String country, String email, String prodde, String prodes,
			String prodfr, String prodit, String proden, String region, String rowid,
			String tel, String www, String zip, Double biolat, Double biolong) {
		super();
				
		this.name = name;
		this.address = address;
		this.cert = cert;
		this.certcomp = certcomp;
		this.city = city;
		this.country = country;
		this.email = email;
		this.prodde = prodde;
		this.prodes = prodes;
		this.prodfr = prodfr;
		this.prodit = prodit;
		this.proden = proden;
		this.region = region;
		this.rowid = rowid;
		this.tel = tel;
		this.www = www;
		this.zip = zip;
		this.biolat = biolat;
		this.biolong = biolong;
	}
	
	// -- getters and setters
	
	public double getBiolat() {
		return biolat;
	}

	public void setBiolat(double biolat) {
		this.biolat = biolat;
	}

	public double getBiolong() {
		return biolong;
	}

	public void setBiolong(double biolong) {
		this.biolong = biolong;
	}
	
	// --
	public String getProden() {
		return proden;
	}

	public void setProden(String proden) {
		this.proden = proden;
	}
	
	// --

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCert() {
		return cert;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public String getCertcomp() {
		return certcomp;
	}

	public void setCertcomp(String certcomp) {
		this.certcomp = certcomp;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getProdde() {
		return prodde;
	}

	public void setProdde(String prodde) {
		this.prodde = prodde;
	}

	public String getProdes() {
		return prodes;
	}

	public void setProdes(String prodes) {
		this.prodes = prodes;
	}

	public String getProdfr() {
		return prodfr;
	}

	public void setProdfr(String prodfr) {
		this.prodfr = prodfr;
	}

	public String getProdit() {
		return prodit;
	}

	public void setProdit(String prodit) {
		this.prodit = prodit;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRowid() {
		return rowid;
	}

	public void setRowid(String rowid) {
		this.rowid = rowid;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getWww() {
		return www;
	}

	public void setWww(String www) {
		this.www = www;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}	

}

/*
 * Plain holder for one saved attendance record: employee id, type name and type id, date-time,
 * status, coordinates, description, an "other" value and the database row id.
 */
package com.application.bmc.prosafe.Activities.Attendance;

public class Saved_Atten_Model {
	public String empid, type, typeid, st, status,lat,lng, description,other;
	public int id;

	public Saved_Atten_Model(int id, String em, String tpp, String tpp1, String st,
			String status,String lt, String lg, String desc,String other) {
		this.empid = em;
		this.type = tpp;
		this.id = id;
		this.typeid = tpp1;
		this.st = st;
		this.status = status;
		this.lat = lt;
		this.lng = lg;
		this.description = desc;
		this.other=other;
	}

	/**
	 * Leaves id at its default 0, so use the first constructor when the row id matters.
	 */
	public Saved_Atten_Model(String em, String tpp, String tpp1, String st,
			String status,String lt, String lg, String desc,String other) {
		this.empid = em;
		this.type = tpp;
		this.typeid = tpp1;
		this.st = st;
		this.status = status;
		this.lat = lt;
		this.lng = lg;
		this.description = desc;
		this.other=other;
	}

}

/*
 * Holds one event row as plain strings: its id, start and end dates, city, country and note.
 * EventActivity fills it with the setters, and EventListAdapter reads it back with the getters.
 * The dates are kept as text and are only parsed when a row is tapped.
 */
package com.bradarel.organicfood;

public class EventItem {

	   // Class member variables
	   private String    rowid;
	   /**
	    * Holds the date as text in dd.MM.yyyy form, which is the pattern EventActivity parses.
	    */
	   private String fromDateEvent;
	   private String toDateEvent;
	   private String   cityEvent;
	   private String  countryEvent;
	   private String noteEvent;
	 
	   /**
	    * The no-argument constructor leaves every field null until the setters fill them.
	    */
	   public EventItem() {
	   }
	   
	   public EventItem(String rowid, String fromDateEvent, String toDateEvent, String cityEvent, String countryEvent, String noteEvent) {
		   this.rowid = rowid;
		   this.fromDateEvent=fromDateEvent;
		   this.toDateEvent=toDateEvent;
		   this.cityEvent = cityEvent;
		   this.countryEvent = countryEvent;
		   this.noteEvent = noteEvent;
	   }
	   
	   
	   // Class methods
	   public String getRowid() {
	      return this.rowid;
	   }

	   public void setRowid(String rowid) {
	      this.rowid = rowid;
	   }
	   public String getFromDateEvent() {
		      return this.fromDateEvent;
		   }

	   public void setFromDateEvent(String fromDateEvent) {
		      this.fromDateEvent = fromDateEvent;
		   }

	   public String getToDateEvent() {
		      return this.toDateEvent;
		   }

	   public void setToDateEvent(String toDateEvent) {
		      this.toDateEvent = toDateEvent;
		   }
	   
	   public String getCityEvent() {
		      return this.cityEvent;
		   }

	   public void setCityEvent(String cityEvent) {
		      this.cityEvent = cityEvent;
		   }

	   public String getCountryEvent() {
		      return this.countryEvent;
		   }

	   public void setCountryEvent(String countryEvent) {
		      this.countryEvent = countryEvent;
		   }
	   
	   public String getNoteEvent() {
		      return this.noteEvent;
		   }

	   public void setNoteEvent(String noteEvent) {
		      this.noteEvent = noteEvent;
		   }
	   
	}

package com.bradarel.organicfood;

public class CertifierItem {
    /**
     * phoncecert is filled from the database phone column; the field order here matches the order
     * of the constructor parameters.
     */
    private String rowid,namecert,addresscert,citycert,countrycert,phoncecert,emailcert,wwwcert;
    public CertifierItem() {
        
    }
   public CertifierItem(String rowid,String namecert,String addresscert,
               String citycert,String countrycert,String phoncecert,String emailcert,
               String wwwcert) {
        this.rowid=rowid;
            this.namecert = namecert;
            this.addresscert = addresscert;
            this.citycert = citycert;
            this.countrycert = countrycert;
            this.phoncecert = phoncecert;
            this.emailcert = emailcert;
            this.wwwcert = wwwcert;
      }
    public String getRowid() {
        return rowid;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public String getNamecert() {
        return namecert;
    }

    public void setNamecert(String namecert) {
        this.namecert = namecert;
    }

    public String getAddresscert() {
        return addresscert;
    }

    public void setAddresscert(String addresscert) {
        this.addresscert = addresscert;
    }

    public String getCitycert() {
        return citycert;
    }

    public void setCitycert(String citycert) {
        this.citycert = citycert;
    }

    public String getCountrycert() {
        return countrycert;
    }

    public void setCountrycert(String countrycert) {
        this.countrycert = countrycert;
    }

    public String getPhoncecert() {
        return phoncecert;
    }

    public void setPhoncecert(String phoncecert) {
        this.phoncecert = phoncecert;
    }

    public String getEmailcert() {
        return emailcert;
    }

    public void setEmailcert(String emailcert) {
        this.emailcert = emailcert;
    }

    public String getWwwcert() {
        return wwwcert;
    }

    public void setWwwcert(String wwwcert) {
        this.wwwcert = wwwcert;
    }
    
}

/*
 * Holds a company's name, address and city as plain mutable properties; each starts as an empty
 * string rather than null, so a new instance reads as blank.
 */
package Company.localdb;

public class CompanyInfo {

    private String companyName = "";
    private String address = "";
    private String city = "";

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

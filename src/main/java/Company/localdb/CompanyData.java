/*
 * Reads one company record into a CompanyInfo. Each call opens its own connection and rethrows any
 * SQLException unchecked.
 */
package Company.localdb;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import px.beverage.db.Database;

public class CompanyData {

    public static CompanyInfo getCompany() {
        CompanyInfo company = new CompanyInfo();
        try (Connection con = Database.connect(); Statement st = con.createStatement()) {
            // Only the row with the lowest id is read; with no rows, the returned CompanyInfo
            // keeps its fields unset.
            ResultSet rs = st.executeQuery("SELECT company_name, address, city FROM company ORDER BY id LIMIT 1");
            if (rs.next()) {
                company.setCompanyName(rs.getString("company_name"));
                company.setAddress(rs.getString("address"));
                company.setCity(rs.getString("city"));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return company;
    }
}

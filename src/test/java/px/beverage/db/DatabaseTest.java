/*
 * Checks that opening an empty database seeds a PRIMARY category with id 1 and parent 0, plus
 * three types, one company and one godown.
 */
package px.beverage.db;

import static org.junit.Assert.assertEquals;
import static px.beverage.TestDb.value;

import org.junit.Test;

import px.beverage.TestDb;

public class DatabaseTest {

    @Test
    public void firstStartCreatesTheRowsAnEmptyDatabaseNeedsOnce() throws Exception {
        TestDb.fresh();
        // The database was already opened by fresh, so the counts below also show that this second
        // open adds no duplicate rows.
        Database.open();
        assertEquals("1|0", value("SELECT id || '|' || p_id FROM inv_category WHERE category_name = 'PRIMARY'"));
        assertEquals("1", value("SELECT COUNT(*) FROM inv_category"));
        assertEquals("3", value("SELECT COUNT(*) FROM inv_type"));
        assertEquals("1", value("SELECT COUNT(*) FROM company"));
        assertEquals("1", value("SELECT COUNT(*) FROM godown"));
    }
}

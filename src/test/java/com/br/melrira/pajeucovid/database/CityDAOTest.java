/*
 * Checks that CityDAO replaces its stored list after delete, reads cities back sorted by name with
 * every field kept, and that returnPosition gives a city's index in that sorted order or -1 for an
 * id it doesn't hold.
 */
package com.br.melrira.pajeucovid.database;

import static org.junit.Assert.assertEquals;

import com.br.melrira.pajeucovid.model.City;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityDAOTest {

    @Test
    public void deleteThenSaveReplacesTheCopyAndListsByName() {
        CityDAO dao = new CityDAO(RuntimeEnvironment.getApplication());
        dao.save(new City("old", "Velha", "s", "l", 1));
        // Removes Velha so that only the two cities saved next remain.
        dao.delete();
        dao.save(new City("b", "Tabira", "https://t.example", "logo-t", 28017));
        dao.save(new City("a", "Afogados", "https://a.example", "logo-a", 37404));

        List<City> cities = dao.dbListCities();
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        assertEquals(List.of("Afogados", "Tabira"), names);
        City first = cities.get(0);
        assertEquals("a", first.get_id());
        assertEquals("https://a.example", first.getSite());
        assertEquals("logo-a", first.getLogo());
        assertEquals(37404, first.getPopulation());

        // Tabira comes second in the sorted list, so index 1; the deleted id gives -1.
        assertEquals(1, dao.returnPosition("b"));
        assertEquals(-1, dao.returnPosition("old"));
    }
}

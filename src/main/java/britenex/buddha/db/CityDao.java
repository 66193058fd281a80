/*
 * Wraps the ORMLite DAO for City rows, taken from the shared DatabaseHelper singleton, with
 * insert, list and name-lookup helpers. Every method catches its exception and prints it instead
 * of throwing, so a failed read gives callers 0, "" or an empty list.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.entity.City;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CityDao {
    private Dao<City, Integer> dao;

    private DatabaseHelper databaseHelper;


    public CityDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            // If getDao throws, dao stays null, and each later call then fails inside its own
            // catch block.
            dao = databaseHelper.getDao(City.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void add(City mediaBean) {
        try {
            dao.create(mediaBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one row per element. The first failing insert ends the loop, and the rows created
     * before it stay in the table.
     */
    public void addAll(List<City> mediaBeen) {
        try {
            for (City city : mediaBeen) {
                dao.create(city);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<City> getAll() {
        List<City> cities = new ArrayList<>();
        try {
            cities = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Finds the first row whose Name column equals name. When none matches, the null result makes
     * getId throw; that is caught, so 0 is returned.
     */
    public int getIdByName(String name) {
        int id = 0;
        try {
            City city = dao.queryBuilder().where().eq("Name", name).queryForFirst();
            id = city.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }
    /**
     * Prefixes the parent's name when parentId is positive, joined by a space: a city "Shenzhen"
     * whose parent is "Guangdong" yields "Guangdong Shenzhen". Only one parent level is read, and
     * an unknown id yields "".
     */
    public String getFullName(int id) {
        String name="";
        try {
            City city = dao.queryForId(id);
            if(city.getParentId()>0){
                City cityParent = dao.queryForId(city.getParentId());
                name = cityParent.getName()+ " "+city.getName();
            }else{
                name =city.getName();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Same lookup as getFullName, but the names are joined with a hyphen ("Guangdong-Shenzhen"),
     * and that joined name is also logged.
     */
    public String getQualifiedNameLogged(int id) {
        String name="";
        try {
            City city = dao.queryForId(id);
                if(city.getParentId()>0){
                    City cityParent = dao.queryForId(city.getParentId());
                    name = cityParent.getName()+ "-"+city.getName();
                    Log.i("queryNameById",cityParent.getName()+"-"+city.getName());
                }else{
                    name =city.getName();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

}

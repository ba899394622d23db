/*
 * Keeps user POIs as one Paper list under POI_KEY; each change reads the list, edits it and writes
 * it all back. Identity is the place id: add does no duplicate check, so a place may appear more
 * than once, and both removal methods drop every copy.
 */
package com.project.vivareal.database;

import android.text.TextUtils;

import com.project.vivareal.core.data.PoiRepository;
import com.project.vivareal.pojos.UserPOI;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class PoiRepositoryImpl implements PoiRepository {

    public static final String POI_KEY = "user_pois";

    @Override
    public void add(UserPOI userPOI) {
        List<UserPOI> poiList = this.list();
        poiList.add(userPOI);
        Paper.book().write(POI_KEY, poiList);
    }

    @Override
    public void deleteByPlaceId(String placeId) {
        List<UserPOI> poiList = this.list();

        // Walking backwards means removing index i never shifts entries not yet visited.
        for (int i = poiList.size()-1; i >= 0; i--){
            if (TextUtils.equals(poiList.get(i).getPlaceId(), placeId))
                poiList.remove(i);
        }

        Paper.book().write(POI_KEY, poiList);
    }

    @Override
    public List<UserPOI> list() {
        return Paper.book().read(POI_KEY, new ArrayList<UserPOI>());
    }

    @Override
    public void remove(UserPOI userPOI) {
        // Matches on place id only, like deleteByPlaceId.
        List<UserPOI> poiList = this.list();

        for (int i = poiList.size()-1; i >= 0; i--){
            UserPOI poi = poiList.get(i);

            if (TextUtils.equals(poi.getPlaceId(), userPOI.getPlaceId())){
                if (TextUtils.equals(poi.getPlaceId(), userPOI.getPlaceId())) {
                    poiList.remove(i);
                }
            }
        }

        Paper.book().write(POI_KEY, poiList);
    }

}

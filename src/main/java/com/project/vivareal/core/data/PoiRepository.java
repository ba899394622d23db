/*
 * Contract for a user's points of interest: add, list, and remove by object or by place id.
 */
package com.project.vivareal.core.data;

import com.project.vivareal.pojos.UserPOI;
import java.util.List;

public interface PoiRepository {

    void add(UserPOI userPOI);

    void deleteByPlaceId(String placeId);

    List<UserPOI> list();

    void remove(UserPOI userPOI);
}

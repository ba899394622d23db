package com.project.vivareal.core.events;

import com.project.vivareal.pojos.Favorite;
import com.project.vivareal.pojos.Property;

/** A saved listing was removed from the user's favourites on the server. */
public class PropertyRemovedEvent {

    private final Favorite favorite;

    public PropertyRemovedEvent(Favorite favorite) {
        this.favorite = favorite;
    }

    public Property getProperty() {
        return favorite.getListing();
    }
}

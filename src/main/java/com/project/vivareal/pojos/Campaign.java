package com.project.vivareal.pojos;

import java.util.List;

/** A campaign a listing takes part in; its stamp images show on the listing's card. */
public class Campaign {

    private String id;
    private String name;
    private List<String> images;

    public Campaign(String id, String name, List<String> images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getImages() {
        return images;
    }
}

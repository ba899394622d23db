package com.project.vivareal.pojos;

import java.io.Serializable;

/** A link of a location or listing in the API's answers (Gson). */
public class Link implements Serializable {

    public String href;
    public String name;
    public String rel;
}

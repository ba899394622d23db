/*
 * Pairs an id string with a Link; it has only getters.
 */
package com.project.vivareal.pojos;

public class URL {

    public String id;
    public Link link;

    public String getId() {
        return id;
    }
    public Link getLink() {
        return link;
    }
}
